/*
 * Client and server plumbing for a single unary gRPC method, YCall, on the service
 * HouseSecuNotifySet.RpcYCall. The method takes one HouseSecuNotifySetRequest and answers with one
 * HouseSecuNotifySetResponse. Callers build one of three stub styles from a Channel, and each stub
 * sends its request through the shared METHOD_YCALL descriptor. On the server, a subclass of
 * RpcYCallImplBase overrides yCall. Its bindService wires that override through MethodHandlers,
 * which dispatches each incoming call by a numeric method id.
 */
package jalriro.housesecunotifyset;

public class RpcYCallGrpc {

    private RpcYCallGrpc() {
    }

    /**
     * METHOD_YCALL repeats this text as a literal, so renaming the service means changing both
     * places.
     */
    public static final String SERVICE_NAME = "HouseSecuNotifySet.RpcYCall";

    /**
     * Every stub and the server binding share this one descriptor. generateFullMethodName joins
     * the service and method names into "HouseSecuNotifySet.RpcYCall/YCall". The marshallers use
     * each message's default instance to parse and serialize the protobuf bytes.
     */
    public static final io.grpc.MethodDescriptor<jalriro.housesecunotifyset.HouseSecuNotifySetRequest,
            jalriro.housesecunotifyset.HouseSecuNotifySetResponse> METHOD_YCALL =
            io.grpc.MethodDescriptor.create(
                    io.grpc.MethodDescriptor.MethodType.UNARY,
                    io.grpc.MethodDescriptor.generateFullMethodName(
                            "HouseSecuNotifySet.RpcYCall", "YCall"),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            jalriro.housesecunotifyset.HouseSecuNotifySetRequest.getDefaultInstance()),
                    io.grpc.protobuf.ProtoUtils.marshaller(
                            jalriro.housesecunotifyset.HouseSecuNotifySetResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static RpcYCallStub newStub(io.grpc.Channel channel) {
        // Non-blocking stub: yCall returns at once, and the response or error is delivered later
        // to the observer passed in.
        return new RpcYCallStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static RpcYCallBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // yCall on this stub waits on the calling thread until the response or an error arrives.
        return new RpcYCallBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static RpcYCallFutureStub newFutureStub(
            io.grpc.Channel channel) {
        // yCall on this stub returns a ListenableFuture that completes with the single response or
        // fails with the call's error.
        return new RpcYCallFutureStub(channel);
    }

    /**
     * To serve YCall, subclass this, override yCall, and register the instance with a server,
     * which calls bindService.
     */
    public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

        public void yCall(jalriro.housesecunotifyset.HouseSecuNotifySetRequest request,
                          io.grpc.stub.StreamObserver<jalriro.housesecunotifyset.HouseSecuNotifySetResponse> responseObserver) {
            // If yCall is not overridden, the call ends with an UNIMPLEMENTED status and no
            // response.
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @java.lang.Override
        public io.grpc.ServerServiceDefinition bindService() {
            // METHODID_YCALL tells MethodHandlers which method of this instance to call. The
            // method added here must also be listed in getServiceDescriptor.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            jalriro.housesecunotifyset.HouseSecuNotifySetRequest,
                                            jalriro.housesecunotifyset.HouseSecuNotifySetResponse>(
                                            this, METHODID_YCALL)))
                    .build();
        }
    }

    public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
        private RpcYCallStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub's with-style methods, such as a deadline change, call build to make a copy
         * carrying the new CallOptions, leaving this stub unchanged.
         */
        @java.lang.Override
        protected RpcYCallStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(jalriro.housesecunotifyset.HouseSecuNotifySetRequest request,
                          io.grpc.stub.StreamObserver<jalriro.housesecunotifyset.HouseSecuNotifySetResponse> responseObserver) {
            // A fresh ClientCall is created on each invocation, so the stub's current CallOptions
            // apply to every call.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    public static final class RpcYCallBlockingStub extends io.grpc.stub.AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public jalriro.housesecunotifyset.HouseSecuNotifySetResponse yCall(jalriro.housesecunotifyset.HouseSecuNotifySetRequest request) {
            // A failed call is thrown here as a StatusRuntimeException instead of being returned.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_YCALL, getCallOptions(), request);
        }
    }

    public static final class RpcYCallFutureStub extends io.grpc.stub.AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        public com.google.common.util.concurrent.ListenableFuture<jalriro.housesecunotifyset.HouseSecuNotifySetResponse> yCall(
                jalriro.housesecunotifyset.HouseSecuNotifySetRequest request) {
            // A failure shows up through the returned future rather than being thrown from this
            // method.
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * This is the only id the switch in MethodHandlers handles; any other value reaches its
     * AssertionError.
     */
    private static final int METHODID_YCALL = 0;

    /**
     * One adapter type covers all four call shapes, but only the unary invoke has a real case.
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
            // The request and observer arrive typed as Req and Resp, so they are cast back to the
            // message types. The casts hold because METHOD_YCALL's marshallers produce exactly
            // these types.
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((jalriro.housesecunotifyset.HouseSecuNotifySetRequest) request,
                            (io.grpc.stub.StreamObserver<jalriro.housesecunotifyset.HouseSecuNotifySetResponse>) responseObserver);
                    break;
                default:
                    // Reached only if the constructor was given an id with no case above.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Streaming entry point: no method here streams, so every id falls through to the
            // default and throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Builds a new descriptor on every call, listing METHOD_YCALL under SERVICE_NAME;
        // bindService uses it to build the server definition.
        return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }
}
