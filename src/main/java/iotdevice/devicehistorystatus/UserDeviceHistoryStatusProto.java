/*
 * Holds the protobuf schema for the DeviceHistoryStatus message types and builds their runtime
 * descriptors once, during class initialization. The static block hands a serialized file
 * descriptor to the protobuf library, together with the JalnoDorProto descriptor as its import.
 * The library's assigner callback stores the result in descriptor. The block then takes message
 * types by index 0 to 4 and pairs each with a FieldAccessorTable naming its fields, which the
 * message classes use for reflective field access. getDescriptor exposes the built file
 * descriptor.
 */
package iotdevice.devicehistorystatus;

import jalnodor.JalnoDorProto;

public final class UserDeviceHistoryStatusProto {
    /**
     * Private constructor: the class is only a holder for static schema state.
     */
    private UserDeviceHistoryStatusProto() {
    }

    /**
     * Delegates to the Lite overload, which is empty, so no extensions are registered through
     * either entry point.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Descriptor and accessor-table pairs, one pair per message type, assigned once in the static
     * block. They are package-private so message classes in the same package can read them.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_DeviceHistoryStatus_HistoryStatusInfo_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHistoryStatus_HistoryStatusInfo_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_DeviceHistoryStatus_HistoryQueryInfo_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHistoryStatus_HistoryQueryInfo_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_DeviceHistoryStatus_HistoryStatus_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHistoryStatus_HistoryStatus_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_DeviceHistoryStatus_DeviceHistoryStatusRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHistoryStatus_DeviceHistoryStatusRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_DeviceHistoryStatus_DeviceHistoryStatusResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHistoryStatus_DeviceHistoryStatusResponse_fieldAccessorTable;

    /**
     * Calling this triggers class initialization, so the static block has built the descriptor
     * before it is returned.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is set from inside the assigner callback rather than by a direct
     * assignment in the static block.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized schema is split into concatenated literals; its bytes must stay exactly
        // as written, because the library parses them into the file descriptor.
        java.lang.String[] descriptorData = {
                "\n#iotdevice/DeviceHistoryStatus.proto\022\023D" +
                        "eviceHistoryStatus\032\026iotcomm/iot_comm.pro" +
                        "to\"q\n\021HistoryStatusInfo\022\r\n\005cmdid\030\001 \001(\005\022\021" +
                        "\n\targ_int32\030\002 \003(\005\022\022\n\narg_string\030\003 \003(\t\022\021\n" +
                        "\targ_bytes\030\004 \001(\014\022\023\n\013create_time\030\005 \001(\003\"l\n" +
                        "\020HistoryQueryInfo\022\021\n\tdevice_id\030\001 \001(\t\022\025\n\r" +
                        "sub_device_id\030\002 \001(\t\022\r\n\005cmdid\030\003 \001(\005\022\014\n\004pa" +
                        "ge\030\004 \001(\005\022\021\n\tpage_size\030\005 \001(\005\"n\n\rHistoryS" +
                        "tatus\022\021\n\tdevice_id\030\010 \001(\t\022\025\n\rsub_device_i" +
                        "d\030\001 \001(\t\0223\n\003his\030\007 \003(\0132&.DeviceHistoryStatu" +
                        "s.HistoryStatusInfo\"g\n\032DeviceHistoryStat" +
                        "usRequest\022\024\n\014access_token\030\001 \001(\t\0223\n\004devs\030" +
                        "\013 \003(\0132%.DeviceHistoryStatus.HistoryQuery" +
                        "Info\"Q\n\033DeviceHistoryStatusResponse\0222\n\006st" +
                        "atus\030\013 \003(\0132\".DeviceHistoryStatus.History" +
                        "Status2x\n\010RpcYCall\022l\n\005YCall\022/.DeviceHisto" +
                        "ryStatus.DeviceHistoryStatusRequest\0320.De" +
                        "viceHistoryStatus.DeviceHistoryStatusRes" +
                        "ponse\"\000B?\n\035iotdevice.devicehistorystatu" +
                        "sB\034UserDeviceHistoryStatusProtoP\001b\006proto3"
        };
        // The library calls assignDescriptors with the built root. Returning null tells it that no
        // extension registry is needed to re-parse the descriptor data.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The dependency array must list every schema this one imports, here JalnoDorProto, or
        // building the descriptor fails during class initialization.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                JalnoDorProto.getDescriptor(),
                        }, assigner);
        // Indexes follow the order in which message types appear in the schema, from 0 for
        // HistoryStatusInfo to 4 for DeviceHistoryStatusResponse. Reordering messages without
        // updating these indexes would bind the wrong descriptors.
        internal_static_DeviceHistoryStatus_HistoryStatusInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-cased, one per field in declaration order. The table derives accessor
        // method names from them, so "CreateTime" looks for getCreateTime on the message class.
        internal_static_DeviceHistoryStatus_HistoryStatusInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHistoryStatus_HistoryStatusInfo_descriptor,
                new java.lang.String[]{"Cmdid", "ArgInt32", "ArgString", "ArgBytes", "CreateTime",});
        internal_static_DeviceHistoryStatus_HistoryQueryInfo_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The query type also has a "Cmdid" field, but each table is tied to its own descriptor,
        // so the shared name does not clash.
        internal_static_DeviceHistoryStatus_HistoryQueryInfo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHistoryStatus_HistoryQueryInfo_descriptor,
                new java.lang.String[]{"DeviceId", "SubDeviceId", "Cmdid", "Page", "PageSize",});
        internal_static_DeviceHistoryStatus_HistoryStatus_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Three names, so HistoryStatus must keep exactly three fields in this order for the
        // accessor lookup to line up.
        internal_static_DeviceHistoryStatus_HistoryStatus_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHistoryStatus_HistoryStatus_descriptor,
                new java.lang.String[]{"DeviceId", "SubDeviceId", "His",});
        internal_static_DeviceHistoryStatus_DeviceHistoryStatusRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // The request table has two entries, matching the request's two fields in declaration
        // order.
        internal_static_DeviceHistoryStatus_DeviceHistoryStatusRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHistoryStatus_DeviceHistoryStatusRequest_descriptor,
                new java.lang.String[]{"AccessToken", "Devs",});
        internal_static_DeviceHistoryStatus_DeviceHistoryStatusResponse_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // The response table has a single field, so any field added to the response type needs its
        // name appended here as well.
        internal_static_DeviceHistoryStatus_DeviceHistoryStatusResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHistoryStatus_DeviceHistoryStatusResponse_descriptor,
                new java.lang.String[]{"Status",});
        // The return value is ignored; the call only ensures that the imported JalnoDorProto class
        // has been initialized.
        JalnoDorProto.getDescriptor();
    }
}
