/*
 * Shows the payment-failure screen for either an ordinary order or a patch order, chosen by the id
 * bean read from the launching intent. initData reads the ids, then getPayFailureInfo asks the
 * presenter for the page data. The presenter answers through one of the two success callbacks, or
 * through showReloadPage, and each of these swaps which panels are visible. The pay-type dialog
 * and the success callbacks both write currentPayType, which the retry and doPay calls later send.
 * A countdown started only from the ordinary-order response opens order detail when it runs out,
 * and the navigation methods start another screen and finish this one.
 */
package com.ca.jalvabex.customer.app.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayActivity;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.order.model.OrderPayTypeEntity;
import com.ca.jalvabex.customer.app.order.view.OrderPayTypeSelectDialog;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.payment.PaymentFailureEventTracker;
import com.ca.jalvabex.customer.app.payment.contact.PayFailureContact;
import com.ca.jalvabex.customer.app.payment.injection.DaggerPayFailureComponent;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.model.PatchPayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.model.PayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.presenter.PayFailurePresenter;
import com.ca.jalvabex.customer.app.payment.usecase.NewOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderPayFailureRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PayFailureRequest;
import com.ca.jalvabex.customer.app.payresult.activity.PaySuccessActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 支付失败页面
 */
public class PayFailureActivity extends MyBaseActivity<PayFailurePresenter> implements PayFailureContact.View, View.OnClickListener {

    private LinearLayout llPayFailure;
    private LinearLayout llPayDifference;
    private TextView tvOrderAmount;
    private TextView tvPatchOrderAmount;
    private TextView tvCountDown;
    private TextView tvPayTypeName;
    private TextView tvContinuePay;
    private TextView tvLater;
    private TextView tvFailureDesc;
    private RelativeLayout rlPayType;
    private OrderPayTypeSelectDialog mPayTypeDialog;
    /**
     * Created on the first startCountDown call and reused by later calls, so it keeps the length
     * given at creation; onDestroy cancels and clears it.
     */
    private CountDownTimer mTimer;
    private TextView tvUnit;
    private CusToolBar cusToolBar;
    private LinearLayout llReloadPage;
    private TextView tvReload;

    /**
     * One second in milliseconds, used both as the tick interval and as the factor that turns the
     * server's seconds into the timer's milliseconds.
     */
    private static final int INTERVAL_TIME = 1000;

    //当前进行支付的类型
    private int currentPayType;
    /**
     * Selects which request type and which success callback the page uses; stays false when the
     * intent carries no id bean.
     */
    private boolean isPatchOrder = false;
    /**
     * Kept as received so doPay and the navigation methods can pass it on unchanged; it is null if
     * the intent extra is absent.
     */
    private OrderAndPatchIdBean orderAndPatchIdBean;
    private int orderId;
    /**
     * Held as a string but parsed to an int for the patch retry request and for the order detail
     * id.
     */
    private String patchId;

    private LinearLayout llPayFailurePage;
    private LinearLayout llPayFailureInfo;


    @Override
    protected void inject() {
        // Must run before mPresenter is used, since the injector is what sets the presenter on
        // this activity.
        DaggerPayFailureComponent.builder().build().inject(this);
    }

