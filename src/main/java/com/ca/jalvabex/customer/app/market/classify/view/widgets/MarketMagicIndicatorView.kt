/*
 * Shows a horizontal category tab bar plus a more-categories button, driven by the list passed to
 * initData. Each initData call builds a fresh navigator and adapter, attaches them to
 * magicIndicatorView and selects a starting tab through fragmentContainerHelper. Tab taps and the
 * button report through the listener set by setMarketMagicIndicatorListener, and they are skipped
 * while no listener is set.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedCategoryItem
import com.ca.jalvabex.customer.databinding.LayoutMarketMagicIndicaorViewBinding
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

/**
 * @desc: 分类标题MagicIndicator
 *
 */
 class MarketMagicIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<LayoutMarketMagicIndicaorViewBinding, List<MarketRestCategoryItem?>>(
    context, attrs, defStyleAttr
) {
    /**
     * Created on first use, so viewBinding must already exist by then.
     */
    private val fragmentContainerHelper by lazy {
        FragmentContainerHelper(viewBinding.magicIndicatorView)
    }
    private var commonNavigator: CommonNavigator? = null
    private var listener: MarketMagicIndicatorListener? = null

    override fun createViewBinding(): LayoutMarketMagicIndicaorViewBinding =
        LayoutMarketMagicIndicaorViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding.moreCategoryView.onNoDoubleClickListener {
            // Falls back to tab 0 before initData has built a navigator. getOrNull turns an
            // out-of-range index into a null id instead of throwing.
            val currentTabIndex = commonNavigator?.currentIndex ?: 0
            listener?.onMoreCategoryClick(
                viewData,
                viewData?.getOrNull(currentTabIndex)?.id
            )
        }
    }

    override fun initData(model: List<MarketRestCategoryItem?>?) {
        // A null or empty list hides the whole bar and leaves any earlier navigator in place.
        if (model.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        viewBinding.moreCategoryView.visibility = VISIBLE

        viewBinding.apply {
            // 设置分类导航栏
            commonNavigator = CommonNavigator(context)
            val commonNavigatorAdapter = MarketMagicIndicatorAdapter(
                categoryList = model,
                clickListener = { item, index ->
                    fragmentContainerHelper.handlePageSelected(index)
                    listener?.onClickCategoryItem(item)
                }
            )
            commonNavigator?.apply {
                adapter = commonNavigatorAdapter
            }
            magicIndicatorView.apply {
                navigator = commonNavigator
            }
            // The starting tab is the position that getSelectedCategoryItem picks from the list.
            fragmentContainerHelper.handlePageSelected(model.getSelectedCategoryItem())
        }
    }

    fun setMarketMagicIndicatorListener(listener: MarketMagicIndicatorListener) {
        this.listener = listener
    }

    fun moveToCategoryPosition(categoryId:String?){
        // Position within the full list, null entries included; the last matching id wins
        var position = 0
        viewData?.forEachIndexed { index, item ->
            if (item?.id == categoryId) {
                position = index
            }
        }
        // With no match or no data, position stays 0. Example: ids [a, null entry, b] with
        // categoryId b select tab 2, and x selects tab 0. A null categoryId matches the null
        // entry, giving 1.
        fragmentContainerHelper.handlePageSelected(position)
    }
}
