package com.avast.android.passwordmanager.di;

/**
 * Basic interface for key-value storage
 */
public interface KeyValueStore {

  /** Stores string for a given key */
  void putString(String key, String value);

  /** Gets saved string for a key, returns defVal if no value saved */
  String getString(final String key, final String defVal);

  /** Stores long for a given key */
  void putLong(String key, long value);

  /** Gets saved long for a key, returns defValue if no value saved */
  long getLong(String key, long defValue);
}
