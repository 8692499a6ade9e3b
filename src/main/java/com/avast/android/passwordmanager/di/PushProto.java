/*
 * Hand-written lite protobuf messages for push registration and heartbeats, each defined by a
 * KINDS array of field kinds and read by index. A message keeps its values in an Object array.
 * Getters read get(i) and builder setters call set(i, value) with the same index, so a field's
 * position in KINDS, its getter and its setter must stay aligned. Each class holds a static
 * parser, a default instance and a builder seeded from that default. RegistrationRequest and
 * HeartBeatRequest nest the id and key-value messages as repeated fields.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of the push server: registration (with the module ids) and heartbeat confirmation.
 */
public final class PushProto {

    /**
     * Private, so the holder class itself is never instantiated; only the nested types are used.
     */
    private PushProto() {
    }

    /**
     * Protobuf enums are written by the number that getNumber returns; ANDROID is the only
     * platform here, numbered 1.
     */
    public enum Platform implements Internal.EnumLite {
        ANDROID(1);

        private final int value;

        Platform(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * The single push transport, numbered 1 through getNumber in the same way as Platform.
     */
    public enum PushType implements Internal.EnumLite {
        GCM(1);

        private final int value;

        PushType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * Message with a module number at index 0 and an id string at index 1.
     */
    public static final class AvastId extends LiteMessage {
        /**
         * Entry i describes the value read by get(i). Appending a kind with a matching getter and
         * setter keeps the indices of existing fields unchanged.
         */
        private static final Object[] KINDS = {INT32, STRING};

        /**
         * Builds a message straight from a coded stream through the stream constructor; parseFrom
         * goes through this.
         */
        public static final Parser<AvastId> PARSER = new AbstractParser<AvastId>() {
            @Override
            public AvastId parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AvastId(input, extensionRegistry);
            }
        };

        /**
         * Declared after KINDS because it reads KINDS.length during static initialization; placed
         * above it, KINDS would still be null. Its values array starts with every entry null.
         */
        private static final AvastId defaultInstance = new AvastId(new Object[KINDS.length]);

        private AvastId(Object[] values) {
            super(KINDS, values);
        }

        private AvastId(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the shared base create a new instance of this exact type from a values array.
         */
        @Override
        protected AvastId create(Object[] values) {
            return new AvastId(values);
        }

        /**
         * Returns the one shared empty instance, which is also the starting point of every
         * Builder.
         */
        public static AvastId getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AvastId getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<AvastId> getParserForType() {
            return PARSER;
        }

        /**
         * Each call returns a fresh Builder seeded from the default instance.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Reads the stream as one message through PARSER; both I/O errors and malformed data
         * surface as IOException.
         */
        public static AvastId parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the stored value to Integer and unboxes it, so index 0 has to hold an Integer.
         */
        public int getModule() {
            return (Integer) get(0);
        }

        public String getId() {
            return (String) get(1);
        }

        /**
         * Setters return the builder that set gives back, so calls chain, as in
         * setModule(3).setId("x").
         */
        public static final class Builder extends LiteMessage.Builder<AvastId, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setModule(int value) {
                return set(0, value);
            }

            public Builder setId(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * Registration message. Index 0 is the timezone offset, 1 the product id, 2 the platform and 3
     * the push type. Indices 4 to 9 hold the registration id, guid, partner id, installation id,
     * app version and SIM country, and 10 holds the repeated ids.
     */
    public static final class RegistrationRequest extends LiteMessage {
        /**
         * Enum fields are given by their class. rep with the id message's default instance marks
         * index 10 as a repeated field of that type, and calling getDefaultInstance here
         * initializes that class first.
         */
        private static final Object[] KINDS = {INT32, STRING, Platform.class, PushType.class, STRING, STRING, STRING, STRING, STRING, STRING,
                rep(AvastId.getDefaultInstance())};

        public static final Parser<RegistrationRequest> PARSER = new AbstractParser<RegistrationRequest>() {
            @Override
            public RegistrationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RegistrationRequest(input, extensionRegistry);
            }
        };

        /**
         * Same ordering rule as in the id message: KINDS must already be set when this line runs.
         */
        private static final RegistrationRequest defaultInstance = new RegistrationRequest(new Object[KINDS.length]);

        private RegistrationRequest(Object[] values) {
            super(KINDS, values);
        }

        private RegistrationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected RegistrationRequest create(Object[] values) {
            return new RegistrationRequest(values);
        }

        public static RegistrationRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RegistrationRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<RegistrationRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static RegistrationRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public int getTimezoneOffset() {
            return (Integer) get(0);
        }

        public String getProductId() {
            return (String) get(1);
        }

        /**
         * Enum getters cast to the enum type, so index 2 must hold a Platform, which is what
         * setPlatform stores.
         */
        public Platform getPlatform() {
            return (Platform) get(2);
        }

        public PushType getPushType() {
            return (PushType) get(3);
        }

        public String getRegistrationId() {
            return (String) get(4);
        }

        public String getGuid() {
            return (String) get(5);
        }

        public String getPartnerId() {
            return (String) get(6);
        }

        public String getInstallationId() {
            return (String) get(7);
        }

        public String getAppVersion() {
            return (String) get(8);
        }

        public String getSimCountry() {
            return (String) get(9);
        }

        /**
         * Unchecked cast: index 10 is taken to hold a list of id messages, matching its rep kind.
         */
        public java.util.List<AvastId> getAvastIdsList() {
            return (java.util.List<AvastId>) get(10);
        }

        /**
         * Each setter writes the index its getter reads; addAllAvastIds passes the whole iterable
         * to addAll for index 10.
         */
        public static final class Builder extends LiteMessage.Builder<RegistrationRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setTimezoneOffset(int value) {
                return set(0, value);
            }

            public Builder setProductId(String value) {
                return set(1, value);
            }

            public Builder setPlatform(Platform value) {
                return set(2, value);
            }

            public Builder setPushType(PushType value) {
                return set(3, value);
            }

            public Builder setRegistrationId(String value) {
                return set(4, value);
            }

            public Builder setGuid(String value) {
                return set(5, value);
            }

            public Builder setPartnerId(String value) {
                return set(6, value);
            }

            public Builder setInstallationId(String value) {
                return set(7, value);
            }

            public Builder setAppVersion(String value) {
                return set(8, value);
            }

            public Builder setSimCountry(String value) {
                return set(9, value);
            }

            public Builder addAllAvastIds(Iterable<? extends AvastId> values) {
                return addAll(10, values);
            }
        }
    }

    /**
     * Pair of two strings, with the key at index 0 and the value at index 1, used as the entries
     * of a heartbeat request.
     */
    public static final class KeyValue extends LiteMessage {
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<KeyValue> PARSER = new AbstractParser<KeyValue>() {
            @Override
            public KeyValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new KeyValue(input, extensionRegistry);
            }
        };

        private static final KeyValue defaultInstance = new KeyValue(new Object[KINDS.length]);

        private KeyValue(Object[] values) {
            super(KINDS, values);
        }

        private KeyValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected KeyValue create(Object[] values) {
            return new KeyValue(values);
        }

        public static KeyValue getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public KeyValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<KeyValue> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static KeyValue parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getKey() {
            return (String) get(0);
        }

        public String getValue() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<KeyValue, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setKey(String value) {
                return set(0, value);
            }

            public Builder setValue(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * Heartbeat message whose only field, index 0, is a repeated list of key-value entries.
     */
    public static final class HeartBeatRequest extends LiteMessage {
        /**
         * rep with the key-value default instance, which initializes KeyValue before this array is
         * built.
         */
        private static final Object[] KINDS = {rep(KeyValue.getDefaultInstance())};

        public static final Parser<HeartBeatRequest> PARSER = new AbstractParser<HeartBeatRequest>() {
            @Override
            public HeartBeatRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new HeartBeatRequest(input, extensionRegistry);
            }
        };

        private static final HeartBeatRequest defaultInstance = new HeartBeatRequest(new Object[KINDS.length]);

        private HeartBeatRequest(Object[] values) {
            super(KINDS, values);
        }

        private HeartBeatRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected HeartBeatRequest create(Object[] values) {
            return new HeartBeatRequest(values);
        }

        public static HeartBeatRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HeartBeatRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<HeartBeatRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static HeartBeatRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Unchecked cast of index 0 to the entry list, matching its rep kind.
         */
        public java.util.List<KeyValue> getValuesList() {
            return (java.util.List<KeyValue>) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<HeartBeatRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * The only setter declared on this builder; it hands the iterable to addAll for index
             * 0.
             */
            public Builder addAllValues(Iterable<? extends KeyValue> values) {
                return addAll(0, values);
            }
        }
    }
}
