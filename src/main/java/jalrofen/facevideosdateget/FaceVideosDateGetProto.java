/*
 * Builds one protobuf file descriptor when the class loads, and exposes it with a descriptor and
 * field accessor table for each of three message types: a request, a video entry and a response.
 * The static block parses the embedded descriptor bytes, and an assigner callback stores the
 * result. Each message descriptor is then fetched by position and paired with its field accessor
 * names.
 */
package jalrofen.facevideosdateget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public  final class FaceVideosDateGetProto {
  /**
   * Private constructor, because the class holds only static state and is never instantiated.
   */
  private FaceVideosDateGetProto() {}
  /**
   * Casts to the lite registry and delegates, so both overloads behave the same; the lite overload
   * adds nothing to the registry.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }
  /**
   * Each message type has a descriptor and accessor-table pair, filled in the static block and
   * package-private so classes in this package can reach them.
   */
  static final Descriptors.Descriptor
          internal_static_FaceVideosDateGet_FaceVideosDateGetRequest_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_FaceVideosDateGet_FaceVideosDateGetRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
          internal_static_FaceVideosDateGet_Videos_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_FaceVideosDateGet_Videos_fieldAccessorTable;
  static final Descriptors.Descriptor
          internal_static_FaceVideosDateGet_FaceVideosDateGetResponse_descriptor;
  static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_FaceVideosDateGet_FaceVideosDateGetResponse_fieldAccessorTable;

  /**
   * Returns the descriptor stored by the assigner during class initialization.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
          descriptor;
  static {
    // The concatenated pieces form one serialized descriptor that the protobuf runtime parses; the
    // message-type positions read below depend on its order.
    java.lang.String[] descriptorData = {
            "\n\036mkface/FaceVideosDateGet.proto\022\021FaceVi" +
                    "deosDateGet\"T\n\030FaceVideosDateGetRequest\022" +
                    "\024\n\faccess_token\030\005 \001(\t\022\021\n\tdevice_id\030\006 \001(" +
                    "\t\022\017\n\007user_id\030\007 \001(\t\"B\n\006Videos\022\022\n\nface_da" +
                    "tes\030\t \001(\t\022\020\n\010duration\030\n \001(\005\022\022\n\nvideo_si" +
                    "ze\030\013 \001(\003\"F\n\031FaceVideosDateGetResponse\022)\n" +
                    "\006videos\030\010 \003(\0132\031.FaceVideosDateGet.Videos" +
                    "2p\n\010RpcYCall\022d\n\005YCall\022+.FaceVideosDateGe" +
                    "t.FaceVideosDateGetRequest\032,.FaceVideosD" +
                    "ateGet.FaceVideosDateGetResponse\"\000B4\n\030mkf" +
                    "ace.facevideosdategetB\026FaceVideosDateGet" +
                    "ProtoP\001b\006proto3"
    };
    // The root must be stored before the getDescriptor() calls below, or they would see null;
    // returning null requests no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
              public ExtensionRegistry assignDescriptors(
                      Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
              }
            };
    // The empty dependency array means this descriptor imports no other files.
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                    }, assigner);
    // Position 0 is the request; its accessor names must follow the order of its fields.
    internal_static_FaceVideosDateGet_FaceVideosDateGetRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
    internal_static_FaceVideosDateGet_FaceVideosDateGetRequest_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_FaceVideosDateGet_FaceVideosDateGetRequest_descriptor,
            new java.lang.String[] { "AccessToken", "DeviceId", "UserId", });
    // Position 1 is the video entry, with three accessor names in field order.
    internal_static_FaceVideosDateGet_Videos_descriptor =
            getDescriptor().getMessageTypes().get(1);
    internal_static_FaceVideosDateGet_Videos_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_FaceVideosDateGet_Videos_descriptor,
            new java.lang.String[] { "FaceDates", "Duration", "VideoSize", });
    // Position 2 is the response, which has the single Videos field.
    internal_static_FaceVideosDateGet_FaceVideosDateGetResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
    internal_static_FaceVideosDateGet_FaceVideosDateGetResponse_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_FaceVideosDateGet_FaceVideosDateGetResponse_descriptor,
            new java.lang.String[] { "Videos", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
