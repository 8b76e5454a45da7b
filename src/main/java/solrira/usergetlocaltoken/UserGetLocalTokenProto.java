package solrira.usergetlocaltoken;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserGetLocalTokenProto {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_UserGetLocalToken_TokenInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserGetLocalToken_TokenInfo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserGetLocalToken_UserGetLocalTokenRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserGetLocalToken_UserGetLocalTokenRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserGetLocalToken_UserGetLocalTokenResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserGetLocalToken_UserGetLocalTokenResponse_fieldAccessorTable;

    private UserGetLocalTokenProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n%iotuserdevice/UserGetLocalToken.proto\u0012\u0011UserGetLocalToken\"E\n\tTokenInfo\u0012\u0011\n\tdevice_id\u0018\u0001 \u0001(\t\u0012\u0013\n\u000blocal_token\u0018\u0002 \u0001(\t\u0012\u0010\n\breq_time\u0018\u0003 \u0001(\u0003\"C\n\u0018UserGetLocalTokenRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u000b \u0003(\t\"I\n\u0019UserGetLocalTokenResponse\u0012,\n\u0006tokens\u0018\u0001 \u0003(\u000b2\u001c.UserGetLocalToken.TokenInfo2p\n\bRpcYCall\u0012d\n\u0005YCall\u0012+.UserGetLocalToken.UserGetLocalTokenRequest\u001a,.UserGetLocalToken.UserGetLocalTokenResponse\"\u0000B;\n\u001fiotuserdevice.usergetlocaltokenB\u0016UserGetLocalTokenProtoP\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                UserGetLocalTokenProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        Descriptors.Descriptor tokenInfoType = getDescriptor().getMessageTypes().get(0);
        internal_static_UserGetLocalToken_TokenInfo_descriptor = tokenInfoType;
        internal_static_UserGetLocalToken_TokenInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tokenInfoType, new String[]{"DeviceId", "LocalToken", "ReqTime"});
        Descriptors.Descriptor requestType = getDescriptor().getMessageTypes().get(1);
        internal_static_UserGetLocalToken_UserGetLocalTokenRequest_descriptor = requestType;
        internal_static_UserGetLocalToken_UserGetLocalTokenRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(requestType, new String[]{"AccessToken", "DeviceId"});
        Descriptors.Descriptor responseType = getDescriptor().getMessageTypes().get(2);
        internal_static_UserGetLocalToken_UserGetLocalTokenResponse_descriptor = responseType;
        internal_static_UserGetLocalToken_UserGetLocalTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseType, new String[]{"Tokens"});
    }
}
