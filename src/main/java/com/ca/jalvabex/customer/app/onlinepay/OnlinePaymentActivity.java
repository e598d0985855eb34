/*
 * Drives the online payment screen for one order. It reads the order serial and trace id from the
 * launching intent, asks the presenter for the patched order (price details, amount, tips) and,
 * once that arrives, has the payment SDK's pre-pay service load the payment method that fills the
 * pay-type row. Tip changes and pay-method changes both send the patch request again with the
 * current tip and payment type, so the shown amount follows those choices. Confirming builds a
 * request from the pre-pay service's payment type and metadata plus the tip and order serial. When
 * getPatchOrderInfoSuccess receives a non-null success model, it ends in a recharge-success dialog
 * whose confirm button pays.
 */
package com.ca.jalvabex.customer.app.onlinepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams;
import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.ui.glide.GlideUtils;
import com.ca.jalvabex.customer.utils.Utils;

import com.ca.jalvabex.android.orders.create.view.dialogs.OrderWalletRechargeSuccessDialog;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;
import com.ca.jalvabex.customer.app.onlinepay.bean.TipsListBean;
import com.ca.jalvabex.customer.app.onlinepay.contact.OnlinePaymentContact;
import com.ca.jalvabex.customer.app.onlinepay.presenter.OnlinePaymentPresenterV2;
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderRequest;
import com.ca.jalvabex.customer.app.onlinepay.view.OrderTipView;
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayDataCallBack;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayMethodSelectCallBack;
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel;
import com.ca.jalvabex.customer.widget.CusPriceDetailsView;
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.lxj.xpopup.core.BasePopupView;

import jalvabex.common.android.prompt.toast.FTToast;
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @Describe 在线支付界面
 * <p>
 **/

