package com.ca.jalvabex.android.orders.detail

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.detail.OrderDetailSubmitTopUpRedPacketResultModel

/**
 * Contract of the order detail's top-up red packet dialog: the dialog submits the chosen amount
 * and gets the server's result back.
 */
interface TopUpRedPacketDialogContact {

    interface View : IView {
        /** The server's answer to a submit; only called when it carried data. */
        fun onSubmitSuccess(data: OrderDetailSubmitTopUpRedPacketResultModel)
    }

    interface Presenter : IPresenter<View> {
        fun submitTopUpRedPacket(orderSn: String?, businessType: String?, amount: String?, additionType: String?)
    }
}
