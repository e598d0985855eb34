/*
 * Opens agconnect-services.json from the application's assets through the global application
 * instance, and the caller must close the returned stream.
 */
package com.ca.jalvabex.customer.manager

import android.content.res.Resources
import com.ca.jalvabex.customer.base.FTApplication
import java.io.IOException
import java.io.InputStream

class HWConnectServiceLoaderKotlinImpl : HWConnectServiceLoaderKotlin {
    @Throws(IOException::class)
    override fun load(): InputStream {
        val resources: Resources = FTApplication.getApp().resources
        return resources.assets.open("agconnect-services.json")
    }
}
