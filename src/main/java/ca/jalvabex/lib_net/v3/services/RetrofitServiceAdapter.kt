package ca.jalvabex.lib_net.v3.services

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.FTRetrofitClientV3

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

import retrofit2.Retrofit

/**
 * 支持域名动态切换的 Service 适配器。
 *
 * The proxy it creates sends each call of a method annotated with Domain to a Retrofit whose
 * baseUrl is the url registered for that domainKey (FTRetrofitClientV3.addUrlDomain). The url is
 * looked up on every call, so a domain changed later is picked up by services created earlier.
 * Methods without Domain, or whose key has no url, use the Retrofit given to the factory.
 */
class RetrofitServiceAdapter<T> private constructor(
    private val retrofit: Retrofit,
    private val service: Class<T>
) : InvocationHandler {

    /**
     * Services already created, by baseUrl.
     */
    private val services = ConcurrentHashMap<String, T>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val target = getTargetService(method)
        return try {
            if (args == null) method.invoke(target) else method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun getTargetService(method: Method): T {
        val baseUrl = method.getAnnotation(Domain::class.java)
            ?.let { FTRetrofitClientV3.getUrlDomain(it.domainKey) }
            .takeUnless { it.isNullOrBlank() }
            ?: retrofit.baseUrl().toString()
        return services.getOrPut(baseUrl) {
            if (baseUrl == retrofit.baseUrl().toString()) {
                retrofit.create(service)
            } else {
                retrofit.newBuilder().baseUrl(baseUrl).build().create(service)
            }
        }
    }

    /**
     * 创建带域名切换的 Service
     */
    class Factory {

        @Suppress("UNCHECKED_CAST")
        fun <T> create(retrofit: Retrofit, service: Class<T>): T {
            return Proxy.newProxyInstance(
                service.classLoader,
                arrayOf<Class<*>>(service),
                RetrofitServiceAdapter(retrofit, service)
            ) as T
        }
    }
}
