package org.jetbrains.idea.artifact.search.v1

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls
import io.grpc.kotlin.ServerCalls
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Coroutine-based client and server bindings for
 * `org.jetbrains.idea.artifact.search.v1.AuthService`.
 */
object AuthServiceGrpcKt {
	/**
	 * Must equal the fully qualified service name in the descriptor, since calls are routed by
	 * this string.
	 */
	const val SERVICE_NAME: String = "org.jetbrains.idea.artifact.search.v1.AuthService"

	/**
	 * Lets Java callers reach the descriptor as a static getter on this object.
	 */
	@JvmStatic
	val serviceDescriptor: ServiceDescriptor
		get() = AuthServiceGrpc.getServiceDescriptor()

	/**
	 * Read from AuthServiceGrpc on each access rather than stored here, so the stub, server and
	 * this property use the same source.
	 */
	val issueTokenMethod: MethodDescriptor<App.IssueTokenRequest, App.IssueTokenResponse>
		/**
		 * Placed on the getter so Java sees a static accessor.
		 */
		@JvmStatic
		get() = AuthServiceGrpc.getIssueTokenMethod()

	/**
	 * A stub for issuing RPCs to a(n) org.jetbrains.idea.artifact.search.v1.AuthService service as suspending coroutines.
	 */
	@StubFor(AuthServiceGrpc::class)
	class AuthServiceCoroutineStub @JvmOverloads constructor(
		channel: Channel,
		callOptions: CallOptions = CallOptions.DEFAULT
	) : AbstractCoroutineStub<AuthServiceCoroutineStub>(channel, callOptions) {
		/**
		 * Returns a new coroutine stub with the given channel and call options.
		 */
		override fun build(channel: Channel, callOptions: CallOptions): AuthServiceCoroutineStub =
			AuthServiceCoroutineStub(channel, callOptions)

		/**
		 * Executes this RPC and returns the response message, suspending until the RPC completes
		 * with [`Status.OK`][Status].  If the RPC completes with another status, a
		 * corresponding
		 * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
		 * with the corresponding exception as a cause.
		 *
		 * @param request The request message to send to the server.
		 * @param headers Metadata to attach to the request.  Most users will not need this.
		 * @return The single response from the server.
		 */
		suspend fun issueToken(request: App.IssueTokenRequest, headers: Metadata = Metadata()):
			App.IssueTokenResponse = ClientCalls.unaryRpc(
			channel,
			AuthServiceGrpc.getIssueTokenMethod(),
			request,
			callOptions,
			headers
		)
	}

	/**
	 * Skeletal implementation of the org.jetbrains.idea.artifact.search.v1.AuthService service based on Kotlin coroutines.
	 */
	abstract class AuthServiceCoroutineImplBase(
		coroutineContext: CoroutineContext = EmptyCoroutineContext
	) : AbstractCoroutineServerImpl(coroutineContext) {
		/**
		 * Returns the response to an RPC for
		 * `org.jetbrains.idea.artifact.search.v1.AuthService.IssueToken`.
		 *
		 * If this method fails with a [StatusException], the RPC will fail with the corresponding
		 * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
		 * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
		 * fail with `Status.UNKNOWN` with the exception as a cause.
		 *
		 * @param request The request from the client.
		 */
		open suspend fun issueToken(request: App.IssueTokenRequest): App.IssueTokenResponse = throw
			/**
			 * Without an override, callers get UNIMPLEMENTED with this description rather than
			 * UNKNOWN, which the base maps other exceptions to.
			 */
			StatusException(Status.UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.AuthService.IssueToken is unimplemented"))

		/**
		 * Final so subclasses cannot register a different method set; the handler is bound by
		 * reference, so an override of issueToken is what runs, in a coroutine using the context
		 * given to the constructor.
		 */
		final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(AuthServiceGrpc.getServiceDescriptor())
			.addMethod(ServerCalls.unaryServerMethodDefinition(
				context = this.context,
				descriptor = AuthServiceGrpc.getIssueTokenMethod(),
				implementation = ::issueToken
			)).build()
	}
}
