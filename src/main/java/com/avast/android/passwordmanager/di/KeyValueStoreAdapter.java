/*
 * Exposes a PamKeyValueStore through the KeyValueStore interface by forwarding each call
 * unchanged. The store field is filled by the component during construction, and every method
 * relies on that.
 */
package com.avast.android.passwordmanager.di;

public class KeyValueStoreAdapter implements KeyValueStore {

    PamKeyValueStore keyValueStore;

    public KeyValueStoreAdapter() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public void putString(String key, String value) {
        // The store's boolean success result is dropped here, so callers cannot tell whether the
        // write happened.
        keyValueStore.putString(key, value);
    }

    @Override
    public String getString(String key, final String defVal) {
        return keyValueStore.getString(key, defVal);
    }

    @Override
    public void putLong(String key, long value) {
        keyValueStore.putLong(key, value);
    }

    @Override
    public long getLong(String key, long defValue) {
        return keyValueStore.getLong(key, defValue);
    }
}
