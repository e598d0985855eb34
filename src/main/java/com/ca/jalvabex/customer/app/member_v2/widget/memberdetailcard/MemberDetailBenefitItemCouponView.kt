/*
 * Renders one coupon-type member benefit card. updateView fills in the title, the index, an
 * optional bottom text and a right label, then passes the non-null coupons to a sliding list view.
 * The last value bound is kept in dataInfo, so the root click handler set once in initViews opens
 * whatever link the most recent bind supplied. drawRootBackground gives the card its rounded
 * shape, its gradient stroke and its gradient fill through setters of the base view.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitItemCouponLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitCouponInfo
import com.ca.jalvabex.model.vip.MemberBenefitCouponItemInfo

class MemberDetailBenefitItemCouponView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseMemberDetailBenefitView<MemberDetailBenefitItemCouponLayoutBinding, MemberBenefitCouponInfo?>(context, attrs, defStyleAttr) {

    // Holds the last value passed to updateView, null included. The listener from initViews reads
    // it at tap time, so a rebind changes where a tap goes without registering a new listener.
    private var dataInfo: MemberBenefitCouponInfo? = null

    override fun updateView(typeData: MemberBenefitCouponInfo?) {
        this.dataInfo = typeData
        // A null bind hides the whole card and returns before touching any child view, so the
        // children keep what the previous bind set.
        if (typeData == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        with(viewBinding) {
            tvBenefitCouponTitle.text = typeData.title
            tvBenefitCouponIndex.text = typeData.index
            // The bottom text is hidden when it is null, empty or blank, but its text is assigned
            // either way.
            tvCouponDesc.isVisible = typeData.bottomDesc.isNotNullOrEmptyOrBlank()
            tvCouponDesc.text = typeData.bottomDesc
            // The right label and the arrow appear only when both the link and the right label are
            // usable. For example, a set link with a blank rightLabel hides both, yet the card
            // stays tappable through the root listener.
            tvBenefitCouponRight.isVisible = typeData.link.isNotNullOrEmptyOrBlank() && typeData.rightLabel.isNotNullOrEmptyOrBlank()
            tvArrow.isVisible = typeData.link.isNotNullOrEmptyOrBlank() && typeData.rightLabel.isNotNullOrEmptyOrBlank()
            tvBenefitCouponRight.text = typeData.rightLabel
        }
        updateCouponView(typeData.coupons)
    }

    private fun updateCouponView(coupons: List<MemberBenefitCouponItemInfo?>?) {
        // Null items are dropped before the sliding model is built, and a null or empty list hides
        // the strip completely.
        if (!coupons.isNullOrEmpty()) {
            val couponList = coupons.filterNotNull()
            viewBinding.viewBenefitCouponList.isVisible = true
            viewBinding.viewBenefitCouponList.updateViewWithData(MemberDetailBenefitsSlidingViewModel(couponList))
        } else {
            viewBinding.viewBenefitCouponList.isVisible = false
        }
    }

    override fun createViewBinding(): MemberDetailBenefitItemCouponLayoutBinding {
        return MemberDetailBenefitItemCouponLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
    }

    override fun initViews() {
        super.initViews()
        // Only bottom padding of 8dp is added, and the other three sides are set to 0.
        setPadding(0, 0, 0, dp2px(8))
        viewBinding.root.onNoDoubleClickListener {
            // The link is checked again at tap time because dataInfo may be null or hold a blank
            // link, and in that case the tap does nothing.
            if (dataInfo?.link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.getInstance().skipActivity(context, dataInfo?.link)
            }
        }
    }

    override fun drawRootBackground() {
        updateRadius(dp2px(12f))
        updateStrokeWidth(dp2px(1f))
        // The stroke runs from EFD4AA to FAF2E1 at 45 degrees, and a flat FAF2E1 stroke colour is
        // also set right after it.
        updateStrokeGradientColor(
            ContextCompat.getColor(context, R.color.common_color_EFD4AA),
            ContextCompat.getColor(context, R.color.common_color_FAF2E1)
        )
        updateStrokeColor(ContextCompat.getColor(context, R.color.common_color_FAF2E1))
        updateStrokeGradientAngle(45)
        // The fill runs from FFFAF2 to FFEAC1 at 225 degrees, which is 180 degrees from the
        // stroke's 45, the opposite diagonal.
        updateGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FFFAF2),
            ContextCompat.getColor(context, R.color.common_color_FFEAC1)
        )
        updateGradientAngle(225)
    }
}
