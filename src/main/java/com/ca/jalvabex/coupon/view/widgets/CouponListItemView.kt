/*
 * Renders one coupon card from a CouponListItemModule and forwards taps to a
 * CouponListItemListener. initData fills the name/price card, the rule/button card and the
 * not-use-reason card, then picks the card background, dash-line color and cover shadows, and last
 * sets the used/expired seal. initItemStyle reads whether cardRuleButtonLayout and
 * cardNotUseReasonLayout are visible, so it has to run after those child cards have been updated.
 * Selection state is held by cardNamePriceView, and this view only delegates to it. The listener
 * is read at tap time, so it may be set before or after data is bound.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponListItemLayoutBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

import com.ca.jalvabex.model.coupon.Coupon

import org.jetbrains.anko.setBackgroundResource

internal class CouponListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<CouponListItemLayoutBinding, CouponListItemModule>(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Null until setCouponListItemListener is called; the safe calls drop any tap made before
     * then.
     */
    private var listener: CouponListItemListener? = null

    /**
     * Evaluated on first access and then kept for this view's lifetime, so seal text does not
     * follow a later language change.
     */
    private val isEn: Boolean by lazy {
        !InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
    }

    override fun createViewBinding(): CouponListItemLayoutBinding {
        // Passes this as the parent so the inflated layout's views end up inside this layout.
        return CouponListItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.cardRuleButtonLayout.setCouponsItemButtonClickListener {
            listener?.onCouponsItemButtonClick(it)
        }

        // Reads viewData when the click happens, so the most recently bound coupon is sent;
        // nothing is sent if no data has been bound.
        viewBinding.clCouponContent.onNoDoubleClickListener {
            viewData?.let {
                listener?.onCouponsItemClick(it.coupon)
            }
        }
    }

    /**
     * Null data leaves whatever was shown before. The order matters: initItemStyle checks the
     * visibility that the rule/button and reason cards set for themselves in the calls above it.
     */
    override fun initData(data: CouponListItemModule?) {
        data?.let {
            initCardNamePriceView(it)
            initCardRuleButtonView(it)
            viewBinding.cardNotUseReasonLayout.updateViewWithData(data.coupon)
            initItemStyle(it.isCouponPackageStyle,it.coupon)
            initInvalidSeal(it.coupon)
        }
    }

    fun updateCouponSelected(isSelected: Boolean) {
        viewBinding.cardNamePriceView.updateCouponSelected(isSelected)
    }

    fun isCouponSelected() : Boolean {
        return viewBinding.cardNamePriceView.isCouponSelected()
    }

    private fun initCardRuleButtonView(data: CouponListItemModule) {
        // enableSelected is nullable, and null counts as false here and in the name/price card
        // below.
        viewBinding.cardRuleButtonLayout.updateViewWithData(
            CouponListItemRuleAndButtonCardModel(
                data.coupon,
                data.enableSelected == true
            )
        )
    }

    private fun initCardNamePriceView(data: CouponListItemModule) {
        viewBinding.cardNamePriceView.updateViewWithData(
            CouponListItemNameAndPriceCardModel(
                data.coupon,
                data.isSelected == true,
                data.enableSelected == true,
                data.isCouponPackageStyle,
            )
        )
    }

    /**
     * Example: an unusable coupon whose reason card is showing gets the normal background and
     * EAEAEA dash whatever its type, while a usable VIP coupon gets the VIP background.
     */
    private fun initItemStyle(isCouponPackageStyle: Boolean?, coupon: Coupon) {
        viewBinding.couponCoverShadow.setVisibility(if (coupon.isCouponCanUse) View.GONE else View.VISIBLE)
        // The rule shadow also covers a usable coupon if its rule/button layout is hidden.
        viewBinding.ruleCoverShadow.setVisibility(if (coupon.isCouponCanUse && viewBinding.cardRuleButtonLayout.isVisible) View.GONE else View.VISIBLE)
        // Reset first because only the deity-pack branch can show it, so a rebind with another
        // coupon type must not keep it visible.
        viewBinding.ivBottomSuperpositionBg.setVisibility(View.GONE)
        // An unusable coupon whose reason card is hidden falls through to the type-based styling
        // below.
        if (!coupon.isCouponCanUse && viewBinding.cardNotUseReasonLayout.isVisible) {
            viewBinding.clCouponCardView.setBackgroundResource(R.drawable.coupon_list_normal_item_bg_shape)
            viewBinding.dashLine.setDashDividerColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_EAEAEA
                )
            )
        } else {
            // VIP is checked first, so a coupon flagged as both VIP and deity pack gets the VIP
            // look.
            if (coupon.couponItemType?.isVipCouponStyle == true || coupon.couponItemType?.isBuyVipCouponStyle == true) {
                viewBinding.clCouponCardView.setBackgroundResource(R.drawable.coupon_list_vip_item_bg_shape)
                viewBinding.dashLine.setDashDividerColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_EFBF95
                    )
                )
            } else if (coupon.couponItemType?.isDeityPack == true) {
                viewBinding.clCouponCardView.setBackgroundResource(if (isCouponPackageStyle == true) R.drawable.coupon_list_order_deity_pack_item_bg_shape else R.drawable.coupon_list_deity_pack_item_bg_shape)
                viewBinding.dashLine.setDashDividerColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_EAEAEA
                    )
                )
                // Reads viewData rather than the isCouponPackageStyle parameter. Example: quantity
                // 3 in list style shows the stacked background; quantity 1, or any quantity in
                // package style, hides it.
                viewBinding.ivBottomSuperpositionBg.setVisibility(
                    if (coupon.card?.quantity.toInt2() > 1 && viewData?.isCouponPackageStyle != true) View.VISIBLE else View.GONE
                )
            } else if (coupon.couponItemType?.isCouponPackageStyle == true) {
                viewBinding.clCouponCardView.setBackgroundResource(R.drawable.coupon_list_package_item_bg_shape)
                viewBinding.dashLine.setDashDividerColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_F4CDCD
                    )
                )
            } else {
                viewBinding.clCouponCardView.setBackgroundResource(R.drawable.coupon_list_normal_item_bg_shape)
                viewBinding.dashLine.setDashDividerColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_EAEAEA
                    )
                )
            }
        }
    }
    /**
     * Used wins over expired when both are set. If neither is set the seal is hidden and its old
     * text is left in place.
     */
    private fun initInvalidSeal(coupon: Coupon) {
        viewBinding.tvInvalidSeal.setVisibility(if (coupon.isCouponUsed || coupon.isCouponExpired) View.VISIBLE else View.GONE)
        if (coupon.isCouponUsed) {
            viewBinding.tvInvalidSeal.text =
                (if (isEn) IconFonts.USED_EN else IconFonts.USED_CHS).build()
        } else if (coupon.isCouponExpired) {
            viewBinding.tvInvalidSeal.text =
                (if (isEn) IconFonts.EXPIRED_EN else IconFonts.EXPIRED_CHS).build()
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setCouponListItemListener(listener: CouponListItemListener) {
        this.listener = listener
    }
}
