/*
 * Defines client and server plumbing for one unary gRPC call, YCall, on the service
 * "UserReg.RpcYCall", which takes a UserRegRequest and returns a UserRegResponse. METHOD_YCALL is
 * the shared descriptor. Clients reach it through one of three stubs built on a Channel: callback,
 * blocking or future. Servers extend RpcYCallImplBase, whose bindService routes each incoming call
 * through MethodHandlers to yCall using the integer id METHODID_YCALL. Request and response bytes
 * are converted by protobuf marshallers built from each message's default instance.
 */
package melderel.userreg;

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
    public static final String SERVICE_NAME = "UserReg.RpcYCall";
    /**
     * The full name joins the service name and "YCall" with a slash, giving
     * "UserReg.RpcYCall/YCall". Client and server must agree on this string, or the server answers
     * with UNIMPLEMENTED.
     */
    public static final MethodDescriptor<UserRegRequest,
            UserRegResponse> METHOD_YCALL =
            MethodDescriptor.create(MethodDescriptor.MethodType.UNARY,
                    MethodDescriptor.generateFullMethodName(
                            "UserReg.RpcYCall", "YCall"),
                    ProtoUtils.marshaller(UserRegRequest.getDefaultInstance()),
                    ProtoUtils.marshaller(UserRegResponse.getDefaultInstance()));
    /**
     * MethodHandlers switches on this id, so it must equal the value passed to MethodHandlers in
     * bindService.
     */
    private static final int METHODID_YCALL = 0;
    private RpcYCallGrpc() {
    }

    public static RpcYCallStub newStub(Channel channel) {
        return new RpcYCallStub(channel);
    }

    public static RpcYCallBlockingStub newBlockingStub(
            Channel channel) {
        return new RpcYCallBlockingStub(channel);
    }

    public static RpcYCallFutureStub newFutureStub(
            Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    /**
     * bindService builds on this descriptor, so the methods listed here and the handlers added
     * there have to match.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        return new ServiceDescriptor(SERVICE_NAME,
                METHOD_YCALL);
    }

    /**
     * One adapter that gRPC's ServerCalls helpers call into; it picks the service method by
     * methodId.
     */
    private static class MethodHandlers<Req,
            Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req,
                    Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req,
                    Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req,
                    Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req,
                    Resp> {
        private final RpcYCallImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(RpcYCallImplBase serviceImpl,
                              int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings(value = "unchecked")
        public void invoke(Req request,
                           io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Only METHODID_YCALL is wired up in bindService, so any other id is treated as
            // impossible and raises AssertionError.
            switch (methodId) {
                case METHODID_YCALL:
                    serviceImpl.yCall((UserRegRequest) request,
                            (io.grpc.stub.StreamObserver<UserRegResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings(value = "unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The streaming form of invoke has no cases because the service declares only a unary
            // method, so reaching it throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Servers subclass this and override yCall; bindService then exposes that override under
     * METHOD_YCALL.
     */
    public static abstract class RpcYCallImplBase implements BindableService {

        public void yCall(UserRegRequest request,
                          io.grpc.stub.StreamObserver<UserRegResponse> responseObserver) {
            // Without an override, the client gets an UNIMPLEMENTED status through the observer.
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @java.lang.Override
        public ServerServiceDefinition bindService() {
            // asyncUnaryCall hands each request message and its response observer to
            // MethodHandlers.invoke, which forwards them to this instance's yCall.
            return ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            UserRegRequest,
                                            UserRegResponse>(
                                            this, METHODID_YCALL)))
                    .build();
        }
    }

    /**
     * Asynchronous stub: yCall returns at once, and the result or error arrives later through the
     * observer's callbacks.
     */
    public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel,
                             CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build when methods such as withDeadline make a copy with new
         * CallOptions, so each stub returns its own type here.
         */
        @java.lang.Override
        protected RpcYCallStub build(Channel channel,
                                     CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(UserRegRequest request,
                          io.grpc.stub.StreamObserver<UserRegResponse> responseObserver) {
            // Each call opens a new ClientCall on the channel, carrying this stub's current call
            // options.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
        }
    }

    public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(Channel channel,
                                     CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected RpcYCallBlockingStub build(Channel channel,
                                             CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the response arrives; a failed call surfaces as a
         * StatusRuntimeException.
         */
        public UserRegResponse yCall(UserRegRequest request) {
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

        @java.lang.Override
        protected RpcYCallFutureStub build(Channel channel,
                                           CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        /**
         * The returned future completes with the response, or fails with the call's status.
         */
        public ListenableFuture<UserRegResponse> yCall(
                UserRegRequest request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }
}
