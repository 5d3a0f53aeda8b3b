/*
 * Drives the caching client with a counting fake delegate and a scope of its own. It checks
 * caching per method and arguments, expiry read on every access, the sharing of one in-flight call
 * among equal lookups, and the handling of failures. Each test compares the fake's call count to
 * tell a cache hit from a delegate call.
 */
package com.intellij.repository.search.ultimate.impl

import com.intellij.repository.search.ultimate.LogRecorder
import com.intellij.repository.search.ultimate.api.ArtifactMetadata
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.api.GradlePluginMetadata
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.jetbrains.idea.artifact.search.v1.App
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

/**
 * The cache rules, with a delegate and a scope handed in by the test.
 */
class CachedGrpcArtifactSearchClientTest {
  /**
   * SupervisorJob keeps one failed child from cancelling the scope; tearDown cancels the scope to
   * stop any work the client left running there.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val delegate = CountingClient()

  /**
   * This is volatile because the client's expiration lambda reads it; Int.MAX_VALUE keeps entries
   * from expiring until a test lowers it.
   */
  @Volatile
  private var expirationMs = Int.MAX_VALUE
  private val client = CachedGrpcArtifactSearchClient(delegate, scope) { expirationMs }

  @AfterEach
  fun tearDown() {
    scope.cancel()
  }

  @Test
  fun `a lookup is served from the cache per method and arguments until it expires`() = runBlocking {
    assertEquals(listOf("groups a b"), client.getGroups("a", "b"))
    assertEquals(listOf("groups a b"), client.getGroups("a", "b"))
    assertEquals(1, delegate.calls.get())

    assertEquals(listOf("artifacts a b"), client.getArtifacts("a", "b"))
    // Same arguments but another method give a separate entry, so the delegate is called again.
    assertEquals(2, delegate.calls.get())

    // A null result from the delegate reaches the caller as an empty list.
    assertEquals(emptyList<String>(), client.getVersions("a", "b", ""))

    // The expiration is read again on this access, so the entry is now expired.
    expirationMs = -1
    assertEquals(listOf("groups a b"), client.getGroups("a", "b"))
    assertEquals(3, delegate.calls.get())
  }

  @Test
  fun `concurrent equal lookups share one call that a cancelled caller does not stop`() = runBlocking {
    // The gate holds the delegate, after it counts the call, until the gate completes.
    delegate.gate = CompletableDeferred()
    val first = async { client.getGroups("a", "b") }
    val second = async { client.getGroups("a", "b") }
    // Lets both lookups start before the first is cancelled.
    yield()
    first.cancel()
    delegate.gate!!.complete(Unit)

    assertEquals(listOf("groups a b"), second.await())
    // A single call shows that the second lookup joined the first one's call rather than starting
    // its own.
    assertEquals(1, delegate.calls.get())
  }

  @Test
  fun `a failure is logged, reaches the caller and is not cached`() = runBlocking {
    delegate.failure = IllegalStateException("index is down")
    val logs = LogRecorder()
    try {
      val thrown = runCatching { client.getGroups("a", "b") }.exceptionOrNull()
      assertEquals("index is down", assertInstanceOf(IllegalStateException::class.java, thrown).message)
    }
    finally {
      logs.close()
    }
    assertEquals(listOf("Exception computing dependency search results"), logs.messages())

    delegate.failure = null
    // The delegate is called again, so the failure left no entry behind.
    assertEquals(listOf("groups a b"), client.getGroups("a", "b"))
    assertEquals(2, delegate.calls.get())
  }

  private class CountingClient : ArtifactSearchClient {
    val calls = AtomicInteger()

    @Volatile
    var gate: CompletableDeferred<Unit>? = null

    @Volatile
    var failure: Throwable? = null

    /**
     * Counts the call, waits on the gate if one is set, throws the set failure, and otherwise
     * joins its inputs: groups, a, b give groups a b.
     */
    private suspend fun answer(vararg input: String): List<String> {
      calls.incrementAndGet()
      gate?.await()
      failure?.let { throw it }
      return listOf(input.joinToString(" "))
    }

    override suspend fun getGroups(groupId: String, artifactId: String) = answer("groups", groupId, artifactId)
    override suspend fun getArtifacts(groupId: String, artifactId: String) = answer("artifacts", groupId, artifactId)
    /**
     * Returns null without counting, so getVersions leaves the call count as it was.
     */
    override suspend fun getVersions(groupId: String, artifactId: String, versionPrefix: String): List<String>? = null
    override suspend fun getPlugins(pluginId: String): List<GradlePluginMetadata> = throw UnsupportedOperationException()
    override suspend fun search(query: String, context: App.QueryContext): List<ArtifactMetadata> =
      throw UnsupportedOperationException()
    override fun dispose() {}
  }
}
