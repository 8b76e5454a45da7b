/*
 * Client and server plumbing for a gRPC service named DeviceRunIOTCmd.RpcYCall, which has one
 * unary method, YCall, that takes a DeviceRunIOTCmdRequest and returns a DeviceRunIOTCmdResponse.
 * Clients pick the async, blocking or future stub; each sends the call through METHOD_YCALL on the
 * given Channel. Servers extend RpcYCallImplBase and override yCall. bindService wires that
 * override in through MethodHandlers, which dispatches on METHODID_YCALL.
 */
package iotdevice.deviceruniotcmd;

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

	/**
	 * generateFullMethodName joins this name and "YCall" with a slash, giving
	 * "DeviceRunIOTCmd.RpcYCall/YCall", which client and server must agree on.
	 */
	public static final String SERVICE_NAME = "DeviceRunIOTCmd.RpcYCall";

	   /**
	    * The marshallers use the default instances only to obtain protobuf parsers for reading and
	    * writing the message bytes.
	    */
	   public static final io.grpc.MethodDescriptor<DeviceRunIOTCmdRequest,
	           DeviceRunIOTCmdResponse> METHOD_YCALL =
	           io.grpc.MethodDescriptor.create(
	               MethodDescriptor.MethodType.UNARY,
	               io.grpc.MethodDescriptor.generateFullMethodName(
	                       SERVICE_NAME, "YCall"),
	               ProtoUtils.marshaller(DeviceRunIOTCmdRequest.getDefaultInstance()),
	               ProtoUtils.marshaller(DeviceRunIOTCmdResponse.getDefaultInstance()));

    /**
     * Must match the case label in MethodHandlers.invoke, or every incoming call hits the
     * AssertionError branch.
     */
    private static final int METHODID_YCALL = 0;

	private RpcYCallGrpc() {
	}

	public static RpcYCallStub newStub(Channel channel) {
		return new RpcYCallStub(channel);
	}

	public static RpcYCallBlockingStub newBlockingStub(Channel channel) {
		return new RpcYCallBlockingStub(channel);
	}

	public static RpcYCallFutureStub newFutureStub(Channel channel) {
		return new RpcYCallFutureStub(channel);
	}

	public static ServiceDescriptor getServiceDescriptor() {
		// bindService builds its definition from this descriptor, so any method added there must
		// also be listed here.
		return new ServiceDescriptor(SERVICE_NAME, METHOD_YCALL);
	}

	/**
	 * <pre>
	 * The RpcYCall service definition.
	 * </pre>
	 */
	public static abstract class RpcYCallImplBase implements BindableService {

		public void yCall(DeviceRunIOTCmdRequest request,
				StreamObserver<DeviceRunIOTCmdResponse> responseObserver) {
			// Without an override, callers receive an UNIMPLEMENTED status rather than a response.
			ServerCalls.asyncUnimplementedUnaryCall(METHOD_YCALL, responseObserver);
		}

		@Override
		public ServerServiceDefinition bindService() {
			// asyncUnaryCall adapts the handler so that gRPC supplies one request and an observer
			// for the single reply.
			return ServerServiceDefinition.builder(getServiceDescriptor())
					.addMethod(METHOD_YCALL, ServerCalls.asyncUnaryCall(
							new MethodHandlers<DeviceRunIOTCmdRequest, DeviceRunIOTCmdResponse>(
									this, METHODID_YCALL)))
					.build();
		}
	}

	/**
	 * <pre>
	 * The RpcYCall service definition.
	 * </pre>
	 */
	public static final class RpcYCallStub extends AbstractStub<RpcYCallStub> {
		private RpcYCallStub(Channel channel) {
			super(channel);
		}

		private RpcYCallStub(Channel channel, CallOptions callOptions) {
			super(channel, callOptions);
		}

		@Override
		protected RpcYCallStub build(Channel channel, CallOptions callOptions) {
			// AbstractStub calls this from its withDeadline-style methods to return a new stub
			// with changed CallOptions, leaving this one as it was.
			return new RpcYCallStub(channel, callOptions);
		}

		public void yCall(DeviceRunIOTCmdRequest request,
				StreamObserver<DeviceRunIOTCmdResponse> responseObserver) {
			// Returns at once; the response or error arrives later on responseObserver.
			ClientCalls.asyncUnaryCall(getChannel().newCall(METHOD_YCALL, getCallOptions()), request, responseObserver);
		}
	}

	/**
	 * <pre>
	 * The RpcYCall service definition.
	 * </pre>
	 */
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

		public DeviceRunIOTCmdResponse yCall(DeviceRunIOTCmdRequest request) {
			// Blocks the calling thread until the reply arrives; a failed call is thrown as a
			// StatusRuntimeException instead of returned.
			return ClientCalls.blockingUnaryCall(getChannel(), METHOD_YCALL, getCallOptions(), request);
		}
	}

	/**
	 * <pre>
	 * The RpcYCall service definition.
	 * </pre>
	 */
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

		public ListenableFuture<DeviceRunIOTCmdResponse> yCall(
				DeviceRunIOTCmdRequest request) {
			// The future completes with the response or fails with the call's status.
			return ClientCalls.futureUnaryCall(getChannel().newCall(METHOD_YCALL, getCallOptions()), request);
		}
	}

	private static class MethodHandlers<Req, Resp>
			implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>,
			ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
		private final RpcYCallImplBase serviceImpl;
		private final int methodId;

		public MethodHandlers(RpcYCallImplBase serviceImpl, int methodId) {
			this.serviceImpl = serviceImpl;
			this.methodId = methodId;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
			// Only id 0 exists, so any other id means the handler was built with a wrong id.
			switch (methodId) {
			case METHODID_YCALL:
				serviceImpl.yCall((DeviceRunIOTCmdRequest) request,
						(io.grpc.stub.StreamObserver<DeviceRunIOTCmdResponse>) responseObserver);
				break;
			default:
				throw new AssertionError();
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public io.grpc.stub.StreamObserver<Req> invoke(io.grpc.stub.StreamObserver<Resp> responseObserver) {
			// The service has no streaming methods, so this branch always throws; the streaming
			// interfaces exist so one handler class can fit every call kind.
			switch (methodId) {
			default:
				throw new AssertionError();
			}
		}
	}

}
