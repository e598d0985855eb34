/*
 * Reports whether the active network both offers internet and has passed the system's connectivity
 * validation. A missing connectivity service, no active network or no capabilities each give
 * false, so it never throws for those.
 */
package com.jalvabex.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object SystemUtil {

    /**
     * 当前网络是否可用并已通过系统的连通性验证
     */
    @JvmStatic
    fun isNetworkValidated(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
