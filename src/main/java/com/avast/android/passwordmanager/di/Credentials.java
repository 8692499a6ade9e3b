package com.avast.android.passwordmanager.di;

import com.google.protobuf.MessageLite;

/**
 * Common supertype of the account API's credential messages (auid, email, Google, Facebook).
 */
public interface Credentials extends MessageLite {
}
