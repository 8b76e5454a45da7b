/*
 * Builds the protobuf file descriptor for the UserInfraredDeviceList messages once, when the class
 * loads, from serialized descriptor bytes embedded as string literals. The static block then takes
 * the request, device-info and response message descriptors from it by position. It pairs each
 * with a reflection accessor table that lists the fields' camel-case names. The package-level
 * static fields hold these results for the message classes in the same package, and getDescriptor
 * exposes the root. All of it is ready once class initialization finishes.
 */
package melsalia.userinfrareddevicelist;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserInfraredDeviceListProto {
    private UserInfraredDeviceListProto() {}
    /**
     * The descriptor declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Forwards the full registry to the lite overload, which also does nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    static final Descriptors.Descriptor
            internal_static_UserInfraredDeviceList_UserInfraredDeviceListRequest_descriptor;
    static final 
            GeneratedMessageV3.FieldAccessorTable
            internal_static_UserInfraredDeviceList_UserInfraredDeviceListRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserInfraredDeviceList_InfraredDeviceInfo_descriptor;
    static final 
            GeneratedMessageV3.FieldAccessorTable
            internal_static_UserInfraredDeviceList_InfraredDeviceInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserInfraredDeviceList_UserInfraredDeviceListResponse_descriptor;
    static final 
            GeneratedMessageV3.FieldAccessorTable
            internal_static_UserInfraredDeviceList_UserInfraredDeviceListResponse_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final because it is assigned inside the assigner callback, not directly in the
     * initializer.
     */
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // These literals are raw serialized descriptor bytes, in which length prefixes count the
        // bytes that follow. Any hand edit that changes a length breaks parsing at class load.
        String[] descriptorData = {
                "\n%melsalia/UserInfraredDeviceList.proto" +
                        "\022\026UserInfraredDeviceList\"H\n\035UserInfraredD" +
                        "eviceListRequest\022\024\n\014access_token\030\005 \001(\t\022\021" +
                        "\n\tdevice_id\030\006 \001(\t\"\317\001\n\022InfraredDeviceInfo" +
                        "\022\021\n\tdevice_id\030\005 \001(\t\022\025\n\rsub_device_id\030\006 " +
                        "\001(\t\022\027\n\017sub_device_name\030\007 \001(\t\022\023\n\013device_t" +
                        "ype\030\010 \001(\t\022\024\n\014device_brand\030\t \001(\t\022\023\n\013devic" +
                        "e_mode\030\n \001(\t\022\017\n\007file_id\030\013 \001(\t\022\022\n\nhouse_n" +
                        "ame\030\014 \001(\t\022\021\n\tarea_name\030\r \001(\t\"h\n\036UserInf" +
                        "raredDeviceListResponse\022F\n\022infraredDevic" +
                        "eInfo\030\005 \003(\0132*.UserInfraredDeviceList.Infr" +
                        "aredDeviceInfo2\204\001\n\010RpcYCall\022x\n\005YCall\0225.Us" +
                        "erInfraredDeviceList.UserInfraredDeviceLi" +
                        "stRequest\0326.UserInfraredDeviceList.UserInf" +
                        "raredDeviceListResponse\"\000B@\n\037melsalia." +
                        "userinfrareddevicelistB\033UserInfraredDevi" +
                        "ceListProtoP\001b\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    // internalBuildGeneratedFileFrom passes the parsed root here. Storing it is
                    // what lets getDescriptor return it in the lines below.
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null tells the builder no extension registry is needed to
                        // reparse the descriptor.
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Indexes 0, 1 and 2 follow the order in which the message types are declared in the
        // serialized descriptor. Reordering them there would pair each descriptor with the wrong
        // accessor table.
        internal_static_UserInfraredDeviceList_UserInfraredDeviceListRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // FieldAccessorTable resolves each camel-case name to accessor methods such as
        // getAccessToken by reflection, so the names must match the message class methods and
        // follow field order.
        internal_static_UserInfraredDeviceList_UserInfraredDeviceListRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserInfraredDeviceList_UserInfraredDeviceListRequest_descriptor,
                new String[] { "AccessToken", "DeviceId", });
        internal_static_UserInfraredDeviceList_InfraredDeviceInfo_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Nine names, one per field of the device-info message, in declaration order.
        internal_static_UserInfraredDeviceList_InfraredDeviceInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserInfraredDeviceList_InfraredDeviceInfo_descriptor,
                new String[] { "DeviceId", "SubDeviceId", "SubDeviceName", "DeviceType", "DeviceBrand", "DeviceMode", "FileId", "HouseName", "AreaName", });
        internal_static_UserInfraredDeviceList_UserInfraredDeviceListResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // The single name covers the response's repeated device-info field, whose accessors
        // include list and count variants.
        internal_static_UserInfraredDeviceList_UserInfraredDeviceListResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserInfraredDeviceList_UserInfraredDeviceListResponse_descriptor,
                new String[] { "InfraredDeviceInfo", });
    }

}
