/*
 * Holds the protobuf file descriptor and reflection tables for the request and response messages.
 * The static initializer parses the serialized descriptor into a FileDescriptor, which the
 * assigner callback stores in the descriptor field. It then looks up the two message types by
 * position and builds a field accessor table for each. These tables are package-private, so they
 * are available only after this class has been initialized.
 */
package melderel.userlanguagechange;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserLanguageChangeProto {
  private UserLanguageChangeProto() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload; without it the call would resolve to
    // this same method and recurse forever.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static final Descriptors.Descriptor
    internal_static_UserLanguageChange_UserLanguageChangeRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_UserLanguageChange_UserLanguageChangeRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_UserLanguageChange_UserLanguageChangeResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_UserLanguageChange_UserLanguageChangeResponse_fieldAccessorTable;
  static {
    // Serialized file descriptor of melderel/UserLanguageChange.proto
    String[] descriptorData = {
      "\n!melderel/UserLanguageChange.proto\022\022User" +
      "LanguageChange\"C\n\031UserLanguageChangeRequ" +
      "est\022\024\n\014access_token\030\002 \001(\t\022\020\n\010language\030\003 " +
      "\001(\t\"\034\n\032UserLanguageChangeResponse2t\n\010RpcY" +
      "Call\022h\n\005YCall\022-.UserLanguageChange.UserL" +
      "anguageChangeRequest\032..UserLanguageChang" +
      "e.UserLanguageChangeResponse\"\000B7\n\032iotuser.userlanguagechange" +
      "B\027UserLanguageChangeProtoP\001b\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          // Receives the built root descriptor and stores it; returning null means no extension
          // registry is supplied.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The empty array means this descriptor declares no dependencies on other files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Indexes 0 and 1 follow the order in which the messages appear in descriptorData; reordering
    // the messages there would swap these lookups.
    internal_static_UserLanguageChange_UserLanguageChangeRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // "AccessToken" and "Language" are the camel-case names used to find the message's accessor
    // methods by reflection, listed in field order.
    internal_static_UserLanguageChange_UserLanguageChangeRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserLanguageChange_UserLanguageChangeRequest_descriptor,
        new String[] { "AccessToken", "Language", });
    internal_static_UserLanguageChange_UserLanguageChangeResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_UserLanguageChange_UserLanguageChangeResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserLanguageChange_UserLanguageChangeResponse_descriptor,
        new String[] { });
  }
}
