/*
 * Defines the account ID API's request, response and credential messages as small LiteMessage
 * subclasses, each backed by a positional value array. Every message declares a KINDS array. The
 * position of an entry in it is the index that its getters, has checks and Builder setters pass to
 * the base class's get, has, set, add and addAll. A nested message is described by another
 * message's default instance, so building one class's KINDS first initializes every class it
 * names. Each class has a static PARSER that reads wire data through the base class's stream
 * constructor, and a Builder that starts from the class's shared empty default instance.
 */
package com.avast.id.proto;

import com.avast.android.passwordmanager.di.LiteMessage;

import com.google.protobuf.*;
import com.avast.android.passwordmanager.di.Credentials;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of the account ID API, hand-written in protobuf 2.5 lite form. The four credential
 * messages share the supertype Credentials.
 */
public final class IdAvastServerProtoV2 {

    /**
     * Only a namespace for the nested message classes; the private constructor keeps the holder
     * from being instantiated.
     */
    private IdAvastServerProtoV2() {
    }

    /**
     * Account holds two string fields, uuid at index 0 and primary email at index 1. It is nested
     * in both LoginToAccountResponse and GetUserResponse.
     */
    public static final class Account extends LiteMessage {
        /**
         * The position in this array is the field index used by every accessor below. Adding a
         * field means appending a kind and using the new index; reordering would silently change
         * what existing get and set calls read and write.
         */
        private static final Object[] KINDS = {STRING, STRING};

        /**
         * Protobuf's AbstractParser supplies parseFrom and the other entry points around
         * parsePartialFrom. So this override is the only place where Account decoding begins.
         */
        public static final Parser<Account> PARSER = new AbstractParser<Account>() {
            @Override
            public Account parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Decoding, guided by KINDS, happens in the LiteMessage stream constructor. A
                // malformed stream surfaces as InvalidProtocolBufferException from that
                // constructor.
                return new Account(input, extensionRegistry);
            }
        };

        /**
         * Must stay below KINDS. Static fields initialize in source order, so if this line came
         * first the constructor would receive a null KINDS. The value array has one null slot per
         * kind, here two.
         */
        private static final Account defaultInstance = new Account(new Object[KINDS.length]);

        /**
         * Used to build the default instance, and by create when the base class needs a new
         * Account from a filled value array.
         */
        private Account(Object[] values) {
            super(KINDS, values);
        }

