/*
 * Models a note record holding a label and a body text. It is stored as a protobuf Section of type
 * NOTE whose child sections carry the label, the note, the icon image id and the icon background
 * id. The public constructors normalize input and build search tags at once. deserialize parses
 * serializedData into protoItem and the fields, and serialize merges the current values back into
 * protoItem so children of other types survive. setLabel records the old label's tag for removal
 * and rebuilds the tags, and lastModified takes part in the difference check.
 */
package com.avast.android.passwordmanager.core.pamcore.model;

import com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException;
import com.avast.android.passwordmanager.di.AppLogger;
import com.google.protobuf.InvalidProtocolBufferException;
import com.avast.android.passwordmanager.di.CredentialsEntry;
import com.avast.android.passwordmanager.di.EqualityHelper;
import com.avast.android.passwordmanager.di.VaultProto.Section;
import com.avast.android.passwordmanager.di.VaultProto.Section.SectionType;

import java.util.ArrayList;
import java.util.List;

public class SecureNote extends Record {

    private String label;
    private String note;

    /**
     * Gives empty label and note and search tags holding only the two SECURE_NOTE entries.
     */
    public SecureNote() {
        this(null, null, null);
    }

    public SecureNote(String label, String note, List<CredentialsEntry> entries) {
        this(label, note, entries, 0, 0);
    }

    public SecureNote(String label, String note, List<CredentialsEntry> entries, long iconBackgroundId, long iconImageId) {
        // Null label or note is stored as "", so serialize and the search tags get a string.
        this.label = label == null ? "" : label;
        this.note = note == null ? "" : note;
        this.lastModified = System.currentTimeMillis();
        this.iconBackgroundId = iconBackgroundId;
        this.iconImageId = iconImageId;

        // The caller's entries list is appended to here, and searchTags is ready without a
        // separate call.
        buildSearchTags(entries);
    }

    /**
     * Stores only the bytes and id; label, note, lastModified and icon ids keep their defaults
     * until deserialize runs.
     */
    protected SecureNote(long recordId, byte[] data) {
        this.serializedData = data;
        this.recordId = recordId;
    }

    /**
     * Goes through the public constructor, so lastModified becomes now and search tags hold only
     * the label entries; protoItem and serializedData are not copied, so the next serialize starts
     * from a fresh Section.
     */
    public static SecureNote copy(SecureNote note) {
        SecureNote item = new SecureNote(note.label, note.note, null, note.iconBackgroundId, note.iconImageId);
        item.recordId = note.recordId;
        return item;
    }

    /**
     * Serializes binary data for SectionType.LABEL and SectionType.NOTE.
     */
    @Override
    public void serialize() {
        // Label and note text are stored in the title value of their child sections, icon ids in
        // lastUsed.
        Section.SectionBuilder labelBuilder = Section.newBuilder().setType(SectionType.LABEL).setTitle(label);

        Section.SectionBuilder noteBuilder = Section.newBuilder().setType(SectionType.NOTE).setTitle(note);

        Section.SectionBuilder imageBuilder = Section.newBuilder().setType(SectionType.CUSTOM_ICON_IMAGE).setLastUsed(iconImageId);

        Section.SectionBuilder backgroundBuilder = Section.newBuilder().setType(SectionType.CUSTOM_ICON_BACKGROUND).setLastUsed(iconBackgroundId);

        Section.SectionBuilder secBuilder;
        if (protoItem != null) {
            // Reusing the parsed Section keeps its other fields and any children of other types.
            secBuilder = Section.newBuilderFrom(protoItem);
        } else {
            secBuilder = Section.newBuilder();
        }

        secBuilder.setType(SectionType.NOTE);
        secBuilder.setModifiedTime(lastModified);

        // Last matching index wins for each type. Example: children [LABEL, NOTE] give lab 0 and
        // not 1, replaced in place, while image and background are appended at 2 and 3.
        int img = -1, bck = -1, lab = -1, not = -1;

        for (int i = 0; i < secBuilder.getChildrenCount(); i++) {
            if (secBuilder.getChildren(i).hasType()) {
                if (secBuilder.getChildren(i).getType().equals(SectionType.CUSTOM_ICON_IMAGE)) {
                    img = i;
                } else if (secBuilder.getChildren(i).getType().equals(SectionType.CUSTOM_ICON_BACKGROUND)) {
                    bck = i;
                } else if (secBuilder.getChildren(i).getType().equals(SectionType.LABEL)) {
                    lab = i;
                } else if (secBuilder.getChildren(i).getType().equals(SectionType.NOTE)) {
                    not = i;
                }
            }
        }

        if (img >= 0) {
            secBuilder.setChildren(img, imageBuilder);
        } else {
            secBuilder.addChildren(imageBuilder);
        }

        if (bck >= 0) {
            secBuilder.setChildren(bck, backgroundBuilder);
        } else {
            secBuilder.addChildren(backgroundBuilder);
        }

        if (lab >= 0) {
            secBuilder.setChildren(lab, labelBuilder);
        } else {
            secBuilder.addChildren(labelBuilder);
        }

        if (not >= 0) {
            secBuilder.setChildren(not, noteBuilder);
        } else {
            secBuilder.addChildren(noteBuilder);
        }

        serializedData = secBuilder.buildChecked().toByteArray();
    }

