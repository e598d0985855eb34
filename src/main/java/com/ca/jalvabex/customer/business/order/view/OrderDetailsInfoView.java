/*
 * Fills the order info section. It shows the order number, the creation time to the minute, the
 * payment type label from OrderManager and the user's remark when there is one. The copy button
 * puts the shown order number on the system clipboard and confirms this with a toast.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Description：订单详情界面订单信息布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsInfoView extends LinearLayout {
    private Context context;
    private OrderDetailsBean orderDetailsBean;

    public OrderDetailsInfoView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();
    }

    private void initView() {
        //订单信息,备注信息等等
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_order_details, this, true);
        TextView tvNumber = view.findViewById(R.id.tv_number_order);
        tvNumber.setText(orderDetailsBean.sn);
        TextView tvTime = view.findViewById(R.id.tv_order_time);
        //转换时间格式
        tvTime.setText(DateUtils.convertLongFormatToPattern(orderDetailsBean.created_at, "yyyy-MM-dd HH:mm"));
        TextView tvPayType = view.findViewById(R.id.tv_pay_type);
        tvPayType.setText(OrderManager.getPayType(context, orderDetailsBean.pay_type));//付款方式
        TextView tvRemarks = view.findViewById(R.id.tv_remarks);//备注
        LinearLayout llRemarks = view.findViewById(R.id.ll_remarks);//备注layout
        // A null or empty remark hides the whole remarks row instead of leaving an empty label.
        if (!TextUtils.isEmpty(orderDetailsBean.user_remark)) {
            tvRemarks.setText(orderDetailsBean.user_remark);
        } else {//不显示备注
            llRemarks.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(llRemarks, GONE);
        }
        TextView tvCopy = view.findViewById(R.id.tv_copy_order_details);
        tvCopy.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.
                        CLIPBOARD_SERVICE);
                // Copies the text of the number view, which holds the sn set above, rather than
                // reading the bean again.
                cmb.setText(tvNumber.getText().toString());
                //显示toast
                CusToast.showToast(context.getResources().getString(R.string.order_copySuccess));
            }
        });
    }
}
