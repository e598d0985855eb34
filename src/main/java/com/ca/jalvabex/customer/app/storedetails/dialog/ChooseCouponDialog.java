/*
 * Bottom dialog that lists the given coupons under a count heading, with a footer row and a close
 * button. The constructor only stores the context and the list. initView then binds them to views
 * from the layout named by getLayoutId, so the list is read when the view is built, not when the
 * dialog is created.
 */
package com.ca.jalvabex.customer.app.storedetails.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.business.coupons.CouponsAdapterNew;

import java.util.List;

public class ChooseCouponDialog extends CustomBottomDialog {

    private final List<CouponsBeanNew> couponsList;
    private final Context context;

    public ChooseCouponDialog(@NonNull Context context, List<CouponsBeanNew> couponsList) {
        super(context);
        this.context = context;
        this.couponsList = couponsList;
    }

    @Override
    protected void initView() {

        TextView number = findViewById(R.id.choose_coupon_number);
        // A null list shows a count of 0 instead of failing; the string resource is a format
        // taking the count, so three coupons fill in 3.
        number.setText(String.format(context.getResources().getString(R.string.restaurant_couponNumber), couponsList != null ?  couponsList.size() : 0));

        RecyclerView list = findViewById(R.id.choose_coupon_list);
        // REST_DETAIL tags these coupons for the analytics tracker.
        CouponsAdapterNew couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.REST_DETAIL, couponsList);
        list.setLayoutManager(new LinearLayoutManager(context));

        // Inflated against the list with attachToRoot false, so its layout params fit the
        // RecyclerView while the adapter, not the view tree, adds it.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_choose_coupon, list, false);
        couponsAdapter.addFooterView(footerView);

        list.setAdapter(couponsAdapter);

        findViewById(R.id.choose_coupon_close).setOnClickListener(v -> dismissDialog());

    }

    @Override
    protected int getLayoutId() {  return R.layout.popuwindow_choose_coupon; }
}
