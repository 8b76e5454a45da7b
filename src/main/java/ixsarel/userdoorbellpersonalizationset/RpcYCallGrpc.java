/*
 * Provides the gRPC bindings for the single unary method "YCall" of
 * "UserDoorbellPersonalizationSet.RpcYCall". It has the same shape as the Get service, but the
 * request carries the settings to store and the response type is
 * UserDoorbellPersonalizationSetResponse. METHOD_YCALL is shared by the async, blocking and future
 * stubs and by RpcYCallImplBase.bindService, which dispatches through MethodHandlers to the
 * overridden yCall.
 */
package ixsarel.userdoorbellpersonalizationset;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The METHOD_YCALL full name repeats this literal, and the two must match because
   * getServiceDescriptor validates each method name against it.
   */
  public static final String SERVICE_NAME = "UserDoorbellPersonalizationSet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest,
      ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserDoorbellPersonalizationSet.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // Each call builds a new async stub on the channel with default CallOptions.
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on the returned stub block the calling thread until the call finishes.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on the returned stub return at once with a ListenableFuture.
    return new RpcYCallFutureStub(channel);
  }

  /**
   * Subclass this and override yCall to serve the method; until it is overridden, calls fail with
   * UNIMPLEMENTED.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest request,
        io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse> responseObserver) {
      // Ends the call with an UNIMPLEMENTED status through the observer, sending no response
      // message.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Every method listed by getServiceDescriptor needs a matching addMethod here, or build()
      // rejects the definition. The handler's id selects the yCall case in MethodHandlers.invoke.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest,
                ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * The async stub gives its result only through the supplied StreamObserver.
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
      // Used by AbstractStub's with* methods to produce a copy carrying new CallOptions on the
      // same channel.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest request,
        io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse> responseObserver) {
      // Starts a new ClientCall each time with this stub's options and sends the single request.
      // The observer then receives one onNext and onCompleted on success, or onError alone.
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

    public ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse yCall(ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest request) {
      // Throws StatusRuntimeException when the call ends with a non-OK status; otherwise it
      // returns the response.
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

    public com.google.common.util.concurrent.ListenableFuture<ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse> yCall(
        ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest request) {
      // The returned future fails with the call's status exception rather than throwing here.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Must equal the case label in MethodHandlers.invoke and the id passed in bindService.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * The handler implements every call shape so one type fits any registration, but only the unary
   * invoke has a case.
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
          // The casts hold because this handler is registered only for METHOD_YCALL.
          serviceImpl.yCall((ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetRpcRequest) request,
              (io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse>) responseObserver);
          break;
        default:
          // Any id other than METHODID_YCALL (0) lands here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // No streaming method exists, so this invoke has only the failing default.
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A fresh descriptor is built on every call, naming SERVICE_NAME and its one method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
