/*
 * Shows a coupon benefit card with a title, an index, an optional bottom description, an optional
 * right label with an arrow and a nested list of coupons, on the same rounded gradient background
 * as the ad card. updateView stores each model in dataInfo before filling the views. The click
 * listener, registered once in initViews, reads dataInfo at tap time, so a tap always uses the
 * most recently bound link. Coupons go through updateCouponView, which drops nulls and hides the
 * list when there are none.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemCouponLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitCouponInfo
import com.ca.jalvabex.model.vip.MemberBenefitCouponItemInfo
import com.ca.jalvabex.spi.ServiceRegistry

class MemberDetailBenefitItemCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemCouponLayoutBinding, MemberBenefitCouponInfo>(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * This is written on every updateView call, null included, so after a null bind a tap passes
     * an empty link.
     */
    private var dataInfo: MemberBenefitCouponInfo? = null

    override fun createViewBinding(): MemberDetailBenefitItemCouponLayoutBinding {
        return MemberDetailBenefitItemCouponLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        super.initViews()
        setPadding(0, 0, 0, dp2px(8))
        // Navigation goes to the first FeatureMainProvider found through ServiceRegistry. When
        // none is registered, the let block is skipped and the tap does nothing.
        viewBinding.root.onNoDoubleClickListener {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList()
                .firstOrNull()
                ?.let {
                    // A null model or null link becomes an empty string here, because
                    // startLinkSkip receives a non-null value.
                    it.startLinkSkip(context, dataInfo?.link ?: "")
                }
        }
    }

    override fun drawRootBackground() {
        updateRadius(dp2px(12f))
        updateStrokeWidth(dp2px(1f))
        updateStrokeGradientColor(
            ContextCompat.getColor(context, R.color.common_color_EFD4AA),
            ContextCompat.getColor(context, R.color.common_color_FAF2E1),
        )
        updateStrokeColor(
            ContextCompat.getColor(context, R.color.common_color_FAF2E1),
        )
        updateStrokeGradientAngle(45)
        updateGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FFFAF2),
            ContextCompat.getColor(context, R.color.common_color_FFEAC1),
        )
        updateGradientAngle(225)
    }

    override fun updateView(typeData: MemberBenefitCouponInfo?) {
        dataInfo = typeData
        if (typeData != null) {
            visibility = View.VISIBLE
            viewBinding.apply {
                tvBenefitCouponTitle.text = typeData.title
                tvBenefitCouponIndex.text = typeData.index
                // The description is hidden when bottomDesc is null, empty or blank, but its text
                // is still assigned on the next line either way.
                tvCouponDesc.visibility =
                    if (typeData.bottomDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                tvCouponDesc.text = typeData.bottomDesc
                // Right label and arrow are shown together only when both a link and a label exist
                tvBenefitCouponRight.visibility =
                    if (typeData.link.isNotNullOrEmptyOrBlank() &&
                        typeData.rightLabel.isNotNullOrEmptyOrBlank()
                    ) View.VISIBLE else View.GONE
                tvArrow.visibility =
                    if (typeData.link.isNotNullOrEmptyOrBlank() &&
                        typeData.rightLabel.isNotNullOrEmptyOrBlank()
                    ) View.VISIBLE else View.GONE
                // The label text is set even while the label is hidden, so it is already in place
                // if a later bind makes it visible.
                tvBenefitCouponRight.text = typeData.rightLabel
                updateCouponView(typeData.coupons)
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun updateCouponView(couponInfo: List<MemberBenefitCouponItemInfo?>?) {
        viewBinding.viewBenefitCouponList.apply {
            // Null coupons are filtered out, so [c1, null] shows one coupon. A list of only nulls
            // passes this check and shows an empty list.
            if (!couponInfo.isNullOrEmpty()) {
                visibility = View.VISIBLE
                updateViewWithData(
                    MemberDetailBenefitsSlidingViewModel(
                        couponInfo.filterNotNull()
                    )
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
