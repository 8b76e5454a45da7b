package ixsarel.userdevicetaghangup;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserDeviceTagHangUpProto {
    static final Descriptors.Descriptor
            internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\u001fmkacs/UserDeviceTagHangUp.proto\u0012\u0013UserDeviceTagHangUp\"R\n" +
                        "\u001aUserDeviceTagHangUpRequest\u0012\u0014\n\f" +
                        "access_token\u0018\u0001 \u0001" +
                        "(\t\u0012\u0011\n\t" +
                        "device_id\u0018\u0002 \u0001(\t\u0012\u000b\n" +
                        "\u0003tag\u0018\u0003 \u0001(\t\"\u001d\n" +
                        "\u001bUserDeviceTagHangUpResponse2x\n" +
                        "\bRpcYCall\u0012l\n" +
                        "\u0005YCall\u0012/.UserDeviceTagHangUp.UserDeviceTagHangUpRequest\u001a0.U" +
                        "serDeviceTagHangUp.UserDeviceTagHangUpResponse\"" +
                        "\0B7\n" +
                        "\u0019mkacs.userdevicetaghangupB\u0018UserDeviceTagHangUpProtoP\u0001b\u0006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpRequest_descriptor, new String[]{
                "AccessToken",
                "DeviceId", "Tag"
        });
        internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserDeviceTagHangUp_UserDeviceTagHangUpResponse_descriptor, new String[]{});
    }

    private UserDeviceTagHangUpProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
