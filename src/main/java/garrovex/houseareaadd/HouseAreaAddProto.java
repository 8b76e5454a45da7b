package garrovex.houseareaadd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

/**
 *      * 创建房屋区域
 */
public final class HouseAreaAddProto {
  private HouseAreaAddProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_HouseAreaAdd_HouseAreaAddRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_HouseAreaAdd_HouseAreaAddRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_HouseAreaAdd_HouseAreaAddResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_HouseAreaAdd_HouseAreaAddResponse_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u001biothouse/HouseAreaAdd.proto\u0012\fHouseAreaAdd\"b\n\u0013HouseAreaAddRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0012\n\nhouse_guid\u0018\u000b \u0001(\t\u0012\u0011\n\tarea_name\u0018\f \u0001(\t\u0012\u000e\n\u0006res_id\u0018\n \u0001(\t\")\n\u0014HouseAreaAddResponse\u0012\u0011\n\tarea_guid\u0018\u000b \u0001(\t2\\\n\bRpcYCall\u0012P\n\u0005YCall\u0012!.HouseAreaAdd.HouseAreaAddRequest\u001a\".HouseAreaAdd.HouseAreaAddResponse\"\0B,\n\u0015iothouse.houseareaaddB\u0011HouseAreaAddProtoP\u0001b\u0006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_HouseAreaAdd_HouseAreaAddRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_HouseAreaAdd_HouseAreaAddRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_HouseAreaAdd_HouseAreaAddRequest_descriptor,
        new String[] { "AccessToken", "HouseGuid", "AreaName", "ResId", });
    internal_static_HouseAreaAdd_HouseAreaAddResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_HouseAreaAdd_HouseAreaAddResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_HouseAreaAdd_HouseAreaAddResponse_descriptor,
        new String[] { "AreaGuid", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
