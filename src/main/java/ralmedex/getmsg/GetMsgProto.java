/*
 * Builds the protobuf file descriptor for three message types once, at class load, along with the
 * reflection tables their message classes use. The static block parses the serialized descriptor
 * data with no dependencies and captures the root through an assigner callback. It then takes the
 * message types at indices 0, 1 and 2 and pairs each with its ordered list of property names.
 * registerAllExtensions adds nothing to a registry.
 */
package ralmedex.getmsg;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class GetMsgProto
{
    /**
     * Casts to the lite overload so both entry points share one registration path.
     */
    public static void registerAllExtensions(ExtensionRegistry registry)
    {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }
    
    /**
     * The empty body leaves the passed registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * The descriptor and accessor-table fields are package-private and set only in the static
     * block, so classes in this package can read them once the class is loaded.
     */
    static final Descriptors.Descriptor internal_static_GetMsg_MsgInfo_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_GetMsg_MsgInfo_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_GetMsg_GetMsgRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_GetMsg_GetMsgRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_GetMsg_GetMsgResponse_descriptor;
    
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GetMsg_GetMsgResponse_fieldAccessorTable;

    /**
     * Not final because it is assigned inside the assigner callback rather than directly by the
     * static initializer.
     */
    private static Descriptors.FileDescriptor descriptor;

    private GetMsgProto()
    {
    }

    /**
     * Returns the root set during class initialization; the static block reads it through here
     * before filling the per-message fields.
     */
    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    static
    {

        // The serialized descriptor is split across concatenated literals, and the pieces must
        // stay byte-exact for parsing to succeed.
        String[] descriptorData = {
            "\n\024iotpush/GetMsg.proto\022\006GetMsg\"\234\002\n\007MsgIn"
            + "fo\022\021\n\tdevice_id\030\005 \001(\t\022\023\n\013device_name\030\006 \001"
            + "(\t\022\025\n\rsub_device_id\030\007 \001(\t\022\020\n\010event_id\030\010 \001"
            + "(\005\022\f\n\004chno\030\t \001(\005\022\021\n\trich_type\030\n \001(\005\022\020\n\br"
            + "ich_url\030\013 \001(\t\022\022\n\nstart_time\030\014 \001(\003\022\020\n\btime"
            + "_len\030\r \001(\003\022\021\n\tsave_site\030\016 \001(\005\022\021\n\tmsg_tit"
            + "le\030\017 \001(\t\022\020\n\bmsg_body\030\020 \001(\t\022\023\n\013create_time"
            + "\030\021 \001(\003\022\016\n\006isread\030\022 \001(\005\022\n\n\002id\030\023 \001(\005\"\265\001\n\rGe"
            + "tMsgRequest\022\024\n\faccess_token\030\001 \001(\t\022\014\n\004page"
            + "\030\005 \001(\r\022\021\n\tpage_size\030\006 \001(\r\022\021\n\tdevice_id\030\n"
            + " \001(\t\022\025\n\rsub_device_id\030\013 \001(\t\022\020\n\010event_id\030"
            + "\f \001(\005\022\014\n\004date\030\r \001(\t\022\020\n\bmsg_type\030\016 \001(\005\022\021\n"
            + "\tdata_type\030\017 \001(\005\">\n\016GetMsgResponse\022\r\n\005to"
            + "tal\030\001 \001(\r\022\035\n\004msgs\030\002 \003(\0132\017.GetMsg.MsgInfo"
            + "2D\n\010RpcYCall\0228\n\005YCall\022\025.GetMsg.GetMsgReq"
            + "uest\032\026.GetMsg.GetMsgResponse\"\000B\037\n\016iotpush"
            + ".getmsgB\013GetMsgProtoP\001b\006proto3"
        };
        
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
        {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
            {
                GetMsgProto.descriptor = root;
                // Returning null means no extension registry is supplied, so the file's options
                // are not reparsed.
                return null;
            }
        };
        
        // The empty dependency array means the descriptor is built without reference to any other
        // file descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {}, assigner);
        // Index 0 is the first message type in declaration order, so these indices must follow the
        // order in the descriptor data.
        internal_static_GetMsg_MsgInfo_descriptor = getDescriptor().getMessageTypes().get(0);
        // Names are paired with descriptor fields by position, so these 15 entries must match the
        // message's field order.
        internal_static_GetMsg_MsgInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GetMsg_MsgInfo_descriptor,
            new String[] {"DeviceId", "DeviceName", "SubDeviceId", "EventId", "Chno",
                          "RichType", "RichUrl", "StartTime", "TimeLen", "SaveSite",
                          "MsgTitle", "MsgBody", "CreateTime", "Isread", "Id"});
        internal_static_GetMsg_GetMsgRequest_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GetMsg_GetMsgRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GetMsg_GetMsgRequest_descriptor,
            new String[] {"AccessToken", "Page", "PageSize", "DeviceId", "SubDeviceId",
                          "EventId", "Date", "MsgType", "DataType"});
        // Only two properties, Total and Msgs, are listed, matching the response's two fields by
        // position.
        internal_static_GetMsg_GetMsgResponse_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GetMsg_GetMsgResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_GetMsg_GetMsgResponse_descriptor,
            new String[] {"Total", "Msgs"});
    }
    
}
