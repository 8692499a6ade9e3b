/*
 * Defines the message types for connecting a device, logging it out and listing a device's users,
 * each as a thin subclass of LiteMessage that keeps its fields in numbered slots. Every message
 * class has a KINDS array describing its slots, and builds its default instance and Builder from
 * that array. Its PARSER hands the CodedInputStream to the LiteMessage decoding constructor.
 * Getters and builder setters address slots by index, so an index must agree across KINDS, the
 * getter and the setter. A nested message kind is given by another class's default instance, so
 * DeviceInfo and UserWithRole are statically initialized before the classes that embed them.
 */
package com.avast.thor.connect.proto;

import com.avast.android.passwordmanager.di.LiteMessage;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of the device-account API, hand-written in protobuf 2.5 lite form.
 */
public final class DeviceConnect {

    /**
     * The private constructor keeps DeviceConnect a pure holder of nested types; nothing creates
     * an instance of it.
     */
    private DeviceConnect() {
    }

    /**
     * Enum kind for DeviceInfo's slot 0. Internal.EnumLite lets protobuf lite treat it as an enum
     * through getNumber. ANDROID is the only constant, so no other platform number has a matching
     * constant here.
     */
    public enum DevicePlatform implements Internal.EnumLite {
        ANDROID(1);

        /**
         * The wire number of the constant, fixed at construction; ANDROID carries 1.
         */
        private final int value;

        DevicePlatform(int value) {
            this.value = value;
        }

        /**
         * Returns the number given in the constant's declaration, for example 1 for ANDROID.
         */
        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * Three slots: the platform enum at index 0, the hardware id string at 1 and the device name
     * string at 2. DeviceConnectRequest embeds this class as its slot 1.
     */
    public static final class DeviceInfo extends LiteMessage {
        /**
         * A position in this array is the slot index that get and set use below. Slot 0 is
         * described by the enum class, while slots 1 and 2 use the STRING kind inherited from
         * LiteMessage.
         */
        private static final Object[] KINDS = {DevicePlatform.class, STRING, STRING};

        /**
         * AbstractParser routes its parseFrom variants through parsePartialFrom. This one leaves
         * all decoding to the LiteMessage stream constructor with this class's KINDS.
         */
        public static final Parser<DeviceInfo> PARSER = new AbstractParser<DeviceInfo>() {
            @Override
            public DeviceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceInfo(input, extensionRegistry);
            }
        };

        /**
         * Must stay below KINDS because it reads KINDS.length during static initialization;
         * declared above it, KINDS would still be null and initialization would throw a
         * NullPointerException. The values array gets one null entry per slot, three here.
         */
        private static final DeviceInfo defaultInstance = new DeviceInfo(new Object[KINDS.length]);

        /**
         * Used by defaultInstance and by create; the values array goes directly to the LiteMessage
         * constructor alongside KINDS.
         */
        private DeviceInfo(Object[] values) {
            super(KINDS, values);
        }

        /**
         * Decoding constructor, reached only from PARSER; it may throw
         * InvalidProtocolBufferException on malformed input.
         */
        private DeviceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Overrides LiteMessage's factory hook so that instances it produces from a values array
         * are DeviceInfo, not a bare LiteMessage.
         */
        @Override
        protected DeviceInfo create(Object[] values) {
            return new DeviceInfo(values);
        }

        /**
         * A shared instance whose slots all start null. It is also the starting point for every
         * Builder and the nested kind in DeviceConnectRequest's KINDS.
         */
        public static DeviceInfo getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Gives generic protobuf code the same shared default as getDefaultInstance.
         */
        @Override
        public DeviceInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Each call returns a fresh Builder seeded from defaultInstance, so separate builders do
         * not share state through this method.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Reads the stream to its end as one DeviceInfo. Decoding errors surface as
         * InvalidProtocolBufferException, which is an IOException.
         */
        public static DeviceInfo parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Each getter casts the slot its setter writes: 0 for the platform, 1 for the hardware id
         * and 2 for the device name. A value of another type in a slot would fail here with
         * ClassCastException.
         */
        public DevicePlatform getDevicePlatform() {
            return (DevicePlatform) get(0);
        }

        public String getHardwareId() {
            return (String) get(1);
        }

        public String getDeviceName() {
            return (String) get(2);
        }

        /**
         * The Builder starts from defaultInstance, so any slot not set keeps that instance's
         * value. Each setter returns the Builder for chaining.
         */
        public static final class Builder extends LiteMessage.Builder<DeviceInfo, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Index 0 must match getDevicePlatform and the enum entry in KINDS; a different index
             * would make a getter's cast fail or return the wrong field.
             */
            public Builder setDevicePlatform(DevicePlatform value) {
                return set(0, value);
            }

