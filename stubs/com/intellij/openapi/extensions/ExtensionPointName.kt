// Stand-in for the host IDE platform's extension point: its extensions are kept by the running
// application, and whoever plays the host registers them.
package com.intellij.openapi.extensions

import com.intellij.util.application

class ExtensionPointName<T : Any>(val name: String) {
  val extensionList: List<T>
    get() = application.extensions(name)

  fun registerExtension(extension: T) {
    application.extensions<T>(name).add(extension)
  }
}
