/*
 * Singleton holding at most one icon observer; notifications from any thread are posted to the
 * main looper.
 */
package com.ca.jalvabex.customer.app.udesk.observer

import android.os.Handler
import android.os.Looper

/**
 * 客服入口图标的显示状态，只有一个观察者（首页的客服浮标）
 */
class UDeskIconSubscription private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var observer: ShowUDeskIconObserver? = null

    fun registerShowUDeskIconObserver(observer: ShowUDeskIconObserver) {
        // Replaces any observer registered before; only the last one is notified.
        this.observer = observer
    }

    fun unregisterShowUDeskIconObserver() {
        observer = null
    }

    /**
     * 在主线程通知观察者
     */
    fun notifyShowUDeskIcon(visible: Boolean) {
        // The observer is read when the posted runnable runs, not when this is called, so
        // unregistering in between drops the notification.
        mainHandler.post { observer?.onShowUDeskIcon(visible) }
    }

    companion object {
        private val instance = UDeskIconSubscription()

        @JvmStatic
        fun getInstance(): UDeskIconSubscription = instance
    }
}
