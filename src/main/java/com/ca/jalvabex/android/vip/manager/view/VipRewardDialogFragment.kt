/*
 * Offers a reward for keeping the membership and reports the user's choice to a
 * VipRewardsClickListener. showDialog puts the retention info and the reason chosen earlier into
 * the arguments. initData builds the days card and the coupon rows from that info. Each button
 * starts a request through VipRewardDialogPresenter: continue using, claim the reward, or close
 * auto-renewal. The view-contract callbacks then pass the result to the listener and close the
 * dialog. Set the listener before the user can tap anything, or the outcome is lost.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerRewardDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.vip.common.widgets.VipCouponPackageView
import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.android.vip.manager.presenter.VipCloseSubscribeDialogBasePresenter
import com.ca.jalvabex.android.vip.manager.presenter.VipRewardDialogPresenter
import com.ca.jalvabex.android.vip.manager.widgets.VipDaysViewData
import com.ca.jalvabex.domain.vip.VipCloseVipSubscribeRequest
import com.ca.jalvabex.model.vip.CloseReasonResult
import com.ca.jalvabex.model.vip.VipRetentionInfoData

/**
 * 有奖励的挽回弹窗: offers extra membership days and/or a coupon package for keeping the
 * membership. "Claim" takes the reward; "cancel anyway" closes auto-renewal with the reason picked
 * on the reason page; the close icon keeps the membership without the reward.
 */
class VipRewardDialogFragment :
    VipCancelSubscribeBaseDialogFragment<VipManagerRewardDialogLayoutBinding,
            VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>>(),
    VipCancelSubscribeContact.VipCloseSubscribeBaseIView {

    /**
     * Read from the arguments under KEY_RETENTION_INFO. If it is missing, the days card gets null
     * and no coupons are shown.
     */
    private val retentionInfo: VipRetentionInfoData.RetentionInfo? by IntentParcelableProperty(KEY_RETENTION_INFO)

    /**
     * Nothing is reported while this is null, but the presenter requests and the dismiss calls
     * still run.
     */
    private var clickListener: VipRewardsClickListener? = null

    fun setVipRewardsClickListener(listener: VipRewardsClickListener?) {
        this.clickListener = listener
    }

    override fun createFactory(): IPresenter.Factory<VipCloseSubscribeDialogBasePresenter<VipCancelSubscribeContact.VipCloseSubscribeBaseIView>> {
        // Built through the factory, so supportPresenter stays null until the base class creates
        // it.
        return IPresenter.Factory { VipRewardDialogPresenter() }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VipManagerRewardDialogLayoutBinding {
        return VipManagerRewardDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewBinding.root.background = getCardBackground()
        mViewBinding.ivClose.apply {
            setImageResource(R.drawable.common_icon_close_grey)
            onNoDoubleClickListener {
                // The continue-to-use request goes out before the listener is told and the dialog
                // is dismissed. Because the dialog closes at once, no success callback is awaited
                // here.
                supportPresenter?.continueToUseVip(VIP_MANAGER_CLOSE_SUBSCRIBE_SOURCE)
                clickListener?.onContinueToUse()
                dismissAllowingStateLoss()
            }
        }
        mViewBinding.tvReceiveAward.apply {
            background = getBtnBackground()
            setTextColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
            setText(R.string.vip_manager_receive_award)
            // This only starts the claim. Telling the listener and dismissing the dialog wait for
            // onReceiveAwardSuccess.
            onNoDoubleClickListener { supportPresenter?.retentionReward() }
        }
        mViewBinding.tvCloseSubscribe.apply {
            setText(R.string.vip_manager_close_subscribe_anyway)
            onNoDoubleClickListener {
                // REJECTED marks that a reward was offered and turned down. closeReasonResult
                // comes from the base class. If no reason was picked, both reasonDescription and
                // reasonType are sent as null.
                supportPresenter?.closeSubscribeVip(
                    VipCloseVipSubscribeRequest(
                        reasonDescription = closeReasonResult?.reasonContent,
                        reasonType = closeReasonResult?.type,
                        retentionStatus = VIP_RETENTION_STATUS_REJECTED,
                        source = VIP_MANAGER_CLOSE_SUBSCRIBE_SOURCE
                    )
                )
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The days card hides itself when there is no days reward.
        mViewBinding.vDaysReward.updateViewWithData(
            retentionInfo?.vipDetail?.let { VipDaysViewData(it.leftContent, it.rightContent) }
        )
        // Drops null entries and falls back to an empty list when any level of the chain is null,
        // so the loop below only sees real coupons.
        val coupons = retentionInfo?.couponPackageDetail?.couponList?.filterNotNull().orEmpty()
        mViewBinding.llCouponList.apply {
            // Clears old rows first, so running initData again does not add duplicate coupon
            // views.
            removeAllViews()
            coupons.forEachIndexed { index, coupon ->
                addView(VipCouponPackageView(context).apply {
                    updateViewWithData(coupon)
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only rows after the first get a top gap. With three coupons the top margins
                    // are 0, 8dp and 8dp.
                    if (index > 0) topMargin = dp2px(8)
                })
            }
            // Hides the whole coupon container when there is nothing to show, so its empty space
            // disappears.
            isVisible = coupons.isNotEmpty()
        }
    }

    /**
     * View-contract callback for a successful claim. The listener hears that the membership is
     * kept, then the dialog closes.
     */
    override fun onReceiveAwardSuccess() {
        clickListener?.onReceiveAward()
        dismissAllowingStateLoss()
    }

    override fun onCloseVipSubscribeSuccess(msgResId: Int) {
        // Resolves the resource to text and reuses the String overload. When the fragment is
        // detached, context is null, so the listener gets a null message.
        onCloseVipSubscribeSuccess(context?.getString(msgResId))
    }

    override fun onCloseVipSubscribeSuccess(msg: String?) {
        // Passes the server's message on, so the listener can decide whether to show the success
        // dialog.
        clickListener?.onClosedVipSubscribe(msg)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "VipRewardDialogFragment"
        private const val KEY_RETENTION_INFO = "data_retention_info"

        /**
         * The reason picked on the reason page is stored under the base class's key, next to the
         * retention info.
         */
        fun showDialog(
            manager: FragmentManager,
            retentionInfo: VipRetentionInfoData.RetentionInfo,
            closeReasonResult: CloseReasonResult?
        ): VipRewardDialogFragment {
            return VipRewardDialogFragment().apply {
                arguments = bundleOf(
                    KEY_RETENTION_INFO to retentionInfo,
                    VipCancelSubscribeBaseDialogFragment.KEY_CLOSE_REASON to closeReasonResult
                )
                showAllowingStateLoss(manager, TAG)
            }
        }
    }
}
