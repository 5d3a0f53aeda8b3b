// Stand-in for the host IDE platform's project: only the type, which this plug-in hands on.
package com.intellij.openapi.project

interface Project
