/*
 * Pairs a PamcoreIdentity with a flag saying whether it belongs to this device or a remote one,
 * and carries both across Android Parcels. Both constructors are private, so instances come only
 * from ofLocal, ofRemote or CREATOR. The segment helpers split the identity's public id on
 * hyphens.
 */
package com.avast.android.passwordmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;

public final class DeviceIdentity implements Parcelable {

    /**
     * The local flag is fixed here for good; only the identity can be replaced later, through
     * setIdentity.
     */
    public static DeviceIdentity ofLocal(PamcoreIdentity identity) {
        DeviceIdentity localDevice = new DeviceIdentity(true);
        localDevice.setIdentity(identity);
        return localDevice;
    }

    public static DeviceIdentity ofRemote(PamcoreIdentity identity) {
        DeviceIdentity remoteDevice = new DeviceIdentity(false);
        remoteDevice.setIdentity(identity);
        return remoteDevice;
    }

    public static final Creator<DeviceIdentity> CREATOR = new Creator<DeviceIdentity>() {
        @Override
        public DeviceIdentity createFromParcel(Parcel source) {
            return new DeviceIdentity(source);
        }

        @Override
        public DeviceIdentity[] newArray(int size) {
            return new DeviceIdentity[size];
        }
    };

    private DeviceIdentity(boolean isLocal) {
        local = isLocal;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: flag, public id, public key,
     * private key, cid. A change on one side must be made on the other, or fields are read from
     * the wrong positions.
     */
    private DeviceIdentity(Parcel in) {
        local = in.readInt() == 1;
        String publicId = in.readString();
        String publicKey = in.readString();
        // The array is sized from the length int written just before it, since readByteArray needs
        // an array of exactly the written length.
        byte[] privateKey = new byte[in.readInt()];
        in.readByteArray(privateKey);
        byte[] cid = new byte[in.readInt()];
        in.readByteArray(cid);
        identity = new PamcoreIdentity(publicId, publicKey, privateKey, cid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires identity to be set. The flag is stored as 1 or 0 because the reader compares it
        // with 1.
        dest.writeInt(local ? 1 : 0);
        dest.writeString(identity.getPublicId());
        dest.writeString(identity.getPublicKey());
        dest.writeInt(identity.getPrivateKey().length);
        dest.writeByteArray(identity.getPrivateKey());
        dest.writeInt(identity.getCid().length);
        dest.writeByteArray(identity.getCid());

    }

    public boolean isLocal() {
        return local;
    }

    public void setIdentity(PamcoreIdentity identity) {
        this.identity = identity;
    }

    public PamcoreIdentity getIdentity() {
        return identity;
    }

    /**
     * For "a-b-c" the result is "a", and an id without hyphens comes back whole. "---" splits into
     * an empty array because trailing empty strings are dropped, which is why the empty string is
     * returned for that case.
     */
    public String getFirstSegment() {
        String[] idParts = splitId(this.identity.getPublicId());
        if (idParts.length > 0)
            return idParts[0];
        else
            return "";
    }

    public String getThirdSegment() {
        return extractThirdSegment(this.identity.getPublicId());
    }

    /**
     * For "a-b-c-d" the parts are a, b, c and d, so "c" is returned. With fewer than three parts,
     * as in "a-b", the result is the empty string, and a null id throws NullPointerException.
     */
    public static String extractThirdSegment(String id) {
        String[] idParts = splitId(id);
        if (idParts.length > 2)
            return idParts[2];
        else
            return "";
    }

    private static String[] splitId(String id) {
        return id.split("-");
    }

    private boolean local;
    private PamcoreIdentity identity;
}
