/*
 * Defines the telemetry payload messages and two enums with declared wire numbers. Every message
 * class repeats one pattern. A KINDS array gives each field's kind by position, and PARSER builds
 * instances from a CodedInputStream. A default instance holds a values array of KINDS.length null
 * slots, and a private Builder starts from it and writes fields with set(index, value), while
 * getters read the same indexes with a cast. Common bundles Identity, Stats and DeviceInfo, and
 * each event message (AppStarted, VaultOpened, Search, SettingChanged, VaultItemSaved,
 * Interaction) keeps Common at index 0.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Payloads of the app's telemetry events, each carrying the Common block.
 */
public final class BurgerProto {

    /**
     * A holder only; the private constructor keeps it from being instantiated.
     */
    private BurgerProto() {
    }

    /**
     * Wire numbers are declared rather than taken from position. MANUAL's number is 1 while its
     * ordinal is 0, so getNumber() and ordinal() are not interchangeable.
     */
    public enum OpenMethod implements Internal.EnumLite {
        MANUAL(1);

        private final int value;

        OpenMethod(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * PASSWORD maps to 1 and PIN to 2, each one above its ordinal. A new constant needs its own
     * explicit number, since getNumber returns only the declared value.
     */
    public enum PasswordType implements Internal.EnumLite {
        PASSWORD(1), PIN(2);

        private final int value;

        PasswordType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * Identity block nested in Common: identity id at index 0 and group id at index 1, both byte
     * fields read and written through the same index.
     */
    public static final class Identity extends LiteMessage {
        /**
         * A field's position in this array is the index that get and set use below. Swapping the
         * two entries would swap what getIdentityId and getGroupId return, with no error.
         */
        private static final Object[] KINDS = {BYTES, BYTES};

        /**
         * Builds the message straight from the stream constructor. AbstractParser's parseFrom
         * variants go through this method and then check that the result is initialized.
         */
        public static final Parser<Identity> PARSER = new AbstractParser<Identity>() {
            @Override
            public Identity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Identity(input, extensionRegistry);
            }
        };

        /**
         * Must follow KINDS: static fields initialize in source order, and KINDS.length would
         * otherwise throw on a null array.
         */
        private static final Identity defaultInstance = new Identity(new Object[KINDS.length]);

        /**
         * Wraps an existing values array; both the default instance and create go through it.
         */
        private Identity(Object[] values) {
            super(KINDS, values);
        }

        /**
         * Reads the fields from the stream in the layout KINDS describes; malformed bytes surface
         * as InvalidProtocolBufferException.
         */
        private Identity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Returns an Identity, not a bare base instance, over the given values, so results keep
         * this type.
         */
        @Override
        protected Identity create(Object[] values) {
            return new Identity(values);
        }

        /**
         * The same shared empty instance on every call, and the starting point of every Builder.
         */
        public static Identity getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Identity getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Identity> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Reads the whole stream as one message; bad data throws InvalidProtocolBufferException,
         * which is an IOException.
         */
        public static Identity parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public ByteString getIdentityId() {
            return (ByteString) get(0);
        }

        public ByteString getGroupId() {
            return (ByteString) get(1);
        }

        /**
         * Builders come only from newBuilder() or newBuilderForType(), each starting from the
         * empty default instance.
         */
        public static final class Builder extends LiteMessage.Builder<Identity, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes index 0, the slot getIdentityId reads, and returns the builder so calls can
             * chain.
             */
            public Builder setIdentityId(ByteString value) {
                return set(0, value);
            }

            /**
             * Writes index 1, the slot getGroupId reads.
             */
            public Builder setGroupId(ByteString value) {
                return set(1, value);
            }
        }
    }

    /**
     * Vault counters plus a flag: record count at index 0, note count at 1 and self identity
     * pending at 2.
     */
    public static final class Stats extends LiteMessage {
        /**
         * The getters unbox Integer, Integer and Boolean, matching INT32, INT32 and BOOL; changing
         * a kind without changing its cast would throw ClassCastException when the field is read.
         */
        private static final Object[] KINDS = {INT32, INT32, BOOL};

        public static final Parser<Stats> PARSER = new AbstractParser<Stats>() {
            @Override
            public Stats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Stats(input, extensionRegistry);
            }
        };

        private static final Stats defaultInstance = new Stats(new Object[KINDS.length]);

        private Stats(Object[] values) {
            super(KINDS, values);
        }

