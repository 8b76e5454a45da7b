/*
 * Connects the invite request and response messages to a single unary gRPC method, YCall, on
 * service HouseMemberInvite.RpcYCall. METHOD_YCALL is built once in the static block with protobuf
 * marshallers, and every client stub and the server binding share that descriptor. Clients pick an
 * async callback, blocking or future stub over a Channel. Servers extend RpcYCallImplBase, whose
 * bindService routes incoming calls through MethodHandlers to yCall.
 */
package garrovex.housememberinvite;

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
    public static final String SERVICE_NAME = "HouseMemberInvite.RpcYCall";
    /**
     * Its full name is the service name plus /YCall, and its marshallers are made from each
     * message's default instance.
     */
    public static final MethodDescriptor<HouseMemberInviteRequest, HouseMemberInviteResponse> METHOD_YCALL;
    /**
     * Method id that MethodHandlers.invoke matches; bindService passes the literal 0, which equals
     * it.
     */
    private static final int METHODID_YCALL = 0;

    private RpcYCallGrpc() {
    }

    public static RpcYCallGrpc.RpcYCallStub newStub(Channel channel) {
        return new RpcYCallGrpc.RpcYCallStub(channel);
    }

    public static RpcYCallGrpc.RpcYCallBlockingStub newBlockingStub(Channel channel) {
        return new RpcYCallGrpc.RpcYCallBlockingStub(channel);
    }

    public static RpcYCallGrpc.RpcYCallFutureStub newFutureStub(Channel channel) {
        return new RpcYCallGrpc.RpcYCallFutureStub(channel);
    }

    /**
     * Builds a new descriptor on each call, listing only the YCall method.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        return new ServiceDescriptor("HouseMemberInvite.RpcYCall", new MethodDescriptor[]{METHOD_YCALL});
    }

    static {
        METHOD_YCALL = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName("HouseMemberInvite.RpcYCall", "YCall"), ProtoUtils.marshaller(HouseMemberInviteRequest.getDefaultInstance()), ProtoUtils.marshaller(HouseMemberInviteResponse.getDefaultInstance()));
    }

    public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallGrpc.RpcYCallFutureStub> {
        private RpcYCallFutureStub(Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this when options such as a deadline change, so each options call
         * yields a new stub and leaves this one as it was.
         */
        protected RpcYCallGrpc.RpcYCallFutureStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallGrpc.RpcYCallFutureStub(channel, callOptions);
        }

        /**
         * Returns at once; the future completes with the response or fails with the call's error
         * status.
         */
        public ListenableFuture<HouseMemberInviteResponse> yCall(HouseMemberInviteRequest request) {
            return ClientCalls.futureUnaryCall(this.getChannel().newCall(RpcYCallGrpc.METHOD_YCALL, this.getCallOptions()), request);
        }
    }

    public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallGrpc.RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected RpcYCallGrpc.RpcYCallBlockingStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallGrpc.RpcYCallBlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the server replies; an error status surfaces as a
         * runtime exception.
         */
        public HouseMemberInviteResponse yCall(HouseMemberInviteRequest request) {
            return ClientCalls.blockingUnaryCall(this.getChannel(), RpcYCallGrpc.METHOD_YCALL, this.getCallOptions(), request);
        }
    }

    public static final class RpcYCallStub extends AbstractStub<RpcYCallGrpc.RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected RpcYCallGrpc.RpcYCallStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallGrpc.RpcYCallStub(channel, callOptions);
        }

        /**
         * Returns at once and later delivers the response, or the error, to responseObserver.
         */
        public void yCall(HouseMemberInviteRequest request, StreamObserver<HouseMemberInviteResponse> responseObserver) {
            ClientCalls.asyncUnaryCall(this.getChannel().newCall(RpcYCallGrpc.METHOD_YCALL, this.getCallOptions()), request, responseObserver);
        }
    }

    public abstract static class RpcYCallImplBase implements BindableService {
        public RpcYCallImplBase() {
        }

        /**
         * By default replies with an UNIMPLEMENTED status; subclasses override this to handle
         * requests.
         */
        public void yCall(HouseMemberInviteRequest request, StreamObserver<HouseMemberInviteResponse> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(RpcYCallGrpc.METHOD_YCALL, responseObserver);
        }

        /**
         * Registers only YCall, wrapping this instance in a handler with method id 0 and the unary
         * call adapter.
         */
        public ServerServiceDefinition bindService() {
            return ServerServiceDefinition.builder(RpcYCallGrpc.getServiceDescriptor()).addMethod(RpcYCallGrpc.METHOD_YCALL, ServerCalls.asyncUnaryCall(new RpcYCallGrpc.MethodHandlers<>(this, 0))).build();
        }
    }

    /**
     * Implements all four call shapes so one class can back any method kind; only the unary path
     * leads to a handler here.
     */
    private static class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final RpcYCallGrpc.RpcYCallImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(RpcYCallGrpc.RpcYCallImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * Id 0 sends the request to yCall; any other id is treated as impossible and raises
         * AssertionError.
         */
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                case 0:
                    this.serviceImpl.yCall((HouseMemberInviteRequest) request, (StreamObserver) responseObserver);
                    return;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Entry point for streaming calls; no streaming method is declared, so every id raises
         * AssertionError.
         */
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }
}
