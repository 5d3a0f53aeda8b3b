// Stand-in for the host IDE platform's application, not the real platform: it reads
// META-INF/plugin.xml from the class path, creates each application service once on first request,
// keeps the extension lists, runs the registered startup activities when a project is opened and
// disposes its Disposable services when it is disposed.
package com.intellij.openapi.application

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element

class Application private constructor() : Disposable {
  private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val services = LinkedHashMap<Class<*>, Any>()
  private val extensions = ConcurrentHashMap<String, MutableList<Any>>()

  @Synchronized
  fun <T : Any> getService(serviceClass: Class<T>): T {
    check(current === this) { "The application is disposed" }
    return serviceClass.cast(services.getOrPut(serviceClass) {
      // A class with neither a plugin.xml entry nor @Service fails here with an error, whereas the
      // platform's getService returns null.
      val implementation = PluginXml.services[serviceClass.name]
                           ?: serviceClass.name.takeIf { serviceClass.isAnnotationPresent(Service::class.java) }
                           ?: error("No service registered for ${serviceClass.name}")
      instantiate(implementation)
    })
  }

  /** Opens a project: the startup activities that plugin.xml registers run before this returns. */
  fun openProject(): Project {
    val project = object : Project {}
    runBlocking {
      // Here the activities run one after another and block the caller; the platform runs them
      // after the project opens, without blocking it.
      PluginXml.startupActivities.forEach { (instantiate(it) as ProjectActivity).execute(project) }
    }
    return project
  }

  @Suppress("UNCHECKED_CAST")
  internal fun <T : Any> extensions(name: String): MutableList<T> =
    extensions.computeIfAbsent(name) { CopyOnWriteArrayList() } as MutableList<T>

  /** A class is built with its no-argument constructor, or with one that takes a CoroutineScope. */
  private fun instantiate(className: String): Any {
    val constructor = Class.forName(className).declaredConstructors.first {
      it.parameterCount == 0 || it.parameterTypes.contentEquals(arrayOf(CoroutineScope::class.java))
    }
    constructor.isAccessible = true
    return if (constructor.parameterCount == 0) constructor.newInstance() else constructor.newInstance(coroutineScope)
  }

  override fun dispose() {
    synchronized(this) {
      services.values.reversed().forEach { (it as? Disposable)?.dispose() }
      services.clear()
    }
    coroutineScope.cancel()
    current = null
  }

  companion object {
    @Volatile
    internal var current: Application? = null

    fun start(): Application = Application().also { current = it }
  }
}

/** What META-INF/plugin.xml registers: application services, startup activities and registry keys. */
internal object PluginXml {
  private val root: Element = PluginXml::class.java.classLoader.getResourceAsStream("META-INF/plugin.xml")!!.use {
    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
  }

  private fun elements(tag: String): List<Element> =
    root.getElementsByTagName(tag).let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }

  val services: Map<String, String> =
    elements("applicationService").associate { it.getAttribute("serviceInterface") to it.getAttribute("serviceImplementation") }
  val startupActivities: List<String> = elements("postStartupActivity").map { it.getAttribute("implementation") }
  val registryDefaults: Map<String, String> =
    elements("registryKey").associate { it.getAttribute("key") to it.getAttribute("defaultValue") }
}
