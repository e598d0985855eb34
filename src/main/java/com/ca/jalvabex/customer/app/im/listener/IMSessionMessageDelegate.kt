/*
 * Each session change is posted to a Handler on the main looper, so
 * IMSdkHelper.notifySessionChange runs later on the main thread, not inline.
 */
package com.ca.jalvabex.customer.app.im.listener

import android.os.Handler
import android.os.Looper

import ca.jalvabex.android.im.api.recent.ISessionChangeListener

import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper

/**
 * 云信会话变化时，在主线程通知App里的会话监听者
 */
class IMSessionMessageDelegate : ISessionChangeListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onSessionChange() {
        mainHandler.post { IMSdkHelper.getInstance().notifySessionChange() }
    }
}
