/*
 * Defines the wire messages of the auth server exchange: registering a client id and asking for
 * the next key. Each message is a LiteMessage subclass. A KINDS array names the kind of each field
 * slot, and one shared default instance has every slot null. A parser decodes through the stream
 * constructor, and a Builder starts from the default instance and fills slots by index.
 * AppIdentity is embedded in both RegisterRequest and NextKeyRequest, and RegisterRequest also
 * embeds Proof, so those messages use the embedded type's default instance as the kind of that
 * slot.
 */
package com.avast.android.passwordmanager.common;

import com.avast.android.passwordmanager.di.LiteMessage;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of the auth server: client-id registration and next-key requests.
 */
public final class Protocol {

    /**
     * Only a namespace for the message classes; it is never instantiated.
     */
    private Protocol() {
    }

    /**
     * Names the calling app by package name and version name, and is embedded as a slot of
     * RegisterRequest and NextKeyRequest.
     */
    public static final class AppIdentity extends LiteMessage {
        /**
         * Slot order is the contract here: the getters and Builder setters address fields by
         * position in this array, so 0 is the package name and 1 the version name. Reordering or
         * inserting entries means renumbering every accessor below.
         */
        private static final Object[] KINDS = {STRING, STRING};

        /**
         * parsePartialFrom only decodes and does not check that the message is complete;
         * protobuf's AbstractParser parseFrom methods wrap it and add that check.
         */
        public static final Parser<AppIdentity> PARSER = new AbstractParser<AppIdentity>() {
            @Override
            public AppIdentity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AppIdentity(input, extensionRegistry);
            }
        };

        /**
         * Must stay below KINDS because static fields initialize in textual order and this line
         * reads KINDS.length; new Object[2] gives two null slots.
         */
        private static final AppIdentity defaultInstance = new AppIdentity(new Object[KINDS.length]);

        /**
         * Wraps an already filled slot array; used for the default instance and by create.
         */
        private AppIdentity(Object[] values) {
            super(KINDS, values);
        }

        /**
         * Fills the slots by reading the stream against KINDS; malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        private AppIdentity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Returns the concrete subtype for a slot array, so code building from slots gets an
         * AppIdentity rather than a bare LiteMessage.
         */
        @Override
        protected AppIdentity create(Object[] values) {
            return new AppIdentity(values);
        }

