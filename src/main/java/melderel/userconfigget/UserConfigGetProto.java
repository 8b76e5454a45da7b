package melderel.userconfigget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import jalnodor.JalnoDorProto;

public final class UserConfigGetProto {
    static final Descriptors.Descriptor internal_static_UserConfigGet_UserConfigGetRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserConfigGet_UserConfigGetRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserConfigGet_UserConfigGetResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserConfigGet_UserConfigGetResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private UserConfigGetProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u001biotuser/UserConfigGet.proto\u0012\rUserConfigGet\u001a\u0016iotcomm/iot_comm.proto\",\n\u0014UserConfigGetRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\"V\n\u0015UserConfigGetResponse\u0012\u0010\n\bapp_lang\u0018\u0005 \u0001(\t\u0012\u001a\n\u0006houses\u0018\u0006 \u0003(\u000b2\n.HouseConf\u0012\u000f\n\u0007skin_id\u0018\u0007 \u0001(\t2`\n\bRpcYCall\u0012T\n\u0005YCall\u0012#.UserConfigGet.UserConfigGetRequest\u001a$.UserConfigGet.UserConfigGetResponse\"\u0000B-\n\u0015iotuser.userconfiggetB\u0012UserConfigGetProtoP\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                UserConfigGetProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{JalnoDorProto.getDescriptor()}, assigner);
        internal_static_UserConfigGet_UserConfigGetRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_UserConfigGet_UserConfigGetRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserConfigGet_UserConfigGetRequest_descriptor, new String[]{"AccessToken"});
        internal_static_UserConfigGet_UserConfigGetResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_UserConfigGet_UserConfigGetResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserConfigGet_UserConfigGetResponse_descriptor, new String[]{"AppLang", "Houses", "SkinId"});
        JalnoDorProto.getDescriptor();
    }
}
