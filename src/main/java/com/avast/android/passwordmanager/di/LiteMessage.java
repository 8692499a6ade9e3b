/*
 * Table-driven protobuf lite message: a subclass supplies a static KINDS array and a values array,
 * and parsing, defaults, sizing, writing and building all work by index over those two arrays.
 * Parsing turns each tag into an index, checks its wire type against the kind, reads the value and
 * gathers repeated entries into lists, which are then frozen as unmodifiable copies. A Builder
 * keeps its own mutable array of the same length; buildPartial clones and freezes that array
 * before create(), so a built message never changes and its size can be cached.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shared body of the hand-written protobuf 2.5 lite messages (no protoc step). Field number n is
 * kept at index n-1 of values; KINDS gives each field's type: INT64, INT32, BOOL, STRING, BYTES, an
 * enum class, or a message's default instance, wrapped by rep() when repeated. Repeated scalars
 * go unpacked, as proto2 does by default; unknown fields and unknown enum numbers are skipped.
 */
public abstract class LiteMessage extends GeneratedMessageLite {

    /**
     * These kind markers are compared with == in read and defaultValue, so KINDS entries must be
     * these constants or the same cached boxed values.
     */
    protected static final Integer INT64 = 0, INT32 = 1, BOOL = 2, STRING = 3, BYTES = 4;

    /**
     * A one-element array marks a repeated field, which element() unwraps; rep(STRING) is a
     * repeated string.
     */
    protected static Object[] rep(Object kind) {
        return new Object[]{kind};
    }

    private final Object[] kinds;
    /**
     * Field n sits at index n-1; null means unset, and a repeated field holds a List.
     */
    private final Object[] values;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;

    protected LiteMessage(Object[] kinds, Object[] values) {
        this.kinds = kinds;
        this.values = values;
    }

    /** The parse constructor: reads fields until the end of the input. */
    protected LiteMessage(Object[] kinds, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this(kinds, new Object[kinds.length]);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // The high bits give the field number and the low three bits the wire type. Tag 10
                // is binary 1010, so it means field 1 at index 0 with wire type 2, as STRING,
                // BYTES or a message need.
                int i = (tag >>> 3) - 1;
                // Unknown numbers and mismatched wire types are skipped, not rejected; a packed
                // repeated int32 arrives as wire type 2 against varint 0 and is dropped. skipField
                // returns false at an end-group tag, which ends the loop.
                if (i < 0 || i >= kinds.length || (tag & 7) != wireType(kinds[i])) {
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
                }
                Object value = read(input, element(kinds[i]), extensionRegistry);
                // Only an enum number with no matching constant gives null, and that entry is
                // dropped.
                if (value == null) {
                    continue;
                }
                // Repeated fields append in arrival order, while a singular field seen twice keeps
                // its last value.
                if (kinds[i] instanceof Object[]) {
                    if (values[i] == null) {
                        values[i] = new ArrayList<Object>();
                    }
                    ((List<Object>) values[i]).add(value);
                } else {
                    values[i] = value;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so the fields read before the
            // failure stay visible.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so an unfinished message also exposes only unmodifiable lists.
            freeze(values);
        }
    }

    /** A new message of the same type holding values. */
    protected abstract LiteMessage create(Object[] values);

    private static Object element(Object kind) {
        return (kind instanceof Object[]) ? ((Object[]) kind)[0] : kind;
    }

    private static int wireType(Object kind) {
        Object k = element(kind);
        // Messages, strings and bytes are length-delimited (2); int32, int64, bool and enums are
        // varints (0).
        if (k instanceof MessageLite || k == STRING || k == BYTES) {
            return WireFormat.WIRETYPE_LENGTH_DELIMITED;
        }
        return WireFormat.WIRETYPE_VARINT;
    }

