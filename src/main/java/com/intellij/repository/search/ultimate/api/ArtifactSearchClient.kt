/*
 * Declares a disposable client whose suspend functions return group, artifact and version lists,
 * Gradle plugin metadata by plugin id, and search results for a query within a context.
 */
package com.intellij.repository.search.ultimate.api

import com.intellij.openapi.Disposable
import org.jetbrains.idea.artifact.search.v1.App

interface ArtifactSearchClient : Disposable {
  companion object {
    const val SEARCH_CONTEXT_GRADLE = "gradle"
  }

  suspend fun getGroups(groupId: String, artifactId: String): List<String>?
  suspend fun getArtifacts(groupId: String, artifactId: String): List<String>?
  suspend fun getVersions(groupId: String, artifactId: String, versionPrefix: String): List<String>?
  suspend fun getPlugins(pluginId: String): List<GradlePluginMetadata>?
  suspend fun search(
    query: String,
    context: App.QueryContext
  ): List<ArtifactMetadata>?
}
