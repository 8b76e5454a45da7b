/*
 * An empty protobuf message used as the change-password response: it declares no fields, so an
 * instance carries only the unknown fields read while parsing or merged in through its Builder.
 * Parsing runs through the static PARSER, which calls the private stream constructor, and that
 * constructor sends every tag into an UnknownFieldSet. Serialization, size, equality and hashing
 * all depend on that set alone, and the size, hash and initialized flag are cached in memo fields.
 * Builders start from DEFAULT_INSTANCE and turn into messages through buildPartial. Descriptor and
 * reflection lookups read the statics of UserChangePassProto.
 */
package melderel.userchangepass;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code UserChangePass.UserChangePassResponse}
 */
public final class UserChangePassResponse extends GeneratedMessageV3 implements
        UserChangePassResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Shared empty instance; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity so that the default case skips any copying or merging.
     */
    private static final UserChangePassResponse DEFAULT_INSTANCE;
    /**
     * Every parseFrom and parseDelimitedFrom overload funnels into this parser; parsePartialFrom
     * builds the message straight from the stream, and the library's parseFrom paths then check
     * isInitialized, which always passes for this type.
     */
    private static final Parser<UserChangePassResponse> PARSER;

    static {
        DEFAULT_INSTANCE = new UserChangePassResponse();
        PARSER = new AbstractParser<UserChangePassResponse>() {
            @Override
            public UserChangePassResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserChangePassResponse(input, extensionRegistry);
            }
        };
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; both constructors start
     * it at -1.
     */
    private byte memoizedIsInitialized;

    // Use UserChangePassResponse.newBuilder() to construct.
    private UserChangePassResponse(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields, which are the only content this
        // message can hold.
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private UserChangePassResponse() {
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input or parseUnknownFieldProto3 returns false,
     * which ends the loop; a null registry is rejected before any bytes are read.
     */
    private UserChangePassResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so the initialized cache starts at -1.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Fields are collected in a local builder so that the finally block can still store what
        // was read when parsing fails partway.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // The message has no fields, so every tag goes to the unknown fields
                if (tag == 0 || !parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly read message to the exception;
            // Builder.mergeFrom(CodedInputStream, ...) pulls it back out and merges it before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other read failure is wrapped in InvalidProtocolBufferException, so callers of
            // the parser see a single exception type.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message given to the exception
            // holds every unknown field read up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return UserChangePassProto.internal_static_UserChangePass_UserChangePassResponse_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return UserChangePassProto.internal_static_UserChangePass_UserChangePassResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(UserChangePassResponse.class, UserChangePassResponse.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when one exists; otherwise there are no required fields to
        // check, so the result is true and is cached as 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only unknown fields are written, so a message with none serializes to zero bytes.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed; the first call measures the unknown
        // fields and caches the result, for example 0 for a message with none.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types go to the base equals, which compares through descriptors.
        if (!(obj instanceof UserChangePassResponse)) {
            return super.equals(obj);
        }
        UserChangePassResponse other = (UserChangePassResponse) obj;
        // Two instances are equal exactly when their unknown fields are equal, so two messages
        // parsed from empty input compare equal.
        return this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a hash that happens to be 0 is recomputed on
        // each call, with the same result.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Mixes the descriptor's hash with the unknown fields' hash through the multipliers 41, 19
        // and 29, so equal messages hash alike, as equals requires.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report malformed data as
     * InvalidProtocolBufferException.
     */
    public static UserChangePassResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserChangePassResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserChangePassResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserChangePassResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserChangePassResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserChangePassResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, which rethrows an underlying IOException
     * as it is instead of wrapping it.
     */
    public static UserChangePassResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UserChangePassResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes; at a clean end of stream the
     * library returns null instead of a message.
     */
    public static UserChangePassResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UserChangePassResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserChangePassResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UserChangePassResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public UserChangePassResponse.Builder newBuilderForType() {
        return newBuilder();
    }

    public static UserChangePassResponse.Builder newBuilder() {
        // Because toBuilder is called on the default instance, this always yields a fresh empty
        // builder with nothing merged.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static UserChangePassResponse.Builder newBuilder(UserChangePassResponse prototype) {
        // Starts empty and copies in the prototype's unknown fields, if it has any.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public UserChangePassResponse.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge step is skipped for it.
        return this == DEFAULT_INSTANCE ? new UserChangePassResponse.Builder() : new UserChangePassResponse.Builder().mergeFrom(this);
    }

    @Override
    protected UserChangePassResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The builder is tied to a parent builder, which is notified through onBuilt and onChanged
        // when this one changes.
        return new UserChangePassResponse.Builder(parent);
    }

    public static UserChangePassResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserChangePassResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<UserChangePassResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public UserChangePassResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code UserChangePass.UserChangePassResponse}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<UserChangePassResponse.Builder> implements
            UserChangePassResponseOrBuilder {
        /**
         * A new builder holds no unknown fields; there are no nested field builders to create.
         */
        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUse = UserChangePassResponse.alwaysUseFieldBuilders;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserChangePassProto.internal_static_UserChangePass_UserChangePassResponse_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserChangePassProto.internal_static_UserChangePass_UserChangePassResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(UserChangePassResponse.class, UserChangePassResponse.Builder.class);
        }

        @Override
        public UserChangePassResponse.Builder clear() {
            // The base clear also resets the unknown fields, which are the builder's only state.
            super.clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return UserChangePassProto.internal_static_UserChangePass_UserChangePassResponse_descriptor;
        }

        @Override
        public UserChangePassResponse getDefaultInstanceForType() {
            return UserChangePassResponse.getDefaultInstance();
        }

        @Override
        public UserChangePassResponse build() {
            // isInitialized on the new message always returns true here, so the exception branch
            // is never taken for this type.
            UserChangePassResponse result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public UserChangePassResponse buildPartial() {
            // The new message takes a copy of the builder's current unknown fields; onBuilt then
            // notifies any parent builder.
            UserChangePassResponse result = new UserChangePassResponse(this);
            this.onBuilt();
            return result;
        }

        @Override
        public UserChangePassResponse.Builder clone() {
            return (UserChangePassResponse.Builder) super.clone();
        }

        @Override
        public UserChangePassResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (UserChangePassResponse.Builder) super.setField(field, value);
        }

        @Override
        public UserChangePassResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (UserChangePassResponse.Builder) super.clearField(field);
        }

        @Override
        public UserChangePassResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (UserChangePassResponse.Builder) super.clearOneof(oneof);
        }

        @Override
        public UserChangePassResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (UserChangePassResponse.Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public UserChangePassResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (UserChangePassResponse.Builder) super.addRepeatedField(field, value);
        }

        @Override
        public UserChangePassResponse.Builder mergeFrom(Message other) {
            // A message of this same type is merged directly; any other Message goes through the
            // base class's descriptor-based merge.
            if (other instanceof UserChangePassResponse) {
                return this.mergeFrom((UserChangePassResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }


        public UserChangePassResponse.Builder mergeFrom(UserChangePassResponse other) {
            // Merging the shared default instance adds nothing, so it returns early without firing
            // onChanged.
            if (other == UserChangePassResponse.getDefaultInstance()) {
                return this;
            } else {

                // Unknown fields are merged into the existing set rather than replacing it, then
                // onChanged informs any parent builder.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so every builder state counts as initialized.
            return true;
        }

        @Override
        public UserChangePassResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UserChangePassResponse parsedMessage = null;

            try {
                // The whole message is parsed first and then merged, so the builder changes only
                // through the finally block below.
                parsedMessage = (UserChangePassResponse) UserChangePassResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the message read so far is recovered from the exception;
                // unwrapIOException rethrows the original IOException if one was wrapped.
                parsedMessage = (UserChangePassResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The partial message is merged before the exception leaves, so the builder keeps
                // every field read up to the failure; it stays null only if no message was
                // attached.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        @Override
        public final UserChangePassResponse.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown fields outright, using the base class's proto3
            // variant.
            return (UserChangePassResponse.Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final UserChangePassResponse.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields instead of replacing them.
            return (UserChangePassResponse.Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
