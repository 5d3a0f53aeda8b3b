// Plays the host: starts the stand-in application, registers an enabled SERVER completion
// contributor as the completion plug-in would, opens a project so the warm-up runs, takes one lookup
// from its arguments, prints each result as JSON and disposes the application.
package example

import com.intellij.openapi.application.Application
import com.intellij.openapi.components.service
import com.intellij.repository.search.completion.api.DependencyCompletionContributionSource
import com.intellij.repository.search.completion.api.DependencyCompletionService
import com.intellij.repository.search.ultimate.api.ArtifactMetadata
import com.intellij.repository.search.ultimate.api.ArtifactSearchClient
import com.intellij.repository.search.ultimate.api.GradlePluginMetadata
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.jetbrains.idea.artifact.search.v1.App

/**
 * Arguments in brackets may be left out; lookup fills each missing one with an empty string.
 */
private const val USAGE = """Usage: groups <group text> [artifact id]
       artifacts <group id> <artifact text>
       versions <group id> <artifact id> [version prefix]
       plugins <plugin id text>
       search <query>"""

// encodeDefaults, so that each result carries its fixed type tag.
private val json = Json { encodeDefaults = true }

/**
 * main rejects any first argument outside this set, so the else branch of lookup only runs for
 * search.
 */
private val LOOKUPS = setOf("groups", "artifacts", "versions", "plugins", "search")

/** Runs the lookup that [args] name and encodes each result as JSON. */
private suspend fun ArtifactSearchClient.lookup(args: List<String>): List<String>? {
  // Three empty strings are appended so that input[0] to input[2] always exist: the arguments
  // versions junit junit give junit, junit and an empty prefix.
  val input = args.drop(1) + List(3) { "" }
  return when (args[0]) {
    "groups" -> getGroups(input[0], input[1])?.map { json.encodeToString(it) }
    "artifacts" -> getArtifacts(input[0], input[1])?.map { json.encodeToString(it) }
    "versions" -> getVersions(input[0], input[1], input[2])?.map { json.encodeToString(it) }
    "plugins" -> getPlugins(input[0])?.map { json.encodeToString(GradlePluginMetadata.serializer(), it) }
    else -> {
      val context = App.QueryContext.newBuilder().setName(ArtifactSearchClient.SEARCH_CONTEXT_GRADLE).build()
      search(input[0], context)?.map { json.encodeToString(ArtifactMetadata.serializer(), it) }
    }
  }
}

fun main(args: Array<String>) {
  // This check runs before the application starts, so a bad call exits with status 2 and leaves
  // nothing to dispose; a lookup name alone, such as search with no query, is refused too.
  if (args.size < 2 || args[0] !in LOOKUPS) {
    System.err.println(USAGE)
    exitProcess(2)
  }
  val application = Application.start()
  try {
    // Registration must come before openProject, which runs the startup activities at once; a
    // contributor registered later would not be seen by the warm-up.
    DependencyCompletionService.EP_NAME.registerExtension(object : DependencyCompletionService {
      override val source = DependencyCompletionContributionSource.SERVER
      override val isEnabled = true
    })
    application.openProject()
    val results = runBlocking { application.service<ArtifactSearchClient>().lookup(args.toList()) }
    // A null result from the client prints nothing.
    results?.forEach(::println)
  }
  finally {
    // Kept in finally so the application's Disposable services are disposed even when the lookup
    // throws.
    application.dispose()
  }
}
