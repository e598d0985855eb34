/*
 * Confirms a credit card payment for an order passed in through the launching intent. It loads the
 * user's saved cards, preselects the card id kept in CacheManager, shows the card and the amount,
 * and checks the CVC before asking the presenter for a client secret. The activity and a lazily
 * built CreditPaymentPresenter share one CreditPaymentCommonModel that holds the order, the card
 * list and the chosen card. Currency state lives in isUseRBM, which the view callbacks
 * (setMcpInfo, setMcpRate, deleteMcpRate) and the currency popup change. Leaving the screen with
 * an order loaded always opens PayFailureActivity.
 */
package com.ca.jalvabex.customer.business.confirmCredit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.addCard.AddBankCardActivity;
import com.ca.jalvabex.customer.business.confirmCredit.iview.ICreditPaymentView;
import com.ca.jalvabex.customer.business.confirmCredit.model.CreditPaymentCommonModel;
import com.ca.jalvabex.customer.business.confirmCredit.presenter.CreditPaymentPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.popupwindow.SelectCreditCardPopupWindow;
import com.ca.jalvabex.customer.widget.popupwindow.SelectCurrencyPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.StatusBarUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Headers;

public class ConfirmCreditActivity extends BaseActivity implements CusToolBar.ClickListener, ICreditPaymentView<CreditPaymentPresenter> {

    /**
     * True means the RMB path is chosen. initCreditCard resets it to false, setMcpInfo and the
     * currency popup set it, and checkCreditCardInfo passes its value to requestClientSecret, so
     * the last writer before payment decides the currency.
     */
    private boolean isUseRBM = true;

    private ImageView ivCardType;
    private TextView tvCardLast4;
    private LinearLayout llPoint;
    private EditText etCardCvc;

    private LinearLayout llIsUseRMBLayout;

    private TextView tvCurrency;
    private TextView tvPaymentAmount;

