/*
 * Defines the gRPC contract for a single unary call, YCall, on service
 * UserGetCompanyProto.RpcYCall, which takes a UserGetCompanyRequest and returns one
 * UserGetCompanyResponse. Clients pick one of three stubs built on a Channel (callback, blocking
 * or future style), and each sends through the shared METHOD_YCALL descriptor. Servers subclass
 * RpcYCallImplBase and override yCall. bindService wraps the instance in MethodHandlers, which
 * routes incoming calls by method id back to yCall.
 */
package melderel.usergetcompanyproto;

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
     * Id that MethodHandlers switches on to pick the handler; it has no meaning on the wire.
     */
    private static final int METHODID_YCALL = 0;
    public static final String SERVICE_NAME = "UserGetCompanyProto.RpcYCall";
    /**
     * Shared by all stubs and by bindService, so the full name
     * "UserGetCompanyProto.RpcYCall/YCall" and the marshallers must match on client and server.
     * Each marshaller parses bytes with the parser of the default instance it is given.
     */
    public static final MethodDescriptor<UserGetCompanyRequest,
            UserGetCompanyResponse> METHOD_YCALL = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName(SERVICE_NAME, "YCall"), ProtoUtils.marshaller(UserGetCompanyRequest.getDefaultInstance()), ProtoUtils.marshaller(UserGetCompanyResponse.getDefaultInstance()));

    public static RpcYCallStub newStub(Channel channel) {
        return new RpcYCallStub(channel);
    }

    public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
        return new RpcYCallBlockingStub(channel);
    }

    public static RpcYCallFutureStub newFutureStub(Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    /**
     * Builds a new descriptor object on each call. The server builder checks that every method it
     * adds belongs to this descriptor.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }

    private RpcYCallGrpc() {
    }

    public static abstract class RpcYCallImplBase implements BindableService {
        /**
         * Unless a subclass overrides this, the client receives an UNIMPLEMENTED status instead of
         * a response.
         */
        public void yCall(UserGetCompanyRequest request, StreamObserver<UserGetCompanyResponse> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(RpcYCallGrpc.METHOD_YCALL, streamObserver);
        }

        /**
         * Passes this instance together with METHODID_YCALL, so each incoming YCall reaches the
         * subclass's yCall through MethodHandlers.invoke.
         */
        public ServerServiceDefinition bindService() {
            return ServerServiceDefinition.builder(RpcYCallGrpc.getServiceDescriptor()).addMethod(RpcYCallGrpc.METHOD_YCALL, ServerCalls.asyncUnaryCall(new RpcYCallGrpc.MethodHandlers<>(this, METHODID_YCALL))).build();
        }
    }

    public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallFutureStub> {
        private RpcYCallFutureStub(Channel channel) {
            super(channel);
        }

        private RpcYCallFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this from methods such as withDeadline to return a copy with the new
         * options, which leaves the original stub unchanged.
         */
        protected RpcYCallFutureStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallFutureStub(channel, callOptions);
        }

        /**
         * Returns at once. The future completes with the single response or fails with the call's
         * error status.
         */
        public ListenableFuture<UserGetCompanyResponse> yCall(UserGetCompanyRequest request) {
            return ClientCalls.futureUnaryCall(this.getChannel().newCall(RpcYCallGrpc.METHOD_YCALL, this.getCallOptions()), request);
        }
    }

    public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
        private RpcYCallBlockingStub(Channel channel) {
            super(channel);
        }

        private RpcYCallBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected RpcYCallBlockingStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the server replies, and raises an error status as a
         * runtime exception.
         */
        public UserGetCompanyResponse yCall(UserGetCompanyRequest request) {
            return ClientCalls.blockingUnaryCall(this.getChannel(), RpcYCallGrpc.METHOD_YCALL, this.getCallOptions(), request);
        }
    }

    public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        protected RpcYCallStub build(Channel channel, CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        /**
         * The observer gets onNext once and then onCompleted, or gets onError alone.
         */
        public void yCall(UserGetCompanyRequest request, StreamObserver<UserGetCompanyResponse> streamObserver) {
            ClientCalls.asyncUnaryCall(this.getChannel().newCall(RpcYCallGrpc.METHOD_YCALL, this.getCallOptions()), request, streamObserver);
        }
    }

    /**
     * One class serves all four server call shapes and chooses the target by methodId. bindService
     * registers it only as a unary handler.
     */
    private static class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final RpcYCallGrpc.RpcYCallImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(RpcYCallGrpc.RpcYCallImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                case METHODID_YCALL:
                    this.serviceImpl.yCall((UserGetCompanyRequest) request, (StreamObserver<UserGetCompanyResponse>) responseObserver);
                    break;
                default:
                    // Reached only if the id given at construction is not METHODID_YCALL.
                    throw new AssertionError();
            }

        }

        /**
         * No method id has a streaming case, so any call here throws AssertionError.
         */
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            switch (this.methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }
}
