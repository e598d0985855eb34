/*
 * Shows an ad-style benefit card with a title, an index label and a nested list of ad items, drawn
 * on a rounded gradient background with a gradient stroke. updateView shows the card only when a
 * model is present. It then passes the item list to updateAdIconsView, which hides the nested list
 * when there is nothing to show.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemAdLayoutBinding
import com.ca.jalvabex.model.vip.MemberBenefitAdInfo
import com.ca.jalvabex.model.vip.MemberBenefitAdItemInfo

class MemberDetailBenefitItemAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemAdLayoutBinding, MemberBenefitAdInfo>(
    context,
    attrs,
    defStyleAttr,
) {

    override fun createViewBinding(): MemberDetailBenefitItemAdLayoutBinding {
        // The two-argument generated inflate puts the layout's children straight into this view,
        // so no extra wrapper sits between them.
        return MemberDetailBenefitItemAdLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        super.initViews()
        // Only the bottom gets 8dp of padding; the other sides stay at 0.
        setPadding(0, 0, 0, dp2px(8))
    }

    override fun drawRootBackground() {
        updateRadius(dp2px(12f))
        updateStrokeWidth(dp2px(1f))
        // The stroke uses a two-colour gradient at 45 degrees and the fill uses its own pair at
        // 225 degrees. A plain stroke colour equal to the stroke gradient's end colour is also
        // set.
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

    override fun updateView(typeData: MemberBenefitAdInfo?) {
        // A null model sets GONE, so the card takes no layout space; a later non-null bind makes
        // it visible again.
        if (typeData != null) {
            visibility = View.VISIBLE
            viewBinding.apply {
                tvBenefitAdTitle.text = typeData.title
                tvBenefitAdIndex.text = typeData.index
                updateAdIconsView(typeData.benefitCardInfo)
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun updateAdIconsView(list: List<MemberBenefitAdItemInfo?>?) {
        viewBinding.viewBenefitAdList.apply {
            // Nulls are dropped before the model is built, so [a, null, b] shows two items. A list
            // holding only nulls still passes this check and shows an empty list.
            if (!list.isNullOrEmpty()) {
                visibility = View.VISIBLE
                updateViewWithData(
                    MemberDetailBenefitsSlidingViewModel(
                        list.filterNotNull()
                    )
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
