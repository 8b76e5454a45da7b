/*
 * Defines the gRPC client stubs and the server base class for a single unary method, YCall, on the
 * service "UserCssCfgGet.RpcYCall", which takes a UserCssCfgGetRequest and returns a
 * UserCssCfgGetResponse. On the client side, newStub, newBlockingStub and newFutureStub wrap a
 * Channel. Each stub starts its call from the shared METHOD_YCALL descriptor and its own
 * CallOptions. On the server side, a subclass of RpcYCallImplBase overrides yCall. Its bindService
 * routes incoming calls through MethodHandlers, which looks up METHODID_YCALL and calls back into
 * yCall.
 */
package dalvevia.usercsscfgget;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The same string is passed literally to generateFullMethodName below, giving the wire name
   * "UserCssCfgGet.RpcYCall/YCall", so the two must be changed together.
   */
  public static final String SERVICE_NAME = "UserCssCfgGet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<dalvevia.usercsscfgget.UserCssCfgGetRequest,
      dalvevia.usercsscfgget.UserCssCfgGetResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserCssCfgGet.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(dalvevia.usercsscfgget.UserCssCfgGetRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(dalvevia.usercsscfgget.UserCssCfgGetResponse.getDefaultInstance()));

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
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  /**
   * Server implementations extend this class and override yCall, then register the object returned
   * by bindService with a server.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(dalvevia.usercsscfgget.UserCssCfgGetRequest request,
        io.grpc.stub.StreamObserver<dalvevia.usercsscfgget.UserCssCfgGetResponse> responseObserver) {
      // If a subclass does not override yCall, the client receives an UNIMPLEMENTED status instead
      // of a response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Using getServiceDescriptor keeps the registered service name and method list consistent
      // with what clients address.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dalvevia.usercsscfgget.UserCssCfgGetRequest,
                dalvevia.usercsscfgget.UserCssCfgGetResponse>(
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
     * AbstractStub calls build whenever a with-option method such as a deadline setter creates a
     * copy, so each variant returns its own type and keeps options chainable.
     */
    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(dalvevia.usercsscfgget.UserCssCfgGetRequest request,
        io.grpc.stub.StreamObserver<dalvevia.usercsscfgget.UserCssCfgGetResponse> responseObserver) {
      // Returns at once; the response or error is delivered later through responseObserver
      // callbacks.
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

    public dalvevia.usercsscfgget.UserCssCfgGetResponse yCall(dalvevia.usercsscfgget.UserCssCfgGetRequest request) {
      // Blocks the calling thread until the reply arrives; a failed call surfaces as a
      // StatusRuntimeException rather than a return value.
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

    public com.google.common.util.concurrent.ListenableFuture<dalvevia.usercsscfgget.UserCssCfgGetResponse> yCall(
        dalvevia.usercsscfgget.UserCssCfgGetRequest request) {
      // The returned future completes with the response or fails with the call's status error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Dispatch key that bindService passes to MethodHandlers so invoke knows which service method to
   * call.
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
      // With only one method defined, the switch matches METHODID_YCALL or falls through to the
      // assertion.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((dalvevia.usercsscfgget.UserCssCfgGetRequest) request,
              (io.grpc.stub.StreamObserver<dalvevia.usercsscfgget.UserCssCfgGetResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id not listed above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This streaming entry point throws for every id, because the only method is unary and is
      // bound through asyncUnaryCall.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on each call, listing METHOD_YCALL as the service's only method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
