/*
 * Defines six protobuf-lite message types and one enum. Each message keeps its fields in
 * positional slots; their kinds are listed in a static KINDS array that is passed, with a values
 * array, to the LiteMessage base. To build, a caller fills a Record and an Extension through their
 * builders, combines them with IdentityInfo, ProductInfo and an int type in a BurgerEvent via
 * EventBuilder, and then adds events to a BurgerRequest. Parsing goes the other way: each class's
 * PARSER hands the CodedInputStream to a base constructor that uses the same KINDS. Every builder
 * starts from its type's shared default instance, which is created from a fresh values array with
 * one null slot per kind.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * The telemetry client's wire messages: a Record is one queued event, a BurgerEvent wraps it
 * with identity and product, and a BurgerRequest uploads a batch.
 */
public final class BurgerProtos {

    /**
     * The class only holds the nested types, and the private constructor stops it from being
     * instantiated.
     */
    private BurgerProtos() {
    }

    /**
     * Constants are written by the wire number that getNumber returns, not by their ordinal.
     * CLIENT is the only constant, and its number is 1.
     */
    public enum Source implements Internal.EnumLite {
        CLIENT(1);

        private final int value;

        Source(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public static final class IdentityInfo extends LiteMessage {
        /**
         * There is one slot: index 0 holds bytes, read by getDeviceInfo and written by
         * setDeviceInfo. Those accessors address the slot by its position in this array.
         */
        private static final Object[] KINDS = {BYTES};

        /**
         * Decoding goes through the stream constructor, so parsed messages are described by the
         * same KINDS as built ones.
         */
        public static final Parser<IdentityInfo> PARSER = new AbstractParser<IdentityInfo>() {
            @Override
            public IdentityInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new IdentityInfo(input, extensionRegistry);
            }
        };

        /**
         * This must stay below KINDS. Static fields initialize in textual order, and the
         * constructor passes KINDS to the base, so moving this line above would pass null. The
         * array length gives one slot per kind.
         */
        private static final IdentityInfo defaultInstance = new IdentityInfo(new Object[KINDS.length]);

        private IdentityInfo(Object[] values) {
            super(KINDS, values);
        }

        /**
         * The base constructor does the reading from the stream, guided by KINDS.
         */
        private IdentityInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the base class produce this concrete subclass from a values array without knowing
         * the type.
         */
        @Override
        protected IdentityInfo create(Object[] values) {
            return new IdentityInfo(values);
        }

        public static IdentityInfo getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the same shared object as the static getDefaultInstance. This instance form is
         * the one generic protobuf MessageLite code calls.
         */
        @Override
        public IdentityInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<IdentityInfo> getParserForType() {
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
         * Reads the stream as one message via PARSER. Malformed input surfaces as
         * InvalidProtocolBufferException, which is a subtype of IOException.
         */
        public static IdentityInfo parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts slot 0 to ByteString, which relies on slot 0 being declared BYTES in KINDS.
         */
        public ByteString getDeviceInfo() {
            return (ByteString) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<IdentityInfo, Builder> {
            private Builder() {
                // Starts from the shared default, so any field the caller never sets keeps the
                // default instance's value.
                super(defaultInstance);
            }

            public Builder setDeviceInfo(ByteString value) {
                return set(0, value);
            }
        }
    }

    public static final class ProductInfo extends LiteMessage {
        /**
         * There are no slots: the default instance holds a zero-length values array and this
         * type's builder defines no setters.
         */
        private static final Object[] KINDS = {};

        public static final Parser<ProductInfo> PARSER = new AbstractParser<ProductInfo>() {
            @Override
            public ProductInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProductInfo(input, extensionRegistry);
            }
        };

        /**
         * Follows the same ordering rule as IdentityInfo: KINDS must already be assigned when this
         * line runs.
         */
        private static final ProductInfo defaultInstance = new ProductInfo(new Object[KINDS.length]);

        private ProductInfo(Object[] values) {
            super(KINDS, values);
        }

        private ProductInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected ProductInfo create(Object[] values) {
            return new ProductInfo(values);
        }

        public static ProductInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProductInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<ProductInfo> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static ProductInfo parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public static final class Builder extends LiteMessage.Builder<ProductInfo, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    public static final class Record extends LiteMessage {
        /**
         * Slot 0 is a repeated int32 list of entries and slot 1 is bytes. The accessors below
         * address them by these indices.
         */
        private static final Object[] KINDS = {rep(INT32), BYTES};

        public static final Parser<Record> PARSER = new AbstractParser<Record>() {
            @Override
            public Record parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Record(input, extensionRegistry);
            }
        };

        private static final Record defaultInstance = new Record(new Object[KINDS.length]);

        private Record(Object[] values) {
            super(KINDS, values);
        }

        private Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Record create(Object[] values) {
            return new Record(values);
        }

        public static Record getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Record getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Record> getParserForType() {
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
         * Narrows the inherited return type, so callers can chain Record setters such as
         * addEntries without a cast.
         */
        @Override
        public Builder toBuilder() {
            return (Builder) super.toBuilder();
        }

        public static Record parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * This is the byte-array form of parseFrom. It declares only
         * InvalidProtocolBufferException because no stream reading is involved.
         */
        public static Record parse(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * An unchecked cast of slot 0 to a list of Integer, which relies on slot 0 being declared
         * rep(INT32).
         */
        public java.util.List<Integer> getEntries() {
            return (java.util.List<Integer>) get(0);
        }

        public ByteString getData() {
            return (ByteString) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<Record, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Adds one value to the repeated slot 0. Calling it with 5 and then with 7 gives
             * entries [5, 7].
             */
            public Builder addEntries(int value) {
                return add(0, value);
            }

            /**
             * Replaces the element at position index in the entries list instead of adding one.
             * With entries [5, 7], setValue(1, 9) gives [5, 9].
             */
            public Builder setValue(int index, int value) {
                return setAt(0, index, value);
            }

            /**
             * Writes slot 1, so it does not affect the entries list in slot 0.
             */
            public Builder setData(ByteString value) {
                return set(1, value);
            }
        }
    }

    public static final class Extension extends LiteMessage {
        /**
         * Slot 0 is declared by the enum class Source rather than a scalar kind. Slot 1 is int64
         * and holds the timestamp.
         */
        private static final Object[] KINDS = {Source.class, INT64};

        public static final Parser<Extension> PARSER = new AbstractParser<Extension>() {
            @Override
            public Extension parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Extension(input, extensionRegistry);
            }
        };

        /**
         * KINDS must be assigned before this line for the same reason as in the other messages.
         */
        private static final Extension defaultInstance = new Extension(new Object[KINDS.length]);

        private Extension(Object[] values) {
            super(KINDS, values);
        }

        private Extension(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Extension create(Object[] values) {
            return new Extension(values);
        }

        public static Extension getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Extension getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Extension> getParserForType() {
            return PARSER;
        }

        /**
         * This type's builder is named ExtensionBuilder, and BurgerEvent.EventBuilder accepts it
         * directly in its setExtension overload.
         */
        public static ExtensionBuilder newBuilder() {
            return new ExtensionBuilder();
        }

        @Override
        public ExtensionBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public ExtensionBuilder toBuilder() {
            return (ExtensionBuilder) super.toBuilder();
        }

        public static Extension parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public Source getSource() {
            return (Source) get(0);
        }

        /**
         * Casts slot 1 to Long and unboxes it to the primitive long returned here.
         */
        public long getTimestamp() {
            return (Long) get(1);
        }

        public static final class ExtensionBuilder extends LiteMessage.Builder<Extension, ExtensionBuilder> {
            private ExtensionBuilder() {
                super(defaultInstance);
            }

            /**
             * Stores the enum constant itself in slot 0. getSource casts it back to Source.
             */
            public ExtensionBuilder setSource(Source value) {
                return set(0, value);
            }

            public ExtensionBuilder setTimestamp(long value) {
                return set(1, value);
            }
        }
    }

    public static final class BurgerEvent extends LiteMessage {
        /**
         * Nested message slots are declared by each nested type's default instance, so
         * initializing BurgerEvent first initializes IdentityInfo, ProductInfo, Record and
         * Extension. The slot order is type, identity, product, record, extension, which matches
         * indices 0 to 4 below.
         */
        private static final Object[] KINDS = {INT32, IdentityInfo.getDefaultInstance(), ProductInfo.getDefaultInstance(), Record.getDefaultInstance(), Extension.getDefaultInstance()};

        public static final Parser<BurgerEvent> PARSER = new AbstractParser<BurgerEvent>() {
            @Override
            public BurgerEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BurgerEvent(input, extensionRegistry);
            }
        };

        /**
         * KINDS must be assigned before this line, because the constructor hands it to the base.
         */
        private static final BurgerEvent defaultInstance = new BurgerEvent(new Object[KINDS.length]);

        private BurgerEvent(Object[] values) {
            super(KINDS, values);
        }

        private BurgerEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected BurgerEvent create(Object[] values) {
            return new BurgerEvent(values);
        }

        public static BurgerEvent getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BurgerEvent getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BurgerEvent> getParserForType() {
            return PARSER;
        }

        public static EventBuilder newBuilder() {
            return new EventBuilder();
        }

        @Override
        public EventBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public EventBuilder toBuilder() {
            return (EventBuilder) super.toBuilder();
        }

        public static BurgerEvent parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Slot 0 holds the int type code, cast to Integer and unboxed. Nothing in this class gives
         * its values a meaning.
         */
        public int getType() {
            return (Integer) get(0);
        }

        public IdentityInfo getIdentity() {
            return (IdentityInfo) get(1);
        }

        public ProductInfo getProduct() {
            return (ProductInfo) get(2);
        }

        public Record getRecord() {
            return (Record) get(3);
        }

        public Extension getExtension() {
            return (Extension) get(4);
        }

        public static final class EventBuilder extends LiteMessage.Builder<BurgerEvent, EventBuilder> {
            private EventBuilder() {
                super(defaultInstance);
            }

            public EventBuilder setType(int value) {
                return set(0, value);
            }

            /**
             * Each nested setter writes its own slot (1 to 4). Setting one message leaves the
             * others as they were in the builder.
             */
            public EventBuilder setIdentity(IdentityInfo value) {
                return set(1, value);
            }

            public EventBuilder setProduct(ProductInfo value) {
                return set(2, value);
            }

            public EventBuilder setRecord(Record value) {
                return set(3, value);
            }

            public EventBuilder setExtension(Extension value) {
                return set(4, value);
            }

            /**
             * Calls build() on the given builder now and stores the resulting Extension in slot 4,
             * the same slot the other overload writes.
             */
            public EventBuilder setExtension(Extension.ExtensionBuilder builderForValue) {
                return set(4, builderForValue.build());
            }

            /**
             * Reads slot 4 from the builder's current state, so callers can inspect the extension,
             * or derive a new one through its toBuilder, before building the event.
             */
            public Extension getExtension() {
                return (Extension) get(4);
            }
        }
    }

    public static final class BurgerRequest extends LiteMessage {
        /**
         * A single repeated slot of BurgerEvent messages, declared by BurgerEvent's default
         * instance. This forces BurgerEvent, and through it the other message classes, to
         * initialize first.
         */
        private static final Object[] KINDS = {rep(BurgerEvent.getDefaultInstance())};

        public static final Parser<BurgerRequest> PARSER = new AbstractParser<BurgerRequest>() {
            @Override
            public BurgerRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BurgerRequest(input, extensionRegistry);
            }
        };

        /**
         * KINDS is assigned just above, so the default instance gets a one-slot values array.
         */
        private static final BurgerRequest defaultInstance = new BurgerRequest(new Object[KINDS.length]);

        private BurgerRequest(Object[] values) {
            super(KINDS, values);
        }

        private BurgerRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected BurgerRequest create(Object[] values) {
            return new BurgerRequest(values);
        }

        public static BurgerRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BurgerRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BurgerRequest> getParserForType() {
            return PARSER;
        }

        public static RequestBuilder newBuilder() {
            return new RequestBuilder();
        }

        /**
         * Does the same as newBuilder: each call returns a new RequestBuilder that starts from the
         * default instance.
         */
        public static RequestBuilder builder() {
            return new RequestBuilder();
        }

        @Override
        public RequestBuilder newBuilderForType() {
            return newBuilder();
        }

        public static BurgerRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * An unchecked cast of slot 0 to a list of BurgerEvent, which relies on slot 0 being
         * declared rep of BurgerEvent.
         */
        public java.util.List<BurgerEvent> getEventList() {
            return (java.util.List<BurgerEvent>) get(0);
        }

        /**
         * The count is taken from the list in slot 0 rather than stored. After three addEvent
         * calls, a built request reports 3.
         */
        public int getEventCount() {
            return getEventList().size();
        }

        public static final class RequestBuilder extends LiteMessage.Builder<BurgerRequest, RequestBuilder> {
            private RequestBuilder() {
                super(defaultInstance);
            }

            /**
             * Adds one event to the repeated slot 0, with each call adding one entry.
             */
            public RequestBuilder addEvent(BurgerEvent value) {
                return add(0, value);
            }
        }
    }
}
