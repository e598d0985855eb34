/*
 * Startup step that sets up the IM SDK: it initializes the SDK, installs its providers and
 * tracking listeners, then keeps the SDK language matched to the app language. create runs on the
 * main thread, and the main thread does not wait for it. It runs only after the cache and network
 * initializers named in dependenciesByName.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import ca.jalvabex.android.international.language.InternationalLanguageManager

import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer

import java.util.Locale

/**
 * 初始化IM SDK
 *
 */
class IMSDKStartupInitializer : BasicStartupInitializer<Boolean>() {

    override fun create(context: Context): Boolean {
        // The SDK is initialized before any provider or listener is set on it.
        IMSdkHelper.getInstance().initIMSdk()
        IMSdkHelper.getInstance().setDataProvider()
        IMSdkHelper.getInstance().setIMActionEventProvider()
        IMSdkHelper.getInstance().setIMContactActionProvider()
        IMSdkHelper.getInstance().setIMBuriedPointListener()
        IMSdkHelper.getInstance().setIMTrackExceptionListener()
        //IMSDK事件上报
        IMSdkHelper.getInstance().setIMTrackerReportEventListener()
        // The listener runs on each later language change; this method does not push the current
        // locale itself.
        InternationalLanguageManager.getInstance()
            .registerLanguageChangedListener { locale: Locale?, _: String? ->
                IMSdkHelper.getInstance().setLanguage(locale)
            }
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun dependenciesByName(): List<String> {
        // Dependencies are matched by fully qualified class name strings, so renaming or moving
        // either initializer breaks the link without a compile error.
        return listOf(
            "com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer",
            "com.ca.jalvabex.customer.base.startup.preload.LibNetStartupInitializer"
        )
    }
}
