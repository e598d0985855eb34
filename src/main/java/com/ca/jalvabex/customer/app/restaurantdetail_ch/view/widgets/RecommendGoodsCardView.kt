/*
 * Custom view for a recommended-goods card: a title above a vertical list of goods. initView
 * configures the RecyclerView once. Each updateViewWithData call converts the cart's recommended
 * goods into adapter rows and attaches a new RecommendGoodsAdapter built from them.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.databinding.RestaurantDetailRecommendGoodsLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean

class RecommendGoodsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<RestaurantDetailRecommendGoodsLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Placeholder instance; initView attaches no adapter, so the list has none until the first
     * update replaces this field.
     */
    private var mGoodsAdapter = RecommendGoodsAdapter(mutableListOf())

    override fun createViewBinding(): RestaurantDetailRecommendGoodsLayoutBinding =
        RestaurantDetailRecommendGoodsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        mViewBinding.goodsListView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Nested scrolling is off, so the list takes no part in nested scrolling with its
            // parent.
            isNestedScrollingEnabled = false
            addItemDecoration(GoodsItemDecoration())
        }
    }

    fun updateViewWithData(
        data: MiniShopCartBean.RecommendGoodsBean,
        couldCommit: Boolean,
        listener: OnGoodsViewClickListener?
    ) = with(mViewBinding) {
         // A null title shows as empty text rather than keeping the previous title.
         recommendTitle.text = data.title ?: ""

        val newData = mutableListOf<GoodsListViewTypeBean>()

        // A null goods list and null entries are skipped; with nothing left, the new adapter gets
        // an empty list.
        data.goods?.filterNotNull()?.let { dataList ->
            if (dataList.isNotEmpty()) {
                dataList.forEach {
                    // This flag is set on the caller's bean objects themselves.
                    it.isRecommendGoods = true
                    val newItem =
                        GoodsListViewTypeBean.createAlreadyPurchaseGoodsItemBean(
                            it,
                            it.categoryId,
                            ""
                        )
                    // If the factory returns null, !! throws. The update then stops with the title
                    // already changed but the old adapter still in place.
                    newData.add(newItem!!)
                }
            }
        }

        // A fresh adapter is built on each update instead of refreshing data in place. The
        // listener and commit flag are applied to that new instance; the flag before
        // finishInitialize, which hands it to the provider.
        mGoodsAdapter = RecommendGoodsAdapter(newData).apply {
            setCouldCommitOrder(couldCommit)
            finishInitialize()
            setOnGoodsViewClickListener(listener)
        }
        mViewBinding.goodsListView.adapter = mGoodsAdapter
    }
}
