/*
 * Binds the application context to TextStyleCompatHelper and registers a provider that reports
 * whether the cached AB group turns on the new English font.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

class TypefaceStartupInitializer : BasicStartupInitializer<Boolean>() {
    override fun create(context: Context): Boolean {
        TextStyleCompatHelper.bindContext(FTApplication.getApp() as Context)
        TextStyleCompatHelper.setNewEnFontProvider {
            // A null searchConfigData or AB group makes the comparison false, so the new font
            // stays off in that case. The check reruns on every call to the provider.
            ApplicationMemory.getInstance().searchConfigData?.getAppAbGroup()
                ?.isNewEnFont() == true
        }
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    /**
     * create is declared not to run on the main thread, yet waitOnMainThread returns true.
     */
    override fun waitOnMainThread() = true
}
