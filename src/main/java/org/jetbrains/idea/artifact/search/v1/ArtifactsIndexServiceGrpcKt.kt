package org.jetbrains.idea.artifact.search.v1

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import org.jetbrains.idea.artifact.search.v1.ArtifactsIndexServiceGrpc.getServiceDescriptor

/**
 * Holder for Kotlin coroutine-based client and server APIs for
 * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.
 */
object ArtifactsIndexServiceGrpcKt {
  /**
   * Fully qualified service name, the part before the slash in every RPC path, for example
   * ".../ArtifactsIndexService/SearchGroups". Only this constant reads the string. Editing it does
   * not change the descriptor used by bindService or by the stubs.
   */
  const val SERVICE_NAME: String = "org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService"

  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = ArtifactsIndexServiceGrpc.getServiceDescriptor()

  /**
   * Both the client stub and bindService take method descriptors from ArtifactsIndexServiceGrpc.
   * Because of that, the two sides share the same full method name and marshallers. These
   * properties expose the same objects to callers that build calls or interceptors by hand.
   */
  val searchGroupsMethod: MethodDescriptor<App.SearchGroupsRequest, App.GroupsResponse>
    /**
     * The annotation sits on the getter because Java sees a property as its getter, which becomes
     * a static getSearchGroupsMethod() here.
     */
    @JvmStatic
    get() = ArtifactsIndexServiceGrpc.getSearchGroupsMethod()

  val searchArtifactsMethod: MethodDescriptor<App.SearchArtifactsRequest, App.ArtifactsResponse>
    @JvmStatic
    get() = ArtifactsIndexServiceGrpc.getSearchArtifactsMethod()

  val searchVersionsMethod: MethodDescriptor<App.SearchVersionsRequest, App.VersionsResponse>
    @JvmStatic
    get() = ArtifactsIndexServiceGrpc.getSearchVersionsMethod()

  val searchCoordinatesMethod: MethodDescriptor<App.SearchCoordinatesRequest, App.CoordinatesResponse>
    @JvmStatic
    get() = ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod()

  /**
   * Like the other descriptor properties, this one reads through on every access. It has no field
   * to keep in step with ArtifactsIndexServiceGrpc.
   */
  val searchGradlePluginsMethod: MethodDescriptor<App.SearchGradlePluginsRequest, App.GradlePluginsResponse>
    @JvmStatic
    get() = ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod()

  /**
   * A stub for issuing RPCs to a(n) org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService service as suspending coroutines.
   */
  @StubFor(ArtifactsIndexServiceGrpc::class)
  class ArtifactsIndexServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<ArtifactsIndexServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make the copies returned by its with* option methods,
    // for example a deadline. Returning this concrete type keeps the search methods available on
    // the copy. The copy keeps the same channel with new call options, and the original stub is
    // not changed.
    override fun build(channel: Channel, callOptions: CallOptions): ArtifactsIndexServiceCoroutineStub =
        ArtifactsIndexServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun searchGroups(request: App.SearchGroupsRequest, headers: Metadata = Metadata()): App.GroupsResponse =
        unaryRpc(
          channel,
          ArtifactsIndexServiceGrpc.getSearchGroupsMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun searchArtifacts(request: App.SearchArtifactsRequest, headers: Metadata = Metadata()): App.ArtifactsResponse =
        unaryRpc(
          channel,
          ArtifactsIndexServiceGrpc.getSearchArtifactsMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun searchVersions(request: App.SearchVersionsRequest, headers: Metadata = Metadata()): App.VersionsResponse =
        unaryRpc(
          channel,
          ArtifactsIndexServiceGrpc.getSearchVersionsMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun searchCoordinates(request: App.SearchCoordinatesRequest, headers: Metadata = Metadata()): App.CoordinatesResponse =
        unaryRpc(
          channel,
          ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun searchGradlePlugins(request: App.SearchGradlePluginsRequest, headers: Metadata = Metadata()): App.GradlePluginsResponse =
        unaryRpc(
          channel,
          ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod(),
          request,
          callOptions,
          headers
        )
  }

  /**
   * Skeletal implementation of the org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService service based on Kotlin coroutines.
   */
  abstract class ArtifactsIndexServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for
     * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchGroups.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun searchGroups(request: App.SearchGroupsRequest): App.GroupsResponse = throw
        /**
         * This default makes the client get Status.UNIMPLEMENTED with this description instead of
         * UNKNOWN. An override replaces it; throwing a StatusException from an override sets the
         * status the client sees.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchGroups is unimplemented"))

    /**
     * Returns the response to an RPC for
     * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchArtifacts.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun searchArtifacts(request: App.SearchArtifactsRequest): App.ArtifactsResponse = throw
        /**
         * Same UNIMPLEMENTED default as searchGroups, so a server that binds this class but skips
         * SearchArtifacts still answers with a clear status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchArtifacts is unimplemented"))

    /**
     * Returns the response to an RPC for
     * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchVersions.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun searchVersions(request: App.SearchVersionsRequest): App.VersionsResponse = throw
        /**
         * Same UNIMPLEMENTED default as searchGroups, applied to SearchVersions.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchVersions is unimplemented"))

    /**
     * Returns the response to an RPC for
     * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchCoordinates.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun searchCoordinates(request: App.SearchCoordinatesRequest): App.CoordinatesResponse = throw
        /**
         * Same UNIMPLEMENTED default as searchGroups, applied to SearchCoordinates.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchCoordinates is unimplemented"))

    /**
     * Returns the response to an RPC for
     * org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchGradlePlugins.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun searchGradlePlugins(request: App.SearchGradlePluginsRequest): App.GradlePluginsResponse = throw
        /**
         * Same UNIMPLEMENTED default as searchGroups, applied to SearchGradlePlugins.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService.SearchGradlePlugins is unimplemented"))

    /**
     * Registers all five unary handlers, each run in this.context, the CoroutineContext passed to
     * the constructor (EmptyCoroutineContext by default). The method is final, so a subclass can
     * only override the search methods, never the binding. A method not overridden stays bound and
     * answers UNIMPLEMENTED. The builder is created from getServiceDescriptor(), and build()
     * rejects a definition whose methods do not match that descriptor, so adding or dropping an
     * addMethod call without changing the descriptor fails at bind time.
     */
    final override fun bindService(): ServerServiceDefinition = builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ArtifactsIndexServiceGrpc.getSearchGroupsMethod(),
      implementation = ::searchGroups
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ArtifactsIndexServiceGrpc.getSearchArtifactsMethod(),
      implementation = ::searchArtifacts
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ArtifactsIndexServiceGrpc.getSearchVersionsMethod(),
      implementation = ::searchVersions
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod(),
      implementation = ::searchCoordinates
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod(),
      implementation = ::searchGradlePlugins
    )).build()
  }
}
