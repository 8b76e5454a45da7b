/*
 * Builds a protobuf file descriptor once, at class load, from an embedded serialized descriptor.
 * It then takes the request and response message descriptors from it and pairs each with a field
 * accessor table used for reflective field access. The static block must finish before any static
 * field or getDescriptor is used. The class holds only static state and cannot be instantiated.
 */
package garrovex.houseareadel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class HouseAreaDelProto {
    static final Descriptors.Descriptor internal_static_HouseAreaDel_HouseAreaDelRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_HouseAreaDel_HouseAreaDelRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_HouseAreaDel_HouseAreaDelResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_HouseAreaDel_HouseAreaDelResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // The serialized descriptor is split across string pieces, which the library joins before
        // parsing.
        String[] descriptorData = {
                "\n\033iothouse/HouseAreaDel.proto\022\014HouseAreaDel\"R\n\023HouseAreaDelReq" +
                        "uest\022\024\n\faccess_token\030\001 \001(\t\022\022\n\nhouse_guid\030\013 \001(\t\022\021\n\tarea_guid" +
                        "\030\f \001(\t\"\026\n\024HouseAreaDelResponse2\\\n\010RpcYCall\022P\n\005YCall\022!.HouseAr" +
                        "eaDel.HouseAreaDelRequest\032\".HouseAreaDel" +
                        ".HouseAreaDelResponse\"\000B,\n\025iothouse.house" +
                        "areadelB\021HouseAreaDelProtoP\001b\006proto3"
        };
        // The library calls this callback with the built root descriptor. Storing it here is what
        // lets the getDescriptor lookups below return a non-null value. Returning null supplies no
        // extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The dependency array is empty, so the descriptor is built without referencing any other
        // proto file.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Message types are indexed in declaration order: index 0 is used as the request and index
        // 1 as the response.
        internal_static_HouseAreaDel_HouseAreaDelRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // These camel-case names pair in order with the request's fields, so they must stay
        // aligned with the descriptor's field order.
        internal_static_HouseAreaDel_HouseAreaDelRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_HouseAreaDel_HouseAreaDelRequest_descriptor,
                        new String[]{"AccessToken", "HouseGuid", "AreaGuid",});
        internal_static_HouseAreaDel_HouseAreaDelResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The response's accessor table lists no field names.
        internal_static_HouseAreaDel_HouseAreaDelResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_HouseAreaDel_HouseAreaDelResponse_descriptor,
                        new String[]{});
    }

    /**
     * The private constructor keeps this a static-only holder.
     */
    private HouseAreaDelProto() {
    }

    /**
     * Delegates to the lite overload, whose body is empty, so nothing is registered.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the descriptor that the assigner stored during static initialisation.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
