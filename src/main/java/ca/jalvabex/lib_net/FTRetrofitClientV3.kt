/*
 * Holds the app's single network setup. initLibrary reads a NetConfig filled by the caller's
 * block, builds a regular and an upload OkHttpClient/Retrofit pair from it, stores the listeners
 * and the default base url, and hands the regular pair to the legacy FTRetrofitClient. Afterwards
 * services come from getService (plain Retrofit) or from create and its aliases (through the
 * shared RetrofitServiceAdapter.Factory). Requests go through doHttpRequest and startHttpRequest,
 * which pass their arguments on to PublishHttpExecutor. Domain urls live in a concurrent map keyed
 * by domain key; the lateinit clients throw if read before initLibrary.
 */
package ca.jalvabex.lib_net

import android.app.Application
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.v3.RetrofitNetApi
import ca.jalvabex.lib_net.v3.configuration.NetConfig
import ca.jalvabex.lib_net.v3.configuration.NetConfigDsl
import ca.jalvabex.lib_net.v3.executor.PublishHttpExecutor
import ca.jalvabex.lib_net.v3.extension.events.DomainUrlInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.HttpRequestConfigInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.LibNetEventListener
import ca.jalvabex.lib_net.v3.extension.interceptors.MockUrlInvokeInterceptor
import ca.jalvabex.lib_net.v3.services.RetrofitServiceAdapter

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 基于Retrofit的网络框架客户端（第三版）
 *
 * initLibrary must run first (LibNetStartupInitializer does it at startup): it builds the
 * OkHttpClient and Retrofit from the configuration and also sets up the legacy FTRetrofitClient
 * with the same Retrofit.
 */
object FTRetrofitClientV3 : RetrofitNetApi {

    private const val TAG = "FTRetrofitClientV3"

    /**
     * Domain key of the default domain, the baseUrl given to configBaseUrl.
     */
    const val DEFAULT_DOMAIN_KEY = "default"

    lateinit var applicationContext: Application
        private set

    /**
     * isDebug and the listener fields are volatile with private setters; only initLibrary writes
     * them, and a thread reading them after it returns sees the written values.
     */
    @Volatile
    var isDebug: Boolean = false
        private set

    @Volatile
    var eventListener: LibNetEventListener? = null
        private set

    @Volatile
    var httpRequestConfigInvokeListener: HttpRequestConfigInvokeListener? = null
        private set

    @Volatile
    var domainUrlInvokeListener: DomainUrlInvokeListener? = null
        private set

    /**
     * Filled by initLibrary; the upload pair can hold the very same OkHttpClient instance as the
     * regular pair when no upload client block is configured.
     */
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var retrofit: Retrofit
    private lateinit var uploadOkHttpClient: OkHttpClient
    private lateinit var uploadRetrofit: Retrofit

    /**
     * 域名缓存：domainKey -> url
     */
    private val urlDomains = ConcurrentHashMap<String, String>()

    /**
     * One factory instance backs create, serviceAdapterFactory and getServiceAdapterFactory, so
     * every domain-switching service comes from it.
     */
    private val adapterFactory = RetrofitServiceAdapter.Factory()

    /**
     * 默认的Retrofit
     */
    val retrofitClient: Retrofit
        @JvmName("retrofitClient") get() = retrofit

    /**
     * 支持域名切换的Service工厂
     */
    val serviceAdapterFactory: RetrofitServiceAdapter.Factory
        @JvmName("serviceAdapterFactory") get() = adapterFactory

    override fun initLibrary(context: Application, block: (NetConfigDsl) -> Unit) {
        applicationContext = context
        val config = NetConfig().also(block)
        // Fails with IllegalArgumentException carrying this message when the config block never
        // set a base url; at that point only applicationContext has been assigned.
        val baseUrl = requireNotNull(config.baseUrl) { "configBaseUrl must be called in initLibrary" }
        isDebug = config.debug
        eventListener = config.eventListener
        httpRequestConfigInvokeListener = config.httpRequestConfigInvokeListener
        domainUrlInvokeListener = config.domainUrlInvokeListener
        // Seeding the default key here makes getDefaultUrlDomain return the base url until
        // addDefaultUrlDomain replaces it.
        urlDomains[DEFAULT_DOMAIN_KEY] = baseUrl

        okHttpClient = buildOkHttpClient(config.okHttpClientBlock, config.debug)
        retrofit = buildRetrofit(baseUrl, okHttpClient, config.retrofitBlock)
        // Without their own blocks, uploads share the regular client and converters.
        uploadOkHttpClient = config.uploadOkHttpClientBlock?.let { buildOkHttpClient(it, config.debug) } ?: okHttpClient
        // Example: with an uploadOkHttpClientBlock but no uploadRetrofitBlock, uploads get their
        // own OkHttpClient while still using the regular retrofitBlock.
        uploadRetrofit = buildRetrofit(baseUrl, uploadOkHttpClient, config.uploadRetrofitBlock ?: config.retrofitBlock)

        if (config.enableSuppress) {
            // Errors that reach no observer (for example after a request was disposed) are
            // logged instead of crashing the app.
            RxJavaPlugins.setErrorHandler { Log.w(TAG, "undeliverable error", it) }
        }

        // The legacy client serves the same server with the same Retrofit.
        FTRetrofitClient.getInstance().init(context)
        // Runs after both clients are built, so the legacy client receives the same instances that
        // getRetrofitClient and getOkHttpClient return.
        FTRetrofitClient.getInstance().setRetrofitClient(retrofit)
        FTRetrofitClient.getInstance().setOKHttpClient(okHttpClient)

        // The listeners fire last, once clients, domains and the legacy client are all in place.
        httpRequestConfigInvokeListener?.onHttpRequestConfigInvoke(okHttpClient, retrofit)
        eventListener?.onLibraryInitialized()
    }

