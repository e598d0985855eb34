/*
 * Holds the tracker configuration, where each nullable number or URL setting falls back to a
 * companion default when it is read while unset. The logger proxy is built on the first logger()
 * call from the debugMode and logger values at that moment.
 */
package ca.jalvabex.android.tracker

import ca.jalvabex.android.tracker.log.ILogger
import ca.jalvabex.android.tracker.log.LoggerProxy
import ca.jalvabex.android.tracker.processor.EventProcessor

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor

class TrackerOption {

    /**
     * These are the defaults the getters return when the matching property is null, so assigning
     * null again restores the default.
     */
    companion object {
        //最小心跳时间间隔
        private const val INTERVAL = 3L

        //最大缓存个数
        private const val MAX_CACHE_COUNT = 30

        //最大一次数据上传毫秒
        private const val TIME_OUT = 10L

        /**
         * Returns a fresh instance with every setting unset, so the getters give the defaults: for
         * example, transportInterval reads 3 and maxCacheCount reads 30.
         */
        fun createItem(): TrackerOption {
            return TrackerOption()
        }
    }

    //上传区间间隔 单位秒
    var transportInterval: Long? = null
        get() = field ?: INTERVAL

    //缓存的事件大小
    var maxCacheCount: Int? = null
        get() = field ?: MAX_CACHE_COUNT

    //传输功能渠道
    var channel: String? = null

    //grafana monitor 信息上传 接口
    var grafanaServerName: String? = null
        get() = field ?: "https://gateway.example"

    //上传 apk异常、log 信息接口
    var serverName: String? = null
        get() = field ?: "https://collect.example"

    //是否debug 模式
    var debugMode: Boolean = false

    //自定义日志输出
    var logger: ILogger? = null

    /**
     * The proxy is cached, so changing debugMode or logger after the first logger() call has no
     * effect on it.
     */
    private val loggerProxy: ILogger by lazy {
        logger?.let {
            LoggerProxy(debugMode, it)
        } ?: LoggerProxy(debugMode)
    }

    fun logger(): ILogger = loggerProxy

    //是否开启https 请求
    var sslFactory: SSLSocketFactory? = null
    var hostnameVerifier: HostnameVerifier? = null
    var trustManager: X509TrustManager? = null

    //最大请求网络耗时
    var timeoutMillion: Long? = null
        get() = field ?: TIME_OUT

    //发送的数据预处理、替换
    var beforeSendCallback: OnBeforeSendCallback? = null
        get() = field ?: object : OnBeforeSendCallback {}

    //拦截器
    var interceptors: List<Interceptor> = mutableListOf()

    //用户info
    var userBlock: (() -> Map<String, String>)? = null

    //map结构体需要特殊放置在公共部分的extra数据中
    var extraBlock: (() -> Map<String, String>)? = null

    //每条数据特殊结构渠道拦截器,可扩展
    val eventProcessor: MutableList<EventProcessor> = mutableListOf()

}
