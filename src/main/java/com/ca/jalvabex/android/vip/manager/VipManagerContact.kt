package com.ca.jalvabex.android.vip.manager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundResultData
import com.ca.jalvabex.model.vip.VipRetentionInfoData
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * Contract of the membership management page: the member's subscription rows, the retention
 * offer shown before cancelling, and the cancel (unsubscribe/refund) request itself.
 */
interface VipManagerContact {

    interface VipManagerIView : IView {
        /** Rows of the management list; null when the server sent none. */
        fun updateListData(list: List<MultiTypeItemData<*>>?)

        /** The retention offer to show before the user confirms cancelling. */
        fun onVipRetentionInfoSuccess(data: VipRetentionInfoData?)

        /** The server's answer to a cancel request; only called when it carried data. */
        fun onDoVipRefundSuccess(data: VipRefundResultData)
    }

    interface VipManagerIPresenter : IPresenter<VipManagerIView> {
        fun requestVipManagerInfo()

        fun queryVipRetentionInfo()

        fun doVipUnsubscribe(vipRecordId: String)
    }
}
