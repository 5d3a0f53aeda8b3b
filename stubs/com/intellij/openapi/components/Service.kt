// Stand-in for the host IDE platform's service annotation and lookups: the application creates a
// service once, on first request.
package com.intellij.openapi.components

import com.intellij.openapi.application.Application
import com.intellij.util.application

/**
 * Marks a class that the application creates as a service without a plugin.xml entry.
 */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level) {
  /**
   * This stub has only APP; the platform's Level also has PROJECT.
   */
  enum class Level { APP }
}

inline fun <reified T : Any> service(): T = application.getService(T::class.java)

inline fun <reified T : Any> Application.service(): T = getService(T::class.java)
