/*
 * Lets the user pick an appointment time from a list of dates and a list of that date's time
 * slots. The map passed to show() drives both lists: it is keyed by date, and each slot is held as
 * a two-element list of start and end beans. The constructor finds the preselected date, then
 * builds the date list and the slot list, which share selectedDateIndex and the mutable
 * appointTimeList. Tapping a date refills the slot list in place, and tapping a slot reports it to
 * the listener and dismisses.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CusAppointTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    private AppointTimeListener listener;
    /**
     * Keyed by date text; each value is that date's slots, each slot a list whose elements 0 and 1
     * are the start and end beans. The date lists below are copied from keySet() several times, so
     * indexes only line up while the map keeps a stable iteration order.
     */
    private Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap;
    /**
     * Backing list of appointTimeAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<ArrayList<AppointTimeBean>> appointTimeList = new ArrayList<>();
    private AppointTimeAdapter appointTimeAdapter;
    /**
     * Highlighted slot; rows are matched with ArrayList.equals, so it need not be the same list
     * instance, only hold equal beans in the same order.
     */
    private ArrayList<AppointTimeBean> selectedTimeSlot;
    /**
     * Index in the map's key order of the date whose slots are shown; it stays 0, the first date,
     * when nothing was preselected or the preselected day is not a key.
     */
    private int selectedDateIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    public static CusAppointTimeDialog show(Context context, int appointType, AppointTimeBean selectedStartTimeBean, AppointTimeBean selectedEndTimeBean, Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap, AppointTimeListener listener) {
        if (((Activity) context).isFinishing()) {
            return null;
        }
        CusAppointTimeDialog dialog = new CusAppointTimeDialog(context, appointType, selectedStartTimeBean, selectedEndTimeBean, appointTimeMap, listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog(dialog);
        if (dialog.getWindow() != null) {
            //设置对话框的宽度、高度
            dialog.getWindow().setLayout(Utils.dip2px(context, 300), Utils.dip2px(context, 333));
        }
        return dialog;
    }

    private CusAppointTimeDialog(Context context, int appointType, AppointTimeBean selectedStartTimeBean, AppointTimeBean selectedEndTimeBean, Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap, AppointTimeListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.appointTimeMap = appointTimeMap;
        this.listener = listener;
        contentView = View.inflate(context, R.layout.dialog_pay_appoint_time, null);
        // header
        TextView tvTitleAppointTime = contentView.findViewById(R.id.tv_title_appoint_time);
        // appointType 0 and 4 get their own titles; any other value gets the delivery title.
        if (appointType == 0) {
            tvTitleAppointTime.setText(R.string.confirm_order_please_select_oneself_time);
        } else if (appointType == 4) {
            tvTitleAppointTime.setText(R.string.confirm_order_please_select_pickup_time);
        } else {
            tvTitleAppointTime.setText(R.string.confirm_order_please_select_delivery_time);
        }
        // list
        if (selectedStartTimeBean != null && selectedEndTimeBean != null) {
            // The preselected date is found by comparing each key with the start bean's
            // getNearDay(); keys are unique, so at most one index matches. The end bean's day is
            // not checked.
            List<String> appointDateList = new ArrayList<>(appointTimeMap.keySet());
            for (int i = 0; i < appointDateList.size(); i++) {
                if (TextUtils.equals(appointDateList.get(i), selectedStartTimeBean.getNearDay())) {
                    selectedDateIndex = i;
                }
            }
            // A fresh two-element list shaped like a map slot, so the adapter's equals check can
            // highlight the matching row.
            ArrayList<AppointTimeBean> currentTimeSlot = new ArrayList<>();
            currentTimeSlot.add(selectedStartTimeBean);
            currentTimeSlot.add(selectedEndTimeBean);
            selectedTimeSlot = currentTimeSlot;
        }

        // date
        initDateRecyclerView(contentView);
        // time slot
        initTimeSlotRecyclerView(contentView);
    }

    private void initDateRecyclerView(View containerView) {
        RecyclerView rvDateAppointTime = containerView.findViewById(R.id.rv_date_appoint_time);
        rvDateAppointTime.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<String> appointDateList = new ArrayList<>(appointTimeMap.keySet());
        AppointDateAdapter appointDateAdapter = new AppointDateAdapter(appointDateList);
        appointDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CollectionUtils.checkPositionInCollection(appointDateList, position)) {
                    return;
                }
                List<ArrayList<AppointTimeBean>> timeList = appointTimeMap.get(appointDateList.get(position));
                // A date with no slots cannot be chosen: the highlight and the slot list stay on
                // the current date.
                if (CollectionUtils.checkCollectionEmpty(timeList)) {
                    return;
                }
                selectedDateIndex = position;
                // Every date row is redrawn because each row decides its highlight by comparing
                // its position with selectedDateIndex.
                appointDateAdapter.notifyDataSetChanged();
                // appointTimeAdapter is created after this listener, but a tap can only come once
                // both exist. The previously selected slot stays highlighted if an equal slot is
                // among the new date's slots.
                if (appointTimeAdapter != null) {
                    appointTimeList.clear();
                    appointTimeList.addAll(timeList);
                    appointTimeAdapter.notifyDataSetChanged();
                }
            }
        });
        rvDateAppointTime.setAdapter(appointDateAdapter);
    }

    private void initTimeSlotRecyclerView(View containerView) {
        RecyclerView rvTimeSlotAppointTime = containerView.findViewById(R.id.rv_time_slot_appoint_time);
        rvTimeSlotAppointTime.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        appointTimeList.clear();
        List<String> appointDateList = new ArrayList<>(appointTimeMap.keySet());
        // The slot list starts with the selected date's slots (the first date when none is
        // selected); this throws if the map is empty.
        appointTimeList.addAll(appointTimeMap.get(appointDateList.get(selectedDateIndex)));
        appointTimeAdapter = new AppointTimeAdapter(appointTimeList);
        rvTimeSlotAppointTime.setAdapter(appointTimeAdapter);
        appointTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedTimeSlot = appointTimeList.get(position);
                appointTimeAdapter.notifyDataSetChanged();
                // Not one of asap and day1 and day1 earliest time
                boolean isOrderForLater = selectedDateIndex != 0 || position != 0;
                // listener is not null-checked, so show() must be given one.
                listener.onSelectedAppointTime(isOrderForLater, appointTimeList.get(position));
                dismiss();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }

    private class AppointTimeAdapter extends BaseQuickAdapter<ArrayList<AppointTimeBean>, BaseViewHolder> {

        AppointTimeAdapter(List<ArrayList<AppointTimeBean>> data) {
            super(R.layout.item_appoint_time, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayList<AppointTimeBean> appointTimeBean) {
            ImageView iv_appoint_time_select = holder.getView(R.id.iv_appoint_time_select);
            TextView tv_appoint_time_title = holder.getView(R.id.tv_appoint_time_title);
            // The title is the start bean's appointTimeSlot, an em dash, then the end bean's; each
            // slot list needs at least two elements or get(1) throws.
            tv_appoint_time_title.setText(appointTimeBean.get(0).appointTimeSlot + "\u2014" + appointTimeBean.get(1).appointTimeSlot);
            // Selected rows get the accent colour, fake bold text and the check icon; all three
            // are reset in the other branch because rows are recycled.
            if (appointTimeBean.equals(selectedTimeSlot)) {
                tv_appoint_time_title.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
                tv_appoint_time_title.getPaint().setFakeBoldText(true);
                iv_appoint_time_select.setVisibility(View.VISIBLE);
            } else {
                tv_appoint_time_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                tv_appoint_time_title.getPaint().setFakeBoldText(false);
                iv_appoint_time_select.setVisibility(View.GONE);
            }
        }
    }

    private class AppointDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        AppointDateAdapter(List<String> data) {
            // Reuses the time-slot row layout; date rows differ only through background and text
            // styling.
            super(R.layout.item_appoint_time, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String appointTimeDate) {
            RelativeLayout rl_appoint_time_layout = holder.getView(R.id.rl_appoint_time_layout);
            TextView tv_appoint_time_title = holder.getView(R.id.tv_appoint_time_title);
            tv_appoint_time_title.setText(appointTimeDate);
            // Selection is matched by position, not value, so it relies on this list's order
            // matching the keySet order used elsewhere.
            if (selectedDateIndex == holder.getLayoutPosition()) {
                rl_appoint_time_layout.setBackgroundResource(R.color.color_FFFFFF);
                tv_appoint_time_title.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
                tv_appoint_time_title.getPaint().setFakeBoldText(true);
            } else {
                rl_appoint_time_layout.setBackgroundResource(R.color.color_F9F9F9);
                tv_appoint_time_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                tv_appoint_time_title.getPaint().setFakeBoldText(false);
            }
        }
    }

    public interface AppointTimeListener {
        /**
         * isOrderForLater is false only for the first slot of the first date; the list passed is
         * the map's own slot list, not a copy.
         */
        void onSelectedAppointTime(boolean isOrderForLater, ArrayList<AppointTimeBean> appointTimeBeans);
    }
}
