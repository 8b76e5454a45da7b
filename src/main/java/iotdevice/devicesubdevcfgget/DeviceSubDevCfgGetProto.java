/*
 * Builds the protobuf file descriptor for a sub-device configuration request and response schema
 * once, when the class loads. It exposes per-message descriptors and reflection accessor tables.
 * The static block parses the embedded serialized descriptor and receives the built root through
 * an assigner callback. It then looks up message types by position and pairs each with the
 * property names used for reflective field access. Every descriptor field is final and
 * package-private, so only this package can read them and each is set exactly once, during class
 * initialization.
 */
package iotdevice.devicesubdevcfgget;

public final class DeviceSubDevCfgGetProto {
  /**
   * The class holds only static members, so instances are blocked.
   */
  private DeviceSubDevCfgGetProto() {
  }

  /**
   * No extensions are declared here, so registering into a lite registry does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The full registry is a subtype of the lite one, so this cast picks the lite overload;
    // without it the call would recurse into this same method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceSubDevCfgGet_SubDevConfig_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_DeviceSubDevCfgGet_SubDevConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the root set by the assigner during static initialization; it is non-null once class
    // loading has completed.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    // The serialized descriptor is kept as concatenated string literals, which the library reads
    // back as raw bytes.
    String[] descriptorData = {
      "\n\"iotdevice/DeviceSubDevCfgGet.proto\022\022D" +
      "eviceSubDevCfgGet\"[\n\031DeviceSubDevCfgGetR" +
      "equest\022\024\n\014access_token\030\001 \001(\t\022\021\n\tdevice_" +
      "id\030\002 \001(\t\022\025\n\rsub_device_id\030\003 \003(\t\"5\n\014SubDe" +
      "vConfig\022\025\n\rsub_device_id\030\001 \001(\t\022\016\n\006confi" +
      "g\030\002 \001(\t\"S\n\032DeviceSubDevCfgGetResponse\0225\n" +
      "\013sub_dev_cfg\030\001 \003(\0132 .DeviceSubDevCfgGet." +
      "SubDevConfig2t\n\010RpcYCall\022h\n\005YCall\022-.Devi" +
      "ceSubDevCfgGet.DeviceSubDevCfgGetRequest" +
      "\032..DeviceSubDevCfgGet.DeviceSubDevCfgGet" +
      "Response\"\000B9\n\034iotdevice.devicesubdevcfggetB" +
      "\027DeviceSubDevCfgGetProtoP\001b\006proto3"
    };
    // The library calls this with the built root; storing it here lets the getDescriptor calls
    // below work, and returning null means no extension registry needs filling.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means this schema is built without depending on any other file descriptor.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are indexed in declaration order, so indices 0, 1 and 2 must match the order
    // in the descriptor data or each accessor table binds to the wrong message.
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table resolves accessor methods from these camel-case property names, for example
    // AccessToken to getAccessToken.
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetRequest_descriptor,
        new String[] { "AccessToken", "DeviceId", "SubDeviceId", });
    internal_static_DeviceSubDevCfgGet_SubDevConfig_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_DeviceSubDevCfgGet_SubDevConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceSubDevCfgGet_SubDevConfig_descriptor,
        new String[] { "SubDeviceId", "Config", });
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceSubDevCfgGet_DeviceSubDevCfgGetResponse_descriptor,
        new String[] { "SubDevCfg", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
