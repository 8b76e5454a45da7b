/*
 * Holds the protobuf file descriptor for the HouseDeviceListAdv messages and, for each of its
 * three message types, the descriptor and reflection accessor table used by the message classes.
 * The static initializer builds the FileDescriptor from an embedded serialized form and stores it
 * through an assigner callback. It then fetches each message descriptor by index and pairs it with
 * its accessor names. Every field is set once while the class loads, and other classes read them
 * from then on.
 */
package garrovex.housedevicelistadv;

public final class HouseDeviceListAdvProto 
{
	
	/**
	 * Only static members are used, so instances are never needed.
	 */
	private HouseDeviceListAdvProto(){};
	
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) 
	{
		// The cast selects the Lite overload below, which registers nothing because no extensions
		// are declared.
		registerAllExtensions((com.google.protobuf.ExtensionRegistryLite)registry);
	}
		
	/**
	 * These descriptor and accessor-table pairs are package-private so that the message classes in
	 * this package can read them for reflection.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
	internal_static_HouseDeviceListAdv_HouseDeviceListAdvRequest_descriptor;
	static final 
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
	internal_static_HouseDeviceListAdv_HouseDeviceListAdvRequest_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
	internal_static_HouseDeviceListAdv_HouseDeviceInfoAdv_descriptor;
	static final 
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
	internal_static_HouseDeviceListAdv_HouseDeviceInfoAdv_fieldAccessorTable;	
	static final com.google.protobuf.Descriptors.Descriptor
	internal_static_HouseDeviceListAdv_HouseDeviceListAdvResponse_descriptor;
	static final 
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
	internal_static_HouseDeviceListAdv_HouseDeviceListAdvResponse_fieldAccessorTable;
	
	/**
	 * Not final, because it is set from inside the assigner callback during static initialization
	 * rather than by a direct assignment.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	
	static 
	{
	    // Serialized descriptor of the .proto file, split into chunks that the protobuf library
	    // joins and parses; its bytes must not be edited by hand.
	    String[] descriptorData = 
	    	{
	    		"\n!garrovex/HouseDeviceListAdv.proto\022"
	    		+ "\022HouseDeviceListAdv\"\367\002\n\022HouseDeviceInfo"
	    		+ "Adv\022\021\n\tdevice_id\030\001 \001(\t\022\023\n\013device_name\030\002"
	    		+ " \001(\t\022\025\n\rsub_device_id\030\003 \001(\t\022\022\n\nhouse_gu"
	    		+ "id\030\004 \001(\t\022\021\n\tarea_guid\030\005 \001(\t\022\022\n\nprodt_type"
	    		+ "\030\006 \003(\t\022\016\n\006online\030\007 \001(\r\022\022\n\ntime_stamp\030\010 \001"
	    		+ "(\003\022\014\n\004conf\030\n \001(\t\022\020\n\bowner_id\030\013 \001(\r\022\023\n\013pic"
	    		+ "1_fileid\030\014 \001(\t\022\023\n\013pic2_fileid\030\r \001(\t\022\023\n\013p"
	    		+ "ic3_fileid\030\016 \001(\t\022\021\n\tfix_param\030\017 \001(\t\022\021\n\tc"
	    		+ "ss_expir\030\020 \001(\004\022\021\n\tarea_name\030\021 \001(\t\022\024\n\014pro"
	    		+ "duct_code\030\022 \001(\t\022\025\n\rproduct_model\030\023 \001(\t\"\215"
	    		+ "\001\n\031HouseDeviceListAdvRequest\022\024\n\faccess_t"
	    		+ "oken\030\001 \001(\t\022\014\n\004page\030\013 \001(\r\022\021\n\tpage_size\030\014 "
	    		+ "\001(\r\022\022\n\nhouse_guid\030\r \001(\t\022\021\n\tarea_guid\030\016 \001("
	    		+ "\t\022\022\n\nprodt_type\030\017 \003(\t\"R\n\032HouseDeviceList"
	    		+ "AdvResponse\0224\n\004devs\030\013 \003(\0132&.HouseDeviceLi"
	    		+ "stAdv.HouseDeviceInfoAdv2t\n\010RpcYCall\022h\n\005Y"
	    		+ "Call\022-.HouseDeviceListAdv.HouseDeviceList"
	    		+ "AdvRequest\032..HouseDeviceListAdv.HouseDevi"
	    		+ "ceListAdvResponse\"\000B8\n\033iothouse.housedevi"
	    		+ "celistadvB\027HouseDeviceListAdvProtoP\001b\006pro"
	    		+ "to3"
	    	};
	    
	    // The library calls this once the FileDescriptor is built; storing root here is what makes
	    // getDescriptor return a value to the statements below. Returning null means no extension
	    // registry is supplied for reparsing.
	    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = 
	    new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() 
	    {
	        public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) 
	        {
	            descriptor = root;
	            return null;
	        }
	    };
	    
	    // The empty array means this file descriptor is built with no dependencies on other files.
	    com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
	        new com.google.protobuf.Descriptors.FileDescriptor[] 
	        {
	        }, 
	        assigner );	
	    
	    // The index given to get must match where each message sits in the serialized descriptor:
	    // 0 for the device info message, 1 for the request, 2 for the response.
	    internal_static_HouseDeviceListAdv_HouseDeviceInfoAdv_descriptor 
	    = getDescriptor().getMessageTypes().get(0);
	    // The accessor names must follow the declaration order of the message's fields, because
	    // protobuf reflection pairs each name with the field at the same position.
	    internal_static_HouseDeviceListAdv_HouseDeviceInfoAdv_fieldAccessorTable = 
	    new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
	    	internal_static_HouseDeviceListAdv_HouseDeviceInfoAdv_descriptor,
	        new String[] 
	        { 
	        	"DeviceId",
	        	"DeviceName",
	        	"SubDeviceId",
	        	"HouseGuid",
	        	"AreaGuid",
	        	"ProdtType",
	        	"Online",
	        	"TimeStamp",
	        	"Conf",
	        	"OwnerId",
	        	"Pic1Fileid",
	        	"Pic2Fileid",
	        	"Pic3Fileid",
	        	"FixParam",
	        	"CssExpir",
	        	"AreaName",
	        	"ProductCode",
	        	"ProductModel",
	        });	    

	    internal_static_HouseDeviceListAdv_HouseDeviceListAdvRequest_descriptor 
	    = getDescriptor().getMessageTypes().get(1);
	    // Six names for the request's fields, in their declaration order.
	    internal_static_HouseDeviceListAdv_HouseDeviceListAdvRequest_fieldAccessorTable = 
	    new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
	    	internal_static_HouseDeviceListAdv_HouseDeviceListAdvRequest_descriptor,
	        new String[] 
	        { 
	        	"AccessToken",
	        	"Page",
	        	"PageSize",
	        	"HouseGuid",
	        	"AreaGuid",
	        	"ProdtType",
	        });

	    internal_static_HouseDeviceListAdv_HouseDeviceListAdvResponse_descriptor 
	    = getDescriptor().getMessageTypes().get(2);
	    // The response has one field, the repeated device list, so its table holds a single name.
	    internal_static_HouseDeviceListAdv_HouseDeviceListAdvResponse_fieldAccessorTable = 
	    new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
	    	internal_static_HouseDeviceListAdv_HouseDeviceListAdvResponse_descriptor,
	        new String[] 
	        { 
	        	"Devs",
	        });	    
	}
	  
	/**
	 * Returns the descriptor stored by the assigner during class loading.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() 
	{
		return descriptor;
	}
	
	/**
	 * Empty because the file declares no extensions; the full-registry overload above delegates
	 * here.
	 */
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) 
	{
	}	
}
