// Stand-in for the host IDE platform's device id: one random id for the life of the process.
package com.intellij.internal.statistic

import java.util.UUID

object DeviceIdManager {
  interface DeviceIdToken

  private val deviceId: String by lazy { UUID.randomUUID().toString() }

  @JvmStatic
  fun getOrGenerateId(token: DeviceIdToken, purpose: String): String = deviceId
}
