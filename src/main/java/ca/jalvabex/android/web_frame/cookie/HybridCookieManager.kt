package ca.jalvabex.android.web_frame.cookie

import android.webkit.CookieManager

import ca.jalvabex.android.web_frame.HybridWebManager

import kotlin.LazyThreadSafetyMode
import kotlin.Pair

/**
 * @description: 统一的cookie设置类
 */
class HybridCookieManager {
    companion object {
        /**
         * One shared instance, created once under a lock.
         */
        val instance: HybridCookieManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HybridCookieManager()
        }
    }

    /**
     * Cookie acceptance is switched on the first time the manager is used.
     */
    private val cookieManager by lazy {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }
    }

    /**
     * 设置当个cookie
     * @param host String
     * @param name String
     * @param value String?
     * @param path String?
     */
    fun setWebCookie(host: String, name: String, value: String?, path: String? = "") {
        cookieManager.setCookie(host, buildCookieContent(name, value, path))
        // Flush writes the cookie to persistent storage instead of waiting for the periodic sync.
        cookieManager.flush()
    }

    /**
     * 同时添加多个cookie
     * @param host String
     * @param mutableList List<Pair<String, String>>
     * @param path String?
     */
    fun setWebCookies(host: String, mutableList: List<Pair<String, String>>, path: String? = "") {
        // Used only for its side effects; every cookie gets the same host and path, then a single
        // flush follows.
        mutableList.map {
            cookieManager.setCookie(host, buildCookieContent(it.first, it.second, path))
        }
        cookieManager.flush()
    }

    /**
     * 拼接cookie
     * @param name String?
     * @param value String?
     * @param path String?
     * @return String
     */
    private fun buildCookieContent(name: String?, value: String?, path: String? = ""): String {
        val cookieBuilder = StringBuilder()
        // With name "token", value "abc" and the default path, the result is
        // "token=abc;path=/;Secure" outside debug.
        cookieBuilder.append("$name=$value")
        cookieBuilder.append(";")
        cookieBuilder.append("path=/$path")
        // Secure limits the cookie to HTTPS requests, so debug builds leave it off.
        if (!HybridWebManager.isDebug()) {
            cookieBuilder.append(";Secure")
        }
        return cookieBuilder.toString()
    }

    /**
     * 获取cookie
     * @param url String
     * @return String?
     */
    fun getWebCookie(url: String): String? {
        return cookieManager.getCookie(url)
    }

}
