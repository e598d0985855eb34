/*
 * Shows a vertical card holding a horizontally scrolling list of recommended goods, and relays the
 * list's item clicks, quick-add clicks and attribute clicks to listeners the host registers.
 * initData binds the lazily built adapter and submits the goods and the order flag.
 * updateWithShopCart later resubmits a list merged from the current viewData and a cart snapshot,
 * and updateViewVisible hides the card when there are no goods. The three listener fields are read
 * only when an event fires, so they can be set before or after data is bound.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailChRecommendGoodsCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.restaurant.detail.view.CartQuantityChangeEventType
import com.ca.jalvabex.android.restaurant.detail.view.OnCartQuantityChangeListener
import com.ca.jalvabex.android.restaurant.detail.view.OnGoodsAttributesSelectListener
import com.ca.jalvabex.android.restaurant.detail.view.OnGoodsDetailClickListener
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantDetailChRecommendGoodsAdapter
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 中文版餐厅详情页推荐商品区域
 */
class RestaurantDetailChRecommendGoodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<RestaurantDetailChRecommendGoodsCardLayoutBinding, RestaurantDetailChRecommendGoodsViewData>(
    context, attrs, defStyleAttr
) {

    /**
     * Built on first access, which is the first initData or updateWithShopCart call. If
     * updateWithShopCart runs first, its list goes to an adapter that stays detached from the
     * RecyclerView until initData binds it.
     */
    private val goodsListAdapter: RestaurantDetailChRecommendGoodsAdapter by lazy {
        RestaurantDetailChRecommendGoodsAdapter().apply {
            setOnRecommendGoodsClickListener(object : RestaurantDetailChRecommendGoodsAdapter.OnRecommendGoodsClickListener {
                override fun onClick(item: GoodsDetailsBean, position: Int) {
                    // Each callback uses a safe call, so an event fired with no listener
                    // registered is dropped silently.
                    mOnGoodsDetailClickListener?.onClick(item, position)
                }

                // 推荐商品点击快速加购
                override fun onAddClick(item: GoodsDetailsBean, position: Int, location: IntArray) {
                    // A quick add is reported as an ADD quantity change, carrying the tapped
                    // item's on-screen location as passed in by the adapter.
                    mCartQuantityChangeListener?.onChange(
                        item,
                        CartQuantityChangeEventType.ADD,
                        position,
                        location
                    )
                }

                // 商品属性选择事件
                override fun onGoodsAttributeClick(
                    item: GoodsDetailsBean, position: Int, location: IntArray
                ) {
                    mOnGoodsAttributesSelectListener?.onSelectGoodsAttributes(
                        item, position, location
                    )
                }
            })
        }
    }
    private var mOnGoodsDetailClickListener: OnGoodsDetailClickListener? = null
    private var mOnGoodsAttributesSelectListener: OnGoodsAttributesSelectListener? = null
    private var mCartQuantityChangeListener: OnCartQuantityChangeListener? = null

    // 商品属性选择
    fun setOnGoodsAttributesSelectListener(listener: OnGoodsAttributesSelectListener) {
        this.mOnGoodsAttributesSelectListener = listener
    }

    // 商品详情点击
    fun setOnGoodsDetailClickListener(listener: OnGoodsDetailClickListener) {
        this.mOnGoodsDetailClickListener = listener
    }

    /**
     * 商品数量改变事件（用于同步当前已点商品数量）
     */
    fun setOnCartQuantityChangeListener(listener: OnCartQuantityChangeListener) {
        this.mCartQuantityChangeListener = listener
    }

    override fun createViewBinding(): RestaurantDetailChRecommendGoodsCardLayoutBinding {
        return RestaurantDetailChRecommendGoodsCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        viewBinding.recyclerView.apply {
            // 水平横向
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(RecommendGoodsItemDecoration.get())
            // Nested scrolling is turned off so horizontal drags on this list are not dispatched
            // as nested scrolls to an enclosing scrolling parent.
            isNestedScrollingEnabled = false
        }
        // The card itself stacks its children vertically; only the inner list runs horizontally.
        orientation = VERTICAL
    }

    /**
     * Null data still binds the adapter, treats goods as orderable and submits an empty list.
     */
    override fun initData(data: RestaurantDetailChRecommendGoodsViewData?) {
        // 绑定适配器
        viewBinding.recyclerView.adapter = goodsListAdapter
        // 设置商品是否可点
        goodsListAdapter.setCouldCommitOrder(data?.couldCommitOrder ?: true)
        // 设置商品列表数据
        goodsListAdapter.submitList(data?.goodsList ?: emptyList())
    }

    /**
     * @description 判断推荐商品模块是否需要展示
     */
    fun updateViewVisible() {
        // The card is GONE, taking no space, when viewData is null, its list is null or the list
        // is empty. initData does not call this, so the host must call it after binding.
        visibility =
            if ((viewData?.goodsList?.isNotEmpty() == true)) View.VISIBLE else View.GONE
    }

    // 根据购物车内容刷新列表
    fun updateWithShopCart(data: MiniShopCartBean) {
        goodsListAdapter.submitList(mergeWithShopCart(viewData, data))
    }
}
