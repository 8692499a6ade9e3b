/*
 * Models a login record with a URL: username, URL, title and notes live in the base record, while
 * this class adds the current password (password2) and a list of earlier passwords. serialize
 * writes everything into a protobuf Section of type WWWFORM, merging into the previously parsed
 * protoItem so unrelated fields and children survive. parseSpecifics reads the password field and
 * the history back from protoItem, where each history entry is its own serialized Section stored
 * as a blob. buildSearchTags flattens entries into type-code/value pairs for indexing, and
 * isDifferentFrom and clone extend the base versions with password data.
 */
package com.avast.android.passwordmanager.core.pamcore.model;

import com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.avast.android.passwordmanager.di.AppLogger;
import com.avast.android.passwordmanager.di.CredentialsHistory;
import com.avast.android.passwordmanager.di.CredentialsEntry;
import com.avast.android.passwordmanager.di.CredentialsRecord;
import com.avast.android.passwordmanager.di.EmptyCheckUtils;
import com.avast.android.passwordmanager.di.EqualityHelper;
import com.avast.android.passwordmanager.di.VaultProto;
import com.avast.android.passwordmanager.di.VaultProto.Field;
import com.avast.android.passwordmanager.di.VaultProto.Section;
import com.avast.android.passwordmanager.di.VaultProto.Section.SectionType;
import com.avast.android.passwordmanager.di.VaultProto.VaultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Credentials extends CredentialsRecord {

    /**
     * Current password, written to and read from the item's PASSWORD field; the public
     * constructors store "" when given null.
     */
    protected String password2;

    /**
     * Earlier passwords in the order added; null until parseSpecifics or addPasswordToHistory
     * creates it.
     */
    protected List<CredentialsHistory> passwordHistory;

    public Credentials(String username, String password, String url, List<CredentialsEntry> entries) {
        this(username, password, url, entries, 0, 0, null, null);
    }

    public Credentials(String username, String password, String url, List<CredentialsEntry> entries, String title, String notes) {
        this(username, password, url, entries, 0, 0, title, notes);
    }

    /***
     * @param username login
     * @param password password
     * @param url www address
     * @param entries list of search tags
     * @param iconBackgroundId background id of a credential
     * @param iconImageId foreground id of a credential
     */
    public Credentials(String username, String password, String url, List<CredentialsEntry> entries,
                       long iconBackgroundId, long iconImageId, String extra, String notes) {
        super(username, url, entries, iconBackgroundId, iconImageId, extra, notes);
        password2 = password == null ? "" : password;
    }

    protected Credentials(long recordId, byte[] serializedData) {
        super(recordId, serializedData);
    }

    /**
     * Deserializes item to Credentials
     *
     * @throws com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException
     */
    @Override
    public void parseSpecifics() throws InvalidProtoBufException {
        // Reads from protoItem, so it must already hold the parsed Section; with several PASSWORD
        // fields the last one wins, and with none password2 keeps its current value.
        VaultItem item = protoItem.getItem();

        List<Field> fields = item.getFieldsList();
        for (Field f : fields) {
            if (f.getType().equals(Field.FieldType.PASSWORD)) {
                password2 = f.getValue();
            }
        }

        try {
            // History is rebuilt from scratch on every call, so parsing twice does not duplicate
            // entries.
            passwordHistory = new ArrayList<>();

            for (ByteString data : protoItem.getBlobsList()) {
                VaultProto.Section protoItem = Section.parseFrom(data);
                CredentialsHistory record = parseHistoryEntry(protoItem);

                if (record != null) passwordHistory.add(record);
            }
        } catch (InvalidProtocolBufferException e) {
            AppLogger.coreLogger.logInfo("Unable to parse history item");
            // One unreadable blob aborts the whole parse; entries parsed before it stay in
            // passwordHistory.
            throw new InvalidProtoBufException(e);
        }
    }

    /**
     * Turns one history blob back into an entry: the value is the last PASSWORD field (fields
     * [LOGIN "a", PASSWORD "x"] give "x"), the timestamp is the item's created time, and null is
     * returned when EmptyCheckUtils.isEmpty reports the password empty, so such blobs are dropped.
     */
    private CredentialsHistory parseHistoryEntry(VaultProto.Section protoItem) {
        VaultItem item = protoItem.getItem();

        List<Field> fields = item.getFieldsList();
        String pass = "";
        for (Field f : fields) {
            pass = f.getType().equals(Field.FieldType.PASSWORD) ? f.getValue() : pass;
        }
        return EmptyCheckUtils.isEmpty(pass) ? null : new CredentialsHistory(pass, item.getCreatedTime());
    }

    /**
     * Serializes the credentials, including the CUSTOM_ICON_IMAGE and CUSTOM_ICON_BACKGROUND sections.
     */
    @Override
    public void serialize() {
        VaultItem.VaultItemBuilder builder;
        if (protoItem != null) {
            // Starting from the parsed item keeps fields other than login and password, and keeps
            // title or extra when those are null here.
            builder = VaultItem.newBuilderFrom(protoItem.getItem());
        } else {
            builder = VaultItem.newBuilder();
        }
        // The item's created time is overwritten with lastModified on every save.
        builder.setCreatedTime(lastModified);

        builder.setUrl(url);

        int loginField = -1, passField = -1;
        Field.FieldBuilder loginBuilder = Field.newBuilder().setValue(username).setType(Field.FieldType.LOGIN);
        Field.FieldBuilder passBuilder = Field.newBuilder().setValue(password2).setType(Field.FieldType.PASSWORD);

        // Finds where LOGIN and PASSWORD already sit so they are replaced in place rather than
        // duplicated; the last matching index wins. Example: fields [PASSWORD, LOGIN] give
        // passField 0 and loginField 1, both overwritten; with no fields both are appended, login
        // first.
        for (int i = 0; i < builder.getFieldsCount(); i++) {
            if (builder.getFields(i).hasType()) {
                if (builder.getFields(i).getType().equals(Field.FieldType.PASSWORD)) {
                    passField = i;
                } else if (builder.getFields(i).getType().equals(Field.FieldType.LOGIN)) {
                    loginField = i;
                }
            }
        }

        if (loginField >= 0) {
            builder.setFields(loginField, loginBuilder);
        } else {
            builder.addFields(loginBuilder);
        }

        if (passField >= 0) {
            builder.setFields(passField, passBuilder);
        } else {
            builder.addFields(passBuilder);
        }

        // Null title or password (the extra) leaves whatever value the existing item already had.
        if (title != null) builder.setUsername(title);

        if (password != null) builder.setExtra(password);

        VaultItem item = builder.buildChecked();

        // Icon ids are stored in the lastUsed value of dedicated child sections.
        Section.SectionBuilder imageBuilder = Section.newBuilder().setType(SectionType.CUSTOM_ICON_IMAGE).setLastUsed(iconImageId);

        Section.SectionBuilder backgroundBuilder = Section.newBuilder().setType(SectionType.CUSTOM_ICON_BACKGROUND).setLastUsed(iconBackgroundId);

        Section.SectionBuilder secBuilder;
        if (protoItem != null) {
            secBuilder = Section.newBuilderFrom(protoItem);
        } else {
            secBuilder = Section.newBuilder();
        }

        secBuilder.setModifiedTime(lastModified);

        // The outer section type is set to WWWFORM whatever type a parsed protoItem had.
        secBuilder.setType(SectionType.WWWFORM);
        secBuilder.setItem(item);

        // Same replace-or-append rule as for the fields, applied to the two icon child sections.
        int imageField = -1, backgroundField = -1;
        for (int i = 0; i < secBuilder.getChildrenCount(); i++) {
            if (secBuilder.getChildren(i).hasType()) {
                if (secBuilder.getChildren(i).getType().equals(SectionType.CUSTOM_ICON_IMAGE)) {
                    imageField = i;
                } else if (secBuilder.getChildren(i).getType().equals(SectionType.CUSTOM_ICON_BACKGROUND)) {
                    backgroundField = i;
                }
            }
        }

        if (imageField >= 0) {
            secBuilder.setChildren(imageField, imageBuilder);
        } else {
            secBuilder.addChildren(imageBuilder);
        }

        if (backgroundField >= 0) {
            secBuilder.setChildren(backgroundField, backgroundBuilder);
        } else {
            secBuilder.addChildren(backgroundBuilder);
        }

        // Blobs are rewritten only when there is history; with a null or empty list the blobs
        // copied from protoItem are left as they were.
        if (passwordHistory != null && !passwordHistory.isEmpty()) {
            List<CredentialsHistory> historyList = passwordHistory;
            secBuilder.clearBlobs();

            for (CredentialsHistory entry : historyList) {
                ByteString data = historyEntryToItem(entry).toByteString();
                secBuilder.addBlobs(data);
            }
        }

        // serializedData is the only output; protoItem itself is not updated here.
        serializedData = secBuilder.buildChecked().toByteArray();
    }

    /**
     * Mirror of parseHistoryEntry: the timestamp becomes the created time and the value a single
     * PASSWORD field, wrapped in a WWWFORM section so it parses back the same way.
     */
    private Section historyEntryToItem(CredentialsHistory entry) {
        VaultItem.VaultItemBuilder builder = VaultItem.newBuilder().setCreatedTime(entry.getTimestamp())
                .addFields(Field.newBuilder().setValue(entry.getValue()).setType(Field.FieldType.PASSWORD));

        return Section.newBuilder().setType(SectionType.WWWFORM).setItem(builder.buildChecked()).buildChecked();
    }

    /**
     * Builds search tags necessary for record indexing
     */
    @Override
    public void buildSearchTags(List<CredentialsEntry> entries) {
        // The given list is appended to, not copied; null starts a new list.
        if (entries == null) {
            entries = new ArrayList<CredentialsEntry>();
        }

        entries.add(new CredentialsEntry(CredentialsEntry.EntryType.WWW, url));
        entries.add(new CredentialsEntry(CredentialsEntry.EntryType.WWW, ""));

        // Example: entries null and url "a.com" give two entries and a searchTags array of length
        // 4: WWW code, "a.com", WWW code, "".
        searchTags = new String[entries.size() * 2];

        for (int i = 0; i < entries.size(); i++) {
            searchTags[i * 2] = entries.get(i).getType().getCode();
            searchTags[i * 2 + 1] = entries.get(i).getValue();
        }
    }

    /**
     * Adds password string to the password history array in Credentials
     * @param password string to be added
     */
    public void addPasswordToHistory(String password) {
        // The given password is stored with the previous lastModified, and only then does
        // lastModified move to now, so later entries and the next serialize get a newer timestamp.
        AppLogger.coreLogger.logInfo("Password history added");
        if (passwordHistory == null) {
            this.passwordHistory = new ArrayList<>();

            this.passwordHistory.add(new CredentialsHistory(password, lastModified));
            lastModified = System.currentTimeMillis();
        } else {
            this.passwordHistory.add(new CredentialsHistory(password, lastModified));
            lastModified = System.currentTimeMillis();
        }
    }

    /**
     * Gets a copy of the password history
     *
     * @return a reversed list of credential history objects
     */
    public List<CredentialsHistory> getPasswordHistory() {
        // Copying before reversing keeps the stored order (oldest added first) intact; callers get
        // the most recently added entry first and may change the returned list, though the entries
        // themselves are shared.
        List<CredentialsHistory> reversedHistory = passwordHistory != null ? new ArrayList<>(passwordHistory) : new ArrayList<CredentialsHistory>();
        Collections.reverse(reversedHistory);

        return reversedHistory;
    }

    public int getPasswordHistoryCount() {
        return passwordHistory != null ? passwordHistory.size() : 0;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword(String password2) {
        this.password2 = password2;
    }

    @Override
    public boolean isDifferentFrom(Record rec) {
        // Stays true unless the base comparison finds no difference and rec is also Credentials;
        // then only password2 decides, and history is not compared.
        boolean out = true;
        if (!super.isDifferentFrom(rec) && rec instanceof Credentials) {
            Credentials record = (Credentials) rec;
            out = !EqualityHelper.equal(password2, record.password2);
        }
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Object out = super.clone();
        ((Credentials) out).password2 = this.password2;
        ((Credentials) out).passwordHistory = null;
        // The history list is copied so adding to the clone's history leaves this record's list
        // unchanged; the entries inside are shared.
        if (passwordHistory != null) {
            ((Credentials) out).passwordHistory = new ArrayList<>();
            ((Credentials) out).passwordHistory.addAll(passwordHistory);
        }
        return out;
    }
}
