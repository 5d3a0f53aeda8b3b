// Stand-in for the host IDE platform's type of the same name: only what this plug-in calls.
package com.intellij.openapi

interface Disposable {
  fun dispose()
}
