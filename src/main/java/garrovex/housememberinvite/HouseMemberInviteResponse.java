/*
 * Represents the invite reply message, which declares no fields of its own, so every byte it reads
 * or writes goes through its unknown-field set. Each static parse method, and Builder.mergeFrom
 * with a stream, goes through the shared PARSER, which calls the private stream constructor. The
 * Builder makes instances by passing itself to the private builder constructor, and merging copies
 * only unknown fields. Descriptor and field accessor table are looked up in HouseMemberInviteProto
 * on each call rather than stored here, and size and hash code are cached in inherited fields
 * after their first computation.
 */
package garrovex.housememberinvite;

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

public final class HouseMemberInviteResponse extends GeneratedMessageV3 implements HouseMemberInviteResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * A value of -1 means not yet checked, and 1 or 0 caches the outcome; with nothing required,
     * isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Shared empty instance; toBuilder and Builder.mergeFrom compare against it by identity to
     * skip needless copying.
     */
    private static final HouseMemberInviteResponse DEFAULT_INSTANCE = new HouseMemberInviteResponse();
    /**
     * Single parser behind every static parse method; parsePartialFrom hands the stream to the
     * private constructor, which throws on malformed input with the partly read message attached.
     */
    private static final Parser<HouseMemberInviteResponse> PARSER = new AbstractParser<HouseMemberInviteResponse>() {
        public HouseMemberInviteResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new HouseMemberInviteResponse(input, extensionRegistry);
        }
    };

    /**
     * Used by Builder.buildPartial; the superclass takes the builder's unknown fields as this
     * message's content.
     */
    private HouseMemberInviteResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and is the first step of the parsing constructor.
     */
    private HouseMemberInviteResponse() {
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input or until the unknown-field reader says to stop; every
     * field lands in the unknown set because the message declares none.
     */
    private HouseMemberInviteResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front instead of failing later inside field parsing.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 means the input is exhausted; a false return from
                    // parseUnknownFieldProto3 also ends the loop, so nothing past that point is
                    // consumed.
                    if (tag == 0 || !this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets Builder.mergeFrom keep whatever was
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so callers see one exception type, still carrying
                // the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even the instance handed out through
                // setUnfinishedMessage has a built unknown-field set.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HouseMemberInviteProto.internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor;
    }

    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return HouseMemberInviteProto.internal_static_HouseMemberInvite_HouseMemberInviteResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HouseMemberInviteResponse.class, Builder.class);
    }

    /**
     * With no required fields the first call records 1 and returns true, and later calls return
     * the cached 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes only the retained unknown fields, so an instance from newBuilder().build() writes
     * zero bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        this.unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means not yet computed; the size is just the unknown-field size, for
     * example 0 for an empty message, and is cached after the first call.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Two responses are equal when their unknown-field sets are equal; an object of another type
     * falls back to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof HouseMemberInviteResponse)) {
            return super.equals(obj);
        } else {
            HouseMemberInviteResponse other = (HouseMemberInviteResponse) obj;
            boolean result = true;
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * Zero in memoizedHashCode means not yet computed. The hash starts at 41, is multiplied by 19
     * and added to the descriptor hash, then multiplied by 29 and added to the unknown-field hash;
     * a result that happens to be 0 is recomputed on every call.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static HouseMemberInviteResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HouseMemberInviteResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HouseMemberInviteResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HouseMemberInviteResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HouseMemberInviteResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HouseMemberInviteResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException so I/O failures reach the caller as
     * IOException rather than wrapped in a protocol exception.
     */
    public static HouseMemberInviteResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static HouseMemberInviteResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static HouseMemberInviteResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static HouseMemberInviteResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static HouseMemberInviteResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static HouseMemberInviteResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public HouseMemberInviteResponse.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty builder.
     */
    public static HouseMemberInviteResponse.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static HouseMemberInviteResponse.Builder newBuilder(HouseMemberInviteResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips the merge since it has nothing to copy; any other instance has
     * its unknown fields merged into a new builder.
     */
    public HouseMemberInviteResponse.Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new HouseMemberInviteResponse.Builder() : (new HouseMemberInviteResponse.Builder()).mergeFrom(this);
    }

    /**
     * The builder is tied to a parent builder, so its changes notify that parent through
     * onChanged.
     */
    protected HouseMemberInviteResponse.Builder newBuilderForType(BuilderParent parent) {
        HouseMemberInviteResponse.Builder builder = new HouseMemberInviteResponse.Builder(parent);
        return builder;
    }

    public static HouseMemberInviteResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HouseMemberInviteResponse> parser() {
        return PARSER;
    }

    public Parser<HouseMemberInviteResponse> getParserForType() {
        return PARSER;
    }

    public HouseMemberInviteResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart that holds only unknown fields; build and buildPartial create a new
     * HouseMemberInviteResponse from its current state.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<HouseMemberInviteResponse.Builder> implements HouseMemberInviteResponseOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return HouseMemberInviteProto.internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor;
        }

        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HouseMemberInviteProto.internal_static_HouseMemberInvite_HouseMemberInviteResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(HouseMemberInviteResponse.class, HouseMemberInviteResponse.Builder.class);
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (HouseMemberInviteResponse.alwaysUseFieldBuilders) {
            }

        }

        public HouseMemberInviteResponse.Builder clear() {
            super.clear();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HouseMemberInviteProto.internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor;
        }

        public HouseMemberInviteResponse getDefaultInstanceForType() {
            return HouseMemberInviteResponse.getDefaultInstance();
        }

        /**
         * Throws an uninitialized-message exception if the result reports itself uninitialized;
         * since the message's isInitialized always returns true, build and buildPartial give the
         * same result.
         */
        public HouseMemberInviteResponse build() {
            HouseMemberInviteResponse result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * onBuilt tells the base builder that a message has been produced from it.
         */
        public HouseMemberInviteResponse buildPartial() {
            HouseMemberInviteResponse result = new HouseMemberInviteResponse(this);
            this.onBuilt();
            return result;
        }

        public HouseMemberInviteResponse.Builder clone() {
            return super.clone();
        }

        public HouseMemberInviteResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public HouseMemberInviteResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public HouseMemberInviteResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public HouseMemberInviteResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public HouseMemberInviteResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Same-type messages take the typed path below; any other message goes through the
         * superclass merge driven by descriptors.
         */
        public HouseMemberInviteResponse.Builder mergeFrom(Message other) {
            if (other instanceof HouseMemberInviteResponse) {
                return this.mergeFrom((HouseMemberInviteResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing; otherwise the other message's unknown
         * fields are added to this builder, and onChanged notifies any parent.
         */
        public HouseMemberInviteResponse.Builder mergeFrom(HouseMemberInviteResponse other) {
            if (other == HouseMemberInviteResponse.getDefaultInstance()) {
                return this;
            } else {
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Whatever was parsed before a failure is still merged in the finally block, and then the
         * cause is rethrown, unwrapped to the original IOException when I/O failed.
         */
        public HouseMemberInviteResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            HouseMemberInviteResponse parsedMessage = null;

            try {
                parsedMessage = (HouseMemberInviteResponse) HouseMemberInviteResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (HouseMemberInviteResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Replaces the builder's unknown fields outright rather than merging them.
         */
        public final HouseMemberInviteResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final HouseMemberInviteResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