    /**
     * The same instance is handed to the presenter's constructor, so writes here to bankCardBean
     * or bankCardList are seen by the presenter without being passed again.
     */
    private CreditPaymentCommonModel creditPaymentCommonModel = new CreditPaymentCommonModel();
    private CreditPaymentPresenter creditPaymentPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirm_credit;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_F4F4F4, true);
        CusToolBar cusToolBar = findViewById(R.id.cus_tool_bar_confirm_credit);
        cusToolBar.setCenterTitle(R.string.title_confirmCredit);
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setBgColor(getResources().getColor(R.color.color_F4F4F4));
        cusToolBar.setTitleClickListener(this);


        llPoint = findViewById(R.id.ll_point_credit);
        etCardCvc = findViewById(R.id.et_card_cvc);
        tvCurrency = findViewById(R.id.tv_currency_confirm_credit);
        tvPaymentAmount = findViewById(R.id.tv_payment_amount_confirm_credit);

        tvCardLast4 = findViewById(R.id.tv_card_last4_confirm_credit);
        ivCardType = findViewById(R.id.iv_card_type_confirm_credit);
        llIsUseRMBLayout = findViewById(R.id.ll_is_use_RMB_layout_confirm_credit);
        llIsUseRMBLayout.setOnClickListener(this);

        findViewById(R.id.tv_confirm_payment_confirm_credit).setOnClickListener(this);
        findViewById(R.id.ll_currency_confirm_credit).setOnClickListener(this);
        findViewById(R.id.ll_credit_card).setOnClickListener(this);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The key must match what AddBankCardActivity and the launcher use. If the extra is
        // missing, the card list is never requested and the screen stays unfilled.
        creditPaymentCommonModel.orderDetailsModel = (OrderDetailsModel) getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
        if (creditPaymentCommonModel.orderDetailsModel == null) {
            return;
        }
        requestMyCardList();
    }


    /**
     * Run after the chosen card changes. It clears isUseRBM before any currency callback arrives,
     * so a later setMcpInfo can turn it back on.
     */
    private void initCreditCard() {
        isUseRBM = false;

        BankCardBean bankCardBean = creditPaymentCommonModel.bankCardBean;
        // With no card chosen, only a hint is shown and the card icon and the point row keep their
        // layout defaults.
        if (bankCardBean == null) {
            tvCardLast4.setHint(context.getResources().getString(R.string.confirm_credit_select_card_number));
        } else {
            llPoint.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llPoint, View.VISIBLE);
            tvCardLast4.setHint("");
            tvCardLast4.setText(bankCardBean.last4);
            ivCardType.setVisibility(View.VISIBLE);
            // The brand is matched exactly and is case-sensitive. Any other value, such as "visa",
            // hides the icon instead of showing a wrong one.
            if (TextUtils.equals("MasterCard", bankCardBean.brand)) {
                ivCardType.setImageResource(R.mipmap.ic_master_confirm_credit);
            } else if (TextUtils.equals("Visa", bankCardBean.brand)) {
                ivCardType.setImageResource(R.mipmap.ic_visa_confirm_credit);
            } else {
                ivCardType.setVisibility(View.GONE);
            }
        }

        String unit = FTApplication.getConfig().getPriceUnit();

        String paymentAmount;
        // Normal orders show unpaid_price and patch orders show the patch amount. Both are
        // prefixed with the configured price unit, and this text is later overwritten by
        // setMcpRate or deleteMcpRate.
        if (!creditPaymentCommonModel.orderDetailsModel.isPatchOrder()) {
            paymentAmount = unit + Utils.roundScale2ToString(creditPaymentCommonModel.orderDetailsModel.orderDetailsBean.unpaid_price);
        } else {
            paymentAmount = unit + Utils.roundScale2ToString(creditPaymentCommonModel.orderDetailsModel.getOrderPatchBean().amount);
        }

        tvPaymentAmount.setText(paymentAmount);
    }


    @Override
    public void setMcpInfo(String currency) {
        // Only the exact string "156" takes the RMB path and shows the switch layout. Any other
        // value, including null, falls to the local currency and asks the presenter to drop the
        // exchange rate.
        if (TextUtils.equals("156", currency)) {
            isUseRBM = true;
            llIsUseRMBLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llIsUseRMBLayout, View.VISIBLE);
            tvCurrency.setText(context.getResources().getString(R.string.confirm_credit_rmb));
            getCreditPaymentPresenter().requestGetMcpRate();
        } else {
            isUseRBM = false;
            llIsUseRMBLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llIsUseRMBLayout, View.GONE);
            tvCurrency.setText(getCurrency());
            getCreditPaymentPresenter().requestDeleteMcpRate();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setMcpRate(String rate) {
        // The rate string is shown as given after "￥", with no rounding, unlike deleteMcpRate. The
        // keyboard then opens on the CVC field so the user can type it next.
        tvPaymentAmount.setText("￥" + rate);

        Utils.popUpKeyboard(etCardCvc);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void deleteMcpRate(String price) {
        // The price is rounded with roundScale2ToString and prefixed with "$", whatever label
        // getCurrency gives.
        tvPaymentAmount.setText("$" + Utils.roundScale2ToString(price));
        Utils.popUpKeyboard(etCardCvc);
    }

    /**
     * Shows a progress dialog that each branch below dismisses, except when requestBandCard is
     * called; this method leaves the dialog open on that path.
     */
    public void requestMyCardList() {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(ConfirmCreditActivity.this));
        String baseUrl = FTApplication.getApp().getBaseUrl();
        // The pageinfo query asks for up to 99 cards in one page.
        String url = baseUrl + "bankcards?pageinfo={\"limit\":99}";
        OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {

            @Override
            public void onSuccess(String response, Headers headers, int accountId) {
                LogUtils.d(TAG, "银行卡   " + response);
                if (!TextUtils.isEmpty(response)) {

                    // The list is cleared and refilled in place rather than replaced, so the same
                    // list object stays in the shared model and is what the card popup receives.
                    creditPaymentCommonModel.bankCardList.clear();
                    creditPaymentCommonModel.bankCardList.addAll(JsonParseUtils.parseArrayJson(response, BankCardBean.class));
                    if (creditPaymentCommonModel.bankCardList != null && creditPaymentCommonModel.bankCardList.size() != 0) {

                        // getCacheBankCard may give null, for example when the cached id is no
                        // longer in the list. initCreditCard then shows the hint, and the null
                        // check below skips binding.
                        String bankCardId = CacheManager.getCreditCardId(context);
                        creditPaymentCommonModel.bankCardBean = getCreditPaymentPresenter().getCacheBankCard(bankCardId);

                        initCreditCard();

                        if (isNeedProcessMcp() && creditPaymentCommonModel.bankCardBean != null) {
                            getCreditPaymentPresenter().requestBandCard(creditPaymentCommonModel.bankCardBean.id);
                        } else {
                            DialogManager.getInstance().dismissProgressDialog();
                        }
                    } else {
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty card list leaves no card to pay with, so the user is sent to
                        // add one and this screen closes.
                        toAddBankCardActivity();
                    }
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
            }

            @Override
            public void onFailed(Exception error, int accountId, String message) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * 补单，或 prime_price 不大于零的订单，才需要处理换汇
     */
    private boolean isNeedProcessMcp() {
        if (creditPaymentCommonModel.orderDetailsModel == null) {
            return false;
        }

        if (!creditPaymentCommonModel.orderDetailsModel.isPatchOrder()) {
            OrderDetailsBean orderDetailsBean = creditPaymentCommonModel.orderDetailsModel.orderDetailsBean;
            if (orderDetailsBean == null) {
                return false;
            } else {
                double primePrice = Utils.convertToDouble(orderDetailsBean.prime_price, 0.0);
                return primePrice > 0 ? false : true;
            }
        }
        return true;
    }

    private void toAddBankCardActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_MODEL_DATA", creditPaymentCommonModel.orderDetailsModel);
        startActivity(AddBankCardActivity.class, bundle);
        // finish() is called so that leaving the add-card screen does not return to this card-less
        // page.
        finish();
    }

    /**
     * 检查信用卡信息
     */
    private void checkCreditCardInfo() {
        // Checks run in this order: card chosen, CVC not empty, CVC at least 3 characters. For
        // example, "12" shows the length toast, while "123" or "1234" passes, because no upper
        // limit is checked here.
        if (creditPaymentCommonModel.bankCardBean == null) {
            CusToast.showToast(context.getResources().getString(R.string.toastCard_selectCreditCard));
            return;
        }

        String cvc = etCardCvc.getText().toString().trim();

        if (TextUtils.isEmpty(cvc)) {
            CusToast.showToast(getString(R.string.toastCard_cvc));
            return;
        }

        if (cvc.length() < 3) {
            CusToast.showToast(getString(R.string.toastCard_cvcError));
            return;
        }
        // The CVC is written onto the card bean, which is also an element of bankCardList, so it
        // stays on that bean after this call.
        creditPaymentCommonModel.bankCardBean.cvc = cvc;
        getCreditPaymentPresenter().requestClientSecret(creditPaymentCommonModel.bankCardBean, isUseRBM);
    }

    private String getCurrency() {
        // TextUtils.equals treats null as unequal, so a missing country code, like any code other
        // than "US", gives the CAD label.
        if (TextUtils.equals("US", FTApplication.getConfig().getCountryCode())) {
            return context.getResources().getString(R.string.confirm_credit_dollar);
        }
        return context.getResources().getString(R.string.confirm_credit_CAD);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_currency_confirm_credit) {
            // The popup receives the current label and isUseRBM so it can mark the current choice.
            // Picking an option opens a progress dialog that this class does not close itself.
            new SelectCurrencyPopupWindow(context).showPopupWindow(findViewById(R.id.ll_currency_confirm_credit), getCurrency(), isUseRBM, new SelectCurrencyPopupWindow.SelectCurrencyPopuWindowListener() {
                @Override
                public void onSelectCurrency(boolean isRmb) {
                    DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(ConfirmCreditActivity.this));
                    isUseRBM = isRmb;
                    if (isUseRBM) {
                        tvCurrency.setText(context.getResources().getString(R.string.confirm_credit_rmb));
                        getCreditPaymentPresenter().requestGetMcpRate();
                    } else {
                        tvCurrency.setText(getCurrency());
                        getCreditPaymentPresenter().requestDeleteMcpRate();
                    }
                }
            });
        } else if (v.getId() == R.id.tv_confirm_payment_confirm_credit) {
            checkCreditCardInfo();
        } else if (v.getId() == R.id.ll_credit_card) {
            showSelectCardWindow();
        }
    }

    private void showSelectCardWindow() {
        // The popup always gets a non-null id. An empty string stands for "no card chosen".
        String checkedId = null;
        if (creditPaymentCommonModel.bankCardBean != null) {
            checkedId = creditPaymentCommonModel.bankCardBean.id;
        } else {
            checkedId = "";
        }
        new SelectCreditCardPopupWindow(context).showPopupWindow(findViewById(R.id.ll_credit_card), creditPaymentCommonModel.bankCardList, checkedId, new SelectCreditCardPopupWindow.SelectCreditCardPopuWindowListener() {

            @Override
            public void onSelectCreditCard(BankCardBean bankCardBean) {

                creditPaymentCommonModel.bankCardBean = bankCardBean;
                // The id is stored so that the next requestMyCardList preselects this card. The
                // steps after it repeat the card-list success path.
                CacheManager.setCreditCardId(context, creditPaymentCommonModel.bankCardBean.id);
                DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(ConfirmCreditActivity.this));

                initCreditCard();

                if (isNeedProcessMcp() && creditPaymentCommonModel.bankCardBean != null) {
                    getCreditPaymentPresenter().requestBandCard(creditPaymentCommonModel.bankCardBean.id);
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
            }

            @Override
            public void onAddNewCard() {
                // The order model goes along so the add-card screen keeps the order context. The
                // true flag and request code 8215 mark this launch, whose result onActivityResult
                // checks.
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_ORDER_MODEL_DATA", creditPaymentCommonModel.orderDetailsModel);
                bundle.putBoolean("KEY_CREDIT_CARD_TYPE", true);
                startActivityForResult(AddBankCardActivity.class, bundle, 8215);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request 8215 with result 32769 adds the returned card, at index 0 so it appears
            // first in the popup. It is added to the list but not made the chosen card.
            if (requestCode == 8215 && resultCode == 32769) {
                BankCardBean bankCardBean = data.getParcelableExtra("KEY_CREDIT_CARD_DATA");
                if (bankCardBean != null && creditPaymentCommonModel.bankCardList != null) {
                    creditPaymentCommonModel.bankCardList.add(0, bankCardBean);
                }
            }
        }
        // Every result goes to the presenter, including one with null data or from another request
        // code, so payment results handled there are not filtered here.
        getCreditPaymentPresenter().onPaymentResult(requestCode, data);
    }

    /**
     * 返回按钮
     */
    @Override
    public void onLeftClickCallback() {
        onBackPressed();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onBackPressed() {
        // With an order loaded, leaving always opens PayFailureActivity with the order id. Patch
        // orders also carry their patch id, while normal orders send an empty patch id. Without an
        // order the screen just closes.
        if (creditPaymentCommonModel.orderDetailsModel != null) {
            Bundle bundle = new Bundle();
            OrderAndPatchIdBean orderAndPatchIdBean = new OrderAndPatchIdBean();

            if (creditPaymentCommonModel.orderDetailsModel != null) {
                if (creditPaymentCommonModel.orderDetailsModel.isPatchOrder()) {
                    orderAndPatchIdBean.setIsPatchOrder(creditPaymentCommonModel.orderDetailsModel.isPatchOrder());
                    orderAndPatchIdBean.setOrderId(creditPaymentCommonModel.orderDetailsModel.orderPatchBean.order_id);
                    orderAndPatchIdBean.setPatchId(creditPaymentCommonModel.orderDetailsModel.orderPatchBean.id);
                } else {
                    orderAndPatchIdBean.setIsPatchOrder(creditPaymentCommonModel.orderDetailsModel.isPatchOrder());
                    orderAndPatchIdBean.setOrderId(creditPaymentCommonModel.orderDetailsModel.orderDetailsBean.id);
                    orderAndPatchIdBean.setPatchId("");
                }
            }
            bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
            startActivity(PayFailureActivity.class, bundle);
        }
        finish();
    }

    /**
     * The presenter is created on first use, attached to this view and tagged, so every access
     * must go through this getter because the field starts as null.
     */
    public CreditPaymentPresenter getCreditPaymentPresenter() {
        if (creditPaymentPresenter == null) {
            creditPaymentPresenter = new CreditPaymentPresenter(context, creditPaymentCommonModel);
            creditPaymentPresenter.attachView(this);
            creditPaymentPresenter.setPageTag("CreditPaymentActivity");
        }

        return creditPaymentPresenter;
    }

}
