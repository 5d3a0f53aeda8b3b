/*
 * Checks each lookup of the client against an in-process index server on a free localhost port,
 * loaded from index.tsv. It covers JSON type tags, token reuse and renewal, status propagation and
 * channel shutdown on disposal. connect sets the port and plaintext system properties before
 * starting the application whose service builds the client. tearDown disposes that application,
 * stops the server and clears the properties.
 */
package com.intellij.repository.search.ultimate.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.components.service
import com.intellij.repository.search.ultimate.api.ArtifactMetadata
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.api.GradlePluginMetadata
import indexserver.ArtifactIndexServer
import io.grpc.ManagedChannelBuilder
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.idea.artifact.search.v1.App
import org.jetbrains.idea.artifact.search.v1.ArtifactsIndexServiceGrpc
import org.jetbrains.idea.artifact.search.v1.ArtifactsIndexServiceGrpcKt
import org.jetbrains.idea.artifact.search.v1.AuthServiceGrpcKt
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * The lookups through the `ArtifactSearchClient` service as the host hands it out, against the
 * index stand-in on a free port of localhost.
 */
class ArtifactSearchClientTest {
  /**
   * Port 0 lets the server pick a free port; the data path is resolved against the working
   * directory.
   */
  private val server = ArtifactIndexServer(0, Path.of("stubs/indexserver/index.tsv"))
  /**
   * This is initialised after server, so the port it reads is the one the server bound.
   */
  private var application = connect(server.port)
  private val client: ArtifactSearchClient
    get() = application.service()
  private val json = Json { encodeDefaults = true }

  private fun connect(port: Int): Application {
    System.setProperty(PORT_KEY, port.toString())
    System.setProperty(PLAINTEXT_KEY, "true")
    return Application.start()
  }

  /**
   * Fails the test unless the failure is a StatusException, the type the coroutine stubs throw,
   * and then gives its status code.
   */
  private fun statusOf(failure: Throwable?): Status.Code = assertInstanceOf(StatusException::class.java, failure).status.code

  @AfterEach
  fun tearDown() {
    // The application goes first so the client's channel closes before the server it talks to
    // stops.
    application.dispose()
    server.shutdown()
    System.clearProperty(PORT_KEY)
    System.clearProperty(PLAINTEXT_KEY)
  }

  @Test
  fun `groups contain the typed text, only those holding the artifact id, blank inputs unset`() = runBlocking {
    assertEquals(listOf("junit", "org.junit.jupiter"), client.getGroups("junit", ""))
    assertEquals(listOf("org.junit.jupiter"), client.getGroups("", "junit-jupiter-api"))
    // Sent as text, a blank would match no group: left unset, it matches all of them.
    assertEquals(16, client.getGroups(" ", " ")!!.size)
  }

  @Test
  fun `artifacts of the group contain the typed text`() = runBlocking {
    assertEquals(listOf("junit-jupiter-api", "junit-jupiter-engine"), client.getArtifacts("org.junit.jupiter", "jupiter-"))
  }

  @Test
  fun `versions of the artifact start with the prefix`() = runBlocking {
    // Versions keep the data file's order and are not sorted, so 4.13.2 comes before 4.13.1.
    assertEquals(listOf("4.13.2", "4.13.1"), client.getVersions("junit", "junit", "4.13"))
  }

  @Test
  fun `plugins match the plugin id and encode with their type`() = runBlocking {
    val plugins = client.getPlugins("protobuf")
    assertEquals(listOf(GradlePluginMetadata("com.google.protobuf", "protobuf-gradle-plugin", "0.9.4", "com.google.protobuf")), plugins)
    assertEquals("gradle-plugin", json.encodeToJsonElement(plugins!!.single()).jsonObject["type"]!!.jsonPrimitive.content)
  }

  @Test
  fun `search finds the coordinates that match the query and encodes them with their type`() = runBlocking {
    val context = App.QueryContext.newBuilder().setName(ArtifactSearchClient.SEARCH_CONTEXT_GRADLE).build()
    // The query is matched as a substring of group:artifact:version, so org.slf4j:slf4j-api:2.0.13
    // matches slf4j-api:2.
    val found = client.search("slf4j-api:2", context)
    assertEquals(listOf(ArtifactMetadata("org.slf4j", "slf4j-api", "2.0.13", listOf("compile"))), found)
    assertEquals("dependency", json.encodeToJsonElement(found!!.single()).jsonObject["type"]!!.jsonPrimitive.content)
  }

