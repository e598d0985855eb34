/*
 * Binds each group-delivery entry: its title, prices, open or closed state, limit text, an
 * out-of-range notice and a nested list of merchants. On each bind the inner RecyclerView gets a
 * new layout manager and a new GroupDeliveryMerchantAdapter over item.merchantList. That adapter's
 * click handler opens either the market home screen or the restaurant detail screen. Both routes
 * pass the merchant id as a string, plus sn, rTraceId and the shipping type, and a null shipping
 * type is replaced by 12.
 */
package com.ca.jalvabex.customer.app.groupdelivery.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.CollectionUtils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryInfoBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryMerchantBean
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * 团送列表。
 *
 *
 */
class GroupDeliveryListAdapter @JvmOverloads constructor(data: MutableList<GroupDeliveryInfoBean>? =null) :
    BaseQuickAdapter<GroupDeliveryInfoBean, BaseViewHolder>(R.layout.item_group_delivery, data) {

    override fun convert(helper: BaseViewHolder, item: GroupDeliveryInfoBean?) {
        if (item == null) {
            return
        }
        //标题
        helper.getView<TextView>(R.id.tv_title_shared_delivery).text = item.name

        //划线价
        helper.getView<View>(R.id.tv_line_price).visibility =
            if (!item.linePrice.isNullOrEmpty()) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tv_line_price).text = item.linePrice
        helper.getView<TextView>(R.id.tv_price_shared_delivery).text = item.price

        // Status 0 shows the time row and hides the state icon and text. Any other status shows
        // the icon and statusDesc and hides the time row.
        helper.getView<View>(R.id.iv_state_merchant).visibility =
            if (item.status == 0) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.tv_state_merchant).visibility =
            if (item.status == 0) View.GONE else View.VISIBLE
        helper.getView<TextView>(R.id.tv_state_merchant).text = item.statusDesc
        helper.getView<View>(R.id.ll_time_shared_delivery).visibility =
            if (item.status == 0) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tv_group_info).text =
            item.getLimitDescInfo(helper.itemView.context)
        helper.getView<View>(R.id.ll_beyond_delivery).visibility =
            if (!item.isInRange) View.VISIBLE else View.GONE
        // The extra 10 dp side and bottom margins on the out-of-range notice are set only when
        // that notice appears in the first row.
        if (helper.layoutPosition == 0 && !item.isInRange) {
            val layoutParams = helper.getView<LinearLayout>(R.id.ll_beyond_delivery)
                .getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.setMargins(
                10.dp2px(), 0, 10.dp2px(), 10.dp2px()
            )
        }
        helper.getView<ImageView>(R.id.iv_delivery_price)
            .setImageResource(R.mipmap.ic_delivery_price)

        // Nested scrolling is turned off so the inner list does not scroll by itself inside the
        // outer one, and the inner list is kept from taking focus.
        helper.getView<RecyclerView>(R.id.rv_merchant).run {
            setNestedScrollingEnabled(false)
            setHasFixedSize(true)
            setFocusable(false)
            layoutManager = LinearLayoutManager(context)
            adapter = GroupDeliveryMerchantAdapter(item.merchantList).apply {
                setOnItemClickListener { adapter, view, position ->
                    if (CollectionUtils.checkPositionInCollection(adapter.data, position)) {
                        val dataItem = adapter.data.get(position)
                        if (dataItem is GroupDeliveryMerchantBean) {
                            val bean: GroupDeliveryMerchantBean = dataItem
                            if (bean.isSuperMarket()) {//是否超市？
                                val builder: MarketHomePageModel.Builder = MarketHomePageModel.Builder()
                                builder.restId = bean.merchantId.toString()
                                // The market builder takes the shipping type as a string, so a
                                // null becomes "12" here, while the restaurant builder below takes
                                // the Int 12.
                                builder.currentShippingType = (bean.shippingType ?: 12).toString()
                                builder.rTraceId = bean.rTraceId
                                builder.sn = bean.sn
                                MarketHomeActivity.startMarketHome(
                                    this@run.context,
                                    builder.build()
                                )
                                // Returning here stops a supermarket click from also opening the
                                // restaurant detail screen.
                                return@setOnItemClickListener
                            }

                            val builder: RestaurantDetailPageModel.Builder =
                                RestaurantDetailPageModel.Builder()
                            builder.setRestaurantId(bean.merchantId.toString())
                            builder.setSn(bean.sn)
                            builder.setRTraceId(bean.rTraceId)
                            builder.setShippingType(bean.shippingType ?: 12)
                            RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(
                                this@run.context,
                                builder.build()
                            )
                        }
                    }
                }
            }

        }
    }
}
