/*
 * Client and server bindings for one unary RPC, YCall, of the HouseDeviceList.RpcYCall service,
 * which takes a HouseDeviceListRequest and answers with a HouseDeviceListResponse. METHOD_YCALL
 * holds the full method name and the protobuf marshallers, and every stub and the server binding
 * share it. A client gets an async, blocking or future stub from a Channel, and each stub opens a
 * fresh call on that channel with its own CallOptions. On the server, a subclass of
 * RpcYCallImplBase overrides yCall, and bindService sends incoming calls to it through
 * MethodHandlers, which picks the target by the integer id METHODID_YCALL.
 */
package garrovex.housedevicelist;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * Must stay equal to the service part passed to generateFullMethodName for METHOD_YCALL, because
   * getServiceDescriptor pairs this name with that descriptor and gRPC checks that they match.
   */
  public static final String SERVICE_NAME = "HouseDeviceList.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<HouseDeviceListRequest,
      HouseDeviceListResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "HouseDeviceList.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              HouseDeviceListRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              HouseDeviceListResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions; deadlines or other options are added through
    // AbstractStub's with... methods, which return copies made by build.
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls made through this stub hold the calling thread until the server answers.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls made through this stub return at once with a future instead of taking an observer.
    return new RpcYCallFutureStub(channel);
  }

  /**
   * A service implementation extends this class and overrides yCall; an instance is registered
   * with a server through bindService.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(HouseDeviceListRequest request,
        io.grpc.stub.StreamObserver<HouseDeviceListResponse> responseObserver) {
      // If yCall is not overridden, the client receives an UNIMPLEMENTED status instead of a
      // response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Registers METHOD_YCALL with a unary call handler. The MethodHandlers instance keeps a
      // reference to this object, so requests reach the subclass's overridden yCall and not the
      // default above.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                HouseDeviceListRequest,
                HouseDeviceListResponse>(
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

    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub calls this whenever options change, so each change yields a new stub of the
      // same class and the original stays unchanged.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(HouseDeviceListRequest request,
        io.grpc.stub.StreamObserver<HouseDeviceListResponse> responseObserver) {
      // Returns at once; the response then arrives on responseObserver as onNext followed by
      // onCompleted, and a failure arrives as onError.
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

    public HouseDeviceListResponse yCall(HouseDeviceListRequest request) {
      // Waits until the reply arrives; a non-OK status is thrown as a StatusRuntimeException
      // instead of being returned.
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

    public com.google.common.util.concurrent.ListenableFuture<HouseDeviceListResponse> yCall(
        HouseDeviceListRequest request) {
      // The future completes with the single response, or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Id handed to MethodHandlers by bindService; every id in use needs a matching case in the unary
   * invoke switch.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four gRPC handler shapes so that one class can serve any kind of method, but
   * bindService wires it up only through asyncUnaryCall.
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
      // Picks the service method by id and casts the generic request and observer to the concrete
      // message types that method expects.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((HouseDeviceListRequest) request,
              (io.grpc.stub.StreamObserver<HouseDeviceListResponse>) responseObserver);
          break;
        default:
          // Reached only when an id with no case was passed to the constructor.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Has no cases because the service has no streaming methods; asyncUnaryCall goes through the
      // other invoke, so any call here ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on every call, naming the service and its single method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
