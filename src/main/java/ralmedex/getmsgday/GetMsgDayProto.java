/*
 * Holds the protobuf file descriptor for the GetMsgDay messages and the per-message accessor
 * tables that generated message classes use for reflection. The static initializer parses the
 * embedded serialized descriptor, stores the result through the assigner callback, then looks up
 * the request and response types by position and builds their accessor tables. All of this is
 * ready before any message class reads these fields. No extensions are declared, so both
 * registration methods add nothing.
 */
package ralmedex.getmsgday;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class GetMsgDayProto {
    private GetMsgDayProto() {
    }

    /**
     * Forwards to the lite overload, which is empty.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned from inside the assigner callback, not directly in the
     * initializer.
     */
    private static
    Descriptors.FileDescriptor
            descriptor;

    static final Descriptors.Descriptor
            internal_static_GetMsgDay_GetMsgDayRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_GetMsgDay_GetMsgDayRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_GetMsgDay_GetMsgDayResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_GetMsgDay_GetMsgDayResponse_fieldAccessorTable;

    static {
        // Serialized descriptor split across concatenated literals; it is built with an empty
        // dependency array, so it cannot refer to types from other proto files.
        String[] descriptorData = {
                "\n\027iotpush/GetMsgDay.proto\022\tGetMsgDay\"v\n\020G" +
                        "etMsgDayRequest\022\024\n\014access_token\030\001 \001(\t\022\021\n" +
                        "\tdevice_id\030\n" +
                        " \001(\t\022\025\n\rsub_device_id\030\013 \001(\t\022" +
                        "\020\n\010msg_type\030\016 \001(\005\022\020\n\010event_id\030\017 \001(\r\"!\n\021G" +
                        "etMsgDayResponse\022\f\n\004days\030\002 \003(\t2P\n\010RpcYCa" +
                        "ll\022D\n\005YCall\022\033.GetMsgDay.GetMsgDayRequest" +
                        "\032\034.GetMsgDay.GetMsgDayResponse\"\000B%\n\021iotpu" +
                        "sh.getmsgdayB\016GetMsgDayProtoP\001b\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                descriptor = root;
                // Returning null tells the runtime there are no extensions to register for this
                // file.
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        // Indexes 0 and 1 follow the order of message types in the descriptor; reordering them
        // there would swap these lookups.
        internal_static_GetMsgDay_GetMsgDayRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The five camel-cased names let the accessor table find the matching getters on the
        // generated request class, so they must match its methods.
        internal_static_GetMsgDay_GetMsgDayRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_GetMsgDay_GetMsgDayRequest_descriptor,
                new String[]{"AccessToken", "DeviceId", "SubDeviceId", "MsgType", "EventId",});
        internal_static_GetMsgDay_GetMsgDayResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The response table lists one accessor name, Days.
        internal_static_GetMsgDay_GetMsgDayResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_GetMsgDay_GetMsgDayResponse_descriptor,
                new String[]{"Days",});
    }

    public
    static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
