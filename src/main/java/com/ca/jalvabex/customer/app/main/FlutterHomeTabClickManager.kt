/*
 * Keeps one click listener per app module for the bottom tabs shown by Flutter, and routes tab
 * clicks and bubble clicks to the listener registered for that module. A single shared instance is
 * created lazily under a lock.
 */
package com.ca.jalvabex.customer.app.main

import com.ca.jalvabex.model.common.AppModuleEnums

class FlutterHomeTabClickManager {
    companion object {
        val instance: FlutterHomeTabClickManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FlutterHomeTabClickManager()
        }
    }

    /**
     * Registering again for the same module replaces the earlier listener. Notifying a module that
     * has no listener does nothing.
     */
    private val listeners: MutableMap<AppModuleEnums, OnFlutterHomeTabClickListener> = mutableMapOf()

    /**
     * 注册Flutter底部Tab点击事件
     */
    fun registerFlutterHomeTabClickListener(
        appModuleEnums: AppModuleEnums,
        listener: OnFlutterHomeTabClickListener
    ) {
        listeners[appModuleEnums] = listener
    }

    /**
     * 取消注册Flutter底部Tab点击事件
     */
    fun unregisterFlutterHomeTabClickListener(
        appModuleEnums: AppModuleEnums
    ) {
        listeners.remove(appModuleEnums)
    }

    /**
     * 通知Flutter底部Tab点击事件
     */
    fun notifyFlutterHomeTabClick(appModuleEnums: AppModuleEnums) {
        val listener = listeners[appModuleEnums]
        listener?.onHomeTabClick()
    }

    /**
     * 通知Flutter气泡点击事件
     */
    fun notifyFlutterBubbleClick(appModuleEnums: AppModuleEnums) {
        val listener = listeners[appModuleEnums]
        listener?.onBubbleClick()
    }

    fun clear() {
        listeners.clear()
    }
}
