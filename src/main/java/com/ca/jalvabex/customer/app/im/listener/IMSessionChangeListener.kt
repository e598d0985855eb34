/*
 * A single-method interface, so a Kotlin lambda can serve as the listener.
 */
package com.ca.jalvabex.customer.app.im.listener

/**
 * IM会话有变化（新消息、未读数、删除），注册在IMSdkHelper上
 */
fun interface IMSessionChangeListener {

    fun notifySessionChange()
}
