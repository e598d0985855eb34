/*
 * Renders an errand order's price breakdown and its actual amount. notifyDataSetChanged builds a
 * settlement list from an OrderDetailsBean, appends a tip row when the tip is positive, and hands
 * the list with the discounts to a CusPriceDetailsView. setActualAmount writes the order price,
 * prefixed with the configured price unit, to a text view. Both methods return without changing
 * anything when given a null bean.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusPriceDetailsView;

import java.util.ArrayList;

public class CusRunErrandPriceDetailsView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private CusPriceDetailsView cusPriceDetailsView;
    private LinearLayout llBottom;
    private TextView tvActualAmount;

    public CusRunErrandPriceDetailsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandPriceDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandPriceDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandPriceDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.cus_layout_price_details_run_errand, this, true);
        cusPriceDetailsView = view.findViewById(R.id.cus_price_details);
        llBottom = view.findViewById(R.id.ll_bottom_price_details);
        tvActualAmount = view.findViewById(R.id.tv_actual_amount_run_errand);
    }


    public void notifyDataSetChanged(OrderDetailsBean bean) {
        if (bean == null) {
            return;
        }

        if (cusPriceDetailsView != null) {
            // A tips string that does not parse as a number leaves tips at zero, so no tip row is
            // added.
            double tips = 0.00D;
            try {
                tips = Double.parseDouble(bean.tips);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The settlement list is copied so that the added tip row does not end up in the
            // bean's own settlement_info.
            ArrayList<OrderSettlementItemEntity> settlementList = new ArrayList<>(bean.settlement_info);
            if (tips > 0) {
                // Example: tips "3.5" with price unit U adds a row labelled with order_tips whose
                // value is U + "3.5", built from the raw string rather than the parsed number.
                settlementList.add(new OrderSettlementItemEntity(getResources().getString(R.string.order_tips),
                        FTApplication.getConfig().getPriceUnit()+bean.tips));
            }

            cusPriceDetailsView.initPriceView(settlementList, bean.discounts);
        }
    }

    public void setActualAmount(OrderDetailsBean orderDetailsBean){
        if(orderDetailsBean == null){
            return;
        }
        // The price goes through Utils.roundScale2ToString before the unit is prepended; the text
        // view is updated only if it was found in the layout.
        String price = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(orderDetailsBean.price);
        if(tvActualAmount != null){
            tvActualAmount.setText(price);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
