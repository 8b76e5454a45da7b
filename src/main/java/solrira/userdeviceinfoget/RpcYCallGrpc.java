/*
 * Binds the unary YCall method of the UserDeviceInfoGet.RpcYCall service to gRPC on both the
 * client and the server side. METHOD_YCALL is the one descriptor that all the code shares: it
 * names the method and carries protobuf marshallers built from the default request and response
 * instances. A client picks one of three stubs over a Channel (callback, blocking or future), and
 * each stub issues the same call with its current CallOptions. A server subclasses
 * RpcYCallImplBase, and bindService wraps that instance in MethodHandlers keyed by METHODID_YCALL,
 * so an incoming call is routed back to the overridden yCall.
 */
package solrira.userdeviceinfoget;

public class RpcYCallGrpc {

	private RpcYCallGrpc() {}

	/**
	 * Must match the service part of the full method name below, because the
	 * ServerServiceDefinition builder rejects a method whose service name differs.
	 */
	public static final String SERVICE_NAME = "UserDeviceInfoGet.RpcYCall";

	// Static method descriptors that strictly reflect the proto.
	public static final io.grpc.MethodDescriptor<UserDeviceInfoGetRequest,
    UserDeviceInfoGetResponse> METHOD_YCALL = io.grpc.MethodDescriptor.create(
			io.grpc.MethodDescriptor.MethodType.UNARY,
			io.grpc.MethodDescriptor.generateFullMethodName(
                "UserDeviceInfoGet.RpcYCall", "YCall"),
			io.grpc.protobuf.ProtoUtils.marshaller(UserDeviceInfoGetRequest.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(UserDeviceInfoGetResponse.getDefaultInstance()));

	/**
	 * Creates a new async stub that supports all call types for the service
	 */
	public static RpcYCallStub newStub(io.grpc.Channel channel) {
		// Nothing is sent until yCall is invoked; the reply or error is delivered to the
		// StreamObserver passed there.
		return new RpcYCallStub(channel);
	}

	/**
	 * Creates a new blocking-style stub that supports unary and streaming output calls on the service
	 */
	public static RpcYCallBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
		// The returned stub's yCall holds the calling thread until the response or an error status
		// arrives.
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

		/**
		 * Subclasses override this; if it is left as is, the client receives an UNIMPLEMENTED
		 * status instead of a response.
		 */
		public void yCall(UserDeviceInfoGetRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceInfoGetResponse> responseObserver) {
			io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
		}

		@java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
			// The service descriptor passed to the builder must list METHOD_YCALL, since the
			// builder checks each added method against it.
			return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
					.addMethod(
							METHOD_YCALL,
							io.grpc.stub.ServerCalls.asyncUnaryCall(
									new MethodHandlers<
											UserDeviceInfoGetRequest,
											UserDeviceInfoGetResponse>(this, METHODID_YCALL)))
					.build();
		}
	}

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
			// AbstractStub calls build to derive copies with changed options, such as a deadline,
			// while keeping the same channel.
			return new RpcYCallStub(channel, callOptions);
		}

		public void yCall(UserDeviceInfoGetRequest request,
                          io.grpc.stub.StreamObserver<UserDeviceInfoGetResponse> responseObserver) {
			// A fresh ClientCall is created for each invocation, and the outcome goes to
			// responseObserver rather than being returned.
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

		public UserDeviceInfoGetResponse yCall(UserDeviceInfoGetRequest request) {
			// Throws a StatusRuntimeException when the call ends with a non-OK status.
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

		public com.google.common.util.concurrent.ListenableFuture<UserDeviceInfoGetResponse> yCall(
                UserDeviceInfoGetRequest request) {
			// The future completes with the response, or fails with the call's error status.
			return io.grpc.stub.ClientCalls.futureUnaryCall(
					getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
		}
	}

	/**
	 * Dispatch key read by MethodHandlers; bindService passes only this id.
	 */
	private static final int METHODID_YCALL = 0;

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
			// The unchecked casts hold because bindService pairs this id with the request and
			// response types of METHOD_YCALL.
			switch (methodId) {
				case METHODID_YCALL:
					serviceImpl.yCall((UserDeviceInfoGetRequest) request,
						(io.grpc.stub.StreamObserver<UserDeviceInfoGetResponse>) responseObserver);
					break;
				default:
					// Reached only if a handler was built with an id that has no case here.
					throw new AssertionError();
			}
		}

		@java.lang.Override
		@java.lang.SuppressWarnings("unchecked")
		public io.grpc.stub.StreamObserver<Req> invoke(
				io.grpc.stub.StreamObserver<Resp> responseObserver) {
			// The service has no streaming method, so every id ends in the error below.
			switch (methodId) {
				default:
					throw new AssertionError();
			}
		}
	}

	public static io.grpc.ServiceDescriptor getServiceDescriptor() {
		// A new descriptor is built on each call, listing the methods this service exposes.
		return new io.grpc.ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
	}
}
