/*
 * Defines three protocol buffer lite message types that nest into one another: a Section node that
 * can carry a VaultItem, raw data, child Sections and blobs; a VaultItem record with flags,
 * timestamps, strings and a list of Field entries; and a Field name/value pair tagged with two
 * enums. Each message is read by a private constructor that its PARSER calls, which consumes tags
 * until the input ends and records each optional field it sees as a bit in bitField0_. writeTo and
 * getSerializedSize emit only fields whose bit is set, and the size is memoized so writing can
 * rely on it. Messages are assembled through nested builders, whose buildPartial copies the values
 * and translates the builder's presence bits into the message's own layout. Each class keeps one
 * default instance, made in a static block, that stands for the empty message and lets merging
 * return early.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state of its own and serves only to group the message, builder and enum types that
 * refer to each other, such as Section embedding a VaultItem and Field reusing
 * Section.SectionType.
 */
public final class VaultProto {

    /**
     * Marker interface shared by Section and SectionBuilder; it declares no accessors, so it adds
     * nothing beyond MessageLiteOrBuilder.
     */
    public interface SectionOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Apart from its memoized values and cached string conversions, a Section does not change
     * after it is built or parsed. Presence bits in bitField0_ are type 0x1, createdTime 0x2,
     * modifiedTime 0x4, title 0x8, lastUsed 0x10, item 0x20 and data 0x40. The repeated children
     * and blobs have no bit; they count as present when non-empty.
     */
    public static final class Section extends GeneratedMessageLite implements SectionOrBuilder {

        // Use Section.newBuilder() to construct.
        private Section(GeneratedMessageLite.Builder builder) {
            super(builder);
            // A value of -1 marks both memoized values as not yet computed, so isInitialized and
            // getSerializedSize work them out on their first call.
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used by the static block to make the default instance; it skips initFields, which the
         * static block calls itself right afterwards.
         */
        private Section(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * The default instance holds the initFields defaults with bitField0_ at zero, so every
         * has-method on it returns false; merge methods compare against it by identity.
         */
        private static final Section defaultInstance;

        public static Section getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Section getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Library hook that returns an empty builder of the matching type.
         */
        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        /**
         * Library hook that returns a builder already filled with this message's set fields,
         * through newBuilderFrom.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Tags are (field number << 3) | wire type, so case 8 is field 1 as a varint and 802 is
         * field 100 length-delimited (100 * 8 + 2). Fields may arrive in any order and may repeat;
         * a repeated scalar simply overwrites the earlier value. Parsing stops at tag 0, which
         * readTag returns at the end of input.
         */
        private Section(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // initFields runs first so every field missing from the input keeps its default rather
            // than null.
            this.initFields();
            // Local ownership mask: bit 0x80 means children has been replaced by a fresh ArrayList
            // and 0x100 the same for blobs. These bits are not copied into bitField0_.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Java matches a switch by value, so the default block placed before the cases
                    // still runs only for tags that no case lists; parseUnknownField skips such a
                    // field and returns false on an end-group tag, which ends the loop.
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // forNumber returns null for a number it does not list, such as 29;
                            // the value is then dropped, and type and its presence bit keep
                            // whatever an earlier occurrence set.
                            SectionType value = SectionType.forNumber(input.readEnum());
                            if (value != null) {
                                this.bitField0_ |= 0x00000001;
                                this.type = value;
                            }
                            break;
                        }
                        case 24: {
                            this.bitField0_ |= 0x00000002;
                            // Int64 values are read as plain varints, so a negative time takes ten
                            // bytes on the wire.
                            this.createdTime = input.readInt64();
                            break;
                        }
                        case 32: {
                            this.bitField0_ |= 0x00000004;
                            this.modifiedTime = input.readInt64();
                            break;
                        }
                        case 802: {
                            this.bitField0_ |= 0x00000008;
                            // The raw bytes are stored unchanged; getTitle decodes them to a
                            // String only when first asked.
                            this.title = input.readBytes();
                            break;
                        }
                        case 808: {
                            this.bitField0_ |= 0x00000010;
                            this.lastUsed = input.readInt64();
                            break;
                        }
                        case 818: {
                            // When field 102 occurs more than once, the later item is merged into
                            // the earlier one instead of replacing it: subBuilder copies the
                            // earlier item, the new item is merged on top and the combined result
                            // is stored. An item setting favorite followed by one setting url ends
                            // with both set.
                            VaultItem.VaultItemBuilder subBuilder = null;
                            if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = this.item.toBuilderCopy();
                            }
                            this.item = input.readMessage(VaultItem.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromItem(this.item);
                                this.item = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000020;
                            break;
                        }
                        case 826: {
                            this.bitField0_ |= 0x00000040;
                            this.data = input.readBytes();
                            break;
                        }

                        // 128002 is field 16000 with wire type 2 (16000 * 8 + 2). The first child
                        // swaps the emptyList from initFields, which cannot be added to, for a
                        // fresh ArrayList; later children append in arrival order.
                        case 128002: {
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                this.children = new ArrayList<Section>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            this.children.add(input.readMessage(Section.PARSER, extensionRegistry));
                            break;
                        }
                        // 136002 is field 17000 with wire type 2; every occurrence adds one
                        // element, so an empty blob still counts as an entry.
                        case 136002: {
                            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                this.blobs = new ArrayList<ByteString>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            this.blobs.add(input.readBytes());
                            break;
                        }

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled Section to the exception so a caller such as
                // SectionBuilder.mergeFrom can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures of the stream are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and failure alike, so even a partial Section
                // exposes its lists only through unmodifiable views; a list that received no
                // element is still the shared emptyList.
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    this.children = Collections.unmodifiableList(this.children);
                }
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    this.blobs = Collections.unmodifiableList(this.blobs);
                }
                // Base-class hook run at the end of every parse, whether it finished or failed.
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Section> getParserForType() {
            return PARSER;
        }

        /**
         * parsePartialFrom just runs the parsing constructor; the parseFrom overloads below go
         * through AbstractParser, which also checks isInitialized, and that check always passes
         * for Section.
         */
        public static Parser<Section> PARSER = new AbstractParser<Section>() {
            public Section parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Section(input, extensionRegistry);
            }
        };

        private int bitField0_;
        /**
         * Defaults to NOTE, so getType returns NOTE whether the field was absent or explicitly
         * NOTE; only hasType tells the two apart.
         */
        private SectionType type;

        public boolean hasType() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        public SectionType getType() {
            return this.type;
        }

        /**
         * As with type, 0 comes back both for an absent time and an explicit zero; hasCreatedTime
         * separates them, and the same holds for modifiedTime and lastUsed.
         */
        private long createdTime;

        public boolean hasCreatedTime() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getCreatedTime() {
            return this.createdTime;
        }

        private long modifiedTime;

        public boolean hasModifiedTime() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public long getModifiedTime() {
            return this.modifiedTime;
        }