    private static Object read(CodedInputStream input, Object kind, ExtensionRegistryLite registry)
            throws IOException {
        if (kind instanceof MessageLite) {
            return input.readMessage(((MessageLite) kind).getParserForType(), registry);
        }
        if (kind instanceof Class) {
            return enumForNumber((Class<?>) kind, input.readEnum());
        }
        if (kind == INT64) {
            return input.readInt64();
        } else if (kind == INT32) {
            return input.readInt32();
        } else if (kind == BOOL) {
            return input.readBool();
        } else if (kind == STRING) {
            return input.readString();
        }
        // Any kind not matched above, BYTES included, is read as bytes.
        return input.readBytes();
    }

    private static Object enumForNumber(Class<?> type, int number) {
        // Linear scan; the enum must implement Internal.EnumLite or the cast throws
        // ClassCastException. Null means no constant has that number.
        for (Object constant : type.getEnumConstants()) {
            if (((Internal.EnumLite) constant).getNumber() == number) {
                return constant;
            }
        }
        return null;
    }

    private static void freeze(Object[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof List) {
                // The list is copied before wrapping, so later appends to a builder's own
                // ArrayList cannot reach a built message; non-list values are left as they are.
                values[i] = Collections.unmodifiableList(new ArrayList<Object>((List<?>) values[i]));
            }
        }
    }

    /** The value of field index i, or its default when unset. */
    protected Object get(int i) {
        return (values[i] != null) ? values[i] : defaultValue(kinds[i]);
    }

    protected boolean has(int i) {
        // This only tells set from unset: a field explicitly set to its default value still counts
        // as set.
        return values[i] != null;
    }

    private static Object defaultValue(Object kind) {
        if (kind instanceof Object[]) {
            // The defaults are an empty list for repeated fields, the default instance for
            // messages, and the first constant for enums (null if there is none), then 0L, 0,
            // false, an empty string or ByteString.EMPTY.
            return Collections.emptyList();
        } else if (kind instanceof MessageLite) {
            return kind;
        } else if (kind instanceof Class) {
            Object[] constants = ((Class<?>) kind).getEnumConstants();
            return (constants.length > 0) ? constants[0] : null;
        } else if (kind == INT64) {
            return 0L;
        } else if (kind == INT32) {
            return 0;
        } else if (kind == BOOL) {
            return false;
        } else if (kind == STRING) {
            return "";
        }
        return ByteString.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so parsing never fails as uninitialized and build() never throws
        // for missing fields.
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Caches this message's size and, through computeMessageSize, each nested message's size,
        // which writeMessage reads for the length prefix.
        getSerializedSize();
        // Fields go out in field-number order, and each repeated element gets its own tag, which
        // is the unpacked encoding.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof List) {
                for (Object value : (List<?>) values[i]) {
                    write(output, i + 1, value);
                }
            } else if (values[i] != null) {
                write(output, i + 1, values[i]);
            }
        }
    }

    private static void write(CodedOutputStream output, int number, Object value) throws IOException {
        // The encoding follows the value's runtime class, not its kind, so setters must store a
        // Long for INT64 and an Integer for INT32.
        if (value instanceof Long) {
            output.writeInt64(number, (Long) value);
        } else if (value instanceof Integer) {
            output.writeInt32(number, (Integer) value);
        } else if (value instanceof Boolean) {
            output.writeBool(number, (Boolean) value);
        } else if (value instanceof String) {
            output.writeString(number, (String) value);
        } else if (value instanceof ByteString) {
            output.writeBytes(number, (ByteString) value);
        } else if (value instanceof Internal.EnumLite) {
            output.writeEnum(number, ((Internal.EnumLite) value).getNumber());
        } else {
            output.writeMessage(number, (MessageLite) value);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Values never change after construction, so the first computed size stays valid.
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof List) {
                for (Object value : (List<?>) values[i]) {
                    size += sizeOf(i + 1, value);
                }
            } else if (values[i] != null) {
                size += sizeOf(i + 1, values[i]);
            }
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static int sizeOf(int number, Object value) {
        if (value instanceof Long) {
            return CodedOutputStream.computeInt64Size(number, (Long) value);
        } else if (value instanceof Integer) {
            return CodedOutputStream.computeInt32Size(number, (Integer) value);
        } else if (value instanceof Boolean) {
            return CodedOutputStream.computeBoolSize(number, (Boolean) value);
        } else if (value instanceof String) {
            // For example, field 1 holding "abc" costs one tag byte, one length byte and three
            // data bytes, 5 in all.
            return CodedOutputStream.computeStringSize(number, (String) value);
        } else if (value instanceof ByteString) {
            return CodedOutputStream.computeBytesSize(number, (ByteString) value);
        } else if (value instanceof Internal.EnumLite) {
            return CodedOutputStream.computeEnumSize(number, ((Internal.EnumLite) value).getNumber());
        }
        return CodedOutputStream.computeMessageSize(number, (MessageLite) value);
    }

    @Override
    public MessageLite.Builder toBuilder() {
        // Each subclass's newBuilderForType must return a LiteMessage.Builder for this cast to
        // hold.
        Builder builder = (Builder) newBuilderForType();
        builder.mergeFrom(this);
        return builder;
    }

    /** Builders keep their values the same way; typed setters call set/add/addAll. */
    public abstract static class Builder<M extends LiteMessage, B extends Builder<M, B>>
            extends GeneratedMessageLite.Builder<M, B> {

        private final M prototype;
        private final Object[] values;

        protected Builder(M defaultInstance) {
            this.prototype = defaultInstance;
            this.values = new Object[((LiteMessage) defaultInstance).values.length];
        }

        protected B set(int i, Object value) {
            // Null is rejected because null already means unset in values.
            if (value == null) {
                throw new NullPointerException();
            }
            values[i] = value;
            return (B) this;
        }

        protected B add(int i, Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
            list(i).add(value);
            return (B) this;
        }

        protected B addAll(int i, Iterable<?> all) {
            for (Object value : all) {
                add(i, value);
            }
            return (B) this;
        }

        /** Replaces element index of repeated field i. */
        protected B setAt(int i, int index, Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The index must already exist; otherwise ArrayList.set throws
            // IndexOutOfBoundsException.
            list(i).set(index, value);
            return (B) this;
        }

        protected Object get(int i) {
            return (values[i] != null) ? values[i] : defaultValue(((LiteMessage) prototype).kinds[i]);
        }

        private List<Object> list(int i) {
            // Copy-on-write: a list that is not an ArrayList, such as a frozen one stored by
            // set(), is copied before any change, which leaves its source untouched.
            if (!(values[i] instanceof ArrayList)) {
                values[i] = (values[i] == null) ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) values[i]);
            }
            return (List<Object>) values[i];
        }

        @Override
        public M build() {
            // There is no required-field check, so build() returns the same thing as
            // buildPartial().
            return buildPartial();
        }

        @Override
        public M buildPartial() {
            // Cloning and freezing keep the builder usable: add x, build m1, add y, build m2, and
            // m1 holds [x] while m2 holds [x, y].
            Object[] copy = values.clone();
            freeze(copy);
            return (M) prototype.create(copy);
        }

        @Override
        public B clear() {
            Arrays.fill(values, null);
            return (B) this;
        }

        @Override
        public B clone() {
            B copy = (B) prototype.newBuilderForType();
            // Copies through a built snapshot, so the clone shares no mutable list with this
            // builder.
            return copy.mergeFrom(buildPartial());
        }

        @Override
        public M getDefaultInstanceForType() {
            return prototype;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /** Set fields of other replace these; repeated fields are appended. */
        @Override
        public B mergeFrom(M other) {
            // For example, with 3 and [a] here, merging a message holding 5 and [b] gives 5 and
            // [a, b]; fields unset in the other message stay as they are.
            for (int i = 0; i < values.length; i++) {
                Object value = ((LiteMessage) other).values[i];
                if (value instanceof List) {
                    addAll(i, (List<?>) value);
                } else if (value != null) {
                    values[i] = value;
                }
            }
            return (B) this;
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A whole message is parsed first, so a parse failure leaves this builder unchanged.
            return mergeFrom((M) prototype.getParserForType().parsePartialFrom(input, extensionRegistry));
        }
    }
}
