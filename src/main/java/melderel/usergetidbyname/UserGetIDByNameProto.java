/*
 * Builds and holds the protobuf file descriptor for the request and response messages, once, in
 * the static initializer. The serialized descriptor data is parsed by
 * FileDescriptor.internalBuildGeneratedFileFrom with no dependencies. An assigner callback stores
 * the result in descriptor before the rest of the initializer reads it through getDescriptor. The
 * two message descriptors are then taken by index and paired with FieldAccessorTable field names
 * for reflective access. No extensions are registered.
 */
package melderel.usergetidbyname;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class UserGetIDByNameProto {
  private UserGetIDByNameProto() {}
  /**
   * Casts to the lite registry and delegates to the empty overload, so this registers nothing
   * either.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  static final Descriptor
    internal_static_UserGetIDByName_UserGetIDByNameRequest_descriptor;
  static final 
    FieldAccessorTable internal_static_UserGetIDByName_UserGetIDByNameRequest_fieldAccessorTable;
  static final Descriptor
    internal_static_UserGetIDByName_UserGetIDByNameResponse_descriptor;
  static final 
    FieldAccessorTable internal_static_UserGetIDByName_UserGetIDByNameResponse_fieldAccessorTable;

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
  /**
   * Set only by the assigner during static initialization, and never reassigned afterwards.
   */
  private static  FileDescriptor descriptor;
  static {
    // Serialized descriptor data, joined into one string before it is parsed.
    String[] descriptorData = {
      "\n\035iotuser/UserGetIDByName.proto\022\017UserGet" +
      "IDByName\"A\n\026UserGetIDByNameRequest\022\024\n\014ac" +
      "cess_token\030\001 \001(\t\022\021\n\tuser_name\030\006 \001(\t\"*\n\027" +
      "UserGetIDByNameResponse\022\017\n\007user_id\030\001 \001(\r" +
      "2h\n\010RpcYCall\022\\\n\005YCall\022\'.UserGetIDByName." +
      "UserGetIDByNameRequest\032(.UserGetIDByName." +
      "UserGetIDByNameResponse\"\000B1\n\027iotuser.user" +
      "getidbynameB\024UserGetIDByNameProtoP\001b\006pro" +
      "to3"
    };
    InternalDescriptorAssigner assigner =
        new InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              FileDescriptor root) {
            // Runs inside internalBuildGeneratedFileFrom, so descriptor is already set when
            // getDescriptor() is called below; returning null means no extension registry is
            // supplied.
            descriptor = root;
            return null;
          }
        };
    FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new FileDescriptor[] {
        }, assigner);
    // Index 0 depends on the request being the first message type declared in the descriptor data.
    internal_static_UserGetIDByName_UserGetIDByNameRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These camel-case names are resolved reflectively into getter and setter names, such as
    // getAccessToken, so they must match the message class's accessors.
    internal_static_UserGetIDByName_UserGetIDByNameRequest_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_UserGetIDByName_UserGetIDByNameRequest_descriptor,
        new String[] { "AccessToken", "UserName", });
    // Index 1 is the response, the second declared message type.
    internal_static_UserGetIDByName_UserGetIDByNameResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_UserGetIDByName_UserGetIDByNameResponse_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_UserGetIDByName_UserGetIDByNameResponse_descriptor,
        new String[] { "UserId", });
  }

  /**
   * Empty body: no extensions are added to either kind of registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
