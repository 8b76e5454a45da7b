/*
 * Client and server bindings for one unary RPC, YCall, of the service UserDeviceCheck.RpcYCall,
 * which takes a UserDeviceCheckRequest and returns a UserDeviceCheckResponse. METHOD_YCALL
 * describes the call and carries protobuf marshallers built from each message's default instance,
 * and every stub and the server binding use it. Clients get one of three stubs from the static
 * factories: callback, blocking or future style. Servers subclass RpcYCallImplBase, override
 * yCall, and register the result of bindService, which routes incoming calls through
 * MethodHandlers by a numeric method id.
 */
package solrira.userdevicecheck;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The same string is written out again in generateFullMethodName and in getServiceDescriptor, so
   * renaming the service means changing all three places.
   */
  public static final String SERVICE_NAME = "UserDeviceCheck.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<solrira.userdevicecheck.UserDeviceCheckRequest,
      solrira.userdevicecheck.UserDeviceCheckResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserDeviceCheck.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecheck.UserDeviceCheckRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecheck.UserDeviceCheckResponse.getDefaultInstance()));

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
   * Server base class: a subclass overrides yCall and passes itself to a server builder, which
   * calls bindService.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(solrira.userdevicecheck.UserDeviceCheckRequest request,
        io.grpc.stub.StreamObserver<solrira.userdevicecheck.UserDeviceCheckResponse> responseObserver) {
      // Without an override, each call is answered with an UNIMPLEMENTED status and never reaches
      // service logic.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Binds METHOD_YCALL to a unary handler that dispatches to this instance's yCall through
      // MethodHandlers with id METHODID_YCALL; build checks the added methods against the service
      // descriptor.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                solrira.userdevicecheck.UserDeviceCheckRequest,
                solrira.userdevicecheck.UserDeviceCheckResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * Callback-style stub: yCall returns at once, and the response or error arrives later on the
   * supplied observer.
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
     * AbstractStub calls build to make the copies returned by withDeadline and the other option
     * setters, so each copy keeps this channel but gets new CallOptions.
     */
    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(solrira.userdevicecheck.UserDeviceCheckRequest request,
        io.grpc.stub.StreamObserver<solrira.userdevicecheck.UserDeviceCheckResponse> responseObserver) {
      // Creates a fresh ClientCall for each invocation, using the stub's current call options.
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

    @java.lang.Override
    protected RpcYCallBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    public solrira.userdevicecheck.UserDeviceCheckResponse yCall(solrira.userdevicecheck.UserDeviceCheckRequest request) {
      // Blocks the calling thread until the response arrives; a non-OK status is thrown as a
      // StatusRuntimeException.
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

    @java.lang.Override
    protected RpcYCallFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<solrira.userdevicecheck.UserDeviceCheckResponse> yCall(
        solrira.userdevicecheck.UserDeviceCheckRequest request) {
      // The returned future completes with the response or fails with the call's status, and
      // cancelling it cancels the RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers uses this id to choose the target method; 0 is the only id defined.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * One class covers all four handler shapes, but only the unary invoke has a case, because the
   * service has no streaming methods.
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
      // The casts are unchecked but hold, because bindService pairs METHODID_YCALL only with
      // METHOD_YCALL's request and response types.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((solrira.userdevicecheck.UserDeviceCheckRequest) request,
              (io.grpc.stub.StreamObserver<solrira.userdevicecheck.UserDeviceCheckResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was constructed with an id other than METHODID_YCALL.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // There is no streaming method, so any id that reaches this overload throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A new descriptor is built on each call, listing METHOD_YCALL under the same service name.
    return new io.grpc.ServiceDescriptor("UserDeviceCheck.RpcYCall", METHOD_YCALL);
  }
}
