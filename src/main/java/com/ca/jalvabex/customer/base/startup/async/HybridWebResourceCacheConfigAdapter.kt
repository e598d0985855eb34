package com.ca.jalvabex.customer.base.startup.async

import ca.jalvabex.android.web_frame.IWebResourceCacheConfig
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

/**
 * Tells the hybrid-web frame whether to cache H5 resources: on only when the remote config
 * [REMOTE_CONFIG_KEY] is "1".
 */
class HybridWebResourceCacheConfigAdapter : IWebResourceCacheConfig {

    override fun isOpenResourceCache(): Boolean {
        return RemoteConfigSync.getStringProperty(REMOTE_CONFIG_KEY) == "1"
    }

    private companion object {
        const val REMOTE_CONFIG_KEY = "hybridWebResourceCacheConfig"
    }
}
