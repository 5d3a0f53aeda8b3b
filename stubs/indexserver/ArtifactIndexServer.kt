// Stand-in for the remote artifact index and its auth service, not the real server: a plaintext
// gRPC server on localhost that answers every search from a small data file (index.tsv beside this
// file) and the request, issues a fresh token per IssueToken call and refuses a search call whose
// bearer token it did not issue with UNAUTHENTICATED.
package indexserver

import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.jetbrains.idea.artifact.search.v1.App
import org.jetbrains.idea.artifact.search.v1.ArtifactsIndexServiceGrpcKt
import org.jetbrains.idea.artifact.search.v1.AuthServiceGrpcKt

private val AUTHORIZATION: Metadata.Key<String> = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)

/**
 * Each data line is tab-separated: `dependency  group:artifact:version  scope,scope`
 * or `plugin  plugin.id  group:artifact:version`.
 */
class ArtifactIndexServer(port: Int, dataFile: Path) {
  private val rows = Files.readAllLines(dataFile).filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }

  private val artifacts: List<App.Artifact> = rows.filter { it[0] == "dependency" }.map { row ->
    val (g, a, v) = row[1].split(':')
    App.Artifact.newBuilder().setGroupId(g).setArtifactId(a).setVersion(v).addAllScopes(row[2].split(',')).build()
  }

  private val plugins: List<App.GradlePlugin> = rows.filter { it[0] == "plugin" }.map { row ->
    val (g, a, v) = row[2].split(':')
    val coordinates = App.Coordinates.newBuilder().setGroupId(g).setArtifactId(a).setVersion(v)
    App.GradlePlugin.newBuilder().setPluginId(row[1]).setCoordinates(coordinates).build()
  }

  /** Every token issued since the start; a search call must carry one of them. */
  val issuedTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

  private val server = NettyServerBuilder.forAddress(InetSocketAddress("localhost", port))
    .addService(AuthService())
    .addService(ServerInterceptors.intercept(IndexService(), TokenCheck()))
    .build()
    .start()

  val port: Int
    get() = server.port

  fun awaitTermination() = server.awaitTermination()

  fun shutdown() {
    server.shutdownNow().awaitTermination()
  }

  private inner class AuthService : AuthServiceGrpcKt.AuthServiceCoroutineImplBase() {
    override suspend fun issueToken(request: App.IssueTokenRequest): App.IssueTokenResponse {
      val token = "${request.subject}.${UUID.randomUUID()}"
      issuedTokens += token
      return App.IssueTokenResponse.newBuilder().setToken(token).build()
    }
  }

  private inner class TokenCheck : ServerInterceptor {
    override fun <Q, R> interceptCall(call: ServerCall<Q, R>, headers: Metadata, next: ServerCallHandler<Q, R>): ServerCall.Listener<Q> {
      val token = headers.get(AUTHORIZATION)?.takeIf { it.startsWith("Bearer ") }?.substring("Bearer ".length)
      if (token in issuedTokens) {
        return next.startCall(call, headers)
      }
      call.close(Status.UNAUTHENTICATED.withDescription("Unknown bearer token"), Metadata())
      return object : ServerCall.Listener<Q>() {}
    }
  }

  private inner class IndexService : ArtifactsIndexServiceGrpcKt.ArtifactsIndexServiceCoroutineImplBase() {
    override suspend fun searchGroups(request: App.SearchGroupsRequest): App.GroupsResponse {
      val groups = artifacts.filter { !request.hasArtifactId() || it.artifactId == request.artifactId }
        .map { it.groupId }
        .filter { it.contains(request.contains) }
      return App.GroupsResponse.newBuilder().addAllGroups(groups.distinct().sorted()).build()
    }

    override suspend fun searchArtifacts(request: App.SearchArtifactsRequest): App.ArtifactsResponse {
      val names = artifacts.filter { !request.hasGroupId() || it.groupId == request.groupId }
        .map { it.artifactId }
        .filter { it.contains(request.contains) }
      return App.ArtifactsResponse.newBuilder().addAllArtifacts(names.distinct().sorted()).build()
    }

    override suspend fun searchVersions(request: App.SearchVersionsRequest): App.VersionsResponse {
      val versions = artifacts.filter {
        it.groupId == request.groupId && it.artifactId == request.artifactId && it.version.startsWith(request.prefix)
      }
      return App.VersionsResponse.newBuilder().addAllVersions(versions.map { it.version }).build()
    }

    override suspend fun searchCoordinates(request: App.SearchCoordinatesRequest): App.CoordinatesResponse {
      val found = artifacts.filter { "${it.groupId}:${it.artifactId}:${it.version}".contains(request.query) }
      return App.CoordinatesResponse.newBuilder().addAllArtifacts(found).build()
    }

    override suspend fun searchGradlePlugins(request: App.SearchGradlePluginsRequest): App.GradlePluginsResponse {
      val found = plugins.filter { it.pluginId.contains(request.pluginId) }
      return App.GradlePluginsResponse.newBuilder().addAllPlugins(found).build()
    }
  }
}

/** Starts the stand-in: `<port> <data file>`. */
fun main(args: Array<String>) {
  require(args.size == 2) { "Usage: <port> <data file>" }
  val server = ArtifactIndexServer(args[0].toInt(), Path.of(args[1]))
  println("Artifact index stand-in listening on localhost:${server.port}")
  server.awaitTermination()
}
