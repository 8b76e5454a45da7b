/*
 * Defines client stubs and server bindings for a single unary RPC, YCall, which takes a
 * UserDeviceCheckV2Request and returns a UserDeviceCheckV2Response. Clients obtain one of three
 * stub styles from the factory methods, and each style sends calls through METHOD_YCALL on its
 * channel with its own call options. Servers extend RpcYCallImplBase and override yCall.
 * bindService then routes incoming calls through MethodHandlers, whose METHODID_YCALL id switches
 * back to that override.
 */
package solrira.userdevicecheckv2;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * Must equal the service part of METHOD_YCALL's full name, "UserDeviceCheckV2.RpcYCall/YCall",
   * because getServiceDescriptor pairs the two and gRPC rejects a method whose service name
   * differs.
   */
  public static final String SERVICE_NAME = "UserDeviceCheckV2.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<solrira.userdevicecheckv2.UserDeviceCheckV2Request,
      solrira.userdevicecheckv2.UserDeviceCheckV2Response> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserDeviceCheckV2.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecheckv2.UserDeviceCheckV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(solrira.userdevicecheckv2.UserDeviceCheckV2Response.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // Results arrive later through StreamObserver callbacks, so the calling thread is not held.
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Its yCall waits for the reply, and a failed call surfaces as a StatusRuntimeException.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Its yCall returns at once with a future that later holds the reply or the failure.
    return new RpcYCallFutureStub(channel);
  }

  /**
   * A server subclasses this and overrides yCall; calls it does not override still get a reply
   * from the default below.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(solrira.userdevicecheckv2.UserDeviceCheckV2Request request,
        io.grpc.stub.StreamObserver<solrira.userdevicecheckv2.UserDeviceCheckV2Response> responseObserver) {
      // Answers with an UNIMPLEMENTED status instead of leaving the client waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Registers the one method under this service's descriptor, with a MethodHandlers that
      // carries METHODID_YCALL so incoming calls reach this instance's yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                solrira.userdevicecheckv2.UserDeviceCheckV2Request,
                solrira.userdevicecheckv2.UserDeviceCheckV2Response>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * Stubs are immutable: AbstractStub's with... methods, such as a deadline change, return a new
   * stub made by build rather than altering this one.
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
     * AbstractStub calls this to copy the stub onto the same channel with new CallOptions.
     */
    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(solrira.userdevicecheckv2.UserDeviceCheckV2Request request,
        io.grpc.stub.StreamObserver<solrira.userdevicecheckv2.UserDeviceCheckV2Response> responseObserver) {
      // A new ClientCall is made for every invocation; the observer gets onNext then onCompleted,
      // or onError on failure.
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

    public solrira.userdevicecheckv2.UserDeviceCheckV2Response yCall(solrira.userdevicecheckv2.UserDeviceCheckV2Request request) {
      // Blocks the caller's thread until the server replies or the call fails.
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

    public com.google.common.util.concurrent.ListenableFuture<solrira.userdevicecheckv2.UserDeviceCheckV2Response> yCall(
        solrira.userdevicecheckv2.UserDeviceCheckV2Request request) {
      // Cancelling the returned future also cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Switch key that MethodHandlers uses to pick the service method; YCall is the only id.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four handler shapes so one dispatcher type fits any call kind, though
   * bindService registers it only as a unary handler.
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
      // The casts hold because bindService pairs METHODID_YCALL only with METHOD_YCALL, whose
      // message types match yCall's parameters.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((solrira.userdevicecheckv2.UserDeviceCheckV2Request) request,
              (io.grpc.stub.StreamObserver<solrira.userdevicecheckv2.UserDeviceCheckV2Response>) responseObserver);
          break;
        default:
          // Any other id means the handler was built with an id nothing defines.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The streaming form has no cases, so a call to it always throws; bindService never
      // registers it for a streaming method.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call that lists only METHOD_YCALL, under the same
   * SERVICE_NAME.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }
}
