/*
 * Holds the protobuf file descriptor for the SocketPowerTotalUsage request and response messages,
 * plus the reflection tables those message classes use to reach their fields. When the class
 * loads, a static initializer parses the embedded serialized schema, stores the resulting
 * descriptor through a callback, then looks up each message descriptor by index and pairs it with
 * an accessor table. getDescriptor returns that stored descriptor. The extension registration
 * methods add nothing to the registry.
 */
package dordevan.socketpowertotalusage;

public final class SocketPowerTotalUsageProto {
    private SocketPowerTotalUsageProto() {
    }

    /**
     * The cast routes the call to the Lite overload, whose body is empty, so registering with
     * either registry type changes nothing.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the assigner callback during static initialization,
     * not in a direct assignment.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageResponse_fieldAccessorTable;

    static {
        // The serialized schema is split across string pieces and parsed as-is, so any change to
        // these bytes changes the schema that the message classes see.
        String[] descriptorData = {
                "\n$dordevan/SocketPowerTotalUsage.proto\022" +
                "\025SocketPowerTotalUsage\"l\n\034SocketPowerTot" +
                "alUsageRequest\022\021\n\tdevice_id\030\001 \001(\t\022\024\n\fsub" +
                "_deviceid\030\002 \001(\t\022\r\n\005cmdid\030\003 \001(\005\022\024\n\faccess" +
                "_token\030\004 \001(\t\".\n\035SocketPowerTotalUsageRes" +
                "ponse\022\r\n\005power\030\004 \001(\0022\200\001\n\010RpcYCall\022t\n\005YCa" +
                "ll\0223.SocketPowerTotalUsage.SocketPowerTot" +
                "alUsageRequest\0324.SocketPowerTotalUsage.So" +
                "cketPowerTotalUsageResponse\"\000B@\n iotmonit" +
                "or.socketpowertotalusageB\032SocketPowerTota" +
                "lUsageProtoP\001b\006proto3"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // internalBuildGeneratedFileFrom calls this with the built descriptor. It
                        // has to run before the getDescriptor calls below, which would otherwise
                        // see null. Returning null means no extension registry is supplied.
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array passes no dependency files, so the schema is built from this data alone.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
        // Messages are found by position, so index 0 must be the request and index 1 the response
        // in the schema's declared order.
        internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The accessor table resolves each camel-case name to the message's and builder's getter
        // and setter methods by reflection, so the names must line up with the request's four
        // fields.
        internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageRequest_descriptor,
                new String[]{"DeviceId", "SubDeviceid", "Cmdid", "AccessToken",});
        internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Same pairing for the response, whose single field accessor is resolved through the name
        // "Power".
        internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_SocketPowerTotalUsage_SocketPowerTotalUsageResponse_descriptor,
                new String[]{"Power",});
    }
}