    private fun buildOkHttpClient(block: ((OkHttpClient.Builder) -> Unit)?, debug: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Without debug nothing else is added here, so the client holds only what the caller's
        // block configured.
        block?.invoke(builder)
        if (debug) {
            // Added last so that the mock url is the one finally requested.
            builder.addInterceptor(MockUrlInvokeInterceptor.create())
        }
        return builder.build()
    }

    private fun buildRetrofit(baseUrl: String, client: OkHttpClient, block: ((Retrofit.Builder) -> Unit)?): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
        // baseUrl and client are set before the block runs, so a block that sets either again
        // replaces them.
        block?.invoke(builder)
        return builder.build()
    }

    /**
     * Both throw if called before initLibrary, since the fields are lateinit.
     */
    override fun getRetrofitClient(): Retrofit = retrofit

    override fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * 上传使用的Retrofit
     */
    fun getUploadRetrofitClient(): Retrofit = uploadRetrofit

    /**
     * 上传使用的OkHttpClient
     */
    fun getUploadOkHttpClient(): OkHttpClient = uploadOkHttpClient

    /**
     * Replaces the url stored under DEFAULT_DOMAIN_KEY, including the one seeded by initLibrary;
     * the built Retrofit instances keep the base url they were created with.
     */
    override fun addDefaultUrlDomain(url: String) {
        urlDomains[DEFAULT_DOMAIN_KEY] = url
    }

    /**
     * A later call with the same key overwrites the earlier url; the vararg form applies pairs in
     * order, so with duplicate keys the last pair wins.
     */
    override fun addUrlDomain(domainKey: String, url: String) {
        urlDomains[domainKey] = url
    }

    override fun addUrlDomain(domainPair: Pair<String, String>) {
        addUrlDomain(domainPair.first, domainPair.second)
    }

    override fun addUrlDomain(vararg domainPair: Pair<String, String>) {
        domainPair.forEach { addUrlDomain(it) }
    }

    /**
     * Returns null for a key that was never added.
     */
    override fun getUrlDomain(domainKey: String): String? = urlDomains[domainKey]

    override fun getDefaultUrlDomain(): String? = urlDomains[DEFAULT_DOMAIN_KEY]

    override fun getServiceAdapterFactory(): RetrofitServiceAdapter.Factory = adapterFactory

    /**
     * 默认Retrofit创建的Service，不做域名切换
     */
    override fun <T> getService(clazz: Class<T>): T = retrofit.create(clazz)

    /**
     * 支持域名切换的Service
     */
    fun <T> create(clazz: Class<T>): T = adapterFactory.create(retrofit, clazz)

    /**
     * 支持域名切换的Service
     */
    fun <T> requestService(clazz: Class<T>): T = create(clazz)

    /**
     * 支持域名切换的Service
     */
    inline fun <reified T> getServiceAdapter(): T = create(T::class.java)

    /**
     * 支持域名切换的Service
     */
    inline fun <reified T> createRetrofitService(): T = create(T::class.java)

    override fun <D, E : ExtraData, R : BaseResponse2<D, E>> doHttpRequest(
        submitLifecycleManager: LifecycleOwner?,
        observable: Observable<R>,
        observableScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        observer: DataResultObserver<R>?
    ): Disposable {
        // The executor takes the lifecycle owner, both schedulers, then the observable and the
        // observer, which is a different order from this method's parameters.
        return PublishHttpExecutor.exec(submitLifecycleManager, observableScheduler, observerScheduler, observable, observer)
    }

    /**
     * 不绑定生命周期的请求
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> doHttpRequest(
        request: Observable<R>,
        subThread: Scheduler? = null,
        observerThread: Scheduler? = null,
        observer: DataResultObserver<R>? = null
    ): Disposable {
        // Same as the override with a null lifecycle owner, so the request is tied to no
        // lifecycle.
        return PublishHttpExecutor.exec(null, subThread, observerThread, request, observer)
    }

    override fun <D, E : ExtraData, R : BaseResponse2<D, E>> startHttpRequest(
        lifecycleOwner: LifecycleOwner?,
        requestObservable: Observable<R>,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        callback: DataResultObserver<R>?
    ): Disposable {
        // Same argument reordering as doHttpRequest, but routed to exec2.
        return PublishHttpExecutor.exec2(lifecycleOwner, subscribeScheduler, observerScheduler, requestObservable, callback)
    }

    override suspend fun <D, E : ExtraData> startHttpRequest(block: suspend () -> BaseResponse2<D, E>): BaseResponse2<D, E> {
        return PublishHttpExecutor.startHttpRequest(block)
    }
}
