/*
 * Checks the generated protobuf and gRPC classes by reflection only: requests are named by string,
 * and their RpcYCallGrpc and Response classes are found by package and name conventions. The first
 * test sends a filled request through an in-process gRPC server for each listed package and
 * compares what each end received. The second scans the iotsys managers' sources for the requests
 * they import and checks that each has a blocking yCall and, where the names follow the
 * convention, a default Response.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.ServerCalls;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The generated protocol: requests travel through RpcYCall intact, and BaseSys's lookups resolve. */
public class RpcYCallTest {

    /** One request per package group, each through its own RpcYCall service. */
    @Test
    public void requestReachesServiceIntact() throws Exception {
        String[] requests = {
            "garrovex.houseadd.HouseAddRequest", "solrira.userdeviceadd.UserDeviceAddRequest",
            "melderel.userlogin.UserLoginRequest", "iotdevice.deviceruniotcmd.DeviceRunIOTCmdRequest",
            "ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest",
            "jalnodor.appverlistv2.VerCheckRequest", "jalriro.housesecustatusset.HouseSecuStatusSetRequest",
            "jalrofen.facevideosdateget.FaceVideosDateGetRequest", "melsalia.infrareddefkeyadd.InfraredDefKeyAddRequest",
            "ralmedex.getmsgoverview.GetMsgOverviewRequest", "dalvevia.usercsscfgget.UserCssCfgGetRequest",
            "dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest", "zalberel.adminuntie.AdminUntieRequest",
            "iotai.sceneadd.SceneAddRequest", "iotpublic.productlist.ProductListRequest",
            "iotchat.updatemsgstatus.UpdateMsgStatusRequest",
        };
        for (String name : requests) {
            Class<?> reqClass = Class.forName(name);
            // newBuilder is called reflectively and every field gets a non-default value, so a
            // field lost on the way makes the comparison below fail.
            Message req = filled(((Message.Builder) reqClass.getMethod("newBuilder").invoke(null)), 0);
            Class<?> grpc = Class.forName(reqClass.getPackage().getName() + ".RpcYCallGrpc");
            MethodDescriptor<Message, Message> method = yCallMethod(grpc);
            AtomicReference<Message> got = new AtomicReference<>();
            Message resp = defaultResponse(reqClass);
            String server = "rpc-" + name;
            // Direct executors run the handler on the calling thread, so got is set before the
            // blocking call returns; the handler records the request and answers with the Response
            // default instance.
            Server s = InProcessServerBuilder.forName(server).directExecutor().addService(
                    ServerServiceDefinition.builder(method.getServiceName()).addMethod(method,
                            ServerCalls.asyncUnaryCall((Message r, io.grpc.stub.StreamObserver<Message> o) -> {
                                got.set(r);
                                o.onNext(resp);
                                o.onCompleted();
                            })).build()).build().start();
            ManagedChannel ch = InProcessChannelBuilder.forName(server).directExecutor().build();
            try {
                Object stub = grpc.getMethod("newBlockingStub", io.grpc.Channel.class).invoke(null, ch);
                Object answer = stub.getClass().getMethod("yCall", reqClass).invoke(stub, req);
                // The reply must equal that default instance and the request must arrive equal to
                // what was sent; the name labels any failure.
                assertEquals(name, resp, answer);
                assertEquals(name, req, got.get());
                // A request with no field set would equal the default at both ends and prove
                // nothing.
                assertTrue(name, !got.get().getAllFields().isEmpty());
            } finally {
                ch.shutdownNow();
                s.shutdownNow();
            }
        }
    }

    /**
     * For every request the managers build, BaseSys finds {@code <package>.RpcYCallGrpc} with a
     * yCall for it, and the Response default instance by name.
     */
    @Test
    public void baseSysLookupsResolveForEveryManagerRequest() throws Exception {
        List<String> sent = managerRequests();
        // Guards against a scan that finds almost nothing and lets the loop pass vacuously.
        assertTrue(sent.size() > 100);
        // No server has this name; the channel only serves to create stubs, and yCall is never
        // invoked.
        ManagedChannel ch = InProcessChannelBuilder.forName("none").build();
        for (String name : sent) {
            Class<?> reqClass = Class.forName(name);
            Class<?> grpc = Class.forName(reqClass.getPackage().getName() + ".RpcYCallGrpc");
            Object stub = grpc.getMethod("newBlockingStub", io.grpc.Channel.class).invoke(null, ch);
            // getMethod throws when the stub has no yCall taking this request type, which fails
            // the test.
            Method yCall = stub.getClass().getMethod("yCall", reqClass);
            // Where the protocol names the reply otherwise (UserDoorbellPersonalizationSetResponse for
            // its RpcRequest, MultSwitchKeyGetResponse for MultSwitchKeySetRequest, the iothelp replies),
            // BaseSys has no default reply; every other request finds it by name.
            if (!yCall.getReturnType().getName().equals(name.replace("Request", "Response"))) {
                assertTrue(name, name.endsWith("UserDoorbellPersonalizationSetRpcRequest")
                        || name.endsWith("MultSwitchKeySetRequest") || yCall.getReturnType().getPackage().getName().equals("iothelp"));
                continue;
            }
            assertNotNull(name, defaultResponse(reqClass));
        }
        ch.shutdownNow();
    }