        private Stats(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Stats create(Object[] values) {
            return new Stats(values);
        }

        public static Stats getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Stats getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Stats> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Stats parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Unboxes the Integer at index 0; the INT32 kind limits it to the 32-bit range.
         */
        public int getRecordCount() {
            return (Integer) get(0);
        }

        public int getNoteCount() {
            return (Integer) get(1);
        }

        /**
         * Unboxes the Boolean at index 2, the BOOL slot.
         */
        public boolean getSelfIdentityPending() {
            return (Boolean) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<Stats, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Setter indexes 0, 1 and 2 mirror the getters above, in the same order as KINDS.
             */
            public Builder setRecordCount(int value) {
                return set(0, value);
            }

            public Builder setNoteCount(int value) {
                return set(1, value);
            }

            public Builder setSelfIdentityPending(boolean value) {
                return set(2, value);
            }
        }
    }

    /**
     * A single INT32 field at index 0 holding the tracking state. Nothing here restricts its
     * range: any int value is accepted.
     */
    public static final class DeviceInfo extends LiteMessage {
        private static final Object[] KINDS = {INT32};

        public static final Parser<DeviceInfo> PARSER = new AbstractParser<DeviceInfo>() {
            @Override
            public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceInfo(input, extensionRegistry);
            }
        };

        private static final DeviceInfo defaultInstance = new DeviceInfo(new Object[KINDS.length]);

        private DeviceInfo(Object[] values) {
            super(KINDS, values);
        }

        private DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceInfo create(Object[] values) {
            return new DeviceInfo(values);
        }

        public static DeviceInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceInfo> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceInfo parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Unboxes the Integer at index 0; no mapping to named states is done here.
         */
        public int getTrackingState() {
            return (Integer) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<DeviceInfo, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores the int as given, with no range check.
             */
            public Builder setTrackingState(int value) {
                return set(0, value);
            }
        }
    }

    /**
     * Shared block carried at index 0 of every event message: the identity, the stats and the
     * device info, as whole sub-messages at indexes 0, 1 and 2.
     */
    public static final class Common extends LiteMessage {
        /**
         * Sub-message slots hold default instances instead of kind tags. Reading them initializes
         * Identity, Stats and DeviceInfo before Common's own defaultInstance is built below.
         */
        private static final Object[] KINDS = {Identity.getDefaultInstance(), Stats.getDefaultInstance(), DeviceInfo.getDefaultInstance()};

        public static final Parser<Common> PARSER = new AbstractParser<Common>() {
            @Override
            public Common parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Common(input, extensionRegistry);
            }
        };

        /**
         * Its values array starts with three null slots, one per nested message.
         */
        private static final Common defaultInstance = new Common(new Object[KINDS.length]);

        private Common(Object[] values) {
            super(KINDS, values);
        }

