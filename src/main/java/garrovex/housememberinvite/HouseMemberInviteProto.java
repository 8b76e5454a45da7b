package garrovex.housememberinvite;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class HouseMemberInviteProto {
    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor internal_static_HouseMemberInvite_HouseMemberInviteRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_HouseMemberInvite_HouseMemberInviteRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_HouseMemberInvite_HouseMemberInviteResponse_fieldAccessorTable;

    private HouseMemberInviteProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n iothouse/HouseMemberInvite.proto\u0012\u0011HouseMemberInvite\"q\n\u0018HouseMemberInviteRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0012\n\nhouse_guid\u0018\u000b \u0001(\t\u0012\u0016\n\u000einvite_user_id\u0018\f \u0001(\r\u0012\u0013\n\u000bmember_acls\u0018\r \u0003(\r\"\u001b\n\u0019HouseMemberInviteResponse2p\n\bRpcYCall\u0012d\n\u0005YCall\u0012+.HouseMemberInvite.HouseMemberInviteRequest\u001a,.HouseMemberInvite.HouseMemberInviteResponse\"\u0000B6\n\u001aiothouse.housememberinviteB\u0016HouseMemberInviteProtoP\u0001b\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HouseMemberInviteProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_HouseMemberInvite_HouseMemberInviteRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_HouseMemberInvite_HouseMemberInviteRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HouseMemberInvite_HouseMemberInviteRequest_descriptor, new String[]{"AccessToken", "HouseGuid", "InviteUserId", "MemberAcls"});
        internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_HouseMemberInvite_HouseMemberInviteResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_HouseMemberInvite_HouseMemberInviteResponse_descriptor, new String[0]);
    }
}
