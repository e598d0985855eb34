/*
 * A bottom panel for choosing an appointment time, with a list of dates beside a list of time
 * slots for the selected date. showPopupWindow checks the order model chain, copies the
 * date-to-slots map, sets the title from the shipping type, restores any earlier pick, builds both
 * lists and then shows and animates the panel. Tapping a date refills the shared slot list in
 * place. Tapping a slot records it, reports to the listener whether it is a booked time or the
 * immediate option, and dismisses. Both adapters read selectedDateIndex, selectedTimeSlot and
 * isImmediateDelivery while binding, so these fields must be set before lists are refreshed.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约时间选择弹出窗
 */
@SuppressLint("StaticFieldLeak")
public class CusAppointTimePopupWindow extends BasePopupwindow {
    private TextView tvTitle;
    private RecyclerView rvDate;
    private RecyclerView rvTimeSlot;
    private LinearLayout llAppointTime;
    private AppointTimeAdapter appointTimeAdapter;
    /**
     * A position in appointTimeMap's key order; the date list is built from that same key order,
     * so the index matches a row of rvDate.
     */
    private int selectedDateIndex = 0;//当前选中的日期索引
    /**
     * This exact list instance is given to AppointTimeAdapter, so clearing and refilling it and
     * then calling notifyDataSetChanged changes the shown slots without making a new adapter.
     */
    private List<ArrayList<AppointTimeBean>> appointTimeList = new ArrayList<>();
    private boolean isImmediateDelivery = true;//是否是立即配送
    /**
     * Compared with each slot row through ArrayList.equals, which checks the elements in order
     * with AppointTimeBean.equals, so a freshly built [start, end] list can still match a row.
     */
    private ArrayList<AppointTimeBean> selectedTimeSlot;//当前选中的小时段（同日期分为多个小时段）
    private int currentShippingType;
    private int asapStep;
    private AppointTimeListener listener;
    /**
     * Keys are the date titles shown on the left; each value holds that date's slot rows.
     */
    private Map<String, List<ArrayList<AppointTimeBean>>> appointTimeMap;

