// Stand-in for the host IDE platform's accessor of the running application.
package com.intellij.util

import com.intellij.openapi.application.Application

val application: Application
  get() = Application.current ?: error("The application is not started")