public class OnlinePaymentActivity extends SupportBaseActivity<OnlinePaymentPresenterV2> implements CusToolBar.ClickListener
        , OnlinePaymentContact.View, View.OnClickListener, OrderTipView.OrderTipSelectFinishListener
{
    /**
     * Intent extra key for the order serial. The trace id is read with its own literal key in
     * initData.
     */
    private static final String KEY_ORDER_SN = "KEY_ORDER_SN";

    private RelativeLayout rlPayType;
    private ImageView ivPayType;
    private TextView tvOnlinePayType;
    private CusPriceDetailsView cusPriceDetailsView;
    private OrderTipView orderTipView;
    private TextView tvAmountUnit;
    private TextView tvRealPayment;
    private LinearLayout llOnlinePayView;
    private LinearLayout llReloadView;
    private TextView tvConfirmPay;
    private TextView tvReload;
    
    /**
     * Both stay null until the tip view reports through onInitTip or onSelectFinish. They are sent
     * as they are in the patch request and in the confirm request.
     */
    private String currentTip;
    private Integer tipCategory;
    private String orderSn;
    /**
     * Wrapped in PaymentSelectPayMethodParams both when the user picks a method and when payment
     * data is loaded.
     */
    private String rTraceId;
    /**
     * Created in initData. Every request reads the payment type and client metadata from it, so
     * requestPatchOrderInfo must not run before initData.
     */
    private PaymentPrePayService paymentPrePayService;

    /**
     * Fills the pay-type row from the presenter's conversion of the SDK result. A missing item or
     * an empty type name returns early and leaves the row showing the earlier method. Load
     * failures are ignored here.
     */
    private IPayDataCallBack iPayDataCallBack = new IPayDataCallBack()
    {
        @Override
        public void getPayData(PayDataBean payDataBean)
        {
            if (payDataBean == null || payDataBean.getPayItemBean() == null)
            {
                return;
            }
            if (TextUtils.isEmpty(payDataBean.getPayItemBean().getPayTypeName()))
            {
                return;
            }
            tvOnlinePayType.setText(payDataBean.getPayItemBean().getPayTypeName());
            // The icon is hidden when there is no URL, so an icon from an earlier method does not
            // stay beside a new name.
            if (!TextUtils.isEmpty(payDataBean.getPayItemBean().getIconUrl()))
            {
                ivPayType.setVisibility(View.VISIBLE);
                //加载iconUrl
                GlideUtils.getInstance().loadContextBitmap(
                        OnlinePaymentActivity.this,
                        payDataBean.getPayItemBean().getIconUrl(),
                        ivPayType,
                        R.drawable.ic_pay_type_default,
                        R.drawable.ic_pay_type_default);
            } else
            {
                ivPayType.setVisibility(View.GONE);
            }
        }

        @Override
        public void getDataFailed(int errorCode, String message)
        {

        }
    };

    /**
     * onSelect sends the patch request again only for a non-null name. showPayTypeActivity always
     * passes "", so every method picked in the SDK triggers a new request.
     */
    private IPayMethodSelectCallBack iPayMethodSelectCallBack = new IPayMethodSelectCallBack()
    {
        @Override
        public void onSelect(String payType, String payName)
        {
            if (payName != null)
            {
                requestPatchOrderInfo();
            }
        }

        @Override
        public void onWalletRechargeCallback(String orderSn, String bizNo, String metaData) {
            // The loading dialog is shown before the presenter checks the recharge status.
            showLoadingDialog();
            getSupportPresenter().checkWalletRechargeStatus(orderSn, OnlinePaymentActivity.this, bizNo, metaData);
        }
    };

    @Override
    protected IPresenter.Factory<OnlinePaymentPresenterV2> createFactory() {
        // The base activity builds the presenter through this constructor reference.
        return OnlinePaymentPresenterV2::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_payment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Base-class hook. It only forwards to the no-argument overload below.
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }


    /**
     * Binds the views and makes this activity the listener for the pay-type row, the confirm
     * button, the reload text and tip selection. All of these are handled in onClick and
     * onSelectFinish.
     */
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_title);
        cusToolBar.setCenterTitle(R.string.title_payOnline);
        cusToolBar.setTitleClickListener(this);
        rlPayType = findViewById(R.id.rl_pay_type);
        tvOnlinePayType = findViewById(R.id.tv_online_pay_type);
        tvAmountUnit = findViewById(R.id.tv_pecuniary_unit_on_line_pay);
        cusPriceDetailsView = findViewById(R.id.pv_price_details);
        orderTipView = findViewById(R.id.order_tip_view);
        tvRealPayment = findViewById(R.id.tv_real_payment_online);
        llOnlinePayView = findViewById(R.id.ll_online_pay_view);
        llReloadView = findViewById(R.id.v_load_add_card_and_pay);
        tvConfirmPay = findViewById(R.id.tv_confirm_payment_online);
        ivPayType = findViewById(R.id.iv_pay_type);
        tvReload = findViewById(R.id.tv_load_again_home);
        tvReload.setOnClickListener(this);
        orderTipView.setOrderTipSelectFinishListener(this);
        rlPayType.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
    }

    protected void initData() {
        // The service must exist before initPayment, which uses it at once. With no intent,
        // orderSn and rTraceId stay null and the null serial is still sent to the presenter.
        paymentPrePayService = FTPaymentSDK.INSTANCE.with(this).createPaymentPrePayService();
        Intent intent = getIntent();
        if (intent != null) {
            orderSn = intent.getStringExtra(KEY_ORDER_SN);
            rTraceId = intent.getStringExtra("KEY_ORDER_R_TRACE_ID");
        }
        initPayment();
    }

    private void initPayment() {
        requestPatchOrderInfo();
    }

    /**
     * Sends the current state of the screen. Before any tip is reported, the tip and category are
     * null.
     */
    private void requestPatchOrderInfo() {
        getSupportPresenter().requestPatchOrder(orderSn,
            paymentPrePayService.getPaymentClientMetaData(),
            paymentPrePayService.getPaymentType(), currentTip, tipCategory);
    }

    private void showPayTypeActivity() {
        // The first callback does nothing. The second forwards a picked method with an empty name,
        // which passes the non-null check and re-requests. The third forwards a wallet recharge
        // with order serial, business number and metadata.
        paymentPrePayService.selectPayMethod(new PaymentSelectPayMethodParams(rTraceId), () -> null, (s, s2) -> {
            iPayMethodSelectCallBack.onSelect(s, "");
            return null;
        }, (s, s2, s3) -> {
            iPayMethodSelectCallBack.onWalletRechargeCallback(s,s2,s3);
            return null;
        });
    }

    @Override
    public void getPatchOrderInfoSuccess(PatchOrderInfoBean patchOrderInfoBean,
        OrderPaySuccessModel data) {
        // The order view is filled before payment data loads, so the amount and tips appear while
        // the SDK is still working.
        updateView(patchOrderInfoBean);
        // A non-null data means a wallet recharge has just finished, so payment data is loaded
        // with the flag false only in that case. The loading dialog is dismissed in these
        // callbacks only when data is present.
        // The SDK takes a non-null secret: a missing one is passed as "", as the order page does.
        String clientSecret = patchOrderInfoBean.getPaymentClientSecret();
        paymentPrePayService.loadPaymentData(clientSecret == null ? "" : clientSecret,
            new PaymentSelectPayMethodParams(rTraceId), data == null,
            (integer, s) -> {
                if (data != null) {
                    dismissLoadingDialog();
                }
                return null;
            }, (paymentMethodResult, orderSn, metaData) -> {
                if (data != null && paymentMethodResult == null) {
                    dismissLoadingDialog();
                    return null;
                }
                iPayDataCallBack.getPayData(
                    getSupportPresenter().convertPayData(paymentMethodResult));
                if (data != null) {
                    dismissLoadingDialog();
                    showWalletRechargeSuccessDialog(data);
                }
                return null;
            });
    }

    private void updateView(PatchOrderInfoBean patchOrderInfoBean) {
        if (patchOrderInfoBean == null) {
            return;
        }

        // Shows the payment content and hides the reload view, the reverse of showReloadPage.
        llOnlinePayView.setVisibility(View.VISIBLE);
        llReloadView.setVisibility(View.GONE);
        //初始化价格详情
        cusPriceDetailsView.initPriceView(patchOrderInfoBean.getSettlementInfo(), null);
        //货币单位
        tvAmountUnit.setText(ApplicationMemory.getInstance().getPriceUnit());
        // The amount text is converted to a double, with 0 passed as the fallback, and shown
        // rounded to two decimals. For example, "12.5" shows as "12.50".
        tvRealPayment.setText(Utils.roundScale2ToString(Utils.convertToDouble(patchOrderInfoBean.getAmount(), 0D)));
        initTipsView(patchOrderInfoBean);
    }

    private void initTipsView(PatchOrderInfoBean patchOrderInfoBean) {
        // With no tips info the tip view is not rebound and keeps whatever it showed before.
        if (patchOrderInfoBean.getTipsInfo() == null) {
            return;
        }
        orderTipView.bindData(patchOrderInfoBean);
    }

    @Override
    public void showReloadPage() {
        llOnlinePayView.setVisibility(View.GONE);
        llReloadView.setVisibility(View.VISIBLE);
    }

    @Override
    public PaymentPrePayService getPaymentPayService()
    {
        return paymentPrePayService;
    }

    @Override
    public void payFailResult() {
        startOrderListFragment();
    }

    private void showWalletRechargeSuccessDialog(OrderPaySuccessModel model) {
        if (model == null) {
            return;
        }

        // The model is built only to get a display money unit. The dialog text is that unit joined
        // directly to the price.
        WalletRechargePaySuccessPageModel walletRechargePaySuccessPageModel = new WalletRechargePaySuccessPageModel(model.getPriceUnit(), model.getPrice(), null);
        String dialogContent = getString(R.string.wallet_recharge_pay_success,
            walletRechargePaySuccessPageModel.getMoneyUnitCompat() + model.getPrice());
        String dialogIKnowText = getString(R.string.comfirm_order_pay_btn);
        String dialogTitleTextLeft = getString(R.string.dialogBtn_thinkAgain);
        // The dialog's confirm button pays at once with the current method and tip. The other
        // button's callback does nothing.
        Function0<Unit> rightClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                confirmPay();
                return null;
            }
        };
        Function0<Unit> leftClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        };
        OrderWalletRechargeSuccessDialog alertDialog = new OrderWalletRechargeSuccessDialog(this,
            dialogContent, dialogIKnowText, dialogTitleTextLeft, rightClick, leftClick);
        alertDialog.showDialog();
    }

    @Override
    public String getOrderSn() {
        return orderSn;
    }

    @Override
    public String getCurrentTip() {
        return currentTip;
    }

    @Override
    public Integer getTipCategory() {
        return tipCategory;
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void dismissPageLoading()
    {
        dismissLoadingDialog();
    }

    @Override
    public LifecycleOwner getLifecycleOwner()
    {
        return this;
    }

    @Override
    public void onSelectFinish(TipsListBean tipsListBean) {
        currentTip = tipsListBean.getTips();
        tipCategory = tipsListBean.getCategory();
        requestPatchOrderInfo();
    }

    @Override
    public void onInitTip(TipsListBean tipsListBean) {
        currentTip = tipsListBean.getTips();
        tipCategory = tipsListBean.getCategory();
    }

    private void confirmPay() {
        // With no payment type it returns silently. This is the only check on the dialog path,
        // which does not go through onClick's checks.
        if (TextUtils.isEmpty(paymentPrePayService.getPaymentType())) {
            return;
        }
        ConfirmPayOrderRequest confirmPayOrderRequest = new ConfirmPayOrderRequest.Builder()
            .setPaymentType(paymentPrePayService.getPaymentType())
            .setClientPaymentContextParameter(paymentPrePayService.getPaymentClientMetaData())
            .setTip(currentTip)
            .setTipsCategory(tipCategory)
            .setOrderSn(orderSn)
            .build();
        getSupportPresenter().requestConfirmPay(confirmPayOrderRequest);
    }

    private void startOrderListFragment() {
        Bundle bundle = new Bundle();
        // Tells the main page to open the history order list.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList());
        JustRouter.getInstance().withBundle(bundle)
                .path("/app/skip/main_v2")
                .navigation(OnlinePaymentActivity.this);
        // Finishing means back navigation does not return to this payment screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.rl_pay_type) {
            showPayTypeActivity();
        } else if (v.getId() == R.id.tv_confirm_payment_online) {
            // Payment is blocked, with a prompt, when the pay-type row is empty or the SDK rejects
            // the current method.
            if (TextUtils.isEmpty(tvOnlinePayType.getText().toString()) ||
                    !paymentPrePayService.checkPaymentMethod()) {
                new PromptDialog.Builder()
                        .setContent(getResources().getString(R.string.dialogDesc_notSelectPayType))
                        .setLeftButton(getResources().getString(R.string.dialogBtn_iSee), new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View v, BasePopupView dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build(OnlinePaymentActivity.this)
                        .showDialog();

                return;
            }
            // An empty tip only shows a toast. Payment still goes ahead.
            if (TextUtils.isEmpty(currentTip)) {
                FTToast.INSTANCE.showToast(this, getResources().getString(R.string.confirm_order_input_tips));
            }
            confirmPay();
        } else if (v.getId() == R.id.tv_load_again_home) {
            // Retry from the reload view uses the same request as the first load.
            requestPatchOrderInfo();
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }
}
