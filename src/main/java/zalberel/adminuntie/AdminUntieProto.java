/*
 * Builds a protobuf file descriptor for a request message and an empty response message from the
 * embedded serialized data when the class loads, then derives each message's descriptor and field
 * accessor table from it. The descriptor field is filled only by the assigner callback inside the
 * static block, so getDescriptor gives a usable value only after that block finishes. Extension
 * registration does nothing here.
 */
package zalberel.adminuntie;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class AdminUntieProto {
    static final Descriptors.Descriptor internal_static_AdminUntie_AdminUntieRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_AdminUntie_AdminUntieRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_AdminUntie_AdminUntieResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_AdminUntie_AdminUntieResponse_fieldAccessorTable;
    /**
     * Null until the assigner callback sets it during class initialization.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\031iotadmin/AdminUntie.proto\022\nAdminUntie\"h" +
                        "\n\021AdminUntieRequest\022\024\n\faccess_token\030\005 \001(\t" +
                        "\022\021\n\tdevice_id\030\006 \001(\t\022\024\n\014untie_status\030\007 \001(" +
                        "\r\022\024\n\frefuse_untie\030\010 \001(\t\"\024\n\022AdminUntieRes" +
                        "ponse2T\n\010RpcYCall\022H\n\005YCall\022\035.AdminUntie.A" +
                        "dminUntieRequest\032\036.AdminUntie.AdminUntie" +
                        "Response\"\000B(\n\023iotadmin.adminuntieB\017AdminU" +
                        "ntieProtoP\001b\006proto3"
        };
        // internalBuildGeneratedFileFrom parses the data and passes the built root here; returning
        // null means no extension registry is supplied.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means this file depends on no other descriptors.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
        // Indexes 0 and 1 follow the order of the message types in the serialized data, so
        // reordering those types would bind the wrong descriptor.
        internal_static_AdminUntie_AdminUntieRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The accessor names are listed in the request's field order, one for each of its four
        // fields.
        internal_static_AdminUntie_AdminUntieRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_AdminUntie_AdminUntieRequest_descriptor,
                new String[]{"AccessToken", "DeviceId", "UntieStatus", "RefuseUntie",});
        internal_static_AdminUntie_AdminUntieResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The name list is empty because the response message declares no fields.
        internal_static_AdminUntie_AdminUntieResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_AdminUntie_AdminUntieResponse_descriptor,
                new String[]{});
    }

    private AdminUntieProto() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast makes this call resolve to the lite overload instead of recursing into this
        // one.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Empty because no extensions are declared, so neither overload changes the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

// @@protoc_insertion_point(outer_class_scope)
}
