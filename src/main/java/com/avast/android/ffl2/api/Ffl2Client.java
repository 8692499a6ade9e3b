/*
 * Adapts an FFLV2Client into a Retrofit Client. Before each request it makes sure the root and app
 * client ids are registered, then sends the request through the FFL client. A ServerException
 * triggers a key rotation and one resend, and a StorageException2 triggers app client id
 * re-registration and one resend; failures of either resend propagate to the caller. Registration
 * and key changes lock on the shared mFfl instance, while the requests themselves run outside that
 * lock.
 */
package com.avast.android.ffl2.api;

import com.avast.android.ffl.v2.FFLV2Client;
import com.avast.android.ffl2.data.PreferencesAuthStorage;
import com.avast.android.ffl2.util.LH;
import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.ProtocolException;
import com.avast.android.passwordmanager.di.ServerException;
import com.avast.android.passwordmanager.di.StorageException2;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

public class Ffl2Client implements Client {
    private final FFLV2Client mFfl;
    private PreferencesAuthStorage mStorage;

    public Ffl2Client(FFLV2Client ffl, PreferencesAuthStorage storage) {
        mStorage = storage;
        mFfl = ffl;
    }

    @Override
    public Response execute(Request request) throws IOException {
        // The root id is registered before the app id, and the shared preferences check must pass
        // before app id registration, otherwise the call fails fast with StorageBrokenException.
        synchronized (mFfl) {
            if (!mFfl.hasRootClientId()) {
                mFfl.registerRootClientId();
            }
            if (!mFfl.hasAppClientId()) {
                if(!mStorage.sharedPreferencesCheck()){
                    throw new StorageBrokenException();
                }
                mFfl.registerAppClientId();
            }
        }
        Response resp;
        try {
            resp = mFfl.execute(request);
        } catch (ServerException e) {
            // Expired key: request a new app key and try again
            resp = handleExpiredKey(request);
        } catch (StorageException2 e) {
            // App client id doesn't match the app key
            // Lets restore app client id
            resp = handleAppClientIdMismatch(request);
        }

        return resp;
    }

    private Response handleExpiredKey(Request request) throws IOException {
        // get next app key
        synchronized (mFfl) {
            // app key before
            ByteString oldKey = mStorage.loadAppKey().getKey();
            // The key read before requestNextKey is used if a ProtocolException follows: an
            // unchanged key means storage is cleared and both ids are registered again, while a
            // changed key is only logged.
            try {
                mFfl.requestNextKey();
            } catch (ProtocolException e) {
                // if app key doesn't change after last request, something is wrong
                if (oldKey.equals(mStorage.loadAppKey().getKey())) {
                    // Reset Keys
                    mStorage.clear();
                    mFfl.registerRootClientId();
                    mFfl.registerAppClientId();
                } else {
                    LH.ffl2.wtf("Expired keys doesn't match, synchronization doesn't work");
                }
            }
        }

        // The request is resent once, outside the lock, and a second failure is not caught here.
        return mFfl.execute(request);
    }

    private Response handleAppClientIdMismatch(Request request) throws IOException {
        synchronized (mFfl) {
            mFfl.registerAppClientId();
        }

        return mFfl.execute(request);
    }
}
