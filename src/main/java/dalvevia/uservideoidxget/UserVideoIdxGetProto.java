package dalvevia.uservideoidxget;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class UserVideoIdxGetProto {
	private UserVideoIdxGetProto() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	static final Descriptors.Descriptor internal_static_UserVideoIdxGet_VideoIdx_descriptor;
	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UserVideoIdxGet_VideoIdx_fieldAccessorTable;
	static final Descriptors.Descriptor internal_static_UserVideoIdxGet_UserVideoIdxGetRequest_descriptor;
	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UserVideoIdxGet_UserVideoIdxGetRequest_fieldAccessorTable;
	static final Descriptors.Descriptor internal_static_UserVideoIdxGet_UserVideoIdxGetResponse_descriptor;
	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_UserVideoIdxGet_UserVideoIdxGetResponse_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;

	static {
		String[] descriptorData = {"\n\u001ciotoss/UserVideoIdxGet.proto\u0012\u000f"
				+ "UserVideoIdxGet\"N\n\bVideoIdx\u0012\u0012\n\ns"
				+ "tart_time\u0018\u0001 \u0001(\u0004\u0012\u0010\n\bdura"
				+ "tion\u0018\u0002 \u0001(\u0004\u0012\r\n\u0005thumb\u0018\u0003 \u0001("
				+ "\t\u0012\r\n\u0005vflag\u0018\u0004 \u0001(\r\"\u00b1\u0001\n\u0016UserVideoId"
				+ "xGetRequest\u0012\u0014\n\faccess_token\u0018\u0001 \u0001"
				+ "(\t\u0012\u0010\n\brec_type\u0018\n \u0001(\r\u0012\u0011\n\td"
				+ "evice_id\u0018\u000b \u0001(\t\u0012\r\n\u0005ch_no\u0018\f \u0001("
				+ "\r\u0012\u000b\n\u0003day\u0018\r \u0001(\t\u0012\u0011\n\tlast_time\u0018\u000e"
				+ " \u0001(\u0004\u0012\u0010\n\bget_type\u0018\u000f \u0001(\r\u0012\u000f\n\u0007"
				+ "get_num\u0018\u0010 \u0001(\r\u0012\n\n\u0002tz\u0018\u0011 \u0001(\u0005\"R"
				+ "\n\u0017UserVideoIdxGetResponse\u0012\r\n\u0005total\u0018"
				+ "\u0001 \u0001(\r\u0012(\n\u0005vidxs\u0018\u0002 \u0003(\u000b2\u0019.U"
				+ "serVideoIdxGet.VideoIdx2h\n\bRpcYCall\u0012\\"
				+ "\n\u0005YCall\u0012'.UserVideoIdxGet.UserVideoI"
				+ "dxGetRequest\u001a(.UserVideoIdxGet.UserVid"
				+ "eoIdxGetResponse\"\0B0\n\u0016iotoss.uservideoi"
				+ "dxgetB\u0014UserVideoIdxGetProtoP\u0001b\u0006proto"
				+ "3"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
		internal_static_UserVideoIdxGet_VideoIdx_descriptor = getDescriptor()
				.getMessageTypes()
				.get(0);
		internal_static_UserVideoIdxGet_VideoIdx_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_UserVideoIdxGet_VideoIdx_descriptor,
				new String[] {"StartTime", "Duration", "Thumb", "Vflag",});
		internal_static_UserVideoIdxGet_UserVideoIdxGetRequest_descriptor = getDescriptor()
				.getMessageTypes()
				.get(1);
		internal_static_UserVideoIdxGet_UserVideoIdxGetRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_UserVideoIdxGet_UserVideoIdxGetRequest_descriptor,
				new String[] {"AccessToken", "RecType", "DeviceId", "ChNo", "Day", "LastTime",
						"GetType", "GetNum", "Tz",});
		internal_static_UserVideoIdxGet_UserVideoIdxGetResponse_descriptor = getDescriptor()
				.getMessageTypes()
				.get(2);
		internal_static_UserVideoIdxGet_UserVideoIdxGetResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_UserVideoIdxGet_UserVideoIdxGetResponse_descriptor,
				new String[] {"Total", "Vidxs",});
	}
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
}
