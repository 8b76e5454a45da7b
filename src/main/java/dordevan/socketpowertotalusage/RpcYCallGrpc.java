/*
 * Defines the client and server wiring for one unary gRPC method, YCall, in the service
 * SocketPowerTotalUsage.RpcYCall, which takes one SocketPowerTotalUsageRequest and returns one
 * SocketPowerTotalUsageResponse. METHOD_YCALL is the shared descriptor. The three client stubs use
 * it to open calls on a Channel, and RpcYCallImplBase binds it on the server. On the server,
 * bindService wraps the implementation in MethodHandlers, which routes each incoming request by
 * the integer id METHODID_YCALL back to yCall. Client stubs can only be obtained through newStub,
 * newBlockingStub or newFutureStub, because their constructors are private.
 */
package dordevan.socketpowertotalusage;

/**
 * <pre>
 * 总用电量
 * </pre>
 */
public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * Client and server must use the same name, because generateFullMethodName joins it with "YCall"
   * as "SocketPowerTotalUsage.RpcYCall/YCall", and that string is what the server matches calls
   * against.
   */
  public static final String SERVICE_NAME = "SocketPowerTotalUsage.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest,
      dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse.getDefaultInstance()));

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
   * <pre>
   * 总用电量
   * </pre>
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest request,
        io.grpc.stub.StreamObserver<dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse> responseObserver) {
      // Unless a subclass overrides yCall, the client receives an UNIMPLEMENTED status instead of
      // a response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The methods added here must match those in getServiceDescriptor, or building the
      // definition fails; this service has exactly one, METHOD_YCALL.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest,
                dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * <pre>
   * 总用电量
   * </pre>
   */
  public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
    private RpcYCallStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build from its with... methods, such as withDeadline, to return a new
      // stub carrying the changed CallOptions, so an existing stub is never altered.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest request,
        io.grpc.stub.StreamObserver<dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse> responseObserver) {
      // Returns at once; the single response, or an error status, is delivered later through
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * 总用电量
   * </pre>
   */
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

    public dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse yCall(dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a thrown
      // StatusRuntimeException instead of a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_YCALL, getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * 总用电量
   * </pre>
   */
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

    public com.google.common.util.concurrent.ListenableFuture<dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse> yCall(
        dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest request) {
      // The future completes with the response, or fails with the call's status, without blocking
      // the caller.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Used as the key in the MethodHandlers switch; the service has only one method, so it is 0.
   */
  private static final int METHODID_YCALL = 0;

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
      // bindService only constructs handlers with METHODID_YCALL, so this case is the only one
      // reached; the casts hold because METHOD_YCALL fixes the request and response types.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((dordevan.socketpowertotalusage.SocketPowerTotalUsageRequest) request,
              (io.grpc.stub.StreamObserver<dordevan.socketpowertotalusage.SocketPowerTotalUsageResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an id that has no case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // YCall is unary, so the streaming entry point has no case and throws if it is ever called.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on each call; bindService uses it to check the methods it registers.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
