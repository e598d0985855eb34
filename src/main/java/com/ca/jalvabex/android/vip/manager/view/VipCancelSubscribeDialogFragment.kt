/*
 * Shows the confirm dialog for closing auto-renewal. showDialog packs the privilege info, the
 * retention flag and the close reason into the arguments, which the delegated properties and the
 * base class read back. "Keep" reports through the presenter, tells the listener and dismisses.
 * "Cancel" either passes the reason to the listener, with no request, or asks the presenter to
 * close. In that case the dialog stays open until a success callback tells the listener and
 * dismisses it.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerCancelSubscribeDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.android.vip.manager.presenter.VipCloseSubscribeDialogBasePresenter
import com.ca.jalvabex.android.vip.manager.widgets.VipRetentionPrivilegeViewModel
import com.ca.jalvabex.domain.vip.VipCloseVipSubscribeRequest
import com.ca.jalvabex.model.vip.CloseReasonResult
import com.ca.jalvabex.model.vip.VipRetentionInfoData

/**
 * 关闭自动续订确认弹窗: shows the privileges the user would lose. "Keep" reports the choice and
 * closes; "cancel" either hands over to the retention reward dialog (when the server asks for
 * retention) or closes auto-renewal with the reason picked on the reason page.
 */
class VipCancelSubscribeDialogFragment :
    VipCancelSubscribeBaseDialogFragment<VipManagerCancelSubscribeDialogLayoutBinding,
            VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>>(),
    VipCancelSubscribeContact.VipCloseSubscribeBaseIView {

    /**
     * Read from the arguments filled by showDialog; null when no privilege info was passed.
     */
    private val privilegeInfo: VipRetentionInfoData.PrivilegeInfo? by IntentParcelableProperty(KEY_PRIVILEGE_INFO)

    /**
     * Falls back to false when the key is missing, so the cancel button then takes the direct
     * close route.
     */
    private val isNeedRetention: Boolean? by IntentBooleanProperty(KEY_NEED_RETENTION, false)

    /**
     * Every call on the listener is null-safe, so without one the dialog still works but nobody
     * hears its outcome; set it on the fragment that showDialog returns.
     */
    private var clickListener: VipCloseSubscribeClickListener? = null

    fun setVipCloseSubscribeClickListener(listener: VipCloseSubscribeClickListener?) {
        this.clickListener = listener
    }

    override fun createFactory(): IPresenter.Factory<VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>> {
        return IPresenter.Factory { VipCloseSubscribeDialogBasePresenter() }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VipManagerCancelSubscribeDialogLayoutBinding {
        return VipManagerCancelSubscribeDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewBinding.root.background = getCardBackground()
        mViewBinding.tvContinueToUse.apply {
            background = getBtnBackground()
            setTextColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
            setText(R.string.vip_manager_continue_to_use)
            onNoDoubleClickListener {
                // The choice is reported with the management-page source before the listener is
                // told and the dialog closes.
                supportPresenter?.continueToUseVip(VIP_MANAGER_CLOSE_SUBSCRIBE_SOURCE)
                clickListener?.onContinueToUse()
                dismissAllowingStateLoss()
            }
        }
        mViewBinding.tvCloseSubscribe.apply {
            setText(R.string.vip_manager_cancel_auto_renewal)
            onNoDoubleClickListener { onCloseSubscribeClick() }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // No privilege info hides the privilege block (the view hides itself on null).
        mViewBinding.vCloseTips.updateViewWithData(
            privilegeInfo?.let { VipRetentionPrivilegeViewModel(it.title, it.privilegeList) }
        )
    }

    private fun onCloseSubscribeClick() {
        // Only an explicit true takes this path: the dialog sends no request and hands the reason
        // on, so the listener can open the retention reward dialog.
        if (isNeedRetention == true) {
            clickListener?.onSkipRewardTipsDialog(closeReasonResult)
            dismissAllowingStateLoss()
            return
        }
        // Closes right away with no retention offer; both reason fields are null when no close
        // reason was passed.
        supportPresenter?.closeSubscribeVip(
            VipCloseVipSubscribeRequest(
                reasonDescription = closeReasonResult?.reasonContent,
                reasonType = closeReasonResult?.type,
                retentionStatus = VIP_RETENTION_STATUS_NONE,
                source = VIP_MANAGER_CLOSE_SUBSCRIBE_SOURCE
            )
        )
    }

    /**
     * A detached fragment has no context, so the message then goes on as null.
     */
    override fun onCloseVipSubscribeSuccess(msgResId: Int) {
        onCloseVipSubscribeSuccess(context?.getString(msgResId))
    }

    /**
     * Success alone dismisses the dialog here; a failed close leaves it open for another try.
     */
    override fun onCloseVipSubscribeSuccess(msg: String?) {
        clickListener?.onClosedVipSubscribe(msg)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "VipCancelSubscribeDialogFragment"
        private const val KEY_PRIVILEGE_INFO = "data_privilege_info"
        private const val KEY_NEED_RETENTION = "data_need_retention"

        /**
         * Shows the dialog immediately, allowing state loss, and returns it so the caller can
         * attach the click listener.
         */
        fun showDialog(
            manager: FragmentManager,
            privilegeInfo: VipRetentionInfoData.PrivilegeInfo?,
            isNeedRetention: Boolean,
            closeReasonResult: CloseReasonResult
        ): VipCancelSubscribeDialogFragment {
            return VipCancelSubscribeDialogFragment().apply {
                arguments = bundleOf(
                    KEY_PRIVILEGE_INFO to privilegeInfo,
                    KEY_NEED_RETENTION to isNeedRetention,
                    VipCancelSubscribeBaseDialogFragment.KEY_CLOSE_REASON to closeReasonResult
                )
                showAllowingStateLoss(manager, TAG)
            }
        }
    }
}
