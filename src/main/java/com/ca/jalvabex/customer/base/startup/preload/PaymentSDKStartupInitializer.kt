/*
 * Initializes the payment SDK configuration at startup, after the cache, dev-tools and networking
 * initializers named in dependenciesByName. It runs on the main thread without making the main
 * thread wait.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer

class PaymentSDKStartupInitializer: BasicStartupInitializer<Boolean>() {

    override fun create(context: Context): Boolean {
        PaymentSDKManagerV2.initPaymentConfig()
        return true
    }

    /**
     * Dependencies are full class names given as strings, so renaming or moving any listed
     * initializer must be mirrored here.
     */
    override fun dependenciesByName(): List<String> {
        return listOf(
            "com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer",
            "com.ca.jalvabex.customer.base.startup.preload.DevToolsStartupInitializer",
            "com.ca.jalvabex.customer.base.startup.preload.LibNetStartupInitializer"
        )
    }

    override fun callCreateOnMainThread() = true

    override fun waitOnMainThread() = false

}
