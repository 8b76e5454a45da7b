package dordevan.mqttdeviceruniotcmd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import jalnodor.JalnoDorProto;

public final class MQTTDeviceRunIOTCmdProto {

	private MQTTDeviceRunIOTCmdProto() {}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
	
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	

	static final com.google.protobuf.Descriptors.Descriptor
	    internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdRequest_descriptor;
	final static Descriptors.Descriptor internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdResponse_descriptor;

	static {
		
		String[] descriptorData = {
				"\n\"dordevan/MQTTDeviceRunIOTCmd.proto\u0012\u0013MQTTDeviceRunIOT"
				+ "Cmd\u001a\u0016iotcomm/iot_comm.proto\"H\n\u001aMQTTDeviceRunIOTCmdR"
				+ "equest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u0012\u0014\n\u0003c"
				+ "md\u0018\u000b \u0001(\u000b2\u0007.IOTCMD\"\u001d\n\u001bMQTTDeviceRunIOT"
				+ "CmdResponse2x\n\bRpcYCall\u0012l\n\u0005YCall\u0012/.MQTTDeviceRunIOTC"
				+ "md.MQTTDeviceRunIOTCmdRequest\u001a0.MQTTDeviceRunIOTCmd.MQTTDevic"
				+ "eRunIOTCmdResponse\"\0B<\n\u001eiotmonitor.mqttdeviceruniotcmdB\u0018"
				+ "MQTTDeviceRunIOTCmdProtoP\u0001b\u0006proto3"
			};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData,
				new Descriptors.FileDescriptor[] { JalnoDorProto.getDescriptor() }, assigner);
		internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdRequest_descriptor = getDescriptor().getMessageTypes().get((int) (0));
		internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdRequest_descriptor,
				new String[] { "AccessToken", "Cmd", });
		internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdResponse_descriptor = getDescriptor().getMessageTypes().get(
				(int) (1));
		internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdResponse_descriptor,
				new String[] {});
		JalnoDorProto.getDescriptor();
		
	}

	private static Descriptors.FileDescriptor descriptor;

	
	// @@protoc_insertion_point(outer_class_scope)
	final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdRequest_fieldAccessorTable;
	final static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_MQTTDeviceRunIOTCmd_MQTTDeviceRunIOTCmdResponse_fieldAccessorTable;

}