    public CusAppointTimePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void initView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_title_appoint_time);
        rvDate = contentView.findViewById(R.id.rv_date_appoint_time);
        rvTimeSlot = contentView.findViewById(R.id.rv_time_slot_appoint_time);
        llAppointTime = contentView.findViewById(R.id.ll_appoint_time);
        View vClose = contentView.findViewById(R.id.v_close_appoint_time);
        vClose.setOnClickListener(this);
        View vTop = contentView.findViewById(R.id.v_top_appoint_time);
        vTop.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popuwindow_appoint_time;
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // The close view and the top area both run the same dismiss animation on the panel.
        if (view.getId() == R.id.v_close_appoint_time) {
            animationAndDismiss(llAppointTime);
        } else if (view.getId() == R.id.v_top_appoint_time) {
            animationAndDismiss(llAppointTime);
        }
    }

    /**
     * 展示pop
     */
    public void showPopupWindow(View parentView, ConfirmOrderModel confirmOrderModel, AppointTimeListener listener) {
        // Any missing link in the model chain returns quietly, so nothing is shown.
        if (confirmOrderModel == null) {
            return;
        }
        currentShippingType = confirmOrderModel.currentShippingType;
        CreateOrderBean createOrderBean = confirmOrderModel.getCreateOrderBean();
        if (createOrderBean == null || createOrderBean.order == null) {
            return;
        }
        OrderDetailsModel orderDetailsModel = confirmOrderModel.getOrderDetailsModel();
        if (orderDetailsModel == null) {
            return;
        }
        OrderDetailsBean orderDetailsBean = orderDetailsModel.orderDetailsBean;
        if (orderDetailsBean == null) {
            return;
        }
        CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel();
        if (dataConvertModel == null || dataConvertModel.appointTimeMap == null) {
            return;
        }
        this.listener = listener;
        // The copy keeps the source map's iteration order, which every index-based lookup here
        // relies on.
        appointTimeMap = new LinkedHashMap<>(dataConvertModel.appointTimeMap);
        // Type 0 uses the self-pickup title, 4 the pickup title, and any other value the delivery
        // title.
        switch (createOrderBean.order.shipping_type) {
            case 0:
                tvTitle.setText(R.string.confirm_order_please_select_oneself_time);
                break;
            case 4:
                tvTitle.setText(R.string.confirm_order_please_select_pickup_time);
                break;
            default:
                tvTitle.setText(R.string.confirm_order_please_select_delivery_time);
                break;
        }
        //已经选中的时间段
        AppointTimeBean startTime = dataConvertModel.atTimeCache;
        AppointTimeBean endTime = dataConvertModel.endTimeCache;
        // Restores an earlier choice. The date whose title equals the start time's
        // getLevel1Category becomes selected, and [start, end] is rebuilt so it can equal a row.
        // If no title matches, selectedDateIndex keeps the value it already had.
        if (startTime != null && endTime != null) {
            List<String> strings = new ArrayList<>(appointTimeMap.keySet());
            for (int i = 0; i < strings.size(); i++) {
                String title = strings.get(i);
                if (TextUtils.equals(title, startTime.getLevel1Category())) {
                    this.selectedDateIndex = i;
                    break;
                }
            }
            ArrayList<AppointTimeBean> selectedTimeSlot = new ArrayList<>();
            selectedTimeSlot.add(startTime);
            selectedTimeSlot.add(endTime);
            this.selectedTimeSlot = selectedTimeSlot;
        }
        // A non-empty asap_time means the first row of the first date is the immediate option
        // rather than a booked slot.
        isImmediateDelivery = !TextUtils.isEmpty(orderDetailsBean.asap_time);
        asapStep = orderDetailsBean.asap_step;
        // The date list goes first, and the slot list then reads selectedDateIndex to pick its
        // rows. The panel is shown only after both adapters are set.
        initDateRecyclerView();
        initTimeSlotRecyclerView();
        showPopuwindow(parentView);
        startMoveUpAnim(llAppointTime);
    }

    private void initDateRecyclerView() {
        rvDate.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<String> strings = new ArrayList<>(appointTimeMap.keySet());
        AppointDateAdapter appointDateAdapter = new AppointDateAdapter(strings);
        appointDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The date adapter styles rows by comparing against selectedDateIndex while
                // binding, so a full refresh moves the highlight.
                selectedDateIndex = position;
                appointDateAdapter.notifyDataSetChanged();

                if (appointTimeAdapter != null) {
                    appointTimeList.clear();
                    // The key comes from the same map's key list, so the lookup finds that date's
                    // rows.
                    appointTimeList.addAll(appointTimeMap.get(strings.get(position)));
                    appointTimeAdapter.notifyDataSetChanged();
                }
            }
        });
        rvDate.setAdapter(appointDateAdapter);
    }

    private void initTimeSlotRecyclerView() {
        rvTimeSlot.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        appointTimeList.clear();
        // Needs at least one date in the map and selectedDateIndex within range, otherwise get on
        // the key list throws.
        appointTimeList.addAll(appointTimeMap.get(new ArrayList<>(appointTimeMap.keySet()).get(selectedDateIndex)));
        appointTimeAdapter = new AppointTimeAdapter(appointTimeList);
        rvTimeSlot.setAdapter(appointTimeAdapter);
        appointTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedTimeSlot = appointTimeList.get(position);
                appointTimeAdapter.notifyDataSetChanged();
                boolean isAppointTime = true;
                // Only row 0 of date 0 with immediate delivery counts as not an appointment. For
                // example, index 0 and position 0 with asap_time set give false, while position 1
                // gives true.
                if (selectedDateIndex == 0 && position == 0 && isImmediateDelivery) {
                    isAppointTime = false;
                }
                if (listener != null) {
                    // The listener receives the row list itself, the same object now held in
                    // selectedTimeSlot.
                    listener.onSelectedAppointTime(isAppointTime, appointTimeList.get(position));
                }
                animationAndDismiss(llAppointTime);
            }
        });
        // Finds the restored selection by equals and scrolls it into view when the panel opens.
        rvTimeSlot.scrollToPosition(appointTimeList.indexOf(selectedTimeSlot));
    }


    /**
     * 立即配送，自取提示
     */
    private String getImmediateHint() {
        // Stays empty unless OrderManager.isDeliveryShippingType accepts the current type. Type 0
        // gets the pickup wording. An empty hint hides the description row.
        String hintStr = "";
        if (OrderManager.isDeliveryShippingType(currentShippingType)) {
            if (currentShippingType == 0) {
                hintStr = context.getString(R.string.confirmOrder_pickupASAP);
            } else {
                hintStr = context.getString(R.string.confirmOrder_ASAP);
            }
        }
        return hintStr;
    }

    /**
     * 预约配送，自取时间提示
     */
    private String getAppointHint() {
        // Same rule as getImmediateHint, but returns the pre-order wording.
        String hintStr = "";
        if (OrderManager.isDeliveryShippingType(currentShippingType)) {
            if (currentShippingType == 0) {
                hintStr = context.getString(R.string.confirmOrder_pickupPreOrder);
            } else {
                hintStr = context.getString(R.string.confirmOrder_preOrder);
            }
        }
        return hintStr;
    }

    /**
     * The selected date gets a white background with dark bold text, and the others get a grey
     * background with lighter plain text.
     */
    private class AppointDateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        AppointDateAdapter(List<String> data) {
            super(R.layout.item_appoint_time_day, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RelativeLayout rlLayoutDay = helper.getView(R.id.rl_appoint_time_layout_day);
            TextView tvTitleDay = helper.getView(R.id.tv_appoint_time_title_day);
            tvTitleDay.setText(item);
            if (selectedDateIndex == helper.getLayoutPosition()) {
                rlLayoutDay.setBackgroundResource(R.color.color_FFFFFF);
                tvTitleDay.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvTitleDay.getPaint().setFakeBoldText(true);
            } else {
                rlLayoutDay.setBackgroundResource(R.color.color_F9F9F9);
                tvTitleDay.setTextColor(context.getResources().getColor(R.color.color_999999));
                tvTitleDay.getPaint().setFakeBoldText(false);
            }
        }
    }

    private class AppointTimeAdapter extends BaseQuickAdapter<ArrayList<AppointTimeBean>, BaseViewHolder> {
        /**
         * These hold the views of the row currently being bound. setHiddenDisplay writes to them,
         * so it must run inside convert after they are assigned.
         */
        private TextView tvDescribeAppointTime;
        private View vLine;

        AppointTimeAdapter(List<ArrayList<AppointTimeBean>> data) {
            super(R.layout.item_appoint_time_minute, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayList<AppointTimeBean> item) {
            tvDescribeAppointTime = helper.getView(R.id.tv_describe_appoint_time);
            vLine = helper.getView(R.id.v_line_appoint_time);
            ImageView ivSelectedIcon = helper.getView(R.id.iv_selected_icon_appoint_time);
            TextView tvTitleMinute = helper.getView(R.id.tv_appoint_time_title_minute);

            // The matching row gets accent-coloured bold text and a visible check icon.
            if (item.equals(selectedTimeSlot)) {
                tvTitleMinute.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
                tvTitleMinute.getPaint().setFakeBoldText(true);
                ivSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                tvTitleMinute.setTextColor(context.getResources().getColor(R.color.color_333333));
                tvTitleMinute.getPaint().setFakeBoldText(false);
                ivSelectedIcon.setVisibility(View.GONE);
            }
            // With immediate delivery on the first date, row 0 shows the ASAP hint with a divider
            // and row 1 shows the pre-order hint. Otherwise only row 0 shows the pre-order hint.
            // Every other row hides both.
            if (isImmediateDelivery && selectedDateIndex == 0) {
                if (helper.getLayoutPosition() == 0) {
                    setHiddenDisplay(getImmediateHint(), true);
                } else if (helper.getLayoutPosition() == 1) {
                    setHiddenDisplay(getAppointHint(), false);
                } else {
                    setHiddenDisplay("", false);
                }
            } else {
                if (helper.getLayoutPosition() == 0) {
                    setHiddenDisplay(getAppointHint(), false);
                } else {
                    setHiddenDisplay("", false);
                }
            }
            String appointTime;
            // The ASAP row shows only its start time when asapStep is zero or less. Otherwise
            // pickup (type 0) shows only the second element, and any other type shows "start—end".
            // These branches need at least two elements in the row.
            if (isImmediateDelivery && selectedDateIndex == 0 && helper.getLayoutPosition() == 0 && asapStep <= 0) {
                //立即配送的第一个时段只展示开始时间
                appointTime = item.get(0).appointTimeSlot;
            } else {
                //自取时间展示一个时段,配送时间展示两个时段
                if (currentShippingType == 0) {
                    appointTime = item.get(1).appointTimeSlot;
                } else {
                    appointTime = item.get(0).appointTimeSlot + "—" + item.get(1).appointTimeSlot;
                }
            }
            tvTitleMinute.setText(appointTime);
        }

        /**
         * 展示提示部分隐藏
         *
         * @param str      提示文字，为空时隐藏
         * @param showView 是否显示分隔线
         */
        private void setHiddenDisplay(String str, boolean showView) {
            tvDescribeAppointTime.setText(str);
            // A null or empty hint hides the text, so rows without a hint collapse.
            int describeVisibility = !TextUtils.isEmpty(str) ? View.VISIBLE : View.GONE;
            tvDescribeAppointTime.setVisibility(describeVisibility);
            VdsAgent.onSetViewVisibility(tvDescribeAppointTime, describeVisibility);
            int lineVisibility = showView ? View.VISIBLE : View.GONE;
            vLine.setVisibility(lineVisibility);
            VdsAgent.onSetViewVisibility(vLine, lineVisibility);
        }
    }

    /**
     * isAppointTime is false only when the immediate first slot of the first date was picked.
     */
    public interface AppointTimeListener {
        void onSelectedAppointTime(boolean isAppointTime, ArrayList<AppointTimeBean> timeSlot);
    }
}
