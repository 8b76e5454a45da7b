/*
 * Holds the runtime protobuf descriptors for the UserDeviceCheck messages and builds them once, in
 * the static initializer, from a serialized file descriptor. The initializer parses the embedded
 * data and stores the resulting FileDescriptor through an assigner callback. It then takes the
 * first three message types, in order, as the request, DeviceInfo and response descriptors, and
 * pairs each with a FieldAccessorTable of camel-case field names. The package-private fields are
 * set only in that static block, so they are ready as soon as the class has loaded.
 */
package solrira.userdevicecheck;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserDeviceCheckProto {
  private UserDeviceCheckProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Forwards to the ExtensionRegistryLite overload, whose body is empty.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * These descriptors and accessor tables are final and are each assigned exactly once in the
   * static block below.
   */
  static final Descriptors.Descriptor
    internal_static_UserDeviceCheck_UserDeviceCheckRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_UserDeviceCheck_UserDeviceCheckRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserDeviceCheck_DeviceInfo_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_UserDeviceCheck_DeviceInfo_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserDeviceCheck_UserDeviceCheckResponse_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_UserDeviceCheck_UserDeviceCheckResponse_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * initializer.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the file, split into string chunks that are joined at class load
    // and parsed by internalBuildGeneratedFileFrom.
    String[] descriptorData = {
      "\n\035solrira/UserDeviceCheck.proto\022\017U" +
      "serDeviceCheck\"U\n\026UserDeviceCheckRequest" +
      "\022\024\n\faccess_token\030\001 \001(\t\022\021\n\tdevice_id\030\013 \001(" +
      "\t\022\022\n\ndevice_ids\030\014 \003(\t\"Z\n\nDeviceInfo\022\021\n\t" +
      "device_id\030\001 \001(\t\022\023\n\013device_name\030\002 \001(\t\022\020\n\010" +
      "owner_id\030\003 \001(\r\022\022\n\nowner_name\030\004 \001(\t\"\213\002\n\027U" +
      "serDeviceCheckResponse\022\020\n\010owner_id\030\001 \001(\r" +
      "\022\022\n\nowner_name\030\002 \001(\t\022\016\n\006online\030\003 \001(\r\022\022\n" +
      "\nprodt_code\030\005 \003(\t\022\020\n\010nbi_code\030\006 \003(\005\022\023\n\013p" +
      "ic1_fileid\030\014 \001(\t\022\023\n\013pic2_fileid\030\r \001(\t\0220" +
      "\n\013deviceInfos\030\016 \003(\0132\033.UserDeviceCheck.De" +
      "viceInfo\022\016\n\006config\030\017 \001(\t\022\022\n\nreset_desc\030\020" +
      " \001(\t\022\024\n\014product_code\030\021 \001(\t2h\n\010RpcYCall\022\\" +
      "\n\005YCall\022\'.UserDeviceCheck.UserDeviceChec" +
      "kRequest\032(.UserDeviceCheck.UserDeviceChec" +
      "kResponse\"\000B7\n\035iotuserdevice.userdevicech" +
      "eckB\024UserDeviceCheckProtoP\001b\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Runs during the build with the parsed root; returning null means no extension
            // registry is needed to reparse options.
            descriptor = root;
            return null;
          }
        };
    // The dependency array is empty, so no other proto file is linked, and descriptor is already
    // set when this call returns.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // getMessageTypes follows declaration order in the serialized data; the indices 1 and 2 below
    // rely on that same order.
    internal_static_UserDeviceCheck_UserDeviceCheckRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched to fields by position, so this array must list fields in descriptor order;
    // each name selects the get and set accessors on the message class.
    internal_static_UserDeviceCheck_UserDeviceCheckRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheck_UserDeviceCheckRequest_descriptor,
        new java.lang.String[] { "AccessToken", "DeviceId", "DeviceIds", });
    internal_static_UserDeviceCheck_DeviceInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_UserDeviceCheck_DeviceInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheck_DeviceInfo_descriptor,
        new java.lang.String[] { "DeviceId", "DeviceName", "OwnerId", "OwnerName", });
    internal_static_UserDeviceCheck_UserDeviceCheckResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Eleven names, one per response field, in the same order as the descriptor.
    internal_static_UserDeviceCheck_UserDeviceCheckResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDeviceCheck_UserDeviceCheckResponse_descriptor,
        new java.lang.String[] { "OwnerId", "OwnerName", "Online", "ProdtCode", "NbiCode", "Pic1Fileid", "Pic2Fileid", "DeviceInfos", "Config", "ResetDesc", "ProductCode", });
  }
  /**
   * The body is empty, so both overloads leave the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
