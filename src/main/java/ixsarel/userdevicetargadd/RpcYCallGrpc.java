/*
 * Defines the client and server bindings for one unary RPC, YCall, which takes a
 * UserDeviceTargAddRequest and returns a UserDeviceTargAddResponse. The three client stubs and the
 * server binding all use the single METHOD_YCALL descriptor, so the method path and marshallers
 * are defined in one place. A server subclasses RpcYCallImplBase and overrides yCall. bindService
 * wraps that object in MethodHandlers, which dispatches each incoming call by the integer
 * METHODID_Y_CALL. Clients choose async, blocking or future style by passing a channel to the
 * matching newXxxStub factory.
 */
package ixsarel.userdevicetargadd;

public class RpcYCallGrpc {

    private RpcYCallGrpc() {
    }

    /**
     * Used by getServiceDescriptor; the method descriptor below repeats the same literal, so both
     * must change together or the full method name "UserDeviceTargAdd.RpcYCall/YCall" would not
     * belong to this service.
     */
    public static final String SERVICE_NAME = "UserDeviceTargAdd.RpcYCall";

    // Static method descriptors that strictly reflect the proto.
    public static final io.grpc.MethodDescriptor<ixsarel.userdevicetargadd.UserDeviceTargAddRequest,
            UserDeviceTargAddResponse> METHOD_YCALL =
            io.grpc.MethodDescriptor.create(
                    io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "UserDeviceTargAdd.RpcYCall", "YCall"),
                    io.grpc.protobuf.ProtoUtils.marshaller(ixsarel.userdevicetargadd.UserDeviceTargAddRequest.getDefaultInstance()),
                    io.grpc.protobuf.ProtoUtils.marshaller(UserDeviceTargAddResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static RpcYCallStub newStub(io.grpc.Channel channel) {
        // Each stub starts with default call options; AbstractStub methods such as withDeadline
        // call build to return a configured copy rather than changing this one.
        return new RpcYCallStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static RpcYCallBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        return new RpcYCallBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static RpcYCallFutureStub newFutureStub(
            io.grpc.Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    /**
     * Server-side base class; bindService turns an instance into a definition a gRPC server can
     * register.
     */
    public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

        public void yCall(ixsarel.userdevicetargadd.UserDeviceTargAddRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceTargAddResponse> responseObserver) {
            // Default when a subclass does not override yCall: the client gets an UNIMPLEMENTED
            // status instead of a response.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @Override
        public io.grpc.ServerServiceDefinition bindService() {
            // Routes every incoming YCall through a MethodHandlers built with METHODID_Y_CALL,
            // which calls back into this object's yCall.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            ixsarel.userdevicetargadd.UserDeviceTargAddRequest,
                                            UserDeviceTargAddResponse>(
                                            this, METHODID_Y_CALL)))
                    .build();
        }
    }

    public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
        private RpcYCallStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallStub(io.grpc.Channel channel,
                             io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallStub build(io.grpc.Channel channel,
                                     io.grpc.CallOptions callOptions) {
            // AbstractStub calls this whenever options change, so the copy keeps the RpcYCallStub
            // type and its yCall method.
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(ixsarel.userdevicetargadd.UserDeviceTargAddRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceTargAddResponse> responseObserver) {
            // Returns at once; the response or error arrives later through responseObserver's
            // onNext, onError and onCompleted.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    public static final class RpcYCallBlockingStub extends io.grpc.stub.AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(io.grpc.Channel channel,
                                     io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallBlockingStub build(io.grpc.Channel channel,
                                             io.grpc.CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public ixsarel.userdevicetargadd.UserDeviceTargAddResponse yCall(ixsarel.userdevicetargadd.UserDeviceTargAddRequest request) {
            // Blocks the calling thread until the server answers; a non-OK status is thrown as a
            // StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_YCALL, getCallOptions(), request);
        }
    }

    public static final class RpcYCallFutureStub extends io.grpc.stub.AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(io.grpc.Channel channel,
                                   io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallFutureStub build(io.grpc.Channel channel,
                                           io.grpc.CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<ixsarel.userdevicetargadd.UserDeviceTargAddResponse> yCall(
                ixsarel.userdevicetargadd.UserDeviceTargAddRequest request) {
            // The future completes with the response or fails with the call's status, and
            // cancelling it cancels the RPC.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * The only id bound in bindService; invoke switches on it to pick the service method.
     */
    private static final int METHODID_Y_CALL = 0;

    /**
     * Implements all four call shapes so one adapter type could serve any method, but bindService
     * registers it with asyncUnaryCall, so only the unary invoke is used here.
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

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The casts are unchecked because Req and Resp are erased; they hold as long as
            // methodId matches the descriptor the handler was registered with.
            switch (methodId) {
                case METHODID_Y_CALL:
                    serviceImpl.yCall((ixsarel.userdevicetargadd.UserDeviceTargAddRequest) request,
                            (io.grpc.stub.StreamObserver<UserDeviceTargAddResponse>) responseObserver);
                    break;
                default:
                    // Reached only if a handler is built with an id other than METHODID_Y_CALL.
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // This service has no streaming method, so every id falls to default and throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Lists METHOD_YCALL as the service's only method; bindService builds its definition from
        // this descriptor, so a method added to the service must be listed here too.
        return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }
}
