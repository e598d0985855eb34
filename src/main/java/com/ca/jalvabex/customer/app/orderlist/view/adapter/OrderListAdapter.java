/*
 * Turns pages of OrderItemData into list rows with section titles, each shown by one of four
 * providers chosen by the row's type. refreshData replaces everything, putting a process title
 * before in-progress and delivering orders and a history title before finished ones. appendData
 * adds a page and uses the current last row to decide which titles are still needed. Unpaid rows
 * of view type 1 get a CountDownTimer keyed by order id while attached; it redraws the row each
 * second and notifies the finish listener at the end. Call destroy to stop all timers.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderListAdapter extends MultipleItemRvAdapterWrapper<OrderListItemBean<?>> {

    /**
     * Tick period in milliseconds shared by every unpaid countdown.
     */
    private static final long INTERVAL_TIME = 1000;

    private OrderTitleItemProvider mTitleProvider;
    private OrderHistoryItemProvider mHistoryItemProvider;
    private OrderProcessItemProvider mProcessItemProvider;
    private OrderProcessDeliveringItemProvider mDeliveringItemProvider;

    /**
     * Told each time an unpaid timer runs out; it gets no order id, so it can only react to the
     * list as a whole.
     */
    private OnUnPaidCountDownTimerFinishListener mUnPaidCountDownTimerFinishListener;

    public interface OnUnPaidCountDownTimerFinishListener {
        void onFinish();
    }

    private Context mContext;

    /**
     * Running timers by order id; attach cancels any earlier timer under the same id before
     * storing a new one, so each order has at most one.
     */
    private HashMap<String, CountDownTimer> mCountDownTimerArray;

    public OrderListAdapter(Context context, @Nullable List<OrderListItemBean<?>> data) {
        super(data);
        mTitleProvider = new OrderTitleItemProvider();
        mHistoryItemProvider = new OrderHistoryItemProvider();
        mProcessItemProvider = new OrderProcessItemProvider();
        mDeliveringItemProvider = new OrderProcessDeliveringItemProvider();

        mCountDownTimerArray = new HashMap<>();

        mContext = context;
    }

    /**
     * Fans the listener out to the three order-row providers; the title provider gets none.
     */
    public void setOnOrderOptClickListener(OnOrderItemClickListener optClickListener) {
        mHistoryItemProvider.setOnOrderOptClickListener(optClickListener);
        mProcessItemProvider.setOnOrderOptClickListener(optClickListener);
        mDeliveringItemProvider.setOnOrderOptClickListener(optClickListener);
    }

    public void setOnUnPaidCountDownTimerFinishListener(OnUnPaidCountDownTimerFinishListener timerFinishListener) {
        mUnPaidCountDownTimerFinishListener = timerFinishListener;
    }

    @Override
    protected int getViewType(OrderListItemBean<?> item) {
        return item.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(mTitleProvider);
        mProviderDelegate.registerProvider(mHistoryItemProvider);
        mProviderDelegate.registerProvider(mProcessItemProvider);
        mProviderDelegate.registerProvider(mDeliveringItemProvider);
    }

    /**
     * Timers are cancelled before the swap because their row references belong to the old list;
     * attach starts new ones for visible unpaid rows.
     */
    public void refreshData(List<OrderListItemBean.OrderItemData> data) {
        cancelAllTimer();

        List<OrderListItemBean<?>> setData = refreshDataConvert(data);
        setNewData(setData);
    }

    public void appendData(List<OrderListItemBean.OrderItemData> data) {
        List<OrderListItemBean<?>> setData = appendDataConvert(data);
        addData(setData);
    }

    /**
     * Groups a page like refreshDataConvert but adds only the titles the current list lacks,
     * judged from its last row.
     */
    private List<OrderListItemBean<?>> appendDataConvert(List<OrderListItemBean.OrderItemData> data) {
        List<OrderListItemBean<?>> convertList = new ArrayList<>();

        if (data == null || data.size() == 0) {
            return convertList;
        }

        List<OrderListItemBean<?>> processList = new ArrayList<>();
        List<OrderListItemBean<?>> historyList = new ArrayList<>();

        boolean hasHistoryItem = isHasHistoryOrders();
        for (OrderListItemBean.OrderItemData item: data) {

            if (item == null) {
                continue;
            }

            // History is checked first, so an item that is both history and delivering joins the
            // history group.
            if (item.isHistoryOrder()) {
                historyList.add(OrderListItemBean.ofHistory(item));
            } else if (item.isDeliveringOrder()) {
                processList.add(OrderListItemBean.ofDelivering(item));
            } else {
                processList.add(OrderListItemBean.ofProcess(item));
            }
        }

        // If the list already ends with a history order, only the page's history rows are added.
        // Example: tail is history, page [P1, H1] yields [H1].
        if (hasHistoryItem) {
            convertList.addAll(historyList);
        } else {

            // Otherwise process rows come without a new process title, and a history title
            // precedes the first history rows. Example: page [P1, H1, H2] yields [P1,
            // historyTitle, H1, H2].
            if (processList.size() > 0) {
                convertList.addAll(processList);
            }

            if (historyList.size() > 0) {
                convertList.add(OrderListItemBean.ofHistoryTitle(mContext));
                convertList.addAll(historyList);
            }
        }

        return convertList;
    }

    /**
     * Splits items into in-progress and history groups, keeping input order within each, and puts
     * a title before each non-empty group. Example: [H1, P1, D1] becomes [processTitle, P1, D1,
     * historyTitle, H1].
     */
    private List<OrderListItemBean<?>> refreshDataConvert(List<OrderListItemBean.OrderItemData> data) {
        List<OrderListItemBean<?>> convertList = new ArrayList<>();

        if (data == null || data.size() == 0) {
            return convertList;
        }

        List<OrderListItemBean<?>> processList = new ArrayList<>();
        List<OrderListItemBean<?>> historyList = new ArrayList<>();

        for (OrderListItemBean.OrderItemData item: data) {

            if (item == null) {
                continue;
            }

            if (item.isHistoryOrder()) {
                historyList.add(OrderListItemBean.ofHistory(item));
            } else if (item.isDeliveringOrder()) {
                processList.add(OrderListItemBean.ofDelivering(item));
            } else {
                processList.add(OrderListItemBean.ofProcess(item));
            }
        }

        if (processList.size() > 0) {
            convertList.add(OrderListItemBean.ofProcessTitle(mContext));
            convertList.addAll(processList);
        }

        if (historyList.size() > 0) {
            convertList.add(OrderListItemBean.ofHistoryTitle(mContext));
            convertList.addAll(historyList);
        }

        return convertList;
    }

    /**
     * Checks only the last row; true only when it carries a history order.
     */
    protected boolean isHasHistoryOrders() {

        boolean hasHistoryOrders = false;

        if (mData != null && mData.size() != 0) {
            OrderListItemBean<?> lastItem = mData.get(mData.size() - 1);

            if (lastItem == null) {
                return false;
            }

            // Both converters end every non-empty result with an order row, never a title, so a
            // tail they built carries OrderItemData here.
            OrderListItemBean.OrderItemData item = (OrderListItemBean.OrderItemData) lastItem.getData();
            if (item != null && item.isHistoryOrder()) {
                hasHistoryOrders = true;
            }
        }

        return hasHistoryOrders;
    }

    /**
     * Starts the unpaid countdown as a row comes on screen; onViewDetachedFromWindow stops it, so
     * only attached rows keep timers.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        if (position == -1) {
            return;
        }

        if (mData == null || mData.size() <= position) {
            return;
        }

        OrderListItemBean<?> item = mData.get(position);
        // Only rows of view type 1 holding an unpaid order get a timer.
        if (item.getType() != 1) {
            return;
        }

        if (!(item.getData() instanceof OrderListItemBean.OrderItemData)) {
            return;
        }

        OrderListItemBean.OrderItemData itemData = (OrderListItemBean.OrderItemData)item.getData();

        if (!itemData.isUnPaidOrder()) {
            return;
        }

        // Deadline minus current real time, read by CountDownTimer as milliseconds. Example: a
        // deadline 90000 past now gives a 90-second timer ticking about 90 times; a passed
        // deadline starts nothing.
        long remainingTime = itemData.getCountdown_time_interval() - DateUtils.getRealTimestamp();

        if (remainingTime <= 0) {
            return;
        }

        CountDownTimer timer = mCountDownTimerArray.get(itemData.getOrder_id());

        // Replacing instead of reusing makes a re-attached row restart from the freshly computed
        // remaining time.
        if (timer != null) {
            timer.cancel();
            mCountDownTimerArray.remove(itemData.getOrder_id());
        }

        timer = new UnPaidCountDownTimer(remainingTime, item);
        timer.start();

        mCountDownTimerArray.put(itemData.getOrder_id(), timer);
        
    }

    /**
     * Stops and forgets the order's timer when its row leaves the screen, after the same position,
     * type and payload checks as attach.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getLayoutPosition();
        if (position == -1) {
            return;
        }

        if (mData == null || mData.size() <= position) {
            return;
        }

        OrderListItemBean<?> item = mData.get(position);
        if (item.getType() != 1) {
            return;
        }

        if (!(item.getData() instanceof OrderListItemBean.OrderItemData)) {
            return;
        }

        OrderListItemBean.OrderItemData itemData = (OrderListItemBean.OrderItemData)item.getData();

        CountDownTimer timer = mCountDownTimerArray.get(itemData.getOrder_id());

        if (timer != null) {
            timer.cancel();
            mCountDownTimerArray.remove(itemData.getOrder_id());
        }
    }

    /**
     * Without this, running timers keep ticking and calling back into the adapter.
     */
    public void destroy() {
        cancelAllTimer();
    }

    protected void cancelAllTimer() {
        // Cancels while iterating and clears afterwards, since removing entries during the keySet
        // walk would throw ConcurrentModificationException.
        for (String orderId: mCountDownTimerArray.keySet()) {
            CountDownTimer timer = mCountDownTimerArray.get(orderId);
            if (timer != null) {
                timer.cancel();
            }
        }

        mCountDownTimerArray.clear();
    }

    /**
     * Holds the row bean rather than a holder, so each tick finds whichever view currently shows
     * that row.
     */
    protected class UnPaidCountDownTimer extends CountDownTimer {

        private OrderListItemBean<?> item;

        public UnPaidCountDownTimer(long millisInFuture, @NonNull OrderListItemBean<?> item) {
            super(millisInFuture, INTERVAL_TIME);
            this.item = item;
        }

        public UnPaidCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onTick(long millisUntilFinished) {

            // indexOf matches the bean by equals; once the row is gone from mData the index is
            // negative and the tick is ignored.
            int index  = mData.indexOf(item);
            if (index < 0) {
                return;
            }

            BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(index);

            // Also rejects null, returned when no laid-out holder sits at that position.
            if (!(viewHolder instanceof OrderProcessItemProvider.Holder)) {
                return;
            }

            ((OrderProcessItemProvider.Holder)viewHolder).updateUnPaidCountDownText(millisUntilFinished);
        }

        @Override
        public void onFinish() {

            // Reached only by timers that run to the end; those cancelled on detach, refresh or
            // destroy never get here.
            if (mUnPaidCountDownTimerFinishListener != null) {
                mUnPaidCountDownTimerFinishListener.onFinish();
            }
        }
    }

}
