/*
 * Builds the protobuf file descriptor for the request and response messages once, in a static
 * initializer, and exposes the per-message descriptors and reflection accessor tables. The
 * serialized descriptor is parsed with no dependencies, the assigner captures the resulting root,
 * and only then are the message descriptors looked up by index. The final fields are set in that
 * order exactly once, when the class loads.
 */
package ixsarel.userdevicetargadd;

public final class UserDeviceTargAddProto {
    static final com.google.protobuf.Descriptors.Descriptor internal_static_UserDeviceTargAdd_UserDeviceTargAddRequest_descriptor;

    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UserDeviceTargAdd_UserDeviceTargAddRequest_fieldAccessorTable;

    static final com.google.protobuf.Descriptors.Descriptor internal_static_UserDeviceTargAdd_UserDeviceTargAddResponse_descriptor;

    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UserDeviceTargAdd_UserDeviceTargAddResponse_fieldAccessorTable;

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        // A serialized descriptor split into concatenated string pieces; it is parsed as bytes, so
        // it must not be edited by hand.
        String[] descriptorData = {
                "\n\035mkacs/UserDeviceTargAdd.proto\022\021UserDeviceT" +
                        "argAdd\"f\n\030UserDeviceTargAddRequest\022\024\n\facce" +
                        "ss_token\030\005 \001(\t\022\021\n\tdevice_id\030\006 \001(\t\022\014\n\004targ" +
                        "\030\007 \001(\t\022\023\n\013device_name\030\010 \001(\t\"\033\n\031UserDevic" +
                        "eTargAddResponse2p\n\010RpcYCall\022d\n\005YCall\022+.U" +
                        "serDeviceTargAdd.UserDeviceTargAddReques" +
                        "t\032,.UserDeviceTargAdd.UserDeviceTargAddR" +
                        "esponse\"\000B3\n\027mkacs.userdevicetargaddB\026User" +
                        "DeviceTargAddProtoP\001b\006proto3"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // Captures the built root so getDescriptor, used just below, returns it;
                        // returning null means there are no extensions to re-parse with.
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means this descriptor depends on no other file; the assigner runs inside
        // this call, so descriptor is set before the lookups that follow.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]{
                }, assigner);
        // Indexes follow declaration order in the descriptor: the request at 0, the response at 1.
        internal_static_UserDeviceTargAdd_UserDeviceTargAddRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-case field names in declaration order; the table resolves the message class's
        // accessors from them, so renaming an accessor breaks reflection.
        internal_static_UserDeviceTargAdd_UserDeviceTargAddRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceTargAdd_UserDeviceTargAddRequest_descriptor,
                new String[]{"AccessToken", "DeviceId", "Targ", "DeviceName",});
        internal_static_UserDeviceTargAdd_UserDeviceTargAddResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // An empty name list, since the response declares no fields.
        internal_static_UserDeviceTargAdd_UserDeviceTargAddResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceTargAdd_UserDeviceTargAddResponse_descriptor,
                new String[]{});
    }

    private UserDeviceTargAddProto() {
    }

    /**
     * Delegates to the Lite overload, whose body is empty, so nothing is registered.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
