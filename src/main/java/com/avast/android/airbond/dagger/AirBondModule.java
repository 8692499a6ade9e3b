/*
 * Supplies the Context and the storage setup that the component wires into the keychains. Both
 * storages wrap a PreferencesStorage in an EncryptedStorage and differ only in the name, powerauth
 * or airbond. They share whatever StorageEncryption they are given, which the component creates
 * once through provideStorageEncryption.
 */
package com.avast.android.airbond.dagger;

import android.content.Context;
import android.os.Build;

import com.avast.android.airbond.internal.keychain.storage.EncryptedStorage;
import com.avast.android.airbond.internal.keychain.storage.PreferencesStorage;
import com.avast.android.airbond.internal.keychain.storage.Storage;
import com.avast.android.airbond.internal.keychain.storage.StorageEncryption;
import com.avast.android.airbond.internal.keychain.storage.SymmetricKeyEncryption;
import kotlin.jvm.internal.Intrinsics;

public final class AirBondModule {

    private final Context mContext;

    public AirBondModule(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }

    public final Context provideContext() {
        return mContext;
    }

    /**
     * The separate name keeps this store apart from the airbond one even though both use the same
     * encryption.
     */
    public final Storage providePowerAuthStorage$lib_compileReleaseKotlin(StorageEncryption encryption) {
        Intrinsics.checkParameterIsNotNull(encryption, "encryption");
        return new EncryptedStorage(new PreferencesStorage(mContext, "powerauth"), encryption);
    }

    public final Storage provideAirBondStorage$lib_compileReleaseKotlin(StorageEncryption encryption) {
        Intrinsics.checkParameterIsNotNull(encryption, "encryption");
        return new EncryptedStorage(new PreferencesStorage(mContext, "airbond"), encryption);
    }

    /**
     * The branch follows the running device's SDK level on each call, so an SDK 18 device gets
     * SymmetricKeyEncryption and an SDK 17 device gets the pass-through object below.
     */
    public final StorageEncryption provideStorageEncryption$lib_compileReleaseKotlin() {
        // use only JELLY_BEAN_MR2 (18, 4.3) or above
        if (Build.VERSION.SDK_INT >= 18) {
            return new SymmetricKeyEncryption(mContext);
        } else {
            // unencrypted support for older APIs
            return new StorageEncryption () {

                // Both methods check for null and then return the very array they receive,
                // unchanged.
                @Override
                public byte[] encrypt(byte[] plain) {
                    Intrinsics.checkParameterIsNotNull(plain, "data");
                    return plain;
                }

                @Override
                public byte[] decrypt(byte[] encrypted) {
                    Intrinsics.checkParameterIsNotNull(encrypted, "data");
                    return encrypted;
                }
            };
        }
    }
}
