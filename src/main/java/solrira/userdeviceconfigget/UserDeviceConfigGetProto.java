package solrira.userdeviceconfigget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserDeviceConfigGetProto {
  private UserDeviceConfigGetProto() {}
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  static final Descriptors.Descriptor
          internal_static_UserDeviceConfigGet_UserDeviceConfigGetRequest_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_UserDeviceConfigGet_UserDeviceConfigGetRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
          internal_static_UserDeviceConfigGet_UserDeviceConfigGetResponse_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_UserDeviceConfigGet_UserDeviceConfigGetResponse_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor descriptor;
  static {
    String[] descriptorData = {
            "\n'iotuserdevice/UserDeviceConfigGet.proto\u0012\u0013UserDeviceConfigGet\"\\\n\u001aUserDeviceConfigGetRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u0002 \u0001(\t\u0012\u0015\n\rsub_device_id\u0018\u0003 \u0001(\t\"Q\n\u001bUserDeviceConfigGetResponse\u0012\u0019\n\u0011product_code_conf\u0018\u0001 \u0001(\t\u0012\u0017\n\u000fvideo_fix_param\u0018\u0002 \u0001(\t2x\n\bRpcYCall\u0012l\n\u0005YCall\u0012/.UserDeviceConfigGet.UserDeviceConfigGetRequest\u001a0.UserDeviceConfigGet.UserDeviceConfigGetResponse\"\0B?\n!iotuserdevice.userdeviceconfiggetB\u0018UserDeviceConfigGetProtoP\u0001b\u0006proto3"
    };

    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
              @Override
              public ExtensionRegistry assignDescriptors(
                      Descriptors.FileDescriptor root) {
                UserDeviceConfigGetProto.descriptor = root;
                return null;
              }
            };
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                    }, assigner);
    internal_static_UserDeviceConfigGet_UserDeviceConfigGetRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
    internal_static_UserDeviceConfigGet_UserDeviceConfigGetRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_UserDeviceConfigGet_UserDeviceConfigGetRequest_descriptor,
            new String[] { "AccessToken", "DeviceId", "SubDeviceId", });
    internal_static_UserDeviceConfigGet_UserDeviceConfigGetResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
    internal_static_UserDeviceConfigGet_UserDeviceConfigGetResponse_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_UserDeviceConfigGet_UserDeviceConfigGetResponse_descriptor,
            new String[] { "ProductCodeConf", "VideoFixParam", });
  }
}
