/*
 * Prepares the H5 web stack at startup. It sets the WebView data directory suffix, then
 * initializes HybridWebManager with the app's cache-config adapter and a debug flag that is true
 * for non-release builds. It then binds the report handler and initializes the red-packet manager
 * with the same flag.
 */
package com.ca.jalvabex.customer.base.startup.async

import android.content.Context

import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.webview.AgentWebViewCompat
import ca.jalvabex.common.hybrid.redpackage.RedPacketManager

import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer

/**
 * hybrid-web框架 扩展功能注入
 */
class HybridWebStartupInitializer : BasicStartupInitializer<Boolean>() {

    /**
     * Returning true runs create on the main thread, but waitOnMainThread returns false, so the
     * main thread does not block until create finishes.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun create(context: Context): Boolean {
        // <HybridWeb> 设置缓存目录
        AgentWebViewCompat.setDataDirectorySuffix(context)
        //<HybridWeb> H5框架统一初始化
        HybridWebManager.init(
                FTApplication.getApp(), !BuildConfigCompat.isRelease(),
                //<HybridWeb>注入我们的 H5缓存配置接口
                webResourceCacheConfig = HybridWebResourceCacheConfigAdapter()
        )

        // 问题上报框架
        HBReportManager.getInstance().bindHybridCoreExecuteHandlerImpl(
            HybridExecuteHandlerAdapter()
        )
        // 红包
        RedPacketManager.getInstance().init(FTApplication.getApp(), !BuildConfigCompat.isRelease())
        return true
    }

}
