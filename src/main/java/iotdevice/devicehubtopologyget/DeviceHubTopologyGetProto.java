/*
 * Holds the protobuf file descriptor for the DeviceHubTopologyGet schema, along with the
 * per-message descriptors and reflection accessor tables that other classes in this package can
 * read. The static initializer parses the embedded serialized descriptor once, when the class
 * loads. It stores the result through an assigner callback, then looks up five message types by
 * index and pairs each with the property names used for reflective field access. Callers reach the
 * parsed file through getDescriptor, and the extension registration methods leave the registry
 * unchanged.
 */
package iotdevice.devicehubtopologyget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class DeviceHubTopologyGetProto {
    /**
     * Descriptor and accessor-table pairs, one for each message type; they are package-private and
     * are assigned only in the static block below.
     */
    static final Descriptors.Descriptor
            internal_static_DeviceHubTopologyGet_NodeNeighborEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHubTopologyGet_NodeNeighborEntry_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_DeviceHubTopologyGet_NodeNeighborTable_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHubTopologyGet_NodeNeighborTable_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_DeviceHubTopologyGet_NetworkTopology_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHubTopologyGet_NetworkTopology_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetResponse_fieldAccessorTable;

    static {
        // Serialized descriptor bytes, split into concatenated literals only to keep each source
        // line short.
        String[] descriptorData = {
                "\n$iotdevice/DeviceHubTopologyGet.proto\u0012\u0014De" +
                        "viceHubTopologyGet\"\u00a0\001\n\021NodeNeighborEntry" +
                        "\022\023\n\013mac_address\030\001 \001(\004\022\027\n\017network_address" +
                        "\030\002 \001(\r\022\021\n\tnode_type\030\003 \001(\r\022\027\n\017rx_on_when" +
                        "_idle\030\004 \001(\r\022\024\n\014link_quality\030\005 \001(\r\022\014\n\004Rss" +
                        "i\030\006 \001(\005\022\r\n\005Dummy\030\007 \001(\014\"\205\001\n\021NodeNeighbor" +
                        "Table\022\023\n\013mac_address\030\001 \001(\004\022\027\n\017network_a" +
                        "ddress\030\002 \001(\r\022B\n\021neighborEntryList\030\003 \003(\0132" +
                        "\'.DeviceHubTopologyGet.NodeNeighborEntry" +
                        "\"d\n\017NetworkTopology\022\020\n\010utc_time\030\001 \001(\004\022?\n" +
                        "\016neighbor_table\030\002 \003(\0132\'.DeviceHubTopolog" +
                        "yGet.NodeNeighborTable\"F\n\033DeviceHubTopol" +
                        "ogyGetRequest\022\024\n\014access_token\030\001 \001(\t\022\021\n\tde" +
                        "vice_id\030\002 \001(\t\"S\n\034DeviceHubTopologyGetResp" +
                        "onse\0223\n\004topo\030\001 \001(\0132%.DeviceHubTopologyGet" +
                        ".NetworkTopology2|\n\010RpcYCall\022p\n\005YCall\0221.D" +
                        "eviceHubTopologyGet.DeviceHubTopologyGet" +
                        "Request\0322.DeviceHubTopologyGet.DeviceHubT" +
                        "opologyGetResponse\"\0B=\n\036iotdevice.devicehu" +
                        "btopologygetB\031DeviceHubTopologyGetProtoP\001" +
                        "b\006proto3"
        };
        // The parsed FileDescriptor is handed back through this hook, and it must be stored in
        // descriptor before the getDescriptor calls below, or those calls would see null;
        // returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @java.lang.Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Parses descriptorData and calls the assigner with the result; the empty array declares
        // that this file depends on no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                }, assigner);
        // getMessageTypes lists messages in schema declaration order, so indexes 0 to 4 must
        // follow that order; reordering the schema without updating them would bind the wrong
        // descriptors.
        internal_static_DeviceHubTopologyGet_NodeNeighborEntry_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are given in field order as CamelCase stems that the reflection layer combines
        // with prefixes to find accessors; for example, MacAddress resolves to getMacAddress.
        internal_static_DeviceHubTopologyGet_NodeNeighborEntry_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHubTopologyGet_NodeNeighborEntry_descriptor,
                new String[]{"MacAddress", "NetworkAddress", "NodeType", "RxOnWhenIdle", "LinkQuality", "Rssi", "Dummy",});
        internal_static_DeviceHubTopologyGet_NodeNeighborTable_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_DeviceHubTopologyGet_NodeNeighborTable_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHubTopologyGet_NodeNeighborTable_descriptor,
                new String[]{"MacAddress", "NetworkAddress", "NeighborEntryList",});
        internal_static_DeviceHubTopologyGet_NetworkTopology_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_DeviceHubTopologyGet_NetworkTopology_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHubTopologyGet_NetworkTopology_descriptor,
                new String[]{"UtcTime", "NeighborTable",});
        internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetRequest_descriptor,
                new String[]{"AccessToken", "DeviceId",});
        internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetResponse_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Only one name, Topo, is given here, so this response's accessor table covers a single
        // field.
        internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeviceHubTopologyGet_DeviceHubTopologyGetResponse_descriptor,
                new String[]{"Topo",});
    }

    /**
     * Must stay without an initializer: static initializers run in textual order, so an explicit
     * null here would run after the static block and wipe out the value the assigner stored.
     */
    private static Descriptors.FileDescriptor descriptor;

    private DeviceHubTopologyGetProto() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the lite overload, which adds nothing to the registry.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the FileDescriptor that the assigner stored during class initialization.
        return descriptor;
    }

}
