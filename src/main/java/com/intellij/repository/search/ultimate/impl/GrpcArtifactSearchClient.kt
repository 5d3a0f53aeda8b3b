package com.intellij.repository.search.ultimate.impl

import com.intellij.internal.statistic.DeviceIdManager
import com.intellij.openapi.util.registry.Registry
import com.intellij.repository.search.ultimate.api.ArtifactMetadata
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.api.GradlePluginMetadata
import com.intellij.util.system.OS
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jetbrains.idea.artifact.search.v1.App
import org.jetbrains.idea.artifact.search.v1.ArtifactsIndexServiceGrpcKt
import org.jetbrains.idea.artifact.search.v1.AuthServiceGrpcKt

/**
 * Netty system property name; when true, the shaded Netty does not use OpenSSL.
 */
private val NO_OPENSSL_PROPERTY: String = "io.grpc.netty.shaded.io.netty.handler.ssl.noOpenSsl"

/**
 * gRPC implementation backed by [ArtifactsIndexServiceGrpcKt.ArtifactsIndexServiceCoroutineStub].
 *
 * Authentication uses tokens issued by the auth service:
 *  - [authHeaders] asks the auth service for a token bound to this device's stable ID
 *    (from [DeviceIdManager]).
 *  - The token is cached and attached to every search RPC via [authHeaders].
 *  - If a search RPC fails with UNAUTHENTICATED / PERMISSION_DENIED, the call is retried
 *    once with headers obtained for the rejected token (see [callWithAuth]).
 */
class GrpcArtifactSearchClient : ArtifactSearchClient {
  /**
   * Host and port are read once at construction, so later registry changes need a new client.
   */
  private val channel: ManagedChannel = run {
    val builder = NettyChannelBuilder.forAddress(Registry.stringValue("dependency.completion.service.host"),
                                                 Registry.intValue("dependency.completion.service.port"))
    buildChannel(builder)
  }

