/*
 * Provides the gRPC client and server bindings for one unary method, "YCall", of the service
 * "UserDoorbellPersonalizationGet.RpcYCall". The single METHOD_YCALL descriptor pairs the method
 * name with protobuf marshallers built from the request and response default instances, and every
 * stub and the server binding share it. Clients pick an async, blocking or future stub over a
 * Channel. Servers subclass RpcYCallImplBase and override yCall, and bindService routes each
 * incoming call through MethodHandlers to that override.
 */
package ixsarel.userdoorbellpersonalizationget;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * The same text is repeated as a literal in the METHOD_YCALL full name below, and the two must
   * stay equal, because the ServiceDescriptor built from SERVICE_NAME checks that each method's
   * full name starts with this service name.
   */
  public static final String SERVICE_NAME = "UserDoorbellPersonalizationGet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest,
      ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "UserDoorbellPersonalizationGet.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) {
    // Each call returns a new stub with default CallOptions; the stub's with* methods return
    // copies made through build, so the returned stub itself never changes.
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The stub's calls hold the caller's thread until the single response or an error arrives.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call returns a ListenableFuture that completes once the one response or a failing
    // status arrives.
    return new RpcYCallFutureStub(channel);
  }

  /**
   * Servers extend this class and override yCall. A subclass that does not override it still
   * binds, but every call is answered with an UNIMPLEMENTED status.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest request,
        io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse> responseObserver) {
      // Closes the call through responseObserver with an UNIMPLEMENTED status naming METHOD_YCALL;
      // no response message is sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // build() requires that each method in the service descriptor has a handler here, so a
      // method added to getServiceDescriptor must also be added to this chain. The handler's
      // METHODID_YCALL is what MethodHandlers.invoke switches on to reach this.yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest,
                ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  /**
   * The async stub delivers the outcome only through the observer's callbacks, never as a return
   * value.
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
      // AbstractStub calls this when options such as a deadline change, so the copy keeps the same
      // channel with the new options.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest request,
        io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse> responseObserver) {
      // A fresh ClientCall is made per invocation with this stub's options. asyncUnaryCall sends
      // the one request and half-closes, then calls onNext once followed by onCompleted, or
      // onError with the failing status.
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

    public ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse yCall(ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest request) {
      // Returns the single response or throws a StatusRuntimeException carrying the call's failing
      // status.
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

    public com.google.common.util.concurrent.ListenableFuture<ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse> yCall(
        ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest request) {
      // A failing status completes the future exceptionally instead of throwing here.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * The id that bindService hands to MethodHandlers; it must match the case label in invoke.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * One handler class implements all four call shapes so the same type can be registered for any
   * method kind. Only the unary path has a case, because bindService registers it through
   * asyncUnaryCall alone.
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
          // The casts hold because the handler is only registered under METHOD_YCALL, whose
          // request and response types are these.
          serviceImpl.yCall((ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcRequest) request,
              (io.grpc.stub.StreamObserver<ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse>) responseObserver);
          break;
        default:
          // Reached only for an id with no case; bindService passes only METHODID_YCALL (0), so
          // for example id 1 would end here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // With no cases, any streaming invocation ends in AssertionError; only the unary invoke
          // above is used by the binding.
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on every call, listing METHOD_YCALL as the only method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
