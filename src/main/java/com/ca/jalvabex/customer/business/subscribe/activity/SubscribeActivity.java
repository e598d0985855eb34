/*
 * Full-screen page that runs a membership subscription. On start it reads a payment method ID and
 * an order ID from the launching Intent, starts the presenter's countdown and sends the
 * subscription request. When the countdown ends, the presenter calls showBackBtn. When the request
 * or the payment ends, whether it succeeded or failed, the presenter calls onSubscribeComplete,
 * which closes the page. The system back key is ignored, so the only ways out are that callback
 * and the back button shown after the countdown.
 */
package com.ca.jalvabex.customer.business.subscribe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.subscribe.iview.ISubscribeCommonView;
import com.ca.jalvabex.customer.business.subscribe.model.SubscribeCommonModel;
import com.ca.jalvabex.customer.business.subscribe.presenter.SubscribeCommonPresenter;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

public class SubscribeActivity extends BaseActivity implements ISubscribeCommonView<SubscribeCommonPresenter> {

    private SubscribeCommonPresenter subscribeCommonPresenter;
    private SubscribeCommonModel subscribeCommonModel = new SubscribeCommonModel();
    private TextView tvBackSubscribeMember;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribe_member;
    }

    @Override
    protected void initView() {
        ActivityManager.getInstance().translucentActivity(this);//使状态栏透明
        //设置状态栏
        NotchTools.getFullScreenTools().setStatusBar(this,null,false);

        tvBackSubscribeMember = findViewById(R.id.tv_back_subscribe_member);
        tvBackSubscribeMember.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extras are missing, the method ID is null and the order ID is -1. Both are passed
        // on to the request without being checked.
        String methodID = getIntent().getStringExtra("KEY_STRIPE_PAYMENT_METHOD_ID");
        int orderID = getIntent().getIntExtra("KEY_STRIPE_PAYMENT_ORDER_ID",-1);
        // 开始记录倒计时
        getSubscribeCommonPresenter().startCountDownTimer();
        // 开始请求订阅接口
        getSubscribeCommonPresenter().requestSubscribeClientSecret(methodID,orderID);
    }

    @Override
    public void showBackBtn() {
        // 展示按钮
        if(tvBackSubscribeMember != null){
            tvBackSubscribeMember.setVisibility(View.VISIBLE);
            // Reports the visibility change to the GrowingIO agent along with the actual
            // setVisibility call.
            VdsAgent.onSetViewVisibility((View) tvBackSubscribeMember, View.VISIBLE);
        }
    }

    @Override
    public void onSubscribeComplete() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are forwarded; the presenter supplies its own result code
        // for the payment step.
        getSubscribeCommonPresenter().onActivityResult(requestCode,data);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        int id = v.getId();
        if(id == R.id.tv_back_subscribe_member){
            // 点击返回退出界面
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 不响应返回键，需等待订阅结果回调后再关闭页面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops a pending onFinish from reaching this page after it is
        // destroyed.
        getSubscribeCommonPresenter().closeCountDownTimer();
        getSubscribeCommonPresenter().detachView();
    }

    /**
     * Creates the presenter lazily on first use and attaches this page as its view. Every caller,
     * including initData and onDestroy, goes through here, so the same presenter and model
     * instance are reused.
     */
    public SubscribeCommonPresenter getSubscribeCommonPresenter(){
        if(subscribeCommonPresenter == null){
            subscribeCommonPresenter = new SubscribeCommonPresenter(context,subscribeCommonModel);
            subscribeCommonPresenter.attachView(this);
        }
        return subscribeCommonPresenter;
    }
}
