/*
 * Common supertype for response records, each exposing a type string.
 */
package com.intellij.repository.search.ultimate.api

interface WebResponse {
  val type: String
}
