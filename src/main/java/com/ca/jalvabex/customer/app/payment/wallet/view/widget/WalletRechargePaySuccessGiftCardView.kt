/*
 * Shows the gift coupons granted after a successful wallet recharge, or hides the whole view when
 * there are none. It supplies its binding, click handlers and data binding as overrides of
 * KTXSupportConstraintLayout. A tap on the coupon-count row opens the coupon list screen, and a
 * coupon's use action routes its link through LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.WalletRechargePaySuccessGiftCardViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.WalletRechargeSuccessModel

class WalletRechargePaySuccessGiftCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportConstraintLayout<WalletRechargePaySuccessGiftCardViewBinding,WalletRechargeSuccessModel>(context, attrs, defStyleAttr) {
    override fun createViewBinding(): WalletRechargePaySuccessGiftCardViewBinding {
        // Passing this as the parent attaches the inflated views directly to this layout.
        return WalletRechargePaySuccessGiftCardViewBinding.inflate(LayoutInflater.from(context),this)
    }

    override fun initViews() {
        viewBinding.llMyCouponNum.onNoDoubleClickListener {
            MineCouponsActivity.startDisplayCouponsActivity(context)
        }
        viewBinding.multipleView.setCouponUseBlock {
            // Null, empty or blank links are dropped, so tapping such a coupon does nothing.
            it?.takeIf { url -> url.isNotNullOrEmptyOrBlank() }?.let { url ->
                LinkSkipActivityManager.skipActivity(context,url)
            }
        }
    }

    override fun initData(data: WalletRechargeSuccessModel?) {
        data?.let { model ->
            if (model.couponList?.toList()?.takeIf { it.isNotEmpty() }?.let {
                this@WalletRechargePaySuccessGiftCardView.visibility = View.VISIBLE
                viewBinding.apply {
                    multipleView.updateViewWithData(it.toMutableList())
                    tvSuperCouponTitle.text = model.title.getFTHtmlFormatValue()
                    // The coupon-count row is hidden when the model carries an in-store points
                    // gift.
                    llMyCouponNum.visibility = if (model.isHasInStorePointsGift) View.GONE else View.VISIBLE
                }
            } == null) {
                this.visibility = View.GONE
            }
        } ?: let {
            this@WalletRechargePaySuccessGiftCardView.visibility = View.GONE
        }
    }
}
