/*
 * Keeps byte values as Base64 strings in one app-private SharedPreferences file chosen by name,
 * with one preference key per identifier. load reverses the encoding and returns null for absent
 * keys, and clear wipes the whole file.
 */
package com.avast.android.airbond.internal.keychain.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Storage for SharedPreferences.
 */
public final class PreferencesStorage implements Storage {

    private final Context context;

    private final SharedPreferences preferences;

    private final String name;

    public PreferencesStorage(Context context, String name) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(name, "name");

        this.context = context;
        this.name = name;
        // MODE_PRIVATE limits the file to the calling app; instances created with the same name
        // read and write the same entries.
        this.preferences = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    @Override
    public void save(String identifier, byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(identifier, "id");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following load sees the value.
        preferences.edit()
            .putString(identifier, Base64ExtensionsKt.toBase64(bytes))
            .apply();
    }

    @Override
    public byte[] load(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "id");

        String base64 = preferences.getString(identifier, null);
        return base64 != null ? Base64ExtensionsKt.bytesFromBase64(base64) : null;
    }

    @Override
    public boolean contains(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "id");

        return preferences.contains(identifier);
    }

    @Override
    public void clear() {
        preferences.edit()
            .clear()
            .apply();
    }
}
