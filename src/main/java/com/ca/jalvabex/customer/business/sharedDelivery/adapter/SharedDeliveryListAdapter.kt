/*
 * Binds each shared delivery entry into one list row: its title, a struck-through original price,
 * the shipping cost after the best coupon, a status-dependent state or timing area, an
 * out-of-range notice, and a nested list of stores. For every bind, convert builds a fresh
 * MerchantAdapter for the row's stores, and a tap on a store opens RestaurantsActivity with that
 * store. The share icon is registered as a child click, so whoever owns this adapter handles it.
 * The language flag from CacheManager picks the countdown label and the price image.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.bean.SharedDeliveryBean
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.customer.manager.CouponsManager
import com.ca.jalvabex.customer.manager.SharedDeliveryManager
import com.ca.jalvabex.customer.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 拼成列表
 */
class SharedDeliveryListAdapter(val context: Context, data: MutableList<SharedDeliveryBean>? = null) :
    BaseQuickAdapter<SharedDeliveryBean, BaseViewHolder>(R.layout.item_shared_delivery, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SharedDeliveryBean?) {
        // With a null item nothing is bound, so a recycled row keeps whatever the previous row
        // set.
        item?.let {
            // Taps on the share icon reach the child-click listener that the adapter's owner sets,
            // not the item click.
            helper.addOnClickListener(R.id.iv_share_icon)
            // Read once per bind and reused for the countdown label, the closing-time text and the
            // price image.
            val isEnglishLanguage = CacheManager.isEnglishLanguage(FTApplication.getApp())
            helper.setText(R.id.tv_title_shared_delivery, item.name)

            //原价
            helper.getView<TextView>(R.id.tv_line_price).apply {
                // Hidden when dash_shipping_cost is 0 or negative.
                visibility = if (item.dash_shipping_cost > 0) View.VISIBLE else View.GONE
                // Strike-through is added to the existing paint flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // The price unit from config is prefixed to the value rounded to two decimals.
                text = FTApplication.getConfig().priceUnit + Utils.roundScale2ToString(item.dash_shipping_cost)
            }

            val delivery = when (item.delivery_type) {
                1 -> 12
                2 -> 13
                else -> -1
            }

            // The best coupon is chosen against shipping_cost, the same price it is subtracted
            // from below. delivery_type 1 and 2 map to 12 and 13, and any other type passes -1.
            val maxDiscountCouponsPrice = CouponsManager.getMaxDiscountCouponsPrice(CouponsManager.getCouponsBeanList(context), item.shipping_cost, delivery)

            //优惠价格--> 物流费 - 优惠卷
            var temp = item.shipping_cost - maxDiscountCouponsPrice
            // A coupon larger than the shipping cost shows 0 instead of a negative price. For
            // example, shipping_cost 3.50 with a 5.00 fixed coupon counts the coupon as 3.50 and
            // shows 0.00.
            temp = if (temp < 0) 0.0 else temp
            // Shows the clamped price, so a fully covered shipping cost reads as the unit followed
            // by 0.00.
            helper.setText(R.id.tv_price_shared_delivery, FTApplication.getConfig().priceUnit + Utils.roundScale2ToString(temp))

            // Status -1, 1 and 2 show the state icon with its name, and 0 shows the timing block.
            // Any other status changes no visibility and keeps the recycled row's layout.
            when (item.status) {
                -1 -> {
                    // In this library the setGone flag means visible: true shows the view and
                    // false sets it to GONE.
                    helper.setGone(R.id.iv_state_merchant, true)
                        .setGone(R.id.tv_state_merchant, true)
                        .setGone(R.id.ll_time_shared_delivery, false)
                    helper.setText(
                        R.id.tv_state_merchant,
                        SharedDeliveryManager.getStatusName(context, item.status)
                    )
                }
                0 -> {

                    // For an open entry the state views are hidden and the time block shows the
                    // arrival window.
                    helper.setGone(R.id.iv_state_merchant, false)
                        .setGone(R.id.tv_state_merchant, false)
                        .setGone(R.id.ll_time_shared_delivery, true)
                    //送达时间
                    helper.setText(
                        R.id.tv_arrived_at_time,
                        SharedDeliveryManager.getArrivedAtTime(context, item.arrived_time.from, item.arrived_time.to)
                    )
                    // The countdown is used while a countdown is running or has already run over
                    // time. Otherwise the fixed closing time is shown.
                    val isCountDown = SharedDeliveryManager.isHaveCountDown(item.status, item.finalized_time) || SharedDeliveryManager.isCountDownOvertime(item.status, item.finalized_time)
                    // Exactly one of the closing-time line and the countdown stays visible.
                    helper.setGone(R.id.ll_closing_time, !isCountDown)
                        .setGone(R.id.ll_count_down, isCountDown)
                    if (isCountDown) {//倒计时：时、分、秒
                        // The digits are computed only at bind time. Nothing in this adapter ticks
                        // them, so they change only when the row is bound again.
                        helper.setText(
                            R.id.tv_hour_shared_delivery,
                            SharedDeliveryManager.getCoutDownTime(10, item.finalized_time)
                        )
                            .setText(
                                R.id.tv_minute_shared_delivery,
                                SharedDeliveryManager.getCoutDownTime(11, item.finalized_time)
                            )
                            .setText(
                                R.id.tv_second_shared_delivery,
                                SharedDeliveryManager.getCoutDownTime(12, item.finalized_time)
                            )
                        // English shows the tv_count_down_en label, and every other language shows
                        // tv_count_down_ch.
                        if (isEnglishLanguage) {//英文
                            helper.setGone(R.id.tv_count_down_ch, false)
                                .setGone(R.id.tv_count_down_en, true)
                        } else {//其他
                            helper.setGone(R.id.tv_count_down_ch, true)
                                .setGone(R.id.tv_count_down_en, false)
                        }
                    } else {//截单时间
                        // The closing time is formatted from finalized_time in the current
                        // language.
                        helper.setText(R.id.tv_time_shared_delivery, SharedDeliveryManager.getEndedTime(context, isEnglishLanguage, item.finalized_time))
                    }

                }
                // Handled exactly like -1: the state views are shown with the status name from
                // SharedDeliveryManager.
                1, 2 -> {
                    helper.setGone(R.id.iv_state_merchant, true)
                        .setGone(R.id.tv_state_merchant, true)
                        .setGone(R.id.ll_time_shared_delivery, false)
                    helper.setText(
                        R.id.tv_state_merchant,
                        SharedDeliveryManager.getStatusName(context, item.status)
                    )

                }
            }
            val mLlBeyondDelivery = helper.getView<LinearLayout>(R.id.ll_beyond_delivery)
            // The out-of-range notice shows only for entries flagged isBeyondDeliveryWar.
            helper.setGone(R.id.ll_beyond_delivery, item.isBeyondDeliveryWar)

            // Only the first row with the notice gets these margins. Other rows leave the layout
            // params as they already are.
            if (helper.layoutPosition == 0 && item.isBeyondDeliveryWar) {
                //第一个item显示超出配送范围提示时调整边距
                val params = mLlBeyondDelivery.layoutParams as LinearLayout.LayoutParams

                // The view's own params object is changed in place: 10dp left, 0 top, 10dp right,
                // 10dp bottom.
                params.setMargins(
                    Utils.dip2px(context, 10f),
                    0,
                    Utils.dip2px(context, 10f),
                    Utils.dip2px(context, 10f)
                )
            }
            //配送价格图片
            helper.getView<ImageView>(R.id.iv_delivery_price).apply {
                // Picks the English or non-English price image.
                setImageResource(if (isEnglishLanguage) R.mipmap.ic_delivery_price_en else R.mipmap.ic_delivery_price)
            }

            helper.getView<RecyclerView>(R.id.rv_merchant).apply {
                // With nested scrolling off and focus disabled, the outer list keeps scrolling and
                // focus.
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                isFocusable = false
                layoutManager = LinearLayoutManager(context)
                // The stores list must be non-null, or the !! throws here.
                val adapter = MerchantAdapter(context, item.stores!!)
                // The lambda's adapter parameter shadows the local one. Its data is cast to
                // RestaurantsBean.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val bean: RestaurantsBean = adapter.data[position] as RestaurantsBean
                    // The context must be a BaseActivity. The mission sn is passed as null when
                    // the store has no bulk_delivery.
                    AnkoInternals.internalStartActivity(
                        context as BaseActivity,
                        RestaurantsActivity::class.java,
                        arrayOf(
                            "KEY_RESTAURANTS_ID" to bean.id,
                            "KEY_RESTAURANTS_DATA" to bean,
                            "KEY_RESTAURANTS_MISSION_SN" to bean.bulk_delivery?.sn
                        )
                    )
                }
                // A new adapter is attached on every bind rather than updating the existing one.
                this.adapter = adapter
            }
        }

    }

}
