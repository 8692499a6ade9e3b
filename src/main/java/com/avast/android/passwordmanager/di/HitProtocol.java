/*
 * Defines two LiteMessage-based protobuf messages and a holder type. HitResult has one string
 * field, responseType, as field 1, and HitRequest has one field, result, holding a nested
 * HitResult as field 1. Each message pairs a static KINDS table with a PARSER, a default instance
 * and a Builder whose setter writes index 0. Messages are made through newBuilder(), a setter and
 * build(), or read through parseFrom, which goes through PARSER into LiteMessage's parse
 * constructor.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * A feedback upload hit: the request and its result.
 */
public final class HitProtocol {

    /**
     * Not instantiable; it serves only as a namespace for the nested types.
     */
    private HitProtocol() {
    }

    public static final class HitResult extends LiteMessage {
        /**
         * A single STRING entry, so field 1 is a length-delimited string.
         */
        private static final Object[] KINDS = {STRING};

        public static final Parser<HitResult> PARSER = new AbstractParser<HitResult>() {
            @Override
            public HitResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // All the field reading happens in LiteMessage's parse constructor.
                return new HitResult(input, extensionRegistry);
            }
        };

        /**
         * All values are null, so every getter returns its type's default.
         */
        private static final HitResult defaultInstance = new HitResult(new Object[KINDS.length]);

        private HitResult(Object[] values) {
            super(KINDS, values);
        }

        private HitResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Called by Builder.buildPartial with the frozen copy of the builder's values.
         */
        @Override
        protected HitResult create(Object[] values) {
            return new HitResult(values);
        }

        public static HitResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HitResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<HitResult> getParserForType() {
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
         * Reads one whole HitResult from the stream through PARSER; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static HitResult parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getResponseType() {
            // Index 0 is field 1; when unset this gives an empty string rather than null.
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<HitResult, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setResponseType(String value) {
                // A null value throws NullPointerException from LiteMessage.Builder.set.
                return set(0, value);
            }
        }
    }

    public static final class HitRequest extends LiteMessage {
        /**
         * Using a default instance as the kind marks field 1 as a nested message, read with
         * HitResult.PARSER; calling getDefaultInstance also forces HitResult's static setup to
         * finish first.
         */
        private static final Object[] KINDS = {HitResult.getDefaultInstance()};

        public static final Parser<HitRequest> PARSER = new AbstractParser<HitRequest>() {
            @Override
            public HitRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new HitRequest(input, extensionRegistry);
            }
        };

        private static final HitRequest defaultInstance = new HitRequest(new Object[KINDS.length]);

        private HitRequest(Object[] values) {
            super(KINDS, values);
        }

        private HitRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected HitRequest create(Object[] values) {
            return new HitRequest(values);
        }

        public static HitRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HitRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<HitRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static HitRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public HitResult getResult() {
            // When unset this gives HitResult's default instance rather than null.
            return (HitResult) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<HitRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setResult(HitResult value) {
                // Replaces any earlier result; Builder.mergeFrom replaces it the same way.
                return set(0, value);
            }
        }
    }

    /**
     * Non-instantiable holder for the HitListener type.
     */
    public static final class HitOptions {

        private HitOptions() {
        }

        /** Told of a hit's progress by a stream provider. */
        public interface HitListener {
        }
    }
}
