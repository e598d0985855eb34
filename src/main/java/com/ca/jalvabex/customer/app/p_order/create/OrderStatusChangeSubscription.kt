/*
 * Broadcasts order status changes from one shared, lazily created instance to every registered
 * observer, passing each one the status and order number in registration order. The list keeps
 * each observer referenced until it is unregistered.
 */
package com.ca.jalvabex.customer.app.p_order.create

import kotlin.LazyThreadSafetyMode

/**
 * 创建订单订阅类
 */
class OrderStatusChangeSubscription {
    /**
     * 订单状态观察者列表
     */
    private val mObserverList: MutableList<OrderStatusChangeObserver> = ArrayList()

    fun registerOrderStatusChangeObserver(observer: OrderStatusChangeObserver) {
        // Duplicates are not filtered. An observer registered twice receives each notification
        // twice, and one unregister call removes only one entry.
        mObserverList.add(observer)
    }

    /**
     * 取消订单状态监听订阅
     */
    fun unregisterOrderStatusChangeObserver(observer: OrderStatusChangeObserver) {
        mObserverList.remove(observer)
    }

    /**
     * 发送类型通知消息
     */
    fun notifyUpdate(orderStatus: String?, orderSn: String?) {
        if (!mObserverList.isEmpty()) {
            for (observer in mObserverList) {
                observer.onUpdateOrderStatus(orderStatus, orderSn);
            }
        }
    }

    /**
     * 定义观察者接口
     */
    interface OrderStatusChangeObserver {
        fun onUpdateOrderStatus(orderStatus: String?, orderSn: String?)
    }

    companion object {

        val instance: OrderStatusChangeSubscription by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderStatusChangeSubscription()
        }
    }

}
