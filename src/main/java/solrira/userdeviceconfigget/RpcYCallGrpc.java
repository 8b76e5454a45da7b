/*
 * Provides the gRPC client and server wiring for one unary method, YCall, on the service
 * UserDeviceConfigGet.RpcYCall, which takes a UserDeviceConfigGetRequest and returns a
 * UserDeviceConfigGetResponse. Clients get an async, blocking or future stub from the factory
 * methods, and each stub sends its call over its Channel using the shared METHOD_YCALL descriptor
 * and its own CallOptions. On the server, a subclass of RpcYCallImplBase overrides yCall, and
 * bindService wraps that instance in MethodHandlers keyed by METHODID_YCALL, so each incoming call
 * reaches the override.
 */
package solrira.userdeviceconfigget;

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
   * Must agree with the service part of the full method name in METHOD_YCALL, since
   * getServiceDescriptor combines the two.
   */
  public static final String SERVICE_NAME = "UserDeviceConfigGet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<UserDeviceConfigGetRequest,
          UserDeviceConfigGetResponse> METHOD_YCALL =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "UserDeviceConfigGet.RpcYCall", "YCall"),
          ProtoUtils.marshaller(
              UserDeviceConfigGetRequest.getDefaultInstance()),
          ProtoUtils.marshaller(
              UserDeviceConfigGetResponse.getDefaultInstance()));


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

    public void yCall(UserDeviceConfigGetRequest request,
                      StreamObserver<UserDeviceConfigGetResponse> responseObserver) {
      // Replies with an unimplemented status, so a subclass that does not override yCall still
      // binds, but every call to it fails.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @Override public ServerServiceDefinition bindService() {
      // The handler keeps a reference to this instance, so incoming calls reach the subclass's
      // yCall rather than the default.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                      UserDeviceConfigGetRequest,
                              UserDeviceConfigGetResponse>(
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
     * Called by AbstractStub's with... methods, such as a deadline change, to return a new stub of
     * the same concrete type that carries the updated options.
     */
    @Override
    protected RpcYCallStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(UserDeviceConfigGetRequest request,
                      StreamObserver<UserDeviceConfigGetResponse> responseObserver) {
      // Returns at once; the observer later receives the response followed by completion, or a
      // single error.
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

    public UserDeviceConfigGetResponse yCall(UserDeviceConfigGetRequest request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a runtime
      // exception rather than a return value.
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

    public ListenableFuture<UserDeviceConfigGetResponse> yCall(
        UserDeviceConfigGetRequest request) {
      // The future completes with the response, or fails with the call's error status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * This is the only id defined, and the switch statements in MethodHandlers dispatch on it.
   */
  private static final int METHODID_YCALL = 0;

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
      // The unchecked casts hold because bindService pairs this handler only with METHOD_YCALL,
      // whose marshallers produce these message types; any other id throws AssertionError.
      switch (methodId) {
        case METHODID_YCALL:
          serviceImpl.yCall((UserDeviceConfigGetRequest) request,
                  (StreamObserver<UserDeviceConfigGetResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // No method of this service streams, so this dispatch has no case and throws for every id.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call, listing METHOD_YCALL as the service's only method.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    return new ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

}
