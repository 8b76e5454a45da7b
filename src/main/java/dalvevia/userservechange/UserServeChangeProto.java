/*
 * Holds the protobuf file descriptor for the UserServeChange messages and the reflection tables
 * their generated classes rely on. The static block parses the embedded descriptor data, then
 * takes the request and response message types by index and pairs each with a field accessor
 * table. All of this runs once, when the class is first loaded.
 */
package dalvevia.userservechange;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Request includes an access token, the old did and the new did.
 * The response has no fields.
 */
public final class UserServeChangeProto {
  private UserServeChangeProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * These are package-private so the message classes in this package can read them.
   */
  static final Descriptors.Descriptor
    internal_static_UserServeChange_UserServeChangeRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserServeChange_UserServeChangeRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserServeChange_UserServeChangeResponse_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserServeChange_UserServeChangeResponse_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data split across concatenated literals, which the protobuf runtime
    // parses, so any change to it changes the message definitions seen at runtime.
    String[] descriptorData = {
      "\n\034iotoss/UserServeChange.proto\022\017UserServ" +
      "eChange\"P\n\026UserServeChangeRequest\022\024\n\faccess_to" +
      "ken\030\001 \001(\t\022\017\n\007old_did\030\002 \001(\t\022\017\n\007new_did\030\003 " +
      "\001(\t\"\031\n\027UserServeChangeResponse2h\n\010RpcYCall" +
      "\022\\\n\005YCall\022\'.UserServeChange.UserServeChan" +
      "geRequest\032(.UserServeChange.UserServeChan" +
      "geResponse\"\000B0\n\026iotoss.userservechangeB\024Us" +
      "erServeChangeProtoP\001b\006proto3"
    };
    // The runtime hands the built descriptor back through this callback, and storing it here is
    // what lets getDescriptor return non-null in the steps below. Returning null supplies no
    // extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
    }    ;
    // The empty array means this descriptor depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[]{
        }, assigner);
    // Index 0 is the first message type in the data, and the three names are the camel-case field
    // names the reflection table uses to find its accessors.
    internal_static_UserServeChange_UserServeChangeRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_UserServeChange_UserServeChangeRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserServeChange_UserServeChangeRequest_descriptor,
        new String[]{"AccessToken", "OldDid", "NewDid", });
    internal_static_UserServeChange_UserServeChangeResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The name array is empty because the response message has no fields.
    internal_static_UserServeChange_UserServeChangeResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserServeChange_UserServeChangeResponse_descriptor,
        new String[]{});
  }


  /**
   * Nothing is declared to register, and the ExtensionRegistry overload above delegates here.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
