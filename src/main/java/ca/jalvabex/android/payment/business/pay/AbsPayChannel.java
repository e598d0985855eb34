/*
 * Lets a payment channel take a server session, parse its payData JSON into the channel's own type
 * T, and hand it to the subclass through goAwayToPay. Results come back through setPaymentResult
 * and are posted to the pay-state LiveData of the activity's shared PaymentPayVM. init must run
 * before anything else: it binds the activity, resolves the view model, builds the channel scheme
 * and creates the cancel-report use case, and pay and setPaymentResult depend on all of these. A
 * result in state 30 first asks the server for a display message and is tracked as an error. A
 * result in state 20 is reported as a cancel to the server and to tracking before it is posted.
 */
package ca.jalvabex.android.payment.business.pay;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayChannelErrorData;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayData;
import ca.jalvabex.android.payment.net.base.PaymentResultObserver;
import ca.jalvabex.android.payment.net.observer.BaseObserver;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayCancelReportRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayCancelReportResultBean;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayCancelReportUseCase;
import ca.jalvabex.android.payment.service.ServerApi;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.payment.vm.http.PaymentHttpRequestState;
import ca.jalvabex.android.payment.vm.pay.PaymentPayVM;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T must be a concrete type fixed in the subclass's own extends clause, because getTClass reads it
 * from the generic superclass at runtime.
 */
public abstract class AbsPayChannel<T> implements IPayChannel {

    /**
     * Null until init runs; getHttpApi and every result path dereference it.
     */
    private PaymentPayVM viewModel;
    private AppCompatActivity activity;
    protected abstract PaymentBizConstants.PaymentBiz getPaymentBiz();
    /**
     * Empty until init, then the package name plus ".paymentsdk", so for package a.b the scheme is
     * a.b.paymentsdk.
     */
    private String payChannelScheme = "";
    private PaymentPayData mSession;

