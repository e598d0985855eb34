/*
 * Bottom-sheet dialog that lets the user pick a delivery day from one list and a time slot for
 * that day from a second list, then hands the day list back with the picked slot flagged. bindData
 * stores the caller's day list by reference and finds the day that already holds a flagged slot.
 * selectedDateIndex holds that day's position; both adapters read it when drawing, and
 * getTimeEntityList uses it to clear flags on other days. timeList is the one list object behind
 * the slot adapter, so it is cleared and refilled in place whenever the day changes. Selection
 * lives in the isIsSelected flags of the slot items, and these items are shared between timeList
 * and the day list, so tapping a slot edits the caller's data before the listener is called and
 * the dialog closes. bindData may run before or after initView, because it only notifies adapters
 * that already exist.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderTimeSelectDialog extends CustomBottomDialog {

    private RecyclerView rvDate, rvTimeSlot;
    private AppointDateAdapter appointDateAdapter;
    private AppointTimeAdapter appointTimeAdapter;
    private OnTimeSelectedListener mListener;
    /**
     * Starts as an empty list so a day adapter created before bindData has a list to hold;
     * bindData then replaces the reference with the caller's list rather than a copy.
     */
    private List<OrderDeliveryTimeEntity> mTimeData = new ArrayList<>();
    /**
     * Backs the slot adapter directly, so it is only ever cleared and refilled. Its items are the
     * same objects as in mTimeData, which is how a tap in the slot list changes the day list's
     * flags.
     */
    private final List<OrderDeliveryTimeEntity.TimeItemEntity> timeList = new ArrayList<>();
    /**
     * Position in mTimeData of the highlighted day; set by getTimeList and by day taps, and read
     * by both adapters and by getTimeEntityList.
     */
    private int selectedDateIndex = 0;
    private final Context context;


    public OrderTimeSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void bindData(List<OrderDeliveryTimeEntity> data) {
        mTimeData = data;
        timeList.clear();
        // Reset before the scan so that the first day is highlighted when no slot is flagged.
        selectedDateIndex = 0;
        // Null only when no slot is flagged and the first day has no time_list; getTimeList
        // returns an empty list for null or empty data.
        if (getTimeList(mTimeData) != null) {
            timeList.addAll(getTimeList(mTimeData));
        }
        if (appointTimeAdapter != null) appointTimeAdapter.notifyDataSetChanged();
        if (appointDateAdapter != null) appointDateAdapter.setNewData(mTimeData);
    }

    /**
     * Returns the slots of the first day that has a flagged slot and records that day in
     * selectedDateIndex; otherwise it returns the first day's slots. Example: days A (nothing
     * flagged) and B (third slot flagged) give selectedDateIndex 1 and B's list, and if neither
     * day is flagged the index is left alone and A's list comes back.
     */
    private List<OrderDeliveryTimeEntity.TimeItemEntity> getTimeList(List<OrderDeliveryTimeEntity> mTimeData) {
        List<OrderDeliveryTimeEntity.TimeItemEntity> list = new ArrayList<>();
        if (mTimeData == null || mTimeData.isEmpty()) {
            return list;
        }
        for (int i = 0; i < mTimeData.size(); i++) {
            if (mTimeData.get(i) == null || mTimeData.get(i).getTime_list() == null || mTimeData.get(i).getTime_list().isEmpty()) {
                continue;
            }
            List<OrderDeliveryTimeEntity.TimeItemEntity> time_list = mTimeData.get(i).getTime_list();
            for (int j = 0; j < time_list.size(); j++) {
                if (time_list.get(j) != null && time_list.get(j).isIsSelected()) {
                    selectedDateIndex = i;
                    return time_list;
                }
            }
        }
        return mTimeData.get(0).getTime_list();
    }


    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        builder.enableDrag(false);
        return super.configXPopup(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popuwindow_appoint_time;
    }

    @Override
    protected void initView() {
        rvDate = findViewById(R.id.rv_date_appoint_time);
        rvTimeSlot = findViewById(R.id.rv_time_slot_appoint_time);
        initDateRecyclerView();
        initTimeSlotRecyclerView();
        // Both close paths dismiss without calling the listener or changing any flag.
        findViewById(R.id.v_close_appoint_time).setOnClickListener(v -> {
            dismissDialog();
        });
        findViewById(R.id.v_top_appoint_time).setOnClickListener(v -> {
            dismissDialog();
        });
    }

    private void initDateRecyclerView() {
        rvDate.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        appointDateAdapter = new AppointDateAdapter(mTimeData);
        appointDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A day tap only moves the highlight and swaps the shown slots. Slot flags are
            // untouched, so a flag on another day stays set until a slot is picked.
            selectedDateIndex = position;
            appointDateAdapter.notifyDataSetChanged();
            if (appointTimeAdapter != null) {
                if (mTimeData != null && mTimeData.size() > position) {
                    timeList.clear();
                    if (mTimeData.get(position).getTime_list() != null) {
                        timeList.addAll(mTimeData.get(position).getTime_list());
                    }
                    appointTimeAdapter.notifyDataSetChanged();
                }
            }
        });
        rvDate.setAdapter(appointDateAdapter);
    }

    private class AppointDateAdapter extends BaseQuickAdapter<OrderDeliveryTimeEntity, BaseViewHolder> {

        AppointDateAdapter(List<OrderDeliveryTimeEntity> data) {
            super(R.layout.item_appoint_time_day, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDeliveryTimeEntity item) {
            if (item == null) return;
            RelativeLayout layout = helper.getView(R.id.rl_appoint_time_layout_day);
            TextView tv = helper.getView(R.id.tv_appoint_time_title_day);
            tv.setText(item.getDay());
            // The highlight comes from the dialog's index, not the item, and both branches set
            // colour and bold because rows are recycled.
            if (selectedDateIndex == helper.getLayoutPosition()) {
                layout.setBackgroundResource(R.color.color_FFFFFF);
                tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                tv.getPaint().setFakeBoldText(true);
            } else {
                layout.setBackgroundResource(R.color.color_F9F9F9);
                tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                tv.getPaint().setFakeBoldText(false);
            }
        }
    }

    private void initTimeSlotRecyclerView() {
        rvTimeSlot.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        appointTimeAdapter = new AppointTimeAdapter(timeList);
        rvTimeSlot.setAdapter(appointTimeAdapter);
        appointTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flags the tapped slot within the shown day, then getTimeEntityList clears flags on
            // every other day. Example: day 0 slot 1 was flagged, the user opens day 2 and taps
            // slot 3, and afterwards only day 2 slot 3 is flagged.
            updateTimeList(position);
            appointTimeAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSelected(getTimeEntityList(mTimeData));
            }
            dismissDialog();
        });
    }

    private void updateTimeList(int position) {
        // A position past the end clears every flag of the shown day and sets none.
        if (timeList.isEmpty()) return;
        for (OrderDeliveryTimeEntity.TimeItemEntity item : timeList) {
            if (item == null) continue;
            item.setIsSelected(false);
        }
        if (timeList.size() > position && timeList.get(position) != null) {
            timeList.get(position).setIsSelected(true);
        }
    }

    /**
     * Works in place and returns the same list; null or empty input comes back unchanged.
     */
    private List<OrderDeliveryTimeEntity> getTimeEntityList(List<OrderDeliveryTimeEntity> timeEntityList) {
        if (timeEntityList == null || timeEntityList.isEmpty()) {
            return timeEntityList;
        }
        for (int i = 0; i < timeEntityList.size(); i++) {
            OrderDeliveryTimeEntity item = timeEntityList.get(i);
            if (item == null || item.getTime_list() == null || item.getTime_list().isEmpty()) {
                continue;
            }
            List<OrderDeliveryTimeEntity.TimeItemEntity> time_list = item.getTime_list();
            for (int j = 0; j < time_list.size(); j++) {
                // A slot keeps its flag only on the day at selectedDateIndex.
                time_list.get(j).setIsSelected(i == selectedDateIndex && time_list.get(j) != null && time_list.get(j).isIsSelected());
            }
        }
        return timeEntityList;
    }

    private class AppointTimeAdapter extends BaseQuickAdapter<OrderDeliveryTimeEntity.TimeItemEntity, BaseViewHolder> {

        AppointTimeAdapter(List<OrderDeliveryTimeEntity.TimeItemEntity> data) {
            super(R.layout.item_appoint_time_minute, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDeliveryTimeEntity.TimeItemEntity item) {
            if (item == null) return;
            TextView tvDescribe = helper.getView(R.id.tv_describe_appoint_time);
            View view = helper.getView(R.id.v_line_appoint_time);
            ImageView segmentIv = helper.getView(R.id.iv_selected_icon_appoint_time);
            TextView tv = helper.getView(R.id.tv_appoint_time_title_minute);
            if (item.isIsSelected()) {
                tv.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
                tv.getPaint().setFakeBoldText(true);
                segmentIv.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.color_333333));
                tv.getPaint().setFakeBoldText(false);
                segmentIv.setVisibility(View.GONE);
            }
            // The line view shows only for the first slot of the first day, and only when that
            // slot's isTimeSlot() is true.
            view.setVisibility(item.isTimeSlot() && selectedDateIndex == 0 && helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            tvDescribe.setText(item.getTime_type());
            // The description is hidden when time_type is null or empty.
            tvDescribe.setVisibility(!TextUtils.isEmpty(item.getTime_type()) ? View.VISIBLE : View.GONE);
            tv.setText(item.getTime());
            // The icon's visibility is set from whether isExpress() equals 1.
            helper.setGone(R.id.iv_rapid_delivery, item.isExpress() == 1);
        }
    }


    /**
     * Receives the very list given to bindData, with at most one slot flagged across all days.
     */
    public interface OnTimeSelectedListener {
        void onSelected(List<OrderDeliveryTimeEntity> timeEntityList);
    }

    /**
     * Without a listener, a slot tap still updates the flags and closes the dialog.
     */
    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.mListener = listener;
    }
}
