// Stand-in for the host IDE platform's collection factory: a plain concurrent map, whose entries are
// not released under memory pressure.
package com.intellij.util.containers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

object CollectionFactory {
  @JvmStatic
  fun <K : Any, V : Any> createConcurrentSoftMap(): ConcurrentMap<K, V> = ConcurrentHashMap()
}
