package com.avast.android.passwordmanager.core.pamcore.model;

/**
 * A device identity of the sync group, as pamcore reports it. Callers read the same four values
 * under two sets of names: id (public id, e.g. "and-..." or "bak-..."), info (public key /
 * confirmation code), key (private key / device name) and data (cid).
 */
public class PamcoreIdentity {

    private final String id;
    private final String info;
    private final byte[] key;
    private final byte[] data;

    public PamcoreIdentity(String id, String info, byte[] key, byte[] data) {
        this.id = id;
        this.info = info;
        this.key = key;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getPublicId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getPublicKey() {
        return info;
    }

    public String getConfirmationCode() {
        return info;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getPrivateKey() {
        return key;
    }

    public byte[] getDeviceName() {
        return key;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getCid() {
        return data;
    }
}
