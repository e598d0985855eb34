/*
 * Declares the contract for closing a VIP subscription: view callbacks for the result, and
 * presenter actions bound to such a view through its type parameter.
 */
package com.ca.jalvabex.android.vip.manager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.domain.vip.VipCloseVipSubscribeRequest

interface VipCancelSubscribeContact {

    interface VipCloseSubscribeBaseIView : IView {
        fun onCloseVipSubscribeSuccess(msgResId: Int)
        /**
         * Calling onCloseVipSubscribeSuccess() with no argument resolves to this overload, since
         * msg defaults to null.
         */
        fun onCloseVipSubscribeSuccess(msg: String? = null)
        fun onReceiveAwardSuccess() {}
    }

    interface Presenter<V : VipCloseSubscribeBaseIView> : IPresenter<V> {
        fun continueToUseVip(source: String)
        fun retentionReward() {}
        fun closeSubscribeVip(closeVipSubscribeRequest: VipCloseVipSubscribeRequest)
    }
}
