/*
 * Builds the category tab strip for a ranking list. bindData makes a FragmentContainerHelper on
 * the indicator view and a CommonNavigator whose adapter turns the categories into titles. A tap
 * first moves the indicator through the helper and then reports the category and its index. The
 * initial selection goes through the same helper, so it does not call the listener.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean
import com.ca.jalvabex.customer.app.rankinglist.view.adapter.RankingListMagicIndicatorAdapter
import com.ca.jalvabex.customer.databinding.LayoutRankingListMagicIndicaorViewBinding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

class RankingListMagicIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXCustomView<LayoutRankingListMagicIndicaorViewBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): LayoutRankingListMagicIndicaorViewBinding {
        return LayoutRankingListMagicIndicaorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Nothing is set up here; all wiring happens in bindData.
     */
    override fun initView() {

    }

    fun bindData(
        rankingListBean: RankingListInfoBean?,
        selectedPosition: Int,
        clickListener: ((api: CategoryListBean?, position: Int) -> Unit)?
    ) {
        mViewBinding.apply {
            // Each call creates a new helper and navigator, replacing the navigator from any
            // earlier call.
            val mCategoryFragmentMagicIndicatorHelper = FragmentContainerHelper(magicIndicatorView)
            val commonNavigator = CommonNavigator(context)
            val mAdapter = RankingListMagicIndicatorAdapter(rankingListBean?.categories) {
                // The indicator is updated before the callback runs. A null categories list passes
                // a null category with the index.
                mCategoryFragmentMagicIndicatorHelper.handlePageSelected(it)
                clickListener?.invoke(rankingListBean?.categories?.get(it), it)
            }
            commonNavigator.adapter = mAdapter
            magicIndicatorView.navigator = commonNavigator
            commonNavigator.titleContainer.let {  commonNavigatorLayout ->
                commonNavigatorLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // Transparent spacer between the titles
                commonNavigatorLayout.dividerDrawable = object : ColorDrawable() {
                    // The horizontal title container uses this intrinsic width as the gap, so
                    // titles sit 16dp apart.
                    override fun getIntrinsicWidth(): Int = dp2px(16)
                }
            }
            // Sets the starting tab without invoking clickListener.
            mCategoryFragmentMagicIndicatorHelper.handlePageSelected(selectedPosition)
        }
    }

}
