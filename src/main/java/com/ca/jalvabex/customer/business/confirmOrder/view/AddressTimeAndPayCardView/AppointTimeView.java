/*
 * Drives the appointment time row of the confirm-order screen: a title, the chosen time or a
 * prompt, and an arrow icon, with taps on the row passed to an AppointTimeViewListener.
 * setAppointTime shows a chosen time and picks the title from the order details' shipping type.
 * setAppointTimeViewEmpty shows either a prompt or a no-times message, depending on whether any
 * appointment times were loaded. Both methods make the row clickable again and reset the arrow to
 * visible before branching.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.manager.OrderManager;

@SuppressLint("ViewConstructor")
public class AppointTimeView extends BaseConfirmOrderView {
    private RelativeLayout rlSelectAppointTimeLayout;
    private TextView tvAppointTimeContent;
    private TextView tvAppointTimeTitle;
    private ImageView ivAppointTime;
    /**
     * Receives row taps; taps are ignored while it is null.
     */
    private AppointTimeViewListener listener;

    public AppointTimeView(Context context) {
        super(context);
    }

    public AppointTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppointTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public AppointTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Looks children up through this view rather than rootView; the row is the only view
     * registered for clicks.
     */
    @Override
    protected void initView(View rootView) {
        rlSelectAppointTimeLayout = findViewById(R.id.rl_select_appoint_time_layout);
        rlSelectAppointTimeLayout.setOnClickListener(this);
        tvAppointTimeContent = findViewById(R.id.tv_appoint_time_confirm);
        tvAppointTimeTitle = findViewById(R.id.tv_appoint_time_title);
        ivAppointTime = findViewById(R.id.iv_appoint_time_confirm);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Only the row id is handled, matching the single registration in initView.
        if (v.getId() == R.id.rl_select_appoint_time_layout) {
            if (listener != null) {
                listener.onAppointTimeViewCallback();
            }
        }
    }

    //设置选择的时间状态和颜色
    public void setAppointTime(Spanned spanned, ConfirmOrderModel confirmOrderModel) {
        // Clickability and the arrow are restored first because the shared-delivery branch of
        // setAppointTimeViewEmpty hides the arrow.
        rlSelectAppointTimeLayout.setClickable(true);
        ivAppointTime.setVisibility(View.VISIBLE);
        tvAppointTimeContent.setTextColor(getResources().getColor(R.color.color_1CB9B6));
        tvAppointTimeContent.setText(spanned);
        // Without full order details and a created order, the title keeps its previous text and
        // only the content line is updated.
        if (confirmOrderModel != null && confirmOrderModel.getOrderDetailsModel() != null && confirmOrderModel.getOrderDetailsModel().orderDetailsBean != null
                && confirmOrderModel.getCreateOrderBean() != null && confirmOrderModel.getCreateOrderBean().order != null) {
            OrderDetailsBean bean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
            boolean notFirst = confirmOrderModel.getCreateOrderBean().order.not_first;
            // The title depends on the shipping type. Types 1 and 2 use the ASAP title only when
            // asap_time is non-empty and not_first is false, and the delivery title otherwise.
            // Type 0 uses the pick-up title, and 12 and 13 use the delivery title; any other value
            // leaves the title unchanged. Example: type 2 with asap_time set and not_first false
            // gives the ASAP title.
            switch (bean.shipping_type) {
                case 1:
                case 2:
                    if (!TextUtils.isEmpty(bean.asap_time) && !notFirst) {
                        tvAppointTimeTitle.setText(context.getString(R.string.confirmOrder_ASAP));
                    } else {
                        tvAppointTimeTitle.setText(context.getString(R.string.order_deliveryTime));
                    }
                    break;
                case 0:
                    tvAppointTimeTitle.setText(context.getString(R.string.order_pickUpTime));
                    break;
                case 12:
                    tvAppointTimeTitle.setText(context.getString(R.string.order_deliveryTime));
                    break;
                case 13:
                    tvAppointTimeTitle.setText(context.getString(R.string.order_deliveryTime));
                    break;
            }
        }
    }

    //设置选择的时间为空
    public void setAppointTimeViewEmpty(ConfirmOrderModel confirmOrderModel) {
        // Every branch dereferences the model and its converted model, so both must be non-null;
        // the order-details model is read only when no appointment times are loaded.
        rlSelectAppointTimeLayout.setClickable(true);
        ivAppointTime.setVisibility(View.VISIBLE);
        tvAppointTimeContent.setTextColor(getResources().getColor(R.color.color_999999));
        // Each branch applies the same test: a non-empty appointTimeMap, or order details that are
        // still null, shows a prompt to pick a time, while loaded details with no times show a
        // no-available message. Example: details present and an empty map give the no-available
        // text.
        if (confirmOrderModel.getCreateOrderBean() != null && confirmOrderModel.getCreateOrderBean().order != null
                && confirmOrderModel.getCreateOrderBean().order.shipping_type == 0) {
            //当前的请求的是Oneself 模式，显示选择时间,时间获取 只是为了怕oneself模式获取时间失败时刻判断
            if ((confirmOrderModel.getDataConvertModel().appointTimeMap != null && !confirmOrderModel.getDataConvertModel().appointTimeMap.isEmpty())
                    || confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
                tvAppointTimeContent.setText(R.string.confirm_order_click_to_select_oneself_time);
            } else {
                tvAppointTimeContent.setText(R.string.confirm_order_no_available_oneself_time);
            }
            tvAppointTimeTitle.setText(context.getString(R.string.order_pickUpTime));
        } else if (confirmOrderModel.getCreateOrderBean()!= null && confirmOrderModel.getCreateOrderBean().order != null && OrderManager.isSharedDeliveryShippingType(confirmOrderModel.getCreateOrderBean().order.shipping_type)){//拼车操作
            if ((confirmOrderModel.getDataConvertModel().appointTimeMap != null && !confirmOrderModel.getDataConvertModel().appointTimeMap.isEmpty()) || confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
                tvAppointTimeContent.setText(context.getString(R.string.order_deliveryTime));
            }else {
                tvAppointTimeContent.setText(context.getString(R.string.confirm_order_no_available_delivery_time));
            }
            tvAppointTimeTitle.setText(context.getString(R.string.order_deliveryTime));
            ivAppointTime.setVisibility(View.GONE);
        } else {//否则显示点击选择详细时间
            if ((confirmOrderModel.getDataConvertModel().appointTimeMap != null && !confirmOrderModel.getDataConvertModel().appointTimeMap.isEmpty()) || confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
                tvAppointTimeContent.setText(context.getString(R.string.confirm_order_click_to_select_delivery_time));
            } else {
                tvAppointTimeContent.setText(context.getString(R.string.confirm_order_no_available_delivery_time));
            }
            tvAppointTimeTitle.setText(context.getString(R.string.order_deliveryTime));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_appoint_time;
    }

    public void setListener(AppointTimeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback, fired when the time row is tapped.
     */
    public interface AppointTimeViewListener {
        void onAppointTimeViewCallback();
    }
}
