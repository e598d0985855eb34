/*
 * Shows the result screen after an order is paid. startPaySuccessActivity packs an order id, a
 * string id and a renew flag into the intent, and both initData and the NetStateView reload read
 * them back to ask PaySuccessPresenter for the order result. The presenter answers through the
 * PaySuccessContact.View methods here: it switches between loading, error and content states,
 * fills or hides each text row, appends a banner, and picks either the subscribe screen or a
 * notification-permission prompt. A tap on the bottom button hands control back to the presenter,
 * which routes to the main screen.
 */
package com.ca.jalvabex.customer.app.payresult.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.payresult.contact.PaySuccessContact;
import com.ca.jalvabex.customer.app.payresult.presenter.PaySuccessPresenter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.business.subscribe.activity.SubscribeActivity;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.PushPermissionDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功页面.
 */
public class PaySuccessActivity extends MyBaseActivity<PaySuccessPresenter> implements PaySuccessContact.View, View.OnClickListener {
    /**
     * Text rows filled by the presenter; each one is hidden whenever its text is null or empty
     * (see setText).
     */
    private TextView tvDiscounts;
    private TextView tvAlipayDiscounts;
    private TextView tvOrderCommit;
    private TextView tvIntegral;
    private TextView tvStartTime;
    private TextView tvBtn;
    /**
     * Container that the presenter's banner views are appended to.
     */
    private LinearLayout llAds;
    /**
     * Switches between loading, error and content states, and offers a reload that repeats the
     * request.
     */
    private NetStateView netView;


