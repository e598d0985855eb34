package ca.jalvabex.lib_net.v3

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.v3.configuration.NetConfigDsl
import ca.jalvabex.lib_net.v3.services.RetrofitServiceAdapter

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Retrofit 外部Api接口类
 */
interface RetrofitNetApi {

    /**
     * 初始库
     */
    fun initLibrary(context: Application, block: (NetConfigDsl) -> Unit)

    /**
     * 得到retrofit
     */
    fun getRetrofitClient(): Retrofit

    /**
     * 得到OkhttpClient
     */
    fun getOkHttpClient(): OkHttpClient

    /**
     * 添加域名到缓存中，在外面动态切换
     * 单独使用
     */
    fun addDefaultUrlDomain(url: String)

    /**
     * 根据key 切换或者追加url
     */
    fun addUrlDomain(domainKey: String, url: String)

    /**
     * 根据key 切换或者追加url
     */

    fun addUrlDomain(domainPair: Pair<String, String>)

    /**
     * Vararg form of addUrlDomain. Several domain pairs can be added in one call, each in the same
     * shape as the single-Pair overload.
     */
    fun addUrlDomain(vararg domainPair: Pair<String, String>)

    /**
     * 得到配置的域名
     */
    fun getUrlDomain(domainKey: String): String?

    /**
     * 得到配置的默认域名
     * 注意默认域名是 baseUrl 字段配置的域名
     */
    fun getDefaultUrlDomain(): String?

    /**
     * 支持域名动态切换的场景，通过这个来得到Service
     */
    fun getServiceAdapterFactory(): RetrofitServiceAdapter.Factory

    /**
     * 得到自定义的Service对象
     * 注意：请勿直接调用其方法改变域名和切换信息
     * 如需要域名切换，请使用 getServiceAdapterFactory() 得到的 Factory
     */
    fun <T> getService(clazz: Class<T>): T?

    /**
     * Rx版本HTTP请求
     * @param lifecycleOwner 生命周期拥有者
     * @param requestObservable 请求Observable对象
     * @param subscribeScheduler 指定subscribe的线程
     * @param observerScheduler 指定observer的线程
     * @param callback 自定义回调
     *
     * Rx版本的最基础使用
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> doHttpRequest(
        lifecycleOwner: LifecycleOwner? = null,
        requestObservable: Observable<R>,
        subscribeScheduler: Scheduler? = null,
        observerScheduler: Scheduler? = null,
        callback: DataResultObserver<R>? = null
    ): Disposable

    /**
     * Rx版本HTTP请求
     * @param lifecycleOwner 生命周期拥有者
     * @param requestObservable 请求Observable对象
     * @param subscribeScheduler 指定subscribe的线程
     * @param observerScheduler 指定observer的线程
     * @param callback 自定义回调
     *
     * Rx版本的最基础使用
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> startHttpRequest(
        lifecycleOwner: LifecycleOwner? = null,
        requestObservable: Observable<R>,
        subscribeScheduler: Scheduler? = null,
        observerScheduler: Scheduler? = null,
        callback: DataResultObserver<R>? = null
    ): Disposable


    /**
     * 协程版本HTTP请求
     */
    suspend fun <D, E : ExtraData> startHttpRequest(block: suspend () -> BaseResponse2<D, E>): BaseResponse2<D, E>

}
