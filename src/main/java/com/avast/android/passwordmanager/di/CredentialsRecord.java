/*
 * Models a login record on top of Record. It is either built from field values or filled by
 * parsing a VaultProto.Section protobuf. deserialize reads the url, password, title and creation
 * time, takes the LOGIN field as the username, and reads child sections for icon ids and a
 * fallback title. It then calls parseSpecifics so subclasses can read their own parts. Search tags
 * are rebuilt through the inherited buildSearchTags on creation and again in setUrl. serialize
 * does nothing here.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.InvalidProtocolBufferException;

import com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException;
import com.avast.android.passwordmanager.core.pamcore.model.Record;

import java.util.List;

public abstract class CredentialsRecord extends Record {

    public String username;

    public String url;

    public String notes;

    public String title;

    public String password;

    /**
     * Constructor for creating a new Record from its field values.
     *
     * @param searchTags can be null
     */
    public CredentialsRecord(final String username, final String url, List<CredentialsEntry> searchTags, long iconBackgroundId, long iconImageId, String title, String password) {
        // A null username or url becomes "", so getters and comparisons see an empty string; title
        // is stored exactly as given.
        this.username = (username != null ? username : "");
        this.url = (url != null ? url : "");
        this.iconBackgroundId = iconBackgroundId;
        this.iconImageId = iconImageId;
        this.title = title;
        // lastModified starts at the creation time in milliseconds.
        this.lastModified = System.currentTimeMillis();
        if (EmptyCheckUtils.isEmpty(this.password)) {
            this.password = password;
        }
        // Runs after all fields are assigned and passes the caller's list through unchanged.
        buildSearchTags(searchTags);
    }

    /**
     * Constructor for creating Record from deserialization.
     *
     * @param recordId
     * @param serializedData
     */
    public CredentialsRecord(final long recordId, byte[] serializedData) {
        // Only the raw bytes and the id are stored; the other fields stay unset until deserialize
        // runs.
        this.serializedData = serializedData;
        this.recordId = recordId;
    }

    @Override
    public void serialize() {
    }

    @Override
    public void deserialize() throws InvalidProtoBufException {
        try {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes. The catch below
            // logs it and rethrows it as InvalidProtoBufException.
            protoItem = VaultProto.Section.parseFrom(serializedData);

            // A type other than WWWFORM is only logged as a warning, and parsing goes on as usual.
            if (!protoItem.getType().equals(VaultProto.Section.SectionType.WWWFORM)) {
                AppLogger.pamcoreLogger.logWarning("The credentials record does not have correct Item type!(has "
                        + protoItem.getType() + " )");
            }

            VaultProto.VaultItem item = protoItem.getItem();

            url = item.getUrl();
            // Fields map across names: the item's extra holds the password, and its username holds
            // the title.
            password = item.getExtra();
            title = item.getUsername();
            lastModified = item.getCreatedTime();
            // A zero creation time falls back to the section's modified time. For example,
            // createdTime 0 and modifiedTime 1700 give 1700.
            if (lastModified == 0) {
                lastModified = protoItem.getModifiedTime();
            }

            // If there are several LOGIN fields, the last one wins. With none, username keeps its
            // previous value.
            for (VaultProto.Field field : item.getFieldsList()) {
                if (field.getType().equals(VaultProto.Field.FieldType.LOGIN)) {
                    username = field.getValue();
                }
            }
            username = (username != null ? username : "");

            // Icon ids come from the lastUsed value of their child sections. A CUSTOM_TITLE child
            // fills the title only when EmptyCheckUtils finds the current title empty.
            for (VaultProto.Section section : protoItem.getChildrenList()) {
                if (section.getType().equals(VaultProto.Section.SectionType.CUSTOM_ICON_BACKGROUND)) {
                    iconBackgroundId = section.getLastUsed();
                } else if (section.getType().equals(VaultProto.Section.SectionType.CUSTOM_ICON_IMAGE)) {
                    iconImageId = section.getLastUsed();
                } else if (EmptyCheckUtils.isEmpty(title) && section.getType().equals(VaultProto.Section.SectionType.CUSTOM_TITLE)) {
                    title = section.getTitle();
                }
            }

            // Subclass hook, called only after the common fields are set so it sees them.
            parseSpecifics();
        } catch (InvalidProtocolBufferException e) {
            AppLogger.coreLogger.logException(e, "Parsing failed.");
            throw new InvalidProtoBufException(e);
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * url, password, title and notes all map null to "" in their getters; getUsername returns the
     * raw field.
     */
    public String getUrl() {
        return url != null ? url : "";
    }

    public String getPassword() {
        return password != null ? password : "";
    }

    public void setUrl(String url) {
        // The old WWW tag pair is captured before the url is replaced, because afterwards the old
        // value is gone. Tags are then rebuilt from the new url with no extra entries.
        searchTagsToRemove = new String[]{CredentialsEntry.EntryType.WWW.getCode(), this.url};
        this.url = url;
        buildSearchTags((List<CredentialsEntry>) null);
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes != null ? notes : "";
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public boolean isDifferentFrom(Record otherRecord) {
        // Any difference that Record itself finds is enough. After that, a record that is not a
        // CredentialsRecord counts as different. Otherwise username, url, title and notes are
        // compared null-safely; password is not compared.
        if (super.isDifferentFrom(otherRecord)) {
            return true;
        }
        if (otherRecord instanceof CredentialsRecord) {
            CredentialsRecord otherCR = (CredentialsRecord) otherRecord;

            return !(EqualityHelper.equal(username, otherCR.username)
                    && EqualityHelper.equal(url, otherCR.url)
                    && EqualityHelper.equal(title, otherCR.title)
                    && EqualityHelper.equal(notes, otherCR.notes));
        }
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the rest. The four string fields are reassigned and share the same
        // immutable String instances.
        CredentialsRecord clone = (CredentialsRecord) super.clone();
        clone.username = username;
        clone.url = url;
        clone.title = title;
        clone.notes = notes;
        return clone;
    }

    /**
     * Called at the end of deserialize to read data specific to the subclass from the parsed
     * proto; it may throw InvalidProtoBufException.
     */
    protected abstract void parseSpecifics() throws InvalidProtoBufException;
}
