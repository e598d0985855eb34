package com.ca.jalvabex.android.vip.manager.view

import android.app.Activity
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribeReasonActivityLayoutBinding
import ca.jalvabex.common.ktx.hideSoftKeyboard

/**
 * Reacts to a reason being picked on the close-reason page: the keyboard left open by the detail
 * field of the previously selected row is closed, and the list scrolls so the picked row, which
 * now shows its own detail field, is in view.
 */
class VipSubscribeCancelReasonActivityItemChildClickListener(
    private val viewBinding: VipManagerCloseSubscribeReasonActivityLayoutBinding,
    private val activity: Activity
) : CloseReasonAdapter.OnItemChildClickListener {

    override fun onItemChildClick(position: Int) {
        activity.hideSoftKeyboard(activity.currentFocus)
        viewBinding.rvReasonList.smoothScrollToPosition(position)
    }
}
