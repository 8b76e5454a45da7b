/*
 * Wires the unary YCall RPC of service DeviceHubIPCDeviceList.RpcYCall into gRPC for both the
 * client and the server side. A single MethodDescriptor, METHOD_YCALL, marshals
 * DeviceHubIPCRequest and DeviceHubIPCResponse through protobuf and is shared by the three client
 * stubs and by the server binding. Clients get a stub over a Channel from one of the static
 * factories and call yCall in async, blocking or future style. Servers subclass RpcYCallImplBase,
 * override yCall and register it; bindService then routes incoming calls through MethodHandlers,
 * which dispatches on an integer method id.
 */
package iotdevice.devicehubipcdevicelist;

public class RpcYCallGrpc {

    /**
     * Integer id that MethodHandlers switches on to pick the service method; 0 is the only id in
     * use, so it must match the case label in invoke.
     */
    private static final int METHODID_YCALL = 0;

    private RpcYCallGrpc() {
    }

    /**
     * getServiceDescriptor uses this constant, while METHOD_YCALL repeats the same literal, so
     * renaming the service means changing both places.
     */
    public static final String SERVICE_NAME = "DeviceHubIPCDeviceList.RpcYCall";

    /**
     * The full method name joins service and method with a slash, giving
     * DeviceHubIPCDeviceList.RpcYCall/YCall; each marshaller parses incoming bytes starting from
     * that message's default instance.
     */
    public static final io.grpc.MethodDescriptor<iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest,
            iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse> METHOD_YCALL =
            io.grpc.MethodDescriptor.create(
                    io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "DeviceHubIPCDeviceList.RpcYCall", "YCall"),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest.getDefaultInstance()),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse.getDefaultInstance()));

    /**
     * 创建异步的service stub
     */
    public static RpcYCallStub newStub(io.grpc.Channel channel) {
        // Calls on this stub return at once, and the response or error is delivered later to the
        // supplied StreamObserver.
        return new RpcYCallStub(channel);
    }

    /**
     * 创建阻塞式的service stub
     */
    public static RpcYCallBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // yCall on this stub waits on the calling thread until the server answers, and it reports
        // failures as runtime exceptions.
        return new RpcYCallBlockingStub(channel);
    }

    /**
     * 创建Future stub
     */
    public static RpcYCallFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // yCall on this stub returns a ListenableFuture that completes with the response or fails
        // with the call's error.
        return new RpcYCallFutureStub(channel);
    }

    /**
     * By default yCall answers with an UNIMPLEMENTED status, so a subclass must override it to
     * serve real responses.
     */
    public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

        public void yCall(iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest request,
                          io.grpc.stub.StreamObserver<iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @java.lang.Override
        public io.grpc.ServerServiceDefinition bindService() {
            // Registers METHOD_YCALL under a freshly built ServiceDescriptor; the handler is given
            // this instance and METHODID_YCALL, so MethodHandlers.invoke calls back into the
            // overriding yCall.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest,
                                            iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse>(
                                            this, METHODID_YCALL)))
                    .build();
        }
    }

    /**
     * The private constructors force creation through newStub, and build lets the inherited
     * with-methods return a copy carrying new CallOptions.
     */
    public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
        private RpcYCallStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallStub(io.grpc.Channel channel,
                             io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallStub build(io.grpc.Channel channel,
                                     io.grpc.CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest request,
                          io.grpc.stub.StreamObserver<iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse> responseObserver) {
            // Each call opens a new ClientCall using the stub's current CallOptions, such as its
            // deadline.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Same construction pattern as RpcYCallStub: the factory method creates it, and build returns
     * copies with changed CallOptions.
     */
    public static final class RpcYCallBlockingStub extends io.grpc.stub.AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(io.grpc.Channel channel,
                                     io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallBlockingStub build(io.grpc.Channel channel,
                                             io.grpc.CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse yCall(iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_YCALL, getCallOptions(), request);
        }
    }

    /**
     * Same construction pattern as the other stubs, but yCall hands back a future rather than
     * taking an observer.
     */
    public static final class RpcYCallFutureStub extends io.grpc.stub.AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(io.grpc.Channel channel,
                                   io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallFutureStub build(io.grpc.Channel channel,
                                           io.grpc.CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse> yCall(
                iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * gRPC's ServerCalls invoke this adapter; it implements all four call shapes, but only the
     * unary invoke has a method id to reach.
     */
    private static class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final RpcYCallImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Any id other than METHODID_YCALL means the handler was built with an unknown id, so
            // it fails with an AssertionError.
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((iotdevice.devicehubipcdevicelist.DeviceHubIPCRequest) request,
                            (io.grpc.stub.StreamObserver<iotdevice.devicehubipcdevicelist.DeviceHubIPCResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The service has no streaming methods, so every id falls to the default case and
            // throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds a new descriptor on each call, with METHOD_YCALL as its only method; bindService uses
     * it to name the service.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME,
                METHOD_YCALL);
    }

}
