/*
 * Holder for one credential entry: a tracked flag, identity and group ids as byte arrays, and
 * record and note counts, all set once in the constructor.
 */
package com.avast.android.passwordmanager.di;

public class CredentialRecord {
    private final boolean tracked;
    private final byte[] identityId;
    private final byte[] groupId;
    private final long recordCount;
    private final long noteCount;

    public CredentialRecord(boolean tracked, byte[] identityId, byte[] groupId, long recordCount, long noteCount) {
        this.tracked = tracked;
        this.identityId = identityId;
        this.groupId = groupId;
        this.recordCount = recordCount;
        this.noteCount = noteCount;
    }

    public boolean isTracked() {
        return tracked;
    }

    /**
     * Returns the same array the constructor received, not a copy, so writes through it change
     * this record; getGroupId behaves the same.
     */
    public byte[] getIdentityId() {
        return identityId;
    }

    public byte[] getGroupId() {
        return groupId;
    }

    public long getRecordCount() {
        return recordCount;
    }

    public long getNoteCount() {
        return noteCount;
    }
}
