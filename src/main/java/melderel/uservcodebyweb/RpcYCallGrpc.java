/*
 * Provides the client and server wiring for one unary gRPC method, YCall, on service
 * "UserVcodeByWeb.RpcYCall", which takes a UserVCodeByWebRequest and returns a
 * UserVCodeByWebResponse. Callers get one of three stubs from a Channel (callback, blocking or
 * ListenableFuture), and each opens calls with the shared METHOD_YCALL descriptor and the stub's
 * own CallOptions. A server subclasses RpcYCallImplBase, overrides yCall and registers it through
 * bindService, which routes incoming calls through MethodHandlers by integer method id. The
 * service name, descriptor and method id are the shared values that keep both sides in step.
 */
package melderel.uservcodebyweb;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * Must match the service name passed to generateFullMethodName below, so the full method name
   * comes out as "UserVcodeByWeb.RpcYCall/YCall".
   */
  public static final String SERVICE_NAME = "UserVcodeByWeb.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<UserVCodeByWebRequest,
      UserVCodeByWebResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserVcodeByWeb.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              UserVCodeByWebRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              UserVCodeByWebResponse.getDefaultInstance()));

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

  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(UserVCodeByWebRequest request,
        io.grpc.stub.StreamObserver<UserVCodeByWebResponse> responseObserver) {
      // Without an override, the call is closed with gRPC's UNIMPLEMENTED status rather than left
      // open with no reply.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @Override public io.grpc.ServerServiceDefinition bindService() {
      // The method is registered as unary, so the server only invokes the single-request invoke of
      // MethodHandlers, where METHODID_YCALL routes to this object's yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UserVCodeByWebRequest,
                UserVCodeByWebResponse>(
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
     * AbstractStub calls this from its with... methods to return a copy carrying new CallOptions,
     * leaving the original stub unchanged.
     */
    @Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(UserVCodeByWebRequest request,
        io.grpc.stub.StreamObserver<UserVCodeByWebResponse> responseObserver) {
      // Returns at once; the response, or an error status, arrives later through responseObserver.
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

    public UserVCodeByWebResponse yCall(UserVCodeByWebRequest request) {
      // Blocks the calling thread until the one response arrives; a failed call surfaces as a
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

    @Override
    protected RpcYCallFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<UserVCodeByWebResponse> yCall(
        UserVCodeByWebRequest request) {
      // The returned future completes with the response or fails with the call's error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Selects the branch in MethodHandlers.invoke; adding a method needs a new id, a case there, and
   * entries in bindService and getServiceDescriptor.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four gRPC handler shapes so one class can back any method type; only the unary
   * shape is reached here.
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
          serviceImpl.yCall((UserVCodeByWebRequest) request,
              (io.grpc.stub.StreamObserver<UserVCodeByWebResponse>) responseObserver);
          break;
        default:
          // Only reachable with an id that has no case, which points to wiring inside this class,
          // not to a bad request.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods are defined, so this overload throws for every id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call, listing METHOD_YCALL under SERVICE_NAME; bindService
   * uses it, so any method added there must be listed here too.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
