/*
 * Defines the client and server bindings for a single unary gRPC method, YCall, which takes a
 * UserInfraredDeviceListRequest and returns a UserInfraredDeviceListResponse. Clients get one of
 * three stubs from the factory methods: callback-based, blocking or future-based. Each stub opens
 * a call on its Channel using the shared METHOD_YCALL descriptor. On the server, a subclass of
 * RpcYCallImplBase overrides yCall. bindService then registers it through MethodHandlers, which
 * routes incoming requests by the integer method id.
 */
package melsalia.userinfrareddevicelist;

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
     * getServiceDescriptor uses this constant, while METHOD_YCALL spells out the same literal, so
     * the two must be kept identical for the bound method to belong to the described service.
     */
    public static final String SERVICE_NAME = "UserInfraredDeviceList.RpcYCall";


    /**
     * The only id in use, passed to MethodHandlers by bindService and matched in its switch to
     * choose yCall.
     */
    private static final int METHODID_YCALL = 0;

    /**
     * Unary means one request and one response; the full name joins service and method with a
     * slash, and each marshaller uses the message's default instance to parse and serialize its
     * protobuf type.
     */
    public static final MethodDescriptor<UserInfraredDeviceListRequest, UserInfraredDeviceListResponse> METHOD_YCALL =
            MethodDescriptor.create(
                    MethodDescriptor.MethodType.UNARY,
                    MethodDescriptor.generateFullMethodName("UserInfraredDeviceList.RpcYCall", "YCall"),
                    ProtoUtils.marshaller(UserInfraredDeviceListRequest.getDefaultInstance()),
                    ProtoUtils.marshaller(UserInfraredDeviceListResponse.getDefaultInstance()));

    private RpcYCallGrpc() {
    }

    /**
     * Each factory wraps the given channel with default CallOptions; per-call options such as
     * deadlines are added later through the stub's inherited with-methods.
     */
    public static RpcYCallStub newStub(Channel channel) {
        return new RpcYCallStub(channel);
    }

    public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
        return new RpcYCallBlockingStub(channel);
    }

    public static RpcYCallFutureStub newFutureStub(Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    public static ServiceDescriptor getServiceDescriptor() {
        // A new descriptor is built on every call, listing METHOD_YCALL as the service's single
        // method.
        return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }
    
    public static abstract class RpcYCallImplBase implements BindableService {

        
        /**
         * Subclasses override this; without an override the client receives an UNIMPLEMENTED
         * status instead of a response.
         */
        public void yCall(UserInfraredDeviceListRequest request,
                         StreamObserver<UserInfraredDeviceListResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @Override
        public ServerServiceDefinition bindService() {
            // asyncUnaryCall adapts the MethodHandlers wrapper into a server call handler, so each
            // incoming YCall ends in this object's yCall.
            return ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            UserInfraredDeviceListRequest,
                                            UserInfraredDeviceListResponse>(
                                            this, METHODID_YCALL)))
                    .build();
        }
    }

    
    public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this to create a copy carrying changed options, leaving the original
         * stub unchanged.
         */
        @Override      
        protected RpcYCallStub build(Channel channel,
                                            CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        
        public void yCall(UserInfraredDeviceListRequest request,
                         StreamObserver<UserInfraredDeviceListResponse> responseObserver) {
            // A fresh ClientCall is created per invocation; the response or error arrives later on
            // responseObserver rather than on the calling thread.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    
    public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallBlockingStub build(Channel channel,
                                                    CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        
        public UserInfraredDeviceListResponse yCall(UserInfraredDeviceListRequest request) {
            // Blocks the calling thread until the server answers; a failed call is thrown as a
            // StatusRuntimeException rather than returned.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_YCALL, getCallOptions(), request);
        }
    }

    
    public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected RpcYCallFutureStub build(Channel channel,
                                                  CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        
        public ListenableFuture<UserInfraredDeviceListResponse> yCall(
                UserInfraredDeviceListRequest request) {
            // The returned future completes with the response, or fails with the call's error
            // status.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * Implements all four gRPC handler shapes, but bindService registers it only as a unary
     * method, so only the request-taking invoke is reached.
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
            // Any id other than METHODID_YCALL means the wiring in bindService is inconsistent, so
            // an AssertionError is thrown.
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((UserInfraredDeviceListRequest) request,
                            (StreamObserver<UserInfraredDeviceListResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(final StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

}
