/*
 * Defines a push message as four nested LiteMessage types: PushMessage holds one Payload, Payload
 * holds one Data, Data holds a repeated list of Field, and each Field is a key plus typed value
 * slots. Every type declares its layout as a KINDS array whose positions are the indexes its
 * getters read with get(i) and its Builder writes with set(i, ...), so the two must stay aligned.
 * Each type parses from a CodedInputStream through its PARSER and starts builders from an all-null
 * default instance. Each outer type reads the inner type's default instance during its own static
 * setup.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * A push message: its payload data is a list of typed key/value fields.
 */
public final class MessagingProto {

    private MessagingProto() {
    }

    public static final class Field extends LiteMessage {
        /**
         * Slot layout by index: 0 key and 1 string value as bytes, 2 int, 3 long, 4 boolean, 5 the
         * byte value held as a 32-bit int. It must come before defaultInstance, because static
         * fields initialize in textual order and the default instance reads KINDS.length.
         */
        private static final Object[] KINDS = {BYTES, BYTES, INT32, INT64, BOOL, INT32};

        /**
         * Each parse builds a fresh Field straight from the stream through the private stream
         * constructor; parseFrom below goes through this parser.
         */
        public static final Parser<Field> PARSER = new AbstractParser<Field>() {
            @Override
            public Field parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Field(input, extensionRegistry);
            }
        };

        /**
         * Shared empty instance: an all-null values array sized to KINDS, which every new Builder
         * starts from.
         */
        private static final Field defaultInstance = new Field(new Object[KINDS.length]);

        private Field(Object[] values) {
            super(KINDS, values);
        }

        private Field(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the shared base produce a Field, not a bare LiteMessage, from a values array.
         */
        @Override
        protected Field create(Object[] values) {
            return new Field(values);
        }

        public static Field getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Field getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Field> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Field parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Slot 0 has no has-method here; getKey returns whatever slot 0 holds, cast to ByteString.
         */
        public ByteString getKey() {
            return (ByteString) get(0);
        }

        public ByteString getStringValue() {
            return (ByteString) get(1);
        }

        public boolean hasStringValue() {
            return has(1);
        }

        /**
         * The cast unboxes, so if get(2) returns null the unboxing throws NullPointerException;
         * hasIntValue is the check to make first.
         */
        public int getIntValue() {
            return (Integer) get(2);
        }

        public boolean hasIntValue() {
            return has(2);
        }

        public long getLongValue() {
            return (Long) get(3);
        }

        public boolean hasLongValue() {
            return has(3);
        }

        public boolean getBooleanValue() {
            return (Boolean) get(4);
        }

        public boolean hasBooleanValue() {
            return has(4);
        }

        /**
         * The byte value travels in an INT32 slot, so it comes back as a full int with no
         * narrowing to the byte range.
         */
        public int getByteValue() {
            return (Integer) get(5);
        }

        public boolean hasByteValue() {
            return has(5);
        }

        /**
         * Reachable only through newBuilder; each setter writes the slot whose index matches KINDS
         * and returns the builder for chaining.
         */
        public static final class Builder extends LiteMessage.Builder<Field, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setKey(ByteString value) {
                return set(0, value);
            }

            public Builder setStringValue(ByteString value) {
                return set(1, value);
            }

            public Builder setIntValue(int value) {
                return set(2, value);
            }

            public Builder setLongValue(long value) {
                return set(3, value);
            }

            public Builder setBooleanValue(boolean value) {
                return set(4, value);
            }

            public Builder setByteValue(int value) {
                return set(5, value);
            }
        }
    }

    public static final class Data extends LiteMessage {
        /**
         * One repeated slot of Field messages; calling Field.getDefaultInstance() here makes
         * Field's static setup finish before Data's.
         */
        private static final Object[] KINDS = {rep(Field.getDefaultInstance())};

        public static final Parser<Data> PARSER = new AbstractParser<Data>() {
            @Override
            public Data parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };

        private static final Data defaultInstance = new Data(new Object[KINDS.length]);

        private Data(Object[] values) {
            super(KINDS, values);
        }

        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Data create(Object[] values) {
            return new Data(values);
        }

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Data parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * The list comes from slot 0 through an unchecked cast, so its element type holds only as
         * far as what add(0, ...) and parsing put there.
         */
        public java.util.List<Field> getFieldsList() {
            return (java.util.List<Field>) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<Data, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Adds one Field to repeated slot 0 through add rather than set.
             */
            public Builder addFields(Field value) {
                return add(0, value);
            }
        }
    }

    public static final class Payload extends LiteMessage {
        /**
         * A single nested Data slot, so Payload's static setup first completes Data's, which in
         * turn completes Field's.
         */
        private static final Object[] KINDS = {Data.getDefaultInstance()};

        public static final Parser<Payload> PARSER = new AbstractParser<Payload>() {
            @Override
            public Payload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Payload(input, extensionRegistry);
            }
        };

        private static final Payload defaultInstance = new Payload(new Object[KINDS.length]);

        private Payload(Object[] values) {
            super(KINDS, values);
        }

        private Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Payload create(Object[] values) {
            return new Payload(values);
        }

        public static Payload getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Payload getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Payload> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Payload parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Data getData() {
            return (Data) get(0);
        }

        public boolean hasData() {
            return has(0);
        }

        public static final class Builder extends LiteMessage.Builder<Payload, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setData(Data value) {
                return set(0, value);
            }
        }
    }

    public static final class PushMessage extends LiteMessage {
        /**
         * Outermost type: its one slot holds a Payload, so a pushed field list is read as
         * getPayload().getData().getFieldsList().
         */
        private static final Object[] KINDS = {Payload.getDefaultInstance()};

        public static final Parser<PushMessage> PARSER = new AbstractParser<PushMessage>() {
            @Override
            public PushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PushMessage(input, extensionRegistry);
            }
        };

        private static final PushMessage defaultInstance = new PushMessage(new Object[KINDS.length]);

        private PushMessage(Object[] values) {
            super(KINDS, values);
        }

        private PushMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected PushMessage create(Object[] values) {
            return new PushMessage(values);
        }

        public static PushMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PushMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PushMessage> getParserForType() {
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
         * Reads a whole PushMessage from the stream via PARSER; read errors and malformed bytes
         * both surface as IOException, since InvalidProtocolBufferException is one.
         */
        public static PushMessage parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Payload getPayload() {
            return (Payload) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<PushMessage, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes slot 0, the Payload position in KINDS.
             */
            public Builder setPayload(Payload value) {
                return set(0, value);
            }
        }
    }
}
