package com.ca.jalvabex.customer.base.startup

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * One step of the app's start. [start] runs the steps it is given after the steps they name in
 * [dependenciesByName] (by class name); a step whose [callCreateOnMainThread] is false runs on a
 * background thread, and [start] returns once every step whose [waitOnMainThread] is true is done.
 */
abstract class BasicStartupInitializer<T> {

    abstract fun create(context: Context): T?

    open fun dependenciesByName(): List<String>? = null

    open fun callCreateOnMainThread(): Boolean = true

    open fun waitOnMainThread(): Boolean = false

    companion object {
        /** One latch a step, for every step started in this process, so later starts can wait on earlier steps. */
        private val done = ConcurrentHashMap<String, CountDownLatch>()
        private val executor = Executors.newCachedThreadPool()

        @JvmStatic
        fun start(context: Context, initializers: List<BasicStartupInitializer<*>>) {
            val byName = initializers.associateBy { it.javaClass.name }
            val ordered = LinkedHashSet<BasicStartupInitializer<*>>()
            fun visit(step: BasicStartupInitializer<*>, path: Set<String>) {
                val name = step.javaClass.name
                check(name !in path) { "Startup dependency cycle at $name" }
                if (step in ordered) return
                step.dependenciesByName().orEmpty().mapNotNull { byName[it] }.forEach { visit(it, path + name) }
                ordered.add(step)
            }
            initializers.forEach { visit(it, emptySet()) }
            ordered.forEach { done.putIfAbsent(it.javaClass.name, CountDownLatch(1)) }

            val waitFor = ArrayList<CountDownLatch>()
            for (step in ordered) {
                val latch = done.getValue(step.javaClass.name)
                val run = Runnable {
                    try {
                        step.dependenciesByName().orEmpty().mapNotNull { done[it] }.forEach { it.await() }
                        step.create(context)
                    } finally {
                        latch.countDown()
                    }
                }
                if (step.callCreateOnMainThread()) run.run() else executor.execute(run)
                if (step.waitOnMainThread()) waitFor.add(latch)
            }
            waitFor.forEach { it.await() }
        }
    }
}
