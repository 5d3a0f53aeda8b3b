/*
 * Caches the results of another ArtifactSearchClient so that repeated completion queries skip the
 * remote call while an entry is fresh. Each public method builds a key from a tag plus its
 * arguments and hands the delegate call to getOrCompute. That method shares one Deferred per key
 * through a soft concurrent map, recomputes entries older than the registry expiry, and runs each
 * computation in a separate coroutine scope that every waiting caller awaits.
 */
package com.intellij.repository.search.ultimate.impl

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.util.registry.Registry
import com.intellij.repository.search.ultimate.api.ArtifactMetadata
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.api.GradlePluginMetadata
import com.intellij.repository.search.ultimate.util.logWarn
import com.intellij.util.containers.CollectionFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.idea.artifact.search.v1.App
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap

@ApiStatus.Internal
class CachedGrpcArtifactSearchClient(
  private val delegate: ArtifactSearchClient = GrpcArtifactSearchClient(),
  private val scope: CoroutineScope? = null,
  private val cacheExpirationMs: () -> Int = {
    Registry.intValue("dependency.completion.service.cache.expiration.ms")
  }
) : ArtifactSearchClient {
  private
  // Read on every access, so a registry change applies to the next lookup.
  val cacheExpirationMillis: Int
    get() = cacheExpirationMs()

  private
  class TimedDeferredEntry<out T>(
    val deferred: Deferred<T>,
    val timestampMillis: Long
  ) {
    fun isExpired(nowMillis: Long, expirationMillis: Int): Boolean {
      // Strictly greater: stamped at 1000 with expiry 500, the entry is still fresh at 1500 and
      // expired at 1501.
      return (nowMillis - timestampMillis) > expirationMillis
    }
  }


  private
  // Soft values may be dropped under memory pressure; keys are lists, so equal contents hit the
  // same entry.
  val cache: ConcurrentMap<Any, TimedDeferredEntry<List<*>>> = CollectionFactory.createConcurrentSoftMap()

  override suspend fun getGroups(groupId: String, artifactId: String): List<String> {
    // The leading tag keeps keys apart when two methods get identical arguments.
    return getOrCompute(listOf("groups", groupId, artifactId)) {
      delegate.getGroups(groupId, artifactId)
    }
  }

  override suspend fun getArtifacts(groupId: String, artifactId: String): List<String> {
    return getOrCompute(listOf("artifacts", groupId, artifactId)) {
      delegate.getArtifacts(groupId, artifactId)
    }
  }

  override suspend fun getVersions(groupId: String, artifactId: String, versionPrefix: String): List<String> {
    return getOrCompute(listOf("versions", groupId, artifactId, versionPrefix)) {
      delegate.getVersions(
        groupId,
        artifactId,
        versionPrefix
      )
    }
  }

  override suspend fun getPlugins(pluginId: String): List<GradlePluginMetadata> {
    return getOrCompute(listOf("plugins", pluginId)) {
      delegate.getPlugins(pluginId)
    }
  }

  override suspend fun search(query: String, context: App.QueryContext): List<ArtifactMetadata> {
    return getOrCompute(listOf("search", query, context)) {
      delegate.search(query, context)
    }
  }

  // Concurrent requests for the same key share a single in-flight computation.
  @Suppress("UNCHECKED_CAST")
  private
  suspend fun <T> getOrCompute(
    key: Any,
    compute: suspend () -> List<T>?
  ): List<T> {
    val now = System.currentTimeMillis()
    cache.get(key)?.let { entry ->
      if (!entry.isExpired(now, cacheExpirationMillis)) {
        return entry.deferred.await() as List<T>
      }

      // Two-argument remove leaves alone any newer entry another caller already stored.
      cache.remove(key, entry)
    }

    val deferred = CompletableDeferred<List<T>>()
    val newEntry = TimedDeferredEntry(deferred, now)
    // Only the caller whose entry lands launches the computation; a loser awaits the winner's
    // Deferred and drops its own.
    cache.putIfAbsent(key, newEntry)?.let { existingEntry ->
      return existingEntry.deferred.await() as List<T>
    }

    val cs = scope ?: service<AppService>().coroutineScope
    // Running outside the caller's coroutine means a cancelled waiter does not cancel the shared
    // work others await.
    cs.launch {
      try {
        // A null result is cached as an empty list.
        deferred.complete(compute().orEmpty())
      }
      catch (e: CancellationException) {
        // Failed entries leave the cache so the next call retries, and cancellation is rethrown to
        // the launching scope.
        cache.remove(key, newEntry)
        deferred.completeExceptionally(e)
        throw e
      }
      catch (e: Throwable) {
        // Other errors are logged and reach every waiter through the Deferred rather than the
        // launch.
        logWarn("Exception computing dependency search results", e)
        cache.remove(key, newEntry)
        deferred.completeExceptionally(e)
      }
    }

    return deferred.await()
  }

  override fun dispose() {
    // The cache itself is not cleared here.
    delegate.dispose()
  }

  // Supplies the scope when none was given to the constructor.
  @Service(Service.Level.APP)
  private class AppService(val coroutineScope: CoroutineScope)
}
