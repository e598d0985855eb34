package com.ca.jalvabex.customer.app.aftersales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * The after-sales detail of an order, opened from the order detail header and the order list
 * buttons. The app names no endpoint that returns an after-sales detail (AfterSalesDetailBean), so
 * the page loads nothing: it keeps the order it was opened for and shows that no detail is
 * available.
 */
public class AfterSalesDetailActivity extends SupportBaseActivity<BasePresenter<IView>>
        implements IView, CusToolBar.ClickListener {

    private static final String DETAIL_ORDER_SN = "DETAIL_ORDER_SN";
    private static final String DETAIL_ORDER_STATUS = "DETAIL_ORDER_STATUS";
    private static final String DETAIL_ORDER_SHIPPING_TYPE = "DETAIL_ORDER_SHIPPING_TYPE";
    private static final String DETAIL_BUSINESS_TYPE = "DETAIL_BUSINESS_TYPE";

    private String orderSn;
    private String orderStatus;
    private String shippingType;
    private int businessType;

    public static void startAfterSalesDetailActivity(Context context,
                                                     String orderSn,
                                                     String orderStatus,
                                                     String shippingType,
                                                     int businessType) {
        Intent intent = new Intent(context, AfterSalesDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DETAIL_ORDER_SN, orderSn);
        bundle.putString(DETAIL_ORDER_STATUS, orderStatus);
        bundle.putString(DETAIL_ORDER_SHIPPING_TYPE, shippingType);
        bundle.putInt(DETAIL_BUSINESS_TYPE, businessType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean supportAutoSize() {
        return false;
    }

    @Override
    protected IPresenter.Factory<BasePresenter<IView>> createFactory() {
        return () -> new BasePresenter<IView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        CusToolBar cusToolBar = findViewById(R.id.detail_cus_title);
        cusToolBar.setCenterTitle(R.string.title_afterSalesDetail);
        cusToolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        orderSn = getIntent().getStringExtra(DETAIL_ORDER_SN);
        orderStatus = getIntent().getStringExtra(DETAIL_ORDER_STATUS);
        shippingType = getIntent().getStringExtra(DETAIL_ORDER_SHIPPING_TYPE);
        businessType = getIntent().getIntExtra(DETAIL_BUSINESS_TYPE, 0);
        // No after-sales detail endpoint exists, so nothing is requested for orderSn.
        TextView tvEmpty = findViewById(R.id.tv_after_sales_detail_empty);
        tvEmpty.setText(R.string.after_sales_detail_unavailable);
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }
}
