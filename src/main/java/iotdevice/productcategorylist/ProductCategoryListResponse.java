/*
 * Holds an immutable protobuf message with one repeated field, category_info (field 1), which is a
 * list of CategoryInfo messages, along with any unknown fields read from the wire. Every parseFrom
 * overload goes through PARSER, which runs the private stream constructor: it reads tags until the
 * input ends, appends each field-1 entry to a list, and freezes that list on exit. The nested
 * Builder stores entries in one of two ways. Either it uses a plain list whose ownership is
 * tracked by bit 0 of bitField0_, or, once nested element builders are requested, a
 * RepeatedFieldBuilderV3, but never both at once. Because a built message cannot change, its
 * serialized size, hash code and initialization check are cached after the first computation.
 */
package iotdevice.productcategorylist;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code ProductCategoryList.ProductCategoryListResponse}
 */
public  final class ProductCategoryListResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:ProductCategoryList.ProductCategoryListResponse)
        ProductCategoryListResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ProductCategoryListResponse.newBuilder() to construct.
    private ProductCategoryListResponse(GeneratedMessageV3.Builder<?> builder) {
        // Copies only the builder's unknown fields through the superclass; categoryInfo_ is
        // assigned afterwards by Builder.buildPartial, the only caller shown.
        super(builder);
    }
    private ProductCategoryListResponse() {
        // Starts from the shared empty list, so getters never see null; DEFAULT_INSTANCE and the
        // parsing constructor both begin from this state.
        categoryInfo_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private ProductCategoryListResponse(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets categoryInfo_ to the empty list first, so a message whose input has no field-1
        // entries still has a non-null list.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0 records whether categoryInfo_ has been replaced by a private ArrayList; the
        // starting Collections.emptyList rejects add, so the first entry must allocate.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which the case 0 branch turns into loop
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are stored in unknownFields so writeTo can emit them
                        // again; a false return ends the loop just as end of input does.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left three bits plus wire type 2
                    // (length-delimited): 1 * 8 + 2 = 10. Each occurrence appends one element, so
                    // entries keep their wire order and duplicates are kept.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            categoryInfo_ = new ArrayList<CategoryInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        categoryInfo_.add(
                                input.readMessage(CategoryInfo.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was read so far, so a caller such as Builder.mergeFrom can still
            // merge the fields decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. The list is wrapped only if it was allocated;
            // otherwise it is still the shared empty list, which is already immutable.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                categoryInfo_ = Collections.unmodifiableList(categoryInfo_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProductCategoryListProto.internal_static_ProductCategoryList_ProductCategoryListResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ProductCategoryListProto.internal_static_ProductCategoryList_ProductCategoryListResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProductCategoryListResponse.class, Builder.class);
    }

    /**
     * Used as the field number in writeTo, getSerializedSize and hashCode.
     */
    public static final int CATEGORY_INFO_FIELD_NUMBER = 1;
    private List<CategoryInfo> categoryInfo_;
    /**
     * <pre>
     * 商品类目信息列表
     * </pre>
     *
     * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
     */
    public List<CategoryInfo> getCategoryInfoList() {
        // Returns the internal list itself. It cannot be modified, because it is the empty list,
        // or was wrapped by the parser, or was frozen by buildPartial.
        return categoryInfo_;
    }
    /**
     * <pre>
     * 商品类目信息列表
     * </pre>
     *
     * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
     */
    public List<? extends CategoryInfoOrBuilder>
    getCategoryInfoOrBuilderList() {
        return categoryInfo_;
    }
    /**
     * <pre>
     * 商品类目信息列表
     * </pre>
     *
     * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
     */
    public int getCategoryInfoCount() {
        return categoryInfo_.size();
    }
    /**
     * <pre>
     * 商品类目信息列表
     * </pre>
     *
     * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
     */
    public CategoryInfo getCategoryInfo(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from the underlying list.
        return categoryInfo_.get(index);
    }
    /**
     * <pre>
     * 商品类目信息列表
     * </pre>
     *
     * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
     */
    public CategoryInfoOrBuilder getCategoryInfoOrBuilder(
            int index) {
        return categoryInfo_.get(index);
    }

    /**
     * Cache states: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The message has no required fields to check, so the first call caches true and later
        // calls return at the first test.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Writes each element as its own field-1 record in list order, then appends the unknown
        // fields, matching the order the parser reads them back.
        for (int i = 0; i < categoryInfo_.size(); i++) {
            output.writeMessage(1, categoryInfo_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not yet been computed; since the message is immutable,
        // a cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < categoryInfo_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, an
            // element with a 5-byte body adds 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, categoryInfo_.get(i));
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
        // For other types, the result falls back to the superclass comparison.
        if (!(obj instanceof ProductCategoryListResponse)) {
            return super.equals(obj);
        }
        ProductCategoryListResponse other = (ProductCategoryListResponse) obj;

        boolean result = true;
        // List equality compares element by element in order, so the same entries in a different
        // order are unequal.
        result = result && getCategoryInfoList()
                .equals(other.getCategoryInfoList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed". A hash that really comes out as 0 is simply recomputed on
        // each call, which is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds no term, so the hash depends only on present entries and unknown
        // fields, which is consistent with equals.
        if (getCategoryInfoCount() > 0) {
            hash = (37 * hash) + CATEGORY_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getCategoryInfoList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProductCategoryListResponse parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The byte-based overloads delegate to PARSER and throw InvalidProtocolBufferException on
        // malformed input.
        return PARSER.parseFrom(data);
    }
    public static ProductCategoryListResponse parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductCategoryListResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProductCategoryListResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductCategoryListResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProductCategoryListResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProductCategoryListResponse parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The InputStream overloads go through parseWithIOException, so an I/O failure from the
        // stream reaches the caller as an IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProductCategoryListResponse parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProductCategoryListResponse parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // written back to back can be read one at a time.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ProductCategoryListResponse parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProductCategoryListResponse parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProductCategoryListResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starts from the default instance, whose toBuilder returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProductCategoryListResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified of changes when this builder is nested inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code ProductCategoryList.ProductCategoryListResponse}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:ProductCategoryList.ProductCategoryListResponse)
            ProductCategoryListResponseOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ProductCategoryListProto.internal_static_ProductCategoryList_ProductCategoryListResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProductCategoryListProto.internal_static_ProductCategoryList_ProductCategoryListResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProductCategoryListResponse.class, Builder.class);
        }

        // Construct using iotdevice.productcategorylist.ProductCategoryListResponse.newBuilder()
        private Builder() {
            // When alwaysUseFieldBuilders is set, the repeated field builder is created at once;
            // otherwise it is created lazily.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (ProductCategoryListResponse.alwaysUseFieldBuilders) {
                getCategoryInfoFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Clears whichever storage is active, because only one of the two holds entries at any
            // time.
            if (categoryInfoBuilder_ == null) {
                categoryInfo_ = Collections.emptyList();
                // Clearing bit 0 marks the shared empty list as not owned, so the next mutation
                // copies it before writing.
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                categoryInfoBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProductCategoryListProto.internal_static_ProductCategoryList_ProductCategoryListResponse_descriptor;
        }

        @Override
        public ProductCategoryListResponse getDefaultInstanceForType() {
            return ProductCategoryListResponse.getDefaultInstance();
        }

        @Override
        public ProductCategoryListResponse build() {
            // This check cannot fail here, because isInitialized on this message only ever caches
            // and returns true.
            ProductCategoryListResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProductCategoryListResponse buildPartial() {
            ProductCategoryListResponse result = new ProductCategoryListResponse(this);
            // Snapshot of the ownership bit taken before the bit is cleared below.
            int from_bitField0_ = bitField0_;
            if (categoryInfoBuilder_ == null) {
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    // Freezes the list and gives up ownership, so later edits on this builder copy
                    // it first instead of changing the built message. For example, after build()
                    // on [a], a later add(b) works on a new [a, b] while the message keeps [a].
                    categoryInfo_ = Collections.unmodifiableList(categoryInfo_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.categoryInfo_ = categoryInfo_;
            } else {
                // In field-builder mode, each nested element builder is built into an immutable
                // list.
                result.categoryInfo_ = categoryInfoBuilder_.build();
            }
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
            // A message of the same type uses the typed merge below; any other message goes
            // through the descriptor-based superclass merge.
            if (other instanceof ProductCategoryListResponse) {
                return mergeFrom((ProductCategoryListResponse)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProductCategoryListResponse other) {
            // An identity comparison with the default instance skips the work, since the default
            // instance has no entries or unknown fields.
            if (other == ProductCategoryListResponse.getDefaultInstance()) return this;
            if (categoryInfoBuilder_ == null) {
                if (!other.categoryInfo_.isEmpty()) {
                    if (categoryInfo_.isEmpty()) {
                        // When this builder is empty, it adopts the other message's immutable list
                        // without copying and clears bit 0. For example, merging [a, b] and then
                        // adding c copies the list into a new ArrayList [a, b, c], leaving the
                        // other message untouched.
                        categoryInfo_ = other.categoryInfo_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // When both have entries, the other's entries are appended after this
                        // builder's existing ones.
                        ensureCategoryInfoIsMutable();
                        categoryInfo_.addAll(other.categoryInfo_);
                    }
                    onChanged();
                }
            } else {
                if (!other.categoryInfo_.isEmpty()) {
                    if (categoryInfoBuilder_.isEmpty()) {
                        // An empty field builder is discarded so the other list can be adopted
                        // cheaply; it is recreated right away only if alwaysUseFieldBuilders is
                        // set.
                        categoryInfoBuilder_.dispose();
                        categoryInfoBuilder_ = null;
                        categoryInfo_ = other.categoryInfo_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        categoryInfoBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getCategoryInfoFieldBuilder() : null;
                    } else {
                        categoryInfoBuilder_.addAllMessages(other.categoryInfo_);
                    }
                }
            }
            // Unknown fields are merged after the repeated field, whichever storage mode is
            // active.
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
                throws java.io.IOException {
            ProductCategoryListResponse parsedMessage = null;
            try {
                // If parsing fails, the catch saves the partial message and the finally merges it
                // before the exception propagates, so the builder keeps every field decoded before
                // the error.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProductCategoryListResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0 set means categoryInfo_ is a mutable ArrayList owned by this builder; clear means
         * it may be shared or immutable.
         */
        private int bitField0_;

        private List<CategoryInfo> categoryInfo_ = Collections.emptyList();
        /**
         * Copy-on-write: the list is copied at most once per ownership period, and every
         * plain-list mutator calls this before changing anything.
         */
        private void ensureCategoryInfoIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                categoryInfo_ = new ArrayList<CategoryInfo>(categoryInfo_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Once this is non-null, categoryInfo_ is null and every accessor routes through it.
         */
        private RepeatedFieldBuilderV3<
                CategoryInfo, CategoryInfo.Builder, CategoryInfoOrBuilder> categoryInfoBuilder_;

        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public List<CategoryInfo> getCategoryInfoList() {
            if (categoryInfoBuilder_ == null) {
                // Wrapped so that callers cannot change builder state through the returned list.
                return Collections.unmodifiableList(categoryInfo_);
            } else {
                return categoryInfoBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public int getCategoryInfoCount() {
            if (categoryInfoBuilder_ == null) {
                return categoryInfo_.size();
            } else {
                return categoryInfoBuilder_.getCount();
            }
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public CategoryInfo getCategoryInfo(int index) {
            if (categoryInfoBuilder_ == null) {
                return categoryInfo_.get(index);
            } else {
                return categoryInfoBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder setCategoryInfo(
                int index, CategoryInfo value) {
            if (categoryInfoBuilder_ == null) {
                // In plain-list mode a null element is rejected here, before the list is copied or
                // changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoryInfoIsMutable();
                categoryInfo_.set(index, value);
                onChanged();
            } else {
                categoryInfoBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder setCategoryInfo(
                int index,
                CategoryInfo.Builder builderForValue) {
            if (categoryInfoBuilder_ == null) {
                ensureCategoryInfoIsMutable();
                // build() takes a snapshot, so later changes to builderForValue do not reach the
                // stored element.
                categoryInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                categoryInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder addCategoryInfo(CategoryInfo value) {
            if (categoryInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Copies the list first if it is still shared with a built or merged message.
                ensureCategoryInfoIsMutable();
                categoryInfo_.add(value);
                onChanged();
            } else {
                categoryInfoBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder addCategoryInfo(
                int index, CategoryInfo value) {
            if (categoryInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoryInfoIsMutable();
                categoryInfo_.add(index, value);
                onChanged();
            } else {
                categoryInfoBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder addCategoryInfo(
                CategoryInfo.Builder builderForValue) {
            if (categoryInfoBuilder_ == null) {
                ensureCategoryInfoIsMutable();
                categoryInfo_.add(builderForValue.build());
                onChanged();
            } else {
                categoryInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder addCategoryInfo(
                int index,
                CategoryInfo.Builder builderForValue) {
            if (categoryInfoBuilder_ == null) {
                ensureCategoryInfoIsMutable();
                categoryInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                categoryInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder addAllCategoryInfo(
                Iterable<? extends CategoryInfo> values) {
            if (categoryInfoBuilder_ == null) {
                ensureCategoryInfoIsMutable();
                // Appends the values in iteration order after any existing entries.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, categoryInfo_);
                onChanged();
            } else {
                categoryInfoBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder clearCategoryInfo() {
            if (categoryInfoBuilder_ == null) {
                // Resets to the shared empty list instead of clearing in place, because the
                // current list may belong to another message.
                categoryInfo_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                categoryInfoBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public Builder removeCategoryInfo(int index) {
            if (categoryInfoBuilder_ == null) {
                ensureCategoryInfoIsMutable();
                // Removing an element shifts later elements down by one; an out-of-range index
                // throws.
                categoryInfo_.remove(index);
                onChanged();
            } else {
                categoryInfoBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public CategoryInfo.Builder getCategoryInfoBuilder(
                int index) {
            // Calling this switches the builder permanently into field-builder mode.
            return getCategoryInfoFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public CategoryInfoOrBuilder getCategoryInfoOrBuilder(
                int index) {
            if (categoryInfoBuilder_ == null) {
                // Returns the stored immutable element directly when no field builder exists.
                return categoryInfo_.get(index);  } else {
                return categoryInfoBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public List<? extends CategoryInfoOrBuilder>
        getCategoryInfoOrBuilderList() {
            if (categoryInfoBuilder_ != null) {
                return categoryInfoBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(categoryInfo_);
            }
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public CategoryInfo.Builder addCategoryInfoBuilder() {
            // Appends a new element that starts as CategoryInfo's default; edits made through the
            // returned builder appear in the next build.
            return getCategoryInfoFieldBuilder().addBuilder(
                    CategoryInfo.getDefaultInstance());
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public CategoryInfo.Builder addCategoryInfoBuilder(
                int index) {
            return getCategoryInfoFieldBuilder().addBuilder(
                    index, CategoryInfo.getDefaultInstance());
        }
        /**
         * <pre>
         * 商品类目信息列表
         * </pre>
         *
         * <code>repeated .ProductCategoryList.CategoryInfo category_info = 1;</code>
         */
        public List<CategoryInfo.Builder>
        getCategoryInfoBuilderList() {
            return getCategoryInfoFieldBuilder().getBuilderList();
        }
        /**
         * Created lazily on first use. It takes over the current list together with the ownership
         * flag, so it knows whether it may modify that list in place.
         */
        private RepeatedFieldBuilderV3<
                CategoryInfo, CategoryInfo.Builder, CategoryInfoOrBuilder>
        getCategoryInfoFieldBuilder() {
            if (categoryInfoBuilder_ == null) {
                categoryInfoBuilder_ = new RepeatedFieldBuilderV3<
                        CategoryInfo, CategoryInfo.Builder, CategoryInfoOrBuilder>(
                        categoryInfo_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // The entries now live only in the field builder; nulling the list keeps two
                // copies from drifting apart.
                categoryInfo_ = null;
            }
            return categoryInfoBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of setting unknown fields from the superclass.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:ProductCategoryList.ProductCategoryListResponse)
    }

    // @@protoc_insertion_point(class_scope:ProductCategoryList.ProductCategoryListResponse)
    private static final ProductCategoryListResponse DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so the default instance holds the shared empty
        // list and no unknown fields.
        DEFAULT_INSTANCE = new ProductCategoryListResponse();
    }

    public static ProductCategoryListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ProductCategoryListResponse>
            PARSER = new AbstractParser<ProductCategoryListResponse>() {
        @Override
        public ProductCategoryListResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ProductCategoryListResponse(input, extensionRegistry);
        }
    };

    /**
     * Shared stateless parser, also used by messages that contain this type as a field.
     */
    public static Parser<ProductCategoryListResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProductCategoryListResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public ProductCategoryListResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
