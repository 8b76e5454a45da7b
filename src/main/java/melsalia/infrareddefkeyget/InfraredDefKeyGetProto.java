package melsalia.infrareddefkeyget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import jalnodor.JalnoDorProto;

public final class InfraredDefKeyGetProto {

    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor internal_static_InfraredDefKeyGet_InfraredDefKeyGetRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_InfraredDefKeyGet_InfraredDefKeyGetRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_InfraredDefKeyGet_InfraredDefKeyGetResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_InfraredDefKeyGet_InfraredDefKeyGetResponse_fieldAccessorTable;

    private InfraredDefKeyGetProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        java.lang.String[] descriptorData = {
                "\n\"mkinfrared/InfraredDefKeyGet.proto\u0012\u0011InfraredDefKeyGet\u001a\u0016iotcomm/iot_comm.proto\"Z\n\u0018InfraredDefKeyGetRequest\u0012\u0014\n\faccess_token\u0018\u0005 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\b \u0001(\t\u0012\u0015\n\rsub_device_id\u0018\t \u0001(\t\"L\n\u0019InfraredDefKeyGetResponse\u0012\u0012\n\nmatch_code\u0018\u0005 \u0001(\t\u0012\u001b\n\bbindInfo\u0018\u0006 \u0003(\u000b2\t.BindInfo2p\n\bRpcYCall\u0012d\n\u0005YCall\u0012+.InfraredDefKeyGet.InfraredDefKeyGetRequest\u001a,.InfraredDefKeyGet.InfraredDefKeyGetResponse\"\0B8\n\u001cmkinfrared.infrareddefkeygetB\u0016InfraredDefKeyGetProtoP\u0001b\u0006proto3"
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{JalnoDorProto.getDescriptor()}, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        });

        internal_static_InfraredDefKeyGet_InfraredDefKeyGetRequest_descriptor = getDescriptor().getMessageTypes().get(0);

        internal_static_InfraredDefKeyGet_InfraredDefKeyGetRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_InfraredDefKeyGet_InfraredDefKeyGetRequest_descriptor,
                new java.lang.String[]{"AccessToken", "DeviceId", "SubDeviceId",});

        internal_static_InfraredDefKeyGet_InfraredDefKeyGetResponse_descriptor = getDescriptor().getMessageTypes().get(1);

        internal_static_InfraredDefKeyGet_InfraredDefKeyGetResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_InfraredDefKeyGet_InfraredDefKeyGetResponse_descriptor,
                new java.lang.String[]{"MatchCode", "BindInfo",});

        JalnoDorProto.getDescriptor();
    }
}
