/*
 * Declares the two messages of the activation exchange. The request carries an activation id, the
 * device model and the device's public key bytes; the response carries the server key and the
 * server signature as bytes. Both follow the LiteMessage pattern: a KINDS array gives each slot's
 * kind and the accessors read and write by slot index. The parser decodes through the stream
 * constructor, and the Builder starts from the shared default instance.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * AirBond activation: the device's public key out, the server's key and signature back.
 */
public final class ActivationProto {

    private ActivationProto() {
    }

    public static final class PrepareActivationRequest extends LiteMessage {
        /**
         * Slot 0 is the activation id, slot 1 the device model (both strings) and slot 2 the
         * public key bytes; accessor indices must follow this order.
         */
        private static final Object[] KINDS = {STRING, STRING, BYTES};

        /**
         * Decodes without a completeness check; the parseFrom methods of protobuf's AbstractParser
         * add that check.
         */
        public static final Parser<PrepareActivationRequest> PARSER = new AbstractParser<PrepareActivationRequest>() {
            @Override
            public PrepareActivationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PrepareActivationRequest(input, extensionRegistry);
            }
        };

        /**
         * Must follow KINDS in the source because static fields initialize top to bottom and this
         * line reads KINDS.length; all three slots start null.
         */
        private static final PrepareActivationRequest defaultInstance = new PrepareActivationRequest(new Object[KINDS.length]);

        private PrepareActivationRequest(Object[] values) {
            super(KINDS, values);
        }

        private PrepareActivationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected PrepareActivationRequest create(Object[] values) {
            return new PrepareActivationRequest(values);
        }

        public static PrepareActivationRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PrepareActivationRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PrepareActivationRequest> getParserForType() {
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
         * Reads the stream as a single message; stream and decoding failures both arrive as
         * IOException.
         */
        public static PrepareActivationRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getActivationId() {
            return (String) get(0);
        }

        public String getDeviceModel() {
            return (String) get(1);
        }

        public ByteString getPublicKey() {
            // A BYTES slot comes back as a ByteString, so the key is not a String here.
            return (ByteString) get(2);
        }

        /**
         * Starts from the default instance; slots left unset keep its values.
         */
        public static final class Builder extends LiteMessage.Builder<PrepareActivationRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setActivationId(String value) {
                return set(0, value);
            }

            public Builder setDeviceModel(String value) {
                return set(1, value);
            }

            public Builder setPublicKey(ByteString value) {
                return set(2, value);
            }
        }
    }

    public static final class PrepareActivationResponse extends LiteMessage {
        /**
         * Two byte slots: 0 server key, 1 server signature.
         */
        private static final Object[] KINDS = {BYTES, BYTES};

        public static final Parser<PrepareActivationResponse> PARSER = new AbstractParser<PrepareActivationResponse>() {
            @Override
            public PrepareActivationResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PrepareActivationResponse(input, extensionRegistry);
            }
        };

        /**
         * Two null slots, declared after KINDS for the same initialization order reason as the
         * request.
         */
        private static final PrepareActivationResponse defaultInstance = new PrepareActivationResponse(new Object[KINDS.length]);

        private PrepareActivationResponse(Object[] values) {
            super(KINDS, values);
        }

        private PrepareActivationResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected PrepareActivationResponse create(Object[] values) {
            return new PrepareActivationResponse(values);
        }

        public static PrepareActivationResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PrepareActivationResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PrepareActivationResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static PrepareActivationResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public ByteString getServerKey() {
            // Cast matches the BYTES kind at KINDS[0].
            return (ByteString) get(0);
        }

        public ByteString getServerSignature() {
            return (ByteString) get(1);
        }

        /**
         * Setter indices mirror the getters: 0 server key, 1 server signature.
         */
        public static final class Builder extends LiteMessage.Builder<PrepareActivationResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setServerKey(ByteString value) {
                return set(0, value);
            }

            public Builder setServerSignature(ByteString value) {
                return set(1, value);
            }
        }
    }
}
