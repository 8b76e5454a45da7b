/*
 * Builds, at class load, the file descriptor for the HouseSecuStatusGet protobuf schema and the
 * lookup data for its request and response messages. The static block parses the embedded
 * serialized descriptor and stores the parsed root through the assigner callback. It then fetches
 * the two message types by position and pairs each with the accessor names of its fields. Touching
 * any static member, such as getDescriptor, runs this initialisation first.
 */
package jalriro.housesecustatusget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class HouseSecuStatusGetProto {
    private HouseSecuStatusGetProto() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // Passing a full registry just widens it and delegates to the lite overload below, which
        // adds nothing.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Descriptor of the request message, taken at index 0 of the schema's message types.
     */
    static final Descriptors.Descriptor
            internal_static_HouseSecuStatusGet_HouseSecuStatusGetRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_HouseSecuStatusGet_HouseSecuStatusGetRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_HouseSecuStatusGet_HouseSecuStatusGetResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_HouseSecuStatusGet_HouseSecuStatusGetResponse_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;
    static {
        String[] descriptorData = {
                "\n jalriro/HouseSecuStatusGet.proto\022\022H" +
                        "ouseSecuStatusGet\"E\n\031HouseSecuStatusGetR" +
                        "equest\022\024\n\014access_token\030\001 \001(\t\022\022\n\nhouse_gu" +
                        "id\030\002 \001(\t\"@\n\032HouseSecuStatusGetResponse\022\022" +
                        "\n\nhouse_guid\030\001 \001(\t\022\016\n\006status\030\002 \001(\0052t\n\010R" +
                        "pcYCall\022h\n\005YCall\022-.HouseSecuStatusGet.Ho" +
                        "useSecuStatusGetRequest\032..HouseSecuStatu" +
                        "sGet.HouseSecuStatusGetResponse\"\000B9\n\034mkd" +
                        "efense.housesecustatusgetB\027HouseSecuStat" +
                        "usGetProtoP\001b\006proto3"
        };
        // The callback receives the parsed root and keeps it in descriptor. Returning null means
        // no extension registry is needed to re-parse anything.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // The empty array means this schema depends on no other proto files. Malformed
        // descriptorData makes this call fail during class initialisation.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Indexes 0 and 1 follow the order in which messages appear in the schema, so reordering
        // them there would swap these lookups.
        internal_static_HouseSecuStatusGet_HouseSecuStatusGetRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are listed in field order; protobuf reflection derives each field's accessor
        // method names from them.
        internal_static_HouseSecuStatusGet_HouseSecuStatusGetRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_HouseSecuStatusGet_HouseSecuStatusGetRequest_descriptor,
                new String[]{"AccessToken", "HouseGuid",});
        internal_static_HouseSecuStatusGet_HouseSecuStatusGetResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_HouseSecuStatusGet_HouseSecuStatusGetResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_HouseSecuStatusGet_HouseSecuStatusGetResponse_descriptor,
                new String[]{"HouseGuid", "Status",});
    }

    /**
     * The body is empty, so no extensions are added and the registry is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
