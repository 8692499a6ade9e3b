package com.avast.android.airbond.internal;

import com.avast.android.passwordmanager.di.bjn;

public interface ISharedKeyProvider
{
    /**
     * In PowerAuth this is true exactly when a shared key is stored.
     */
    boolean getHasSharedKey();

    <T> T performOperationWithSharedKey(final bjn<? super byte[], ? extends T> op);
}
