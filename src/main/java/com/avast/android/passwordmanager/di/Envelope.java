/*
 * Defines the Header, Request and Response lite protobuf messages on top of LiteMessage. Each
 * message is described by a KINDS array, whose indices are the field slots that get, set and add
 * use. Each message has a shared default instance with every slot empty, a PARSER that builds
 * instances straight from a CodedInputStream, and a Builder that starts from that default
 * instance. Request and Response both reuse Header as the element type of their repeated header
 * field.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Envelope around every ID/device API call: a request carries the payload, the protocol version
 * and the HTTP headers; a response carries a status, headers and the payload.
 */
public final class Envelope {

    private Envelope() {
    }

    /**
     * Protocol version enum whose getNumber gives the wire value. V0, with number 0, is its only
     * constant.
     */
    public enum Version implements Internal.EnumLite {
        V0(0);

        private final int value;

        Version(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public static final class Header extends LiteMessage {
        /**
         * Slot 0 is the name and slot 1 the value, both strings. The getters and builder setters
         * below use these same indices.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<Header> PARSER = new AbstractParser<Header>() {
            @Override
            public Header parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Parsing is handed to the LiteMessage constructor, which reads the fields
                // according to KINDS.
                return new Header(input, extensionRegistry);
            }
        };

        /**
         * An array of KINDS.length nulls, so no field is set.
         */
        private static final Header defaultInstance = new Header(new Object[KINDS.length]);

        private Header(Object[] values) {
            super(KINDS, values);
        }

        private Header(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory through which the LiteMessage base makes a Header of this exact type from a slot
         * array.
         */
        @Override
        protected Header create(Object[] values) {
            return new Header(values);
        }

        public static Header getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Header getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Header> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Same as newBuilder: every call returns a new builder.
         */
        public static Builder builder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Header parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getName() {
            return (String) get(0);
        }

        public String getValue() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<Header, Builder> {
            /**
             * Starts from the shared default instance, so fields that are never set keep its
             * values.
             */
            private Builder() {
                super(defaultInstance);
            }

            public Builder setName(String value) {
                return set(0, value);
            }

            /**
             * Alias of setName; both write slot 0.
             */
            public Builder name(String value) {
                return set(0, value);
            }

            public Builder setValue(String value) {
                return set(1, value);
            }

            /**
             * Alias of setValue; both write slot 1.
             */
            public Builder value(String value) {
                return set(1, value);
            }
        }
    }

    public static final class Request extends LiteMessage {
        /**
         * Slot 0 holds the payload bytes, slot 1 the Version enum, and slot 2 a repeated Header
         * list whose element type comes from Header's default instance.
         */
        private static final Object[] KINDS = {BYTES, Version.class, rep(Header.getDefaultInstance())};

        public static final Parser<Request> PARSER = new AbstractParser<Request>() {
            @Override
            public Request parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Request(input, extensionRegistry);
            }
        };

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

        public static Builder builder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Request parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public ByteString getPayload() {
            return (ByteString) get(0);
        }

        public Version getVersion() {
            return (Version) get(1);
        }

        public java.util.List<Header> getHeadersList() {
            // Unchecked cast of slot 2 to the list of headers.
            return (java.util.List<Header>) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<Request, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setPayload(ByteString value) {
                return set(0, value);
            }

            public Builder payload(ByteString value) {
                return set(0, value);
            }

            public Builder setVersion(Version value) {
                return set(1, value);
            }

            public Builder version(Version value) {
                return set(1, value);
            }

            public Builder headers(java.util.List<Header> value) {
                // Replaces the list rather than appending to it: slot 2 is reset to empty before
                // the given headers are added, so calling headers twice keeps only the second
                // list.
                return clearHeaders().addAll(2, value);
            }

            public Builder setHeaders(java.util.List<Header> values) {
                // Same replace behaviour as headers.
                return clearHeaders().addAll(2, values);
            }

            private Builder clearHeaders() {
                return set(2, java.util.Collections.emptyList());
            }

            public Builder addHeaders(Header value) {
                // Appends one header to slot 2 and keeps the headers added before it.
                return add(2, value);
            }
        }
    }

    public static final class Response extends LiteMessage {
        /**
         * Slot 0 holds the int status, slot 1 the repeated headers, and slot 2 the payload bytes.
         * This order differs from Request, where the payload is slot 0 and the headers are slot 2.
         */
        private static final Object[] KINDS = {INT32, rep(Header.getDefaultInstance()), BYTES};

        public static final Parser<Response> PARSER = new AbstractParser<Response>() {
            @Override
            public Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Response(input, extensionRegistry);
            }
        };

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

        public static Response parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public int getStatus() {
            // Unboxes the Integer held in slot 0.
            return (Integer) get(0);
        }

        /**
         * getHeaders and getHeadersList both return the same slot 1 list.
         */
        public java.util.List<Header> getHeaders() {
            return (java.util.List<Header>) get(1);
        }

        public java.util.List<Header> getHeadersList() {
            return (java.util.List<Header>) get(1);
        }

        public ByteString getPayload() {
            return (ByteString) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<Response, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setStatus(int value) {
                return set(0, value);
            }

            /**
             * The Response builder can only add headers; it has no method to replace or clear
             * them.
             */
            public Builder addHeaders(Header value) {
                return add(1, value);
            }

            public Builder setPayload(ByteString value) {
                return set(2, value);
            }
        }
    }
}