    @Override
    protected void initView() {
        cusToolBar = findViewById(R.id.cus_pay_failure);
        cusToolBar.setCenterTitle(R.string.title_payForFailure);
        cusToolBar.setLeftImageVisible(false);
        tvContinuePay = findViewById(R.id.tv_continue_pay);
        tvContinuePay.setOnClickListener(this);
        tvOrderAmount = findViewById(R.id.tv_order_amount);
        tvPatchOrderAmount = findViewById(R.id.tv_pay_patch_amount);
        tvCountDown = findViewById(R.id.tv_count_down);
        tvPayTypeName = findViewById(R.id.tv_pay_type_name);
        tvFailureDesc = findViewById(R.id.tv_failure_desc);
        tvLater = findViewById(R.id.tv_later);
        tvUnit = findViewById(R.id.tv_unit);
        tvReload = findViewById(R.id.tv_load_again_home);
        llPayFailure = findViewById(R.id.ll_pay_failure);
        llPayDifference = findViewById(R.id.ll_make_up_difference);
        llPayFailureInfo = findViewById(R.id.ll_pay_failure_info);
        llPayFailurePage = findViewById(R.id.ll_layout_pay_failure);
        rlPayType = findViewById(R.id.rl_pay_type);
        // The info panel stays hidden until a success callback shows it, so empty amounts never
        // appear while loading.
        llPayFailureInfo.setVisibility(View.GONE);
        llReloadPage = findViewById(R.id.v_load_pay_failure);

        rlPayType.setOnClickListener(this);
        tvLater.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        // The dialog is created here so the success callbacks can later bind pay lists into it.
        initDialog();
    }

    @Override
    protected void initData() {

        // The key must match the one goToPayFailureActivity writes, so a relaunched page reads the
        // same ids.
        orderAndPatchIdBean = getIntent().getParcelableExtra("KEY_ORDER_AND_PATCH_ID");

        //增加刷新订单列表
        EventBus.getDefault().post(new OrderListEvent(null, -1));

        // Without the bean, orderId stays 0, patchId stays null and the ordinary-order request is
        // sent.
        if (orderAndPatchIdBean != null) {
            orderId = orderAndPatchIdBean.getOrderId();
            patchId = orderAndPatchIdBean.getPatchId();
            isPatchOrder = orderAndPatchIdBean.isPatchOrder();
        }

        getPayFailureInfo();
    }

    /**
     * 获取支付失败页面展示信息
     */
    private void getPayFailureInfo() {
        // Ordinary orders are fetched by order id alone; patch orders need both the patch id and
        // the order id.
        if (!isPatchOrder) {
            PayFailureRequest request = new PayFailureRequest.Builder()
                    .setId(orderId)
                    .build();

            mPresenter.getPayFailureInfo(request);

        } else {

            PatchOrderPayFailureRequest request = new PatchOrderPayFailureRequest.Builder()
                    .setId(patchId)
                    .setOrderId(orderId)
                    .build();

            mPresenter.getPayAndPatchFailureInfo(request);
        }
    }

    /**
     * Selecting an item updates both the shown pay name and currentPayType, so a later retry uses
     * the user's choice; a null item changes nothing.
     */
    private void initDialog() {
        mPayTypeDialog = new OrderPayTypeSelectDialog(context);
        mPayTypeDialog.setOnPayTypeSelectedListener(new OrderPayTypeSelectDialog.OnPayTypeSelectedListener() {
            @Override
            public void onSelected(OrderPayTypeEntity.PayTypeItemEntity item) {
                if (item != null) {
                    tvPayTypeName.setText(item.getPay_name());
                    currentPayType = item.getPay_type();
                }

            }
        });
    }

    /**
     * Converting Millisecond to Standard time
     */
    public String formatTime(long millisecond) {
        // Drops the sub-second part and pads minutes and seconds to two digits, e.g. 125999 ms
        // gives 125 s, minute 2 and second 5, so "02:05". Minutes are not capped, so 6000000 ms
        // gives "100:00".
        String time;
        long second = millisecond / 1000;
        int minute = (int) (second / 60);
        int mSecond = (int) (second % 60);
        if (minute < 10) {
            if (mSecond < 10) {
                time = "0" + minute + ":0" + mSecond;
            } else {
                time = "0" + minute + ":" + mSecond;
            }
        } else {
            if (mSecond < 10) {
                time = minute + ":0" + mSecond;
            } else {
                time = minute + ":" + mSecond;
            }
        }

        return time;
    }