        public static AppIdentity getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AppIdentity getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<AppIdentity> getParserForType() {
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
         * Reads the stream as one message; IOException covers both stream failures and malformed
         * data.
         */
        public static AppIdentity parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getPackageName() {
            // The String cast matches the STRING kind at KINDS[0]; changing the kind means
            // changing this cast too.
            return (String) get(0);
        }

        public String getVersionName() {
            return (String) get(1);
        }

        /**
         * Starts from the shared default instance, so any slot not set keeps that instance's
         * value; each setter returns the builder for chaining.
         */
        public static final class Builder extends LiteMessage.Builder<AppIdentity, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setPackageName(String value) {
                return set(0, value);
            }

            public Builder setVersionName(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * Registration request: cigt bytes in slot 0, the embedded AppIdentity in slot 1 and the
     * embedded Proof in slot 2.
     */
    public static final class RegisterRequest extends LiteMessage {
        /**
         * Embedded-message slots use the nested type's default instance as their kind. Reading
         * Proof.getDefaultInstance here runs Proof's static initialization first, so its
         * defaultInstance exists before this array is built.
         */
        private static final Object[] KINDS = {BYTES, AppIdentity.getDefaultInstance(), Proof.getDefaultInstance()};

        public static final Parser<RegisterRequest> PARSER = new AbstractParser<RegisterRequest>() {
            @Override
            public RegisterRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RegisterRequest(input, extensionRegistry);
            }
        };

        /**
         * Three null slots, one per entry in KINDS; it must follow KINDS in the source for the
         * same initialization-order reason as in AppIdentity.
         */
        private static final RegisterRequest defaultInstance = new RegisterRequest(new Object[KINDS.length]);

        private RegisterRequest(Object[] values) {
            super(KINDS, values);
        }

        private RegisterRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected RegisterRequest create(Object[] values) {
            return new RegisterRequest(values);
        }

        public static RegisterRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RegisterRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<RegisterRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static RegisterRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Here cigt is slot 0; Proof keeps its own cigt at slot 1, so the two are separate fields
         * that happen to share a name.
         */
        public ByteString getCigt() {
            return (ByteString) get(0);
        }

        public AppIdentity getAppIdentity() {
            // The cast relies on slot 1 holding an AppIdentity, as its KINDS entry declares.
            return (AppIdentity) get(1);
        }

        public Proof getProof() {
            return (Proof) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<RegisterRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCigt(ByteString value) {
                return set(0, value);
            }

            public Builder setAppIdentity(AppIdentity value) {
                return set(1, value);
            }

            public Builder setProof(Proof value) {
                return set(2, value);
            }

            /**
             * Convenience overload: it calls build() on the passed builder at this moment and
             * stores the resulting Proof in slot 2.
             */
            public Builder setProof(Proof.Builder builderForValue) {
                return set(2, builderForValue.build());
            }
        }

        /**
         * Nested in RegisterRequest: a client id string in slot 0 and cigt bytes in slot 1.
         */
        public static final class Proof extends LiteMessage {
            private static final Object[] KINDS = {STRING, BYTES};

            public static final Parser<Proof> PARSER = new AbstractParser<Proof>() {
                @Override
                public Proof parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Proof(input, extensionRegistry);
                }
            };

            /**
             * Two null slots, matching KINDS.length of 2.
             */
            private static final Proof defaultInstance = new Proof(new Object[KINDS.length]);

            private Proof(Object[] values) {
                super(KINDS, values);
            }

            private Proof(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                super(KINDS, input, extensionRegistry);
            }

            @Override
            protected Proof create(Object[] values) {
                return new Proof(values);
            }

            public static Proof getDefaultInstance() {
                return defaultInstance;
            }

            @Override
            public Proof getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Parser<Proof> getParserForType() {
                return PARSER;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Proof parseFrom(InputStream data) throws IOException {
                return PARSER.parseFrom(data);
            }

            /**
             * STRING slot 0 read back as a String.
             */
            public String getClientId() {
                return (String) get(0);
            }

            public ByteString getCigt() {
                return (ByteString) get(1);
            }

            /**
             * Built values reach RegisterRequest through either setProof overload.
             */
            public static final class Builder extends LiteMessage.Builder<Proof, Builder> {
                private Builder() {
                    super(defaultInstance);
                }

                public Builder setClientId(String value) {
                    return set(0, value);
                }

                public Builder setCigt(ByteString value) {
                    return set(1, value);
                }
            }
        }
    }

    /**
     * Reply to registration. Slot 0 is the client id, slots 1 and 2 are the key id and key bytes,
     * and slots 3 and 4 are the version and expiration as int64.
     */
    public static final class RegisterResponse extends LiteMessage {
        /**
         * Five slots: 0 client id, 1 key id, 2 key, 3 version, 4 expiration; the getters and
         * setters below index into exactly this order.
         */
        private static final Object[] KINDS = {STRING, BYTES, BYTES, INT64, INT64};

        public static final Parser<RegisterResponse> PARSER = new AbstractParser<RegisterResponse>() {
            @Override
            public RegisterResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RegisterResponse(input, extensionRegistry);
            }
        };

        /**
         * Five null slots, one per KINDS entry.
         */
        private static final RegisterResponse defaultInstance = new RegisterResponse(new Object[KINDS.length]);

        private RegisterResponse(Object[] values) {
            super(KINDS, values);
        }

        private RegisterResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected RegisterResponse create(Object[] values) {
            return new RegisterResponse(values);
        }

        public static RegisterResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RegisterResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<RegisterResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static RegisterResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getClientId() {
            return (String) get(0);
        }

        public ByteString getKeyId() {
            return (ByteString) get(1);
        }

        public ByteString getKey() {
            return (ByteString) get(2);
        }

        public long getVersion() {
            // The INT64 slot holds a boxed Long, which this cast unboxes to the primitive long.
            return (Long) get(3);
        }

        public long getExpiration() {
            return (Long) get(4);
        }

        public static final class Builder extends LiteMessage.Builder<RegisterResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setClientId(String value) {
                return set(0, value);
            }

            public Builder setKeyId(ByteString value) {
                return set(1, value);
            }

            public Builder setKey(ByteString value) {
                return set(2, value);
            }

            public Builder setVersion(long value) {
                // The long is autoboxed to Long on storage, matching the cast in getVersion.
                return set(3, value);
            }

            public Builder setExpiration(long value) {
                return set(4, value);
            }
        }
    }

    /**
     * Next-key request: cigt bytes, the client id, a version and the embedded AppIdentity.
     */
    public static final class NextKeyRequest extends LiteMessage {
        /**
         * AppIdentity sits last here, at slot 3, while RegisterRequest keeps it at slot 1. The
         * accessors must follow this array, not the other message's order.
         */
        private static final Object[] KINDS = {BYTES, STRING, INT64, AppIdentity.getDefaultInstance()};

        public static final Parser<NextKeyRequest> PARSER = new AbstractParser<NextKeyRequest>() {
            @Override
            public NextKeyRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new NextKeyRequest(input, extensionRegistry);
            }
        };

        /**
         * Four null slots; AppIdentity's class is already initialized by the KINDS line above.
         */
        private static final NextKeyRequest defaultInstance = new NextKeyRequest(new Object[KINDS.length]);

        private NextKeyRequest(Object[] values) {
            super(KINDS, values);
        }

        private NextKeyRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected NextKeyRequest create(Object[] values) {
            return new NextKeyRequest(values);
        }

        public static NextKeyRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public NextKeyRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<NextKeyRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static NextKeyRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public ByteString getCigt() {
            return (ByteString) get(0);
        }

        public String getClientId() {
            return (String) get(1);
        }

        public long getVersion() {
            // INT64 slot 2 read as a boxed Long and unboxed.
            return (Long) get(2);
        }

        public AppIdentity getAppIdentity() {
            return (AppIdentity) get(3);
        }

        public static final class Builder extends LiteMessage.Builder<NextKeyRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setCigt(ByteString value) {
                return set(0, value);
            }

            public Builder setClientId(String value) {
                return set(1, value);
            }

            public Builder setVersion(long value) {
                return set(2, value);
            }

            /**
             * Only a built AppIdentity is accepted; unlike RegisterRequest.setProof there is no
             * overload taking a builder.
             */
            public Builder setAppIdentity(AppIdentity value) {
                return set(3, value);
            }
        }
    }

    /**
     * Same key fields as RegisterResponse without the client id, so every index is one lower: key
     * id 0, key 1, version 2, expiration 3.
     */
    public static final class NextKeyResponse extends LiteMessage {
        /**
         * Two BYTES slots then two INT64 slots; the getter casts below are ByteString, ByteString,
         * Long and Long in that order.
         */
        private static final Object[] KINDS = {BYTES, BYTES, INT64, INT64};

        public static final Parser<NextKeyResponse> PARSER = new AbstractParser<NextKeyResponse>() {
            @Override
            public NextKeyResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new NextKeyResponse(input, extensionRegistry);
            }
        };

        /**
         * Four null slots, matching KINDS.length.
         */
        private static final NextKeyResponse defaultInstance = new NextKeyResponse(new Object[KINDS.length]);

        private NextKeyResponse(Object[] values) {
            super(KINDS, values);
        }

        private NextKeyResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected NextKeyResponse create(Object[] values) {
            return new NextKeyResponse(values);
        }

        public static NextKeyResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public NextKeyResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<NextKeyResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static NextKeyResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public ByteString getKeyId() {
            return (ByteString) get(0);
        }

        public ByteString getKey() {
            return (ByteString) get(1);
        }

        public long getVersion() {
            return (Long) get(2);
        }

        public long getExpiration() {
            return (Long) get(3);
        }

        /**
         * Setters write to the same indices the getters read, so a built response reads back what
         * was set.
         */
        public static final class Builder extends LiteMessage.Builder<NextKeyResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setKeyId(ByteString value) {
                return set(0, value);
            }

            public Builder setKey(ByteString value) {
                return set(1, value);
            }

            public Builder setVersion(long value) {
                return set(2, value);
            }

            public Builder setExpiration(long value) {
                return set(3, value);
            }
        }
    }
}
