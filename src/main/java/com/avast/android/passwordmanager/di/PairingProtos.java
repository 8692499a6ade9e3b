/*
 * Defines pairing messages on the same LiteMessage base: an enum of pair types with wire numbers,
 * a PairTicket with no slots, a request carrying only a pair type, and a paired request carrying a
 * pair type plus a ticket. Each type's KINDS array fixes its slot indexes, which its getters read
 * with get(i) and its Builder writes with set(i, ...). Builders start from a shared default
 * instance whose values array is all null and sized to KINDS. PairedRequestMessage reads
 * PairTicket's default instance during its own static setup, so PairTicket initializes first.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pairing telemetry payloads.
 */
public final class PairingProtos {

    private PairingProtos() {
    }

    /**
     * EnumLite's getNumber is the protobuf wire number; each constant supplies it through the
     * constructor.
     */
    public enum PairType implements Internal.EnumLite {
        ;

        private final int value;

        PairType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public static final class PairTicket extends LiteMessage {
        /**
         * No slots at all, so the values arrays made for this type are zero-length and its Builder
         * declares no setters.
         */
        private static final Object[] KINDS = {};

        public static final Parser<PairTicket> PARSER = new AbstractParser<PairTicket>() {
            @Override
            public PairTicket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PairTicket(input, extensionRegistry);
            }
        };

        /**
         * Declared after KINDS because static fields initialize in textual order and this line
         * reads KINDS.length.
         */
        private static final PairTicket defaultInstance = new PairTicket(new Object[KINDS.length]);

        private PairTicket(Object[] values) {
            super(KINDS, values);
        }

        private PairTicket(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the shared base produce a PairTicket, not a bare LiteMessage, from a values array.
         */
        @Override
        protected PairTicket create(Object[] values) {
            return new PairTicket(values);
        }

        public static PairTicket getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PairTicket getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PairTicket> getParserForType() {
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
        public static PairTicket parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Only starts from the default instance; with no slots, there is nothing to set.
         */
        public static final class Builder extends LiteMessage.Builder<PairTicket, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    public static final class BasicRequestMessage extends LiteMessage {
        /**
         * Slot 0 is an enum slot, named by PairType.class rather than by a scalar kind constant or
         * a default message.
         */
        private static final Object[] KINDS = {PairType.class};

        public static final Parser<BasicRequestMessage> PARSER = new AbstractParser<BasicRequestMessage>() {
            @Override
            public BasicRequestMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BasicRequestMessage(input, extensionRegistry);
            }
        };

        private static final BasicRequestMessage defaultInstance = new BasicRequestMessage(new Object[KINDS.length]);

        private BasicRequestMessage(Object[] values) {
            super(KINDS, values);
        }

        private BasicRequestMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected BasicRequestMessage create(Object[] values) {
            return new BasicRequestMessage(values);
        }

        public static BasicRequestMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BasicRequestMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BasicRequestMessage> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static BasicRequestMessage parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Returns slot 0 cast to PairType; this type has no has-method to check first.
         */
        public PairType getPairType() {
            return (PairType) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<BasicRequestMessage, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes slot 0, the enum position in KINDS.
             */
            public Builder setPairType(PairType value) {
                return set(0, value);
            }
        }
    }

    public static final class PairedRequestMessage extends LiteMessage {
        /**
         * Slot 0 the pair type, slot 1 a nested PairTicket; calling
         * PairTicket.getDefaultInstance() here runs PairTicket's static setup before this class's
         * defaultInstance is built.
         */
        private static final Object[] KINDS = {PairType.class, PairTicket.getDefaultInstance()};

        public static final Parser<PairedRequestMessage> PARSER = new AbstractParser<PairedRequestMessage>() {
            @Override
            public PairedRequestMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PairedRequestMessage(input, extensionRegistry);
            }
        };

        /**
         * Must follow KINDS for the same textual-order reason: it reads KINDS.length, giving a
         * two-slot all-null array.
         */
        private static final PairedRequestMessage defaultInstance = new PairedRequestMessage(new Object[KINDS.length]);

        private PairedRequestMessage(Object[] values) {
            super(KINDS, values);
        }

        private PairedRequestMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected PairedRequestMessage create(Object[] values) {
            return new PairedRequestMessage(values);
        }

        public static PairedRequestMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PairedRequestMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<PairedRequestMessage> getParserForType() {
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
        public static PairedRequestMessage parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public PairType getPairType() {
            return (PairType) get(0);
        }

        /**
         * Slot 1 cast to PairTicket; there is no has-method for it.
         */
        public PairTicket getPairTicket() {
            return (PairTicket) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<PairedRequestMessage, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setPairType(PairType value) {
                return set(0, value);
            }

            /**
             * Writes slot 1, matching the PairTicket position in KINDS.
             */
            public Builder setPairTicket(PairTicket value) {
                return set(1, value);
            }
        }
    }
}
