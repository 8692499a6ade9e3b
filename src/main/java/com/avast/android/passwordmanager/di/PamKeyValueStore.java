/*
 * Wraps a string key-value database run by PamWrapper, opened lazily under the current
 * VaultSession's handle. Every operation first calls ensureOpen. While the store is not open,
 * ensureOpen derives a key from the session's identity key and passes it, with the database
 * directory and the name, to changeMasterPassword. close resets the identity and clears the open
 * flag. When the wrapper throws, reads return the caller's default and writes return false, so
 * failures show only in the log. Long and boolean values are read back by parsing the stored text.
 */
package com.avast.android.passwordmanager.di;

import dagger.Lazy;

import android.content.Context;
import android.text.TextUtils;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.ItemNotFoundException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;

import java.io.File;

/**
 * Implementation of access to PAM key-value store used in pswm.
 */
public class PamKeyValueStore {

    /**
     * Shared by ensureOpen, close and isOpenFlag; it is set only from changeMasterPassword's
     * return value and cleared only by a successful close.
     */
    private boolean isOpen = false;

    PamWrapper mPamWrapper;

    Context mContext;

    /**
     * The injector wraps this so the VaultSession is fetched on first get() and cached afterwards.
     */
    Lazy<VaultSession> sessionProvider;

    private String databaseDirectory;

    public PamKeyValueStore() {
        ComponentHolder.getComponent().inject(this);
        // getDatabasePath returns a file inside the app's database directory; its parent is that
        // directory, where the store's file lives.
        this.databaseDirectory = mContext.getDatabasePath("get-db-path").getParent();
    }

    /**
     * Synchronized with ensureOpen so a close cannot interleave with an open. If resetIdentity
     * throws, isOpen stays true and later calls keep using the open store.
     */
    public synchronized void close() {
        sessionProvider.get().ensureSession();
        if (isOpen) {
            try {
                mPamWrapper.resetIdentity(sessionProvider.get().getSessionHandle());
                isOpen = false;
            } catch (PamException | CryptoException e) {
                LogTags.pamcoreLog.debug(e, "Key value store close failed.");
            }
        }
    }

    boolean isOpenFlag() {
        return isOpen;
    }

    public boolean deleteDatabase() {
        close();
        File f = new File(this.databaseDirectory + "/kv_pswm.db");
        f.delete();
        // Success is judged by the file's absence rather than by delete(), so a file that never
        // existed also returns true.
        return !f.exists();
    }

    public String getString(String key, String defValue) {
        ensureOpen();
        String result = null;
        try {
            result = mPamWrapper.getItemValue(sessionProvider.get().getSessionHandle(), key);
        } catch (PamException | CryptoException e) {
            LogTags.pamcoreLog.debug(e, "Key value store failed to get string.");
        } catch (ItemNotFoundException e) {
            LogTags.pamcoreLog.info("Key value store - Item not found: " + key);
        }
        // A wrapper failure and a missing key both leave result null, so the caller's default is
        // returned in either case.
        return (result == null) ? defValue : result;
    }

    public boolean putString(final String key, final String value) {
        ensureOpen();
        boolean result = false;
        try {
            mPamWrapper.addItem(sessionProvider.get().getSessionHandle(), key, value);
            result = true;
        } catch (PamException | CryptoException e) {
            LogTags.pamcoreLog.debug(e, "Key value store failed to set string.");
        }
        return result;
    }

    /** Returns whether a value is stored for the key; nothing is removed. */
    public boolean removeKey(String key) {
        ensureOpen();
        boolean result = false;
        try {
            mPamWrapper.getItemValue(sessionProvider.get().getSessionHandle(), key);
            result = true;
        } catch (ItemNotFoundException e) {
            LogTags.pamcoreLog.info("Key value store - Item not found: " + key);
        } catch (PamException | CryptoException e) {
            // treated as absent
        }
        return result;
    }

    public long getLong(String key, Long defValue) {
        ensureOpen();
        final String value = readString(key);
        // A stored "42" returns 42 and an absent key returns defValue; stored text that is not a
        // decimal long makes Long.parseLong throw NumberFormatException to the caller.
        return (value != null) ? Long.parseLong(value) : defValue;
    }

    public void putLong(String key, Long value) {
        ensureOpen();
        putString(key, Long.toString(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        ensureOpen();
        final String value = readString(key);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
        // text reads as false rather than defValue.
        return (value != null) ? Boolean.parseBoolean(value) : defValue;
    }

    /**
     * Returns null instead of a default, which lets getLong and getBoolean tell a missing key from
     * a stored value.
     */
    private String readString(String key) {
        ensureOpen();
        try {
            return mPamWrapper.getItemValue(sessionProvider.get().getSessionHandle(), key);
        } catch (PamException | CryptoException e) {
            LogTags.pamcoreLog.debug(e, "Key value store failed to get string.");
        } catch (ItemNotFoundException e) {
            LogTags.pamcoreLog.info("Key value store - Item not found: " + key);
        }
        return null;
    }

    public boolean deleteKey(String key) {
        ensureOpen();
        boolean success = false;
        try {
            mPamWrapper.removeItem(sessionProvider.get().getSessionHandle(), key);
            success = true;
        } catch (PamException | CryptoException e) {
            LogTags.pamcoreLog.debug(e, "Failed to delete key in key value store.");
        }
        return success;
    }

    private synchronized void ensureOpen() {
        sessionProvider.get().ensureSession();
        if (!isOpen) {
            // generateKey returns an empty string on any failure. The store then stays closed, and
            // the next operation tries again.
            final String pass = generateKey();
            if (!TextUtils.isEmpty(pass)) {
                if (!(new File(this.databaseDirectory)).exists()) {
                    (new File(this.databaseDirectory)).mkdirs();
                }

                try {
                    isOpen = mPamWrapper.changeMasterPassword(sessionProvider.get().getSessionHandle(),
                            this.databaseDirectory,
                            "pswm",
                            XorStringDecoder.xorDecode(pass));
                } catch (PamException | CryptoException e) {
                    LogTags.pamcoreLog.debug(e, "Key value store open failed.");
                }
            }
        }
    }

    private String generateKey() {
        String key = "";
        try {
            final String identityKey = mPamWrapper.getIdentityKey(sessionProvider.get().getSessionHandle());

            // A null identity key and a wrapper exception both leave key empty, which ensureOpen
            // treats as "do not open".
            if (identityKey == null) {
                LogTags.pamcoreLog.debug("Failed to generate key for key value store.");
            } else {
                key = XorStringDecoder.xorDecode(identityKey);
            }
        } catch (PamException | CryptoException e) {
            LogTags.pamcoreLog.debug(e, "Failed to generate key for key value store.");
        }

        return key;
    }

}
