/*
 * Binds one already-ordered goods row in the multi-item goods list, showing its photo, name,
 * purchased count and price with either a coupon-estimated price or a struck-through price, plus
 * an add control. The full onBind fills every part and sets a row click that reaches the listener
 * only for main goods. The payload onBind rebuilds just the add control when every decoded event
 * is a count change, and otherwise falls back to the full bind. couldCommitOrder is shared by all
 * rows and is read only when the add control is built.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.realPrice
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.toChRestaurantGoodsPayloadEvents
import com.ca.jalvabex.customer.databinding.RestaurantChAlreadyPurchaseGoodsLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseMultiItemAdapter

//总共已订购的商品item
class ChAlreadyPurchaseGoodsProvider(
        private val goodsViewClickListener: OnGoodsViewClickListener? = null,
        private val isShowYellowGradientMask: Boolean? = false
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, ChAlreadyPurchaseGoodsViewHolder> {

    /**
     * Copied into every AddGoodsModule built in initGoodsAddLayout, so a new value shows only in
     * rows that are bound again after the change.
     */
    var couldCommitOrder = true

    /**
     * When the item or its goodsData is null nothing is touched, so a recycled holder keeps the
     * views and click listener of its previous item.
     */
    override fun onBind(holder: ChAlreadyPurchaseGoodsViewHolder, position: Int, item: ChRestaurantGoodsListItem?) {
        val goodsData = item?.data?.goodsData
        if (goodsData != null) {
            val viewBinding = holder.viewBinding
            initGoodsPhotoView(viewBinding, goodsData)
            initGoodsNameAndNumber(viewBinding, goodsData)
            initGoodsPrice(viewBinding, goodsData)
            initGoodsAddLayout(viewBinding, goodsData, position)
            // The listener is replaced on each bind so it captures this row's goodsData and
            // position; clicks on goods that are not main goods do nothing.
            viewBinding.root.onNoDoubleClickListener {
                if (goodsData.isMainGoods) {
                    val animationView = viewBinding.addLayout.getAddView()
                    // The add view's start location is computed relative to the root view's
                    // context and handed to the listener together with the row view, data and
                    // position.
                    goodsViewClickListener?.onGoodsItemViewClick(viewBinding.root, goodsData, position, animationView.getStartLocation(viewBinding.root.context))
                }
            }
        }
    }

    /**
     * Example: payloads that decode only to CountChanged events refresh just the add control,
     * while a list holding any other event type, an empty event list or null goodsData leads to
     * the full onBind.
     */
    override fun onBind(holder: ChAlreadyPurchaseGoodsViewHolder, position: Int, item: ChRestaurantGoodsListItem?, payloads: List<Any>) {
        val events = payloads.toChRestaurantGoodsPayloadEvents()
        val goodsData = item?.data?.goodsData
        if (goodsData != null && events.isNotEmpty()) {
            for (event in events) {
                // One non-count event anywhere in the list is enough to do the full bind and
                // return, so a partial refresh is never mixed with a full one.
                if (event !is ChRestaurantGoodsPayloadEvent.CountChanged) {
                    onBind(holder, position, item)
                    return
                }
            }
            initGoodsAddLayout(holder.viewBinding, goodsData, position)
            return
        }
        onBind(holder, position, item)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChAlreadyPurchaseGoodsViewHolder {
        // Inflated with attachToParent false because the list attaches the row view itself.
        val viewBinding = RestaurantChAlreadyPurchaseGoodsLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChAlreadyPurchaseGoodsViewHolder(viewBinding)
    }

    private fun initGoodsPhotoView(binding: RestaurantChAlreadyPurchaseGoodsLayoutBinding, data: GoodsDetailsBean) {
        // The same placeholder image is used while loading and when loading fails.
        binding.goodsPhoto.setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(data.photo)
    }

    private fun initGoodsNameAndNumber(binding: RestaurantChAlreadyPurchaseGoodsLayoutBinding, data: GoodsDetailsBean) {
        with(binding.goodsName) {
            text = data.getGoodNamesCompat(binding.root.context)
        }
        with(binding.goodsAlreadyPurchaseCount) {
            text = data.alreadyPurchaseGoodsNumber
            // The count label is hidden when the number is null or empty.
            visibility = if (!TextUtils.isEmpty(data.alreadyPurchaseGoodsNumber)) View.VISIBLE else View.GONE
        }
    }

    private fun initGoodsPrice(binding: RestaurantChAlreadyPurchaseGoodsLayoutBinding, data: GoodsDetailsBean) {
        with(binding.goodsPrice) {
            text = data.realPrice
            setTextColor(data.getPriceColor())
        }
        with(binding.goodsCouponAppliedView) {
            // isGoneEstimated wins over isShowEstimated: when it is set the coupon view is hidden
            // without having its data updated.
            if (data.isGoneEstimated) {
                visibility = View.GONE
            } else {
                updateViewWithData(CouponAppliedPriceViewModel(data.currency, data.estimatedPrice, 11, 15, false, data.priceTitle))
                visibility = if (data.isShowEstimated) View.VISIBLE else View.GONE
            }
        }
        with(binding.goodsDashPrice) {
            // This relies on the coupon view's visibility being set just above, so the
            // struck-through price and the coupon view never show together; with a non-empty
            // displayDashPrice and isShowEstimated true, the dash price stays hidden.
            visibility = if (!TextUtils.isEmpty(data.displayDashPrice) && binding.goodsCouponAppliedView.visibility == View.GONE) View.VISIBLE else View.GONE
            text = data.displayDashPrice//划掉的金额
        }
    }

    private fun initGoodsAddLayout(binding: RestaurantChAlreadyPurchaseGoodsLayoutBinding, data: GoodsDetailsBean, position: Int) {
        with(binding.addLayout) {
            // The listener is set again on every call, so a count-only payload refresh also keeps
            // the add control wired.
            this.setOnGoodsViewClickListener(goodsViewClickListener)
            updateViewWithData(AddGoodsModule(data, position, couldCommitOrder, isShowYellowGradientMask))
        }
    }
}
