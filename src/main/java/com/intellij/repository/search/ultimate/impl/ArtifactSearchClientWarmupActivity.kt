/*
 * Creates the artifact search client service early, once per project at startup and on the IO
 * dispatcher, but only when a registry flag allows it and some enabled completion contributor
 * draws on the server source; failures are logged rather than thrown.
 */
package com.intellij.repository.search.ultimate.impl

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.registry.Registry
import com.intellij.repository.search.completion.api.DependencyCompletionContributionSource
import com.intellij.repository.search.completion.api.DependencyCompletionService
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.util.logDebug
import com.intellij.repository.search.ultimate.util.logWarn
import com.intellij.util.application
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ArtifactSearchClientWarmupActivity : ProjectActivity {

  override suspend fun execute(project: Project) {
    // The flag defaults to true, so warm-up still runs when the registry key is absent.
    if (!Registry.`is`("dependency.completion.service.warmup", true)) {
      return
    }
    withContext(Dispatchers.IO) {
      try {
        // With no contributors registered, any yields false and the method returns without
        // touching the client.
        val hasEnabledServerContributor = DependencyCompletionService.EP_NAME.extensionList.any {
          it.source == DependencyCompletionContributionSource.SERVER && it.isEnabled
        }
        if (!hasEnabledServerContributor) {
          return@withContext
        }
        // Requesting the service instantiates the client ahead of first use
        application.service<ArtifactSearchClient>()
        logDebug { "Artifact search client warmed up" }
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops as asked instead of being logged as a
        // failure below.
        throw e
      }
      catch (e: Throwable) {
        logWarn("Failed to warm up artifact search client", e)
      }
    }
  }
}
