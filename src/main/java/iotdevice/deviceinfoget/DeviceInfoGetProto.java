/*
 * Holds the protobuf file descriptor for the DeviceInfoGet messages, together with a descriptor
 * and a field accessor table for each message, which code in this package can read. A static
 * initializer builds all of this once, at class load. It parses the embedded serialized descriptor
 * and stores the root through an assigner callback. It then looks up message types 0 to 2 by index
 * and pairs each with a list of field names.
 */
package iotdevice.deviceinfoget;

public  final class DeviceInfoGetProto {
  private DeviceInfoGetProto() {}
  /**
   * No extensions are declared, so the lite registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload, so both entry points share one body and this method does
    // not call itself.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceInfoGet_DeviceInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceInfoGet_DeviceInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceInfoGet_DeviceInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceInfoGet_DeviceInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceInfoGet_DeviceInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceInfoGet_DeviceInfoResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The field is not final because it is set inside the assigner callback rather than directly,
   * and it is read only through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is stored as string literals that the builder joins back together,
    // and it must not be edited by hand because its bytes encode the message and field layout.
    String[] descriptorData = {
      "\n\035iotdevice/DeviceInfoGet.proto\022\rDeviceI" +
      "nfoGet\"\270\002\n\nDeviceInfo\022\021\n\tdevice_id\030\001 \001(\t" +
      "\022\025\n\rsub_device_id\030\002 \001(\t\022\016\n\006sw_ver\030\003 \001(\t\022" +
      "\016\n\006hw_ver\030\004 \001(\t\022\022\n\nprodt_code\030\005 \003(\t\022\020\n\bn" +
      "bi_code\030\006 \003(\005\022\024\n\014product_code\030\007 \001(\t\022\024\n\f" +
      "product_name\030\010 \001(\t\022\024\n\014company_code\030\t \001(\t" +
      "\022\014\n\004conf\030\n \001(\t\022\023\n\013pic1_fileid\030\014 \001(\t\022\023\n\013p" +
      "ic2_fileid\030\r \001(\t\022\023\n\013pic3_fileid\030\016 \001(\t\022\024\n" +
      "\014company_name\030\017 \001(\t\022\025\n\rproduct_model\030\020 \001" +
      "(\t\"<\n\021DeviceInfoRequest\022\024\n\faccess_token\030\001" +
      " \001(\t\022\021\n\tdevice_id\030\013 \003(\t\"=\n\022DeviceInfoRes" +
      "ponse\022\'\n\004vers\030\013 \003(\0132\031.DeviceInfoGet.Devi",
      "ceInfo2Z\n\010RpcYCall\022N\n\005YCall\022 .DeviceInfo" +
      "Get.DeviceInfoRequest\032!.DeviceInfoGet.De" +
      "viceInfoResponse\"\000B/\n\027iotdevice.device" +
      "infogetB\022DeviceInfoGetProtoP\001b\006proto3"
    };
    // internalBuildGeneratedFileFrom passes the built FileDescriptor to this callback, and
    // returning null means no extension registry needs to be filled.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors (
              com.google.protobuf.Descriptors.FileDescriptor rootDescriptor) {
            descriptor = rootDescriptor;
            return null;
          }
        };
    // The dependency array is empty, so the descriptor is built without reference to other proto
    // files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are looked up by their position in the descriptor, so indices 0, 1 and 2 must
    // follow the order of declaration; reordering the messages would shift them.
    internal_static_DeviceInfoGet_DeviceInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These CamelCase names are matched to accessor methods on the message class, in field
    // declaration order, with fifteen names for fifteen fields.
    internal_static_DeviceInfoGet_DeviceInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceInfoGet_DeviceInfo_descriptor,
        new String[] { "DeviceId", "SubDeviceId", "SwVer", "HwVer", "ProdtCode", "NbiCode", "ProductCode", "ProductName", "CompanyCode", "Conf", "Pic1Fileid", "Pic2Fileid", "Pic3Fileid", "CompanyName", "ProductModel", });
    internal_static_DeviceInfoGet_DeviceInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The request table lists two fields, AccessToken and DeviceId.
    internal_static_DeviceInfoGet_DeviceInfoRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceInfoGet_DeviceInfoRequest_descriptor,
        new String[] { "AccessToken", "DeviceId", });
    internal_static_DeviceInfoGet_DeviceInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The response table lists a single field, Vers.
    internal_static_DeviceInfoGet_DeviceInfoResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceInfoGet_DeviceInfoResponse_descriptor,
        new String[] { "Vers", });
  }
}
