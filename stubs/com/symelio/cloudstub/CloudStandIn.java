// Stand-in for the maker's IoT cloud (not rebuilt: it commands real devices). A plain gRPC server on
// 127.0.0.1 that serves every RpcYCall service of src/main/proto, so the app's own code can run.
package com.symelio.cloudstub;

import com.google.protobuf.Message;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds every {@code <package>.RpcYCallGrpc} on the class path and serves its YCall with
 * {@link CloudStore}, which works on the messages through their descriptors.
 */
public final class CloudStandIn {
    /** The packages that hold the app's gRPC services. */
    private static final String[] ROOTS = {"dalvevia", "dordevan", "garrovex", "iotai", "iotchat", "iotdevice",
            "iothelp", "iotpublic", "ixsarel", "jalnodor", "jalriro", "jalrofen", "melderel", "melsalia", "ralmedex",
            "solrira", "zalberel"};
    private static final Metadata.Key<String> CODE = Metadata.Key.of("code", Metadata.ASCII_STRING_MARSHALLER);
    private static Server sServer;

    private CloudStandIn() {
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns the bound port. */
    public static synchronized int start(int port) {
        if (sServer != null) {
            return sServer.getPort();
        }
        NettyServerBuilder b = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port));
        for (MethodDescriptor<Message, Message> m : yCallMethods()) {
            b.addService(ServerServiceDefinition.builder(m.getServiceName()).addMethod(m, handler(m)).build());
        }
        try {
            sServer = b.build().start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cloud stand-in cannot listen on port " + port, e);
        }
        return sServer.getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.shutdownNow();
            sServer = null;
        }
        CloudStore.reset();
    }

    public static void main(String[] args) throws Exception {
        int port = start(Integer.getInteger("stavix.cloud.port", 50051));
        System.out.println("cloud stand-in listening on 127.0.0.1:" + port);
        sServer.awaitTermination();
    }

    /** Answers one unary call: header {@code code} (0 = success) as HeaderClientInterceptor reads it. */
    private static ServerCallHandler<Message, Message> handler(MethodDescriptor<Message, Message> m) {
        Message responseType = prototype(m.getResponseMarshaller());
        String service = m.getServiceName();
        return (call, headers) -> {
            call.request(1);
            return new ServerCall.Listener<Message>() {
                private Message mRequest;

                @Override
                public void onMessage(Message message) {
                    mRequest = message;
                }

                @Override
                public void onHalfClose() {
                    Message.Builder reply = responseType.newBuilderForType();
                    int code;
                    try {
                        code = CloudStore.handle(service.substring(0, service.lastIndexOf('.')), mRequest, reply);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        code = CloudStore.ERR_INTERNAL;
                    }
                    Metadata h = new Metadata();
                    h.put(CODE, String.valueOf(code));
                    call.sendHeaders(h);
                    if (code == 0) {
                        call.sendMessage(reply.build());
                        call.close(Status.OK, new Metadata());
                    } else {
                        call.close(Status.UNKNOWN.withDescription("code " + code), new Metadata());
                    }
                }
            };
        };
    }

    private static Message prototype(MethodDescriptor.Marshaller<Message> marshaller) {
        return (Message) ((MethodDescriptor.PrototypeMarshaller<Message>) marshaller).getMessagePrototype();
    }

    @SuppressWarnings("unchecked")
    private static List<MethodDescriptor<Message, Message>> yCallMethods() {
        List<MethodDescriptor<Message, Message>> out = new ArrayList<>();
        for (String cls : grpcClasses()) {
            try {
                Class<?> c = Class.forName(cls);
                Object m;
                try {
                    m = c.getMethod("getYCallMethod").invoke(null);
                } catch (NoSuchMethodException e) {
                    m = c.getField("METHOD_YCALL").get(null);
                }
                out.add((MethodDescriptor<Message, Message>) m);
            } catch (ReflectiveOperationException | LinkageError e) {
                System.err.println("cloud stand-in: no service from " + cls + ": " + e);
            }
        }
        return out;
    }

    /** Class names of the RpcYCallGrpc classes under {@link #ROOTS}, from directories or jars. */
    private static List<String> grpcClasses() {
        List<String> out = new ArrayList<>();
        ClassLoader cl = CloudStandIn.class.getClassLoader();
        for (String root : ROOTS) {
            try {
                Enumeration<URL> urls = cl.getResources(root);
                while (urls.hasMoreElements()) {
                    URL u = urls.nextElement();
                    if ("file".equals(u.getProtocol())) {
                        walk(new File(URLDecoder.decode(u.getPath(), "UTF-8")), root, out);
                    } else if ("jar".equals(u.getProtocol())) {
                        try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String n = e.nextElement().getName();
                                if (n.startsWith(root + "/") && n.endsWith("/RpcYCallGrpc.class")) {
                                    add(out, n.substring(0, n.length() - 6).replace('/', '.'));
                                }
                            }
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static void walk(File dir, String pkg, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                walk(f, pkg + "." + f.getName(), out);
            } else if (f.getName().equals("RpcYCallGrpc.class")) {
                add(out, pkg + ".RpcYCallGrpc");
            }
        }
    }

    private static void add(List<String> out, String name) {
        if (!out.contains(name)) {
            out.add(name);
        }
    }
}
