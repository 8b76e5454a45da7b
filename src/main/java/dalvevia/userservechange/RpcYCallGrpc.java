/*
 * Defines the client and server bindings for one unary gRPC method, YCall, which takes a
 * UserServeChangeRequest and returns a UserServeChangeResponse. METHOD_YCALL is the shared
 * descriptor. Each of the three client stubs opens calls with it on its channel, and
 * RpcYCallImplBase registers it in bindService. On the server, bindService wraps the
 * implementation in MethodHandlers keyed by METHODID_YCALL, and the handler's switch routes each
 * incoming request to yCall. A subclass must override yCall, or requests are answered as
 * unimplemented.
 */
package dalvevia.userservechange;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public class RpcYCallGrpc {
  public static final String SERVICE_NAME = "UserServeChange.RpcYCall";

  /**
   * The full method name joins service and method with a slash, giving
   * UserServeChange.RpcYCall/YCall, and the two marshallers encode and decode messages through the
   * protobuf default instances.
   */
  public static final MethodDescriptor<UserServeChangeRequest,UserServeChangeResponse> METHOD_YCALL = MethodDescriptor.create(MethodDescriptor.MethodType.UNARY, MethodDescriptor.generateFullMethodName("UserServeChange.RpcYCall", "YCall"),
                                                                                                                                                                             ProtoUtils.marshaller(UserServeChangeRequest.getDefaultInstance()),
                                                                                                                                                                             ProtoUtils.marshaller(UserServeChangeResponse.getDefaultInstance()));

  /**
   * Private constructor, since the class only holds static members and factories.
   */
  private RpcYCallGrpc() {}

  public static RpcYCallStub newStub(Channel channel) {
    return new RpcYCallStub(channel);
  }

  public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
    return new RpcYCallBlockingStub(channel);
  }

  public static RpcYCallFutureStub newFutureStub(Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  /**
   * Builds a fresh descriptor on each call, with METHOD_YCALL as its sole method, and bindService
   * hands it to the server definition builder.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    return new ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

  public static abstract class RpcYCallImplBase implements BindableService {
    /**
     * Default body closes the call with an UNIMPLEMENTED status, so a bound subclass that does not
     * override this still answers every request.
     */
    public void yCall(UserServeChangeRequest request,
                      StreamObserver<UserServeChangeResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    /**
     * The method id passed to MethodHandlers must match a case in its unary invoke, or every
     * incoming call throws AssertionError.
     */
    @Override public ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
              .addMethod(METHOD_YCALL,
                      ServerCalls.asyncUnaryCall(
                              new MethodHandlers<
                                      UserServeChangeRequest,
                                      UserServeChangeResponse>(
                                      this, METHODID_YCALL)))
              .build();
    }
  }

  public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
    private RpcYCallStub(Channel channel) {
      super(channel);
    }

    private RpcYCallStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever options change, as with withDeadlineAfter, so each change
     * yields a new stub with the same channel and the new options.
     */
    @Override
    protected RpcYCallStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    /**
     * Returns at once, and the response or error arrives later through responseObserver.
     */
    public void yCall(UserServeChangeRequest request,
                      StreamObserver<UserServeChangeResponse> responseObserver) {
      ClientCalls.asyncUnaryCall(
              getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
    }
  }

  public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
    private RpcYCallBlockingStub(Channel channel) {
      super(channel);
    }

    private RpcYCallBlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RpcYCallBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies, and a failed call surfaces as a
     * StatusRuntimeException instead of a return value.
     */
    public UserServeChangeResponse yCall(UserServeChangeRequest request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_YCALL, getCallOptions(), request);
    }
  }

  public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallFutureStub> {
    private RpcYCallFutureStub(Channel channel) {
      super(channel);
    }

    private RpcYCallFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RpcYCallFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    /**
     * The future completes with the response, or fails with the call's error status.
     */
    public ListenableFuture<UserServeChangeResponse> yCall(
        UserServeChangeRequest request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Id the handler switches on; 0 is the only one defined.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four ServerCalls method shapes so one class can serve any call type, though
   * only the unary form is routed to a method here.
   */
  private static class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final RpcYCallImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((UserServeChangeRequest) request,
              (StreamObserver<UserServeChangeResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
