package com.ca.jalvabex.customer.app.groupdelivery.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.view.adapter.RankingListMagicIndicatorAdapter
import com.ca.jalvabex.customer.databinding.LayoutRankingListMagicIndicaorViewBinding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

/**
 * Category tabs of the group delivery pages, drawn like the ranking list tabs (same layout and
 * tab adapter) over the categories of a [GroupDeliveryFilterBean].
 */
class GroupDeliveryMagicIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<LayoutRankingListMagicIndicaorViewBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): LayoutRankingListMagicIndicaorViewBinding {
        return LayoutRankingListMagicIndicaorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
    }

    /**
     * Each call makes a new helper, navigator and adapter. Null entries of the category list are
     * left out, so positions count the shown tabs only.
     */
    fun bindData(
        filterBean: GroupDeliveryFilterBean?,
        selectedPosition: Int,
        clickListener: ((category: CategoryListBean?, position: Int) -> Unit)?
    ) {
        val categories = filterBean?.categories?.filterNotNull()
        mViewBinding.apply {
            val indicatorHelper = FragmentContainerHelper(magicIndicatorView)
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = RankingListMagicIndicatorAdapter(categories) {
                // The indicator moves to the clicked tab before the caller is told.
                indicatorHelper.handlePageSelected(it)
                clickListener?.invoke(categories?.getOrNull(it), it)
            }
            magicIndicatorView.navigator = commonNavigator
            commonNavigator.titleContainer.let { titleContainer ->
                titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // Transparent 16dp gap between the titles.
                titleContainer.dividerDrawable = object : ColorDrawable() {
                    override fun getIntrinsicWidth(): Int = dp2px(16)
                }
            }
            indicatorHelper.handlePageSelected(selectedPosition)
        }
    }
}
