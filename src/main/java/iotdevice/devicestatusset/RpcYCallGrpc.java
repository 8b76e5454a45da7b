/*
 * Defines the gRPC plumbing for one unary method, YCall, on the service DeviceStatusSet.RpcYCall,
 * which takes a DeviceStatusSetRequest and returns a DeviceStatusSetResponse. Clients call it
 * through one of three stubs (async callback, blocking, or ListenableFuture), and each sends
 * METHOD_YCALL over a Channel. On the server, a subclass of RpcYCallImplBase overrides yCall, and
 * bindService routes incoming calls to it through MethodHandlers, keyed by METHODID_YCALL. The
 * descriptor, the handler id and the service descriptor must stay in step for calls to be
 * dispatched.
 */
package iotdevice.devicestatusset;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * METHOD_YCALL spells out the same service name as a literal rather than reading this constant,
   * so a rename has to change both.
   */
  public static final String SERVICE_NAME = "DeviceStatusSet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<DeviceStatusSetRequest,
      DeviceStatusSetResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "DeviceStatusSet.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              DeviceStatusSetRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              DeviceStatusSetResponse.getDefaultInstance()));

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
   * Servers extend this class, override yCall, and register the result with a gRPC server, which
   * calls bindService to learn the method table.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(DeviceStatusSetRequest request,
        io.grpc.stub.StreamObserver<DeviceStatusSetResponse> responseObserver) {
      // Runs only when a subclass does not override yCall, and answers the client with an
      // UNIMPLEMENTED status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @Override public io.grpc.ServerServiceDefinition bindService() {
      // Registers exactly one method; asyncUnaryCall wraps a MethodHandlers whose id 0 makes
      // invoke call back into this instance's yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DeviceStatusSetRequest,
                DeviceStatusSetResponse>(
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

    /**
     * AbstractStub calls build when a copy with different call options is needed, such as a
     * deadline, so each copy keeps its concrete stub type.
     */
    @Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(DeviceStatusSetRequest request,
        io.grpc.stub.StreamObserver<DeviceStatusSetResponse> responseObserver) {
      // Opens a new call on the channel for each invocation and reports the response or error to
      // responseObserver instead of returning it.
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

    public DeviceStatusSetResponse yCall(DeviceStatusSetRequest request) {
      // Blocks the calling thread until the server replies, and throws a StatusRuntimeException if
      // the call fails.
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

    public com.google.common.util.concurrent.ListenableFuture<DeviceStatusSetResponse> yCall(
        DeviceStatusSetRequest request) {
      // Returns at once, with a future that completes with the response or fails with the call's
      // error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Shared by bindService and the switch in invoke; the two must agree or dispatch falls through
   * to the AssertionError.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four handler shapes, but bindService only registers it as a unary handler.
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
      switch (methodId) {
        case METHODID_YCALL:
          // The casts hold because METHOD_YCALL's marshallers decode requests into
          // DeviceStatusSetRequest.
          serviceImpl.yCall((DeviceStatusSetRequest) request,
              (io.grpc.stub.StreamObserver<DeviceStatusSetResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that no case handles.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This service has no streaming methods, so every id throws here.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on each call, listing METHOD_YCALL as the only method under
    // SERVICE_NAME.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
