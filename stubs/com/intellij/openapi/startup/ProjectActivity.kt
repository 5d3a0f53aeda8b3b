// Stand-in for the host IDE platform's startup activity: the host runs each registered one when a
// project is opened.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}
