package com.ca.jalvabex.spi

import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * The SPI registry through which the common modules reach what the feature modules provide
 * (FeatureMainProvider, FeatureUserProvider ...), without depending on those modules.
 *
 * A service's providers are, in this order:
 * 1. the instances given to [register];
 * 2. the implementations named in META-INF/services/<service name> on the class path
 *    (java.util.ServiceLoader);
 * 3. the implementations of the app's feature modules listed in [BUILT_IN_PROVIDERS], created
 *    once by their no-argument constructor. An implementation whose class is not in the running
 *    build is skipped.
 */
object ServiceRegistry {

    /**
     * Service interface name -> the class names of the feature modules' implementations.
     */
    private val BUILT_IN_PROVIDERS: Map<String, List<String>> = mapOf(
        "com.ca.jalvabex.domain.providers.FeatureMainProvider" to
                listOf("com.ca.jalvabex.customer.FeatureMainProviderImpl"),
        "com.ca.jalvabex.domain.providers.FeatureUserProvider" to
                listOf("com.ca.jalvabex.user.FeaturenUserProviderImpl"),
        "com.ca.jalvabex.domain.providers.FeatureOrderProvider" to
                listOf("com.ca.jalvabex.android.evaluate.FeatureOrderProviderImpl"),
    )

    private val registered = ConcurrentHashMap<Class<*>, MutableList<Any>>()

    /**
     * Providers found through ServiceLoader or [BUILT_IN_PROVIDERS], created once per service.
     */
    private val discovered = ConcurrentHashMap<Class<*>, List<Any>>()

    /**
     * Registers [provider] for [service]; registering the same instance twice keeps one entry.
     */
    @JvmStatic
    fun <T : Any> register(service: Class<T>, provider: T) {
        val list = registered.getOrPut(service) { mutableListOf() }
        synchronized(list) {
            if (!list.contains(provider)) {
                list.add(provider)
            }
        }
    }

    @JvmStatic
    fun <T : Any> unregister(service: Class<T>, provider: T) {
        val list = registered[service] ?: return
        synchronized(list) {
            list.remove(provider)
        }
    }

    /**
     * All providers of [service]; empty when none is registered or found.
     */
    @JvmStatic
    fun <T> findServiceLoader(service: Class<T>): ServiceProviderLoader<T> {
        val result = mutableListOf<T>()
        registered[service]?.let { list ->
            synchronized(list) {
                list.forEach { result.add(service.cast(it)) }
            }
        }
        discover(service).forEach { provider ->
            // A provider class already registered by hand is not added a second time.
            if (result.none { it!!::class.java == provider.javaClass }) {
                result.add(service.cast(provider))
            }
        }
        return ServiceProviderLoader(service, result)
    }

    /**
     * The first provider of [T], or null when there is none.
     */
    inline fun <reified T> findService(): T? {
        return findServiceLoader(T::class.java).firstOrNull()
    }

    private fun discover(service: Class<*>): List<Any> {
        discovered[service]?.let { return it }
        val found = mutableListOf<Any>()
        try {
            val iterator = ServiceLoader.load(service, service.classLoader).iterator()
            while (iterator.hasNext()) {
                try {
                    iterator.next()?.let { found.add(it) }
                } catch (e: ServiceConfigurationError) {
                    // A listed implementation that cannot be loaded is skipped.
                }
            }
        } catch (e: ServiceConfigurationError) {
            // A broken service file gives no providers.
        }
        BUILT_IN_PROVIDERS[service.name]?.forEach { className ->
            if (found.none { it.javaClass.name == className }) {
                createProvider(service, className)?.let { found.add(it) }
            }
        }
        return discovered.putIfAbsent(service, found) ?: found
    }

    private fun createProvider(service: Class<*>, className: String): Any? {
        return try {
            val clazz = Class.forName(className, true, service.classLoader)
            if (service.isAssignableFrom(clazz)) {
                clazz.getDeclaredConstructor().newInstance()
            } else {
                null
            }
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: LinkageError) {
            null
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