    /**
     * Launches this screen with the three extras its later steps read: the order id for the
     * request, the string forwarded to SubscribeActivity, and the renew flag that changes the
     * button text and the target tab. A null activity does nothing.
     */
    public static void startPaySuccessActivity(Activity activity, int orderId, String stripeCustomerId, boolean isRenewVIP) {
        if (activity != null) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra("KEY_ORDER_BEAN_DATA", orderId);
            intent.putExtra("KEY_STRIPE_PAYMENT_METHOD_ID", stripeCustomerId);
            intent.putExtra("KEY_STRIPE_IS_RENEW_MEMBER", isRenewVIP);
            activity.startActivity(intent);
            // Runs after startActivity, so the launch is issued while the caller is still alive.
            ActivityManager.getInstance().finishActivitiesExcludeMain();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void inject() {
        mPresenter = new PaySuccessPresenter(this);
    }

    @Override
    protected void initData() {
        // Posts an OrderListEvent with null and -1 before loading, so EventBus subscribers of that
        // event react to the finished payment.
        EventBus.getDefault().post(new OrderListEvent(null, -1));
        if (mPresenter != null) {
            // A missing order id extra falls back to 0, and a missing renew flag falls back to
            // false.
            mPresenter.requestPaySuccess(getIntent().getIntExtra("KEY_ORDER_BEAN_DATA", 0)
                    , getIntent().getBooleanExtra("KEY_STRIPE_IS_RENEW_MEMBER", false));
        }
    }

    @Override
    protected void initView() {
        tvDiscounts = findViewById(R.id.tv_discounts);
        tvAlipayDiscounts = findViewById(R.id.tv_alipay_discounts);
        tvOrderCommit = findViewById(R.id.tv_order_commit);
        tvIntegral = findViewById(R.id.tv_integral);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvBtn = findViewById(R.id.tv_btn);
        llAds = findViewById(R.id.ll_ads);
        netView = findViewById(R.id.net_view);
        tvBtn.setOnClickListener(this);
        // Reload repeats exactly the request made in initData, with the same intent extras.
        netView.setOnReloadListener(() -> {
            if (mPresenter != null) {
                mPresenter.requestPaySuccess(getIntent().getIntExtra("KEY_ORDER_BEAN_DATA", 0)
                        , getIntent().getBooleanExtra("KEY_STRIPE_IS_RENEW_MEMBER", false));
            }
        });
        NotchTools.getFullScreenTools().setStatusBar(this, netView, true);
    }

    /**
     * Hides the view for null or empty text and otherwise shows it with the text, reporting each
     * visibility change to VdsAgent. Example: setDiscounts(null) hides tvDiscounts, and an empty
     * button string hides tvBtn.
     */
    private void setText(CharSequence text, TextView tv) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv, View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv, View.VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * 自动订阅
     */
    private void checkAndStartMemberSubscribe(int orderId) {
        // Builds the SubscribeActivity intent from the order id given by the presenter and the
        // string extra this screen was started with.
        Intent intent = new Intent(this, SubscribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_STRIPE_PAYMENT_ORDER_ID", orderId);
        bundle.putString("KEY_STRIPE_PAYMENT_METHOD_ID", getIntent().getStringExtra("KEY_STRIPE_PAYMENT_METHOD_ID"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the push-permission dialog only when system notifications are off and the cached code
     * is absent or below 30502, then stores 30502. Example: with an empty cache,
     * neverShowImmediately stays true, the dialog shows and "30502" is saved; on a later visit
     * 30502 <= 30502 sets it false, so no dialog appears.
     */
    private void showNotification(){
        String permission = CacheManager.getPushPermission(this);
        boolean neverShowImmediately = true;
        if (!TextUtils.isEmpty(permission)) {
            int mNeverShowCode = Utils.convertToInt(permission, 0);
            if (30502 <= mNeverShowCode) {
                neverShowImmediately = false;
            }
        }
        if(!NotificationManagerCompat.from(FTApplication.getApp()).areNotificationsEnabled() && neverShowImmediately){
            PushPermissionDialog.show(this);
            CacheManager.setPushPermission(this, 30502+"");
        }
    }

    /**
     * 错误界面
     */
    @Override
    public void showServerErrorPage() {
        netView.errorState();
    }

    /**
     * 加载中
     */
    @Override
    public void showLoadPage() {
        netView.loadingState();
    }

    /**
     * 内容
     */
    @Override
    public void showContentPage() {
        netView.successState();
    }

    /**
     * 优惠券
     */
    @Override
    public void setDiscounts(CharSequence discounts) {
        setText(discounts, tvDiscounts);
    }

    /**
     * 支付宝联盟优惠
     */
    @Override
    public void setAlipayDiscounts(CharSequence alipayDiscounts) {
        setText(alipayDiscounts, tvAlipayDiscounts);
    }

    /**
     * 订单备注.
     */
    @Override
    public void setOrderCommit(CharSequence orderCommit) {
        setText(orderCommit, tvOrderCommit);
    }

    /**
     * 积分.
     */
    @Override
    public void setIntegral(CharSequence integral) {
        setText(integral, tvIntegral);
    }

    /**
     * 大概时间
     */
    @Override
    public void setStartTime(CharSequence estimatedTime) {
        setText(estimatedTime, tvStartTime);
    }

    /**
     * 按钮文字
     */
    @Override
    public void setBtn(String string) {
        setText(string, tvBtn);
    }

    /**
     * Appends after any existing children and removes nothing; a null view is ignored.
     */
    @Override
    public void addAdView(View view) {
        if (view != null) {
            llAds.addView(view);
        }
    }

    /**
     * The presenter calls this last for each result, so exactly one of the subscribe screen or the
     * notification check follows.
     */
    @Override
    public void isAutoSubscribe(boolean isAutoSubscribe, int orderId) {
        if (isAutoSubscribe) {
            checkAndStartMemberSubscribe(orderId);
        } else {
            showNotification();
        }
    }

    @Override
    public void showRedPackage(Context context, String url, String from) {
        // Skips the launch when this screen is already finishing.
        if (isFinishing()){
            return;
        }
        RedenvelopManager.getInstance().gotoNotifyWebActivity(context, url, from);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The VdsAgent call runs before the fast-click check, so even rapid taps that are ignored
        // still get reported.
        VdsAgent.onClick(this, v);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Only the bottom button is handled, and only once a presenter exists.
        if (v.getId() == R.id.tv_btn &&
                mPresenter != null) {
            mPresenter.btnClick(this);
        }
    }
}