    /**
     * Class.forName throws when no class has the derived name, so a missing Response fails rather
     * than yields null.
     */
    private static Message defaultResponse(Class<?> reqClass) throws Exception {
        Class<?> c = Class.forName(reqClass.getName().replace("Request", "Response"));
        return (Message) c.getMethod("getDefaultInstance").invoke(null);
    }

    /**
     * The descriptor is read from a static getYCallMethod() or, when that getter is missing, from
     * a static METHOD_YCALL field.
     */
    @SuppressWarnings("unchecked")
    private static MethodDescriptor<Message, Message> yCallMethod(Class<?> grpc) throws Exception {
        try {
            return (MethodDescriptor<Message, Message>) grpc.getMethod("getYCallMethod").invoke(null);
        } catch (NoSuchMethodException e) {
            return (MethodDescriptor<Message, Message>) grpc.getField("METHOD_YCALL").get(null);
        }
    }

    /** Sets every field of the message to a value that differs from its default. */
    private static Message filled(Message.Builder b, int depth) {
        for (FieldDescriptor f : b.getDescriptorForType().getFields()) {
            Object v;
            // Values come from the field number: field 3 gets "s3", 10 or 7000000003 by type; an
            // enum takes its last value, which differs from the default when the enum has more
            // than one.
            switch (f.getJavaType()) {
                case STRING: v = "s" + f.getNumber(); break;
                case INT: v = f.getNumber() + 7; break;
                case LONG: v = f.getNumber() + 7000000000L; break;
                case BOOLEAN: v = true; break;
                case FLOAT: v = 1.5f; break;
                case DOUBLE: v = 2.5; break;
                case BYTE_STRING: v = ByteString.copyFromUtf8("b"); break;
                case ENUM: v = f.getEnumType().getValues().get(f.getEnumType().getValues().size() - 1); break;
                default:
                    // Only MESSAGE reaches here: from depth 0, nested messages are built down to
                    // depth 3, where their message fields stay unset, so recursive types
                    // terminate.
                    if (depth > 2) continue;
                    v = filled(b.newBuilderForField(f), depth + 1);
            }
            if (f.isRepeated()) b.addRepeatedField(f, v); else b.setField(f, v);
        }
        return b.build();
    }

    /** The request classes the managers of com.symelio.mkiot.iotsys build, read from their sources. */
    private static List<String> managerRequests() throws Exception {
        List<String> out = new ArrayList<>();
        // Group 1 is the imported class, group 2 its simple name, group 3 the suffix that picks
        // the branch below.
        Pattern imp = Pattern.compile("^import ([a-z][\\w.]*\\.(\\w+(Request|Proto)));", Pattern.MULTILINE);
        // The path is relative to the working directory, and only this directory's own files are
        // read.
        for (File f : new File("src/main/java/com/symelio/mkiot/iotsys").listFiles()) {
            String src = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            Matcher m = imp.matcher(src);
            while (m.find()) {
                if (m.group(3).equals("Request")) {
                    if (!out.contains(m.group(1))) out.add(m.group(1));
                    continue;
                }
                // A Proto import is an outer class: its nested requests appear in the source as
                // Outer.XRequest and become the binary name Outer$XRequest, so a.b.FooProto with
                // FooProto.BarRequest gives a.b.FooProto$BarRequest.
                Matcher n = Pattern.compile("\\b" + m.group(2) + "\\.(\\w+Request)\\b").matcher(src);
                while (n.find()) {
                    String c = m.group(1) + "$" + n.group(1);
                    if (!out.contains(c)) out.add(c);
                }
            }
        }
        return out;
    }
}
