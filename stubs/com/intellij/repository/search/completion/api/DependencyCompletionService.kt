// Stand-in for the completion plug-in's API, another plug-in of the host: only what this plug-in
// reads. Whoever plays the host fills the extension list.
package com.intellij.repository.search.completion.api

import com.intellij.openapi.extensions.ExtensionPointName

enum class DependencyCompletionContributionSource { SERVER }

interface DependencyCompletionService {
  val source: DependencyCompletionContributionSource
  val isEnabled: Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<DependencyCompletionService>("com.intellij.repository.search.completion.dependencyCompletionService")
  }
}
