/*
 * Holds a request with two fields, a UTF-8 string at field number 1 and a repeated DeviceQueryInfo
 * message at field number 2, and converts it to and from the protocol buffer wire format. Parsing
 * enters through PARSER, whose private constructor reads tags until the input ends and then
 * freezes the list. Serialization runs through writeTo and the memoized getSerializedSize.
 * Instances do not change after construction; edits go through the nested Builder, whose
 * buildPartial hands its state to a new message. The Builder keeps the list either as a plain list
 * with a copy-on-write bit or as a RepeatedFieldBuilderV3. DEFAULT_INSTANCE is the empty value and
 * the starting point of newBuilder.
 */
package ralmedex.getmsgoverview;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import jalnodor.DeviceQueryInfo;
import jalnodor.DeviceQueryInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Equality, hashing and serialized size all derive from the token, the device list and any unknown
 * fields kept from parsing.
 */
public final class GetMsgOverviewRequest extends
        GeneratedMessageV3 implements
        GetMsgOverviewRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;

    // Use GetMsgOverviewRequest.newBuilder() to construct.
    private GetMsgOverviewRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of parsing, so each field starts at its
     * proto3 empty value: an empty token and the shared immutable empty list.
     */
    private GetMsgOverviewRequest() {
        accessToken_ = "";
        deviceInfo_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags one by one, filling fields as they appear, until the input ends. A null
     * extensionRegistry is rejected before any input is read.
     */
    private GetMsgOverviewRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x2 records that deviceInfo_ has been replaced by a private ArrayList; until then it
        // is the shared empty list from this(), which must not be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are stored in unknownFields so they are written back
                        // by writeTo; a false return means an end-group tag, which also stops the
                        // loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10; the bytes must
                    // be valid UTF-8 or the read throws.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        accessToken_ = s;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, since (2 << 3) | 2 = 18; each occurrence
                    // appends one element, so three such records give a list of three in input
                    // order.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            deviceInfo_ = new ArrayList<DeviceQueryInfo>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        deviceInfo_.add(
                                input.readMessage(DeviceQueryInfo.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets Builder.mergeFrom keep the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure alike, so a partial message handed
            // out through setUnfinishedMessage also gets a read-only list and its unknown fields.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                deviceInfo_ = Collections.unmodifiableList(deviceInfo_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return GetMsgOverviewProto.internal_static_GetMsgOverview_GetMsgOverviewRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return GetMsgOverviewProto.internal_static_GetMsgOverview_GetMsgOverviewRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GetMsgOverviewRequest.class, GetMsgOverviewRequest.Builder.class);
    }

    public static final int ACCESS_TOKEN_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each getter converts to the form it needs and caches
     * it here. It is volatile because those getters replace the value after construction.
     */
    private volatile Object accessToken_;
    @Override
    public String getAccessToken() {
        // Decodes a ByteString once and caches the String, so only the first call after parsing
        // pays for UTF-8 decoding.
        Object ref = accessToken_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            accessToken_ = s;
            return s;
        }
    }
    @Override
    public ByteString
    getAccessTokenBytes() {
        // Encodes the String once and caches the ByteString, so writeTo and getSerializedSize,
        // which both call this, do not encode the token again.
        Object ref = accessToken_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            accessToken_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEINFO_FIELD_NUMBER = 2;
    /**
     * The list getters return this list itself, with no copy, so callers see exactly the list
     * stored by the parser or by Builder.buildPartial.
     */
    private List<DeviceQueryInfo> deviceInfo_;
    @Override
    public List<DeviceQueryInfo> getDeviceInfoList() {
        return deviceInfo_;
    }
    @Override
    public List<? extends DeviceQueryInfoOrBuilder>
    getDeviceInfoOrBuilderList() {
        return deviceInfo_;
    }
    @Override
    public int getDeviceInfoCount() {
        return deviceInfo_.size();
    }
    @Override
    public DeviceQueryInfo getDeviceInfo(int index) {
        return deviceInfo_.get(index);
    }
    @Override
    public DeviceQueryInfoOrBuilder getDeviceInfoOrBuilder(
            int index) {
        return deviceInfo_.get(index);
    }

    /**
     * -1 means not yet computed, 1 true and 0 false. This type has no required fields, so the
     * first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 writes no field that equals its default, so an empty token produces no bytes.
        // Elements follow as one record each in list order, then the unknown fields unchanged.
        if (!getAccessTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, accessToken_);
        }
        for (int i = 0; i < deviceInfo_.size(); i++) {
            output.writeMessage(2, deviceInfo_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 in memoizedSize means not yet computed. Example: token "ab" costs 1 tag byte + 1
        // length byte + 2 = 4; one element whose own encoding is 3 bytes costs 1 + 1 + 3 = 5,
        // giving 9 with no unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getAccessTokenBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, accessToken_);
        }
        for (int i = 0; i < deviceInfo_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, deviceInfo_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the superclass comparison; two requests are equal
        // when token text, list elements in order and unknown fields all match.
        if (!(obj instanceof GetMsgOverviewRequest)) {
            return super.equals(obj);
        }
        GetMsgOverviewRequest other = (GetMsgOverviewRequest) obj;

        return getAccessToken()
                .equals(other.getAccessToken())
                && getDeviceInfoList()
                .equals(other.getDeviceInfoList())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 also means not yet computed, so a message whose hash really comes out as 0 is
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ACCESS_TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getAccessToken().hashCode();
        // The list is mixed in only when non-empty, so an empty list adds nothing. Equal messages
        // still hash alike because equals compares the same values.
        if (getDeviceInfoCount() > 0) {
            hash = (37 * hash) + DEVICEINFO_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceInfoList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload ends in PARSER; the byte-based ones throw
     * InvalidProtocolBufferException, while the stream ones go through parseWithIOException so a
     * plain IOException from the stream reaches the caller.
     */
    public static GetMsgOverviewRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetMsgOverviewRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMsgOverviewRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetMsgOverviewRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMsgOverviewRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetMsgOverviewRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMsgOverviewRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetMsgOverviewRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static GetMsgOverviewRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetMsgOverviewRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetMsgOverviewRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetMsgOverviewRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on the default instance returns an empty Builder, so newBuilder starts from
        // empty fields; the prototype overload then merges in the prototype's non-empty values.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetMsgOverviewRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance holds only empty values, so merging it would change nothing and is
        // skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder with a parent is used when this message is edited inside an enclosing builder,
        // which then hears of changes through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Stores the list in deviceInfo_ until a nested element builder is first needed; after that
     * deviceInfo_ is null and every list method goes through deviceInfoBuilder_.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GetMsgOverviewRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GetMsgOverviewProto.internal_static_GetMsgOverview_GetMsgOverviewRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GetMsgOverviewProto.internal_static_GetMsgOverview_GetMsgOverviewRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetMsgOverviewRequest.class, GetMsgOverviewRequest.Builder.class);
        }

        // Construct using GetMsgOverviewRequest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, the switch to the field builder
            // happens at construction instead of on first use.
            if (GetMsgOverviewRequest.alwaysUseFieldBuilders) {
                getDeviceInfoFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            accessToken_ = "";

            // Resetting to the shared empty list also clears the ownership bit, so the next add
            // copies into a new ArrayList instead of adding to the shared empty list.
            if (deviceInfoBuilder_ == null) {
                deviceInfo_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                deviceInfoBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return GetMsgOverviewProto.internal_static_GetMsgOverview_GetMsgOverviewRequest_descriptor;
        }

        @Override
        public GetMsgOverviewRequest getDefaultInstanceForType() {
            return GetMsgOverviewRequest.getDefaultInstance();
        }

        @Override
        public GetMsgOverviewRequest build() {
            GetMsgOverviewRequest result = buildPartial();
            // isInitialized always returns true for this type, so build gives the same result as
            // buildPartial and never throws here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GetMsgOverviewRequest buildPartial() {
            GetMsgOverviewRequest result = new GetMsgOverviewRequest(this);
            int from_bitField0_ = bitField0_;
            result.accessToken_ = accessToken_;
            if (deviceInfoBuilder_ == null) {
                // Making the list read-only and clearing the bit hands it to the result: the
                // builder still points at the same list, but its next change copies first through
                // ensureDeviceInfoIsMutable, so the built message never changes afterwards.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    deviceInfo_ = Collections.unmodifiableList(deviceInfo_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.deviceInfo_ = deviceInfo_;
            } else {
                result.deviceInfo_ = deviceInfoBuilder_.build();
            }
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Messages of any other type are merged field by field through the reflective
            // superclass path.
            if (other instanceof GetMsgOverviewRequest) {
                return mergeFrom((GetMsgOverviewRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GetMsgOverviewRequest other) {
            // Merging the default instance changes nothing and is caught by an identity check.
            if (other == GetMsgOverviewRequest.getDefaultInstance()) return this;
            // Proto3 merge rules: the token is overwritten only when the other one is non-empty,
            // and list elements are appended after the current ones.
            if (!other.getAccessToken().isEmpty()) {
                accessToken_ = other.accessToken_;
                onChanged();
            }
            if (deviceInfoBuilder_ == null) {
                if (!other.deviceInfo_.isEmpty()) {
                    // An empty own list simply adopts the other message's list without copying,
                    // with the bit cleared so a later edit copies first; otherwise own [a] merged
                    // with [b, c] gives [a, b, c].
                    if (deviceInfo_.isEmpty()) {
                        deviceInfo_ = other.deviceInfo_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureDeviceInfoIsMutable();
                        deviceInfo_.addAll(other.deviceInfo_);
                    }
                    onChanged();
                }
            } else {
                if (!other.deviceInfo_.isEmpty()) {
                    // An empty field builder is discarded and the other list adopted as a plain
                    // list; a new field builder is created only when alwaysUseFieldBuilders is
                    // set.
                    if (deviceInfoBuilder_.isEmpty()) {
                        deviceInfoBuilder_.dispose();
                        deviceInfoBuilder_ = null;
                        deviceInfo_ = other.deviceInfo_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        deviceInfoBuilder_ =
                                GetMsgOverviewRequest.alwaysUseFieldBuilders ?
                                        getDeviceInfoFieldBuilder() : null;
                    } else {
                        deviceInfoBuilder_.addAllMessages(other.deviceInfo_);
                    }
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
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
            // If parsing fails, the partial message from the exception is still merged in the
            // finally block before the error propagates, so fields read before the failure remain;
            // unwrapIOException rethrows the underlying IOException when one caused the failure.
            GetMsgOverviewRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GetMsgOverviewRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x2 is set only while deviceInfo_ is an ArrayList owned by this builder; when clear,
         * the list may be shared with a built message or be the immutable empty list.
         */
        private int bitField0_;

        private Object accessToken_ = "";
        @Override
        public String getAccessToken() {
            Object ref = accessToken_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                accessToken_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getAccessTokenBytes() {
            Object ref = accessToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                accessToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setAccessToken(
                String value) {
            // Null is rejected; the String is stored as is and encoded only when
            // getAccessTokenBytes or serialization needs it.
            if (value == null) {
                throw new NullPointerException();
            }

            accessToken_ = value;
            onChanged();
            return this;
        }

        public Builder clearAccessToken() {

            // Takes the value from the default instance, so a cleared token matches what an unset
            // field reads as.
            accessToken_ = getDefaultInstance().getAccessToken();
            onChanged();
            return this;
        }
        public Builder setAccessTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so a later getAccessToken can decode
            // whatever was stored here.
            checkByteStringIsUtf8(value);

            accessToken_ = value;
            onChanged();
            return this;
        }

        private List<DeviceQueryInfo> deviceInfo_ = Collections.emptyList();
        /**
         * Copy-on-write: the first mutation after a share copies the current elements into a new
         * ArrayList and sets the bit, leaving lists shared by buildPartial or mergeFrom untouched.
         */
        private void ensureDeviceInfoIsMutable() {
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                deviceInfo_ = new ArrayList<DeviceQueryInfo>(deviceInfo_);
                bitField0_ |= 0x00000002;
            }
        }

        private RepeatedFieldBuilderV3<
                DeviceQueryInfo, DeviceQueryInfo.Builder, DeviceQueryInfoOrBuilder> deviceInfoBuilder_;
        @Override
        public List<DeviceQueryInfo> getDeviceInfoList() {
            if (deviceInfoBuilder_ == null) {
                // The plain path wraps the list in a read-only view, so callers cannot add to it
                // behind the builder's back.
                return Collections.unmodifiableList(deviceInfo_);
            } else {
                return deviceInfoBuilder_.getMessageList();
            }
        }
        @Override
        public int getDeviceInfoCount() {
            if (deviceInfoBuilder_ == null) {
                return deviceInfo_.size();
            } else {
                return deviceInfoBuilder_.getCount();
            }
        }
        @Override
        public DeviceQueryInfo getDeviceInfo(int index) {
            if (deviceInfoBuilder_ == null) {
                return deviceInfo_.get(index);
            } else {
                return deviceInfoBuilder_.getMessage(index);
            }
        }
        public Builder setDeviceInfo(
                int index, DeviceQueryInfo value) {
            if (deviceInfoBuilder_ == null) {
                // The value must not be null; the index must already exist in the list, since this
                // replaces an element.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeviceInfoIsMutable();
                deviceInfo_.set(index, value);
                onChanged();
            } else {
                deviceInfoBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * builderForValue is built at call time, so later edits to that builder do not change the
         * stored element.
         */
        public Builder setDeviceInfo(
                int index, DeviceQueryInfo.Builder builderForValue) {
            if (deviceInfoBuilder_ == null) {
                ensureDeviceInfoIsMutable();
                deviceInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                deviceInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addDeviceInfo(DeviceQueryInfo value) {
            if (deviceInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeviceInfoIsMutable();
                deviceInfo_.add(value);
                onChanged();
            } else {
                deviceInfoBuilder_.addMessage(value);
            }
            return this;
        }
        public Builder addDeviceInfo(
                int index, DeviceQueryInfo value) {
            if (deviceInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeviceInfoIsMutable();
                deviceInfo_.add(index, value);
                onChanged();
            } else {
                deviceInfoBuilder_.addMessage(index, value);
            }
            return this;
        }
        public Builder addDeviceInfo(
                DeviceQueryInfo.Builder builderForValue) {
            if (deviceInfoBuilder_ == null) {
                ensureDeviceInfoIsMutable();
                deviceInfo_.add(builderForValue.build());
                onChanged();
            } else {
                deviceInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addDeviceInfo(
                int index, DeviceQueryInfo.Builder builderForValue) {
            if (deviceInfoBuilder_ == null) {
                ensureDeviceInfoIsMutable();
                deviceInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                deviceInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addAllDeviceInfo(
                Iterable<? extends DeviceQueryInfo> values) {
            if (deviceInfoBuilder_ == null) {
                ensureDeviceInfoIsMutable();
                // The list was made mutable just before, so the values are appended to this
                // builder's own copy.
                AbstractMessageLite.Builder.addAll(
                        values, deviceInfo_);
                onChanged();
            } else {
                deviceInfoBuilder_.addAllMessages(values);
            }
            return this;
        }
        public Builder clearDeviceInfo() {
            if (deviceInfoBuilder_ == null) {
                deviceInfo_ = Collections.emptyList();
                // Points back at the shared empty list and clears the ownership bit, so nothing is
                // copied until the next add.
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                deviceInfoBuilder_.clear();
            }
            return this;
        }
        public Builder removeDeviceInfo(int index) {
            if (deviceInfoBuilder_ == null) {
                ensureDeviceInfoIsMutable();
                deviceInfo_.remove(index);
                onChanged();
            } else {
                deviceInfoBuilder_.remove(index);
            }
            return this;
        }
        public DeviceQueryInfo.Builder getDeviceInfoBuilder(
                int index) {
            // Asking for an element builder switches this Builder to the field builder for good;
            // list access afterwards always goes through deviceInfoBuilder_.
            return getDeviceInfoFieldBuilder().getBuilder(index);
        }
        @Override
        public DeviceQueryInfoOrBuilder getDeviceInfoOrBuilder(
                int index) {
            if (deviceInfoBuilder_ == null) {
                return deviceInfo_.get(index);  } else {
                return deviceInfoBuilder_.getMessageOrBuilder(index);
            }
        }
        @Override
        public List<? extends DeviceQueryInfoOrBuilder>
        getDeviceInfoOrBuilderList() {
            if (deviceInfoBuilder_ != null) {
                return deviceInfoBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(deviceInfo_);
            }
        }
        public DeviceQueryInfo.Builder addDeviceInfoBuilder() {
            // Appends a new element starting from DeviceQueryInfo's default instance and returns
            // its builder; edits made through it show up in the message produced by the next
            // build.
            return getDeviceInfoFieldBuilder().addBuilder(
                    DeviceQueryInfo.getDefaultInstance());
        }
        public DeviceQueryInfo.Builder addDeviceInfoBuilder(
                int index) {
            return getDeviceInfoFieldBuilder().addBuilder(
                    index, DeviceQueryInfo.getDefaultInstance());
        }
        public List<DeviceQueryInfo.Builder>
        getDeviceInfoBuilderList() {
            return getDeviceInfoFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                DeviceQueryInfo, DeviceQueryInfo.Builder, DeviceQueryInfoOrBuilder>
        getDeviceInfoFieldBuilder() {
            if (deviceInfoBuilder_ == null) {
                // Passes the current list together with its ownership bit to
                // RepeatedFieldBuilderV3, then nulls deviceInfo_ so only the field builder holds
                // the elements from here on.
                deviceInfoBuilder_ = new RepeatedFieldBuilderV3<
                        DeviceQueryInfo, DeviceQueryInfo.Builder, DeviceQueryInfoOrBuilder>(
                        deviceInfo_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                deviceInfo_ = null;
            }
            return deviceInfoBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The proto3 variant is used when replacing the whole unknown-field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final GetMsgOverviewRequest DEFAULT_INSTANCE;
    static {
        // Created once in the static initializer and shared by getDefaultInstance,
        // getDefaultInstanceForType and newBuilder.
        DEFAULT_INSTANCE = new GetMsgOverviewRequest();
    }

    public static GetMsgOverviewRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<GetMsgOverviewRequest>
            PARSER = new AbstractParser<GetMsgOverviewRequest>() {
        @Override
        public GetMsgOverviewRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parseFrom and parseDelimitedFrom method ends here; the parsing constructor
            // does the reading, and a partially read message travels inside any exception it
            // throws.
            return new GetMsgOverviewRequest(input, extensionRegistry);
        }
    };

    public static Parser<GetMsgOverviewRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<GetMsgOverviewRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public GetMsgOverviewRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