    /**
     * 开始重新支付订单
     */
    private void startContinueToPay() {

        // Patch retries carry the parsed patch id besides the order id; both kinds send the
        // currently chosen pay type.
        if (isPatchOrder) {

            mPresenter.doRetryPayPatchOrder(new PatchOrderRetryPayRequest.Builder()
                    .setOrderId(orderId)
                    .setPatchOrderId(Integer.parseInt(patchId))
                    .setPayType(currentPayType)
                    .build());
        } else {

            mPresenter.doRetryPayNewOrder(new NewOrderRetryPayRequest.Builder()
                    .setOrderId(orderId)
                    .setPayType(currentPayType)
                    .build());
        }
    }

    /**
     * 支付倒计时
     *
     * @param seconds 秒
     */
    private void startCountDown(long seconds) {

        if (mTimer == null) {
            // The total is seconds times 1000 ms, e.g. 900 seconds gives a 900000 ms timer ticking
            // each second, and a tick with 899500 ms left shows "14:59".
            mTimer = new CountDownTimer(seconds * INTERVAL_TIME, INTERVAL_TIME) {
                @Override
                public void onTick(long l) {
                    if (tvCountDown != null) {
                        tvCountDown.setText(formatTime(l));
                    }
                }

                @Override
                public void onFinish() {
                    if (tvCountDown != null) {
                        tvCountDown.setText("00:00");
                    }
                    //倒计时结束直接跳转订单详情
                    startOrderDetailActivity();
                }
            };
        }
        mTimer.start();
    }

    /**
     * 开始订单详情页面
     */
    private void startOrderDetailActivity() {
        // Patch orders open detail with the parsed patch id, others with the order id; either way
        // the id is passed as a string and this page finishes.
        OrderDetailActivity.startOrderDetailActivity(this, String.valueOf(isPatchOrder ? Integer.parseInt(patchId) : orderId));
        finish();
    }

    /**
     * 跳转到订单列表进行中界面
     */
    private void startOrderListActivity() {
        Bundle bundle = new Bundle();
        //进行中、历史订单的跳转
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList());
        Intent intent = new Intent(context, MainCompatActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        EventBus.getDefault().post(new ChangeToUnderwayEvent(1));
        finish();
    }

    /**
     * 显示选择支付方式
     */
    private void showSelectPayTypeDialog() {
        if (mPayTypeDialog != null) {
            mPayTypeDialog.showDialog();
        }
    }

