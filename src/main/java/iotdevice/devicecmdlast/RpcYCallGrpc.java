/*
 * Defines the gRPC client and server plumbing for a single unary call, "YCall", on the service
 * "DeviceCmdLast.RpcYCall", which takes a DeviceCmdLastRequest and returns a
 * DeviceCmdLastResponse. A server subclasses the abstract base, overrides yCall, and its
 * bindService registers a handler that dispatches back into that override. Clients build one of
 * three stubs from a Channel: callback-style, blocking or ListenableFuture-based. All three send
 * through the same static method descriptor. The descriptor, the method-ID constant and the
 * service descriptor are shared static state, so client and server agree on the method name and
 * the protobuf marshallers.
 */
package iotdevice.devicecmdlast;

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
     * Private constructor keeps this a holder of static members and nested types only.
     */
    private RpcYCallGrpc() {}

    /**
     * The descriptor below repeats this name as a literal, and generateFullMethodName joins it
     * with "YCall" as "DeviceCmdLast.RpcYCall/YCall"; the two strings must change together or
     * bindService's descriptor check and client routing disagree.
     */
    public static final String SERVICE_NAME = "DeviceCmdLast.RpcYCall";

    // Static method descriptors that strictly reflect the proto.
    public static final MethodDescriptor<iotdevice.devicecmdlast.DeviceCmdLastRequest,
            iotdevice.devicecmdlast.DeviceCmdLastResponse> METHOD_YCALL =
            MethodDescriptor.create(
                    MethodDescriptor.MethodType.UNARY,
                    MethodDescriptor.generateFullMethodName(
                            "DeviceCmdLast.RpcYCall", "YCall"),
                    ProtoUtils.marshaller(iotdevice.devicecmdlast.DeviceCmdLastRequest.getDefaultInstance()),
                    ProtoUtils.marshaller(iotdevice.devicecmdlast.DeviceCmdLastResponse.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static RpcYCallStub newStub(Channel channel) {
        // The stub starts with default CallOptions; AbstractStub's with-methods derive configured
        // copies through build.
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
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static RpcYCallFutureStub newFutureStub(
            Channel channel) {
        return new RpcYCallFutureStub(channel);
    }

    public static abstract class RpcYCallImplBase implements BindableService {

        public void yCall(iotdevice.devicecmdlast.DeviceCmdLastRequest request,
                          StreamObserver<iotdevice.devicecmdlast.DeviceCmdLastResponse> responseObserver) {
            // Unless a subclass overrides this, every call is answered with an UNIMPLEMENTED
            // status, so the client gets an error instead of waiting.
            ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
        }

        @java.lang.Override public ServerServiceDefinition bindService() {
            // Wraps this instance in a MethodHandlers tagged with METHODID_Y_CALL, so the unary
            // server handler routes each incoming request to yCall above.
            return ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_YCALL,
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            iotdevice.devicecmdlast.DeviceCmdLastRequest,
                                            iotdevice.devicecmdlast.DeviceCmdLastResponse>(
                                            this, METHODID_Y_CALL)))
                    .build();
        }
    }

    public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
        private RpcYCallStub(Channel channel) {
            super(channel);
        }

        private RpcYCallStub(Channel channel,
                             CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this whenever options change, for example a deadline, so the copy
         * keeps the same channel and stub type.
         */
        @Override
        protected RpcYCallStub build(Channel channel,
                                     CallOptions callOptions) {
            return new RpcYCallStub(channel, callOptions);
        }

        public void yCall(iotdevice.devicecmdlast.DeviceCmdLastRequest request,
                          StreamObserver<iotdevice.devicecmdlast.DeviceCmdLastResponse> responseObserver) {
            // Returns at once; the response arrives on responseObserver as onNext then
            // onCompleted, or as onError with the failure status.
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

        @Override
        protected RpcYCallBlockingStub build(Channel channel,
                                             CallOptions callOptions) {
            return new RpcYCallBlockingStub(channel, callOptions);
        }

        public iotdevice.devicecmdlast.DeviceCmdLastResponse yCall(iotdevice.devicecmdlast.DeviceCmdLastRequest request) {
            // Blocks the calling thread until the server replies; a non-OK status is thrown as a
            // StatusRuntimeException instead of returned.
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

        public ListenableFuture<iotdevice.devicecmdlast.DeviceCmdLastResponse> yCall(
                iotdevice.devicecmdlast.DeviceCmdLastRequest request) {
            // The future completes with the single response or fails with the call's status;
            // cancelling it cancels the call.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
        }
    }

    /**
     * Index matched by the switch in MethodHandlers; 0 is the only method this service has.
     */
    private static final int METHODID_Y_CALL = 0;

    /**
     * One class implements all four handler shapes so any call type could share it; the methodId
     * picks which service method runs.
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
            // Only METHODID_Y_CALL is handled and any other id throws AssertionError. The
            // unchecked casts hold because bindService pairs this id with METHOD_YCALL, whose
            // request and response types match.
            switch (methodId) {
                case METHODID_Y_CALL:
                    serviceImpl.yCall((iotdevice.devicecmdlast.DeviceCmdLastRequest) request,
                            (StreamObserver<iotdevice.devicecmdlast.DeviceCmdLastResponse>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            // The service has no streaming methods, so every id reaches the AssertionError;
            // bindService never registers this path, since it uses only asyncUnaryCall.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds a fresh descriptor on each call listing the one method; the ServerServiceDefinition
     * builder checks added methods against it.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
    }
}
