/*
 * Defines the unary gRPC method YCall on service HouseDeviceListV2.RpcYCall, taking a
 * HouseDeviceListV2Request and returning a HouseDeviceListV2Response, and wraps it in three client
 * stubs and one server base class. Every part shares the single METHOD_YCALL descriptor, so
 * clients and server agree on the method name and marshallers. Clients create a stub from a
 * Channel with newStub, newBlockingStub or newFutureStub, and each stub's yCall opens a call with
 * the stub's current CallOptions. On the server, a subclass of RpcYCallImplBase overrides yCall,
 * and bindService routes incoming requests to it through MethodHandlers, which dispatches on the
 * integer id METHODID_YCALL.
 */
package garrovex.HouseDeviceListV2;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The same name is also written as literals in generateFullMethodName and getServiceDescriptor,
   * so renaming the service means changing all three.
   */
  public static final String SERVICE_NAME = "HouseDeviceListV2.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request,
          garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "HouseDeviceListV2.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response.getDefaultInstance()));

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
   * A server subclasses this, overrides yCall and registers the instance through bindService;
   * without the override, every request fails with UNIMPLEMENTED.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request request,
        io.grpc.stub.StreamObserver<garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response> responseObserver) {
      // Replies on responseObserver with an UNIMPLEMENTED status for METHOD_YCALL instead of a
      // response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Binds METHOD_YCALL to a MethodHandlers that holds this instance and id 0, so each incoming
      // unary call reaches this object's yCall; getServiceDescriptor builds a new descriptor
      // object on each call.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request,
                garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * With the async stub, results arrive on a StreamObserver; AbstractStub's with-methods call
   * build to return a new stub carrying changed CallOptions, leaving this one unchanged.
   */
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
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request request,
        io.grpc.stub.StreamObserver<garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response> responseObserver) {
      // A new ClientCall is opened for each invocation, and the method returns before the call
      // completes; the response or error is delivered to responseObserver.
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

    public garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response yCall(garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request request) {
      // Blocks the calling thread until the server replies; a failed call throws a
      // StatusRuntimeException instead of returning a value.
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

    public com.google.common.util.concurrent.ListenableFuture<garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response> yCall(
        garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request request) {
      // Returns at once with a ListenableFuture that completes with the response or fails with the
      // call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * The only method id; the switch in MethodHandlers maps it back to yCall, so any new method
   * needs its own id and its own case.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * ServerCalls invokes this adapter, which implements all four handler shapes so that one class
   * could serve any method type; only the unary path is used here.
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
      switch (methodId) {
        case METHODID_YCALL:
          // These unchecked casts rely on bindService pairing METHODID_YCALL with METHOD_YCALL,
          // whose marshallers produce exactly these request and response types.
          serviceImpl.yCall((garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Request) request,
              (io.grpc.stub.StreamObserver<garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.HouseDeviceListV2Response>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an id that has no case.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This switch has no cases because YCall is unary and asyncUnaryCall never uses this form,
      // so any call ends in an AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor("HouseDeviceListV2.RpcYCall", METHOD_YCALL);
  }
}
