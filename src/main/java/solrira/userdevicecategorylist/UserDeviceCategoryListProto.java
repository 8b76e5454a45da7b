/*
 * Holds the protobuf file descriptor for the UserDeviceCategoryList messages, plus the per-message
 * descriptors and reflection field tables that the message classes read. A static initializer
 * parses the embedded serialized descriptor, receives the built root through an assigner callback,
 * then picks each of the three message types by index and pairs it with its property names. All of
 * these statics are set once while the class loads, so the message classes depend on that
 * initializer having finished.
 */
package solrira.userdevicecategorylist;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class UserDeviceCategoryListProto {

  private UserDeviceCategoryListProto() {}

  /**
   * The full registry is a subtype of the lite one, so this overload just forwards; no extensions
   * are declared, so nothing gets registered.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * These package-private statics are written once in the static block below and read by the
   * message classes of this package.
   */
  static final Descriptors.Descriptor
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCategoryList_UserDeviceCategoryListRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserDeviceCategoryList_DeviceCategoryInfo_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCategoryList_DeviceCategoryInfo_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCategoryList_UserDeviceCategoryListResponse_fieldAccessorTable;

  /**
   * Stays null until the assigner in the static block has run; the lookups later in that block
   * depend on it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split into string chunks that are joined and parsed byte for
    // byte, so any edit to these literals changes or breaks the schema.
    String[] descriptorData = {
      "\n$solrira/UserDeviceCategoryList.p" +
      "roto\022\026UserDeviceCategoryList\"H\n\035UserDevi" +
      "ceCategoryListRequest\022\024\n\014access_token\030\001 " +
      "\001(\t\022\021\n\tlist_type\030\002 \001(\005\"x\n\022DeviceCategory" +
      "Info\022\027\n\017device_category\030\001 \001(\005\022\034\n\024device_" +
      "category_desc\030\002 \001(\t\022\024\n\014total_amount\030\003 \001(" +
      "\005\022\025\n\ronline_amount\030\004 \001(\005\"k\n\036UserDeviceCa" +
      "tegoryListResponse\022I\n\025device_category_inf" +
      "os\030\001 \003(\0132*.UserDeviceCategoryList.Device" +
      "CategoryInfo2\204\001\n\010RpcYCall\022x\n\005YCall\0225.Use" +
      "rDeviceCategoryList.UserDeviceCategoryLis" +
      "tRequest\0326.UserDeviceCategoryList.UserDev" +
      "iceCategoryListResponse\"\000BE\n$iotuserdevic" +
      "e.userdevicecategorylistB\033UserDeviceCate" +
      "goryListProtoP\001b\006proto3"
    };
    // The library calls back with the built root; storing it here is what lets getDescriptor
    // return non-null, and returning null means no extension registry is needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means this descriptor depends on no other proto files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Indexes 0, 1 and 2 follow the order in which the messages are declared in the descriptor;
    // reordering them there would shift every index here.
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case property names used to locate accessor methods by reflection,
    // listed in field order: AccessToken then ListType.
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCategoryList_UserDeviceCategoryListRequest_descriptor,
        new String[] { "AccessToken", "ListType", });
    internal_static_UserDeviceCategoryList_DeviceCategoryInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Four properties here, so this table must list exactly four names, in the same order as the
    // message's fields.
    internal_static_UserDeviceCategoryList_DeviceCategoryInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCategoryList_DeviceCategoryInfo_descriptor,
        new String[] { "DeviceCategory", "DeviceCategoryDesc", "TotalAmount", "OnlineAmount", });
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The response exposes just one property, DeviceCategoryInfos, so its table holds a single
    // name.
    internal_static_UserDeviceCategoryList_UserDeviceCategoryListResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCategoryList_UserDeviceCategoryListResponse_descriptor,
        new String[] { "DeviceCategoryInfos", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
