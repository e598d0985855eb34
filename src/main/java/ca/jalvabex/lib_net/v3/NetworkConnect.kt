package ca.jalvabex.lib_net.v3

import android.content.Context

import ca.jalvabex.lib_net.NetUtils

/**
 * 当前是否有可用网络
 */
fun isConnected(context: Context?): Boolean = NetUtils.isConnected(context)