    /**
     * Starts as an empty map; pay replaces it only with a non-null argument, so a null keeps the
     * previous map.
     */
    private Map<String, String> extraData = new HashMap<>();

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public PaymentPayData getSession() {
        return mSession;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    private PaymentPayVM getViewModel() {
        return viewModel;
    }

    /**
     * Works only after init, because the view model is null before then.
     */
    public ServerApi getHttpApi() {
        return viewModel.httpServer;
    }

    /**
     * Called only from pay, after payData parsed to a non-null T and the call timer started; the
     * subclass launches the channel and reports back through setPaymentResult.
     */
    protected abstract void goAwayToPay(T t);

    @Override
    public void init(@NonNull AppCompatActivity activity) {
        // Scoped to the activity, so this channel and other users of the same activity share one
        // view model instance and its LiveData.
        viewModel = new ViewModelProvider(activity).get(PaymentPayVM.class);
        this.activity = activity;
        this.payChannelScheme = activity.getPackageName() + ".paymentsdk";
        paymentPayCancelReportUseCase = new PaymentPayCancelReportUseCase(activity);
    }

    @Override
    public boolean pay(@NonNull PaymentPayData session, Map<String, String> extraData) {
        if (extraData != null) {
            this.extraData = extraData;
        }
        // The session is stored before parsing, so error reports built later can read txnNo,
        // btTxnNo and sceneType even when parsing fails.
        mSession = session;
        T itemData = GsonUtils.fromJson(session.payData, getTClass());
        if (itemData != null) {
            currentTime = System.currentTimeMillis();
            goAwayToPay(itemData);
            return true;
        } else {
            // A null parse result is reported as state 30 with the data-error text, so it goes
            // through the server lookup and error tracking, and goAwayToPay is never reached.
            setPaymentResult(
                    PaymentState.create(
                            30,
                            getActivity().getString(R.string.payment_pay_data_error)));
            return false;
        }
    }

    /**
     * Needs the runtime class to directly extend a parameterized AbsPayChannel; otherwise the cast
     * to ParameterizedType throws ClassCastException.
     */
    private Type getTClass(){
        Type type = getClass().getGenericSuperclass();
        ParameterizedType pType = (ParameterizedType) type;
        return pType.getActualTypeArguments()[0];
    }

    @Override
    public String getName() {
        return getPaymentBiz().getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 123 triggers a session-state query, with false; all other codes and
        // result codes are ignored.
        if (requestCode == 123) {
            getViewModel().getSessionState(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void setPaymentResult(PaymentState state) {
        // Always passes a non-null body to the two-argument overload, carrying state.msg when it
        // is non-empty, so a state 30 result from here still reaches the server lookup.
        PaymentPayChannelErrorBody channelErrorBody = new PaymentPayChannelErrorBody();
        if (state != null && !TextUtils.isEmpty(state.msg)) {
            channelErrorBody.errorMessage = state.msg;
        }
        setPaymentResult(state, channelErrorBody);
    }

    /**
     * Fire-and-forget: every callback is empty, so the report's success or failure never affects
     * the payment result.
     */
    public void reportCancel(PaymentPayChannelErrorBody body) {
        PaymentPayCancelReportRequest request = getPaymentPayCancelReportRequest(body);
        paymentPayCancelReportUseCase.execute(request, new PaymentResultObserver<PaymentPayCancelReportResultBean, ExtraData>() {
            @Override
            protected void onSuccess(BaseResponse2<PaymentPayCancelReportResultBean, ExtraData> response) {

            }

            @Override
            protected void onApiError(int responseCode, String responseMessage, Throwable e) {

            }

            @Override
            protected void onBusinessError(int responseCode, String responseMessage, BaseResponse2<PaymentPayCancelReportResultBean, ExtraData> baseResponse) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fields from the session or the body are left unset when that source is null; biz and channel
     * codes are always filled.
     */
    private PaymentPayCancelReportRequest getPaymentPayCancelReportRequest(@Nullable PaymentPayChannelErrorBody body) {
        PaymentPayCancelReportRequest request = new PaymentPayCancelReportRequest();
        request.setBizNo(getBiz());
        request.setPmcCode(getPmc());
        if (getSession() != null) {
            request.setTxnNo(getSession().txnNo);
            request.setBtTxnNo(getSession().btTxnNo);
            request.setSceneType(getSession().sceneType);
        }
        if (body != null) {
            request.setPaymentRequestId(body.paymentRequestId);
            request.setConfigId(body.configId);
        }
        return request;
    }

    /**
     * Set in pay just before goAwayToPay and used only to measure how long the channel took when a
     * failure arrives.
     */
    private long currentTime;

    public void setPaymentResult(PaymentState state, PaymentPayChannelErrorBody body) {
        // The failure branch needs both a state and a body; a state 30 with a null body skips it
        // and is posted directly.
        if (state != null && body != null && state.state == 30) {
            body.bizNo = getBiz();
            body.pmcCode = getPmc();
            if (getSession() != null) {
                body.txnNo = getSession().txnNo;
                body.btTxnNo = getSession().btTxnNo;
                body.sceneType = getSession().sceneType;
            }
            // Elapsed time since pay, in milliseconds: a pay at 10000 and a failure at 13500 puts
            // "3500" under paySDKCallTime.
            long timeDeta = System.currentTimeMillis() - currentTime;
            if (body.ext != null) {
                body.ext.put("paySDKCallTime", String.valueOf(timeDeta));
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("paySDKCallTime", String.valueOf(timeDeta));
                body.ext = map;
            }
            // The request runs on the IO scheduler and its callbacks run on the main thread, where
            // LiveData.setValue must be called.
            getHttpApi().getPayChannelErrorMsg(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse2<PaymentPayChannelErrorData, ExtraData>>() {
                        @Override
                        public void onSuccess(BaseResponse2<PaymentPayChannelErrorData, ExtraData> response) {
                            // On code 0 the server message, when present, replaces state.msg and
                            // sets errorCode -11001; without a message the original state is
                            // posted unchanged.
                            if (response.getCode() == 0) {
                                if (response.getData() != null && !TextUtils.isEmpty(response.getData().errorMessage)) {
                                    state.msg = response.getData().errorMessage;
                                    state.errorCode = -11001;
                                }
                                getViewModel().getPayStateLive().setValue(state);
                            } else if (response.getCode() == 101001 && response.getData() != null && response.getData().riskAuthFormInfo != null) {
                                // server requires a risk authentication before continuing
                                getViewModel().startAuthFlow(response.getData().riskAuthFormInfo, response.getMessage());
                            } else if (response.getCode() == 101002) {
                                // server reports the payment as completed
                                getViewModel().getPayStateLive().setValue(PaymentState.Success());
                            } else {
                                // Any other code, and a failed request in onFail, posts the
                                // original state, so the UI still gets a result when the lookup
                                // fails.
                                getViewModel().getPayStateLive().setValue(state);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            getViewModel().getPayStateLive().setValue(state);
                        }
                    });

            // Tracking runs at once without waiting for the server, and the return skips the final
            // setValue because the callbacks above do the posting.
            reportSentryFailException(body);
            return;
        } else if (state != null && state.state == 20) {
            //上报取消领域
            reportCancel(body);
            //上报sentry
            reportSentryCancelException(body);
        }
        // Reached by every state except a state 30 with a body, including null, which is posted as
        // is.
        getViewModel().getPayStateLive().setValue(state);
    }

    /**
     * Builds the tracking description as channel-biz-errorMessage from the filled body. Any
     * exception while building or sending is swallowed, so tracking can never break result
     * delivery.
     */
    private void reportSentryFailException(PaymentPayChannelErrorBody body) {
        //上报sentry
        PaymentTrackException.Builder builder = new PaymentTrackException.Builder();
        StringBuilder desc = new StringBuilder();
        desc.append(getPmc()).append("-").append(getBiz()).append("-");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errorCode", body.errorCode);
            jsonObject.put("errorMessage", body.errorMessage);
            jsonObject.put("bizNo", body.bizNo);
            jsonObject.put("pmcCode", body.pmcCode);
            jsonObject.put("txnNo", body.txnNo);
            jsonObject.put("btTxnNo", body.btTxnNo);
            jsonObject.put("paymentRequestId", body.paymentRequestId);
            jsonObject.put("ext", body.ext);
            jsonObject.put("sceneType", body.sceneType);

            desc.append(body.errorMessage);

            builder
                    .setEventModule("PAYMENT_SDK_CHANNEL_PAY_ERROR")
                    .setEventKey("payment_sdk_channel_pay_error")
                    .setDesc(desc.toString())
                    .setExtra(jsonObject);

            PaymentTrackControl.getInstance().trackException(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the failure report, ids come from the session rather than the body, and a null body
     * only drops paymentRequestId.
     */
    private void reportSentryCancelException(@Nullable PaymentPayChannelErrorBody body) {
        //上报sentry
        PaymentTrackException.Builder builder = new PaymentTrackException.Builder();
        StringBuilder desc = new StringBuilder();
        desc.append(getPmc()).append("-").append(getBiz()).append("-");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bizNo", getBiz());
            jsonObject.put("pmcCode", getPmc());
            if (getSession() != null) {
                jsonObject.put("txnNo", getSession().txnNo);
                jsonObject.put("btTxnNo", getSession().btTxnNo);
                jsonObject.put("sceneType", getSession().sceneType);

            }
            if (body != null) {
                jsonObject.put("paymentRequestId", body.paymentRequestId);
            }
            desc.append("Cancel Pay");

            builder
                    .setEventModule("PAYMENT_SDK_CHANNEL_PAY_CANCEL")
                    .setEventKey("payment_sdk_channel_pay_cancel")
                    .setDesc(desc.toString())
                    .setExtra(jsonObject);

            PaymentTrackControl.getInstance().trackException(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Created in init; reportCancel needs it, so cancels reported before init would fail.
     */
    private PaymentPayCancelReportUseCase paymentPayCancelReportUseCase;

    /**
     * The channel code from getPaymentBiz is sent to the server as pmcCode.
     */
    protected String getPmc() {
        return getPaymentBiz().getChannel();
    }

    protected String getBiz() {
        return getPaymentBiz().getBiz();
    }

    protected int getCode() {
        return getPaymentBiz().getCode();
    }

    public String getPayChannelScheme() {
        return payChannelScheme;
    }

    /**
     * 暂时未使用
     */
    @Deprecated
    public void setPageState(PaymentHttpRequestState httpRequestState) {
    }
}
