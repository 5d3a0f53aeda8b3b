// Stand-in for the host IDE platform's operating system check.
package com.intellij.util.system

enum class OS {
  /**
   * This stub has only two values, so Linux and Windows both give Other; the platform's OS names
   * them separately.
   */
  macOS, Other;

  companion object {
    @JvmField
    val CURRENT: OS = if (System.getProperty("os.name").startsWith("Mac")) macOS else Other
  }
}
