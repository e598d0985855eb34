package com.ca.jalvabex.customer.base.startup.preload

import android.app.Application
import android.content.Context

import com.ca.jalvabex.customer.DevToolsInitiate
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer

class DevToolsStartupInitializer : BasicStartupInitializer<Boolean>() {
    override fun create(context: Context): Boolean {
        DevToolsInitiate.init(context.applicationContext as Application)
        return true
    }
}
