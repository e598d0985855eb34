/*
 * Lists the dishes a review recommends as a vertical list and forwards taps to a listener set from
 * outside. bindData hides the whole view when there are no dishes, and otherwise passes the photo
 * flag and the dishes to the adapter. The click handler picks one of two listener callbacks by the
 * tapped dish's isLiked value, and with no listener set, taps are ignored.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.EnRestaurantEvaluateRecommendGoodsAdapter
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO

class EnRestaurantEvaluateRecommendGoodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var recommendGoodsAdapter: EnRestaurantEvaluateRecommendGoodsAdapter? = null
    private var listener: EnRestaurantEvaluateRecommendGoodsListener? = null

    init {
        initView()
    }

    private fun initView() {
        this.apply {
            // Returning false stops the list from scrolling vertically by itself, and nested
            // scrolling is disabled below, so touches do not scroll this list.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            isNestedScrollingEnabled = false
            addItemDecoration(object : ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                    // space between dishes, none above the first one
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = 8.dp2px()
                    }
                }
            })

            recommendGoodsAdapter = EnRestaurantEvaluateRecommendGoodsAdapter().apply {
                setOnItemClickListener { adapter, _, position ->
                    adapter.items.getOrNull(position)?.let {
                        // Only an explicit true goes to onRecommendGoodsClick; false and null both
                        // lead to onSkipToGoodDetail.
                        if(it.isLiked == true) {
                            listener?.onRecommendGoodsClick(it)
                        } else {
                            listener?.onSkipToGoodDetail(it)
                        }
                    }
                }
            }
            adapter = recommendGoodsAdapter
        }
    }

    /**
     * method for binding recommendation dish data
     * @param dataList List of recommendation dishes
     */
    fun bindData(isShowPhoto: Boolean, dataList: List<ChosenGoodsListDTO>) {
        // An empty list hides the view without touching the adapter, so its previous items stay
        // until the next non-empty bind.
        if(dataList.isEmpty()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            // The photo flag goes to the adapter before the list is submitted, and both are
            // updated only for a non-empty list.
            recommendGoodsAdapter?.setIsShowPhoto(isShowPhoto)
            recommendGoodsAdapter?.submitList(dataList)
        }
    }

    /**
     * Passing null detaches the listener, after which taps do nothing.
     */
    fun setEnRestaurantEvaluateRecommendGoodsListener(listener: EnRestaurantEvaluateRecommendGoodsListener?) {
        this.listener = listener
    }

}