    /**
     * Builds search tags necessary for record indexing
     */
    @Override
    public void buildSearchTags(List<CredentialsEntry> entries) {
        if (entries == null) {
            entries = new ArrayList<>();
        }

        entries.add(new CredentialsEntry(CredentialsEntry.EntryType.SECURE_NOTE, label));
        entries.add(new CredentialsEntry(CredentialsEntry.EntryType.SECURE_NOTE, ""));

        // Example: entries null and label "Bank" give searchTags of length 4: SECURE_NOTE code,
        // "Bank", SECURE_NOTE code, "".
        searchTags = new String[entries.size() * 2];

        for (int i = 0; i < entries.size(); i++) {
            searchTags[i * 2] = entries.get(i).getType().getCode();
            searchTags[i * 2 + 1] = entries.get(i).getValue();
        }
    }

    /**
     * De-serializes the stored byte array to processable data
     */
    @Override
    public void deserialize() throws InvalidProtoBufException {
        try {
            protoItem = Section.parseFrom(serializedData);
            // A wrong top-level type is only logged; parsing continues.
            if (!protoItem.getType().equals(SectionType.NOTE)) {
                AppLogger.pamcoreLogger.logWarning("The secureNote does not have correct Item type!" +
                        "(has " + protoItem.getType() + " )");
            }
            lastModified = protoItem.getModifiedTime();
            // A later child of the same type overrides an earlier one; a type that is absent
            // leaves its field unchanged.
            for (int i = 0; i < protoItem.getChildrenCount(); i++) {
                Section child = protoItem.getChildren(i);
                if (child.getType().equals(SectionType.CUSTOM_ICON_BACKGROUND)) iconBackgroundId = child.getLastUsed();
                if (child.getType().equals(SectionType.CUSTOM_ICON_IMAGE)) iconImageId = child.getLastUsed();
                if (child.getType().equals(SectionType.LABEL)) label = child.getTitle();
                if (child.getType().equals(SectionType.NOTE)) note = child.getTitle();
            }
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure protoItem keeps its previous value and no field is changed.
            AppLogger.coreLogger.logException(e, "Parsing failed.");
            throw new InvalidProtoBufException(e);
        }
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // The old label's tag pair is recorded for removal before the rebuild; passing null
        // rebuilds the tags from the label alone, so entries given to the constructor drop out of
        // searchTags.
        searchTagsToRemove = new String[2];
        searchTagsToRemove[0] = CredentialsEntry.EntryType.SECURE_NOTE.getCode();
        searchTagsToRemove[1] = this.label;
        this.label = label;
        buildSearchTags((List<CredentialsEntry>) null);
    }

    public String getNote() {
        return note;
    }

    /**
     * Changes neither lastModified nor the search tags.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public boolean isDifferentFrom(Record rec) {
        boolean out = true;
        if (!super.isDifferentFrom(rec) && rec instanceof SecureNote) {
            SecureNote record = (SecureNote) rec;
            // Two notes with equal text still differ when their lastModified values differ.
            out = lastModified != record.lastModified ||
                    !(EqualityHelper.equal(note, record.note) && EqualityHelper.equal(label, record.label));
        }
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Strings are immutable, so copying the references is enough.
        Object out = super.clone();
        ((SecureNote) out).label = this.label;
        ((SecureNote) out).note = this.note;
        return out;
    }
}
