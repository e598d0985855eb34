package com.ca.jalvabex.customer.app.mine_v3.observer

import com.ca.jalvabex.model.user.UserHonorInfoModel

class UserHonorInfoSubscription {
    companion object {

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): UserHonorInfoSubscription = instance

        /**
         * The first access creates the one shared instance under a lock, so concurrent first calls
         * still get the same object.
         */
        @get:JvmName("instanceValue")
        val instance: UserHonorInfoSubscription by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserHonorInfoSubscription()
        }
    }

    /**
     * This is a plain list with no locking. Registering the same observer twice makes it notified
     * twice, and each unregister removes one entry.
     */
    private val mObserverList = arrayListOf<UserHonorInfoObserver>()

    /**
     * 注册用户勋章信息的观察者
     *
     * @param observer 观察者
     */
    fun registerUserHonorInfoObserver(observer: UserHonorInfoObserver) {
        mObserverList.add(observer)
    }

    /**
     * 注销用户勋章信息的观察者
     *
     * @param observer  观察者
     */
    fun unregisterUserHonorInfoObserver(observer: UserHonorInfoObserver) {
        mObserverList.remove(observer)
    }

    /**
     * 数据变更通知
     *
     * @param data 刷新数据的model
     */
    fun notifyDataChanged(data: UserHonorInfoModel?) {
        if (mObserverList.isNotEmpty()) {
            // Callbacks must not register or unregister observers. Changing the ArrayList while
            // forEach iterates it throws ConcurrentModificationException.
            mObserverList.forEach {
                it.updateUserHonorInfo(data)
            }

        }
    }
}
