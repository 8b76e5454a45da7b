package solrira.userdevicecategoryinfo;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserDeviceCategoryInfoProto {

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static final Descriptors.Descriptor
            internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserDeviceCategoryInfo_DeviceInfoV2_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceCategoryInfo_DeviceInfoV2_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoResponse_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n$solrira/UserDeviceCategoryInfo" +
                ".proto\u0012\u0016UserDeviceCategoryInfo\"\u0097\u0001\n\u001dUserDe" +
                "viceCategoryInfoRequest\u0012\u0014\n\faccess_t" +
                "oken\u0018\u0001 \u0001(\t\u0012\u0011\n\tlist_type\u0018\u0002 \u0001" +
                "(\u0005\u0012\u0017\n\u000fdevice_category\u0018\u0003 \u0001(\u0005\u0012" +
                "\f\n\u0004page\u0018\u0004 \u0001(\u0005\u0012\u0011\n\tpage_size\u0018\u0005" +
                " \u0001(\u0005\u0012\u0013\n\u000bdevice_name\u0018\u0006 \u0001(\t\"\u0098\u0002" +
                "\n\014DeviceInfoV2\u0012\u0011\n\tdevice_id\u0018\u0001 \u0001(\t\u0012\u0015\n\r" +
                "sub_device_id\u0018\u0002 \u0001(\t\u0012\u0013\n\u000b" +
                "device_name\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006" +
                "online\u0018\u0004 \u0001(\r\u0012\u0011\n\tarea_name\u0018\u0005 \u0001" +
                "(\t\u0012\u0012\n\nhouse_name\u0018\u0006 \u0001(\t\u0012\u0012\n" +
                "\nhouse_guid\u0018\u0007 \u0001(\t\u0012\u0014\n\fproduct_co" +
                "de\u0018\b \u0001(\t\u0012\u0012\n\nprodt_code\u0018\t " +
                "\u0003(\t\u0012\u000f\n\u0007seq_num\u0018\n \u0001(\u0003\u0012\u0019\n\u0011de" +
                "vice_owner_type\u0018\u000b \u0001(\u0005\u0012\u0013\n\u000bpic1_" +
                "fileid\u0018\f \u0001(\t\u0012\u0013\n\u000bis_selected\u0018\r" +
                " \u0001(\r\"k\n\u001eUserDeviceCategoryInfoRespons" +
                "e\u0012\r\n\u0005total\u0018\u0001 \u0001(\u0005\u0012:\n\fdevice_infos\u0018" +
                "\u0002 \u0003(\u000b2$.UserDeviceCategoryInfo.DeviceIn" +
                "foV22\u0084\u0001\n\bRpcYCall\u0012x\n\u0005YCall\u00125.User" +
                "DeviceCategoryInfo.UserDeviceCategoryInfo" +
                "Request\u001a6.UserDeviceCategoryInfo.UserD" +
                "eviceCategoryInfoResponse\"\0BE\n$iotuserdevi" +
                "ce.userdevicecategoryinfoB\033UserDeviceCat" +
                "egoryInfoProtoP\001b\006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoRequest_descriptor,
                new String[]{"AccessToken", "ListType", "DeviceCategory", "Page", "PageSize",
                        "DeviceName",});
        internal_static_UserDeviceCategoryInfo_DeviceInfoV2_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_UserDeviceCategoryInfo_DeviceInfoV2_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceCategoryInfo_DeviceInfoV2_descriptor,
                new String[]{"DeviceId", "SubDeviceId", "DeviceName", "Online", "AreaName",
                        "HouseName", "HouseGuid", "ProductCode", "ProdtCode", "SeqNum",
                        "DeviceOwnerType", "Pic1Fileid", "IsSelected",});
        internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserDeviceCategoryInfo_UserDeviceCategoryInfoResponse_descriptor,
                new String[]{"Total", "DeviceInfos",});
    }

    private UserDeviceCategoryInfoProto() {
    }
}
