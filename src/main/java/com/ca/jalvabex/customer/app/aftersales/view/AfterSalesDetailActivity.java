/*
 * Shows the refunds of one order as a vertical list, fetched from the server by order number.
 * Callers open it through startAfterSalesDetailActivity, which stores the order number, status,
 * shipping type and business type as intent extras under the class's key constants; initData reads
 * them back, attaches an AfterSalesDetailAdapter to the RecyclerView and runs
 * AfterSalesDetailUseCase with the order number. A successful response replaces the adapter's
 * refund list, while a business error puts the server message and an API error puts a fixed string
 * into the empty-state text view. The toolbar's left button closes the screen.
 */
package com.ca.jalvabex.customer.app.aftersales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean;
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesDetailUseCase;
import com.ca.jalvabex.customer.app.aftersales.view.adapter.AfterSalesDetailAdapter;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * The after-sales detail of an order, opened from the order detail header and the order list
 * buttons: the order's refunds, each with the steps of its progress.
 */
public class AfterSalesDetailActivity extends SupportBaseActivity<BasePresenter<IView>>
        implements IView, CusToolBar.ClickListener {

    /**
     * Each key is written by startAfterSalesDetailActivity and read back in initData; changing one
     * on only one side makes the read return null, or 0 for the business type.
     */
    private static final String DETAIL_ORDER_SN = "DETAIL_ORDER_SN";
    private static final String DETAIL_ORDER_STATUS = "DETAIL_ORDER_STATUS";
    private static final String DETAIL_ORDER_SHIPPING_TYPE = "DETAIL_ORDER_SHIPPING_TYPE";
    private static final String DETAIL_BUSINESS_TYPE = "DETAIL_BUSINESS_TYPE";

    private String orderSn;
    private String orderStatus;
    private String shippingType;
    private int businessType;

    /**
     * Building the intent here keeps the extra keys in one place with initData, so the values a
     * caller passes are the ones initData finds.
     */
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
        // The presenter is an empty anonymous BasePresenter; the detail request runs through
        // AfterSalesDetailUseCase in initData instead.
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
        // Registering the activity routes the toolbar's left and right clicks to
        // onLeftClickCallback and onRightClickCallback.
        cusToolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        orderSn = getIntent().getStringExtra(DETAIL_ORDER_SN);
        orderStatus = getIntent().getStringExtra(DETAIL_ORDER_STATUS);
        shippingType = getIntent().getStringExtra(DETAIL_ORDER_SHIPPING_TYPE);
        // A missing string extra reads as null and is passed on as is, so orderSn can reach the
        // use case as null; the business type falls back to 0.
        businessType = getIntent().getIntExtra(DETAIL_BUSINESS_TYPE, 0);
        TextView tvEmpty = findViewById(R.id.tv_after_sales_detail_empty);
        // The adapter starts with an empty list and no click listener, and shows nothing until a
        // successful response fills it.
        AfterSalesDetailAdapter adapter = new AfterSalesDetailAdapter(null);
        RecyclerView rvDetail = findViewById(R.id.rv_after_sales_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(adapter);
        new AfterSalesDetailUseCase(this).execute(orderSn, new BizResultObserver<AfterSalesDetailBean, ca.jalvabex.lib_net.base.ExtraData>() {
            @Override
            protected void success(BaseResponse2<AfterSalesDetailBean, ca.jalvabex.lib_net.base.ExtraData> response) {
                AfterSalesDetailBean detail = response.getData();
                // When the data or its refund list is null, the adapter keeps its current, empty
                // list and nothing is redrawn.
                if (detail != null && detail.getRefundinfos() != null) {
                    adapter.updateRefundList(detail.getRefundinfos());
                }
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<AfterSalesDetailBean, ca.jalvabex.lib_net.base.ExtraData> response) {
                // A business error shows the server's message text and leaves the list as it was.
                tvEmpty.setText(message);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                // Every API error shows the same string resource, whatever the code, message or
                // throwable.
                tvEmpty.setText(R.string.after_sales_detail_unavailable);
            }
        });
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    /**
     * The toolbar's right button does nothing on this screen.
     */
    @Override
    public void onRightClickCallback() {
    }
}
