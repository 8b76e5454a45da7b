/*
 * Holds protobuf descriptors for a device command query. A static initializer parses a serialized
 * file descriptor that depends on JalnoDorProto's descriptor, then caches the request and response
 * message descriptors with their reflection accessor tables. Message classes in this package read
 * these package-private fields, so the static block must finish before any of them is used.
 */
package iotdevice.devicecmdget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import jalnodor.JalnoDorProto;

public  final class DeviceCmdGetProto {
  private DeviceCmdGetProto() {}

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Widens to the lite overload, so both entry points share one body.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Empty body, so either overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  static final Descriptors.Descriptor
    internal_static_DeviceCmdGet_DeviceCmdGetRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceCmdGet_DeviceCmdGetRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_DeviceCmdGet_DeviceCmdGetResponse_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceCmdGet_DeviceCmdGetResponse_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only by the assigner callback below, while the static block runs.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\034iotdevice/DeviceCmdGet.proto\022\014DeviceCm" +
      "dGet\032\026iotcomm/iot_comm.proto\"v\n\023DeviceCm" +
      "dGetRequest\022\024\n\faccess_token\030\001 \001(\t\022\014\n\004pag" +
      "e\030\013 \001(\r\022\021\n\tpage_size\030\014 \001(\r\022\021\n\tdevice_id" +
      "\030\025 \001(\t\022\025\n\rsub_device_id\030\026 \001(\t\"?\n\024DeviceC" +
      "mdGetResponse\022\r\n\005total\030\001 \001(\r\022\030\n\004cmds\030\013 \003" +
      "(\0132\n.CmdRecord2\\\n\010RpcYCall\022P\n\005YCall\022!.De" +
      "viceCmdGet.DeviceCmdGetRequest\032\".DeviceC" +
      "mdGet.DeviceCmdGetResponse\"\000B-\n\026iotdevic" +
      "e.devicecmdgetB\021DeviceCmdGetProtoP\001b\006pro" +
      "to3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Captures the built root. Returning null tells the builder that no extension registry
            // is needed to reparse options.
            descriptor = root;
            return null;
          }
        };
    // The dependency array lets message types from JalnoDorProto that are referenced in the data
    // resolve during the build.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          JalnoDorProto.getDescriptor(),
        }, assigner);
    // Index 0 here and index 1 below follow the order the messages appear in the serialized data.
    // Reordering them there would swap the descriptors.
    internal_static_DeviceCmdGet_DeviceCmdGetRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched by position to the message's fields, and each is used to find its accessor
    // methods for reflection.
    internal_static_DeviceCmdGet_DeviceCmdGetRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceCmdGet_DeviceCmdGetRequest_descriptor,
        new String[] { "AccessToken", "Page", "PageSize", "DeviceId", "SubDeviceId", });
    internal_static_DeviceCmdGet_DeviceCmdGetResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_DeviceCmdGet_DeviceCmdGetResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceCmdGet_DeviceCmdGetResponse_descriptor,
        new String[] { "Total", "Cmds", });
    // The result is discarded; the call only ensures JalnoDorProto's class initialization has run.
    JalnoDorProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
