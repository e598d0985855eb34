/*
 * Shows a deprecated payment failure screen with two buttons. It reads an OrderDetailsModel from
 * the intent extra to pick the main button's label and target. A normal order goes back to
 * ContinueToPayActivity to pay again. A patch order, a missing model, the wait button and the
 * close icon all open the main screen on the history order list, post ChangeToUnderwayEvent(1) and
 * finish.
 */
package com.ca.jalvabex.customer.business.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.widget.CusToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付失败
 * @deprecated 不在使用这个支付失败的界面
 */
@Deprecated
public class OnlinePayFailureActivity extends BaseActivity implements CusToolBar.ClickListener {
    private TextView tvWait;
    private TextView tvContinuePay;
    private OrderDetailsModel orderDetailsModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_online_pay_failure;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.order_details_toolBar);
        cusToolBar.setCenterTitle(R.string.title_payForFailure);
        // The left image is made visible and then hidden again below, so it ends up hidden. The
        // left callback still routes to startOrderDetails.
        cusToolBar.setLeftImage(R.mipmap.ic_close_x);
        cusToolBar.setLeftImageVisible(true);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setLeftImageVisible(false);

        tvWait =  findViewById(R.id.tv_wait_pay_online_result);
        tvWait.setOnClickListener(this);
        tvContinuePay =  findViewById(R.id.tv_continue_pay_online_result);
        tvContinuePay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderDetailsModel =  getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
        // A missing model is handled like a patch order. Only "view order" is offered, and the
        // wait button is INVISIBLE, so it keeps its space in the layout.
        if (orderDetailsModel == null || orderDetailsModel.isPatchOrder()) {
            tvContinuePay.setText(getResources().getString(R.string.online_failure_view_order));
            tvWait.setVisibility(View.INVISIBLE);
        } else {
            tvContinuePay.setText(getResources().getString(R.string.online_failure_goto_pay));
        }
    }

    @Override public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_continue_pay_online_result) {
            if (orderDetailsModel != null && !orderDetailsModel.isPatchOrder()) {//普通订单没结束 需要支付
                // The id is sent as a string, and this screen closes so that going back skips it.
                ContinueToPayActivity.startContinuePayActivity(this,String.valueOf(orderDetailsModel.orderDetailsBean.id));
                finish();
            } else {//补丁订单
                startOrderDetails();
            }
        } else if (v.getId() == R.id.tv_wait_pay_online_result) {
            startOrderDetails();
        }
    }

    /**
     * Opens the main screen on the history order list, then posts the event and finishes this
     * screen.
     */
    private void startOrderDetails(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_INTENT_DATA",MainIntentBean.changeToHistoryOrderList());
        Intent historyIntent = new Intent(context, MainCompatActivity.class);
        historyIntent.putExtras(bundle);
        context.startActivity(historyIntent);

        EventBus.getDefault().post(new ChangeToUnderwayEvent(1));
        finish();
    }

    @Override
    public void onLeftClickCallback() {
       startOrderDetails();
    }

    @Override
    public void onRightClickCallback() {

    }
}
