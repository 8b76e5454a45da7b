/*
 * Exposes one unary gRPC method, "YCall", which takes a HouseDevSecuConfigGetRequest and returns a
 * HouseDevSecuConfigGetResponse. Clients wrap a Channel in one of three stubs (async, blocking or
 * future), and each stub starts the call through the shared METHOD_YCALL descriptor. Servers
 * subclass RpcYCallImplBase and override yCall. bindService then registers METHOD_YCALL with a
 * MethodHandlers that routes incoming requests to that override by method id. Client and server
 * therefore agree only through METHOD_YCALL's full name and marshallers.
 */
package jalriro.housedevsecuconfigget;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public class RpcYCallGrpc {

    /**
     * The class holds only static members and nested types, so it is never instantiated.
     */
    private RpcYCallGrpc() {
    }

    /**
     * The same literal is repeated in METHOD_YCALL's full name, which generateFullMethodName joins
     * as "HouseDevSecuConfigGet.RpcYCall/YCall". Changing one without the other leaves the method
     * outside the service descriptor. The marshallers are built from the default instances of the
     * request and response messages.
     */
    public static final String SERVICE_NAME = "HouseDevSecuConfigGet.RpcYCall";

    // Static method descriptors that strictly reflect the proto.
    public static final MethodDescriptor<HouseDevSecuConfigGetRequest,
            HouseDevSecuConfigGetResponse> METHOD_YCALL =
            MethodDescriptor.create(
                    MethodDescriptor.MethodType.UNARY,
                    MethodDescriptor.generateFullMethodName(
                            "HouseDevSecuConfigGet.RpcYCall", "YCall"),
                    ProtoUtils.marshaller(HouseDevSecuConfigGetRequest.getDefaultInstance()),
                    ProtoUtils.marshaller(HouseDevSecuConfigGetResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static RpcYCallStub newStub(Channel channel) {
        return new RpcYCallStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static RpcYCallBlockingStub newBlockingStub(
            Channel channel) {
        return new RpcYCallBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static RpcYCallFutureStub newFutureStub(
            Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    /**
     * Server-side base class. An implementation that does not override yCall still binds, but
     * every call fails with UNIMPLEMENTED status.
     */
    public static abstract class RpcYCallImplBase implements BindableService {

        public void yCall(HouseDevSecuConfigGetRequest request,
                          StreamObserver<HouseDevSecuConfigGetResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @Override
        public ServerServiceDefinition bindService() {
            // Binding this instance into MethodHandlers is what makes incoming YCall requests
            // reach the subclass's yCall override.
            return ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            HouseDevSecuConfigGetRequest,
                                            HouseDevSecuConfigGetResponse>(
                                            this, METHODID_YCALL)))
                    .build();
        }
    }

    /**
     * AbstractStub's with* methods call build to produce a copy that keeps the channel but uses
     * new CallOptions, such as a deadline. The original stub is left unchanged.
     */
    public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel,
                             CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallStub build(Channel channel,
                                     CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(HouseDevSecuConfigGetRequest request,
                          StreamObserver<HouseDevSecuConfigGetResponse> responseObserver) {
            // Returns at once. The outcome arrives later through responseObserver, as onNext then
            // onCompleted, or as onError.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking stub: each call runs on the caller's thread.
     */
    public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(Channel channel,
                                     CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallBlockingStub build(Channel channel,
                                             CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public HouseDevSecuConfigGetResponse yCall(HouseDevSecuConfigGetRequest request) {
            // Blocks until the server replies. A non-OK status is thrown as a
            // StatusRuntimeException instead of being returned.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_YCALL, getCallOptions(), request);
        }
    }

    public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(Channel channel,
                                   CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallFutureStub build(Channel channel,
                                           CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        public ListenableFuture<HouseDevSecuConfigGetResponse> yCall(
                HouseDevSecuConfigGetRequest request) {
            // The returned future completes with the response, or fails with the call's status.
            // Cancelling it cancels the call.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * The only method id. bindService passes it to MethodHandlers, and invoke switches on it.
     */
    private static final int METHODID_YCALL = 0;

    /**
     * One adapter class implements all four call shapes, but METHOD_YCALL is registered only
     * through asyncUnaryCall, so only the unary invoke is reached.
     */
    private static class MethodHandlers<Req, Resp> implements
            ServerCalls.UnaryMethod<Req, Resp>,
            ServerCalls.ServerStreamingMethod<Req, Resp>,
            ServerCalls.ClientStreamingMethod<Req, Resp>,
            ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final RpcYCallImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // The unchecked casts hold because this handler is registered only with METHOD_YCALL,
            // whose marshallers produce exactly these request and response types.
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((HouseDevSecuConfigGetRequest) request,
                            (StreamObserver<HouseDevSecuConfigGetResponse>) responseObserver);
                    break;
                default:
                    // Reached only if a handler is built with an id other than METHODID_YCALL.
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            // The service declares no client- or bidi-streaming methods, so no case exists and any
            // call here throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds a fresh descriptor on each call, listing METHOD_YCALL under SERVICE_NAME. bindService
     * uses it as the name of the server definition.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        return new ServiceDescriptor(SERVICE_NAME,
                METHOD_YCALL);
    }

}