  private val authHeaderKey: Metadata.Key<String> = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)

  /**
   * Volatile because callWithAuth reads it without holding tokenMutex.
   */
  @Volatile
  private var cachedToken: String? = null
  /**
   * Serializes token issuing so concurrent callers do not each request a new token.
   */
  private val tokenMutex = Mutex()

  internal val stub = ArtifactsIndexServiceGrpcKt.ArtifactsIndexServiceCoroutineStub(channel)
  private val authStub = AuthServiceGrpcKt.AuthServiceCoroutineStub(channel)

  /** Returns gRPC [Metadata] carrying the `Authorization: Bearer …` header,
   *  minting (or reusing) a token from the auth service as needed.
   *
   *  @param failedToken when retrying after an UNAUTHENTICATED/PERMISSION_DENIED failure,
   *  pass the token that the server just rejected ([callWithAuth] does that automatically).
   *  If a different token has already been cached by a concurrent caller it is used;
   *  otherwise a new token is fetched. */
  private suspend fun authHeaders(failedToken: String? = null): Metadata = tokenMutex.withLock {
    // A cached token is reused unless it equals the one the server just rejected, so a token
    // already refreshed by a concurrent caller is kept rather than replaced.
    val token = cachedToken?.takeIf { it != failedToken } ?: run {
      val subject = DeviceIdManager.getOrGenerateId(object : DeviceIdManager.DeviceIdToken {}, "ArtifactSearch")
      val resp = authStub.issueToken(App.IssueTokenRequest.newBuilder()
                                       .setSubject(subject)
                                       .build())
      resp.token.also { cachedToken = it }
    }
    Metadata().also { it.put(authHeaderKey, "Bearer $token") }
  }

  /** Executes [block] with [Metadata] from [authHeaders]. If the server rejects
   *  the token (UNAUTHENTICATED / PERMISSION_DENIED), the call is retried exactly once
   *  with headers from [authHeaders] for the token that was cached before the call.
   *  Any other status propagates immediately. */
  internal suspend fun <T> callWithAuth(block: suspend (Metadata) -> T): T {
    // Read before authHeaders() runs, so a retry can name the token that was in use. If nothing
    // was cached yet, this is null.
    val usedToken = cachedToken
    return try {
      block(authHeaders())
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      val status = when (e) {
        is StatusException -> e.status
        is StatusRuntimeException -> e.status
        else -> null
      }
      // Non-gRPC errors give a null status and are rethrown unchanged.
      if (status?.code == Status.Code.UNAUTHENTICATED || status?.code == Status.Code.PERMISSION_DENIED) {
        // The retry sits outside the try, so a second rejection or any other error from it
        // propagates. At most one retry happens.
        block(authHeaders(failedToken = usedToken))
      }
      else throw e
    }
  }

  override suspend fun getGroups(groupId: String, artifactId: String): List<String> = withContext(Dispatchers.IO) {
    val builder = App.SearchGroupsRequest.newBuilder().setType(App.ArtifactType.DEPENDENCY)
    // Blank inputs leave the field unset instead of sending an empty string.
    if (artifactId.isNotBlank()) builder.setArtifactId(artifactId)
    if (groupId.isNotBlank()) builder.setContains(groupId)
    val resp = callWithAuth { stub.searchGroups(builder.build(), it) }
    resp.groupsList
  }

  override suspend fun getArtifacts(groupId: String, artifactId: String): List<String> = withContext(Dispatchers.IO) {
    val builder = App.SearchArtifactsRequest.newBuilder().setType(App.ArtifactType.DEPENDENCY)
    if (groupId.isNotBlank()) builder.setGroupId(groupId)
    if (artifactId.isNotBlank()) builder.setContains(artifactId)
    val resp = callWithAuth { stub.searchArtifacts(builder.build(), it) }
    resp.artifactsList
  }

  override suspend fun getVersions(groupId: String, artifactId: String, versionPrefix: String): List<String> = withContext(Dispatchers.IO) {
    // All fields are set here, even when blank.
    val req = App.SearchVersionsRequest.newBuilder()
      .setType(App.ArtifactType.DEPENDENCY)
      .setGroupId(groupId)
      .setArtifactId(artifactId)
      .setPrefix(versionPrefix)
      .build()
    val resp = callWithAuth { stub.searchVersions(req, it) }
    resp.versionsList
  }

  override suspend fun getPlugins(pluginId: String): List<GradlePluginMetadata> = withContext(Dispatchers.IO) {
    val req = App.SearchGradlePluginsRequest.newBuilder()
      .setPluginId(pluginId)
      .build()
    val resp = callWithAuth { stub.searchGradlePlugins(req, it) }
    resp.pluginsList.map { GradlePluginMetadata(it.coordinates.groupId, it.coordinates.artifactId, it.coordinates.version, it.pluginId) }
  }

  override suspend fun search(query: String, context: App.QueryContext): List<ArtifactMetadata> = withContext(Dispatchers.IO) {
    val req = App.SearchCoordinatesRequest.newBuilder()
      .setContext(context)
      .setQuery(query)
      .build()
    val resp = callWithAuth { stub.searchCoordinates(req, it) }
    resp.artifactsList.map { ArtifactMetadata(it.groupId, it.artifactId, it.version, it.scopesList) }
  }

  /** Shuts down the underlying channel. */
  override fun dispose() {
    // Only starts an orderly shutdown. Calls already running may still complete.
    channel.shutdown()
  }

  private fun buildChannel(builder: NettyChannelBuilder): ManagedChannel {
    // Without this registry flag the channel is built with its default TLS transport.
    if (Registry.`is`("dependency.completion.service.plaintext")) {
      builder.usePlaintext()
    }

    // on macOS the channel is built with native OpenSSL disabled, unless it is already disabled
    if (OS.CURRENT == OS.macOS) {
      val oldValue = System.getProperty(NO_OPENSSL_PROPERTY)?.toBoolean() ?: false
      if (!oldValue) {
        // The property is set only while build() runs. Afterwards it is written back as "false",
        // not removed.
        System.setProperty(NO_OPENSSL_PROPERTY, "true")
        val channel = builder.build()
        System.setProperty(NO_OPENSSL_PROPERTY, "false")
        return channel
      }
    }

    return builder.build()
  }
}
