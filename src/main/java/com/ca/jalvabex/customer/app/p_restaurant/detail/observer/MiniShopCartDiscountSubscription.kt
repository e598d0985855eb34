/*
 * Keeps one shared list of (restaurant id, observer) pairs and passes discount data only to
 * observers registered under the same id. Callers register, call notifyDiscountInfo once discount
 * data arrives, and must unregister with the same id and observer, because removal matches the
 * whole pair by equality.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.observer

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.PriceFavorableBean

//迷你购物车优惠信息的订阅与分发
class MiniShopCartDiscountSubscription {

    /**
     * 观察者列表，左边值为餐厅id，右边值为观察者
     */
    private val mObserverList = mutableListOf<Pair<String?,MiniShopCartDiscountObserver>>()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MiniShopCartDiscountSubscription() }
    }

   fun registerMiniShopCartDiscountObserver(restaurantId:String?,observer: MiniShopCartDiscountObserver){
       // Duplicates are kept, so a pair registered twice is called twice per notify and needs two
       // unregister calls.
       mObserverList.add(Pair(restaurantId,observer))
   }

    fun unregisterMiniShopCartDiscountObserver(restaurantId:String?,observer: MiniShopCartDiscountObserver){
       mObserverList.remove(Pair(restaurantId,observer))
    }

    /**
     * 获取到折扣信息后，通知观察者，更新折扣信息UI
     */
    fun notifyDiscountInfo(restaurantId:String?,data: PriceFavorableBean?) {
        val list = mObserverList.filter {
            // A null id matches only observers registered with null.
            it.first == restaurantId
        }
       if (list.isNotEmpty()){
           list.forEach {
               it.second.updateDiscountInfo(restaurantId,data)
           }
       }


    }

    interface MiniShopCartDiscountObserver{
        fun updateDiscountInfo(restaurantId:String?,data: PriceFavorableBean?)
    }

}
