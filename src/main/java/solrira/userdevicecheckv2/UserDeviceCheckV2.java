/*
 * Holds the protobuf file descriptor for UserDeviceCheckV2.proto, together with per-message
 * descriptors and field accessor tables for its three message types. The static initializer builds
 * everything once, when the class loads. It first parses descriptorData into the file descriptor,
 * which the assigner callback stores in descriptor. It then looks up each message type by position
 * and builds an accessor table from its field names. These steps must run in this order because
 * each lookup reads getDescriptor().
 */
package solrira.userdevicecheckv2;

public final class UserDeviceCheckV2 {
  private UserDeviceCheckV2() {}
  /**
   * Empty because the file declares no extensions to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast hands the full
    // registry to the lite overload.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * These six fields are package-private so that message classes in the same package can read
   * their descriptor and accessor table.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Request_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCheckV2_UserDeviceCheckV2Request_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2DeviceInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCheckV2_UserDeviceCheckV2DeviceInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Response_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDeviceCheckV2_UserDeviceCheckV2Response_fieldAccessorTable;

  /**
   * Class initialization sets descriptor before any outside caller can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static 
      com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    // Serialized descriptor for the whole file, split into adjacent literals that the compiler
    // joins into one string.
    String[] descriptorData = {
      "\n\037solrira/UserDeviceCheckV2.proto" +
      "\022\021UserDeviceCheckV2\"D\n\030UserDeviceCheckV" +
      "2Request\022\024\n\014access_token\030\001 \001(\t\022\022\n\ndevice" +
      "_ids\030\002 \003(\t\"\350\001\n\033UserDeviceCheckV2DeviceIn" +
      "fo\022\021\n\tdevice_id\030\001 \001(\t\022\023\n\013device_name\030\002 \001" +
      "(\t\022\020\n\010owner_id\030\003 \001(\r\022\022\n\nowner_name\030\004 \001(\t" +
      "\022\016\n\006online\030\005 \001(\r\022\022\n\nprodt_code\030\006 \003(\t\022\020\n\b" +
      "nbi_code\030\007 \003(\005\022\013\n\003pic\030\010 \001(\t\022\016\n\006config\030\t " +
      "\001(\t\022\022\n\nreset_desc\030\n \001(\t\022\024\n\014product_code\030" +
      "\013 \001(\t\"`\n\031UserDeviceCheckV2Response\022C\n\013de" +
      "vice_info\030\001 \003(\0132..UserDeviceCheckV2.User" +
      "DeviceCheckV2DeviceInfo2p\n\010RpcYCall\022d\n\005Y" +
      "Call\022+.UserDeviceCheckV2.UserDeviceCheck" +
      "V2Request\032,.UserDeviceCheckV2.UserDevice" +
      "CheckV2Response\"\000B6\n\037iotuserdevice.userd" +
      "evicecheckv2B\021UserDeviceCheckV2P\001b\006proto" +
      "3"
    };
    // Receives the built root and keeps it in descriptor; returning null means no extension
    // registry is needed to re-parse the options.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Parses the data with an empty array, so no other file descriptors are supplied as
    // dependencies.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Positions 0, 1 and 2 follow the declaration order of the messages in the file: request,
    // device info, then response.
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Request_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is the camel-case prefix the table uses to find accessor methods such as
    // getAccessToken, listed in field order.
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Request_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheckV2_UserDeviceCheckV2Request_descriptor,
        new String[] { "AccessToken", "DeviceIds", });
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2DeviceInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Eleven names, one per field of the device info message, in the same order as its fields.
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2DeviceInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheckV2_UserDeviceCheckV2DeviceInfo_descriptor,
        new String[] { "DeviceId", "DeviceName", "OwnerId", "OwnerName", "Online", "ProdtCode", "NbiCode", "Pic", "Config", "ResetDesc", "ProductCode", });
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Response_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The response has one field, so the table takes only DeviceInfo.
    internal_static_UserDeviceCheckV2_UserDeviceCheckV2Response_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheckV2_UserDeviceCheckV2Response_descriptor,
        new String[] { "DeviceInfo", });
  }
}
