package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Identity of a feedback upload.
 */
public final class StreamBackProto {

    private StreamBackProto() {
    }

    public static final class Identity extends LiteMessage {
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<Identity> PARSER = new AbstractParser<Identity>() {
            @Override
            public Identity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Identity(input, extensionRegistry);
            }
        };

        private static final Identity defaultInstance = new Identity(new Object[KINDS.length]);

        private Identity(Object[] values) {
            super(KINDS, values);
        }

        private Identity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected Identity create(Object[] values) {
            return new Identity(values);
        }

        public static Identity getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Identity getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Identity> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Identity parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getClientId() {
            return (String) get(0);
        }

        public String getDeviceId() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<Identity, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setClientId(String value) {
                return set(0, value);
            }

            public Builder setDeviceId(String value) {
                return set(1, value);
            }
        }
    }
}
