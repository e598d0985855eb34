/*
 * Shows the payment success screen. On start it reads an OrderAndPatchIdBean from the intent,
 * posts an OrderListEvent with its order id so order lists can refresh, and shows the dispatch tip
 * only for price-spread payments. The single button closes every screen except the main one.
 */
package com.ca.jalvabex.customer.business.payment;

import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.widget.CusToolBar;

import org.greenrobot.eventbus.EventBus;

public class OnlinePaySuccessActivity extends BaseActivity{
    private TextView tvDispatchTips;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_online_pay_success;
    }

    @Override
    protected void initView() {

        CusToolBar cusToolBar = findViewById(R.id.order_details_toolBar);
        cusToolBar.setLeftImageVisible(false);
        cusToolBar.setCenterTitle(R.string.title_payForSuccess);

        findViewById(R.id.tv_i_know_online_success).setOnClickListener(this);
        tvDispatchTips =  findViewById(R.id.tv_dispatch_tips_online_success);
    }

    @Override
    protected void initData() {
        OrderAndPatchIdBean orderPatchIdBean = getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
        // Without the extra the screen closes at once, and no event is posted.
        if (orderPatchIdBean == null){
            finish();
            return;
        }
        // The first argument is null, so only the order id identifies which order changed.
        EventBus.getDefault().post(new OrderListEvent(null, orderPatchIdBean.getOrderId()));
        if(orderPatchIdBean.isPriceSpreadPay()) {//差价支付显示派送提示
            tvDispatchTips.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_i_know_online_success) {
            ActivityManager.getInstance().finishActivitiesExcludeMain();//结束除主页外的其他页面
        }
    }
}
