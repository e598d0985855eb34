/*
 * Shows a titled, horizontally scrolling strip of recommended goods and keeps each item's cart
 * count in step with the mini shop cart. createViewBinding inflates the layout, initViews builds
 * the adapter, list and background, and initData then fills the title and items or hides the whole
 * view when there is nothing to show. updateRecommendGoods changes the adapter's own item objects
 * on a background thread and hands a fresh list back to the adapter on the main thread. Both
 * setGoodsItemClickListener and updateRecommendGoods use the lateinit adapter, so they must run
 * only after initViews has assigned it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RecommendGoodSideSlipDecoration
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantRecommendGoodSideSlipAdapter
import com.ca.jalvabex.customer.databinding.RestaurantDetailRecommendGoodSideSlipViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RestaurantRecommendGoodSideSlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailRecommendGoodSideSlipViewBinding, RestaurantRecommendGoodSideSlipViewModel>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Holds the cart-sync subscriptions so that pending ones can be cancelled together when the
     * view leaves the window.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private lateinit var adapter: RestaurantRecommendGoodSideSlipAdapter

    override fun createViewBinding(): RestaurantDetailRecommendGoodSideSlipViewBinding {
        return RestaurantDetailRecommendGoodSideSlipViewBinding.inflate(getInflater(this.context), this)
    }

    override fun initViews() {
        val binding = viewBinding
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        adapter =
            RestaurantRecommendGoodSideSlipAdapter(context)
        val viewData = getViewData()
        // The order-commit flag is read once, when the adapter is built; getViewData() may still
        // be null then, so the adapter can receive null.
        adapter.updateCouldCommitOrderStatus(viewData?.couldCommitOrder)
        binding.recommendGoodsList.layoutManager = linearLayoutManager
        // Nested scrolling is turned off so this horizontal list does not take part in a parent's
        // nested scrolling.
        binding.recommendGoodsList.isNestedScrollingEnabled = false
        binding.recommendGoodsList.adapter = adapter
        binding.recommendGoodsList.addItemDecoration(RecommendGoodSideSlipDecoration())
        // The colour fades from top to bottom. cornerRadii takes four x/y pairs in the order
        // top-left, top-right, bottom-right, bottom-left, so only the two top corners get a 12dp
        // radius.
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_D9F7F9),
                ContextCompat.getColor(context, R.color.common_color_F8F8F8)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadii = floatArrayOf(
                dp2px(12f), dp2px(12f),
                dp2px(12f), dp2px(12f),
                0f, 0f,
                0f, 0f
            )
        }
    }

    /**
     * An implementation given to setGoodsItemClickListener is passed straight to the adapter,
     * which reports item taps, attribute taps and add actions with the item's position.
     */
    interface RestRecommendGoodSideSlipViewClickListener {
        fun onGoodsClicked(goodsDetailsBean: GoodsDetailsBean, position: Int)

        fun onGoodsAttributesClicked(
            goodsDetailsBean: GoodsDetailsBean,
            position: Int,
            startLocation: IntArray?
        )

        fun onAddGoods(
            goodsDetailsBean: GoodsDetailsBean,
            position: Int,
            startLocation: IntArray?
        )
    }

    fun setGoodsItemClickListener(listener: RestRecommendGoodSideSlipViewClickListener?) {
        adapter.setListener(listener)
    }

    override fun initData(data: RestaurantRecommendGoodSideSlipViewModel?) {
        val recommendGoodsListBean = data?.recommendGoodsBean
        // A null bean, a null list or an empty list all hide the view and leave the adapter's
        // items untouched.
        if (recommendGoodsListBean == null || recommendGoodsListBean.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.tvTitle.text = recommendGoodsListBean.typeName
        adapter.setNewData(recommendGoodsListBean.list)
    }

    fun updateRecommendGoods(data: MiniShopCartBeanWrapper) {
        disposable.add(updateGoodsCount(data))
    }

    private fun updateGoodsCount(data: MiniShopCartBeanWrapper): Disposable {
        // This is the adapter's live list, so the map below changes the very objects that are
        // being displayed.
        val recommendGoodsList: List<GoodsDetailsBean> = adapter.recommendGoodsList
        return Observable.just(recommendGoodsList).map {
            val shopCartBean = data.miniShopCartBean
            recommendGoodsList.forEach { goodsDetailsBean ->
                goodsDetailsBean.isShowEstimated = shopCartBean.isShowEstimated
                // When the cart has entries, each item's count is rebuilt from the cart; when the
                // cart is empty, every item is reset instead.
                if (!shopCartBean.cardItems.isNullOrEmpty()) {
                    // Adds up the counts of all cart lines whose skuId equals this goodsId, with a
                    // null count taken as 0. For example, lines for the same sku with counts 2 and
                    // 1 give 3, and no match gives 0.
                    val goodsCount =
                        shopCartBean.cardItems?.filterNotNull()?.filter { shopCartGoodsBean ->
                            goodsDetailsBean.goodsId == shopCartGoodsBean.skuId
                        }?.map { shopCartGoodsBean ->
                            shopCartGoodsBean.count ?: 0
                        }?.sum() ?: 0
                    goodsDetailsBean.updateGoodsCount(goodsCount)
                } else {
                    goodsDetailsBean.updateGoodsCount(0)
                    // Besides the zero count, an empty cart also drops the item's
                    // recommendGoodsData.
                    goodsDetailsBean.recommendGoodsData = null
                }
            }
        }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {},
                {
                    // Runs on completion on the main thread and passes a new list copy to the
                    // adapter. Errors reach the empty handler, so a failed update leaves the
                    // displayed list as it was.
                    adapter.setNewData(recommendGoodsList.toMutableList())
                })
    }


    override fun onDetachedFromWindow() {
        // Cancels unfinished cart syncs so that their completion never touches the adapter after
        // the view is detached.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        super.onDetachedFromWindow()
    }
}
