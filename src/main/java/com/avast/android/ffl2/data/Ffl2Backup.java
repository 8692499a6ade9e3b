/*
 * Parcelable holder for two ContentValues sets, local and shared data, of the kind returned by
 * PreferencesAuthStorage.getBackup and passed back to restore.
 */
package com.avast.android.ffl2.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class Ffl2Backup implements Parcelable {
    private ContentValues localData;
    private ContentValues sharedData;

    public Ffl2Backup(ContentValues localData, ContentValues sharedData) {
        this.localData = localData;
        this.sharedData = sharedData;
    }

    public ContentValues getLocalData() {
        return localData;
    }

    public ContentValues getSharedData() {
        return sharedData;
    }


    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, local then shared, must match the read order in the Parcel constructor,
        // or the two sets come back swapped.
        dest.writeParcelable(localData, 0);
        dest.writeParcelable(sharedData, 0);
    }

    public static final Creator<Ffl2Backup> CREATOR = new Creator<Ffl2Backup>() {
        public Ffl2Backup createFromParcel(Parcel source) {
            return new Ffl2Backup(source);
        }

        public Ffl2Backup[] newArray(int size) {
            return new Ffl2Backup[size];
        }
    };

    protected Ffl2Backup(Parcel in) {
        // ContentValues' own class loader is passed so readParcelable can instantiate the stored
        // values.
        this.localData = in.readParcelable(ContentValues.class.getClassLoader());
        this.sharedData = in.readParcelable(ContentValues.class.getClassLoader());
    }
}