        private Common(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Common create(Object[] values) {
            return new Common(values);
        }

        public static Common getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Common getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Common> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Common parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the sub-message at index 0; Stats and DeviceInfo follow at 1 and 2.
         */
        public Identity getIdentity() {
            return (Identity) get(0);
        }

        public Stats getStats() {
            return (Stats) get(1);
        }

        public DeviceInfo getDeviceInfo() {
            return (DeviceInfo) get(2);
        }

        /**
         * Each setter stores one whole sub-message in its slot; to change one inner field, build a
         * new sub-message and set it again.
         */
        public static final class Builder extends LiteMessage.Builder<Common, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setIdentity(Identity value) {
                return set(0, value);
            }

            public Builder setStats(Stats value) {
                return set(1, value);
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                return set(2, value);
            }
        }
    }

    /**
     * App start event: the Common block at index 0 and a time value at index 1.
     */
    public static final class AppStarted extends LiteMessage {
        /**
         * The time slot is INT32, so getTime unboxes an Integer and the stored value cannot go
         * past Integer.MAX_VALUE, 2147483647.
         */
        private static final Object[] KINDS = {Common.getDefaultInstance(), INT32};

        public static final Parser<AppStarted> PARSER = new AbstractParser<AppStarted>() {
            @Override
            public AppStarted parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AppStarted(input, extensionRegistry);
            }
        };

        private static final AppStarted defaultInstance = new AppStarted(new Object[KINDS.length]);

        private AppStarted(Object[] values) {
            super(KINDS, values);
        }

        private AppStarted(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected AppStarted create(Object[] values) {
            return new AppStarted(values);
        }

        public static AppStarted getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AppStarted getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<AppStarted> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static AppStarted parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        /**
         * Unboxes the Integer at index 1; the unit is not fixed by this class.
         */
        public int getTime() {
            return (Integer) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<AppStarted, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes Common into index 0, the slot shared with every other event message.
             */
            public Builder setCommon(Common value) {
                return set(0, value);
            }

            public Builder setTime(int value) {
                return set(1, value);
            }
        }
    }

    /**
     * Single string field, the strength, at index 0; it is nested in VaultOpened at index 3.
     */
    public static final class PasswordInfo extends LiteMessage {
        private static final Object[] KINDS = {STRING};

        public static final Parser<PasswordInfo> PARSER = new AbstractParser<PasswordInfo>() {
            @Override
            public PasswordInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PasswordInfo(input, extensionRegistry);
            }
        };

        private static final PasswordInfo defaultInstance = new PasswordInfo(new Object[KINDS.length]);

        private PasswordInfo(Object[] values) {
            super(KINDS, values);
        }

        private PasswordInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected PasswordInfo create(Object[] values) {
            return new PasswordInfo(values);
        }

        public static PasswordInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PasswordInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PasswordInfo> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static PasswordInfo parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the string at index 0; no check on its wording is done here.
         */
        public String getStrength() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<PasswordInfo, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setStrength(String value) {
                return set(0, value);
            }
        }
    }

    /**
     * Vault opening event: Common, the open method, the password type and nested password info at
     * indexes 0 to 3.
     */
    public static final class VaultOpened extends LiteMessage {
        /**
         * Index 1's kind is the OpenMethod enum class, so getOpenMethod casts to OpenMethod. Index
         * 2 is a plain INT32, and index 3 holds the PasswordInfo default instance as a
         * sub-message.
         */
        private static final Object[] KINDS = {Common.getDefaultInstance(), OpenMethod.class, INT32, PasswordInfo.getDefaultInstance()};

        public static final Parser<VaultOpened> PARSER = new AbstractParser<VaultOpened>() {
            @Override
            public VaultOpened parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new VaultOpened(input, extensionRegistry);
            }
        };

        private static final VaultOpened defaultInstance = new VaultOpened(new Object[KINDS.length]);

        private VaultOpened(Object[] values) {
            super(KINDS, values);
        }

        private VaultOpened(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected VaultOpened create(Object[] values) {
            return new VaultOpened(values);
        }

        public static VaultOpened getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VaultOpened getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<VaultOpened> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static VaultOpened parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        /**
         * Returns an OpenMethod constant; MANUAL is the only one declared.
         */
        public OpenMethod getOpenMethod() {
            return (OpenMethod) get(1);
        }

        /**
         * Returns the raw int at index 2, not a PasswordType constant, so callers compare against
         * getNumber() values such as 1 or 2.
         */
        public int getPasswordType() {
            return (Integer) get(2);
        }

        public PasswordInfo getPasswordInfo() {
            return (PasswordInfo) get(3);
        }

        public static final class Builder extends LiteMessage.Builder<VaultOpened, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCommon(Common value) {
                return set(0, value);
            }

            /**
             * Stores the enum constant itself at index 1, matching the cast in getOpenMethod.
             */
            public Builder setOpenMethod(OpenMethod value) {
                return set(1, value);
            }

            public Builder setPasswordType(int value) {
                return set(2, value);
            }

            /**
             * Takes a builder and calls build() on it now, storing the built PasswordInfo at index
             * 3 rather than the builder itself.
             */
            public Builder setPasswordInfo(PasswordInfo.Builder builderForValue) {
                return set(3, builderForValue.build());
            }
        }
    }

    /**
     * Search event: Common at index 0 and the query string at index 1.
     */
    public static final class Search extends LiteMessage {
        private static final Object[] KINDS = {Common.getDefaultInstance(), STRING};

        public static final Parser<Search> PARSER = new AbstractParser<Search>() {
            @Override
            public Search parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Search(input, extensionRegistry);
            }
        };

        private static final Search defaultInstance = new Search(new Object[KINDS.length]);

        private Search(Object[] values) {
            super(KINDS, values);
        }

        private Search(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Search create(Object[] values) {
            return new Search(values);
        }

        public static Search getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Search getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Search> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Search parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        /**
         * Casts index 1 to String, matching the STRING kind there.
         */
        public String getQuery() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<Search, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCommon(Common value) {
                return set(0, value);
            }

            /**
             * Writes index 1, the slot getQuery reads.
             */
            public Builder setQuery(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * The event carries only the Common block; no field names which setting changed, so only the
     * message type tells it apart.
     */
    public static final class SettingChanged extends LiteMessage {
        private static final Object[] KINDS = {Common.getDefaultInstance()};

        public static final Parser<SettingChanged> PARSER = new AbstractParser<SettingChanged>() {
            @Override
            public SettingChanged parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SettingChanged(input, extensionRegistry);
            }
        };

        private static final SettingChanged defaultInstance = new SettingChanged(new Object[KINDS.length]);

        private SettingChanged(Object[] values) {
            super(KINDS, values);
        }

        private SettingChanged(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected SettingChanged create(Object[] values) {
            return new SettingChanged(values);
        }

        public static SettingChanged getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SettingChanged getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<SettingChanged> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static SettingChanged parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<SettingChanged, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Only index 0 exists here, so this is the only setter.
             */
            public Builder setCommon(Common value) {
                return set(0, value);
            }
        }
    }

    /**
     * Saved vault item event. It holds Common at index 0, the data type as INT32 at 1, and three
     * strings: record name at 2, password at 3 and website at 4.
     */
    public static final class VaultItemSaved extends LiteMessage {
        /**
         * Setter and getter indexes follow this order exactly. Inserting a kind before index 4
         * would shift website, password and record name onto the wrong slots.
         */
        private static final Object[] KINDS = {Common.getDefaultInstance(), INT32, STRING, STRING, STRING};

        public static final Parser<VaultItemSaved> PARSER = new AbstractParser<VaultItemSaved>() {
            @Override
            public VaultItemSaved parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new VaultItemSaved(input, extensionRegistry);
            }
        };

        private static final VaultItemSaved defaultInstance = new VaultItemSaved(new Object[KINDS.length]);

        private VaultItemSaved(Object[] values) {
            super(KINDS, values);
        }

        private VaultItemSaved(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected VaultItemSaved create(Object[] values) {
            return new VaultItemSaved(values);
        }

        public static VaultItemSaved getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VaultItemSaved getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<VaultItemSaved> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static VaultItemSaved parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        /**
         * Unboxes the Integer at index 1; no mapping to named types is applied.
         */
        public int getDataType() {
            return (Integer) get(1);
        }

        public String getRecordName() {
            return (String) get(2);
        }

        public String getPassword() {
            return (String) get(3);
        }

        public String getWebsite() {
            return (String) get(4);
        }

        public static final class Builder extends LiteMessage.Builder<VaultItemSaved, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCommon(Common value) {
                return set(0, value);
            }

            /**
             * Writes index 1; any int is accepted.
             */
            public Builder setDataType(int value) {
                return set(1, value);
            }

            public Builder setRecordName(String value) {
                return set(2, value);
            }

            public Builder setPassword(String value) {
                return set(3, value);
            }

            public Builder setWebsite(String value) {
                return set(4, value);
            }
        }
    }

    /**
     * Generic interaction event: Common at index 0, then four strings for category, action, label
     * and detail at indexes 1 to 4.
     */
    public static final class Interaction extends LiteMessage {
        /**
         * All four string slots share one kind, so a wrong index would still cast cleanly and go
         * unnoticed; getter and setter indexes must stay paired.
         */
        private static final Object[] KINDS = {Common.getDefaultInstance(), STRING, STRING, STRING, STRING};

        public static final Parser<Interaction> PARSER = new AbstractParser<Interaction>() {
            @Override
            public Interaction parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Interaction(input, extensionRegistry);
            }
        };

        private static final Interaction defaultInstance = new Interaction(new Object[KINDS.length]);

        private Interaction(Object[] values) {
            super(KINDS, values);
        }

        private Interaction(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Interaction create(Object[] values) {
            return new Interaction(values);
        }

        public static Interaction getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Interaction getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Interaction> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Interaction parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Common getCommon() {
            return (Common) get(0);
        }

        public String getCategory() {
            return (String) get(1);
        }

        public String getAction() {
            return (String) get(2);
        }

        public String getLabel() {
            return (String) get(3);
        }

        public String getDetail() {
            return (String) get(4);
        }

        /**
         * Each setter writes the slot its getter reads, from 1 for category to 4 for detail.
         */
        public static final class Builder extends LiteMessage.Builder<Interaction, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCommon(Common value) {
                return set(0, value);
            }

            public Builder setCategory(String value) {
                return set(1, value);
            }

            public Builder setAction(String value) {
                return set(2, value);
            }

            public Builder setLabel(String value) {
                return set(3, value);
            }

            /**
             * Writes index 4, the last slot of KINDS, read back by getDetail.
             */
            public Builder setDetail(String value) {
                return set(4, value);
            }
        }
    }
}
