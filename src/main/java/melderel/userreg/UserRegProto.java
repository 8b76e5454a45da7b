/*
 * Holds the protobuf file descriptor for the UserReg messages, along with the per-message
 * descriptors and field accessor tables used for reflective field access. The static initializer
 * parses the embedded serialized descriptor and receives the built root through an assigner
 * callback. It then takes the two message types by index and builds an accessor table for each
 * from a list of field names. All of this happens once, when the class loads.
 */
package melderel.userreg;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class UserRegProto {

    static final Descriptors.Descriptor
            internal_static_UserReg_UserRegRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_UserReg_UserRegRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_UserReg_UserRegResponse_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_UserReg_UserRegResponse_fieldAccessorTable;
    /**
     * Not final because it is set inside the assigner callback during static initialisation, not
     * by a direct assignment.
     */
    private static Descriptors.FileDescriptor descriptor;

    private UserRegProto() {
    }

    /**
     * Casts to the lite registry type and delegates to the other overload.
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
     * Adds nothing to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    static {
        // The serialized proto file definition, split across concatenated string literals and
        // parsed as-is; any change to these bytes changes the messages and service built from it.
        java.lang.String[] descriptorData = {
                "\n\025iotuser/UserReg.proto\022\007UserReg\"\234\003\n\016U" +
                        "serRegRequest\022\021\n\tclient_id\030\001 \001(\t\022\020\n\010req" +
                        "_time\030\002 \001(\003\022\020\n\010sign_key\030\003 \001(\t\022\021\n\tuser_n" +
                        "ame\030\013 \001(\t\022\r\n\005vcode\030\014 \001(\t\022\021\n\ttext_pass\030\r" +
                        " \001(\t\022\022\n\ncaptcha_id\030\017 \001(\t\022\022\n\nlogin_type\030" +
                        "\020 \001(\r\022\026\n\016login_deviceid\030\021 \001(\t\022\022\n\nlogin_l" +
                        "ang\030\022 \001(\t\022\020\n\010login_os\030\023 \001(\r\022\021\n\tclient_i" +
                        "p\030\024 \001(\t\022\023\n\013client_port\030\025 \001(\r\022\027\n\017login_t" +
                        "ime_zone\030\026 \001(\t\022\031\n\021login_time_offset\030\027 \001(" +
                        "\005\022\033\n\023login_device_models\030\030 \001(\t\022\024\n\flogin_" +
                        "os_ver\030\031 \001(\t\022\017\n\007app_ver\030\032 \001(\t\022\030\n\020unique_" +
                        "device_id\030\033 \001(\t\"e\n\017UserRegResponse\022\017\n\007us" +
                        "er_id\030\001 \001(\r\022\024\n\014access_token\030\002 \001(\t\022\025\n\rref" +
                        "resh_token\030\003 \001(\t\022\024\n\014expired_time\030\004 \001(\0032" +
                        "H\n\010RpcYCall\022<\n\005YCall\022\027.UserReg.UserRegR" +
                        "equest\032\030.UserReg.UserRegResponse\"\0B!\n\017iot" +
                        "user.userregB\014UserRegProtoP\001b\006proto3"
        };
        // internalBuildGeneratedFileFrom calls this back with the built root. Storing it is what
        // makes getDescriptor non-null for the lookups below, and returning null means no
        // extension registry is updated.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means this file is built with no dependencies on other proto files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Message types are taken by declaration order: index 0 is the request here and index 1
        // the response, so reordering messages in the definition would swap them.
        internal_static_UserReg_UserRegRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The camel-case names locate accessor methods such as getClientId on the message and
        // builder classes. There is one entry per field, 19 here, in the descriptor's field order.
        internal_static_UserReg_UserRegRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserReg_UserRegRequest_descriptor,
                new java.lang.String[]{"ClientId", "ReqTime", "SignKey", "UserName", "Vcode", "TextPass", "CaptchaId", "LoginType", "LoginDeviceid", "LoginLang", "LoginOs", "ClientIp", "ClientPort", "LoginTimeZone", "LoginTimeOffset", "LoginDeviceModels", "LoginOsVer", "AppVer", "UniqueDeviceId",});
        internal_static_UserReg_UserRegResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Same pattern for the response, with four field names in descriptor order.
        internal_static_UserReg_UserRegResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_UserReg_UserRegResponse_descriptor,
                new java.lang.String[]{"UserId", "AccessToken", "RefreshToken", "ExpiredTime",});
    }
}
