/*
 * Shows a titled block of up to two recommended goods inside a bubble layout, and hides the block
 * when there is nothing to show. updateViewWithData drops null goods, sets the title, and fills
 * the first one or two entries into the two child item views. setOnRecommendViewEnClickListener
 * then gives the listener only to children that are visible at that moment, so it must be called
 * after updateViewWithData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.widgets.bubble.BubbleLayout
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 购物车商品推荐块
 */
class RestaurantGoodsRecommendCardViewEn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BubbleLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view once, in init.
     */
    private var viewBinding: RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding? = null
    private fun initView(context: Context) {
        viewBinding =
            RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        initView(context)
    }

    /**
     * Example: goods [null, A, B, C] filters to [A, B, C], so A fills slot 1, B fills slot 2 and C
     * is not shown. A null data, a null list or an all-null list hides the block. A null
     * couldCommitOrder is treated as true further down.
     */
    fun updateViewWithData(data: MiniShopCartBean.RecommendGoodsBean?, couldCommitOrder: Boolean? = true) {
        val goodsDataList = data?.goods.orEmpty().filterNotNull()
        if (data == null || goodsDataList.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding?.tvRecommendTitle?.text = data.title.orEmpty()
        // Index 0 exists because the empty case returned above.
        initRecommendGoodsView(viewBinding?.recommendGoods1, goodsDataList[0], couldCommitOrder)
        if (goodsDataList.size > 1) {
            viewBinding?.recommendGoods2?.visibility = View.VISIBLE
            initRecommendGoodsView(viewBinding?.recommendGoods2, goodsDataList[1], couldCommitOrder)
        } else {
            // A hidden second slot is also skipped by a later listener call.
            viewBinding?.recommendGoods2?.visibility = View.GONE
        }

    }

    fun setOnRecommendViewEnClickListener(listener: RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener) {
        viewBinding?.let {
            // Visibility is checked at call time, so a slot made visible later by another
            // updateViewWithData call keeps the listener it had before, or has none.
            if (it.recommendGoods1.visibility == View.VISIBLE) {
                it.recommendGoods1.setOnRecommendViewEnClickListener(listener)
            }
            if (it.recommendGoods2.visibility == View.VISIBLE) {
                it.recommendGoods2.setOnRecommendViewEnClickListener(listener)
            }

        }
    }

    /**
     * Wraps one goods item and the order flag in a model for the child view, turning a null flag
     * into true.
     */
    private fun initRecommendGoodsView(
        recommendGoodsView: RestaurantGoodsRecommendViewEn?,
        goodsData: GoodsDetailsBean,
        couldCommitOrder: Boolean?
    ) {
        recommendGoodsView?.updateViewWithData(
            RestaurantGoodsRecommendViewEnModel(
                goodsData,
                couldCommitOrder ?: true
            )
        )
    }
}