        /**
         * Holds either a String or a ByteString; each getter swaps the stored form to the one it
         * returns, so repeated calls of the same getter convert only once.
         */
        private Object title;

        public boolean hasTitle() {
            return ((this.bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * A stored ByteString is decoded on each call, and the String is cached only when the
         * bytes are valid UTF-8. Invalid bytes, such as a lone continuation byte, decode with
         * replacement characters while the ByteString stays stored, so getTitleBytes and writeTo
         * still emit the original bytes.
         */
        public String getTitle() {
            Object ref = this.title;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.title = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String as UTF-8 once and keeps the ByteString, so getSerializedSize and
         * writeTo, which both call this, count and write the same bytes.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.title = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private long lastUsed;

        public boolean hasLastUsed() {
            return ((this.bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getLastUsed() {
            return this.lastUsed;
        }

        /**
         * Defaults to the VaultItem default instance rather than null, so getItem returns an empty
         * item when hasItem is false.
         */
        private VaultItem item;

        public boolean hasItem() {
            return ((this.bitField0_ & 0x00000020) == 0x00000020);
        }

        public VaultItem getItem() {
            return this.item;
        }

        private ByteString data;

        public boolean hasData() {
            return ((this.bitField0_ & 0x00000040) == 0x00000040);
        }

        public ByteString getData() {
            return this.data;
        }

        /**
         * Repeated field with no has-method; list order is the order children were parsed or
         * added.
         */
        private List<Section> children;

        public List<Section> getChildrenList() {
            return this.children;
        }

        public int getChildrenCount() {
            return this.children.size();
        }

        /**
         * Delegates to List.get, so an index outside 0 to getChildrenCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public Section getChildren(int index) {
            return this.children.get(index);
        }

        /**
         * Each element is written as its own field 17000 entry; getBlobsList is the only accessor
         * on the message.
         */
        private List<ByteString> blobs;

        public List<ByteString> getBlobsList() {
            return this.blobs;
        }

        /**
         * Shared by the parsing constructor and the default instance. The values match the
         * builder's field initializers and its clear method, so a change to a default must be made
         * in all three places.
         */
        private void initFields() {
            this.type = SectionType.NOTE;
            this.createdTime = 0L;
            this.modifiedTime = 0L;
            this.title = "";
            this.lastUsed = 0L;
            this.item = VaultItem.getDefaultInstance();
            this.data = ByteString.EMPTY;
            this.children = Collections.emptyList();
            this.blobs = Collections.emptyList();
        }

        /**
         * -1 means not yet computed and 1 means initialized; Section has no required fields, so
         * the check always ends up true and the byte only spares repeat work.
         */
        private byte memoizedIsInitialized;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first so the sizes of this message and, through
         * computeMessageSize, of its item and every child are memoized before writeMessage writes
         * their length prefixes. Fields go out in ascending field number and only when their bit
         * is set, so an explicit NOTE with hasType true is still written.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, this.type.getNumber());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(3, this.createdTime);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(4, this.modifiedTime);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                // Using getTitleBytes means a title held as a String is encoded here into the same
                // ByteString that getSerializedSize counted.
                output.writeBytes(100, getTitleBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(101, this.lastUsed);
            }
            if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(102, this.item);
            }
            if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(103, this.data);
            }
            // No presence check: an empty list writes nothing, and each child becomes a separate
            // field 16000 entry.
            for (int i = 0; i < this.children.size(); i++) {
                output.writeMessage(16000, this.children.get(i));
            }
            for (int i = 0; i < this.blobs.size(); i++) {
                output.writeBytes(17000, this.blobs.get(i));
            }
        }

        /**
         * Cached after the first computation; writeTo depends on it matching what is written,
         * which holds because a built Section's fields are not reassigned.
         */
        private int memoizedSerializedSize;

        /**
         * Adds tag plus payload size for every set field and every list element. With only type
         * URL set, tag 8 takes one byte and the value 2 one byte, giving 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, this.type.getNumber());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(3, this.createdTime);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(4, this.modifiedTime);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(100, getTitleBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(101, this.lastUsed);
            }
            if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeMessageSize(102, this.item);
            }
            if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(103, this.data);
            }
            for (int i = 0; i < this.children.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(16000, this.children.get(i));
            }
            {
                // computeBytesSizeNoTag counts each blob's length varint plus its bytes, so a
                // 5-byte blob adds 1 + 5 = 6; the tags are counted separately after the loop.
                int dataSize = 0;
                for (int i = 0; i < this.blobs.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(this.blobs.get(i));
                }
                // The tag for field 17000 with wire type 2 is 136002, which lies between 2^14 and
                // 2^21 and so needs three varint bytes; two 5-byte blobs therefore add 12 + 6 = 18
                // in total.
                size += dataSize;
                // each blob carries a three-byte tag for field 17000
                size += 3 * getBlobsList().size();
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization calls this and writes the returned object instead of this one; the
         * choice is left to the base class.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one whole Section from a ByteString; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static Section parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Section parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the stream to its end, so the stream must hold exactly one Section with nothing
         * after it.
         */
        public static Section parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Returns a builder with every field at its default and no presence bits set.
         */
        public static SectionBuilder newBuilder() {
            return SectionBuilder.create();
        }

        public SectionBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Merging into an empty builder copies each set field of the prototype and adopts its
         * lists by reference; for the default instance the merge returns at once, leaving the
         * builder empty.
         */
        public static SectionBuilder newBuilderFrom(Section prototype) {
            return newBuilder().mergeFromSection(prototype);
        }

        public SectionBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Its bitField0_ uses the same bits 0x1 through 0x40 as Section for presence, plus 0x80
         * and 0x100, which mean the children or blobs list is an ArrayList this builder owns and
         * may change in place. Those two bits are cleared whenever the list is handed to, or taken
         * from, a message.
         */
        public static final class SectionBuilder extends
                GeneratedMessageLite.Builder implements SectionOrBuilder {
            private SectionBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty: this builder holds no nested builders that would need creating up front.
             */
            private void maybeForceBuilderInitialization() {
            }

            private static SectionBuilder create() {
                return new SectionBuilder();
            }

            /**
             * Resets each field to the value initFields uses and clears its bit, including the
             * ownership bits 0x80 and 0x100, so both lists fall back to the shared emptyList and
             * the next add allocates again.
             */
            public SectionBuilder clear() {
                super.clear();
                this.type = SectionType.NOTE;
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.createdTime = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.modifiedTime = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.title = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.lastUsed = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                this.item = VaultItem.getDefaultInstance();
                this.bitField0_ = (this.bitField0_ & ~0x00000020);
                this.data = ByteString.EMPTY;
                this.bitField0_ = (this.bitField0_ & ~0x00000040);
                this.children = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000080);
                this.blobs = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * buildPartial runs first, which freezes this builder's lists and drops its ownership
             * bits; the new builder then shares those frozen lists, so whichever builder adds next
             * copies first and neither sees the other's changes.
             */
            public SectionBuilder clone() {
                return create().mergeFromSection(buildPartial());
            }

            public Section getDefaultInstanceForType() {
                return Section.getDefaultInstance();
            }

            public Section build() {
                return buildChecked();
            }

            /**
             * Section.isInitialized always returns true, so this never throws and build gives the
             * same result as buildPartial.
             */
            public Section buildChecked() {
                Section result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Every value is copied even when its bit is clear, in which case it holds the
             * default; only bits 0x1 to 0x40 go to the result. Builder bits 0x1 | 0x80 thus give a
             * Section with bitField0_ 0x1.
             */
            public Section buildPartial() {
                Section result = new Section(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type = this.type;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.createdTime = this.createdTime;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.modifiedTime = this.modifiedTime;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.title = this.title;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.lastUsed = this.lastUsed;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.item = this.item;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.data = this.data;
                // The builder's list is wrapped as unmodifiable and its ownership dropped before
                // the result receives it, so both share one read-only list; a later addChildren
                // copies it first and the built Section stays unchanged.
                if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
                    this.children = Collections.unmodifiableList(this.children);
                    this.bitField0_ = (this.bitField0_ & ~0x00000080);
                }
                result.children = this.children;
                if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
                    this.blobs = Collections.unmodifiableList(this.blobs);
                    this.bitField0_ = (this.bitField0_ & ~0x00000100);
                }
                result.blobs = this.blobs;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Casts its argument, so passing any other message type throws ClassCastException.
             */
            public SectionBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFromSection((Section) other);
            }

            /**
             * Set singular fields of other overwrite this builder's, item is merged recursively
             * and the lists are appended. If this has title a and one child and other has title b
             * and two children, the result has title b and three children.
             */
            public SectionBuilder mergeFromSection(Section other) {
                if (other == Section.getDefaultInstance())
                    return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCreatedTime()) {
                    setCreatedTime(other.getCreatedTime());
                }
                if (other.hasModifiedTime()) {
                    setModifiedTime(other.getModifiedTime());
                }
                // Copies the stored Object, String or ByteString, without converting it, so title
                // bytes that are not valid UTF-8 pass through unchanged.
                if (other.hasTitle()) {
                    this.bitField0_ |= 0x00000008;
                    this.title = other.title;

                }
                if (other.hasLastUsed()) {
                    setLastUsed(other.getLastUsed());
                }
                if (other.hasItem()) {
                    mergeItem(other.getItem());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                // If this builder's list is empty, other's read-only list is adopted by reference
                // and the ownership bit cleared, avoiding a copy until the next add; otherwise the
                // list is made owned and other's elements go after the existing ones.
                if (!other.children.isEmpty()) {
                    if (this.children.isEmpty()) {
                        this.children = other.children;
                        this.bitField0_ = (this.bitField0_ & ~0x00000080);
                    } else {
                        ensureChildrenIsMutable();
                        this.children.addAll(other.children);
                    }

                }
                // Same adopt-or-append rule as for children, using ownership bit 0x100.
                if (!other.blobs.isEmpty()) {
                    if (this.blobs.isEmpty()) {
                        this.blobs = other.blobs;
                        this.bitField0_ = (this.bitField0_ & ~0x00000100);
                    } else {
                        ensureBlobsIsMutable();
                        this.blobs.addAll(other.blobs);
                    }

                }
                return this;
            }

            /**
             * Always true: Section has no required fields for a builder to be missing.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one complete Section and merges it. On a parse error the catch takes the
             * partial message from the exception, the finally block still merges it, and the
             * exception then propagates, so the builder keeps every field read before the failure.
             */
            public SectionBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Section parsedMessage = null;
                try {
                    parsedMessage = Section.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Section) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromSection(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts at NOTE, the same default as initFields and clear.
             */
            private SectionType type = SectionType.NOTE;

            /**
             * Sets the presence bit even for NOTE, so an explicit NOTE is written while an unset
             * type is not.
             */
            public SectionBuilder setType(SectionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.type = value;

                return this;
            }

            private long createdTime;

            public SectionBuilder setCreatedTime(long value) {
                this.bitField0_ |= 0x00000002;
                this.createdTime = value;

                return this;
            }

            private long modifiedTime;

            public SectionBuilder setModifiedTime(long value) {
                this.bitField0_ |= 0x00000004;
                this.modifiedTime = value;

                return this;
            }

            /**
             * Holds a String from setTitle or whatever form mergeFromSection copied from a
             * message, String or ByteString.
             */
            private Object title = "";

            public SectionBuilder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.title = value;

                return this;
            }

            private long lastUsed;

            public SectionBuilder setLastUsed(long value) {
                this.bitField0_ |= 0x00000010;
                this.lastUsed = value;

                return this;
            }

            private VaultItem item = VaultItem.getDefaultInstance();

            /**
             * Replaces the whole item, unlike mergeItem, which combines it with one already set.
             */
            public SectionBuilder setItem(VaultItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.item = value;

                this.bitField0_ |= 0x00000020;
                return this;
            }


            /**
             * Merges only when an item is already set and it is not the shared default instance;
             * otherwise value is stored as given. The merge builds a copy of the current item,
             * lays value's set fields over it and appends value's fields list, so set fields of
             * value win.
             */
            public SectionBuilder mergeItem(VaultItem value) {
                if (((this.bitField0_ & 0x00000020) == 0x00000020) &&
                        this.item != VaultItem.getDefaultInstance()) {
                    this.item =
                            VaultItem.newBuilderFrom(this.item).mergeFromItem(value).buildPartial();
                } else {
                    this.item = value;
                }

                this.bitField0_ |= 0x00000020;
                return this;
            }

            private ByteString data = ByteString.EMPTY;

            /**
             * Stores the ByteString by reference; a ByteString cannot be changed after creation,
             * so the builder and built messages can share it.
             */
            public SectionBuilder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000040;
                this.data = value;

                return this;
            }

            private List<Section> children = Collections.emptyList();

            /**
             * Copy-on-write: copies the current list into a new ArrayList once and marks it owned
             * with 0x80, so further calls do nothing until buildPartial, clear or a merge adoption
             * hands the list out again.
             */
            private void ensureChildrenIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    this.children = new ArrayList<Section>(this.children);
                    bitField0_ |= 0x00000080;
                }
            }


            /**
             * Reads the builder's current list, including children added since the last build.
             */
            public int getChildrenCount() {
                return this.children.size();
            }

            public Section getChildren(int index) {
                return this.children.get(index);
            }

            /**
             * The sub-builder is built immediately, so later changes to sub do not reach the
             * stored child; index must be below getChildrenCount() or List.set throws
             * IndexOutOfBoundsException.
             */
            public SectionBuilder setChildren(
                    int index, SectionBuilder sub) {

                ensureChildrenIsMutable();
                this.children.set(index, sub.buildChecked());

                return this;
            }

            /**
             * Appends a snapshot of sub built at the time of the call.
             */
            public SectionBuilder addChildren(SectionBuilder sub) {
                ensureChildrenIsMutable();
                this.children.add(sub.buildChecked());

                return this;
            }

            private List<ByteString> blobs = Collections.emptyList();

            private void ensureBlobsIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    this.blobs = new ArrayList<ByteString>(this.blobs);
                    bitField0_ |= 0x00000100;
                }
            }


            /**
             * Null is refused before the list is touched, so a failed call leaves ownership and
             * contents unchanged.
             */
            public SectionBuilder addBlobs(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBlobsIsMutable();
                this.blobs.add(value);

                return this;
            }

            /**
             * Swaps in the shared emptyList instead of clearing in place, because the current list
             * may be shared with a built Section; the ownership bit is dropped so the next add
             * allocates.
             */
            public SectionBuilder clearBlobs() {
                this.blobs = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000100);

                return this;
            }
        }

        static {
            // The instance is made with the noInit constructor and then given its defaults; its
            // bitField0_ stays zero, so it reads as the empty Section.
            defaultInstance = new Section(true);
            defaultInstance.initFields();
        }

        /**
         * Each constant carries a declaration index, which the constructor discards, and a wire
         * number. The numbers are not contiguous: 28 is followed by 30 and 35 by 40, the group
         * kinds start at 16001 and CUSTOM is 32767. Declaration order is not sorted by number
         * either: BIRTH_DAY (53) is declared before PERSONAL_ID (51).
         */
        public enum SectionType implements Internal.EnumLite {
            NOTE(0, 1),
            URL(1, 2),
            USER(2, 3),
            PASSWD(3, 4),
            PIN(4, 5),
            EXPIRE(5, 6),
            DATE(6, 7),
            CNUM(7, 8),
            SNUM(8, 9),
            EMAIL(9, 10),
            ACCOUNT(10, 11),
            PROVIDER(11, 12),
            CTYPE(12, 13),
            OWNER(13, 14),
            PHONE(14, 15),
            WWWFORM(15, 16),
            IMAGE(16, 17),
            FILENAME(17, 18),
            BANKID(18, 19),
            SWIFT(19, 20),
            IBAN(20, 21),
            CARD_VALID_MONTH(21, 22),
            CARD_VALID_YEAR(22, 23),
            CNUM14(23, 24),
            CNUM24(24, 25),
            CNUM34(25, 26),
            CNUM44(26, 27),
            LABEL(27, 28),
            FIRSTNAME(28, 30),
            SURNAME(29, 31),
            FULLNAME(30, 32),
            TITLES_BEFORE(31, 33),
            TITLES_AFTER(32, 34),
            MIDDLENAME(33, 35),
            STREET_NAME(34, 40),
            STREET_NO(35, 41),
            STREET_ADDR(36, 42),
            CITY(37, 43),
            STATE(38, 44),
            ZIP_CODE(39, 45),
            COUNTRY(40, 46),
            BIRTH(41, 50),
            BIRTH_DAY(42, 53),
            BIRTH_MONTH(43, 54),
            BIRTH_YEAR(44, 55),
            PERSONAL_ID(45, 51),
            COMPANY_ID(46, 52),
            MALE(47, 56),
            FEMALE(48, 57),
            UNSPECIFIED_GENDER(49, 58),
            GENDER(50, 59),
            BIRTH_PLACE(51, 60),
            COMPANY_NAME(52, 70),
            JOB_TITLE(53, 71),
            CUSTOM_ICON_BACKGROUND(54, 80),
            CUSTOM_ICON_IMAGE(55, 81),
            CUSTOM_TITLE(56, 82),
            NAME(57, 16001),
            ADDRESS(58, 16002),
            CREDIT_CARD(59, 16003),
            BANK_ACCOUNT(60, 16004),
            COMPANY(61, 16005),
            CUSTOM(62, 32767);

            /**
             * Returns the wire number, not the ordinal: FIRSTNAME gives 30 although its ordinal is
             * 28.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * Maps a wire number back to its constant and returns null for any number not listed,
             * such as 29 or 36; the parsing code relies on that null to drop unknown values.
             */
            public static SectionType forNumber(int value) {
                switch (value) {
                    case 1:
                        return NOTE;
                    case 2:
                        return URL;
                    case 3:
                        return USER;
                    case 4:
                        return PASSWD;
                    case 5:
                        return PIN;
                    case 6:
                        return EXPIRE;
                    case 7:
                        return DATE;
                    case 8:
                        return CNUM;
                    case 9:
                        return SNUM;
                    case 10:
                        return EMAIL;
                    case 11:
                        return ACCOUNT;
                    case 12:
                        return PROVIDER;
                    case 13:
                        return CTYPE;
                    case 14:
                        return OWNER;
                    case 15:
                        return PHONE;
                    case 16:
                        return WWWFORM;
                    case 17:
                        return IMAGE;
                    case 18:
                        return FILENAME;
                    case 19:
                        return BANKID;
                    case 20:
                        return SWIFT;
                    case 21:
                        return IBAN;
                    case 22:
                        return CARD_VALID_MONTH;
                    case 23:
                        return CARD_VALID_YEAR;
                    case 24:
                        return CNUM14;
                    case 25:
                        return CNUM24;
                    case 26:
                        return CNUM34;
                    case 27:
                        return CNUM44;
                    case 28:
                        return LABEL;
                    case 30:
                        return FIRSTNAME;
                    case 31:
                        return SURNAME;
                    case 32:
                        return FULLNAME;
                    case 33:
                        return TITLES_BEFORE;
                    case 34:
                        return TITLES_AFTER;
                    case 35:
                        return MIDDLENAME;
                    case 40:
                        return STREET_NAME;
                    case 41:
                        return STREET_NO;
                    case 42:
                        return STREET_ADDR;
                    case 43:
                        return CITY;
                    case 44:
                        return STATE;
                    case 45:
                        return ZIP_CODE;
                    case 46:
                        return COUNTRY;
                    case 50:
                        return BIRTH;
                    case 51:
                        return PERSONAL_ID;
                    case 52:
                        return COMPANY_ID;
                    case 53:
                        return BIRTH_DAY;
                    case 54:
                        return BIRTH_MONTH;
                    case 55:
                        return BIRTH_YEAR;
                    case 56:
                        return MALE;
                    case 57:
                        return FEMALE;
                    case 58:
                        return UNSPECIFIED_GENDER;
                    case 59:
                        return GENDER;
                    case 60:
                        return BIRTH_PLACE;
                    case 70:
                        return COMPANY_NAME;
                    case 71:
                        return JOB_TITLE;
                    case 80:
                        return CUSTOM_ICON_BACKGROUND;
                    case 81:
                        return CUSTOM_ICON_IMAGE;
                    case 82:
                        return CUSTOM_TITLE;
                    case 16001:
                        return NAME;
                    case 16002:
                        return ADDRESS;
                    case 16003:
                        return CREDIT_CARD;
                    case 16004:
                        return BANK_ACCOUNT;
                    case 16005:
                        return COMPANY;
                    case 32767:
                        return CUSTOM;
                    default:
                        return null;
                }
            }

            /**
             * Gives the library the same number lookup by delegating to forNumber.
             */
            private static Internal.EnumLiteMap<SectionType> internalValueMap =
                    new Internal.EnumLiteMap<SectionType>() {
                        public SectionType findValueByNumber(int number) {
                            return SectionType.forNumber(number);
                        }
                    };

            private final int value;

            /**
             * Only the wire number is kept; index is accepted and not stored.
             */
            private SectionType(int index, int value) {
                this.value = value;
            }
        }
    }

    /**
     * Marker interface shared by VaultItem and VaultItemBuilder, declaring no accessors of its
     * own.
     */
    public interface VaultItemOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Presence bits in the message are title 0x1, favorite 0x2, archived 0x4, subtitle 0x8,
     * createdTime 0x10, modifiedTime 0x20, usageCount 0x40, lastUsed 0x80, url 0x100, username
     * 0x200, locked 0x400, deleted 0x800 and extra 0x1000. The repeated fields list has no bit and
     * counts as present when non-empty.
     */
    public static final class VaultItem extends GeneratedMessageLite implements VaultItemOrBuilder {

        // Use VaultItem.newBuilder() to construct.
        private VaultItem(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used by the static block to make the default instance, which then receives its defaults
         * from initFields.
         */
        private VaultItem(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Default instance with every field at its initFields default and no bit set; Section uses
         * it as the default of its item field.
         */
        private static final VaultItem defaultInstance;

        public static VaultItem getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VaultItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Tag examples: 10 is field 1 length-delimited, 16 is field 2 as a varint, 66 is field 8
         * length-delimited and 130 is field 16 length-delimited, whose tag needs two bytes since
         * 130 exceeds 127. Field numbers 5 and 11 have no case and go through the default branch.
         */
        private VaultItem(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            // Local mask whose bit 0x40 marks the fields list as owned; it is separate from
            // bitField0_, where 0x40 means usageCount, so the two meanings never meet.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            this.title = input.readBytes();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            // readBool treats any nonzero varint as true.
                            this.favorite = input.readBool();
                            break;
                        }
                        case 24: {
                            this.bitField0_ |= 0x00000004;
                            this.archived = input.readBool();
                            break;
                        }
                        case 34: {
                            this.bitField0_ |= 0x00000008;
                            this.subtitle = input.readBytes();
                            break;
                        }
                        case 48: {
                            this.bitField0_ |= 0x00000010;
                            this.createdTime = input.readInt64();
                            break;
                        }
                        case 56: {
                            this.bitField0_ |= 0x00000020;
                            this.modifiedTime = input.readInt64();
                            break;
                        }
                        case 66: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                this.fields = new ArrayList<Field>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            // Each field 8 entry is parsed as its own Field and appended, keeping
                            // wire order.
                            this.fields.add(input.readMessage(Field.PARSER, extensionRegistry));
                            break;
                        }
                        case 72: {
                            this.bitField0_ |= 0x00000040;
                            this.usageCount = input.readInt64();
                            break;
                        }
                        case 80: {
                            this.bitField0_ |= 0x00000080;
                            this.lastUsed = input.readInt64();
                            break;
                        }
                        case 98: {
                            this.bitField0_ |= 0x00000100;
                            this.url = input.readBytes();
                            break;
                        }
                        case 106: {
                            this.bitField0_ |= 0x00000200;
                            this.username = input.readBytes();
                            break;
                        }
                        case 112: {
                            this.bitField0_ |= 0x00000400;
                            this.locked = input.readBool();
                            break;
                        }
                        case 120: {
                            this.bitField0_ |= 0x00000800;
                            this.deleted = input.readBool();
                            break;
                        }
                        case 130: {
                            this.bitField0_ |= 0x00001000;
                            this.extra = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so a partial VaultItem exposes only a read-only fields
                // list.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    this.fields = Collections.unmodifiableList(this.fields);
                }
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<VaultItem> getParserForType() {
            return PARSER;
        }

        /**
         * Entry point for parsing; Section's parser calls it through readMessage for embedded
         * items.
         */
        public static Parser<VaultItem> PARSER = new AbstractParser<VaultItem>() {
            public VaultItem parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new VaultItem(input, extensionRegistry);
            }
        };

        private int bitField0_;
        /**
         * Holds a String or a ByteString, converted and cached by its accessor in the same way as
         * Section's title.
         */
        private Object title;

        public boolean hasTitle() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Encodes a stored String once and keeps the ByteString for writeTo and getSerializedSize
         * to share.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.title = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * false both when absent and when explicitly false; hasFavorite tells them apart, as
         * hasArchived, hasLocked and hasDeleted do for their flags.
         */
        private boolean favorite;

        public boolean hasFavorite() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public boolean getFavorite() {
            return this.favorite;
        }

        private boolean archived;

        public boolean hasArchived() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public boolean getArchived() {
            return this.archived;
        }

        private Object subtitle;

        public boolean hasSubtitle() {
            return ((this.bitField0_ & 0x00000008) == 0x00000008);
        }

        public ByteString getSubtitleBytes() {
            Object ref = this.subtitle;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.subtitle = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private long createdTime;

        public boolean hasCreatedTime() {
            return ((this.bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getCreatedTime() {
            return this.createdTime;
        }

        private long modifiedTime;

        public boolean hasModifiedTime() {
            return ((this.bitField0_ & 0x00000020) == 0x00000020);
        }

        public long getModifiedTime() {
            return this.modifiedTime;
        }

        /**
         * Read-only after parsing or building; an absent list is the shared emptyList.
         */
        private List<Field> fields;

        public List<Field> getFieldsList() {
            return this.fields;
        }

        /**
         * Uses message bit 0x40, while the builder records the same field at 0x80.
         */
        private long usageCount;

        public boolean hasUsageCount() {
            return ((this.bitField0_ & 0x00000040) == 0x00000040);
        }

        public long getUsageCount() {
            return this.usageCount;
        }

        private long lastUsed;

        public boolean hasLastUsed() {
            return ((this.bitField0_ & 0x00000080) == 0x00000080);
        }

        public long getLastUsed() {
            return this.lastUsed;
        }

        private Object url;

        public boolean hasUrl() {
            return ((this.bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Decodes stored bytes on demand and caches the String only for valid UTF-8, so invalid
         * bytes are still written back unchanged.
         */
        public String getUrl() {
            Object ref = this.url;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.url = s;
                }
                return s;
            }
        }

        public ByteString getUrlBytes() {
            Object ref = this.url;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.url = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object username;

        public boolean hasUsername() {
            return ((this.bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * Same lazy decode-and-cache rule as getUrl.
         */
        public String getUsername() {
            Object ref = this.username;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.username = s;
                }
                return s;
            }
        }

        public ByteString getUsernameBytes() {
            Object ref = this.username;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.username = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private boolean locked;

        public boolean hasLocked() {
            return ((this.bitField0_ & 0x00000400) == 0x00000400);
        }

        public boolean getLocked() {
            return this.locked;
        }

        private boolean deleted;

        public boolean hasDeleted() {
            return ((this.bitField0_ & 0x00000800) == 0x00000800);
        }

        public boolean getDeleted() {
            return this.deleted;
        }

        private Object extra;

        public boolean hasExtra() {
            return ((this.bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * Same lazy decode-and-cache rule as getUrl.
         */
        public String getExtra() {
            Object ref = this.extra;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.extra = s;
                }
                return s;
            }
        }

        public ByteString getExtraBytes() {
            Object ref = this.extra;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.extra = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults for the parsing constructor and the default instance; they match the builder's
         * initializers and clear.
         */
        private void initFields() {
            this.title = "";
            this.favorite = false;
            this.archived = false;
            this.subtitle = "";
            this.createdTime = 0L;
            this.modifiedTime = 0L;
            this.fields = Collections.emptyList();
            this.usageCount = 0L;
            this.lastUsed = 0L;
            this.url = "";
            this.username = "";
            this.locked = false;
            this.deleted = false;
            this.extra = "";
        }

        private byte memoizedIsInitialized;

        /**
         * No required fields, so this always ends up true; the byte only caches that result.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes are computed and memoized first so each Field's length prefix is ready. Output
         * follows field number order, with the fields list written between fields 7 and 9 as field
         * 8, and only set scalars are written.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTitleBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, this.favorite);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, this.archived);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getSubtitleBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(6, this.createdTime);
            }
            if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(7, this.modifiedTime);
            }
            for (int i = 0; i < this.fields.size(); i++) {
                output.writeMessage(8, this.fields.get(i));
            }
            if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(9, this.usageCount);
            }
            if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(10, this.lastUsed);
            }
            if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(12, getUrlBytes());
            }
            if (((this.bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(13, getUsernameBytes());
            }
            if (((this.bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBool(14, this.locked);
            }
            if (((this.bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBool(15, this.deleted);
            }
            if (((this.bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(16, getExtraBytes());
            }

        }

        private int memoizedSerializedSize;

        /**
         * With only url "ab" set, tag 98 takes one byte, the length one byte and the text two,
         * giving 4; each Field adds its tag, length varint and own size.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getTitleBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBoolSize(2, this.favorite);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(3, this.archived);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getSubtitleBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(6, this.createdTime);
            }
            if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt64Size(7, this.modifiedTime);
            }
            for (int i = 0; i < this.fields.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(8, this.fields.get(i));
            }
            if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt64Size(9, this.usageCount);
            }
            if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt64Size(10, this.lastUsed);
            }
            if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getUrlBytes());
            }
            if (((this.bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getUsernameBytes());
            }
            if (((this.bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBoolSize(14, this.locked);
            }
            if (((this.bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeBoolSize(15, this.deleted);
            }
            if (((this.bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBytesSize(16, getExtraBytes());
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads the stream to its end, so it must contain exactly one VaultItem.
         */
        public static VaultItem parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VaultItemBuilder newBuilder() {
            return VaultItemBuilder.create();
        }

        public VaultItemBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields into a fresh builder; the default instance yields an
         * empty builder.
         */
        public static VaultItemBuilder newBuilderFrom(VaultItem prototype) {
            return newBuilder().mergeFromItem(prototype);
        }

        public VaultItemBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * The builder's bit layout differs from the message's: it spends 0x40 on ownership of the
         * fields list, so from usageCount on each builder bit sits one place higher, usageCount
         * 0x80, lastUsed 0x100, url 0x200, username 0x400, locked 0x800, deleted 0x1000 and extra
         * 0x2000. buildPartial shifts them back into message positions.
         */
        public static final class VaultItemBuilder extends
                GeneratedMessageLite.Builder implements VaultItemOrBuilder {
            private VaultItemBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static VaultItemBuilder create() {
                return new VaultItemBuilder();
            }

            /**
             * Each field returns to its initFields value and its builder bit, in the builder
             * layout, is cleared; 0x40 here releases the fields list and 0x2000 is extra.
             */
            public VaultItemBuilder clear() {
                super.clear();
                this.title = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.favorite = false;
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.archived = false;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.subtitle = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.createdTime = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                this.modifiedTime = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000020);
                this.fields = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000040);
                this.usageCount = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000080);
                this.lastUsed = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000100);
                this.url = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000200);
                this.username = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000400);
                this.locked = false;
                this.bitField0_ = (this.bitField0_ & ~0x00000800);
                this.deleted = false;
                this.bitField0_ = (this.bitField0_ & ~0x00001000);
                this.extra = "";
                this.bitField0_ = (this.bitField0_ & ~0x00002000);
                return this;
            }

            /**
             * Builds first, which freezes the fields list and drops ownership, so the clone and
             * this builder share it until one of them adds and copies.
             */
            public VaultItemBuilder clone() {
                return create().mergeFromItem(buildPartial());
            }

            public VaultItem getDefaultInstanceForType() {
                return VaultItem.getDefaultInstance();
            }

            public VaultItem build() {
                return buildChecked();
            }

            /**
             * VaultItem.isInitialized always returns true, so this never throws.
             */
            public VaultItem buildChecked() {
                VaultItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates builder bits into message bits: builder bits 0x200 for url and 0x2000 for
             * extra become message bits 0x100 and 0x1000, so the result reports hasUrl and
             * hasExtra.
             */
            public VaultItem buildPartial() {
                VaultItem result = new VaultItem(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.title = this.title;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.favorite = this.favorite;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.archived = this.archived;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.subtitle = this.subtitle;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.createdTime = this.createdTime;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.modifiedTime = this.modifiedTime;
                // Freezes the owned list and drops builder bit 0x40 before the result shares it; a
                // later addFields copies first, leaving the built VaultItem unchanged.
                if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
                    this.fields = Collections.unmodifiableList(this.fields);
                    this.bitField0_ = (this.bitField0_ & ~0x00000040);
                }
                result.fields = this.fields;
                // Builder bit 0x80 becomes message bit 0x40 for usageCount; each following field
                // moves down one place the same way.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.usageCount = this.usageCount;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.lastUsed = this.lastUsed;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.url = this.url;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.username = this.username;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.locked = this.locked;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.deleted = this.deleted;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.extra = this.extra;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public VaultItemBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFromItem((VaultItem) other);
            }

            /**
             * Title and subtitle are copied raw under builder bits 0x1 and 0x8, identical in both
             * layouts; url, username and extra are read through hasUrl, hasUsername and hasExtra
             * (message bits 0x100, 0x200, 0x1000) and recorded under builder bits 0x200, 0x400 and
             * 0x2000.
             */
            public VaultItemBuilder mergeFromItem(VaultItem other) {
                if (other == VaultItem.getDefaultInstance())
                    return this;
                if (other.hasTitle()) {
                    this.bitField0_ |= 0x00000001;
                    this.title = other.title;

                }
                if (other.hasFavorite()) {
                    setFavorite(other.getFavorite());
                }
                if (other.hasArchived()) {
                    setArchived(other.getArchived());
                }
                if (other.hasSubtitle()) {
                    this.bitField0_ |= 0x00000008;
                    this.subtitle = other.subtitle;

                }
                if (other.hasCreatedTime()) {
                    setCreatedTime(other.getCreatedTime());
                }
                if (other.hasModifiedTime()) {
                    setModifiedTime(other.getModifiedTime());
                }
                // Adopts other's read-only list when this builder has none, clearing ownership so
                // nothing is copied yet; otherwise makes the list owned and appends other's
                // entries after existing ones.
                if (!other.fields.isEmpty()) {
                    if (this.fields.isEmpty()) {
                        this.fields = other.fields;
                        this.bitField0_ = (this.bitField0_ & ~0x00000040);
                    } else {
                        ensureFieldsIsMutable();
                        this.fields.addAll(other.fields);
                    }

                }
                if (other.hasUsageCount()) {
                    setUsageCount(other.getUsageCount());
                }
                if (other.hasLastUsed()) {
                    setLastUsed(other.getLastUsed());
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 0x00000200;
                    this.url = other.url;

                }
                if (other.hasUsername()) {
                    this.bitField0_ |= 0x00000400;
                    this.username = other.username;

                }
                if (other.hasLocked()) {
                    setLocked(other.getLocked());
                }
                if (other.hasDeleted()) {
                    setDeleted(other.getDeleted());
                }
                if (other.hasExtra()) {
                    this.bitField0_ |= 0x00002000;
                    this.extra = other.extra;
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the partial item from a failed parse before rethrowing, so fields read before
             * the error remain in the builder.
             */
            public VaultItemBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                VaultItem parsedMessage = null;
                try {
                    parsedMessage = VaultItem.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VaultItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromItem(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private Object title = "";

            private boolean favorite;

            public VaultItemBuilder setFavorite(boolean value) {
                this.bitField0_ |= 0x00000002;
                this.favorite = value;

                return this;
            }

            private boolean archived;

            public VaultItemBuilder setArchived(boolean value) {
                this.bitField0_ |= 0x00000004;
                this.archived = value;

                return this;
            }

            private Object subtitle = "";

            private long createdTime;

            public VaultItemBuilder setCreatedTime(long value) {
                this.bitField0_ |= 0x00000010;
                this.createdTime = value;

                return this;
            }

            private long modifiedTime;

            public VaultItemBuilder setModifiedTime(long value) {
                this.bitField0_ |= 0x00000020;
                this.modifiedTime = value;

                return this;
            }

            private List<Field> fields = Collections.emptyList();

            /**
             * Copy-on-write under builder bit 0x40: the first change after a build or adoption
             * copies the list, later ones reuse it.
             */
            private void ensureFieldsIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    this.fields = new ArrayList<Field>(this.fields);
                    bitField0_ |= 0x00000040;
                }
            }


            public int getFieldsCount() {
                return this.fields.size();
            }

            public Field getFields(int index) {
                return this.fields.get(index);
            }

            /**
             * Builds sub at once, so later edits to sub have no effect here; an index outside the
             * list makes List.set throw IndexOutOfBoundsException.
             */
            public VaultItemBuilder setFields(
                    int index, Field.FieldBuilder sub) {

                ensureFieldsIsMutable();
                this.fields.set(index, sub.buildChecked());

                return this;
            }

            public VaultItemBuilder addFields(Field.FieldBuilder sub) {
                ensureFieldsIsMutable();
                this.fields.add(sub.buildChecked());
                return this;
            }

            private long usageCount;

            /**
             * Records presence under builder bit 0x80, which buildPartial turns into message bit
             * 0x40.
             */
            public VaultItemBuilder setUsageCount(long value) {
                this.bitField0_ |= 0x00000080;
                this.usageCount = value;

                return this;
            }

            private long lastUsed;

            public VaultItemBuilder setLastUsed(long value) {
                this.bitField0_ |= 0x00000100;
                this.lastUsed = value;

                return this;
            }

            private Object url = "";

            /**
             * Stores the String as given; it is encoded to UTF-8 only when the built message is
             * sized or written.
             */
            public VaultItemBuilder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000200;
                this.url = value;
                return this;
            }

            private Object username = "";

            public VaultItemBuilder setUsername(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000400;
                this.username = value;
                return this;
            }

            private boolean locked;

            public VaultItemBuilder setLocked(boolean value) {
                this.bitField0_ |= 0x00000800;
                this.locked = value;

                return this;
            }

            private boolean deleted;

            public VaultItemBuilder setDeleted(boolean value) {
                this.bitField0_ |= 0x00001000;
                this.deleted = value;

                return this;
            }

            private Object extra = "";

            /**
             * Records presence under builder bit 0x2000, which buildPartial turns into message bit
             * 0x1000.
             */
            public VaultItemBuilder setExtra(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00002000;
                this.extra = value;
                return this;
            }
        }

        static {
            // Creates the empty VaultItem with no bit set, returned by getDefaultInstance.
            defaultInstance = new VaultItem(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Marker interface shared by Field and FieldBuilder, declaring no accessors of its own.
     */
    public interface FieldOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Presence bits are name 0x1, value 0x2, type 0x4 and sectionType 0x8, the same in message and
     * builder since Field has no list. Its memoized values start at -1 through field initializers,
     * which Java runs before every constructor body, so the constructors need not set them.
     */
    public static final class Field extends GeneratedMessageLite implements FieldOrBuilder {

        // Use Field.newBuilder() to construct.
        private Field(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Field(boolean noInit) {
        }

        private static final Field defaultInstance;

        public static Field getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Field getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderCopy();
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 length-delimited; 24 and 32 are fields 3 and 4 as
         * varint enum numbers. Field has no repeated field, so no ownership mask is needed.
         */
        private Field(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            this.name = input.readBytes();
                            break;
                        }
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            this.value = input.readBytes();
                            break;
                        }
                        case 24: {
                            // An unlisted number, such as 5, makes forNumber return null and the
                            // value is dropped with the bit left as before.
                            FieldType value = FieldType.forNumber(input.readEnum());
                            if (value != null) {
                                this.bitField0_ |= 0x00000004;
                                this.type = value;
                            }
                            break;
                        }
                        case 32: {
                            // Decoded with Section's enum table, so the same wire numbers and the
                            // same drop rule for unknown numbers apply.
                            Section.SectionType value = Section.SectionType.forNumber(input.readEnum());
                            if (value != null) {
                                this.bitField0_ |= 0x00000008;
                                this.sectionType = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Field> getParserForType() {
            return PARSER;
        }

        public static Parser<Field> PARSER = new AbstractParser<Field>() {
            public Field parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Field(input, extensionRegistry);
            }
        };

        private int bitField0_;
        /**
         * Holds a String or a ByteString; the accessor below turns a String into UTF-8 bytes once
         * and keeps them.
         */
        private Object name;

        public boolean hasName() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        public ByteString getNameBytes() {
            Object ref = this.name;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.name = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object value;

        public boolean hasValue() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes stored bytes on demand and caches the String only for valid UTF-8, so invalid
         * bytes are written back unchanged.
         */
        public String getValue() {
            Object ref = this.value;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.value = s;
                }
                return s;
            }
        }

        public ByteString getValueBytes() {
            Object ref = this.value;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.value = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private FieldType type;

        public boolean hasType() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public FieldType getType() {
            return this.type;
        }

        private Section.SectionType sectionType;

        public boolean hasSectionType() {
            return ((this.bitField0_ & 0x00000008) == 0x00000008);
        }

        public Section.SectionType getSectionType() {
            return this.sectionType;
        }

        /**
         * UNKNOWN (number 0) and NOTE are the defaults returned when type or sectionType is
         * absent.
         */
        private void initFields() {
            this.name = "";
            this.value = "";
            this.type = FieldType.UNKNOWN;
            this.sectionType = Section.SectionType.NOTE;
        }

        /**
         * Starts at -1, not yet computed; with no required fields the check ends at 1.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Enums are written as their wire numbers, so PASSWORD goes out as tag 24 followed by the
         * varint 1.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getNameBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getValueBytes());
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, this.type.getNumber());
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeEnum(4, this.sectionType.getNumber());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * With type PASSWORD and sectionType CUSTOM, field 3 takes 1 + 1 = 2 bytes and field 4
         * takes one tag byte plus three for 32767, which lies between 2^14 and 2^21, giving 6 in
         * total.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getNameBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getValueBytes());
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeEnumSize(3, this.type.getNumber());
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeEnumSize(4, this.sectionType.getNumber());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads the stream to its end, so it must contain exactly one Field.
         */
        public static Field parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FieldBuilder newBuilder() {
            return FieldBuilder.create();
        }

        public FieldBuilder createBuilder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields; the default instance yields an empty builder.
         */
        public static FieldBuilder newBuilderFrom(Field prototype) {
            return newBuilder().mergeFromField(prototype);
        }

        public FieldBuilder toBuilderCopy() {
            return newBuilderFrom(this);
        }

        /**
         * Bits match Field's own layout, so buildPartial copies them one to one.
         */
        public static final class FieldBuilder extends
                GeneratedMessageLite.Builder implements FieldOrBuilder {
            private FieldBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static FieldBuilder create() {
                return new FieldBuilder();
            }

            /**
             * Resets each field to its initFields value and clears all four presence bits.
             */
            public FieldBuilder clear() {
                super.clear();
                this.name = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.value = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.type = FieldType.UNKNOWN;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.sectionType = Section.SectionType.NOTE;
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                return this;
            }

            public FieldBuilder clone() {
                return create().mergeFromField(buildPartial());
            }

            public Field getDefaultInstanceForType() {
                return Field.getDefaultInstance();
            }

            public Field build() {
                return buildChecked();
            }

            /**
             * Field.isInitialized always returns true, so this never throws.
             */
            public Field buildChecked() {
                Field result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Each value is copied and each set bit carried over in the same position.
             */
            public Field buildPartial() {
                Field result = new Field(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.name = this.name;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.value = this.value;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type = this.type;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.sectionType = this.sectionType;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public FieldBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFromField((Field) other);
            }

            /**
             * Name and value are copied as stored, String or ByteString, without conversion; type
             * and sectionType go through their setters.
             */
            public FieldBuilder mergeFromField(Field other) {
                if (other == Field.getDefaultInstance())
                    return this;
                if (other.hasName()) {
                    this.bitField0_ |= 0x00000001;
                    this.name = other.name;

                }
                if (other.hasValue()) {
                    this.bitField0_ |= 0x00000002;
                    this.value = other.value;

                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasSectionType()) {
                    setSectionType(other.getSectionType());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the partial Field from a failed parse before rethrowing, keeping what was
             * read.
             */
            public FieldBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Field parsedMessage = null;
                try {
                    parsedMessage = Field.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Field) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromField(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Raw String or ByteString copied in by mergeFromField.
             */
            private Object name = "";

            private Object value = "";

            /**
             * Stores the String as given; encoding to UTF-8 waits until the built Field is sized
             * or written.
             */
            public FieldBuilder setValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.value = value;

                return this;
            }

            private FieldType type = FieldType.UNKNOWN;

            /**
             * Sets the bit even for UNKNOWN, so an explicit UNKNOWN is still written.
             */
            public FieldBuilder setType(FieldType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.type = value;

                return this;
            }

            private Section.SectionType sectionType = Section.SectionType.NOTE;

            /**
             * Same rule as setType: an explicit NOTE is marked present and written.
             */
            public FieldBuilder setSectionType(Section.SectionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.sectionType = value;
                return this;
            }
        }

        static {
            // Creates the empty Field with no bit set, returned by getDefaultInstance.
            defaultInstance = new Field(true);
            defaultInstance.initFields();
        }

        /**
         * Declaration index and wire number coincide here, 0 through 4, so ordinal and getNumber
         * agree for every constant.
         */
        public enum FieldType implements Internal.EnumLite {
            UNKNOWN(0, 0),
            PASSWORD(1, 1),
            LOGIN(2, 2),
            HIDDEN(3, 3),
            SELECTABLE(4, 4);

            public final int getNumber() {
                return value;
            }

            /**
             * Returns null for any number outside 0 to 4, which the parsing constructor treats as
             * a value to drop.
             */
            public static FieldType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return PASSWORD;
                    case 2:
                        return LOGIN;
                    case 3:
                        return HIDDEN;
                    case 4:
                        return SELECTABLE;
                    default:
                        return null;
                }
            }

            /**
             * Gives the library the same lookup by delegating to forNumber.
             */
            private static Internal.EnumLiteMap<FieldType> internalValueMap =
                    new Internal.EnumLiteMap<FieldType>() {
                        public FieldType findValueByNumber(int number) {
                            return FieldType.forNumber(number);
                        }
                    };

            private final int value;

            /**
             * Only the wire number is stored; index is accepted and not kept.
             */
            private FieldType(int index, int value) {
                this.value = value;
            }
        }
    }
}
