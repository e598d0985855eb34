/*
 * Ad benefit card. It shows the title and index from MemberBenefitAdInfo and hands the non-null
 * icon items to the embedded sliding list viewBenefitAdList. A null info hides the whole card,
 * while a null or empty item list hides only the list. The background mirrors the base one with
 * the colour order swapped, and the card adds 8dp of bottom padding.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitItemAdLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitAdInfo
import com.ca.jalvabex.model.vip.MemberBenefitAdItemInfo

class MemberDetailBenefitItemAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemAdLayoutBinding, MemberBenefitAdInfo?>(
    context,
    attrs,
    defStyleAttr
) {

    override fun updateView(typeData: MemberBenefitAdInfo?) {
        if (typeData != null) {
            // Visibility is set again on every update, because an earlier null bind left the card
            // hidden.
            isVisible = true
            viewBinding.apply {
                tvBenefitAdTitle.text = typeData.title
                tvBenefitAdIndex.text = typeData.index
                updateAdIconsView(typeData.benefitCardInfo)
            }
        } else {
            isVisible = false
        }
    }

    /**
     *
     * @Title: updateAdIconsView
     * @Description:更新广告各icon视图
     **/
    private fun updateAdIconsView(list: MutableList<MemberBenefitAdItemInfo?>?) {
        viewBinding.apply {
            if (list != null && list.isNotEmpty()) {
                // Null entries are dropped before the list is wrapped in
                // MemberDetailBenefitsSlidingViewModel. A list of only nulls passes the empty
                // check, so the list stays visible with zero items.
                val iconList: List<MemberBenefitAdItemInfo> = list.filterNotNull()
                viewBenefitAdList.isVisible = true
                viewBenefitAdList.updateViewWithData(
                    MemberDetailBenefitsSlidingViewModel(
                        iconList
                    )
                )
            } else {
                viewBenefitAdList.isVisible = false
            }
        }
    }

    override fun createViewBinding(): MemberDetailBenefitItemAdLayoutBinding {
        return MemberDetailBenefitItemAdLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        super.initViews()
        // setPadding replaces all four paddings, so left, top and right become 0 here.
        setPadding(0, 0, 0, 8.dp2px())
    }

    /**
     * This override does not call super, so every base setting is set again here. The stroke runs
     * EFD4AA to FAF2E1, and the fill runs FFFAF2 to FFEAC1 at 225 degrees, against FFEAC1 to
     * FFFAF2 at 135 degrees in the base.
     */
    override fun drawRootBackground() {
        updateRadius(12f.dp2px())
        updateStrokeWidth(1f.dp2px())
        updateStrokeGradientColor(
            ContextCompat.getColor(context, R.color.common_color_EFD4AA),
            ContextCompat.getColor(context, R.color.common_color_FAF2E1)
        )
        updateStrokeColor(ContextCompat.getColor(context, R.color.common_color_FAF2E1))
        updateStrokeGradientAngle(45)
        updateGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FFFAF2),
            ContextCompat.getColor(context, R.color.common_color_FFEAC1)
        )
        updateGradientAngle(225)
    }
}