            public Builder setHardwareId(String value) {
                return set(1, value);
            }

            public Builder setDeviceName(String value) {
                return set(2, value);
            }
        }
    }

    /**
     * Pairs a pair-ticket string in slot 0 with a nested DeviceInfo in slot 1.
     */
    public static final class DeviceConnectRequest extends LiteMessage {
        /**
         * Slot 1's kind is DeviceInfo's default instance, so building this array first triggers
         * DeviceInfo's static initialization. That order works because DeviceInfo never refers
         * back to this class.
         */
        private static final Object[] KINDS = {STRING, DeviceInfo.getDefaultInstance()};

        public static final Parser<DeviceConnectRequest> PARSER = new AbstractParser<DeviceConnectRequest>() {
            @Override
            public DeviceConnectRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceConnectRequest(input, extensionRegistry);
            }
        };

        /**
         * Two null slots. KINDS is already assigned here because static fields are initialized in
         * declaration order.
         */
        private static final DeviceConnectRequest defaultInstance = new DeviceConnectRequest(new Object[KINDS.length]);

        private DeviceConnectRequest(Object[] values) {
            super(KINDS, values);
        }

        private DeviceConnectRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceConnectRequest create(Object[] values) {
            return new DeviceConnectRequest(values);
        }

        public static DeviceConnectRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceConnectRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceConnectRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceConnectRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Slot 0 is read as the ticket string and slot 1 as the nested DeviceInfo, matching the
         * indices in setPairTicket and setDeviceInfo.
         */
        public String getPairTicket() {
            return (String) get(0);
        }

        public DeviceInfo getDeviceInfo() {
            return (DeviceInfo) get(1);
        }

        /**
         * setDeviceInfo takes a finished DeviceInfo instance, not a DeviceInfo.Builder, so the
         * nested message is completed before it is stored in slot 1.
         */
        public static final class Builder extends LiteMessage.Builder<DeviceConnectRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setPairTicket(String value) {
                return set(0, value);
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                return set(1, value);
            }
        }
    }

    /**
     * A message with no fields: KINDS is empty, so the default instance wraps a zero-length array
     * and its Builder has nothing to set.
     */
    public static final class DeviceConnectResponse extends LiteMessage {
        private static final Object[] KINDS = {};

        public static final Parser<DeviceConnectResponse> PARSER = new AbstractParser<DeviceConnectResponse>() {
            @Override
            public DeviceConnectResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceConnectResponse(input, extensionRegistry);
            }
        };

        /**
         * new Object[0]: with no slots, there is no field through which one instance can differ
         * from another.
         */
        private static final DeviceConnectResponse defaultInstance = new DeviceConnectResponse(new Object[KINDS.length]);

        private DeviceConnectResponse(Object[] values) {
            super(KINDS, values);
        }

        private DeviceConnectResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceConnectResponse create(Object[] values) {
            return new DeviceConnectResponse(values);
        }

        public static DeviceConnectResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceConnectResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceConnectResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceConnectResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * A Builder with no setters; it exists so that newBuilder and newBuilderForType have a
         * concrete type to return.
         */
        public static final class Builder extends LiteMessage.Builder<DeviceConnectResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /**
     * One string slot at index 0, read by getUuid and written by setUuid.
     */
    public static final class DeviceLogoutRequest extends LiteMessage {
        /**
         * One kind, so the default instance holds a single null slot.
         */
        private static final Object[] KINDS = {STRING};

        public static final Parser<DeviceLogoutRequest> PARSER = new AbstractParser<DeviceLogoutRequest>() {
            @Override
            public DeviceLogoutRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceLogoutRequest(input, extensionRegistry);
            }
        };

        private static final DeviceLogoutRequest defaultInstance = new DeviceLogoutRequest(new Object[KINDS.length]);

        private DeviceLogoutRequest(Object[] values) {
            super(KINDS, values);
        }

        private DeviceLogoutRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceLogoutRequest create(Object[] values) {
            return new DeviceLogoutRequest(values);
        }

        public static DeviceLogoutRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceLogoutRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceLogoutRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceLogoutRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Cast of slot 0, which setUuid fills with a String.
         */
        public String getUuid() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<DeviceLogoutRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setUuid(String value) {
                return set(0, value);
            }
        }
    }

    /**
     * Another empty message shaped like DeviceConnectResponse; parseFrom still consumes the whole
     * stream.
     */
    public static final class DeviceLogoutResponse extends LiteMessage {
        private static final Object[] KINDS = {};

        public static final Parser<DeviceLogoutResponse> PARSER = new AbstractParser<DeviceLogoutResponse>() {
            @Override
            public DeviceLogoutResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceLogoutResponse(input, extensionRegistry);
            }
        };

        private static final DeviceLogoutResponse defaultInstance = new DeviceLogoutResponse(new Object[KINDS.length]);

        private DeviceLogoutResponse(Object[] values) {
            super(KINDS, values);
        }

        private DeviceLogoutResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceLogoutResponse create(Object[] values) {
            return new DeviceLogoutResponse(values);
        }

        public static DeviceLogoutResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceLogoutResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceLogoutResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceLogoutResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public static final class Builder extends LiteMessage.Builder<DeviceLogoutResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /**
     * A request with no slots; the matching data is carried back in DeviceUsersResponse.
     */
    public static final class DeviceUsersRequest extends LiteMessage {
        private static final Object[] KINDS = {};

        public static final Parser<DeviceUsersRequest> PARSER = new AbstractParser<DeviceUsersRequest>() {
            @Override
            public DeviceUsersRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceUsersRequest(input, extensionRegistry);
            }
        };

        private static final DeviceUsersRequest defaultInstance = new DeviceUsersRequest(new Object[KINDS.length]);

        private DeviceUsersRequest(Object[] values) {
            super(KINDS, values);
        }

        private DeviceUsersRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceUsersRequest create(Object[] values) {
            return new DeviceUsersRequest(values);
        }

        public static DeviceUsersRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceUsersRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceUsersRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceUsersRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public static final class Builder extends LiteMessage.Builder<DeviceUsersRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /**
     * Only two string slots, uuid at 0 and primary email at 1. DeviceUsersResponse uses this class
     * as the element kind of its list slot.
     */
    public static final class UserWithRole extends LiteMessage {
        /**
         * Both slots are STRING, so KINDS cannot tell them apart; only the indices distinguish
         * uuid from email.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<UserWithRole> PARSER = new AbstractParser<UserWithRole>() {
            @Override
            public UserWithRole parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserWithRole(input, extensionRegistry);
            }
        };

        private static final UserWithRole defaultInstance = new UserWithRole(new Object[KINDS.length]);

        private UserWithRole(Object[] values) {
            super(KINDS, values);
        }

        private UserWithRole(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected UserWithRole create(Object[] values) {
            return new UserWithRole(values);
        }

        public static UserWithRole getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UserWithRole getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<UserWithRole> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static UserWithRole parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * These indices must match setUuid at 0 and setPrimaryEmail at 1. Swapping one pair would
         * return the email as the uuid without any cast error, because both slots hold strings.
         */
        public String getUuid() {
            return (String) get(0);
        }

        public String getPrimaryEmail() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<UserWithRole, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setUuid(String value) {
                return set(0, value);
            }

            public Builder setPrimaryEmail(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * A single slot holding a list of UserWithRole entries.
     */
    public static final class DeviceUsersResponse extends LiteMessage {
        /**
         * rep(...) wraps UserWithRole's default instance to make slot 0 the list slot read by
         * getDeviceUserList and filled by addDeviceUser. Evaluating it initializes UserWithRole
         * first.
         */
        private static final Object[] KINDS = {rep(UserWithRole.getDefaultInstance())};

        public static final Parser<DeviceUsersResponse> PARSER = new AbstractParser<DeviceUsersResponse>() {
            @Override
            public DeviceUsersResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceUsersResponse(input, extensionRegistry);
            }
        };

        /**
         * The default instance holds one null entry for the list slot.
         */
        private static final DeviceUsersResponse defaultInstance = new DeviceUsersResponse(new Object[KINDS.length]);

        private DeviceUsersResponse(Object[] values) {
            super(KINDS, values);
        }

        private DeviceUsersResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected DeviceUsersResponse create(Object[] values) {
            return new DeviceUsersResponse(values);
        }

        public static DeviceUsersResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public DeviceUsersResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<DeviceUsersResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceUsersResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * An unchecked cast: the element type is not checked at runtime. Only entries added
         * through addDeviceUser, or decoded with the UserWithRole kind, keep the list's contents
         * matching its declared type.
         */
        public java.util.List<UserWithRole> getDeviceUserList() {
            return (java.util.List<UserWithRole>) get(0);
        }

        /**
         * Offers only addDeviceUser; no method here replaces or clears the list.
         */
        public static final class Builder extends LiteMessage.Builder<DeviceUsersResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Uses add rather than set on slot 0, so repeated calls add entries instead of
             * overwriting the slot.
             */
            public Builder addDeviceUser(UserWithRole value) {
                return add(0, value);
            }
        }
    }
}
