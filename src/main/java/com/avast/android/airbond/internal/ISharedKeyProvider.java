/*
 * Gives callers a way to check whether a shared key exists and to run a function that receives its
 * bytes.
 */
package com.avast.android.airbond.internal;

import kotlin.jvm.functions.Function1;

public interface ISharedKeyProvider
{
    boolean getHasSharedKey();

    <T> T performOperationWithSharedKey(final Function1<? super byte[], ? extends T> op);
}
