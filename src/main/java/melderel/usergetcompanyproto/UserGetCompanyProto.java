package melderel.usergetcompanyproto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserGetCompanyProto {
    static final Descriptors.Descriptor internal_static_UserGetCompanyProto_UserGetCompanyRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserGetCompanyProto_UserGetCompanyRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserGetCompanyProto_UserGetCompanyResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserGetCompanyProto_UserGetCompanyResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n!iotuser/UserGetCompanyProto.proto\u0012\u0013UserGetCompanyProto\"z\n\u0015UserGetCompanyRequest\u0012\u0011\n\tclient_id\u0018\u0001 \u0001(\t\u0012\u0010\n\breq_time\u0018\u0002 \u0001(\u0003\u0012\u0010\n\bsign_key\u0018\u0003 \u0001(\t\u0012\u0012\n\nproto_type\u0018\u0004 \u0001(\r\u0012\u0016\n\u000eproto_language\u0018\u0005 \u0001(\t\"%\n\u0016UserGetCompanyResponse\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t2n\n\bRpcYCall\u0012b\n\u0005YCall\u0012*.UserGetCompanyProto.UserGetCompanyRequest\u001a+.UserGetCompanyProto.UserGetCompanyResponse\"\u0000B4\n\u001biotuser.usergetcompanyprotoB\u0013UserGetCompanyProtoP\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                UserGetCompanyProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_UserGetCompanyProto_UserGetCompanyRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_UserGetCompanyProto_UserGetCompanyRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserGetCompanyProto_UserGetCompanyRequest_descriptor, new String[]{"ClientId", "ReqTime", "SignKey", "ProtoType", "ProtoLanguage"});
        internal_static_UserGetCompanyProto_UserGetCompanyResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_UserGetCompanyProto_UserGetCompanyResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserGetCompanyProto_UserGetCompanyResponse_descriptor, new String[]{"Url"});
    }

    private UserGetCompanyProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
