/*
 * Holds the protobuf descriptors for the Get request and response messages of this package. The
 * static initializer builds the file descriptor from serialized data, linked to the descriptor
 * from ixsarel.UserDoorbellPersonalizationProto. It then stores each message's Descriptor and
 * FieldAccessorTable, which the generated message classes use for reflective field access. All of
 * these static fields are set only once class initialization finishes.
 */
package ixsarel.userdoorbellpersonalizationget;

public final class UserDoorbellPersonalizationGetProto {
  private UserDoorbellPersonalizationGetProto() {}
  /**
   * The file declares no extensions, so the full-registry overload only forwards to the lite
   * overload, which adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Filled in by the static block from message index 0, the request type.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcResponse_fieldAccessorTable;

  /**
   * Returns the descriptor that the assigner stored during static initialization; by the time
   * another class can call this, initialization has finished and the value is set.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string pieces joined at compile time; it is
    // handed to the protobuf runtime as is.
    String[] descriptorData = {
      "\n,ixsarel/UserDoorbellPersonalizationGet.p" +
      "roto\022\036UserDoorbellPersonalizationGet\032'mk" +
      "acs/UserDoorbellPersonalization.proto\"q\n(" +
      "UserDoorbellPersonalizationGetRpcRequest\022" +
      "\024\n\014access_token\030\001 \001(\t\022\021\n\tdevice_id\030\002 \001(\t" +
      "\022\034\n\024personalization_type\030\003 \003(\005\"\243\001\n)User" +
      "DoorbellPersonalizationGetRpcResponse\022\034\n" +
      "\024personalization_type\030\001 \003(\005\022 \n\013notify_ty" +
      "pe\030\002 \001(\0132\013.NotifyType\022\024\n\014sound_change\030\003 " +
      "\001(\005\022 \n\013quick_reply\030\004 \003(\0132\013.QuickReply2\253\001" +
      "\n\010RpcYCall\022\236\001\n\005YCall\022H.UserDoorbellPerso" +
      "nalizationGet.UserDoorbellPersonalization" +
      "GetRpcRequest\032I.UserDoorbellPersonalizati" +
      "onGet.UserDoorbellPersonalizationGetRpcRe" +
      "sponse\"\000BO\n&ixsarel.userdoorbellpersonaliza" +
      "tiongetB#UserDoorbellPersonalizationGetPr" +
      "otoP\001b\006proto3"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          // The protobuf runtime calls this with the built root, which is saved into descriptor
          // before the lookups below run; returning null means no extension registry needs to be
          // applied.
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The dependency array must contain the descriptor of every file the serialized data imports,
    // or the build fails with an exception during class initialization.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ixsarel.UserDoorbellPersonalizationProto.getDescriptor(),
        }, assigner);
    // Index 0 relies on the request being the first message declared in the descriptor data.
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The camel-case names must follow the message's field order; the accessor table finds the
    // message's get and set methods from them.
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcRequest_descriptor,
        new java.lang.String[] { "AccessToken", "DeviceId", "PersonalizationType", });
    // Index 1 is the response, the second message declared.
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDoorbellPersonalizationGet_UserDoorbellPersonalizationGetRpcResponse_descriptor,
        new java.lang.String[] { "PersonalizationType", "NotifyType", "SoundChange", "QuickReply", });
    // Touches the dependency's descriptor again so that class is certain to be initialized when
    // this one finishes.
    ixsarel.UserDoorbellPersonalizationProto.getDescriptor();
  }
}
