/*
 * Drives card payment for an order from an Android screen: it saves a new card or loads an
 * existing one, fetches or removes an MCP rate, and charges the order through a Moneris or a
 * Stripe channel. A new card goes through requestAddCreditCard and then requestClientSecret. The
 * Stripe path then runs startPaymentIntent and requestCreditPaymentConfirm before
 * openOrderSuccess, while the Moneris path goes straight to openOrderSuccess. State is shared
 * through the CreditPaymentCommonModel passed in, which supplies the order and receives the chosen
 * card, and through paymentMethodId, which the Stripe response sets and the success page reads.
 * Failures go through processFailed, whose reaction depends on the page tag, and the context must
 * be an Activity because it is cast to one to show dialogs, set results and finish.
 */
package com.ca.jalvabex.customer.business.confirmCredit.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.bindcard.CardParams;
import ca.jalvabex.android.pay.stripe.pay.StripePayCallback;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;
import com.ca.jalvabex.customer.app.payresult.activity.PaySuccessActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.business.confirmCredit.iview.ICreditPaymentView;
import com.ca.jalvabex.customer.business.confirmCredit.model.CreditPaymentCommonModel;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.events.CreditCartEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CreditPaymentPresenter<V extends ICreditPaymentView> extends BasePresenter<V> {

    /**
     * One instance serves both startPaymentIntent, which starts the Stripe payment, and
     * onPaymentResult, which forwards the activity result to it.
     */
    PayCenter payCenter = new PayCenter();

    /**
     * Page tags compared against pageTag in processFailed; because they are final fields with
     * literal values, they can serve as switch case labels.
     */
    public final String ADD_BANK = "AddBankCardActivity";
    public final String CREDIT_PAYMENT = "CreditPaymentActivity";

    private String pageTag;
    private CreditPaymentCommonModel creditPaymentCommonModel;

    /**
     * Set from the payment_method field of the Stripe client-secret response and passed to the
     * success page; it stays null on the Moneris path unless an earlier Stripe attempt set it.
     */
    private String paymentMethodId;

    public CreditPaymentPresenter(Context context, CreditPaymentCommonModel creditPaymentModel) {
        super(context);
        this.context = context;
        this.creditPaymentCommonModel = creditPaymentModel;
    }

    /**
     * Must be called before any request can fail: processFailed switches on this value, and a
     * switch on a null String throws NullPointerException.
     */
    public void setPageTag(String tag) {
        this.pageTag = tag;
    }

    /**
     * 请求添加信用卡
     */
    public void requestAddCreditCard(CardParams cardParams) {
        // The request body nests the card fields under bankcard, and the expiry numbers are sent
        // as strings, e.g. expiry month 7 becomes "7".
        Map<String, Object> map = new HashMap<>();
        Map<String, String> cardMap = new HashMap<>();
        cardMap.put("number", cardParams.getNumber());
        cardMap.put("exp_year", String.valueOf(cardParams.getExpY()));
        cardMap.put("exp_month", String.valueOf(cardParams.getExpM()));
        cardMap.put("cvc", cardParams.getCvc());
        cardMap.put("zip_code", cardParams.getZipCode());
        map.put("bankcard", cardMap);

        Gson gson = new Gson();
        String requestZoneJson = gson.toJson(map);

        String url = FTApplication.getApp().getBaseUrl() + "bankcards" + "?pageinfo={\"limit\":" + 99 + "}";

        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestZoneJson)
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    // On failure the server message is shown as a toast and any progress dialog is
                    // dismissed; no payment is attempted.
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"添加信用卡\"接口 error  " + errorMsg);
                        CusToast.showToast(errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"添加信用卡\"接口 success  " + json);

                        // A response that cannot be parsed ends the flow here: no card is cached
                        // and no dialog is dismissed.
                        final BankCardBean bankCardBean = JsonParseUtils.parseObjectJson(json, BankCardBean.class);
                        if (bankCardBean == null) {
                            return;
                        }
                        // The new card id is cached before the order check, so it is stored
                        // whether or not a payment follows.
                        CacheManager.setCreditCardId(context, bankCardBean.id);

                        // When an order is present the card is charged at once; without one, the
                        // screen returns result code 12289 to its caller and closes.
                        if ((creditPaymentCommonModel.orderDetailsModel != null)) {

                            if (!TextUtils.isEmpty(json)) {
                                // The cvc the user typed is attached to the parsed bean so the
                                // card object sent to requestClientSecret carries it. The same
                                // object also becomes the model's current card and is appended to
                                // the session list that getCacheBankCard searches.
                                bankCardBean.cvc = cardParams.getCvc();
                                creditPaymentCommonModel.bankCardBean = bankCardBean;
                                creditPaymentCommonModel.bankCardList.add(creditPaymentCommonModel.bankCardBean);
                                // false selects the Stripe channel.
                                requestClientSecret(bankCardBean, false);
                            }

                        } else {

                            ((Activity) context).setResult(12289);
                            ((Activity) context).finish();

                        }

                    }

                });

    }

    /**
     * 请求银行卡
     */
    public void requestBandCard(String cardId) {
        // Fetches one saved card by id and makes it the model's current card.
        String url = FTApplication.getApp().getBaseUrl() + "bankcards" + "/" + cardId;

        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int code) {

                        LogUtils.d(CreditPaymentPresenter.this.TAG, "银行卡   " + json);
                        final BankCardBean bankCardBean = JsonParseUtils.parseObjectJson(json, BankCardBean.class);
                        if (bankCardBean == null) {
                            return;
                        }
                        // The card is stored in the model before the view check, so it is kept
                        // even when no view is attached.
                        creditPaymentCommonModel.bankCardBean = bankCardBean;

                        if (getView() != null) {
                            String currencyCode = "";
                            // The view gets the Moneris card currency code when metadata and
                            // moneris_card are both present, and an empty string otherwise;
                            // setMcpInfo is called in both cases.
                            if ((bankCardBean.metadata != null) &&
                                    bankCardBean.metadata.moneris_card != null) {
                                currencyCode = bankCardBean.metadata.moneris_card.currency_code;
                                getView().setMcpInfo(currencyCode);
                            } else {
                                getView().setMcpInfo("");
                            }
                        }

                    }
                });
    }

    /**
     * 请求汇率
     */
    public void requestGetMcpRate() {
        // OrderManager derives the order id and patch flag from the model's order; e.g. order id
        // A1 with flag 0 gives base URL + mcp_rate/A1?is_patch=0.
        String orderId = OrderManager.getInstance().processOrderId(creditPaymentCommonModel.orderDetailsModel);
        int isPatch = OrderManager.getInstance().processOrderIsPatch(creditPaymentCommonModel.orderDetailsModel);

        String url = FTApplication.getApp().getBaseUrl() + "mcp_rate" + "/" + orderId + "?is_patch=" + isPatch;

        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        CusToast.showToast(errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"获取汇率\"接口   --   " + json);
                        // The progress dialog is dismissed in both callbacks.
                        DialogManager.getInstance().dismissProgressDialog();

                        // Only the cardholderamount field is read, and an empty value leaves the
                        // view unchanged.
                        String mcpRate = JsonParseUtils.getValueByKeyFromJson(json, "cardholderamount");
                        if (!TextUtils.isEmpty(mcpRate) && (getView() != null)) {
                            getView().setMcpRate(mcpRate);
                        }


                    }
                });

    }

    /**
     * 请求移除汇率
     */
    public void requestDeleteMcpRate() {
        // Same URL as requestGetMcpRate, but the request is sent as DELETE.
        String orderId = OrderManager.getInstance().processOrderId(creditPaymentCommonModel.orderDetailsModel);
        int isPatch = OrderManager.getInstance().processOrderIsPatch(creditPaymentCommonModel.orderDetailsModel);

        String url = FTApplication.getApp().getBaseUrl() + "mcp_rate" + "/" + orderId + "?is_patch=" + isPatch;

        OkHttpUtils.delete()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        CusToast.showToast(errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"移除汇率\"接口   --   " + json);
                        DialogManager.getInstance().dismissProgressDialog();

                        String unpaidPrice;
                        // The field holding the new amount due depends on the patch flag: a flag
                        // of 1 or higher reads amount, and 0 reads unpaid_price. The callback can
                        // read isPatch because it is effectively final.
                        if (isPatch >= 1) {
                            unpaidPrice = JsonParseUtils.getValueByKeyFromJson(json, "amount");
                        } else {
                            unpaidPrice = JsonParseUtils.getValueByKeyFromJson(json, "unpaid_price");
                        }

                        // Unlike requestGetMcpRate, this path makes no emptiness check before
                        // handing the value to the view.
                        if (getView() != null) {
                            getView().deleteMcpRate(unpaidPrice);
                        }

                    }
                });

    }

    /**
     * 请求信用卡支付
     */
    public void requestClientSecret(BankCardBean bankCardBean, final boolean isUseRBM) {
        // A null card returns before any dialog is shown or request is sent.
        if (bankCardBean == null) {
            return;
        }

        // This progress dialog stays up through the Stripe step; the failure callbacks here,
        // startPaymentIntent's error callbacks or requestCreditPaymentConfirm's handlers dismiss
        // it.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));

        Map<String, Object> map = new HashMap<>();

        // For Moneris, the bean's id is overwritten with the Moneris card id when one exists. This
        // changes the caller's object, so if that object is the model's current card or sits in
        // bankCardList, a later lookup by the old id no longer finds it.
        if (isUseRBM && (bankCardBean.metadata != null) &&
                bankCardBean.metadata.moneris_card != null &&
                !TextUtils.isEmpty(bankCardBean.metadata.moneris_card.id)) {
            bankCardBean.id = bankCardBean.metadata.moneris_card.id;
        }

        // channel is moneris when isUseRBM is true and stripe otherwise; the whole bean is
        // serialized under bankcard.
        map.put("channel", isUseRBM ? "moneris" : "stripe");
        map.put("bankcard", bankCardBean);

        final int isPatch = OrderManager.getInstance().processOrderIsPatch(creditPaymentCommonModel.orderDetailsModel);

        // is_patch is sent only when the flag is exactly 1; e.g. a flag of 0 yields a body with
        // just channel and bankcard.
        if (isPatch == 1) {
            map.put("is_patch", isPatch);
        }


        String requestParamsJson = JsonParseUtils.parseMapToJson(map);

        String orderId = OrderManager.getInstance().processOrderId(creditPaymentCommonModel.orderDetailsModel);

        // Same endpoint as requestCreditPaymentConfirm: this call carries the channel and the
        // card, while the confirm call carries order_id and completion.
        String url = FTApplication.getApp().getBaseUrl() + "orders" + "/" + orderId + "/bankcards";

        OkHttpUtils.postString()
                .url(url)
                .content(requestParamsJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"信用卡支付\"接口 error  " + errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                        // How the failure is reported depends on pageTag; see processFailed.
                        processFailed(errorMsg);
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"信用卡支付\"接口  --  " + json);

                        // With Moneris, a successful response goes straight to the success page
                        // and no confirmation runs on the device. With Stripe, client_secret
                        // starts the on-device payment and payment_method is kept in
                        // paymentMethodId for the success page.
                        if (isUseRBM) {
                            openOrderSuccess();
                        } else {
                            String clientSecret = JsonParseUtils.getValueByKeyFromJson(json, "client_secret");
                            paymentMethodId = JsonParseUtils.getValueByKeyFromJson(json, "payment_method");
                            LogUtils.d(CreditPaymentPresenter.this.TAG, "信用卡支付   -----     ");
                            startPaymentIntent(clientSecret);
                        }

                    }


                });

    }

    /**
     * Final step of the Stripe path, called once the on-device payment succeeds: it tells the
     * server that the order's card payment is complete.
     */
    private void requestCreditPaymentConfirm() {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));

        Map<String, Object> map = new HashMap<>();

        final int isPatch = OrderManager.getInstance().processOrderIsPatch(creditPaymentCommonModel.orderDetailsModel);
        if (isPatch == 1) {
            map.put("is_patch", isPatch);
        }

        final String orderId = OrderManager.getInstance().processOrderId(creditPaymentCommonModel.orderDetailsModel);

        map.put("order_id", orderId);
        // The body is completion true plus order_id, and is_patch for patch orders; no card data
        // is sent.
        map.put("completion", true);

        String paramsJson = JsonParseUtils.parseMapToJson(map);

        String url = FTApplication.getApp().getBaseUrl() + "orders" + "/" + orderId + "/bankcards";
        OkHttpUtils.postString()
                .url(url)
                .content(paramsJson)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"Stripe信用卡支付确认\"接口 error  " + errorMsg);
                        DialogManager.getInstance().dismissProgressDialog();
                        processFailed(errorMsg);
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        LogUtils.d(CreditPaymentPresenter.this.TAG, "请求\"Stripe信用卡支付确认\"接口  --  " + json);
                        DialogManager.getInstance().dismissProgressDialog();
                        // A CreditCartEvent is posted on the default EventBus before the success
                        // page is opened.
                        EventBus.getDefault().post(new CreditCartEvent());

                        openOrderSuccess();

                    }


                });

    }

    /**
     * Hands the client secret and the Stripe key from app config to payCenter. Success continues
     * to requestCreditPaymentConfirm, while both error overloads dismiss the dialog and report the
     * same localized failure message, differing only in what they log.
     */
    private void startPaymentIntent(String clientSecret) {
        StripeReq req = new StripeReq();
        req.setAppKey(FTApplication.getConfig().getStripeKey());
        req.setClientSecret(clientSecret);
        payCenter.stripePay(context, req, new StripePayCallback() {
            @Override
            public void onSuccess() {
                requestCreditPaymentConfirm();
            }

            @Override
            public void onError() {
                DialogManager.getInstance().dismissProgressDialog();
                processFailed(CreditPaymentPresenter.this.context.getString(R.string.stripe_payment_confirm_failed));
                LogUtils.d("PaymentResultCallback", "Payment failed     ");
            }

            @Override
            public void onError(String error) {
                DialogManager.getInstance().dismissProgressDialog();
                processFailed(CreditPaymentPresenter.this.context.getString(R.string.stripe_payment_confirm_failed));
                LogUtils.d("PaymentResultCallback", "Payment failed     " + error);
            }
        });

    }

    /**
     * The activity's own result code is not forwarded; payCenter always receives
     * Activity.RESULT_OK along with the data and request code.
     */
    public void onPaymentResult(int requestCode, Intent data) {
        payCenter.onResult(data, requestCode, Activity.RESULT_OK);
    }

    /**
     * When no order is loaded, nothing happens and the screen does not finish.
     */
    private void openOrderSuccess() {
        if (creditPaymentCommonModel.orderDetailsModel == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_MODEL_DATA", creditPaymentCommonModel.orderDetailsModel);
        // A regular order opens PaySuccessActivity with the order id, paymentMethodId and renewal
        // flag, while a patch order opens OnlinePaySuccessActivity with the whole order model in
        // the bundle. A regular order without orderDetailsBean opens nothing, but the screen still
        // finishes.
        if (!creditPaymentCommonModel.orderDetailsModel.isPatchOrder()) {
            if (creditPaymentCommonModel.orderDetailsModel != null && creditPaymentCommonModel.orderDetailsModel.orderDetailsBean != null) {
                PaySuccessActivity.startPaySuccessActivity((Activity) context, creditPaymentCommonModel.orderDetailsModel.orderDetailsBean.id, paymentMethodId, creditPaymentCommonModel.orderDetailsModel.orderDetailsBean.isRenewMember);
            }
        } else {
            Intent intent = new Intent(context, OnlinePaySuccessActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        ((Activity) context).finish();
    }

    private void processFailed(String errorMsg) {
        // ADD_BANK shows a retry dialog, CREDIT_PAYMENT shows errorMsg as a toast, and any other
        // tag reports nothing.
        switch (pageTag) {
            case ADD_BANK:
                showPaymentFailure();
                break;

            case CREDIT_PAYMENT:
                CusToast.showToast(context, errorMsg);
                break;

            default:
                break;

        }
    }

    private void showPaymentFailure() {
        // The confirm button (pay again) leads to startConfirmCreditActivity and the cancel button
        // (wait) to startOrderDetails; both paths finish this screen.
        PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(
                context.getString(R.string.dialogDesc_paymentFailure),
                context.getString(R.string.dialogBtn_payAgain),
                context.getString(R.string.dialogBtn_wait)
        );
        CusPopupDialog.show(context, popupDialogDto,
                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        startConfirmCreditActivity();
                    }

                    @Override
                    public void onCancelClickListener() {
                        startOrderDetails();
                    }
                });
    }

    /**
     * 打开支付失败界面，选择支付方式
     */
    public void startConfirmCreditActivity() {
        // With an order loaded and the flow not started from card selection, this opens the
        // payment-failure screen with the ids needed to pay again. Otherwise it returns the
        // current card to the caller with result code 32769, and this screen finishes either way.
        if ((creditPaymentCommonModel.orderDetailsModel != null) && !creditPaymentCommonModel.isFromSelectCreditCard) {
            Bundle bundle = new Bundle();
            OrderAndPatchIdBean orderIdOfPay = new OrderAndPatchIdBean();
            if (creditPaymentCommonModel.orderDetailsModel != null) {
                // A patch order is identified by its parent order id plus the patch id, and a
                // regular order by its own id and an empty patch id.
                if (creditPaymentCommonModel.orderDetailsModel.isPatchOrder()) {
                    orderIdOfPay.setIsPatchOrder(creditPaymentCommonModel.orderDetailsModel.isPatchOrder());
                    orderIdOfPay.setOrderId(creditPaymentCommonModel.orderDetailsModel.orderPatchBean.order_id);
                    orderIdOfPay.setPatchId(creditPaymentCommonModel.orderDetailsModel.orderPatchBean.id);
                } else {
                    orderIdOfPay.setIsPatchOrder(creditPaymentCommonModel.orderDetailsModel.isPatchOrder());
                    orderIdOfPay.setOrderId(creditPaymentCommonModel.orderDetailsModel.orderDetailsBean.id);
                    orderIdOfPay.setPatchId("");
                }
            }
            bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderIdOfPay);

            Intent intent = new Intent(context, PayFailureActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {
            // 带着卡信息返回信用卡页
            Bundle bundle = new Bundle();
            Intent intent = new Intent();

            bundle.putParcelable("KEY_CREDIT_CARD_DATA", creditPaymentCommonModel.bankCardBean);
            intent.putExtras(bundle);
            ((Activity) context).setResult(32769, intent);

        }
        ((Activity) context).finish();
    }

    /**
     * 打开订单列表页
     */
    private void startOrderDetails() {
        // Sends the user to the main screen's history order list and posts
        // ChangeToUnderwayEvent(1) before this screen finishes.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList());
        Intent intent = new Intent(context, MainCompatActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        EventBus.getDefault().post(new ChangeToUnderwayEvent(1));
        ((Activity) context).finish();
    }

    /**
     * 获取缓存的卡信息
     */
    public BankCardBean getCacheBankCard(String cardId) {
        // Linear search of the cards saved this session. TextUtils.equals treats two nulls as
        // equal, so a null cardId matches a card whose id is null, and the method returns null for
        // an empty list or when nothing matches.
        if ((creditPaymentCommonModel.bankCardList != null) && (creditPaymentCommonModel.bankCardList.size() != 0)) {
            for (BankCardBean bankCardBean : creditPaymentCommonModel.bankCardList) {
                if (TextUtils.equals(bankCardBean.id, cardId)) {
                    return bankCardBean;
                }
            }
        }
        return null;
    }

    /**
     * Stripe result callback: a status of Succeeded or RequiresCapture counts as paid and
     * continues to requestCreditPaymentConfirm. Any other status, or an exception, dismisses the
     * dialog and reports the localized failure message through processFailed.
     */
    private final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final PaymentIntent paymentIntent = result.getIntent();
            final StripeIntent.Status status = paymentIntent.getStatus();
            if (status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.RequiresCapture) {
                LogUtils.d("PaymentResultCallback", "Payment completed     " + new GsonBuilder().setPrettyPrinting().create().toJson(paymentIntent));
                requestCreditPaymentConfirm();
            } else {
                // 支付失败
                DialogManager.getInstance().dismissProgressDialog();
                processFailed(CreditPaymentPresenter.this.context.getString(R.string.stripe_payment_confirm_failed));
                if (paymentIntent != null) {
                    LogUtils.d("PaymentResultCallback", "Payment failed     " + paymentIntent.getLastPaymentError());
                }
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            DialogManager.getInstance().dismissProgressDialog();
            processFailed(CreditPaymentPresenter.this.context.getString(R.string.stripe_payment_confirm_failed));
            LogUtils.d("PaymentResultCallback", "Payment Error     " + e.toString());
        }
    }

}
