/*
 * Wires one unary gRPC method, YCall, of service UserVideoIdxGet.RpcYCall, which takes a
 * UserVideoIdxGetRequest and answers with a UserVideoIdxGetResponse. Clients get one of three
 * stubs from the static factories, and each stub sends its call over its Channel through
 * METHOD_YCALL. On the server, a subclass of RpcYCallImplBase overrides yCall, and bindService
 * routes incoming calls to it through MethodHandlers by numeric method id. Both sides share
 * METHOD_YCALL and the service name.
 */
package dalvevia.uservideoidxget;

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
	
	private RpcYCallGrpc() {
	}

	/**
	 * METHOD_YCALL repeats this name as a literal, so both must change together; a mismatch makes
	 * the ServiceDescriptor constructor reject the method.
	 */
	public static final String SERVICE_NAME = "UserVideoIdxGet.RpcYCall";

	// Static method descriptors that strictly reflect the proto.
	public static final MethodDescriptor<UserVideoIdxGetRequest, UserVideoIdxGetResponse> METHOD_YCALL = MethodDescriptor
			.create(MethodDescriptor.MethodType.UNARY,
					MethodDescriptor.generateFullMethodName("UserVideoIdxGet.RpcYCall", "YCall"),
					ProtoUtils.marshaller(UserVideoIdxGetRequest
							.getDefaultInstance()),
					ProtoUtils.marshaller(UserVideoIdxGetResponse
							.getDefaultInstance()));

	
	/**
	 * Creates a new async stub that supports all call types for the service
	 */
	public static RpcYCallStub newStub(Channel channel) {
		return new RpcYCallStub(channel);
	}

	/**
	 * Creates a new blocking-style stub that supports unary and streaming output calls on the service
	 */
	public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
		return new RpcYCallBlockingStub(channel);
	}

	/**
	 * Creates a new ListenableFuture-style stub that supports unary calls on the service
	 */
	public static RpcYCallFutureStub newFutureStub(Channel channel) {
		return new RpcYCallFutureStub(channel);
	}

	public static abstract class RpcYCallImplBase implements BindableService {

		public void yCall(UserVideoIdxGetRequest request,
				StreamObserver<UserVideoIdxGetResponse> responseObserver) {
			// If a subclass does not override yCall, the client receives an UNIMPLEMENTED status
			// instead of a response.
			ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
		}

		@Override
		public ServerServiceDefinition bindService() {
			// asyncUnaryCall makes gRPC call the unary invoke overload of MethodHandlers, which
			// then forwards to this object's yCall.
			return ServerServiceDefinition.builder(getServiceDescriptor())
					.addMethod(
							METHOD_YCALL,
							ServerCalls.asyncUnaryCall(
									new MethodHandlers<UserVideoIdxGetRequest, UserVideoIdxGetResponse>(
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
		 * AbstractStub's with-methods, such as withDeadline, call build to get a new stub with
		 * changed CallOptions, leaving the original stub as it was.
		 */
		@Override
		protected RpcYCallStub build(Channel channel,
				CallOptions callOptions) {
			return new RpcYCallStub(channel, callOptions);
		}

		public void yCall(UserVideoIdxGetRequest request,
				StreamObserver<UserVideoIdxGetResponse> responseObserver) {
			// Returns at once; the response or the error arrives later through responseObserver.
			ClientCalls.asyncUnaryCall(getChannel().newCall(METHOD_YCALL, getCallOptions()),
									request,
									responseObserver);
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

		public UserVideoIdxGetResponse yCall(UserVideoIdxGetRequest request) {
			// Blocks the calling thread until the server answers; a failed call is thrown as a
			// StatusRuntimeException.
			return ClientCalls.blockingUnaryCall(getChannel(), METHOD_YCALL, getCallOptions(), request);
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

		public ListenableFuture<UserVideoIdxGetResponse> yCall(
				UserVideoIdxGetRequest request) {
			// The future completes with the response, or fails with the call's error status.
			return ClientCalls.futureUnaryCall(getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
		}
		
	}

	/**
	 * The id given to MethodHandlers in bindService; it must match a case in invoke, or every call
	 * fails.
	 */
	private static final int METHODID_YCALL = 0;

	/**
	 * The class implements all four handler shapes, but only the unary invoke is reached, because
	 * bindService registers it with asyncUnaryCall.
	 */
	private static class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>,
			ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>,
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
				serviceImpl.yCall((UserVideoIdxGetRequest) request,
						(StreamObserver<UserVideoIdxGetResponse>) responseObserver);
				break;
			default:
				// Thrown only when methodId matches no case.
				throw new AssertionError();
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
			switch (methodId) {
			// The service has no streaming methods, so this overload throws for every id.
			default:
				throw new AssertionError();
			}
		}
	}

	public static ServiceDescriptor getServiceDescriptor() {
		// Builds a new descriptor on each call; bindService uses it to name the service.
		return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
	}
	
}
