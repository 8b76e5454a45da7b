/*
 * Binds one unary RPC, YCall of the UserDeviceCategoryInfo.RpcYCall service, which takes a
 * UserDeviceCategoryInfoRequest and returns a UserDeviceCategoryInfoResponse. Clients build one of
 * three stubs from a Channel, and each stub sends through the shared METHOD_YCALL descriptor.
 * Servers subclass RpcYCallImplBase and override yCall. bindService then wraps that instance in
 * MethodHandlers, which routes incoming calls by method id.
 */
package solrira.userdevicecategoryinfo;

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
   * The MethodHandlers switch keys on this id, and bindService passes the same value, so the two
   * must stay equal.
   */
  private static final int METHODID_YCALL = 0;
  /**
   * The literal inside METHOD_YCALL's full name repeats this string, so renaming the service means
   * changing both.
   */
  public static final String SERVICE_NAME = "UserDeviceCategoryInfo.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest,
      solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse> METHOD_YCALL =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "UserDeviceCategoryInfo.RpcYCall", "YCall"),
          ProtoUtils.marshaller(solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest.getDefaultInstance()),
          ProtoUtils.marshaller(solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse.getDefaultInstance()));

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
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  /**
   * A server that does not override yCall still binds, but every YCall then fails.
   */
  public static abstract class RpcYCallImplBase implements BindableService {

    public void yCall(solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest request,
        StreamObserver<solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse> responseObserver) {
      // Closes the call with gRPC's UNIMPLEMENTED status instead of sending a response.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public ServerServiceDefinition bindService() {
      // Registers METHOD_YCALL under this service's descriptor, with a handler that calls back
      // into this instance's yCall.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest,
                solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
    /**
     * The constructors are private, so callers get stubs only through newStub or through
     * AbstractStub copy methods.
     */
    private RpcYCallStub(Channel channel) {
      super(channel);
    }

    private RpcYCallStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a caller changes options such as a deadline, producing a new
     * stub and leaving the original's options unchanged.
     */
    @Override
    protected RpcYCallStub build(Channel channel,
        CallOptions callOptions) {
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest request,
        StreamObserver<solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse> responseObserver) {
      // Returns at once; the response or the error arrives later on responseObserver.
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

    public solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse yCall(solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest request) {
      // Blocks the calling thread until the server replies; a failed call surfaces as a thrown
      // StatusRuntimeException, not a return value.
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

    public ListenableFuture<solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse> yCall(
        solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest request) {
      // The returned future completes with the response, or fails with the call's error status.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Implements every ServerCalls handler interface so a single class can serve any call shape,
   * though this service registers only the unary one.
   */
  private static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation and the id are fixed at construction, so each registered method gets its
     * own handler.
     */
    private final RpcYCallImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_YCALL:
          // The casts hold because METHOD_YCALL's marshallers produce exactly these request and
          // response types.
          serviceImpl.yCall((solrira.userdevicecategoryinfo.UserDeviceCategoryInfoRequest) request,
              (StreamObserver<solrira.userdevicecategoryinfo.UserDeviceCategoryInfoResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that this switch does not list.
          throw new AssertionError();
      }
    }

    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so every id falls to the default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static ServiceDescriptor getServiceDescriptor() {
    // Builds a new descriptor on each call; it lists METHOD_YCALL under SERVICE_NAME, and
    // bindService uses it to check that the method belongs to the service.
    return new ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

}
