/*
 * Client and server bindings for the unary RPC YCall of the HouseDeviceListAdv.RpcYCall service,
 * which maps a HouseDeviceListAdvRequest to a HouseDeviceListAdvResponse. All the stubs and the
 * server binding share METHOD_YCALL, which holds the full method name and the protobuf
 * marshallers. A client builds an async, blocking or future stub on a Channel, and every call
 * opens a new ClientCall with that stub's CallOptions. A server subclasses RpcYCallImplBase and
 * overrides yCall; bindService then sends each incoming request through MethodHandlers, which
 * looks up the target by METHODID_YCALL.
 */
package garrovex.housedevicelistadv;

public class RpcYCallGrpc 
{
  private RpcYCallGrpc() {}

  /**
   * Must match the service name passed to generateFullMethodName for METHOD_YCALL;
   * getServiceDescriptor combines the two, and gRPC checks that they agree.
   */
  public static final String SERVICE_NAME = "HouseDeviceListAdv.RpcYCall";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<HouseDeviceListAdvRequest,
      HouseDeviceListAdvResponse> METHOD_YCALL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          io.grpc.MethodDescriptor.generateFullMethodName(
              "HouseDeviceListAdv.RpcYCall", "YCall"),
          io.grpc.protobuf.ProtoUtils.marshaller(
              HouseDeviceListAdvRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(
              HouseDeviceListAdvResponse.getDefaultInstance()));

  
  /**
   * Starts with default CallOptions; AbstractStub's with... methods produce copies through build.
   */
  public static RpcYCallStub newStub(io.grpc.Channel channel) 
  {
    return new RpcYCallStub(channel);
  }

 
  /**
   * This stub's calls hold the caller's thread until the reply comes back.
   */
  public static RpcYCallBlockingStub newBlockingStub(
      io.grpc.Channel channel) 
  {
    return new RpcYCallBlockingStub(channel);
  }

 
  /**
   * This stub's calls return a future right away instead of taking an observer.
   */
  public static RpcYCallFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new RpcYCallFutureStub(channel);
  }

  
  /**
   * Extend this class and override yCall to serve the RPC, then register an instance through
   * bindService.
   */
  public static abstract class RpcYCallImplBase implements io.grpc.BindableService 
  {

   
    public void yCall(HouseDeviceListAdvRequest request,
        io.grpc.stub.StreamObserver<HouseDeviceListAdvResponse> responseObserver) 
    {
      // Without an override, each call is answered with UNIMPLEMENTED status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() 
    {
      // Binds METHOD_YCALL to a unary call handler that holds this instance, so requests reach the
      // subclass's yCall.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_YCALL,
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                HouseDeviceListAdvRequest,
                HouseDeviceListAdvResponse>(
                  this, METHODID_YCALL)))
          .build();
    }
  }

  
  public static final class RpcYCallStub extends io.grpc.stub.AbstractStub<RpcYCallStub> 
  {
    private RpcYCallStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) 
    {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Called by AbstractStub when options change; it returns a new stub and leaves the current
      // one as it is.
      return new RpcYCallStub(channel, callOptions);
    }

    public void yCall(HouseDeviceListAdvRequest request,
        io.grpc.stub.StreamObserver<HouseDeviceListAdvResponse> responseObserver) 
    {
      // Does not block; the reply arrives on responseObserver as onNext then onCompleted, and a
      // failure arrives as onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
    }
  }

  
  /**
   * Same RPC as the async stub, but the result is returned directly.
   */
  public static final class RpcYCallBlockingStub extends io.grpc.stub.AbstractStub<RpcYCallBlockingStub> 
  {
    private RpcYCallBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private RpcYCallBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) 
    {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) 
    {
      return new RpcYCallBlockingStub(channel, callOptions);
    }

    
    public HouseDeviceListAdvResponse yCall(HouseDeviceListAdvRequest request) 
    {
      // Blocks until the server replies; a failing status is thrown as a StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_YCALL, getCallOptions(), request);
    }
  }

  
  public static final class RpcYCallFutureStub extends io.grpc.stub.AbstractStub<RpcYCallFutureStub> 
  {
    private RpcYCallFutureStub(io.grpc.Channel channel) 
    {
      super(channel);
    }

    private RpcYCallFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) 
    {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected RpcYCallFutureStub build(io.grpc.Channel channel,io.grpc.CallOptions callOptions) 
    {
      return new RpcYCallFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<HouseDeviceListAdvResponse> yCall(
        HouseDeviceListAdvRequest request) 
    {
      // The returned future holds the single reply, or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
    }
  }

  /**
   * Id given to MethodHandlers by bindService; the unary invoke switch needs a case for every id
   * in use.
   */
  private static final int METHODID_YCALL = 0;

  /**
   * Implements all four handler interfaces so one class could serve any method kind; here only the
   * unary path is bound.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> 
  {
    private final RpcYCallImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) 
    {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) 
    {	
      // Casts the generic request and observer to the HouseDeviceListAdv message types before
      // handing them to the implementation.
      switch (methodId) 
      {
        case METHODID_YCALL:
          serviceImpl.yCall((HouseDeviceListAdvRequest) request,
              (io.grpc.stub.StreamObserver<HouseDeviceListAdvResponse>) responseObserver);
          break;
        default:
          // Only reached if the constructor was given an id that has no case.
          throw new AssertionError();
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(io.grpc.stub.StreamObserver<Resp> responseObserver) 
    {
      // The service has no streaming methods, so this overload has no cases; asyncUnaryCall uses
      // the unary invoke, and a call here always throws.
      switch (methodId) 
      {
        default:
          throw new AssertionError();
      }
    }
  }

  public static io.grpc.ServiceDescriptor getServiceDescriptor() 
  {
    // A new descriptor is made on each call, listing the service name and its single method.
    return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
  }
}
