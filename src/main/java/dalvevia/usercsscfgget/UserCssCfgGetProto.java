package dalvevia.usercsscfgget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserCssCfgGetProto {
    private UserCssCfgGetProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private static Descriptors.FileDescriptor descriptor;
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static final Descriptors.Descriptor internal_static_UserCssCfgGet_DevRecCfg_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserCssCfgGet_DevRecCfg_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserCssCfgGet_DevCssCfg_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserCssCfgGet_DevCssCfg_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserCssCfgGet_UserCssCfgGetRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserCssCfgGet_UserCssCfgGetRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UserCssCfgGet_UserCssCfgGetResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_UserCssCfgGet_UserCssCfgGetResponse_fieldAccessorTable;

    static {
        String []descriptorData = new String[] {"\n\u001aiotoss/UserCssCfgGet.proto\u0012\rUserCssCfgGet\"\u0099\u0001\n\tDevRecCfg\u0012\u000f\n\u0007rec_typ\u0018\u0001 \u0001(\r\u0012\u0010\n\bfile_typ\u0018\u0002 \u0001(\r\u0012\u000f\n\u0007css_typ\u0018\u0003 \u0001(\r\u0012\u0012\n\nexpiration\u0018\u0004 \u0001(\u0004\u0012\u000f\n\u0007rec_sta\u0018\u0005 \u0001(\r\u0012\u0010\n\blife_day\u0018\u0006 \u0001(\r\u0012\u0012\n\nlife_space\u0018\u0007 \u0001(\r\u0012\r\n\u0005ch_no\u0018\b \u0001(\r\"\u009a\u0001\n\tDevCssCfg\u0012\u0011\n\tdevice_id\u0018\u0001 \u0001(\t\u0012\u0012\n\nexpiration\u0018\u0002 \u0001(\u0004\u0012\u0013\n\u000bdevice_name\u0018\u0003 \u0001(\t\u0012\f\n\u0004conf\u0018\u0004 \u0001(\t\u0012\f\n\u0004pic1\u0018\u0005 \u0001(\t\u0012\f\n\u0004pic2\u0018\u0006 \u0001(\t\u0012'\n\u0005rcfgs\u0018\b \u0003(\u000b2\u0018.UserCssCfgGet.DevRecCfg\"v\n\u0014UserCssCfgGetRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u000b \u0003(\t\u0012\u0011\n\tclient_id\u0018\f \u0001(\t\u0012\u0010\n\breq_time\u0018\r \u0001(\u0003\u0012\u0010\n\bsign_key\u0018\u000e \u0001(\t\">\n\u0015UserCssCfgGetResponse\u0012%\n\u0003cfg\u0018\u0001 \u0003(\u000b2\u0018.UserCssCfgGet.DevCssCfg2`\n\bRpcYCall\u0012T\n\u0005YCall\u0012#.UserCssCfgGet.UserCssCfgGetRequest\u001a$.UserCssCfgGet.UserCssCfgGetResponse\"\u0000B,\n\u0014iotoss.usercsscfggetB\u0012UserCssCfgGetProtoP\u0001b\u0006proto3"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public com.google.protobuf.ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                UserCssCfgGetProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
        internal_static_UserCssCfgGet_DevRecCfg_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_UserCssCfgGet_DevRecCfg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable( internal_static_UserCssCfgGet_DevRecCfg_descriptor, new String[] { "RecTyp", "FileTyp", "CssTyp", "Expiration", "RecSta", "LifeDay", "LifeSpace", "ChNo",});
        internal_static_UserCssCfgGet_DevCssCfg_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_UserCssCfgGet_DevCssCfg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserCssCfgGet_DevCssCfg_descriptor, new String[] { "DeviceId", "Expiration", "DeviceName", "Conf", "Pic1", "Pic2", "Rcfgs",});
        internal_static_UserCssCfgGet_UserCssCfgGetRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_UserCssCfgGet_UserCssCfgGetRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable( internal_static_UserCssCfgGet_UserCssCfgGetRequest_descriptor, new String[] { "AccessToken", "DeviceId", "ClientId", "ReqTime", "SignKey",});
        internal_static_UserCssCfgGet_UserCssCfgGetResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_UserCssCfgGet_UserCssCfgGetResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable( internal_static_UserCssCfgGet_UserCssCfgGetResponse_descriptor, new String[] { "Cfg",});
    }
}
