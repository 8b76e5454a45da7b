/*
 * Exposes the single unary YCall method of the DeviceHistoryStatus.RpcYCall gRPC service to both
 * clients and servers. Clients get one of three stubs from the static factories. Each stub sends a
 * DeviceHistoryStatusRequest over a Channel through METHOD_YCALL and delivers the
 * DeviceHistoryStatusResponse by callback, by blocking return or by ListenableFuture. Servers
 * subclass RpcYCallImplBase and override yCall. bindService then routes incoming calls through
 * MethodHandlers, which dispatches on METHODID_YCALL to that override. Every path shares the one
 * METHOD_YCALL descriptor, so its full name and marshallers must match on client and server.
 */
package iotdevice.devicehistorystatus;

public class RpcYCallGrpc {

/**
 * The private constructor leaves only the static members and nested types usable.
 */
private RpcYCallGrpc() {}

public static final String SERVICE_NAME = "DeviceHistoryStatus.RpcYCall";

// Static method descriptors that strictly reflect the proto.
public static final io.grpc.MethodDescriptor<DeviceHistoryStatusRequest,
        DeviceHistoryStatusResponse> METHOD_YCALL =
        io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                        "DeviceHistoryStatus.RpcYCall", "YCall"),
                io.grpc.protobuf.ProtoUtils.marshaller(
                        DeviceHistoryStatusRequest.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(
                        DeviceHistoryStatusResponse.getDefaultInstance()));

/**
 * Creates a new async stub that supports all call types for the service
 */
public static RpcYCallStub newStub(io.grpc.Channel channel) {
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
 * Creates a new ListenableFuture-style stub that supports unary calls on the service
 */
public static RpcYCallFutureStub newFutureStub(
        io.grpc.Channel channel) {
    return new RpcYCallFutureStub(channel);
}

/**
 * Returns the service descriptor for the service.
 */
public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A fresh descriptor is built on each call and lists only METHOD_YCALL. bindService hands it
    // to the definition builder, so the methods added there must agree with this list.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
}

public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    /**
     * This is the default reply when a subclass does not override yCall: the client receives an
     * UNIMPLEMENTED status.
     */
    public void yCall(DeviceHistoryStatusRequest request,
                      io.grpc.stub.StreamObserver<DeviceHistoryStatusResponse> responseObserver) {
        io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @Override
    public io.grpc.ServerServiceDefinition bindService() {
        // Wraps this instance in MethodHandlers with METHODID_YCALL, so the unary server handler
        // ends up calling the subclass's yCall.
        return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(
                        METHOD_YCALL,
                        io.grpc.stub.ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        DeviceHistoryStatusRequest,
                                        DeviceHistoryStatusResponse>(
                                        this, METHODID_YCALL)))
                .build();
    }
}

/**
 * Asynchronous stub: yCall returns at once, and the response or error arrives on the supplied
 * StreamObserver.
 */
public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
    private RpcYCallStub(io.grpc.Channel channel) {
        super(channel);
    }

    private RpcYCallStub(io.grpc.Channel channel,
                         io.grpc.CallOptions callOptions) {
        super(channel, callOptions);
    }

    /**
     * AbstractStub's with-style methods, such as a deadline change, call build to get a copy
     * carrying the new CallOptions, which is why the private two-argument constructor exists.
     */
    @Override
    protected RpcYCallStub build(io.grpc.Channel channel,
                                 io.grpc.CallOptions callOptions) {
        return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(DeviceHistoryStatusRequest request,
                      io.grpc.stub.StreamObserver<DeviceHistoryStatusResponse> responseObserver) {
        // Each call opens a new ClientCall from the channel, using whatever options this stub
        // instance carries.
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

    /**
     * Blocks the calling thread until the response arrives; a failed call surfaces as a thrown
     * StatusRuntimeException rather than a return value.
     */
    public DeviceHistoryStatusResponse yCall(DeviceHistoryStatusRequest request) {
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

    /**
     * Returns immediately; the future later completes with the response or fails with the call's
     * error status.
     */
    public com.google.common.util.concurrent.ListenableFuture<DeviceHistoryStatusResponse> yCall(
            DeviceHistoryStatusRequest request) {
        return io.grpc.stub.ClientCalls.futureUnaryCall(
                getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
}

/**
 * MethodHandlers uses this id to pick the target method; YCall is the only method, so its id is 0.
 */
private static final int METHODID_YCALL = 0;

/**
 * One adapter type implements all four gRPC handler shapes, but only the unary invoke has a
 * working case, and the streaming invoke always throws.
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
        // An unknown id would mean the wiring in bindService disagrees with this switch, so it
        // fails loudly with AssertionError instead of dropping the call.
        switch (methodId) {
            case METHODID_YCALL:
                // These casts are unchecked, but they hold because bindService pairs
                // METHODID_YCALL only with METHOD_YCALL's request and response types.
                serviceImpl.yCall((DeviceHistoryStatusRequest) request,
                        (io.grpc.stub.StreamObserver<DeviceHistoryStatusResponse>) responseObserver);
                break;
            default:
                throw new AssertionError();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
            io.grpc.stub.StreamObserver<Resp> responseObserver) {
        // The service defines no streaming method, so every id falls to default and throws.
        switch (methodId) {
            default:
                throw new AssertionError();
        }
    }
}

}
