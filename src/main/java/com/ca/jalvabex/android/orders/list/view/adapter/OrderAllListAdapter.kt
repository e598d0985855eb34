/*
 * Multi-type order list adapter that picks a provider from each model's orderUIType and diffs list
 * updates with OrderAllListItemCallback. It also runs one CountDownTimer per unpaid takeout order
 * while that order's row is attached: attaching starts or restarts the timer keyed by order sn,
 * detaching cancels it, and detaching from the RecyclerView or calling cancelCountDownTimers
 * cancels them all. Each tick looks the order up again and pushes the remaining time to its unpaid
 * view holder if one is laid out. Positions are shifted by the header adapters of the
 * QuickAdapterHelper, so it has to be set for rows behind headers to map to the right item.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import android.os.CountDownTimer

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListMapProvider
import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListMarketingAdsBannerProvider
import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListRestaurantAndGoodsProvider
import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListSingleRestaurantProvider
import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListUnpaidItemVH
import com.ca.jalvabex.android.orders.list.view.adapter.provider.list.OrderListUnpaidProvider
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.chad.library.adapter4.QuickAdapterHelper
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter

import java.util.HashMap

internal class OrderAllListAdapter :
    BaseMultiItemDifferAdapter<OrderListUIModel>(diffCallback = OrderAllListItemCallback()) {

    private var singleRestaurantProvider = OrderListSingleRestaurantProvider()
    private var restaurantAndGoodsProvider = OrderListRestaurantAndGoodsProvider()
    private var unpaidProvider = OrderListUnpaidProvider()
    private var mapProvider = OrderListMapProvider()
    private val marketingAdsBannerProvider = OrderListMarketingAdsBannerProvider()
    private var mUnPaidCountDownTimerFinishListener: OnUnPaidCountDownTimerFinishListener? = null
    private var quickAdapterHelper: QuickAdapterHelper? = null

    init {
        // A row's view type is the type value of its model's orderUIType, so each model needs one
        // of these five types to be bound by a provider.
        addItemType(OrderListUIType.SINGLE_RESTAURANT_TYPE.type, singleRestaurantProvider)
            .addItemType(OrderListUIType.RESTAURANT_AND_GOODS_TYPE.type, restaurantAndGoodsProvider)
            .addItemType(OrderListUIType.UNPAID_TYPE.type, unpaidProvider)
            .addItemType(OrderListUIType.MAP_TYPE.type, mapProvider)
            .addItemType(OrderListUIType.MARKETING_ADS_BANNER_TYPE.type, marketingAdsBannerProvider)
            .onItemViewType { position, data ->
                return@onItemViewType (data[position] as OrderListUIModel).orderUIType.type
            }
    }

    /**
     * The banner provider does not get this listener; its only callback is the link block below.
     */
    fun setOrderAllListListener(listener: OrderAllListListener) {
        singleRestaurantProvider.setOrderAllListListener(listener)
        restaurantAndGoodsProvider.setOrderAllListListener(listener)
        unpaidProvider.setOrderAllListListener(listener)
        mapProvider.setOrderAllListListener(listener)
    }

    fun setBannerSkipLinkBlock(block: (String?) -> Unit) {
        marketingAdsBannerProvider.setBannerSkipLinkBlock(block)
    }

    fun isHiddenMapView(isHiddenMapView: Boolean?) {
        mapProvider.isHiddenMapView(isHiddenMapView)
    }


    fun setOnUnPaidCountDownTimerFinishListener(listener: OnUnPaidCountDownTimerFinishListener) {
        this.mUnPaidCountDownTimerFinishListener = listener
    }

    companion object {

        /**
         * Tick period in milliseconds, so an unpaid row refreshes once a second.
         */
        const val INTERVAL_TIME: Long = 1000
    }

    fun setQuickAdapterHelper(quickAdapterHelper: QuickAdapterHelper?) {
        this.quickAdapterHelper = quickAdapterHelper
    }

    /**
     * Holds at most one running timer per order sn; a null sn is one key as well.
     */
    private val mCountDownTimerArray: HashMap<String?, CountDownTimer> =
        HashMap()

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts the rows of header adapters placed before this one, so their count
        // is subtracted; with 2 headers, layoutPosition 5 is items[3].
        var quickHeaderCount = 0
        quickAdapterHelper?.beforeAdapterList?.also { quickHeaderCount = it.size }
        val position = holder.layoutPosition - quickHeaderCount
        if (position in items.indices) {
            val item = items[position]
            item.orderTakeOutModel.also { takeOutModel ->
                if (takeOutModel?.isUnPaidOrder == true) {
                    // current time in millis, corrected by the server time offset
                    val timeDiff = ApplicationMemory.getInstance().timeDiff
                    // timeDiff is added in seconds, and the time is cut to whole seconds before
                    // going back to milliseconds: 1,000,500 ms with timeDiff 30 gives 1,030,000
                    // ms.
                    val now = (System.currentTimeMillis() / 1000 + timeDiff) * 1000
                    // countdownTimeInterval is read as an absolute deadline in milliseconds; a
                    // null one becomes 0, which leaves no time and starts no timer.
                    val millisInFuture = (takeOutModel.countdownTimeInterval ?: 0L) - now
                    if (millisInFuture > 0) {
                        // Any timer already running for this sn is cancelled first, so a row
                        // attached again does not leave two timers updating it.
                        mCountDownTimerArray.remove(takeOutModel.sn)?.also { countDownTimer ->
                            countDownTimer.cancel()
                        }

                        // No timer starts once the deadline has passed, so onFinish is not called
                        // for an order that is already overdue when attached.
                        val countDownTimer = UnPaidCountDownTimer(millisInFuture, item)
                        countDownTimer.start()
                        mCountDownTimerArray[takeOutModel.sn] = countDownTimer
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        var quickHeaderCount = 0
        quickAdapterHelper?.beforeAdapterList?.also { quickHeaderCount = it.size }
        val position = holder.layoutPosition - quickHeaderCount
        if (position in items.indices) {
            items[position].orderTakeOutModel.also { takeOutModel ->
                if (takeOutModel?.isUnPaidOrder == true) {
                    // Detaching stops the countdown; the next attach works out the remaining time
                    // again from the clock and the deadline.
                    mCountDownTimerArray.remove(takeOutModel.sn)?.also { countDownTimer ->
                        countDownTimer.cancel()
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Timers are cancelled while the adapter is still attached, before the base class handles
        // the detach.
        cancelCountDownTimers()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Cancels and drops every running countdown. The screen calls it when it is destroyed, since
     * its rows are then not detached one by one.
     */
    fun cancelCountDownTimers() {
        mCountDownTimerArray.values.forEach { countDownTimer -> countDownTimer.cancel() }
        mCountDownTimerArray.clear()
    }

    inner class UnPaidCountDownTimer(millisInFuture: Long, val itemBean: OrderListUIModel) :
        CountDownTimer(millisInFuture, INTERVAL_TIME) {

        override fun onTick(millisUntilFinished: Long) {
            // The order is looked up by orderSn on every tick, since list updates may have moved
            // the item or removed it since the timer started; if it is gone the tick does nothing.
            val position = items.indexOfFirst { item -> item.orderSn == itemBean.orderSn }
            if (position >= 0) {
                var quickHeaderCount = 0
                quickAdapterHelper?.beforeAdapterList?.also { quickHeaderCount = it.size }
                val viewHolder =
                    recyclerView.findViewHolderForLayoutPosition(position + quickHeaderCount)
                // findViewHolderForLayoutPosition gives no holder for a row that is not laid out,
                // and only unpaid holders are updated.
                if (viewHolder is OrderListUnpaidItemVH) {
                    viewHolder.updatePayTimeInfo(millisUntilFinished)
                }
            }
        }

        override fun onFinish() {
            // Called for each timer that runs to its end; nothing happens if no listener has been
            // set.
            mUnPaidCountDownTimerFinishListener?.onFinish()
        }
    }
}
