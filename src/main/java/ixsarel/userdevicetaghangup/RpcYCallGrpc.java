/*
 * Defines the client and server plumbing for one unary gRPC method, YCall, which takes a
 * UserDeviceTagHangUpRequest and returns a UserDeviceTagHangUpResponse. Clients pick an async,
 * blocking or future stub from the factory methods, and each stub starts calls on its channel
 * using METHOD_YCALL and its own call options. On the server, a subclass of RpcYCallImplBase
 * overrides yCall. bindService then registers METHOD_YCALL with a MethodHandlers instance whose
 * method id routes each incoming request back to that override.
 */
package ixsarel.userdevicetaghangup;

public class RpcYCallGrpc {

    private RpcYCallGrpc() {
    }

    /**
     * The ServiceDescriptor built from this name checks that each method's full name belongs to
     * this service. Changing this value without changing the name passed to generateFullMethodName
     * would make getServiceDescriptor throw.
     */
    public static final String SERVICE_NAME = "UserDeviceTagHangUp.RpcYCall";

    // Static method descriptors that strictly reflect the proto.
    public static final io.grpc.MethodDescriptor<UserDeviceTagHangUpRequest,
            UserDeviceTagHangUpResponse> METHOD_YCALL =
            io.grpc.MethodDescriptor.create(
                    io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "UserDeviceTagHangUp.RpcYCall", "YCall"),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            UserDeviceTagHangUpRequest.getDefaultInstance()),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            UserDeviceTagHangUpResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static RpcYCallStub newStub(io.grpc.Channel channel) {
        // The stub uses the caller's channel and does not own it, so shutting the channel down is
        // left to the caller.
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

    public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

        public void yCall(UserDeviceTagHangUpRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceTagHangUpResponse> responseObserver) {
            // If a subclass does not override this, the client receives an UNIMPLEMENTED status
            // instead of a response.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @java.lang.Override
        public io.grpc.ServerServiceDefinition bindService() {
            // The handler is created with METHODID_YCALL, so its unary invoke dispatches each
            // request to this instance's yCall.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            UserDeviceTagHangUpRequest,
                                            UserDeviceTagHangUpResponse>(
                                            this, METHODID_YCALL)))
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

        @java.lang.Override
        protected RpcYCallStub build(io.grpc.Channel channel,
                                     io.grpc.CallOptions callOptions) {
            // AbstractStub calls this from methods such as withDeadline to return a copy with
            // changed options on the same channel; the original stub is not modified.
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(UserDeviceTagHangUpRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceTagHangUpResponse> responseObserver) {
            // This returns at once, and the outcome arrives later on responseObserver as onNext
            // then onCompleted, or as onError.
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

        @java.lang.Override
        protected RpcYCallBlockingStub build(io.grpc.Channel channel,
                                             io.grpc.CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public UserDeviceTagHangUpResponse yCall(UserDeviceTagHangUpRequest request) {
            // This blocks the calling thread until the call ends, and a failed call is thrown as a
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

        @java.lang.Override
        protected RpcYCallFutureStub build(io.grpc.Channel channel,
                                           io.grpc.CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<UserDeviceTagHangUpResponse> yCall(
                UserDeviceTagHangUpRequest request) {
            // On a failed call, the returned future completes exceptionally with the call's status
            // exception.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * This id selects the switch branch in MethodHandlers; a new method would need its own id and
     * case.
     */
    private static final int METHODID_YCALL = 0;

    /**
     * One class covers all four handler shapes, but bindService wraps it only with asyncUnaryCall,
     * so only the unary invoke is reached.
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
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((UserDeviceTagHangUpRequest) request,
                            (io.grpc.stub.StreamObserver<UserDeviceTagHangUpResponse>) responseObserver);
                    break;
                default:
                    // This is reached only when the handler was built with an id that has no case.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The service has no streaming methods, so this switch has no cases and always throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * A new descriptor is built on every call, and bindService calls this each time it runs.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }
}
