/*
 * Serializable search result carrying g, a, v and pluginId, always reporting type "gradle-plugin".
 */
package com.intellij.repository.search.ultimate.api

import kotlinx.serialization.Serializable

@Serializable
data class GradlePluginMetadata(
  val g: String,
  val a: String,
  val v: String,
  val pluginId: String
) : WebResponse {
  override val type: String = "gradle-plugin"
}
