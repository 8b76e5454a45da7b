/*
 * Connects the unary method YCall of the service DeviceHubTopologyGet.RpcYCall to gRPC on both
 * client and server sides; it takes a DeviceHubTopologyGetRequest and returns a
 * DeviceHubTopologyGetResponse. Every path shares the one descriptor METHOD_YCALL. The three
 * client stubs open calls through it on a Channel, in callback, blocking and future styles. A
 * server subclasses RpcYCallImplBase, overrides yCall and registers it through bindService. That
 * wraps the service in MethodHandlers keyed by METHODID_Y_CALL, which casts the untyped request
 * and observer back to the message types before calling yCall.
 */
package iotdevice.devicehubtopologyget;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public class RpcYCallGrpc {

  /**
   * The private constructor keeps the class from being instantiated, since only its static members
   * and nested types are meant to be used.
   */
  private RpcYCallGrpc() {}

  /**
   * This name must match the service part of METHOD_YCALL's full name and the name in
   * getServiceDescriptor, because gRPC routes each call by its "service/method" name.
   */
  public static final String SERVICE_NAME = "DeviceHubTopologyGet.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest,
      iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "DeviceHubTopologyGet.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse.getDefaultInstance()));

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
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  public static abstract class RpcYCallImplBase implements io.grpc.BindableService {

    public void yCall(iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest request,
        io.grpc.stub.StreamObserver<iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse> responseObserver) {
      // By default the call is answered with an UNIMPLEMENTED status through the observer, so a
      // subclass that does not override yCall still ends each call instead of leaving the client
      // waiting.
      asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The definition takes its name from getServiceDescriptor, which keeps the server's
      // registration in line with the client descriptor, and the handler routes each call to this
      // instance's yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            asyncUnaryCall(
              new MethodHandlers<
                iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest,
                iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse>(
                  this, METHODID_Y_CALL)))
          .build();
    }
  }

  /**
   * This stub returns from yCall at once, and the response or error arrives later on the given
   * StreamObserver.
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
      // AbstractStub calls build when an option method such as withDeadline copies the stub, so
      // the copy keeps the channel, takes the new CallOptions and leaves the original stub
      // unchanged.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest request,
        io.grpc.stub.StreamObserver<iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse> responseObserver) {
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

    @java.lang.Override
    protected RpcYCallBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    public iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse yCall(iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest request) {
      // The calling thread waits until the single response arrives, and a failed call comes back
      // as a thrown runtime exception carrying the call's status.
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

    @java.lang.Override
    protected RpcYCallFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse> yCall(
        iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest request) {
      // This returns at once, and the ListenableFuture later completes with the response or fails
      // with the call's status.
      return futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers uses this index to choose the service method, and with only one method, 0 is
   * the only id that any handler here is built with.
   */
  private static final int METHODID_Y_CALL = 0;

  /**
   * The class implements all four handler shapes so that one class fits any kind of method, but
   * for this service only the unary invoke is reached.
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
      // methodId is fixed when the handler is built, so an id other than METHODID_Y_CALL can only
      // come from a handler built wrongly, which is why it throws AssertionError.
      switch (methodId) {
        case METHODID_Y_CALL:
          // These unchecked casts hold because bindService pairs this handler with METHOD_YCALL,
          // whose marshallers produce exactly these message types.
          serviceImpl.yCall((iotdevice.devicehubtopologyget.DeviceHubTopologyGetRequest) request,
              (io.grpc.stub.StreamObserver<iotdevice.devicehubtopologyget.DeviceHubTopologyGetResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so the streaming entry point has no valid id and
      // always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Each call builds a new descriptor that lists METHOD_YCALL as the service's only method.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_YCALL);
  }

}
