/*
 * Defines the partner-id messages on the LiteMessage base: a Request with four slots (device id,
 * first install time, package name, partner id) and a Response with one partner-id slot. Getters
 * read slots by their KINDS index and Builder setters write the same index, so reordering KINDS
 * without the accessors would swap fields. Each type parses through its PARSER and builds from an
 * all-null default instance sized to KINDS.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Partner-id backup: the device's request, the stored partner id back.
 */
public final class PartnerIdMessages {

    private PartnerIdMessages() {
    }

    public static final class Request extends LiteMessage {
        /**
         * Indexes: 0 device id, 1 first install time as a 64-bit integer, 2 package name, 3
         * partner id; the accessors below follow this order.
         */
        private static final Object[] KINDS = {STRING, INT64, STRING, STRING};

        public static final Parser<Request> PARSER = new AbstractParser<Request>() {
            @Override
            public Request parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Request(input, extensionRegistry);
            }
        };

        /**
         * Must follow KINDS, since static fields initialize in textual order and this line reads
         * KINDS.length.
         */
        private static final Request defaultInstance = new Request(new Object[KINDS.length]);

        private Request(Object[] values) {
            super(KINDS, values);
        }

        private Request(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Request create(Object[] values) {
            return new Request(values);
        }

        public static Request getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Request getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Request> getParserForType() {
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
         * Throws IOException on read errors or invalid bytes, since InvalidProtocolBufferException
         * is an IOException.
         */
        public static Request parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getDeviceId() {
            return (String) get(0);
        }

        /**
         * Unboxes slot 1, so if get(1) returns null this throws NullPointerException; Request has
         * no has-method to check first.
         */
        public long getFirstInstallTime() {
            return (Long) get(1);
        }

        public String getPackageName() {
            return (String) get(2);
        }

        public String getPartnerId() {
            return (String) get(3);
        }

        public static final class Builder extends LiteMessage.Builder<Request, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setDeviceId(String value) {
                return set(0, value);
            }

            /**
             * Boxes the long into slot 1, the INT64 position in KINDS.
             */
            public Builder setFirstInstallTime(long value) {
                return set(1, value);
            }

            public Builder setPackageName(String value) {
                return set(2, value);
            }

            public Builder setPartnerId(String value) {
                return set(3, value);
            }
        }
    }

    public static final class Response extends LiteMessage {
        /**
         * One STRING slot, read back by getPartnerId at index 0.
         */
        private static final Object[] KINDS = {STRING};

        public static final Parser<Response> PARSER = new AbstractParser<Response>() {
            @Override
            public Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Response(input, extensionRegistry);
            }
        };

        /**
         * Declared after KINDS for the same textual-order reason, giving a one-slot all-null
         * array.
         */
        private static final Response defaultInstance = new Response(new Object[KINDS.length]);

        private Response(Object[] values) {
            super(KINDS, values);
        }

        private Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Response create(Object[] values) {
            return new Response(values);
        }

        public static Response getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Response getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Response> getParserForType() {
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
         * Throws IOException on read errors or invalid bytes, since InvalidProtocolBufferException
         * is an IOException.
         */
        public static Response parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getPartnerId() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<Response, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes slot 0, the only slot in KINDS.
             */
            public Builder setPartnerId(String value) {
                return set(0, value);
            }
        }
    }
}
