/*
 * Defines the gRPC client and server bindings for one unary method that takes a
 * UserGetIDByNameRequest and returns a UserGetIDByNameResponse. Clients build one of three stubs
 * from a Channel: async with a StreamObserver, blocking with a direct return, or future with a
 * ListenableFuture. Each stub sends its call through METHOD_YCALL with its own CallOptions.
 * Servers subclass RpcYCallImplBase and override yCall. Its bindService wraps the instance in
 * MethodHandlers keyed by METHODID_YCALL, so incoming calls are routed back to yCall.
 */
package melderel.usergetidbyname;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ServerCalls.BidiStreamingMethod;
import io.grpc.stub.ServerCalls.ClientStreamingMethod;
import io.grpc.stub.ServerCalls.ServerStreamingMethod;
import io.grpc.stub.ServerCalls.UnaryMethod;
import io.grpc.stub.StreamObserver;

public class RpcYCallGrpc {

  /**
   * Holds only static members and nested types, so it is never instantiated.
   */
  private RpcYCallGrpc() {}

  /**
   * Must match the service part of METHOD_YCALL's full name, written out again as a literal below;
   * getServiceDescriptor pairs the two, and they must agree for server registration to succeed.
   */
  public static final String SERVICE_NAME = "UserGetIDByName.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<UserGetIDByNameRequest,
      UserGetIDByNameResponse> METHOD_YCALL =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "UserGetIDByName.RpcYCall", "YCall"),
          ProtoUtils.marshaller(UserGetIDByNameRequest.getDefaultInstance()),
          ProtoUtils.marshaller(UserGetIDByNameResponse.getDefaultInstance()));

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

    public void yCall(UserGetIDByNameRequest request,
        StreamObserver<UserGetIDByNameResponse> responseObserver) {
      // Unless a subclass overrides this, the client receives an UNIMPLEMENTED status instead of a
      // response.
      asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @Override public ServerServiceDefinition bindService() {
      // Registers METHOD_YCALL with a unary handler that calls back into this instance, so
      // overriding yCall is enough to serve requests.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            asyncUnaryCall(
              new MethodHandlers<
                UserGetIDByNameRequest,
                UserGetIDByNameResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
    private RpcYCallStub(Channel channel) {
      super(channel);
    }

    private RpcYCallStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when methods such as withDeadline need a copy with new CallOptions,
     * leaving the original stub unchanged.
     */
    @Override
    protected RpcYCallStub build(Channel channel, CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(UserGetIDByNameRequest request,
        StreamObserver<UserGetIDByNameResponse> responseObserver) {
      // Returns at once; the response or the error status arrives later on responseObserver.
      asyncUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
    }
  }

  public static final class RpcYCallBlockingStub extends AbstractStub<RpcYCallBlockingStub> {
    private RpcYCallBlockingStub(Channel channel) {
      super(channel);
    }

    private RpcYCallBlockingStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RpcYCallBlockingStub build(Channel channel, CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    public UserGetIDByNameResponse yCall(UserGetIDByNameRequest request) {
      // Blocks the calling thread until the server replies; a failed call is thrown as a
      // StatusRuntimeException instead of being returned.
      return blockingUnaryCall(
          getChannel(), METHOD_YCALL, getCallOptions(), request);
    }
  }

  public static final class RpcYCallFutureStub extends AbstractStub<RpcYCallFutureStub> {
    private RpcYCallFutureStub(Channel channel) {
      super(channel);
    }

    private RpcYCallFutureStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RpcYCallFutureStub build(Channel channel, CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public ListenableFuture<UserGetIDByNameResponse> yCall(
        UserGetIDByNameRequest request) {
      // The future completes with the response, or fails with the call's error status.
      return futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Service's sole method id; the switch in MethodHandlers dispatches on it, and bindService
   * passes it in.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four handler shapes so one class can serve any method type; only the unary path
   * is reachable here.
   */
  private static class MethodHandlers<Req, Resp> implements
      UnaryMethod<Req, Resp>,
      ServerStreamingMethod<Req, Resp>,
      ClientStreamingMethod<Req, Resp>,
      BidiStreamingMethod<Req, Resp> {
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
          serviceImpl.yCall((UserGetIDByNameRequest) request,
              (StreamObserver<UserGetIDByNameResponse>) responseObserver);
          break;
        default:
          // Only reached if a handler was built with an id that bindService never passes.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this overload always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call from the name and the single method.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    return new ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

}
