/*
 * Tests construct it, run code, then close it and read the messages it captured.
 */
package com.intellij.repository.search.ultimate

import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * Collects the messages that the plug-in logs, from creation until [close].
 */
class LogRecorder : Handler() {
  private val logger = Logger.getLogger("com.intellij.repository.search.ultimate")
  private val records = CopyOnWriteArrayList<LogRecord>()

  init {
    // ALL lets FINE debug records through; cutting off parent handlers keeps the records from
    // reaching the root logger's handlers.
    logger.level = Level.ALL
    logger.useParentHandlers = false
    logger.addHandler(this)
  }

  fun messages(): List<String> = records.map { it.message }

  override fun publish(record: LogRecord) {
    records += record
  }

  override fun flush() {}

  override fun close() {
    logger.removeHandler(this)
    logger.useParentHandlers = true
    // A null level makes the logger inherit its parent's level again.
    logger.level = null
  }
}
