/*
 * Client stubs and server binding for a single unary gRPC method, YCall, which takes a
 * GetMsgRequest and returns a GetMsgResponse. Callers build one of three stubs over a Channel:
 * callback, blocking or ListenableFuture. Each stub opens its call from the shared METHOD_YCALL
 * descriptor with its current CallOptions. On the server, a subclass of RpcYCallImplBase overrides
 * yCall, and bindService routes incoming calls through MethodHandlers, which dispatches by numeric
 * method id back to that override.
 */
package ralmedex.getmsg;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public class RpcYCallGrpc {

  private RpcYCallGrpc() {}

  /**
   * Must match the service part of the full method name below, because getServiceDescriptor pairs
   * this name with METHOD_YCALL and gRPC's ServiceDescriptor rejects methods whose service name
   * differs.
   */
  public static final String SERVICE_NAME = "GetMsg.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<ralmedex.getmsg.GetMsgRequest,
      ralmedex.getmsg.GetMsgResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "GetMsg.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(ralmedex.getmsg.GetMsgRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(ralmedex.getmsg.GetMsgResponse.getDefaultInstance()));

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


  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    /**
     * Default when a subclass does not override: the client receives status UNIMPLEMENTED instead
     * of waiting for a reply.
     */
    public void yCall(ralmedex.getmsg.GetMsgRequest request,
        io.grpc.stub.StreamObserver<ralmedex.getmsg.GetMsgResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    /**
     * MethodHandlers receives this instance and METHODID_YCALL, so its switch calls back into
     * whatever subclass overrode yCall.
     */
    @Override public io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            asyncUnaryCall(
              new MethodHandlers<
                ralmedex.getmsg.GetMsgRequest,
                ralmedex.getmsg.GetMsgResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }


  /**
   * Callback stub: yCall returns at once and delivers the single response or the error to the
   * given observer.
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
     * AbstractStub calls this from withDeadline, withOptions and similar methods, so each derived
     * stub keeps this concrete type and the same channel.
     */
    @Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    /**
     * A new ClientCall is created on each invocation, so one stub can carry many concurrent calls.
     */
    public void yCall(ralmedex.getmsg.GetMsgRequest request,
        io.grpc.stub.StreamObserver<ralmedex.getmsg.GetMsgResponse> responseObserver) {
      asyncUnaryCall(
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

    /**
     * Blocks the calling thread until the server answers; a non-OK status is thrown as
     * StatusRuntimeException rather than returned.
     */
    public ralmedex.getmsg.GetMsgResponse yCall(ralmedex.getmsg.GetMsgRequest request) {
      return blockingUnaryCall(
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

    /**
     * Returns without waiting; the future completes with the response or fails with the call's
     * status.
     */
    public com.google.common.util.concurrent.ListenableFuture<ralmedex.getmsg.GetMsgResponse> yCall(
        ralmedex.getmsg.GetMsgRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }


  /**
   * With one method, 0 is the only id that bindService ever passes to MethodHandlers.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four server handler shapes so one class can serve any method kind; only the
   * unary invoke has a method to reach here.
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
          serviceImpl.yCall((ralmedex.getmsg.GetMsgRequest) request,
              (io.grpc.stub.StreamObserver<ralmedex.getmsg.GetMsgResponse>) responseObserver);
          break;
        default:
          // An unknown id means bindService and this switch disagree, a programming error, so it
          // throws instead of sending a status.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This overload serves client-streaming and bidi-streaming methods; the service defines
      // none, so every call throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a fresh descriptor on each call; bindService uses it so the server definition carries
   * the service name and its one method.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

}
