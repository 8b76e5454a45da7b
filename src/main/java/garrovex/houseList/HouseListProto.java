/*
 * Holds the protobuf descriptors for three messages, HouseInfo, HouseListRequest and
 * HouseListResponse, along with the accessor tables that reflection uses to reach their fields.
 * Everything is built once in the static initializer: the serialized descriptor data is parsed,
 * the assigner stores the resulting FileDescriptor, and each message descriptor is then taken from
 * it by position and paired with its field names. getDescriptor returns that stored
 * FileDescriptor, so the static fields are usable only after class initialization has finished.
 */
package garrovex.houseList;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class HouseListProto {
  private HouseListProto() {
  }

  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    // Passes the registry to the lite overload, whose body is empty, so no extensions are added.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  /**
   * These fields are package-private and static final, so each is assigned exactly once in the
   * static block below.
   */
  static final Descriptors.Descriptor internal_static_HouseList_HouseInfo_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
          internal_static_HouseList_HouseInfo_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_HouseList_HouseListRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
          internal_static_HouseList_HouseListRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_HouseList_HouseListResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
          internal_static_HouseList_HouseListResponse_fieldAccessorTable;
private static com.google.protobuf.Descriptors.FileDescriptor
descriptor;
static {
// The serialized file descriptor is split across string pieces; internalBuildGeneratedFileFrom
// joins and parses them, so editing any piece changes every descriptor taken from it.
String[] descriptorData = {
"\n" +
"\030iothouse/HouseList.proto\022\tHouseList\"\257\001" +
"\n\tHouseInfo\022\022\n\nhouse_guid\030\n" +
" \001(\t\022\022\n\n" +
"house_name\030\013 \001(\t\022\021\n\taddr_name\030\f" +
" \001(\t\022\021\n\t" +
"longitude\030\r \001(\005\022\020\n\010latitude\030\016" +
" \001(\005\022\017\n" +
"\007user_id\030\017 \001(\r\022\022\n\n" +
"is_confirm\030\020 " +
"\001(\005\022\f\n\004role\030\021 \001(\005\022\017\n\007req_nu" +
"m\030\022 \001(\005\"<\n\020HouseListRe" +
"quest\022\024\n\faccess_token\030" +
"\001 \001(\t\022\022\n\nhouse_guid\030\013 \001(\t\"9\n" +
"\021HouseListResponse\022$\n" +
"\006houses\030\002 \003(\0132\024.HouseList.HouseInfo2P\n" +
"\010RpcYCall\022D\n" +
"\005YCall\022\033.HouseL" +
"ist.HouseListRequest\032\034.HouseList.Hou" +
"seListResponse\"\000B&\n" +
"\022iothouse.houseListB" +
"\016HouseListProtoP" +
"\001b\006proto3"};
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
              public ExtensionRegistry assignDescriptors(
                      com.google.protobuf.Descriptors.FileDescriptor root) {
                // Storing root here makes getDescriptor non-null for the lookups that follow;
                // returning null tells protobuf that there are no extensions to register.
                descriptor = root;
                return null;
              }
            };
    // The empty dependency array means the file is built without referring to any other file
    // descriptor.
    com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[]{
                    }, assigner);
    // getMessageTypes lists top-level messages in declaration order, so indices 0, 1 and 2 must
    // follow that order, or a descriptor would be paired with the wrong field names.
    internal_static_HouseList_HouseInfo_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // The camel-case names follow field order and are later resolved against the message and
    // builder accessor methods, so each name must match an existing accessor.
    internal_static_HouseList_HouseInfo_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_HouseList_HouseInfo_descriptor,
            new String[]{"HouseGuid", "HouseName", "AddrName", "Longitude", "Latitude", "UserId", "IsConfirm", "Role", "ReqNum",});
    internal_static_HouseList_HouseListRequest_descriptor =
            getDescriptor().getMessageTypes().get(1);
    internal_static_HouseList_HouseListRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_HouseList_HouseListRequest_descriptor,
            new String[]{"AccessToken", "HouseGuid",});
    internal_static_HouseList_HouseListResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
    internal_static_HouseList_HouseListResponse_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_HouseList_HouseListResponse_descriptor,
            new String[]{"Houses",});
  }

  /**
   * Returns the object the assigner stored, which is set only once the static block has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
}
