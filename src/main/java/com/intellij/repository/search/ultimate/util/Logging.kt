/*
 * Sends the plug-in's messages to one java.util.logging logger: debug goes out at FINE, and
 * warnings go out at WARNING with their throwable.
 */
package com.intellij.repository.search.ultimate.util

import java.util.logging.Level
import java.util.logging.Logger

private val LOG: Logger = Logger.getLogger("com.intellij.repository.search.ultimate")

/**
 * The message is built only when debug logging is on.
 */
fun logDebug(message: () -> String) {
  LOG.fine(message)
}

fun logWarn(message: String, throwable: Throwable) {
  LOG.log(Level.WARNING, message, throwable)
}