  @Test
  fun `one token serves every call and is renewed once when the server forgets it`() = runBlocking {
    // Both calls reuse the token issued for the first.
    client.getGroups("junit", "")
    client.getArtifacts("junit", "")
    assertEquals(1, server.issuedTokens.size)

    // Forgetting every token makes the server refuse the next call with UNAUTHENTICATED; the
    // client must fetch exactly one new token and repeat the call.
    server.issuedTokens.clear()
    assertEquals(listOf("4.12"), client.getVersions("junit", "junit", "4.12"))
    assertEquals(1, server.issuedTokens.size)
  }

  @Test
  fun `other statuses propagate without a retry, unimplemented coroutine methods answer UNIMPLEMENTED`() {
    val issued = AtomicInteger()
    // This server has no token check: the auth service numbers its tokens and the index service
    // overrides nothing, so every search answers UNIMPLEMENTED.
    val bare = NettyServerBuilder.forPort(0)
      .addService(object : AuthServiceGrpcKt.AuthServiceCoroutineImplBase() {
        override suspend fun issueToken(request: App.IssueTokenRequest): App.IssueTokenResponse =
          App.IssueTokenResponse.newBuilder().setToken("token${issued.incrementAndGet()}").build()
      })
      .addService(object : ArtifactsIndexServiceGrpcKt.ArtifactsIndexServiceCoroutineImplBase() {})
      .build()
      .start()
    try {
      // The old application is disposed first; a new one then reads the bare server's port, so the
      // client it creates talks to that server.
      application.dispose()
      application = connect(bare.port)
      assertEquals(Status.Code.UNIMPLEMENTED, statusOf(runBlocking { runCatching { client.getGroups("junit", "") }.exceptionOrNull() }))
      // Exactly one token shows that the UNIMPLEMENTED status did not lead to a token renewal and
      // retry.
      assertEquals(1, issued.get())
    }
    finally {
      bare.shutdownNow()
    }
  }

  @Test
  fun `the connection comes from the registry and disposing the application shuts it down`() = runBlocking {
    // The client is captured once, so the calls below go to the first application's client even
    // after application is reassigned.
    val client = client
    assertEquals(listOf("junit"), client.getGroups("junit", "junit"))

    application.dispose()
    application = Application.start()
    // The disposed client's channel is shut down, so the call fails with UNAVAILABLE without
    // reaching the server.
    assertEquals(Status.Code.UNAVAILABLE, statusOf(runCatching { client.getGroups("guava", "") }.exceptionOrNull()))
  }

  @Test
  fun `the Java bindings serve and call, unimplemented methods answer UNIMPLEMENTED`() {
    val javaServer = NettyServerBuilder.forPort(0)
      .addService(ArtifactsIndexServiceGrpc.bindService(object : ArtifactsIndexServiceGrpc.AsyncService {
        override fun searchGroups(request: App.SearchGroupsRequest, responseObserver: StreamObserver<App.GroupsResponse>) {
          responseObserver.onNext(App.GroupsResponse.newBuilder().addGroups("${request.contains}.found").build())
          responseObserver.onCompleted()
        }
      }))
      .build()
      .start()
    // The channel is plaintext because this server has no TLS and no token check.
    val channel = ManagedChannelBuilder.forAddress("localhost", javaServer.port).usePlaintext().build()
    try {
      val request = App.SearchGroupsRequest.newBuilder().setContains("junit").build()
      assertEquals(listOf("junit.found"), ArtifactsIndexServiceGrpc.newBlockingStub(channel).searchGroups(request).groupsList)
      assertEquals(listOf("junit.found"), ArtifactsIndexServiceGrpc.newFutureStub(channel).searchGroups(request).get().groupsList)
      val unimplemented = assertThrows<StatusRuntimeException> {
        ArtifactsIndexServiceGrpc.newBlockingStub(channel).searchVersions(App.SearchVersionsRequest.getDefaultInstance())
      }
      assertEquals(Status.Code.UNIMPLEMENTED, unimplemented.status.code)
    }
    finally {
      channel.shutdownNow()
      javaServer.shutdownNow()
    }
  }

  private companion object {
    /**
     * These are set as system properties because the registry checks a system property of the
     * key's name before the plugin.xml defaults.
     */
    const val PORT_KEY = "dependency.completion.service.port"
    const val PLAINTEXT_KEY = "dependency.completion.service.plaintext"
  }
}
