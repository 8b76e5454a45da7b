/*
 * Builds the protobuf descriptors for the request and response messages and the RpcYCall service
 * once, when the class loads. The static block parses an embedded serialized file descriptor that
 * has no dependencies and stores the resulting root through an assigner callback. It then looks up
 * the two message types by position and pairs each one with a field accessor table. The message
 * classes read these package-level fields for reflective access, so the fields are usable only
 * after this class has initialized.
 */
package solrira.userdeviceinfoget;

public final class UserDeviceInfoGetProto {
    /**
     * Set in the static block from message type 0 of the file descriptor.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_UserDeviceInfoGet_UserDeviceInfoGetRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceInfoGet_UserDeviceInfoGetRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_UserDeviceInfoGet_UserDeviceInfoGetResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceInfoGet_UserDeviceInfoGetResponse_fieldAccessorTable;
    /**
     * Written only by the assigner during static initialization; getDescriptor returns null before
     * that point.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The pieces are joined and parsed as one serialized file descriptor, and its message
        // order and field names must agree with the lookups and name lists below.
        String[] descriptorData = {
                "\n\037solrira/UserDeviceInfoGet.proto\022\021UserDevic"
                        + "eInfoGet\"Z\n\030UserDeviceInfoGetRequest\022\024\n\faccess"
                        + "_token\030\001 \001(\t\022\021\n\tdevice_id\030\013 \001(\t\022\025\n\rsub_de"
                        + "vice_id\030\014 \001(\t\"\341\003\n\031UserDeviceInfoGetRespon"
                        + "se\022\021\n\tdevice_id\030\001 \001(\t\022\025\n\rsub_device_id\030\002"
                        + " \001(\t\022\016\n\006sw_ver\030\003 \001(\t\022\016\n\006hw_ver\030\004 \001(\t\022\022\n\np"
                        + "rodt_code\030\005 \003(\t\022\020\n\010nbi_code\030\006 \003(\005\022\024\n\014produ"
                        + "ct_code\030\007 \001(\t\022\024\n\014product_name\030\010 \001(\t\022\024\n\fco"
                        + "mpany_code\030\t \001(\t\022\023\n\013pic1_fileid\030\n \001(\t\022\023\n\013"
                        + "pic2_fileid\030\013 \001(\t\022\023\n\013pic3_fileid\030\014 \001(\t\022\020\n"
                        + "\010owner_id\030\r \001(\r\022\023\n\013device_name\030\016 \001(\t\022\021\n\ta"
                        + "rea_name\030\017 \001(\t\022\022\n\nhouse_name\030\020 \001(\t\022\022\n\nown"
                        + "er_nick\030\021 \001(\t\022\022\n\nhouse_guid\030\022 \001(\t\022\027\n\017devi"
                        + "ce_local_ip\030\023 \001(\t\022\024\n\014company_name\030\024 \001(\t\022"
                        + "\027\n\017en_company_name\030\025 \001(\t\022\025\n\rproduct_model"
                        + "\030\026 \001(\t2p\n\010RpcYCall\022d\n\005YCall\022+.UserDeviceI"
                        + "nfoGet.UserDeviceInfoGetRequest\032,.UserDe"
                        + "viceInfoGet.UserDeviceInfoGetResponse\"\000B;\n\037iotuserd"
                        + "evice.userdeviceinfogetB\026UserDeviceInfoGetProtoP\001b\006proto3"
        };
        // The library calls this back with the built FileDescriptor; returning null means no
        // extension registry has to be applied.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means the file imports no other descriptors; the assigner runs inside
        // this call, so descriptor is set before the lookups below.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
        // Index 0 is the first message declared in the embedded data, so reordering the messages
        // there would swap request and response.
        internal_static_UserDeviceInfoGet_UserDeviceInfoGetRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are matched to fields by position and become the accessor names, so the list needs
        // one entry per field in declaration order.
        internal_static_UserDeviceInfoGet_UserDeviceInfoGetRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceInfoGet_UserDeviceInfoGetRequest_descriptor,
                new String[]{"AccessToken", "DeviceId", "SubDeviceId",});
        internal_static_UserDeviceInfoGet_UserDeviceInfoGetResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // A field added to the response message needs its name inserted at the matching position
        // in this list.
        internal_static_UserDeviceInfoGet_UserDeviceInfoGetResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceInfoGet_UserDeviceInfoGetResponse_descriptor,
                new String[]{"DeviceId", "SubDeviceId", "SwVer", "HwVer",
                        "ProdtCode", "NbiCode", "ProductCode", "ProductName",
                        "CompanyCode", "Pic1Fileid", "Pic2Fileid", "Pic3Fileid",
                        "OwnerId", "DeviceName", "AreaName", "HouseName", "OwnerNick",
                        "HouseGuid", "DeviceLocalIp", "CompanyName", "EnCompanyName",
                        "ProductModel",});
    }

    /**
     * Static holder only; the private constructor prevents instances.
     */
    private UserDeviceInfoGetProto() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // Delegates to the Lite overload, whose body is empty, so the registry is left unchanged.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
