package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.app.payment.wallet.view.dialog.WalletRechargeGiftQuestionDialog
import com.ca.jalvabex.customer.databinding.WalletRechargeDialogCouponCardViewBinding
import com.ca.jalvabex.model.user.WalletChargeGiftInfo

/**
 * The gifts (coupons) that come with the selected recharge amount, in the recharge dialog and
 * page: a title and a horizontal list of coupons. Tapping a coupon that has a guide opens its
 * explanation, hosted by the activity given through [setDialogActivityContext]. Without gifts the
 * card is hidden.
 */
class WalletRechargeDialogCouponCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<WalletRechargeDialogCouponCardViewBinding, WalletChargeGiftInfo>(context, attrs, defStyleAttr) {

    // Set in initViews(): the base class calls it from its constructor, before this class's
    // field initializers run.
    private lateinit var couponAdapter: WalletRechargeDialogCouponAdapter

    /** Hosts the guide dialog; set by the page before each update. */
    private var dialogActivity: FragmentActivity? = null

    fun setDialogActivityContext(activity: FragmentActivity) {
        dialogActivity = activity
    }

    override fun createViewBinding(): WalletRechargeDialogCouponCardViewBinding {
        // The layout is a <merge>, so it is inflated into this view.
        return WalletRechargeDialogCouponCardViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        couponAdapter = WalletRechargeDialogCouponAdapter()
        viewBinding.rvWalletRechargeCouponList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvWalletRechargeCouponList.adapter = couponAdapter
        couponAdapter.setQuestionClickBlock { guide ->
            val activity = dialogActivity ?: return@setQuestionClickBlock
            WalletRechargeGiftQuestionDialog.showDialog(activity.supportFragmentManager, guide)
        }
    }

    override fun initData(data: WalletChargeGiftInfo?) {
        val gifts = data?.giftList?.filterNotNull()
        if (gifts.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.tvWalletRechargeCouponTitle.text = data?.title.getFTHtmlFormatValue()
        couponAdapter.setNewData(gifts)
    }
}
