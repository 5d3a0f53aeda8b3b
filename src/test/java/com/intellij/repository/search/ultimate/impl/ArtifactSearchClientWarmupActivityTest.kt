/*
 * Checks, through the plug-in's log messages, that opening a project warms up the client only when
 * an enabled SERVER contributor is registered and the warm-up registry key is not false. It also
 * checks that a failure during the warm-up is logged rather than thrown.
 */
package com.intellij.repository.search.ultimate.impl

import com.intellij.openapi.application.Application
import com.intellij.repository.search.completion.api.DependencyCompletionContributionSource
import com.intellij.repository.search.completion.api.DependencyCompletionService
import com.intellij.repository.search.ultimate.LogRecorder
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The warm-up that the host runs when a project opens.
 */
class ArtifactSearchClientWarmupActivityTest {
  private val application = Application.start()
  /**
   * Built for each test after the application, so it captures only that test's records until
   * tearDown closes it.
   */
  private val logs = LogRecorder()

  private fun registerServerContributor(enabled: Boolean) {
    DependencyCompletionService.EP_NAME.registerExtension(object : DependencyCompletionService {
      override val source = DependencyCompletionContributionSource.SERVER
      override val isEnabled = enabled
    })
  }

  @AfterEach
  fun tearDown() {
    logs.close()
    application.dispose()
    System.clearProperty(WARMUP_KEY)
    System.clearProperty(PORT_KEY)
  }

  @Test
  fun `the client is created when an enabled server contributor exists`() {
    registerServerContributor(enabled = true)
    application.openProject()
    assertEquals(listOf("Artifact search client warmed up"), logs.messages())
  }

  @Test
  fun `the warm-up is skipped without an enabled server contributor or when the registry turns it off`() {
    // The project is opened first with no contributor, then with a disabled one; registered
    // contributors stay for the rest of the application.
    application.openProject()
    registerServerContributor(enabled = false)
    application.openProject()

    // A system property overrides the plugin.xml default, so false skips the warm-up even with an
    // enabled contributor.
    System.setProperty(WARMUP_KEY, "false")
    registerServerContributor(enabled = true)
    application.openProject()
    assertEquals(emptyList<String>(), logs.messages())
  }

  @Test
  fun `a failure while creating the client is logged and does not fail the startup`() {
    // A port that is not a number makes creating the client throw.
    System.setProperty(PORT_KEY, "not-a-port")
    registerServerContributor(enabled = true)
    application.openProject()
    assertEquals(listOf("Failed to warm up artifact search client"), logs.messages())
  }

  private companion object {
    const val WARMUP_KEY = "dependency.completion.service.warmup"
    const val PORT_KEY = "dependency.completion.service.port"
  }
}