    @Override
    public void showPayStatusFailedDialog(String msg) {
        // A null or empty message shows nothing; otherwise the single button dismisses the prompt
        // and sends the user to the order list, closing this page.
        if (TextUtils.isEmpty(msg)) return;
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setRightButton(getResources().getString(R.string.dialogBtn_iGotIt), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, BasePopupView popupView) {
                        popupView.dismiss();
                        startOrderListActivity();
                    }
                })
                .build(context)
                .showDialog();
    }

    @Override
    public void getPayFailureInfoSuccess(PayFailureInfoBean data) {

        // Shows the ordinary-order panel and hides the patch panel; the reload panel is not
        // touched here because the reload button already hid it.
        llPayFailurePage.setVisibility(View.VISIBLE);
        llPayFailureInfo.setVisibility(View.VISIBLE);
        llPayFailure.setVisibility(View.VISIBLE);
        llPayDifference.setVisibility(View.GONE);
        cusToolBar.setVisibility(View.VISIBLE);
        // With a null body the panels still show, and the page-view event is sent with whatever
        // pay type was set before, or 0 if none was.
        if (data != null) {
            tvFailureDesc.setText(data.desc);
            // The price unit is prefixed directly to unpaid_price with no rounding, unlike the
            // patch amount.
            tvOrderAmount.setText(FTApplication.getConfig().getPriceUnit() + data.unpaid_price);
            // unpay_close_time is taken as seconds; startCountDown multiplies it by 1000.
            startCountDown(data.unpay_close_time);
            mPayTypeDialog.bindData(data.pay_list);

            // A preselected item from the response overrides any earlier choice; if there is none,
            // currentPayType keeps its previous value.
            OrderPayTypeEntity.PayTypeItemEntity item = data.getSelectedPayTypeItem();
            if (item != null) {

                tvPayTypeName.setText(item.getPay_name());
                currentPayType = item.getPay_type();
            }
        }

        PaymentFailureEventTracker.getInstance().sendPayFailurePageViewEvent(String.valueOf(currentPayType));
    }

    @Override
    public void getPatchOrderPayFailureSuccess(PatchPayFailureInfoBean data) {

        // Same as the ordinary case but with the patch panel shown instead, and no countdown is
        // started for patch orders.
        llPayFailurePage.setVisibility(View.VISIBLE);
        llPayFailureInfo.setVisibility(View.VISIBLE);
        llPayFailure.setVisibility(View.GONE);
        llPayDifference.setVisibility(View.VISIBLE);
        cusToolBar.setVisibility(View.VISIBLE);
        if (data != null) {
            tvFailureDesc.setText(data.desc);
            // The amount is rounded to two decimals, and the unit goes in its own label instead of
            // being prefixed.
            tvPatchOrderAmount.setText(Utils.roundScale2ToString(data.amount));
            tvUnit.setText(FTApplication.getConfig().getPriceUnit());
            mPayTypeDialog.bindData(data.pay_list);

            OrderPayTypeEntity.PayTypeItemEntity item = data.getSelectedPayTypeItem();
            if (item != null) {

                tvPayTypeName.setText(item.getPay_name());
                currentPayType = item.getPay_type();
            }
        }

        PaymentFailureEventTracker.getInstance().sendPayFailurePageViewEvent(String.valueOf(currentPayType));
    }

    @Override
    public void showReloadPage() {
        // Keeps the outer page visible but shows only the reload panel, and hides the toolbar too.
        llPayFailurePage.setVisibility(View.VISIBLE);
        llPayFailure.setVisibility(View.GONE);
        llPayFailureInfo.setVisibility(View.GONE);
        llPayDifference.setVisibility(View.GONE);
        llReloadPage.setVisibility(View.VISIBLE);
        cusToolBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_failure;
    }

    @Override
    public void onClick( View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.rl_pay_type:
                showSelectPayTypeDialog();
                break;
            case R.id.tv_continue_pay:
                startContinueToPay();
                // The tracking event is sent after the retry call is made, with the same pay type
                // the request used.
                PaymentFailureEventTracker.getInstance().sendPayFailurePageTryAgainIconClick(String.valueOf(currentPayType));
                break;
            case R.id.tv_later:
                startOrderListActivity();
                PaymentFailureEventTracker.getInstance().sendPayFailurePagePayLaterIconClickEvent();
                break;
            case R.id.tv_load_again_home: {
                // Both panels are hidden while the request is in flight; the next success or
                // reload callback shows the right ones again.
                llReloadPage.setVisibility(View.GONE);
                llPayFailurePage.setVisibility(View.GONE);
                getPayFailureInfo();
                break;
            }

        }
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void doPay() {
        // Passes the stored id bean, which may be null, together with the last chosen pay type.
        mPresenter.doPay(orderAndPatchIdBean, currentPayType);
    }

    @Override
    public void goToPayFailureActivity() {

        // Opens a fresh copy of this page with the same id bean under the key initData reads, then
        // finishes this one, so the new page loads its data from scratch.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
        Intent intent = new Intent(context, PayFailureActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void goToPaySucceedActivity() {

        // The bean is dereferenced directly, so it must be non-null here; ordinary orders go to
        // PaySuccessActivity by order id, patch orders pass the whole bean to
        // OnlinePaySuccessActivity.
        if (!orderAndPatchIdBean.isPatchOrder()) {
            PaySuccessActivity.startPaySuccessActivity(this, orderAndPatchIdBean.getOrderId(), "", false);

        } else {
            Intent intent = new Intent(context, OnlinePaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderAndPatchIdBean);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        finish();

    }

    @Override
    public void gotoCreditCardPayActivity() {

        // Hands the same id bean to the add-card screen under the key this page also reads, then
        // closes this page.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
        Intent intent = new Intent(context, AddCardAndPayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base class has handled them.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and keeps onFinish from opening order detail once the
        // page is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }
}
