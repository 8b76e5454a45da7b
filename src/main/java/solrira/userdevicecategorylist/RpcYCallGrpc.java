/*
 * Binds one unary gRPC method, YCall, which takes a UserDeviceCategoryListRequest and returns a
 * UserDeviceCategoryListResponse, for both clients and servers. Every stub and the server binding
 * refer to the single METHOD_YCALL descriptor, which holds the full method name and the protobuf
 * marshallers for both message types. Clients get an async, blocking or future stub over a
 * Channel. Servers subclass RpcYCallImplBase and override yCall, and its bindService routes
 * incoming calls back to that override through MethodHandlers by numeric method id.
 */
package solrira.userdevicecategorylist;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * getServiceDescriptor pairs this name with METHOD_YCALL, whose full method name repeats the
   * same literal, so the two must be changed together.
   */
  public static final String SERVICE_NAME = "UserDeviceCategoryList.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<solrira.userdevicecategorylist.UserDeviceCategoryListRequest,
      solrira.userdevicecategorylist.UserDeviceCategoryListResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserDeviceCategoryList.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecategorylist.UserDeviceCategoryListRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecategorylist.UserDeviceCategoryListResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // Each stub starts with default CallOptions; AbstractStub's with-methods (deadline and the
    // like) call build to return a copy carrying the new options over the same channel.
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub hold the calling thread until the server answers; a failed call surfaces
    // as a thrown StatusRuntimeException instead of a return value.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once with a future, which suits callers that chain work on
    // completion.
    return new RpcYCallFutureStub(channel);
  }

  /**
   * Servers extend this class and override yCall; bindService registers the instance with a
   * server.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(solrira.userdevicecategorylist.UserDeviceCategoryListRequest request,
        io.grpc.stub.StreamObserver<solrira.userdevicecategorylist.UserDeviceCategoryListResponse> responseObserver) {
      // Reached only when a subclass does not override yCall, so the client receives an
      // UNIMPLEMENTED status instead of a response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The handler calls back into this instance's yCall via MethodHandlers, which is told which
      // method to run by METHODID_YCALL.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                solrira.userdevicecategorylist.UserDeviceCategoryListRequest,
                solrira.userdevicecategorylist.UserDeviceCategoryListResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * Results and errors arrive on the caller's StreamObserver, not as a return value.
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
     * AbstractStub uses build whenever options change, so each variant must return a new stub of
     * its own type.
     */
    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(solrira.userdevicecategorylist.UserDeviceCategoryListRequest request,
        io.grpc.stub.StreamObserver<solrira.userdevicecategorylist.UserDeviceCategoryListResponse> responseObserver) {
      // A new ClientCall is created for each invocation; the method returns without waiting, and
      // responseObserver later receives onNext then onCompleted, or onError.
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

    public solrira.userdevicecategorylist.UserDeviceCategoryListResponse yCall(solrira.userdevicecategorylist.UserDeviceCategoryListRequest request) {
      // Returns the single response or throws once the call ends with a non-OK status.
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

    public com.google.common.util.concurrent.ListenableFuture<solrira.userdevicecategorylist.UserDeviceCategoryListResponse> yCall(
        solrira.userdevicecategorylist.UserDeviceCategoryListRequest request) {
      // The future completes with the response, or fails with the call's error status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * The only id in use; the invoke switches below match on it, so any other value ends in
   * AssertionError.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four handler shapes so one class can serve any method kind, though bindService
   * registers it only as a unary handler.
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
      // With methodId 0 the raw request and observer are cast to the concrete message types and
      // passed to yCall; any other id is treated as impossible.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((solrira.userdevicecategorylist.UserDeviceCategoryListRequest) request,
              (io.grpc.stub.StreamObserver<solrira.userdevicecategorylist.UserDeviceCategoryListResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This switch has no cases, so it always throws; it would only be reached if a streaming
      // method were bound to these handlers.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * A new descriptor is built on each call rather than cached.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