        /**
         * Parsing constructor; outside the class it is reachable only through PARSER.
         */
        private Account(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Gives the shared base class a way to construct this concrete type from a value array,
         * without reflection and without knowing the subclass.
         */
        @Override
        protected Account create(Object[] values) {
            return new Account(values);
        }

        /**
         * Returns the single shared empty instance that seeds every Builder and fills the Account
         * slot in other messages' KINDS.
         */
        public static Account getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * MessageLite hook returning the same shared instance as the static getter, for code that
         * only holds an Account reference.
         */
        @Override
        public Account getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * MessageLite hook; generic protobuf code uses it to parse another message of this type.
         */
        @Override
        public Parser<Account> getParserForType() {
            return PARSER;
        }

        /**
         * Each call returns a fresh Builder seeded from defaultInstance, so separate builders do
         * not share values.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Delegates to AbstractParser.parseFrom, which reads the whole stream as one undelimited
         * message. The stream must therefore hold exactly one Account.
         */
        public static Account parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the value at index 0, the first STRING in KINDS.
         */
        public String getUuid() {
            return (String) get(0);
        }

        /**
         * Reads index 1, the second STRING kind.
         */
        public String getPrimaryEmail() {
            return (String) get(1);
        }

        /**
         * Setters return this Builder type so calls can be chained, for example
         * newBuilder().setUuid(u).setPrimaryEmail(e).
         */
        public static final class Builder extends LiteMessage.Builder<Account, Builder> {
            private Builder() {
                // Seeds the builder from the shared empty instance; the field values come only
                // from the setters below.
                super(defaultInstance);
            }

            /**
             * Writes slot 0, the same index that getUuid reads.
             */
            public Builder setUuid(String value) {
                return set(0, value);
            }

            /**
             * Writes slot 1, read back by getPrimaryEmail.
             */
            public Builder setPrimaryEmail(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * Ticket pairs a type string at index 0 with the ticket string itself at index 1.
     * LoginToAccountResponse holds a repeated list of these.
     */
    public static final class Ticket extends LiteMessage {
        /**
         * Same layout as Account, two strings, so the kinds alone do not tell the two messages
         * apart; only the class decides how each index is read.
         */
        private static final Object[] KINDS = {STRING, STRING};

        /**
         * Entry point for decoding a Ticket, including when one appears as an element of
         * LoginToAccountResponse's repeated field.
         */
        public static final Parser<Ticket> PARSER = new AbstractParser<Ticket>() {
            @Override
            public Ticket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Ticket(input, extensionRegistry);
            }
        };

        /**
         * Placed after KINDS for the same static-initialization order reason as in Account.
         */
        private static final Ticket defaultInstance = new Ticket(new Object[KINDS.length]);

        private Ticket(Object[] values) {
            super(KINDS, values);
        }

        private Ticket(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the base class create a Ticket, not a bare LiteMessage, from a value array.
         */
        @Override
        protected Ticket create(Object[] values) {
            return new Ticket(values);
        }

        public static Ticket getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Ticket getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Ticket> getParserForType() {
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
         * Reads the stream to its end as a single Ticket.
         */
        public static Ticket parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * The type string at index 0; the ticket value itself is at index 1 and comes from
         * getTicket.
         */
        public String getType() {
            return (String) get(0);
        }

        /**
         * Reads index 1, the ticket string.
         */
        public String getTicket() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<Ticket, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes index 0, the type label.
             */
            public Builder setType(String value) {
                return set(0, value);
            }

            /**
             * Writes index 1, the ticket value.
             */
            public Builder setTicket(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * AuidCredentials holds an AUID string at index 0 and a delete flag at index 1. It is one of
     * the credential messages that LoginToAccountRequest can carry, at its index 1.
     */
    public static final class AuidCredentials extends LiteMessage implements Credentials {
        /**
         * Index 1 is declared BOOL rather than STRING, so its slot holds a Boolean and its getter
         * unboxes it.
         */
        private static final Object[] KINDS = {STRING, BOOL};

        public static final Parser<AuidCredentials> PARSER = new AbstractParser<AuidCredentials>() {
            @Override
            public AuidCredentials parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AuidCredentials(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS so that the two-element kind array exists when the empty instance is
         * built.
         */
        private static final AuidCredentials defaultInstance = new AuidCredentials(new Object[KINDS.length]);

        private AuidCredentials(Object[] values) {
            super(KINDS, values);
        }

        private AuidCredentials(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook used by the base class to produce this concrete credential type.
         */
        @Override
        protected AuidCredentials create(Object[] values) {
            return new AuidCredentials(values);
        }

        public static AuidCredentials getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AuidCredentials getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<AuidCredentials> getParserForType() {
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
         * Reads the stream to its end as a single AuidCredentials.
         */
        public static AuidCredentials parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the AUID string at index 0.
         */
        public String getAuid() {
            return (String) get(0);
        }

        /**
         * Casts the slot at index 1 to Boolean and unboxes it. The cast and the unboxing need a
         * non-null Boolean there, or a NullPointerException results.
         */
        public boolean getDelete() {
            return (Boolean) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<AuidCredentials, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the AUID to index 0.
             */
            public Builder setAuid(String value) {
                return set(0, value);
            }

            /**
             * The primitive argument is autoboxed to Boolean before it reaches set, which matches
             * the BOOL kind at index 1.
             */
            public Builder setDelete(boolean value) {
                return set(1, value);
            }
        }
    }

    /**
     * LoginEmailCredentials holds a username at index 0 and a password at index 1, and is carried
     * at index 2 of LoginToAccountRequest. CreateEmailCredentials has the same first two fields
     * plus a locale, but it is a separate type.
     */
    public static final class LoginEmailCredentials extends LiteMessage implements Credentials {
        /**
         * Two STRING kinds: username first, then password.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<LoginEmailCredentials> PARSER = new AbstractParser<LoginEmailCredentials>() {
            @Override
            public LoginEmailCredentials parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LoginEmailCredentials(input, extensionRegistry);
            }
        };

        /**
         * Declared after KINDS so that the kind array is ready when the empty instance is created.
         */
        private static final LoginEmailCredentials defaultInstance = new LoginEmailCredentials(new Object[KINDS.length]);

        private LoginEmailCredentials(Object[] values) {
            super(KINDS, values);
        }

        private LoginEmailCredentials(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Returns a LoginEmailCredentials built from the given values, so the base class keeps the
         * concrete type.
         */
        @Override
        protected LoginEmailCredentials create(Object[] values) {
            return new LoginEmailCredentials(values);
        }

        public static LoginEmailCredentials getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LoginEmailCredentials getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<LoginEmailCredentials> getParserForType() {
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
         * Reads the stream to its end as one LoginEmailCredentials.
         */
        public static LoginEmailCredentials parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the username from index 0.
         */
        public String getUsername() {
            return (String) get(0);
        }

        /**
         * Reads the password from index 1.
         */
        public String getPassword() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<LoginEmailCredentials, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the username to index 0.
             */
            public Builder setUsername(String value) {
                return set(0, value);
            }

            /**
             * Writes the password to index 1.
             */
            public Builder setPassword(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * GoogleCredentialsOneTimeToken wraps a single token string. Unlike its container
     * GoogleCredentials, it does not implement Credentials, and in this file it appears only as
     * index 0 of GoogleCredentials.
     */
    public static final class GoogleCredentialsOneTimeToken extends LiteMessage {
        /**
         * A one-element KINDS array means a single field, at index 0.
         */
        private static final Object[] KINDS = {STRING};

        public static final Parser<GoogleCredentialsOneTimeToken> PARSER = new AbstractParser<GoogleCredentialsOneTimeToken>() {
            @Override
            public GoogleCredentialsOneTimeToken parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GoogleCredentialsOneTimeToken(input, extensionRegistry);
            }
        };

        /**
         * Placed after KINDS for static-initialization order. It must exist before
         * GoogleCredentials builds its own KINDS from it.
         */
        private static final GoogleCredentialsOneTimeToken defaultInstance = new GoogleCredentialsOneTimeToken(new Object[KINDS.length]);

        private GoogleCredentialsOneTimeToken(Object[] values) {
            super(KINDS, values);
        }

        private GoogleCredentialsOneTimeToken(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook for the base class, returning this concrete type.
         */
        @Override
        protected GoogleCredentialsOneTimeToken create(Object[] values) {
            return new GoogleCredentialsOneTimeToken(values);
        }

        public static GoogleCredentialsOneTimeToken getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GoogleCredentialsOneTimeToken getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GoogleCredentialsOneTimeToken> getParserForType() {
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
         * Reads the stream to its end as a single token message.
         */
        public static GoogleCredentialsOneTimeToken parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the token string at index 0.
         */
        public String getOneTimeToken() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<GoogleCredentialsOneTimeToken, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the token to index 0, the only slot.
             */
            public Builder setOneTimeToken(String value) {
                return set(0, value);
            }
        }
    }

    /**
     * GoogleCredentials has one field, the nested one-time token message. It is used at index 3 of
     * LoginToAccountRequest and index 0 of GetUserRequest.
     */
    public static final class GoogleCredentials extends LiteMessage implements Credentials {
        /**
         * This KINDS entry is a message default instance, not a scalar kind, so index 0 holds a
         * nested message. Building this array initializes GoogleCredentialsOneTimeToken first;
         * that class does not refer back here, so there is no initialization cycle.
         */
        private static final Object[] KINDS = {GoogleCredentialsOneTimeToken.getDefaultInstance()};

        public static final Parser<GoogleCredentials> PARSER = new AbstractParser<GoogleCredentials>() {
            @Override
            public GoogleCredentials parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GoogleCredentials(input, extensionRegistry);
            }
        };

        /**
         * Created after KINDS, which already holds the nested token default, so this empty
         * instance has one null slot.
         */
        private static final GoogleCredentials defaultInstance = new GoogleCredentials(new Object[KINDS.length]);

        private GoogleCredentials(Object[] values) {
            super(KINDS, values);
        }

        private GoogleCredentials(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Lets the base class construct a GoogleCredentials from a value array.
         */
        @Override
        protected GoogleCredentials create(Object[] values) {
            return new GoogleCredentials(values);
        }

        public static GoogleCredentials getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GoogleCredentials getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GoogleCredentials> getParserForType() {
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
         * Reads the stream to its end as one GoogleCredentials.
         */
        public static GoogleCredentials parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the nested message at index 0. This message offers no has check for it, so the
         * getter alone does not show whether a token was sent.
         */
        public GoogleCredentialsOneTimeToken getOneTimeTokenCredentials() {
            return (GoogleCredentialsOneTimeToken) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<GoogleCredentials, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores a whole token message in index 0; build the token with its own Builder first.
             */
            public Builder setOneTimeTokenCredentials(GoogleCredentialsOneTimeToken value) {
                return set(0, value);
            }
        }
    }

    /**
     * FacebookCredentials holds an access token string at index 0 and the token's expiration time,
     * declared INT64, at index 1.
     */
    public static final class FacebookCredentials extends LiteMessage implements Credentials {
        /**
         * STRING for the token, then INT64, so the slot at index 1 holds a Long.
         */
        private static final Object[] KINDS = {STRING, INT64};

        public static final Parser<FacebookCredentials> PARSER = new AbstractParser<FacebookCredentials>() {
            @Override
            public FacebookCredentials parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FacebookCredentials(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS for the same static-initialization reason as in every other message here.
         */
        private static final FacebookCredentials defaultInstance = new FacebookCredentials(new Object[KINDS.length]);

        private FacebookCredentials(Object[] values) {
            super(KINDS, values);
        }

        private FacebookCredentials(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook that keeps the concrete FacebookCredentials type when the base class builds
         * from values.
         */
        @Override
        protected FacebookCredentials create(Object[] values) {
            return new FacebookCredentials(values);
        }

        public static FacebookCredentials getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FacebookCredentials getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<FacebookCredentials> getParserForType() {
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
         * Reads the stream to its end as one FacebookCredentials.
         */
        public static FacebookCredentials parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the token string from index 0.
         */
        public String getToken() {
            return (String) get(0);
        }

        /**
         * Casts the slot at index 1 to Long and unboxes it, matching the INT64 kind. A null slot
         * would throw on unboxing.
         */
        public long getTokenExpirationTime() {
            return (Long) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<FacebookCredentials, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the token to index 0.
             */
            public Builder setToken(String value) {
                return set(0, value);
            }

            /**
             * The long argument is autoboxed to Long, matching the INT64 kind at index 1.
             */
            public Builder setTokenExpirationTime(long value) {
                return set(1, value);
            }
        }
    }

    /**
     * CaptchaAnswer holds the answer text at index 0 and an id at index 1. It is optional in
     * CreateAccountRequest (index 1) and in LoginToAccountRequest (index 5).
     */
    public static final class CaptchaAnswer extends LiteMessage {
        /**
         * Two STRING kinds, answer first, then id. The order is the reverse of
         * CaptchaRequiredResponse, which puts its id first.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<CaptchaAnswer> PARSER = new AbstractParser<CaptchaAnswer>() {
            @Override
            public CaptchaAnswer parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CaptchaAnswer(input, extensionRegistry);
            }
        };

        /**
         * Placed after KINDS to keep the static-initialization order valid.
         */
        private static final CaptchaAnswer defaultInstance = new CaptchaAnswer(new Object[KINDS.length]);

        private CaptchaAnswer(Object[] values) {
            super(KINDS, values);
        }

        private CaptchaAnswer(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook for the base class, producing a CaptchaAnswer.
         */
        @Override
        protected CaptchaAnswer create(Object[] values) {
            return new CaptchaAnswer(values);
        }

        public static CaptchaAnswer getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CaptchaAnswer getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CaptchaAnswer> getParserForType() {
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
         * Reads the stream to its end as one CaptchaAnswer.
         */
        public static CaptchaAnswer parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the answer text at index 0.
         */
        public String getAnswer() {
            return (String) get(0);
        }

        /**
         * Here the id is at index 1, while CaptchaRequiredResponse.getId reads index 0. Values
         * must be copied between the two through the named accessors, never by index.
         */
        public String getId() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<CaptchaAnswer, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the answer to index 0.
             */
            public Builder setAnswer(String value) {
                return set(0, value);
            }

            /**
             * Writes the id to index 1, the slot that getId reads in this class.
             */
            public Builder setId(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * CaptchaRequiredResponse holds an id at index 0 and a picture URL at index 1.
     */
    public static final class CaptchaRequiredResponse extends LiteMessage {
        /**
         * Two STRING kinds; in this message the id comes first.
         */
        private static final Object[] KINDS = {STRING, STRING};

        public static final Parser<CaptchaRequiredResponse> PARSER = new AbstractParser<CaptchaRequiredResponse>() {
            @Override
            public CaptchaRequiredResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CaptchaRequiredResponse(input, extensionRegistry);
            }
        };

        /**
         * Declared after KINDS so that the empty instance receives a real kind array.
         */
        private static final CaptchaRequiredResponse defaultInstance = new CaptchaRequiredResponse(new Object[KINDS.length]);

        private CaptchaRequiredResponse(Object[] values) {
            super(KINDS, values);
        }

        private CaptchaRequiredResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook that returns the concrete CaptchaRequiredResponse.
         */
        @Override
        protected CaptchaRequiredResponse create(Object[] values) {
            return new CaptchaRequiredResponse(values);
        }

        public static CaptchaRequiredResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CaptchaRequiredResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CaptchaRequiredResponse> getParserForType() {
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
         * Reads the stream to its end as one CaptchaRequiredResponse.
         */
        public static CaptchaRequiredResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the id from index 0.
         */
        public String getId() {
            return (String) get(0);
        }

        /**
         * Reads the picture URL from index 1.
         */
        public String getPictureUrl() {
            return (String) get(1);
        }

        public static final class Builder extends LiteMessage.Builder<CaptchaRequiredResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the id to index 0.
             */
            public Builder setId(String value) {
                return set(0, value);
            }

            /**
             * Writes the picture URL to index 1.
             */
            public Builder setPictureUrl(String value) {
                return set(1, value);
            }
        }
    }

    /**
     * CreateEmailCredentials holds three strings: username, password and locale at indexes 0 to 2.
     * It is the payload of CreateAccountRequest and, unlike LoginEmailCredentials, does not
     * implement Credentials.
     */
    public static final class CreateEmailCredentials extends LiteMessage {
        /**
         * Three STRING kinds; getLocale relies on the third one, at index 2.
         */
        private static final Object[] KINDS = {STRING, STRING, STRING};

        public static final Parser<CreateEmailCredentials> PARSER = new AbstractParser<CreateEmailCredentials>() {
            @Override
            public CreateEmailCredentials parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateEmailCredentials(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS and holds three null slots.
         */
        private static final CreateEmailCredentials defaultInstance = new CreateEmailCredentials(new Object[KINDS.length]);

        private CreateEmailCredentials(Object[] values) {
            super(KINDS, values);
        }

        private CreateEmailCredentials(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning this concrete type.
         */
        @Override
        protected CreateEmailCredentials create(Object[] values) {
            return new CreateEmailCredentials(values);
        }

        public static CreateEmailCredentials getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CreateEmailCredentials getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CreateEmailCredentials> getParserForType() {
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
         * Reads the stream to its end as one CreateEmailCredentials.
         */
        public static CreateEmailCredentials parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        public String getUsername() {
            return (String) get(0);
        }

        public String getPassword() {
            return (String) get(1);
        }

        /**
         * Reads the locale from index 2, the last slot.
         */
        public String getLocale() {
            return (String) get(2);
        }

        public static final class Builder extends LiteMessage.Builder<CreateEmailCredentials, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            public Builder setUsername(String value) {
                return set(0, value);
            }

            public Builder setPassword(String value) {
                return set(1, value);
            }

            /**
             * Writes the locale to index 2.
             */
            public Builder setLocale(String value) {
                return set(2, value);
            }
        }
    }

    /**
     * CreateAccountRequest holds the email credentials at index 0 and an optional CaptchaAnswer at
     * index 1.
     */
    public static final class CreateAccountRequest extends LiteMessage {
        /**
         * Both entries are message default instances, so initializing this class first initializes
         * CreateEmailCredentials and CaptchaAnswer.
         */
        private static final Object[] KINDS = {CreateEmailCredentials.getDefaultInstance(), CaptchaAnswer.getDefaultInstance()};

        public static final Parser<CreateAccountRequest> PARSER = new AbstractParser<CreateAccountRequest>() {
            @Override
            public CreateAccountRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateAccountRequest(input, extensionRegistry);
            }
        };

        /**
         * Built after KINDS; its two slots will hold nested messages.
         */
        private static final CreateAccountRequest defaultInstance = new CreateAccountRequest(new Object[KINDS.length]);

        private CreateAccountRequest(Object[] values) {
            super(KINDS, values);
        }

        private CreateAccountRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning a CreateAccountRequest.
         */
        @Override
        protected CreateAccountRequest create(Object[] values) {
            return new CreateAccountRequest(values);
        }

        public static CreateAccountRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CreateAccountRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CreateAccountRequest> getParserForType() {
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
         * Reads the stream to its end as one CreateAccountRequest.
         */
        public static CreateAccountRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the nested credentials at index 0. This field has no has check in this class.
         */
        public CreateEmailCredentials getEmailCredentials() {
            return (CreateEmailCredentials) get(0);
        }

        /**
         * Casts the nested answer at index 1; test hasCaptchaAnswer first to tell an absent answer
         * from a sent one.
         */
        public CaptchaAnswer getCaptchaAnswer() {
            return (CaptchaAnswer) get(1);
        }

        /**
         * Asks the base class whether index 1 is set. This is the only presence check on this
         * message.
         */
        public boolean hasCaptchaAnswer() {
            return has(1);
        }

        public static final class Builder extends LiteMessage.Builder<CreateAccountRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores a built CreateEmailCredentials at index 0.
             */
            public Builder setEmailCredentials(CreateEmailCredentials value) {
                return set(0, value);
            }

            /**
             * Stores the optional answer at index 1; leaving it unset keeps hasCaptchaAnswer false
             * for the built message.
             */
            public Builder setCaptchaAnswer(CaptchaAnswer value) {
                return set(1, value);
            }
        }
    }

    /**
     * CreateAccountResponse has no fields. Its empty KINDS gives a zero-length value array, so the
     * message carries nothing beyond its type.
     */
    public static final class CreateAccountResponse extends LiteMessage {
        /**
         * Zero kinds, so no field index is valid for this message.
         */
        private static final Object[] KINDS = {};

        public static final Parser<CreateAccountResponse> PARSER = new AbstractParser<CreateAccountResponse>() {
            @Override
            public CreateAccountResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CreateAccountResponse(input, extensionRegistry);
            }
        };

        /**
         * An empty instance with a zero-length value array.
         */
        private static final CreateAccountResponse defaultInstance = new CreateAccountResponse(new Object[KINDS.length]);

        private CreateAccountResponse(Object[] values) {
            super(KINDS, values);
        }

        private CreateAccountResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook; the array it receives is always empty here.
         */
        @Override
        protected CreateAccountResponse create(Object[] values) {
            return new CreateAccountResponse(values);
        }

        public static CreateAccountResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CreateAccountResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<CreateAccountResponse> getParserForType() {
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
         * Reads the stream to its end as one CreateAccountResponse; an empty body is enough.
         */
        public static CreateAccountResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * A Builder with no setters; it can only produce a message without fields.
         */
        public static final class Builder extends LiteMessage.Builder<CreateAccountResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /**
     * LoginToAccountRequest holds a repeated list of ticket types to generate at index 0, four
     * credential alternatives at indexes 1 to 4, and an optional CaptchaAnswer at index 5.
     */
    public static final class LoginToAccountRequest extends LiteMessage {
        /**
         * Index 0 is rep(STRING) and is read back as a List; indexes 1 to 5 are message defaults.
         * Initializing this class pulls in all five nested message classes, and through
         * GoogleCredentials also GoogleCredentialsOneTimeToken.
         */
        private static final Object[] KINDS = {rep(STRING), AuidCredentials.getDefaultInstance(), LoginEmailCredentials.getDefaultInstance(), GoogleCredentials.getDefaultInstance(), FacebookCredentials.getDefaultInstance(), CaptchaAnswer.getDefaultInstance()};

        public static final Parser<LoginToAccountRequest> PARSER = new AbstractParser<LoginToAccountRequest>() {
            @Override
            public LoginToAccountRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LoginToAccountRequest(input, extensionRegistry);
            }
        };

        /**
         * Created after KINDS with six null slots.
         */
        private static final LoginToAccountRequest defaultInstance = new LoginToAccountRequest(new Object[KINDS.length]);

        private LoginToAccountRequest(Object[] values) {
            super(KINDS, values);
        }

        private LoginToAccountRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning the concrete request type.
         */
        @Override
        protected LoginToAccountRequest create(Object[] values) {
            return new LoginToAccountRequest(values);
        }

        public static LoginToAccountRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LoginToAccountRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<LoginToAccountRequest> getParserForType() {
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
         * Reads the stream to its end as one LoginToAccountRequest.
         */
        public static LoginToAccountRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Unchecked cast of the value at index 0 to a list of strings. The element type depends on
         * the STRING kind given to rep in KINDS.
         */
        public java.util.List<String> getTicketTypesToGenerateList() {
            return (java.util.List<String>) get(0);
        }

        /**
         * Casts index 1; pair it with hasAuidCredentials.
         */
        public AuidCredentials getAuidCredentials() {
            return (AuidCredentials) get(1);
        }

        /**
         * Each credential slot has its own has check. Nothing here requires exactly one of indexes
         * 1 to 4 to be set, so a reader finds which kinds were sent by testing each one.
         */
        public boolean hasAuidCredentials() {
            return has(1);
        }

        public LoginEmailCredentials getEmailCredentials() {
            return (LoginEmailCredentials) get(2);
        }

        /**
         * Presence check for index 2, the login email credentials.
         */
        public boolean hasEmailCredentials() {
            return has(2);
        }

        public GoogleCredentials getGoogleCredentials() {
            return (GoogleCredentials) get(3);
        }

        /**
         * Presence check for index 3, the GoogleCredentials message.
         */
        public boolean hasGoogleCredentials() {
            return has(3);
        }

        public FacebookCredentials getFacebookCredentials() {
            return (FacebookCredentials) get(4);
        }

        /**
         * Presence check for index 4, the FacebookCredentials message.
         */
        public boolean hasFacebookCredentials() {
            return has(4);
        }

        public CaptchaAnswer getCaptchaAnswer() {
            return (CaptchaAnswer) get(5);
        }

        /**
         * Presence check for index 5; the same CaptchaAnswer type is at index 1 of
         * CreateAccountRequest.
         */
        public boolean hasCaptchaAnswer() {
            return has(5);
        }

        public static final class Builder extends LiteMessage.Builder<LoginToAccountRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Hands all of values to the base class's addAll for index 0. This field has no
             * single-element add.
             */
            public Builder addAllTicketTypesToGenerate(Iterable<? extends String> values) {
                return addAll(0, values);
            }

            /**
             * Stores AUID credentials at index 1; setting it does not clear indexes 2 to 4.
             */
            public Builder setAuidCredentials(AuidCredentials value) {
                return set(1, value);
            }

            public Builder setEmailCredentials(LoginEmailCredentials value) {
                return set(2, value);
            }

            public Builder setGoogleCredentials(GoogleCredentials value) {
                return set(3, value);
            }

            public Builder setFacebookCredentials(FacebookCredentials value) {
                return set(4, value);
            }

            /**
             * Stores the optional answer at index 5.
             */
            public Builder setCaptchaAnswer(CaptchaAnswer value) {
                return set(5, value);
            }
        }
    }

    /**
     * LoginToAccountResponse holds the Account at index 0 and a repeated list of Ticket messages
     * at index 1.
     */
    public static final class LoginToAccountResponse extends LiteMessage {
        /**
         * rep wraps a message default here instead of a scalar kind, so index 1 holds Ticket
         * messages. Initializing this class initializes Account and Ticket.
         */
        private static final Object[] KINDS = {Account.getDefaultInstance(), rep(Ticket.getDefaultInstance())};

        public static final Parser<LoginToAccountResponse> PARSER = new AbstractParser<LoginToAccountResponse>() {
            @Override
            public LoginToAccountResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LoginToAccountResponse(input, extensionRegistry);
            }
        };

        /**
         * Built after KINDS with two null slots.
         */
        private static final LoginToAccountResponse defaultInstance = new LoginToAccountResponse(new Object[KINDS.length]);

        private LoginToAccountResponse(Object[] values) {
            super(KINDS, values);
        }

        private LoginToAccountResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning the concrete response type.
         */
        @Override
        protected LoginToAccountResponse create(Object[] values) {
            return new LoginToAccountResponse(values);
        }

        public static LoginToAccountResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LoginToAccountResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<LoginToAccountResponse> getParserForType() {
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
         * Reads the stream to its end as one LoginToAccountResponse.
         */
        public static LoginToAccountResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the nested Account at index 0; this class offers no has check for it.
         */
        public Account getAccount() {
            return (Account) get(0);
        }

        /**
         * Casts index 1 to a List and returns its size. For example, two added tickets give 2, and
         * getTickets then accepts indexes 0 and 1.
         */
        public int getTicketsCount() {
            return ((java.util.List<?>) get(1)).size();
        }

        /**
         * Indexes into the list at index 1. An index outside 0 to getTicketsCount minus one makes
         * List.get throw IndexOutOfBoundsException.
         */
        public Ticket getTickets(int index) {
            return ((java.util.List<Ticket>) get(1)).get(index);
        }

        public static final class Builder extends LiteMessage.Builder<LoginToAccountResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores the Account at index 0.
             */
            public Builder setAccount(Account value) {
                return set(0, value);
            }

            /**
             * Adds one Ticket per call to the repeated field at index 1 through the base class's
             * add.
             */
            public Builder addTickets(Ticket value) {
                return add(1, value);
            }
        }
    }

    /**
     * GetUserRequest holds a single GoogleCredentials at index 0 and has no slot for any other
     * credential kind.
     */
    public static final class GetUserRequest extends LiteMessage {
        /**
         * One message kind; initializing this class initializes GoogleCredentials and, through it,
         * the token message.
         */
        private static final Object[] KINDS = {GoogleCredentials.getDefaultInstance()};

        public static final Parser<GetUserRequest> PARSER = new AbstractParser<GetUserRequest>() {
            @Override
            public GetUserRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetUserRequest(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS and holds one null slot.
         */
        private static final GetUserRequest defaultInstance = new GetUserRequest(new Object[KINDS.length]);

        private GetUserRequest(Object[] values) {
            super(KINDS, values);
        }

        private GetUserRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning a GetUserRequest.
         */
        @Override
        protected GetUserRequest create(Object[] values) {
            return new GetUserRequest(values);
        }

        public static GetUserRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GetUserRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GetUserRequest> getParserForType() {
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
         * Reads the stream to its end as one GetUserRequest.
         */
        public static GetUserRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the nested credentials at index 0.
         */
        public GoogleCredentials getGoogleCredentials() {
            return (GoogleCredentials) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<GetUserRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores the built GoogleCredentials at index 0.
             */
            public Builder setGoogleCredentials(GoogleCredentials value) {
                return set(0, value);
            }
        }
    }

    /**
     * GetUserResponse holds a single Account at index 0, the same Account type that
     * LoginToAccountResponse returns.
     */
    public static final class GetUserResponse extends LiteMessage {
        private static final Object[] KINDS = {Account.getDefaultInstance()};

        public static final Parser<GetUserResponse> PARSER = new AbstractParser<GetUserResponse>() {
            @Override
            public GetUserResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GetUserResponse(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS and holds one null slot.
         */
        private static final GetUserResponse defaultInstance = new GetUserResponse(new Object[KINDS.length]);

        private GetUserResponse(Object[] values) {
            super(KINDS, values);
        }

        private GetUserResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning a GetUserResponse.
         */
        @Override
        protected GetUserResponse create(Object[] values) {
            return new GetUserResponse(values);
        }

        public static GetUserResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GetUserResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GetUserResponse> getParserForType() {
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
         * Reads the stream to its end as one GetUserResponse.
         */
        public static GetUserResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Casts the nested Account at index 0.
         */
        public Account getAccount() {
            return (Account) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<GetUserResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Stores the Account at index 0.
             */
            public Builder setAccount(Account value) {
                return set(0, value);
            }
        }
    }

    /**
     * RevokeTicketRequest holds a single ticket string at index 0, the same kind of value that
     * Ticket.getTicket returns.
     */
    public static final class RevokeTicketRequest extends LiteMessage {
        private static final Object[] KINDS = {STRING};

        public static final Parser<RevokeTicketRequest> PARSER = new AbstractParser<RevokeTicketRequest>() {
            @Override
            public RevokeTicketRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RevokeTicketRequest(input, extensionRegistry);
            }
        };

        /**
         * Follows KINDS and holds one null slot.
         */
        private static final RevokeTicketRequest defaultInstance = new RevokeTicketRequest(new Object[KINDS.length]);

        private RevokeTicketRequest(Object[] values) {
            super(KINDS, values);
        }

        private RevokeTicketRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook returning a RevokeTicketRequest.
         */
        @Override
        protected RevokeTicketRequest create(Object[] values) {
            return new RevokeTicketRequest(values);
        }

        public static RevokeTicketRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RevokeTicketRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<RevokeTicketRequest> getParserForType() {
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
         * Reads the stream to its end as one RevokeTicketRequest.
         */
        public static RevokeTicketRequest parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads the ticket string from index 0.
         */
        public String getTicket() {
            return (String) get(0);
        }

        public static final class Builder extends LiteMessage.Builder<RevokeTicketRequest, Builder> {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Writes the ticket string to index 0.
             */
            public Builder setTicket(String value) {
                return set(0, value);
            }
        }
    }

    /**
     * RevokeTicketResponse, like CreateAccountResponse, has no fields and an empty KINDS array.
     */
    public static final class RevokeTicketResponse extends LiteMessage {
        private static final Object[] KINDS = {};

        public static final Parser<RevokeTicketResponse> PARSER = new AbstractParser<RevokeTicketResponse>() {
            @Override
            public RevokeTicketResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RevokeTicketResponse(input, extensionRegistry);
            }
        };

        /**
         * A field-less instance with a zero-length value array.
         */
        private static final RevokeTicketResponse defaultInstance = new RevokeTicketResponse(new Object[KINDS.length]);

        private RevokeTicketResponse(Object[] values) {
            super(KINDS, values);
        }

        private RevokeTicketResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, extensionRegistry);
        }

        /**
         * Factory hook; the value array is always empty for this message.
         */
        @Override
        protected RevokeTicketResponse create(Object[] values) {
            return new RevokeTicketResponse(values);
        }

        public static RevokeTicketResponse getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RevokeTicketResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<RevokeTicketResponse> getParserForType() {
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
         * Reads the stream to its end as one RevokeTicketResponse; an empty body is enough.
         */
        public static RevokeTicketResponse parseFrom(InputStream data) throws IOException {
            return PARSER.parseFrom(data);
        }

        /**
         * A Builder with no setters, so it only yields an empty response.
         */
        public static final class Builder extends LiteMessage.Builder<RevokeTicketResponse, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }
}
