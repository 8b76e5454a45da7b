/*
 * Declares one unary gRPC method, YCall, on the service "DeviceFailcodeGet.RpcYCall"; it takes a
 * DeviceFailCodeGetRequest and returns a DeviceFailCodeGetResponse. Clients get one of three stubs
 * from the factory methods: callback, blocking or future. Each stub sends its call through the
 * shared METHOD_YCALL descriptor, using its own channel and call options. On the server, a
 * subclass of RpcYCallImplBase overrides yCall. bindService then routes incoming calls to that
 * override through MethodHandlers, which selects the method by a numeric id.
 */
package iotdevice.devicefailcodeget;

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
	 * The descriptor below repeats this name as a literal, so changing one without the other makes
	 * the method's full name disagree with the service descriptor.
	 */
	public static final String SERVICE_NAME = "DeviceFailcodeGet.RpcYCall";

	// Static method descriptors that strictly reflect the proto.
	public static final MethodDescriptor<DeviceFailCodeGetRequest,
	DeviceFailCodeGetResponse> METHOD_YCALL =
	MethodDescriptor.create(
			MethodDescriptor.MethodType.UNARY,
			MethodDescriptor.generateFullMethodName(
					"DeviceFailcodeGet.RpcYCall", "YCall"),
			ProtoUtils.marshaller(DeviceFailCodeGetRequest.getDefaultInstance()),
			ProtoUtils.marshaller(DeviceFailCodeGetResponse.getDefaultInstance()));

	public static RpcYCallStub newStub(Channel channel) {
		return new RpcYCallStub(channel);
	}

	public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
		return new RpcYCallBlockingStub(channel);
	}

	public static RpcYCallFutureStub newFutureStub(Channel channel) {
		return new RpcYCallFutureStub(channel);
	}

	public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
		private RpcYCallStub(Channel channel) {
			super(channel);
		}

		private RpcYCallStub(Channel channel, CallOptions callOptions) {
			super(channel, callOptions);
		}

		/**
		 * AbstractStub calls build when options such as deadlines are changed, so each change
		 * yields a new stub of the same kind on the same channel.
		 */
		@Override
		protected RpcYCallStub build(Channel channel, CallOptions callOptions) {
			return new RpcYCallStub(channel, callOptions);
		}

		public void yCall(DeviceFailCodeGetRequest request,
				StreamObserver<DeviceFailCodeGetResponse> responseObserver) {
			// This returns at once; the response, or the failure status, arrives later on
			// responseObserver.
			ClientCalls.asyncUnaryCall(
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
		protected RpcYCallBlockingStub build(Channel channel,
				CallOptions callOptions) {
			return new RpcYCallBlockingStub(channel, callOptions);
		}

		/**
		 * This blocks the calling thread until the reply arrives; a failed call surfaces as a
		 * thrown StatusRuntimeException.
		 */
		public DeviceFailCodeGetResponse yCall(DeviceFailCodeGetRequest request) {
			return ClientCalls.blockingUnaryCall(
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
		protected RpcYCallFutureStub build(Channel channel,
				CallOptions callOptions) {
			return new RpcYCallFutureStub(channel, callOptions);
		}

		public ListenableFuture<DeviceFailCodeGetResponse> yCall(
				DeviceFailCodeGetRequest request) {
			// The future completes with the single response, or fails with the call's status.
			return ClientCalls.futureUnaryCall(
					getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
		}
	}

	public static abstract class RpcYCallImplBase implements BindableService {

		public void yCall(DeviceFailCodeGetRequest request,
				StreamObserver<DeviceFailCodeGetResponse> responseObserver) {
			// Unless a subclass overrides yCall, clients receive an UNIMPLEMENTED status.
			ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
		}

		@Override
		public ServerServiceDefinition bindService() {
			// This pairs METHOD_YCALL with a unary handler that carries id 0, so incoming YCall
			// requests reach this instance's yCall.
			return ServerServiceDefinition.builder(getServiceDescriptor())
					.addMethod(
							METHOD_YCALL,
							ServerCalls.asyncUnaryCall(
									new MethodHandlers<
									DeviceFailCodeGetRequest,
									DeviceFailCodeGetResponse>(
											this, METHODID_YCALL)))
											.build();
		}
	}

	/**
	 * This is the only id that the unary switch in MethodHandlers accepts.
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
			// The unchecked casts hold because bindService pairs this id only with METHOD_YCALL's
			// request and response types.
			switch (methodId) {
			case METHODID_YCALL:
				serviceImpl.yCall((DeviceFailCodeGetRequest) request,
						(StreamObserver<DeviceFailCodeGetResponse>) responseObserver);
				break;
			default:
				// Reaching this means a handler was built with an id that has no matching case.
				throw new AssertionError();
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
			// The streaming entry point has no cases, so any call to it throws, since the service
			// declares no streaming methods.
			switch (methodId) {
			default:
				throw new AssertionError();
			}
		}
	}

	/**
	 * Each call builds a new descriptor that lists the one method under SERVICE_NAME.
	 */
	public static ServiceDescriptor getServiceDescriptor() {
		return new ServiceDescriptor(SERVICE_NAME,
				METHOD_YCALL);
	}
}
