// Stand-in for the host IDE platform's registry: a system property of the key's name, else the
// default that META-INF/plugin.xml gives the key.
package com.intellij.openapi.util.registry

import com.intellij.openapi.application.PluginXml
import java.util.MissingResourceException

object Registry {
  private fun value(key: String): String? = System.getProperty(key) ?: PluginXml.registryDefaults[key]

  @JvmStatic
  fun `is`(key: String): Boolean = stringValue(key).toBoolean()

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = value(key)?.toBoolean() ?: defaultValue

  @JvmStatic
  fun intValue(key: String): Int = stringValue(key).toInt()

  @JvmStatic
  fun stringValue(key: String): String =
    value(key) ?: throw MissingResourceException("Registry key $key is not registered", "Registry", key)
}
