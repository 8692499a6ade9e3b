/*
 * Defines one protocol buffer lite message, SetAccountEnabledRequest, with three optional fields:
 * a string uuid (field 1), a boolean accountEnabled (field 2) and an int64 serviceID (field 3).
 * Incoming bytes go through PARSER into the private stream constructor, which sets a presence bit
 * in bitField0_ for each field it reads. Outgoing data goes through getSerializedSize and then
 * writeTo, and both skip any field whose bit is clear. A Builder keeps its own values and bits and
 * copies them into a new message in buildPartial. The uuid is held as either a String or a
 * ByteString and converted lazily, with the converted form cached.
 */
package com.avast.id.proto;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class IdAvastInternalProtoV2 {
  private IdAvastInternalProtoV2() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Implemented by both the message and its Builder, so reading code can accept either one.
   */
  public interface SetAccountEnabledRequestOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasUuid();
    String getUuid();
    ByteString
        getUuidBytes();

    boolean hasAccountEnabled();
    boolean getAccountEnabled();

    boolean hasServiceID();
    long getServiceID();
  }
  
  public static final class SetAccountEnabledRequest extends
      GeneratedMessageLite
      implements SetAccountEnabledRequestOrBuilder {

    private SetAccountEnabledRequest(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Leaves fields at Java defaults; only the static block uses it, and that block calls
     * initFields right afterwards.
     */
    private SetAccountEnabledRequest(boolean noInit) {}
    
    /**
     * Shared message with no presence bits set; Builder.mergeFrom compares against it by identity
     * to skip work.
     */
    private static final SetAccountEnabledRequest defaultInstance;
    public static SetAccountEnabledRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public SetAccountEnabledRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false; a repeated field overwrites
     * the earlier value. Example: the bytes 0x18 0x05 give tag 24, so serviceID becomes 5 and bit
     * 0x4 is set.
     */
    private SetAccountEnabledRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each tag is (field number << 3) | wire type; 0 marks the end of input.
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 is field 1 with wire type 2, which is length-delimited; the raw bytes are stored
            // and UTF-8 decoding is deferred to getUuid.
            case 10: {
              bitField0_ |= 0x00000001;
              uuid_ = input.readBytes();
              break;
            }
            // 16 is field 2 with wire type 0, a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              accountEnabled_ = input.readBool();
              break;
            }
            // 24 is field 3 with wire type 0; the varint is read as a signed 64-bit value.
            case 24: {
              bitField0_ |= 0x00000004;
              serviceID_ = input.readInt64();
              break;
            }
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom keep the fields read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps other I/O failures so callers only see InvalidProtocolBufferException, still
        // carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so a partial message is finished the same way as a
        // complete one.
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Presence bits: 0x1 for uuid, 0x2 for accountEnabled, 0x4 for serviceID; a field at its
     * default value but with its bit set is still written.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; the getters swap in whichever form was last asked for.
     */
    private Object uuid_;

    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public String getUuid() {
      Object ref = uuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when bs.isValidUtf8() holds; otherwise every call
        // decodes again.
        if (bs.isValidUtf8()) {
          uuid_ = s;
        }
        return s;
      }
    }
    /**
     * Replaces a cached String with its UTF-8 bytes, so a later getUuid decodes again.
     */
    public ByteString getUuidBytes() {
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

    public static final int ACCOUNT_ENABLED_FIELD_NUMBER = 2;
    private boolean accountEnabled_;

    public boolean hasAccountEnabled() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getAccountEnabled() {
      return accountEnabled_;
    }

    public static final int SERVICEID_FIELD_NUMBER = 3;
    private long serviceID_;

    public boolean hasServiceID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public long getServiceID() {
      return serviceID_;
    }

    /**
     * Called before parsing, so absent fields read as an empty string, false and 0.
     */
    private void initFields() {
      uuid_ = "";
      accountEnabled_ = false;
      serviceID_ = 0L;
    }
    /**
     * -1 means not yet computed; with no required fields the answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Calling getSerializedSize first fills the size cache before any bytes are written. Fields
     * are written in field-number order, and only those whose bit is set.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, accountEnabled_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, serviceID_);
      }
    }

    /**
     * -1 means not computed; no method of the message changes the fields after buildPartial
     * returns, so the cached size stays valid.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Example: uuid "abc" takes 1 tag byte, 1 length byte and 3 data bytes, 5 in all;
     * accountEnabled takes 2; serviceID 1 takes 2, for a total of 9.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(2, accountEnabled_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, serviceID_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER, which builds the message through the stream
     * constructor.
     */
    public static SetAccountEnabledRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetAccountEnabledRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetAccountEnabledRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SetAccountEnabledRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SetAccountEnabledRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SetAccountEnabledRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can follow one another in the same
     * stream.
     */
    public static SetAccountEnabledRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SetAccountEnabledRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SetAccountEnabledRequest parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SetAccountEnabledRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields that are set in prototype.
     */
    public static Builder newBuilder(SetAccountEnabledRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of the message, with its own presence bits and values; build and
     * buildPartial produce new messages from them.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SetAccountEnabledRequest, Builder>
        implements SetAccountEnabledRequestOrBuilder {
      public SetAccountEnabledRequest getDefaultInstanceForType() {
        return com.avast.id.proto.IdAvastInternalProtoV2.SetAccountEnabledRequest.getDefaultInstance();
      }

      /**
       * Resets each value together with its presence bit, so has* returns false afterwards.
       */
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        accountEnabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        serviceID_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Snapshots through buildPartial, then mergeFrom copies only the set fields into a fresh
       * builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      
      private static Builder create() {
        return new Builder();
      }

      /**
       * The exception path cannot be taken here, because isInitialized always returns true.
       */
      public SetAccountEnabledRequest build() {
        SetAccountEnabledRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * All three values are copied whether or not they are set, but the result's bits mirror the
       * builder's, so unset fields still report has* false. The builder stays usable, and later
       * setter calls do not touch the result.
       */
      public SetAccountEnabledRequest buildPartial() {
        SetAccountEnabledRequest result = new SetAccountEnabledRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uuid_ = uuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.accountEnabled_ = accountEnabled_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.serviceID_ = serviceID_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Fields unset in other keep this builder's values; uuid_ is copied in whatever form other
       * holds, with no conversion.
       */
      public Builder mergeFrom(SetAccountEnabledRequest other) {
        if (other == com.avast.id.proto.IdAvastInternalProtoV2.SetAccountEnabledRequest.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          uuid_ = other.uuid_;
        }
        if (other.hasAccountEnabled()) {
          setAccountEnabled(other.getAccountEnabled());
        }
        if (other.hasServiceID()) {
          setServiceID(other.getServiceID());
        }
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a separate message and then merges it. On a parse error, the finally block
       * still merges the partial message before the exception propagates, so the fields read
       * before the error are kept.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SetAccountEnabledRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SetAccountEnabledRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      
      private Object uuid_ = "";
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message's getUuid, this caches the decoded String even when the bytes are not
       * valid UTF-8.
       */
      public String getUuid() {
        Object ref = uuid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          uuid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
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
       * Throws NullPointerException before touching any state, so a rejected call leaves the
       * presence bit unchanged.
       */
      public Builder setUuid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;
        return this;
      }
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Takes the default instance's value, which is the empty string set by initFields.
        uuid_ = getDefaultInstance().getUuid();
        return this;
      }
      /**
       * Stores the bytes without checking that they are valid UTF-8; decoding happens only when
       * getUuid is called.
       */
      public Builder setUuidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;
        return this;
      }

      
      private boolean accountEnabled_ ;
      public boolean hasAccountEnabled() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getAccountEnabled() {
        return accountEnabled_;
      }
      public Builder setAccountEnabled(boolean value) {
        bitField0_ |= 0x00000002;
        accountEnabled_ = value;
        return this;
      }
      public Builder clearAccountEnabled() {
        bitField0_ = (bitField0_ & ~0x00000002);
        accountEnabled_ = false;
        return this;
      }

      
      private long serviceID_ ;
      public boolean hasServiceID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getServiceID() {
        return serviceID_;
      }
      /**
       * Any long is accepted; negative values are encoded as ten-byte varints by writeInt64.
       */
      public Builder setServiceID(long value) {
        bitField0_ |= 0x00000004;
        serviceID_ = value;
        return this;
      }
      public Builder clearServiceID() {
        bitField0_ = (bitField0_ & ~0x00000004);
        serviceID_ = 0L;
        return this;
      }

      
    }

    /**
     * The anonymous parser only wraps the stream constructor; the inherited parseFrom variants
     * build their entry points on top of parsePartialFrom.
     */
    public static Parser<SetAccountEnabledRequest>
      PARSER = new AbstractParser<SetAccountEnabledRequest>() {
        @Override
        public SetAccountEnabledRequest
            parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new SetAccountEnabledRequest(input, extensionRegistry);
        }
      };

    @Override
    public Parser<SetAccountEnabledRequest> getParserForType() {
      return PARSER;
    }

    static {
      // Runs when the class is initialized, so getDefaultInstance never returns null; initFields
      // gives it the same defaults a parsed empty message has.
      defaultInstance = new SetAccountEnabledRequest(true);
      defaultInstance.initFields();
    }

  }

  
}
