/*
 * Collects the settings given through the NetConfigDsl calls. Each config method stores one value
 * and returns the same instance so calls can chain, and a later call for a setting replaces the
 * earlier value. The properties can be read from outside but set only through these methods.
 * Nothing is validated here; unset values stay null, or false for the two flags.
 */
package ca.jalvabex.lib_net.v3.configuration

import ca.jalvabex.lib_net.v3.extension.events.DomainUrlInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.HttpRequestConfigInvokeListener
import ca.jalvabex.lib_net.v3.extension.events.LibNetEventListener

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 网络库配置：initLibrary 的配置块写入这里，FTRetrofitClientV3 再按它创建 OkHttpClient 和 Retrofit。
 */
class NetConfig : NetConfigDsl {

    /**
     * Null until configBaseUrl is called; its format is not checked here.
     */
    var baseUrl: String? = null
        private set

    var eventListener: LibNetEventListener? = null
        private set

    var httpRequestConfigInvokeListener: HttpRequestConfigInvokeListener? = null
        private set

    var domainUrlInvokeListener: DomainUrlInvokeListener? = null
        private set

    /**
     * Stored as a lambda instead of being applied at once, because the builder it changes is
     * supplied later by whoever reads this config.
     */
    var okHttpClientBlock: ((OkHttpClient.Builder) -> Unit)? = null
        private set

    /**
     * Separate from okHttpClientBlock; setting one does not affect the other.
     */
    var uploadOkHttpClientBlock: ((OkHttpClient.Builder) -> Unit)? = null
        private set

    var retrofitBlock: ((Retrofit.Builder) -> Unit)? = null
        private set

    var uploadRetrofitBlock: ((Retrofit.Builder) -> Unit)? = null
        private set

    /**
     * Both flags stay false when their methods are never called.
     */
    var debug: Boolean = false
        private set

    var enableSuppress: Boolean = false
        private set

    override fun configBaseUrl(baseUrl: String): NetConfig {
        this.baseUrl = baseUrl
        return this
    }

    override fun configEventListener(listener: LibNetEventListener): NetConfig {
        this.eventListener = listener
        return this
    }

    override fun configHttpRequestConfigInvokeListener(listener: HttpRequestConfigInvokeListener): NetConfig {
        this.httpRequestConfigInvokeListener = listener
        return this
    }

    override fun configDomainUrlInvokeListener(listener: DomainUrlInvokeListener): NetConfig {
        this.domainUrlInvokeListener = listener
        return this
    }

    override fun configOkHttpClient(block: (OkHttpClient.Builder) -> Unit): NetConfig {
        this.okHttpClientBlock = block
        return this
    }

    override fun configUploadOkHttpClient(block: (OkHttpClient.Builder) -> Unit): NetConfig {
        this.uploadOkHttpClientBlock = block
        return this
    }

    override fun configRetrofit(block: (Retrofit.Builder) -> Unit): NetConfig {
        this.retrofitBlock = block
        return this
    }

    override fun configUploadRetrofit(block: (Retrofit.Builder) -> Unit): NetConfig {
        this.uploadRetrofitBlock = block
        return this
    }

    override fun isDebug(debug: Boolean): NetConfig {
        this.debug = debug
        return this
    }

    override fun isEnableSuppress(enable: Boolean): NetConfig {
        this.enableSuppress = enable
        return this
    }
}
