/*
 * Serializable search result carrying g, a, v and scopes, always reporting type "dependency".
 */
package com.intellij.repository.search.ultimate.api

import kotlinx.serialization.Serializable

@Serializable
data class ArtifactMetadata(
  val g: String,
  val a: String,
  val v: String,
  val scopes: List<String>
) : WebResponse {
  override val type: String = "dependency"
}
