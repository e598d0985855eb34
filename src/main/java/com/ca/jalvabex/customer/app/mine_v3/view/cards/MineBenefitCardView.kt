/*
 * A card that lists the user's benefit entries through MyBenefitsAdapter and hides itself when
 * there are none. initViews builds the adapter and list setup once. initData then shows the card
 * and submits the list. The adapter is null until initViews runs, and before that submitList is
 * skipped.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.mine_v3.view.adapter.MyBenefitsAdapter
import com.ca.jalvabex.customer.databinding.MineFragmentBenefitsCardViewLayoutBinding

class MineBenefitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineFragmentBenefitsCardViewLayoutBinding, MineBenefitsCardViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    private var benefitAdapter: MyBenefitsAdapter? = null

    override fun createViewBinding(): MineFragmentBenefitsCardViewLayoutBinding {
        return MineFragmentBenefitsCardViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Children may draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        benefitAdapter = MyBenefitsAdapter(context)
        viewBinding.rvMineBenefit.run {
            // Vertical scrolling and nested scrolling are both off, so this list never scrolls on
            // its own inside the page.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // There is no item animator, so list changes from submitList appear without animation.
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = benefitAdapter
        }
    }

    override fun initData(data: MineBenefitsCardViewModel?) {
        // Null data, or a null or empty benefits list, hides the card with GONE.
        data?.takeIf { !it.benefits.isNullOrEmpty() }?.let {
            visibility = VISIBLE
            benefitAdapter?.submitList(it.benefits)
        } ?: kotlin.run {
            visibility = GONE
        }
    }

}
