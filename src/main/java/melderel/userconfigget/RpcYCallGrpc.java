/*
 * Client stubs and a server base class for one unary RPC, YCall, on service
 * UserConfigGet.RpcYCall, which takes a UserConfigGetRequest and returns a UserConfigGetResponse.
 * Clients choose one of three stub styles from the static factories, and each style sends its call
 * through METHOD_YCALL on its Channel using its CallOptions. On the server side, a subclass of
 * RpcYCallImplBase overrides yCall, and bindService registers it so that incoming calls reach it
 * through MethodHandlers, which dispatch by method id.
 */
package melderel.userconfigget;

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

  private RpcYCallGrpc() {}

  /**
   * This name and the service part of METHOD_YCALL's full name must agree, giving the path
   * UserConfigGet.RpcYCall/YCall; the marshallers encode and decode through the two messages'
   * default instances.
   */
  public static final String SERVICE_NAME = "UserConfigGet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<UserConfigGetRequest, UserConfigGetResponse> METHOD_YCALL =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "UserConfigGet.RpcYCall", "YCall"),
          ProtoUtils.marshaller(
              UserConfigGetRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              UserConfigGetResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RpcYCallStub newStub(Channel channel) {
    return new RpcYCallStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallBlockingStub newBlockingStub(
      Channel channel) {
    // The blocking yCall holds the calling thread until the response arrives, and gRPC reports a
    // failed call by throwing a StatusRuntimeException.
    return new RpcYCallBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  public static abstract class RpcYCallImplBase implements BindableService {

    public void yCall(UserConfigGetRequest request,
        StreamObserver<UserConfigGetResponse> responseObserver) {
      // Unless a subclass overrides it, the call is answered with an UNIMPLEMENTED status.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public ServerServiceDefinition bindService() {
      // Pairs METHOD_YCALL with a unary handler that wraps this instance and METHODID_Y_CALL, so
      // the server routes each YCall request to this object's yCall.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                UserConfigGetRequest,
                UserConfigGetResponse>(
                  this, METHODID_Y_CALL)))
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

    @java.lang.Override
    protected RpcYCallStub build(Channel channel,
        CallOptions callOptions) {
      // AbstractStub uses this to make copies with changed options, for example a deadline, while
      // this stub stays unchanged.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(UserConfigGetRequest request,
        StreamObserver<UserConfigGetResponse> responseObserver) {
      // Returns at once, and the response or error arrives later through the observer's callbacks.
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

    @java.lang.Override
    protected RpcYCallBlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    public UserConfigGetResponse yCall(UserConfigGetRequest request) {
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

    @java.lang.Override
    protected RpcYCallFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public ListenableFuture<UserConfigGetResponse> yCall(
        UserConfigGetRequest request) {
      // The future completes with the response, or fails with the call's error status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * The only method id; the handlers' switch must contain a case for each id that bindService
   * registers.
   */
  private static final int METHODID_Y_CALL = 0;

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

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Any id other than METHODID_Y_CALL is an internal mismatch and throws AssertionError.
      switch (methodId) {
        case METHODID_Y_CALL:
          serviceImpl.yCall((UserConfigGetRequest) request,
              (StreamObserver<UserConfigGetResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so every id reaching this overload throws
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static ServiceDescriptor getServiceDescriptor() {
    // A new descriptor is built on each call; it lists only METHOD_YCALL under SERVICE_NAME.
    return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
