/*
 * Supplies the tab strip for ranking categories to a CommonNavigator. getCount sizes the strip
 * from the category list, getTitleView builds one clickable title per index, and getIndicator
 * draws the underline. A tap does not change a page here: it hands the tab index to clickListener,
 * so the caller decides what selecting a tab does.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.view.widgets.RankingListMagicIndicatorItemTitleView
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 *
 * description 排行榜 动画分页TAB
 */
class RankingListMagicIndicatorAdapter(
    private val categoryList: List<CategoryListBean>?,
    val clickListener: ((Int) -> Unit)?
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // A null category list yields zero tabs, so the navigator builds nothing.
        return categoryList?.size ?: 0
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val rankingTitle = RankingListMagicIndicatorItemTitleView(context = context)
        // The index must be below getCount(), or get throws. A missing bean gives an empty title
        // rather than a crash.
        val rankingListBean = categoryList?.get(index)
        val titleName = rankingListBean?.categoryName ?: ""
        rankingTitle.setTitle(titleName)
        // The lambda captures this tab's index, so tab 2 always reports 2.
        rankingTitle.onNoDoubleClickListener {
            clickListener?.invoke(index)
        }
        // The custom title is wrapped in a BadgePagerTitleView, which is what the navigator
        // receives.
        badgePagerTitleView.innerPagerTitleView = rankingTitle
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // fixed line width mode
        indicator.mode = 2
        indicator.lineWidth = dp2px(20f)
        indicator.lineHeight = dp2px(4f)
        indicator.roundRadius = dp2px(2f)
        // One color is given, so the underline has the same color under every tab.
        indicator.setColors(ContextCompat.getColor(context, R.color.common_color_E7A65D))
        return indicator
    }
}
