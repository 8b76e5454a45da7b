/*
 * Holds the protobuf descriptors for the Set request and its empty response. A static block builds
 * the file descriptor from serialized data that depends on
 * ixsarel.UserDoorbellPersonalizationProto. It then records each message's Descriptor and
 * FieldAccessorTable for use by the generated message classes. The fields stay unset until that
 * block has run.
 */
package ixsarel.userdoorbellpersonalizationset;

public final class UserDoorbellPersonalizationSetProto {
  private UserDoorbellPersonalizationSetProto() {}
  /**
   * No extensions are declared, so this overload forwards to the lite one, whose body is empty.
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
   * Assigned in the static block from message index 0, the request.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetRpcRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetRpcRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetResponse_fieldAccessorTable;

  /**
   * Returns the value set by the assigner callback during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor for this file, passed unchanged to the protobuf runtime.
    String[] descriptorData = {
      "\n,ixsarel/UserDoorbellPersonalizationSet.p" +
      "roto\022\036UserDoorbellPersonalizationSet\032\'mk" +
      "acs/UserDoorbellPersonalization.proto\"\313\001\n" +
      "(UserDoorbellPersonalizationSetRpcRequest" +
      "\022\024\n\014access_token\030\001 \001(\t\022\021\n\tdevice_id\030\002 \001(" +
      "\t\022\034\n\024personalization_type\030\003 \003(\005\022 \n\013notif" +
      "y_type\030\004 \001(\0132\013.NotifyType\022\024\n\014sound_chang" +
      "e\030\005 \001(\005\022 \n\013quick_reply\030\006 \003(\0132\013.QuickRepl" +
      "y\"(\n&UserDoorbellPersonalizationSetRespon" +
      "se2\250\001\n\010RpcYCall\022\233\001\n\005YCall\022H.UserDoorbellP" +
      "ersonalizationSet.UserDoorbellPersonaliza" +
      "tionSetRpcRequest\032F.UserDoorbellPersonali" +
      "zationSet.UserDoorbellPersonalizationSetR" +
      "esponse\"\000BO\n&ixsarel.userdoorbellpersonaliz" +
      "ationsetB#UserDoorbellPersonalizationSetP" +
      "rotoP\001b\006proto3"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          // Stores the root built by the runtime before the message lookups below need it; null
          // tells the runtime there are no extensions to register.
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Every file imported by the serialized data must appear in this array, or building the
    // descriptor throws during class initialization.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ixsarel.UserDoorbellPersonalizationProto.getDescriptor(),
        }, assigner);
    // The request must stay the first message in the descriptor data for index 0 to pick it.
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetRpcRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Six camel-case names follow the request's field order; they are used to find the matching
    // accessor methods on the message class.
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetRpcRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetRpcRequest_descriptor,
        new java.lang.String[] { "AccessToken", "DeviceId", "PersonalizationType", "NotifyType", "SoundChange", "QuickReply", });
    // The response is the second message, so it is at index 1.
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The response message has no fields, so its accessor table is built from an empty name array.
    internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserDoorbellPersonalizationSet_UserDoorbellPersonalizationSetResponse_descriptor,
        new java.lang.String[] { });
    // Calls the dependency's descriptor again so its class is known to be initialized when this
    // class finishes loading.
    ixsarel.UserDoorbellPersonalizationProto.getDescriptor();
  }
}
