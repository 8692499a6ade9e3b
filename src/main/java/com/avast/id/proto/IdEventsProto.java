/*
 * Defines two protocol-buffer message types with the same wire layout, AccountUpdatedEvent and
 * AccountDeletedEvent, each carrying a string uuid as field 1 and an ordered list of string
 * session ids as field 2. Bytes enter through each type's PARSER, which runs a private parsing
 * constructor and yields an immutable message; values are assembled in a Builder, and buildPartial
 * or build freezes them into a message. A message turns back into bytes through getSerializedSize
 * and writeTo, which share a memoized size. Builder and built messages share session-id lists
 * copy-on-write, using a mutable-ownership bit in the builder. Each type keeps one shared default
 * instance that mergeFrom recognises by identity.
 */
package com.avast.id.proto;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Serves only as a container for the nested message types and their builders; the private
 * constructor stops it from being instantiated.
 */
public final class IdEventsProto {
  private IdEventsProto() {}
  /**
   * Neither message declares extensions, so this leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read contract shared by AccountUpdatedEvent and its Builder, so callers can read both fields
   * from either one.
   */
  public interface AccountUpdatedEventOrBuilder
      extends MessageLiteOrBuilder {

    // string uuid = 1;
    /**
     * <code>string uuid = 1;</code>
     */
    boolean hasUuid();
    /**
     * <code>string uuid = 1;</code>
     */
    String getUuid();
    /**
     * <code>string uuid = 1;</code>
     */
    ByteString
        getUuidBytes();

    // repeated string session_id = 2;
    /**
     * <code>repeated string session_id = 2;</code>
     */
    java.util.List<String>
    getSessionIdList();
    /**
     * <code>repeated string session_id = 2;</code>
     */
    int getSessionIdCount();
    /**
     * <code>repeated string session_id = 2;</code>
     */
    String getSessionId(int index);
    /**
     * <code>repeated string session_id = 2;</code>
     */
    ByteString
        getSessionIdBytes(int index);
  }
  /**
   * Once parsed or built, its fields do not change, which is what allows the serialized size and
   * the initialization result to be memoized.
   */
  public static final class AccountUpdatedEvent extends
      GeneratedMessageLite
      implements AccountUpdatedEventOrBuilder {
    // Use AccountUpdatedEvent.newBuilder() to construct.
    private AccountUpdatedEvent(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }
    /**
     * Used only by the static initializer to create the default instance; it skips field setup,
     * which initFields performs right afterwards.
     */
    private AccountUpdatedEvent(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }

    /**
     * Shared empty message: uuid is "" with its presence bit clear, and there are no session ids.
     * Builder.mergeFrom skips it by reference comparison.
     */
    private static final AccountUpdatedEvent defaultInstance;
    public static AccountUpdatedEvent getDefaultInstance() {
      return defaultInstance;
    }

    public AccountUpdatedEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tag after tag until the input ends or an end-group tag arrives, filling the fields as
     * it goes. Each tag is the field number shifted left by 3, ORed with wire type 2
     * (length-delimited).
     */
    private AccountUpdatedEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      initFields();
      // Bit 2 records whether this parse has already replaced the shared LazyStringArrayList.EMPTY with a
      // private list. Without it, the first add would write into the shared empty list.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 once the input is exhausted, which is what ends the loop on normal
          // input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Skips fields this message does not know; parseUnknownField returns false on an
              // end-group tag, which ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, wire type 2: (1 << 3) | 2 = 10. If the field repeats, the last occurrence
            // wins; the raw bytes are kept and decoded only when getUuid is called.
            case 10: {
              this.bitField0_ |= 1;
              this.uuid_ = input.readBytes();
              break;
            }
            // Field 2, wire type 2: (2 << 3) | 2 = 18. Each occurrence appends, so the list keeps
            // the order of the input.
            case 18: {
              if ((mutable_bitField0_ & 2) != 2) {
                this.sessionId_ = new LazyStringArrayList();
                mutable_bitField0_ |= 2;
              }
              this.sessionId_.add(input.readBytes());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so a caller such as Builder.mergeFrom can still keep
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
        // message text, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so both the returned message and any unfinished
        // one hold an unmodifiable session list.
        if ((mutable_bitField0_ & 2) == 2) {
          this.sessionId_ = new UnmodifiableLazyStringList(this.sessionId_);
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload, and Builder.mergeFrom, reaches the
     * parsing constructor through this object.
     */
    public static Parser<AccountUpdatedEvent> PARSER =
        new AbstractParser<AccountUpdatedEvent>() {
      public AccountUpdatedEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AccountUpdatedEvent(input, extensionRegistry);
      }
    };

    @Override
    public Parser<AccountUpdatedEvent> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 marks uuid as present, which separates an explicitly set empty uuid from an absent
     * one; session ids need no bit because their presence is the list size.
     */
    private int bitField0_;
    // string uuid = 1;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or ByteString. The getters swap in the other form and cache it.
     */
    private Object uuid_;
    /**
     * <code>string uuid = 1;</code>
     */
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>string uuid = 1;</code>
     */
    public String getUuid() {
      // Decodes stored bytes as UTF-8, but caches the String only when the bytes are valid UTF-8,
      // so invalid input is still returned unchanged by getUuidBytes and written back unchanged by
      // writeTo.
      Object ref = uuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uuid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>string uuid = 1;</code>
     */
    public ByteString
        getUuidBytes() {
      // Encodes and caches the bytes; after this call uuid_ holds a ByteString, and the next
      // getUuid decodes it again.
      Object ref = uuid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        uuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated string session_id = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    /**
     * Holds either the shared empty list or a list made unmodifiable by the parsing constructor or
     * by Builder.buildPartial; getSessionIdList hands it out without copying.
     */
    private LazyStringList sessionId_;
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public java.util.List<String>
        getSessionIdList() {
      return sessionId_;
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public int getSessionIdCount() {
      return sessionId_.size();
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public String getSessionId(int index) {
      // The index must lie in 0 to getSessionIdCount() - 1; otherwise the underlying list throws
      // IndexOutOfBoundsException.
      return sessionId_.get(index);
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public ByteString
        getSessionIdBytes(int index) {
      return sessionId_.getByteString(index);
    }

    /**
     * Runs before parsing, so fields missing from the input read as "" and an empty list.
     */
    private void initFields() {
      uuid_ = "";
      sessionId_ = LazyStringArrayList.EMPTY;
    }
    /**
     * Byte memo: -1 means not yet checked, 1 means initialized. With no required fields the check
     * always succeeds, so only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills memoizedSerializedSize before writing; the returned value is not used here.
      getSerializedSize();
      // uuid is written only when its presence bit is set, so a uuid set to "" is still written,
      // as tag plus zero length.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      // Each session id becomes its own field-2 record, in list order, matching how the parsing
      // constructor appends them.
      for (int i = 0; i < sessionId_.size(); i++) {
        output.writeBytes(2, sessionId_.getByteString(i));
      }
    }

    /**
     * -1 means not yet computed. The cached value stays correct because the fields do not change
     * after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For uuid "abc": 1 tag byte + 1 length byte + 3 data bytes = 5.
        size += CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < sessionId_.size(); i++) {
          // Counts only each element's length prefix and data; the tag bytes are added below.
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(sessionId_.getByteString(i));
        }
        size += dataSize;
        // Tag 18 fits in one varint byte, so each element adds exactly one tag byte. For ["ab",
        // "xyz"]: dataSize = (1+2) + (1+3) = 7, plus 2 tag bytes = 9.
        size += 1 * getSessionIdList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization is handed to the replacement object supplied by GeneratedMessageLite.
      return super.writeReplace();
    }

    /**
     * isInitialized is always true, so these overloads fail only on malformed input or I/O errors
     * and never for a missing field.
     */
    public static AccountUpdatedEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountUpdatedEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountUpdatedEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountUpdatedEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountUpdatedEvent parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AccountUpdatedEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; returns null if the stream is already at its end.
     */
    public static AccountUpdatedEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static AccountUpdatedEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AccountUpdatedEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AccountUpdatedEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's fields through mergeFrom; a non-empty session list is shared with the
     * prototype until the builder first changes it.
     */
    public static Builder newBuilder(AccountUpdatedEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Bit 0x1 of bitField0_ marks uuid as set; bit 0x2 means sessionId_ is a private list this
     * builder may change in place.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<AccountUpdatedEvent, Builder>
        implements AccountUpdatedEventOrBuilder {
      // Construct using AccountUpdatedEvent.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets to the shared empty list and clears bit 0x2, so the next add allocates a fresh list
       * instead of writing into the shared one.
       */
      @Override
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Goes through buildPartial, which freezes this builder's list, so the original and the
       * clone both copy the list before their next write.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public AccountUpdatedEvent getDefaultInstanceForType() {
        return AccountUpdatedEvent.getDefaultInstance();
      }

      /**
       * Because isInitialized is always true, this never throws and returns the same result as
       * buildPartial.
       */
      @Override
      public AccountUpdatedEvent build() {
        AccountUpdatedEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the builder's list to the result and then clears the ownership bit, so the builder
       * copies before its next change. Example: addSessionId("a"), buildPartial gives m1 with
       * ["a"]; addSessionId("b") copies to ["a","b"], and m1 still holds ["a"].
       */
      @Override
      public AccountUpdatedEvent buildPartial() {
        AccountUpdatedEvent result = new AccountUpdatedEvent(this);
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The String or ByteString is shared directly; both types are immutable.
        result.uuid_ = uuid_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          sessionId_ = new UnmodifiableLazyStringList(sessionId_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.sessionId_ = sessionId_;
        // Only the uuid presence bit goes to the message; bit 0x2 has meaning only inside the
        // builder.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(AccountUpdatedEvent other) {
        // Merging the default instance would change nothing, so it returns before doing any work.
        if (other == AccountUpdatedEvent.getDefaultInstance()) return this;
        // A uuid set in other replaces this builder's uuid; an unset one leaves it untouched.
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          uuid_ = other.uuid_;
        }
        // Session ids from other are appended after any the builder already holds, keeping both
        // orders.
        if (!other.sessionId_.isEmpty()) {
          if (sessionId_.isEmpty()) {
            // Adopts other's list without copying; clearing bit 0x2 makes ensureSessionIdIsMutable
            // copy it before any change, so other is never altered.
            sessionId_ = other.sessionId_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureSessionIdIsMutable();
            sessionId_.addAll(other.sessionId_);
          }
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Stays null only if parsePartial throws something other than InvalidProtocolBufferException. In that
        // case nothing is merged.
        AccountUpdatedEvent parsedMessage = null;
        try {
          // parsePartialFrom returns the message without an initialization check. The finally
          // block merges even on failure: for input holding a valid uuid followed by a truncated
          // field 2, the uuid is merged and the exception is then rethrown.
          parsedMessage = AccountUpdatedEvent.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AccountUpdatedEvent) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      // string uuid = 1;
      private Object uuid_ = "";
      /**
       * <code>string uuid = 1;</code>
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public String getUuid() {
        // Unlike the message's getter, this stores the decoded String without checking that the
        // bytes are valid UTF-8.
        Object ref = uuid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          uuid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          uuid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder setUuid(
          String value) {
        // A null value is rejected before any state changes. Setting "" still sets the presence
        // bit, so hasUuid becomes true and the field is written as 2 bytes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;

        return this;
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder clearUuid() {
        // The default instance's uuid is "", and with the bit cleared the field is left out of the
        // output.
        bitField0_ = (bitField0_ & ~0x00000001);
        uuid_ = getDefaultInstance().getUuid();

        return this;
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder setUuidBytes(
          ByteString value) {
        // Stores the raw bytes without any UTF-8 check; getUuid decodes them later.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;

        return this;
      }

      // repeated string session_id = 2;
      private LazyStringList sessionId_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write guard: copies the current list, shared or frozen, into a new private list
       * once, then sets bit 0x2 so later calls do nothing until buildPartial, mergeFrom or a clear
       * resets it.
       */
      private void ensureSessionIdIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          sessionId_ = new LazyStringArrayList(sessionId_);
          bitField0_ |= 0x00000002;
        }
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public java.util.List<String>
          getSessionIdList() {
        // A read-only view of the list object held at the time of the call; if a later write
        // copies the list, this view keeps showing the old one.
        return java.util.Collections.unmodifiableList(sessionId_);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public int getSessionIdCount() {
        return sessionId_.size();
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public String getSessionId(int index) {
        return sessionId_.get(index);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public ByteString
          getSessionIdBytes(int index) {
        return sessionId_.getByteString(index);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder setSessionId(
          int index, String value) {
        // The index must already exist (0 to count - 1); set does not grow the list.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSessionIdIsMutable();
        sessionId_.set(index, value);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addSessionId(
          String value) {
        // The null check comes before the copy, so a rejected value leaves the builder exactly as
        // it was.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSessionIdIsMutable();
        sessionId_.add(value);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addAllSessionId(
          Iterable<String> values) {
        // Takes ownership of the list first, then appends each value through the inherited addAll
        // helper.
        ensureSessionIdIsMutable();
        addAll(values, sessionId_);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder clearSessionId() {
        // Returns to the shared empty list rather than emptying the current one in place, because
        // a built message may still hold the current list.
        sessionId_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addSessionIdBytes(
          ByteString value) {
        // Appends raw bytes without a UTF-8 check; the element stays in byte form until it is read
        // as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSessionIdIsMutable();
        sessionId_.add(value);

        return this;
      }
    }

    static {
      // Builds the singleton without the usual initialization, then applies defaults, giving uuid
      // "" with no presence bit and an empty list.
      defaultInstance = new AccountUpdatedEvent(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Same read contract as AccountUpdatedEventOrBuilder, shared by AccountDeletedEvent and its
   * Builder.
   */
  public interface AccountDeletedEventOrBuilder
      extends MessageLiteOrBuilder {

    // string uuid = 1;
    /**
     * <code>string uuid = 1;</code>
     */
    boolean hasUuid();
    /**
     * <code>string uuid = 1;</code>
     */
    String getUuid();
    /**
     * <code>string uuid = 1;</code>
     */
    ByteString
        getUuidBytes();

    // repeated string session_id = 2;
    /**
     * <code>repeated string session_id = 2;</code>
     */
    java.util.List<String>
    getSessionIdList();
    /**
     * <code>repeated string session_id = 2;</code>
     */
    int getSessionIdCount();
    /**
     * <code>repeated string session_id = 2;</code>
     */
    String getSessionId(int index);
    /**
     * <code>repeated string session_id = 2;</code>
     */
    ByteString
        getSessionIdBytes(int index);
  }
  /**
   * Same field layout and parse, build and serialize behavior as AccountUpdatedEvent, under a
   * separate type.
   */
  public static final class AccountDeletedEvent extends
      GeneratedMessageLite
      implements AccountDeletedEventOrBuilder {
    // Use AccountDeletedEvent.newBuilder() to construct.
    private AccountDeletedEvent(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }
    /**
     * Only the static initializer uses this constructor; initFields supplies the defaults
     * afterwards.
     */
    private AccountDeletedEvent(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }

    /**
     * Empty singleton returned for default-instance requests and skipped by reference comparison
     * in Builder.mergeFrom.
     */
    private static final AccountDeletedEvent defaultInstance;
    public static AccountDeletedEvent getDefaultInstance() {
      return defaultInstance;
    }

    public AccountDeletedEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Loops over tags until end of input (tag 0) or an end-group tag; tag 10 carries uuid and tag
     * 18 one session id.
     */
    private AccountDeletedEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      initFields();
      // Bit 2 records whether the shared LazyStringArrayList.EMPTY has been replaced by a private list for
      // this parse.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped; false from parseUnknownField means an end-group tag,
              // which ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              this.bitField0_ |= 1;
              // A repeated field 1 overwrites the earlier value; the bytes stay undecoded until
              // getUuid is called.
              this.uuid_ = input.readBytes();
              break;
            }
            case 18: {
              if ((mutable_bitField0_ & 2) != 2) {
                this.sessionId_ = new LazyStringArrayList();
                mutable_bitField0_ |= 2;
              }
              // Appends in input order into a list private to this parse.
              this.sessionId_.add(input.readBytes());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception so Builder.mergeFrom can keep the fields
        // already read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes the list whether parsing finished or failed.
        if ((mutable_bitField0_ & 2) == 2) {
          this.sessionId_ = new UnmodifiableLazyStringList(this.sessionId_);
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Entry point for every static parse method and for Builder.mergeFrom.
     */
    public static Parser<AccountDeletedEvent> PARSER =
        new AbstractParser<AccountDeletedEvent>() {
      public AccountDeletedEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AccountDeletedEvent(input, extensionRegistry);
      }
    };

    @Override
    public Parser<AccountDeletedEvent> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 is the uuid presence flag; session ids are present whenever the list is non-empty.
     */
    private int bitField0_;
    // string uuid = 1;
    public static final int UUID_FIELD_NUMBER = 1;
    private Object uuid_;
    /**
     * <code>string uuid = 1;</code>
     */
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>string uuid = 1;</code>
     */
    public String getUuid() {
      // Caches the decoded String only for valid UTF-8, so malformed bytes survive for
      // re-serialization.
      Object ref = uuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uuid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>string uuid = 1;</code>
     */
    public ByteString
        getUuidBytes() {
      Object ref = uuid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        uuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated string session_id = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    /**
     * Either the shared empty list or an unmodifiable one, returned directly by getSessionIdList.
     */
    private LazyStringList sessionId_;
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public java.util.List<String>
        getSessionIdList() {
      return sessionId_;
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public int getSessionIdCount() {
      return sessionId_.size();
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public String getSessionId(int index) {
      return sessionId_.get(index);
    }
    /**
     * <code>repeated string session_id = 2;</code>
     */
    public ByteString
        getSessionIdBytes(int index) {
      return sessionId_.getByteString(index);
    }

    /**
     * Defaults applied before parsing: uuid "" and the shared empty list.
     */
    private void initFields() {
      uuid_ = "";
      sessionId_ = LazyStringArrayList.EMPTY;
    }
    /**
     * No required fields, so the check always stores and returns 1 (true).
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size memo before writing; its return value is ignored here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      // One field-2 record per element, in list order.
      for (int i = 0; i < sessionId_.size(); i++) {
        output.writeBytes(2, sessionId_.getByteString(i));
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Computed once and cached, since fields are fixed after construction.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < sessionId_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(sessionId_.getByteString(i));
        }
        size += dataSize;
        // One tag byte per element because tag 18 is below 128; three ids of 5 bytes each give 3 ×
        // (1+5) + 3 = 21.
        size += 1 * getSessionIdList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization is handed to GeneratedMessageLite's replacement object.
      return super.writeReplace();
    }

    /**
     * All overloads delegate to PARSER and fail only on malformed bytes or I/O errors, never for
     * missing fields.
     */
    public static AccountDeletedEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountDeletedEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountDeletedEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountDeletedEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountDeletedEvent parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AccountDeletedEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes; returns null when the stream is
     * already at its end.
     */
    public static AccountDeletedEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static AccountDeletedEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AccountDeletedEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AccountDeletedEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from defaults and merges the prototype; its session list is shared until the first
     * builder write.
     */
    public static Builder newBuilder(AccountDeletedEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * bitField0_ uses 0x1 for uuid presence and 0x2 for ownership of a writable session list.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<AccountDeletedEvent, Builder>
        implements AccountDeletedEventOrBuilder {
      // Construct using AccountDeletedEvent.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears bit 0x2 together with the list reset so the shared empty list is never modified.
       */
      @Override
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * buildPartial freezes this builder's list first, so the clone and the original copy it
       * independently before writing.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public AccountDeletedEvent getDefaultInstanceForType() {
        return AccountDeletedEvent.getDefaultInstance();
      }

      @Override
      public AccountDeletedEvent build() {
        AccountDeletedEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The built message takes the builder's list; clearing bit 0x2 keeps later builder writes
       * from reaching that message.
       */
      @Override
      public AccountDeletedEvent buildPartial() {
        AccountDeletedEvent result = new AccountDeletedEvent(this);
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uuid_ = uuid_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          sessionId_ = new UnmodifiableLazyStringList(sessionId_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.sessionId_ = sessionId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Ignores the default instance, replaces uuid only when other has one, and appends other's
       * session ids.
       */
      @Override
      public Builder mergeFrom(AccountDeletedEvent other) {
        if (other == AccountDeletedEvent.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          uuid_ = other.uuid_;
        }
        if (!other.sessionId_.isEmpty()) {
          if (sessionId_.isEmpty()) {
            // Shares other's list instead of copying it; with bit 0x2 clear, the next write makes
            // a private copy first.
            sessionId_ = other.sessionId_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureSessionIdIsMutable();
            sessionId_.addAll(other.sessionId_);
          }
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Stays null only if parsing throws something other than InvalidProtocolBufferException,
        // in which case nothing is merged.
        AccountDeletedEvent parsedMessage = null;
        try {
          // On a parse error, the fields read before the failure are still merged by the finally
          // block before the exception propagates.
          parsedMessage = AccountDeletedEvent.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AccountDeletedEvent) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      // string uuid = 1;
      private Object uuid_ = "";
      /**
       * <code>string uuid = 1;</code>
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public String getUuid() {
        // Caches the decoded String with no UTF-8 validity check, unlike the message's getter.
        Object ref = uuid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          uuid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          uuid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder setUuid(
          String value) {
        // Rejects null; any non-null value, including "", marks uuid as present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;

        return this;
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder clearUuid() {
        // Clears presence and restores "", so the field is left out of the output.
        bitField0_ = (bitField0_ & ~0x00000001);
        uuid_ = getDefaultInstance().getUuid();

        return this;
      }
      /**
       * <code>string uuid = 1;</code>
       */
      public Builder setUuidBytes(
          ByteString value) {
        // Stores the raw bytes unchecked; decoding happens on the next getUuid.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;

        return this;
      }

      // repeated string session_id = 2;
      private LazyStringList sessionId_ = LazyStringArrayList.EMPTY;
      /**
       * Copies the list once and sets bit 0x2; later calls do nothing until the list is frozen or
       * replaced again.
       */
      private void ensureSessionIdIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          sessionId_ = new LazyStringArrayList(sessionId_);
          bitField0_ |= 0x00000002;
        }
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public java.util.List<String>
          getSessionIdList() {
        // Read-only view over the list held at call time; a later copy-on-write replacement is not
        // reflected in it.
        return java.util.Collections.unmodifiableList(sessionId_);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public int getSessionIdCount() {
        return sessionId_.size();
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public String getSessionId(int index) {
        return sessionId_.get(index);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public ByteString
          getSessionIdBytes(int index) {
        return sessionId_.getByteString(index);
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder setSessionId(
          int index, String value) {
        // The index must fall within the current size; the list does not grow here.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSessionIdIsMutable();
        sessionId_.set(index, value);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addSessionId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The copy happens only after the null check, so a failed call leaves the list untouched.
  ensureSessionIdIsMutable();
        sessionId_.add(value);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addAllSessionId(
          Iterable<String> values) {
        // Ownership is taken before appending, so a frozen or shared list is never written to.
        ensureSessionIdIsMutable();
        addAll(values, sessionId_);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder clearSessionId() {
        // Swaps in the shared empty list, leaving any built message's list intact.
        sessionId_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated string session_id = 2;</code>
       */
      public Builder addSessionIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Appends bytes as given; they are decoded when read as a String.
  ensureSessionIdIsMutable();
        sessionId_.add(value);

        return this;
      }
    }

    static {
      // Creates the singleton without initialization, then applies the defaults: uuid "" with no
      // presence bit and an empty list.
      defaultInstance = new AccountDeletedEvent(true);
      defaultInstance.initFields();
    }
  }
}
