/*
 * Base class for named byte-array stores on top of a Storage. Subclasses supply a keychain ID, and
 * KeyDelegate combines it with a key name to form the storage entry name. saveData and loadData
 * turn any storage failure into StorageException and throw it through rethrow, so callers receive
 * a checked exception that their signatures do not declare.
 */
package com.avast.android.airbond.internal.keychain;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.security.GeneralSecurityException;

public abstract class Keychain
{
    private final Storage storage;

    public Keychain(final Storage storage)
    {
        Intrinsics.checkParameterIsNotNull(storage, "storage");
        this.storage = storage;
    }

    public final Storage getStorage()
    {
        return this.storage;
    }

    protected abstract String getKeychainId();

    protected final void saveData(final String id, final byte[] data)
    {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(data, "data");

        try {
            this.storage.save(id, data);
        } catch (Exception e) {
            throw rethrow(new StorageException("failed to save data", e));
        }
    }

    protected final byte[] loadData(final String id)
    {
        Intrinsics.checkParameterIsNotNull(id, "id");

        try {
            return this.storage.load(id);
        } catch (GeneralSecurityException e) {
            // Decryption failures keep only the message and drop the original exception; other
            // failures keep it as the cause.
            throw rethrow(new StorageException("failed to decrypt persisted data", null, 2, null));
        } catch (Exception e) {
            throw rethrow(new StorageException("failed to load persisted data", e));
        }
    }

    /**
     * Delegates to Storage.clear without filtering by this keychain's ID prefix.
     */
    public void clear()
    {
        this.storage.clear();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        // T is erased, so the cast has no effect at run time; the RuntimeException return type
        // only lets callers write throw rethrow(...) so the compiler sees that the branch ends.
        throw (T) thrown;
    }

    static final class KeyDelegate
    {
        public KeyDelegate(final String keyName)
        {
            Intrinsics.checkParameterIsNotNull(keyName, "keyName");
            this.keyName = keyName;
        }

        /**
         * Builds the entry name as ID + "___" + key name. The property argument is only
         * null-checked, and an empty ID throws on every lookup.
         */
        public String getValue(final Keychain thisRef, final KProperty<?> property)
        {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");

            final String keychainId = thisRef.getKeychainId();
            if (keychainId.length() == 0) {
                throw new IllegalStateException("keychain ID cannot be empty");
            }

            return keychainId + "___" + this.keyName;
        }

        private final String keyName;
    }
}
