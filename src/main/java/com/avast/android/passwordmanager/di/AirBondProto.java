/*
 * Declares the two messages that create an AirBond. The request carries six string fields: the
 * device model, sid, aba, the package name, shkN and shkR. The response returns a registration id
 * and a key, both strings. Each message keeps its fields in slots typed by a KINDS array, decodes
 * through a parser built on the stream constructor, and is built through a Builder that starts
 * from the shared default instance.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * AirBond creation: the encrypted slot keys out, the registration id and key back.
 */
public final class AirBondProto {

    private AirBondProto() {
    }

    public static final class CreateAirBondRequest extends LiteMessage {
        /**
         * Six STRING slots in order: 0 device model, 1 sid, 2 aba, 3 package name, 4 shkN, 5 shkR.
         * Because every kind is the same, swapping two indices would pass every cast and silently
         * move data between fields.
         */
        private static final Object[] KINDS = {STRING, STRING, STRING, STRING, STRING, STRING};

        public static final Parser<CreateAirBondRequest> PARSER = new AbstractParser<CreateAirBondRequest>() {
            @Override
            public CreateAirBondRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateAirBondRequest(input, extensionRegistry);
            }
        };

        /**
         * Six null slots; declared after KINDS since this line reads KINDS.length during static
         * initialization.
         */
        private static final CreateAirBondRequest defaultInstance = new CreateAirBondRequest(new Object[KINDS.length]);

        private CreateAirBondRequest(Object[] values) {
            super(KINDS, values);
        }

        private CreateAirBondRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Gives slot-array construction the concrete CreateAirBondRequest type.
         */
        @Override
        protected CreateAirBondRequest create(Object[] values) {
            return new CreateAirBondRequest(values);
        }

        public static CreateAirBondRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CreateAirBondRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CreateAirBondRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static CreateAirBondRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getDeviceModel() {
            return (String) get(0);
        }

        public String getSid() {
            return (String) get(1);
        }

        public String getAba() {
            return (String) get(2);
        }

        public String getPackageName() {
            return (String) get(3);
        }

        public String getShkN() {
            // Slot 4 of the six; the setter at the same index is setShkN.
            return (String) get(4);
        }

        public String getShkR() {
            return (String) get(5);
        }

        /**
         * Each setter returns the builder, so all six fields can be chained before build.
         */
        public static final class Builder extends LiteMessage.Builder<CreateAirBondRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setDeviceModel(String value) {
                return set(0, value);
            }

            public Builder setSid(String value) {
                return set(1, value);
            }

            public Builder setAba(String value) {
                return set(2, value);
            }

            public Builder setPackageName(String value) {
                return set(3, value);
            }

            public Builder setShkN(String value) {
                return set(4, value);
            }

            public Builder setShkR(String value) {
                return set(5, value);
            }
        }
    }

    public static final class CreateAirBondResponse extends LiteMessage {
        /**
         * Two strings: 0 registration id, 1 key. The key is a string here, while the key fields of
         * the auth messages are bytes.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<CreateAirBondResponse> PARSER = new AbstractParser<CreateAirBondResponse>() {
            @Override
            public CreateAirBondResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateAirBondResponse(input, extensionRegistry);
            }
        };

        /**
         * Two null slots, matching KINDS.length.
         */
        private static final CreateAirBondResponse defaultInstance = new CreateAirBondResponse(new Object[KINDS.length]);

        private CreateAirBondResponse(Object[] values) {
            super(KINDS, values);
        }

        private CreateAirBondResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected CreateAirBondResponse create(Object[] values) {
            return new CreateAirBondResponse(values);
        }

        public static CreateAirBondResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CreateAirBondResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CreateAirBondResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static CreateAirBondResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getRegistrationId() {
            return (String) get(0);
        }

        public String getKey() {
            // Read as a String, not a ByteString, because slot 1 is declared STRING.
            return (String) get(1);
        }

        /**
         * Setters write slots 0 and 1, the same indices the getters read.
         */
        public static final class Builder extends LiteMessage.Builder<CreateAirBondResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setRegistrationId(String value) {
                return set(0, value);
            }

            public Builder setKey(String value) {
                return set(1, value);
            }
        }
    }
}
