package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import ca.jalvabex.android.cache.sp.CacheUtils

import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.tencent.mmkv.MMKV

/**
 * The caches (MMKV and the preferences behind CacheUtils) come first: the other steps name this
 * one in dependenciesByName.
 */
class CacheLibStartupInitializer : BasicStartupInitializer<Boolean>() {
    override fun create(context: Context): Boolean {
        MMKV.initialize(context)
        CacheUtils.init(context)
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
