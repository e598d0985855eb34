package com.ca.jalvabex.customer.app.message_v2.observer

import android.os.Handler
import android.os.Looper

import com.ca.jalvabex.model.message.AllUnreadMessageCountModel

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide relay of the unread message counts. The last counts are kept in [cacheMessageData];
 * observers are called on the main thread.
 */
class AllMessageCountSubscription private constructor() {

    private val observers = CopyOnWriteArrayList<AllMessageCountObserver>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The counts last notified, null before the first load and after logout.
     */
    @Volatile
    var cacheMessageData: AllUnreadMessageCountModel? = null
        private set

    fun registerAllMessageCountObserver(observer: AllMessageCountObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregisterAllMessageCountObserver(observer: AllMessageCountObserver) {
        observers.remove(observer)
    }

    fun notifyDataChanged(data: AllUnreadMessageCountModel?) {
        cacheMessageData = data
        runOnMain { observers.forEach { it.updateAllMessageCount(data) } }
    }

    fun notifyRefreshAllMessageCount() {
        runOnMain { observers.forEach { it.refreshAllMessageCount() } }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    companion object {
        private val sInstance: AllMessageCountSubscription by lazy { AllMessageCountSubscription() }

        fun getInstance(): AllMessageCountSubscription = sInstance
    }
}
