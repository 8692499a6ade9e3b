package com.avast.android.passwordmanager.di;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * AirBond transaction messages: fetching a transaction's detail and posting its signature.
 */
public final class TransactionProto {

    private TransactionProto() {
    }

    public static final class TransactionDetailRequest extends LiteMessage {
        private static final Object[] KINDS = {STRING};

        public static final Parser<TransactionDetailRequest> PARSER = new AbstractParser<TransactionDetailRequest>() {
            @Override
            public TransactionDetailRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TransactionDetailRequest(input, extensionRegistry);
            }
        };

        private static final TransactionDetailRequest defaultInstance = new TransactionDetailRequest(new Object[KINDS.length]);

        private TransactionDetailRequest(Object[] values) {
            super(KINDS, values);
        }

        private TransactionDetailRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected TransactionDetailRequest create(Object[] values) {
            return new TransactionDetailRequest(values);
        }

        public static TransactionDetailRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TransactionDetailRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<TransactionDetailRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static TransactionDetailRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getTransactionId() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<TransactionDetailRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setTransactionId(String value) {
                return set(0, value);
            }
        }
    }

    public static final class TransactionResponse extends LiteMessage {
        private static final Object[] KINDS = {STRING, STRING, rep(TransactionResponseField.getDefaultInstance())};

        public static final Parser<TransactionResponse> PARSER = new AbstractParser<TransactionResponse>() {
            @Override
            public TransactionResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TransactionResponse(input, extensionRegistry);
            }
        };

        private static final TransactionResponse defaultInstance = new TransactionResponse(new Object[KINDS.length]);

        private TransactionResponse(Object[] values) {
            super(KINDS, values);
        }

        private TransactionResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected TransactionResponse create(Object[] values) {
            return new TransactionResponse(values);
        }

        public static TransactionResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TransactionResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<TransactionResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static TransactionResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getTransactionId() {
            return (String) get(0);
        }

        public String getNonce() {
            return (String) get(1);
        }

        public java.util.List<TransactionResponseField> getFields() {
            return (java.util.List<TransactionResponseField>) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<TransactionResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setTransactionId(String value) {
                return set(0, value);
            }

            public Builder setNonce(String value) {
                return set(1, value);
            }

            public Builder addFields(TransactionResponseField value) {
                return add(2, value);
            }
        }

        public static final class TransactionResponseField extends LiteMessage {
            private static final Object[] KINDS = {STRING, STRING};

            public static final Parser<TransactionResponseField> PARSER = new AbstractParser<TransactionResponseField>() {
                @Override
                public TransactionResponseField parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new TransactionResponseField(input, extensionRegistry);
                }
            };

            private static final TransactionResponseField defaultInstance = new TransactionResponseField(new Object[KINDS.length]);

            private TransactionResponseField(Object[] values) {
                super(KINDS, values);
            }

            private TransactionResponseField(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                super(KINDS, input, extensionRegistry);
            }

            @Override
            protected TransactionResponseField create(Object[] values) {
                return new TransactionResponseField(values);
            }

            public static TransactionResponseField getDefaultInstance() {
                return defaultInstance;
            }

            @Override
            public TransactionResponseField getDefaultInstanceForType() {
                return defaultInstance;
            }

            @Override
            public Parser<TransactionResponseField> getParserForType() {
                return PARSER;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static TransactionResponseField parseFrom(InputStream data) throws IOException {
                return PARSER.parseFrom(data);
            }

            public String getName() {
                return (String) get(0);
            }

            public String getValue() {
                return (String) get(1);
            }

            public static final class Builder extends LiteMessage.Builder<TransactionResponseField, Builder> {
                private Builder() {
                    super(defaultInstance);
                }

                public Builder setName(String value) {
                    return set(0, value);
                }

                public Builder setValue(String value) {
                    return set(1, value);
                }
            }
        }
    }

    public static final class TransactionSignatureRequest extends LiteMessage {
        private static final Object[] KINDS = {STRING, STRING, BYTES};

        public static final Parser<TransactionSignatureRequest> PARSER = new AbstractParser<TransactionSignatureRequest>() {
            @Override
            public TransactionSignatureRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TransactionSignatureRequest(input, extensionRegistry);
            }
        };

        private static final TransactionSignatureRequest defaultInstance = new TransactionSignatureRequest(new Object[KINDS.length]);

        private TransactionSignatureRequest(Object[] values) {
            super(KINDS, values);
        }

        private TransactionSignatureRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected TransactionSignatureRequest create(Object[] values) {
            return new TransactionSignatureRequest(values);
        }

        public static TransactionSignatureRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TransactionSignatureRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<TransactionSignatureRequest> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static TransactionSignatureRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getTransactionId() {
            return (String) get(0);
        }

        public String getNonce() {
            return (String) get(1);
        }

        public ByteString getSignature() {
            return (ByteString) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<TransactionSignatureRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setTransactionId(String value) {
                return set(0, value);
            }

            public Builder setNonce(String value) {
                return set(1, value);
            }

            public Builder setSignature(ByteString value) {
                return set(2, value);
            }
        }
    }

    public static final class TransactionSignatureResponse extends LiteMessage {
        private static final Object[] KINDS = {BOOL, INT32};

        public static final Parser<TransactionSignatureResponse> PARSER = new AbstractParser<TransactionSignatureResponse>() {
            @Override
            public TransactionSignatureResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TransactionSignatureResponse(input, extensionRegistry);
            }
        };

        private static final TransactionSignatureResponse defaultInstance = new TransactionSignatureResponse(new Object[KINDS.length]);

        private TransactionSignatureResponse(Object[] values) {
            super(KINDS, values);
        }

        private TransactionSignatureResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        @Override
        protected TransactionSignatureResponse create(Object[] values) {
            return new TransactionSignatureResponse(values);
        }

        public static TransactionSignatureResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TransactionSignatureResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<TransactionSignatureResponse> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static TransactionSignatureResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public boolean getResult() {
            return (Boolean) get(0);
        }

        public int getStatus() {
            return (Integer) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<TransactionSignatureResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setResult(boolean value) {
                return set(0, value);
            }

            public Builder setStatus(int value) {
                return set(1, value);
            }
        }
    }
}
