package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.bumptech.glide.request.RequestOptions

import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean
import com.ca.jalvabex.customer.app.rankinglist.model.RestaurantGridsBean
import com.ca.jalvabex.customer.databinding.LayoutRankingListTopViewBinding

/**
 * Head of the ranking list page: background, page title, the area (grid) the rankings are for
 * with a picker of the other areas, and the name of the selected category and ranking. It fades
 * out as the app bar collapses.
 */
class RankingListTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<LayoutRankingListTopViewBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): LayoutRankingListTopViewBinding {
        return LayoutRankingListTopViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
    }

    /**
     * Shows the page data. Picking an area in the area dialog calls [choiceAreaListener] with it.
     */
    fun bindData(
        rankingListBean: RankingListInfoBean,
        choiceAreaListener: (RestaurantGridsBean?) -> Unit
    ) {
        mViewBinding.rankingListTopBg.loadThumbnail(rankingListBean.backgroundUrl, options = RequestOptions())
        mViewBinding.rankingListTopTitle.text = rankingListBean.title

        val grids = rankingListBean.restaurantGrids?.filterNotNull()?.toMutableList()
        val selectedGrid = grids?.firstOrNull { it.isSelected() } ?: grids?.firstOrNull()
        mViewBinding.rankingListTopArea.text = selectedGrid?.gridName
        // The area row shows only when there is an area; the picker opens only with more than one.
        mViewBinding.rankingListTopArea.visibility =
            if (selectedGrid == null) View.GONE else View.VISIBLE
        mViewBinding.rankingListTopArea.onNoDoubleClickListener {
            if (grids != null && grids.size > 1) {
                AreaChoiceDialog(context, true, grids) { area ->
                    choiceAreaListener(area)
                }.showDialog()
            }
        }
    }

    /**
     * Shows the selected category and ranking name, e.g. "category · ranking".
     */
    fun updateCategoryName(categoryName: String?) {
        mViewBinding.rankingListTopCategory.text = categoryName
    }

    /**
     * Fades the head out over the collapsible part of the app bar: fully visible at scroll 0 and
     * transparent once [scrollY] reaches this view's height less [minimumHeight].
     */
    fun updateAlpha(scrollY: Double, minimumHeight: Int) {
        val range = height - minimumHeight
        if (range <= 0) {
            return
        }
        val alpha = 1f - (scrollY / range).toFloat()
        mViewBinding.root.alpha = alpha.coerceIn(0f, 1f)
    }
}
