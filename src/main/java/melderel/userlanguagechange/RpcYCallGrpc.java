/*
 * Defines the gRPC client and server bindings for a single unary method, YCall, of the service
 * "UserLanguageChange.RpcYCall", which takes a UserLanguageChangeRequest and returns a
 * UserLanguageChangeResponse. Clients get one of three stub styles from the static factories, and
 * each stub builds its calls from the shared METHOD_YCALL descriptor plus its own channel and call
 * options. On the server, a subclass of RpcYCallImplBase overrides yCall. Its bindService
 * registers METHOD_YCALL with a MethodHandlers object that routes each incoming call back to that
 * override by method id.
 */
package melderel.userlanguagechange;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The same literal is passed to generateFullMethodName below, so both must change together or
   * getServiceDescriptor would pair this name with a method registered under another service.
   */
  public static final String SERVICE_NAME = "UserLanguageChange.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<melderel.userlanguagechange.UserLanguageChangeRequest,
      melderel.userlanguagechange.UserLanguageChangeResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserLanguageChange.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(melderel.userlanguagechange.UserLanguageChangeRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(melderel.userlanguagechange.UserLanguageChangeResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // Each factory wraps the channel with default call options; the stubs' constructors are
    // private, so these factories are the way to get one.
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

  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(melderel.userlanguagechange.UserLanguageChangeRequest request,
        io.grpc.stub.StreamObserver<melderel.userlanguagechange.UserLanguageChangeResponse> responseObserver) {
      // Runs only when a subclass does not override yCall, and answers the client with an
      // UNIMPLEMENTED status instead of a response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Binds METHOD_YCALL to a handler holding this instance, so incoming calls reach the
      // subclass's yCall override.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                melderel.userlanguagechange.UserLanguageChangeRequest,
                melderel.userlanguagechange.UserLanguageChangeResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> {
    private RpcYCallStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a with-style method changes call options, producing a new
     * stub on the same channel.
     */
    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(melderel.userlanguagechange.UserLanguageChangeRequest request,
        io.grpc.stub.StreamObserver<melderel.userlanguagechange.UserLanguageChangeResponse> responseObserver) {
      // Returns at once; the response, or an error, arrives later through responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
    }
  }

  public static final class RpcYCallBlockingStub extends io.grpc.stub.AbstractStub<RpcYCallBlockingStub> {
    private RpcYCallBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallBlockingStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallBlockingStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    public melderel.userlanguagechange.UserLanguageChangeResponse yCall(melderel.userlanguagechange.UserLanguageChangeRequest request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a thrown
      // StatusRuntimeException, not as a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_YCALL, getCallOptions(), request);
    }
  }

  public static final class RpcYCallFutureStub extends io.grpc.stub.AbstractStub<RpcYCallFutureStub> {
    private RpcYCallFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallFutureStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallFutureStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<melderel.userlanguagechange.UserLanguageChangeResponse> yCall(
        melderel.userlanguagechange.UserLanguageChangeRequest request) {
      // The returned future completes with the response, or fails with the call's error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Index that MethodHandlers switches on; it must match the case label in invoke.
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
      // METHODID_YCALL is the only id handled, so any other id passed to the constructor fails
      // with AssertionError when a call arrives.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((melderel.userlanguagechange.UserLanguageChangeRequest) request,
              (io.grpc.stub.StreamObserver<melderel.userlanguagechange.UserLanguageChangeResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so this overload has no cases and throws for every id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on each call from the service name and its single method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
