/*
 * Drives one cashier payment for a single transaction number and publishes its outcome through two
 * LiveData streams. After init, paySession(request, context) builds the pay body and submits it.
 * The response settles the result, starts an error-message lookup, hands off to a payment channel
 * chosen by pmc code and biz number, or starts a risk-authentication flow that resubmits the body.
 * getSessionState polls the payment status, maps most failures to a processing status, and can
 * itself start an error lookup or a new submission. Activity results and new intents go to the
 * last chosen channel, and recheck-dialog events are tracked from shared polling counters.
 */
package ca.jalvabex.android.payment.vm.pay;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.business.auth.IPaymentAuth;
import ca.jalvabex.android.payment.business.pay.IPayChannel;
import ca.jalvabex.android.payment.business.pay.PaymentBizProvider;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayChannelErrorData;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayData;
import ca.jalvabex.android.payment.model.response.pay.PaymentRiskAuthFormInfo;
import ca.jalvabex.android.payment.model.response.pay.PaymentStatus;
import ca.jalvabex.android.payment.net.base.PaymentResultObserver;
import ca.jalvabex.android.payment.net.utils.ContextUtils;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayErrorMsgRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayErrorMsgUseCase;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayStatusCheckRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayStatusCheckUseCase;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentSessionPayUseCase;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.util.Logger.ILogger;
import ca.jalvabex.android.payment.util.Logger.LoggerUtil;
import ca.jalvabex.android.payment.vm.http.PaymentHttpStateVM;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-payment state (pay body, request, transaction ids, current channels) across
 * asynchronous callbacks, so one instance serves one transaction and its methods assume init has
 * already run.
 */
public class PaymentPayVM extends PaymentHttpStateVM {

    /**
     * Pull reason sent with status checks when no reason, or an empty one, has been set.
     */
    private static final String DEFAULT_CHECK_PAY_STATE_REASON = "SUCCESS";

    /**
     * Carries the settled outcome, Success or Fail with a message, set from pay responses and from
     * the error-message lookup.
     */
    private final MutableLiveData<PaymentState> mPayStateLive = new MutableLiveData<>();
    /**
     * Carries each polled status; failed or empty checks are posted here as a PROCESSING status
     * rather than as an error.
     */
    private final MutableLiveData<PaymentStatus> mSessionStatusLive = new MutableLiveData<>();
    /**
     * Channel chosen by the last pay response that was neither SUCCESS nor FAIL; it receives
     * forwarded activity results and new intents until replaced.
     */
    private IPayChannel mCurrentChannel;
    /**
     * Set by startAuthFlow from the form's payAuthType.
     */
    private IPaymentAuth mCurrentAuthChannel;//当前的风控授权鉴权类型

    public MutableLiveData<PaymentState> getPayStateLive() {
        return mPayStateLive;
    }

    public MutableLiveData<PaymentStatus> getSessionStatusLive() {
        return mSessionStatusLive;
    }

    /**
     * Read only when bizProvider is null, keyed by the name PaymentBizConstants.buildName makes
     * from pmc code and biz number.
     */
    private final Map<String, IPayChannel> channelMap = new HashMap<>();
    private PaymentBizProvider bizProvider;
    private PaymentSessionPayUseCase sessionPayUseCase;
    /**
     * Body sent on every submission; retries change it and authPaySession replaces it, so
     * paySession(request, context) must build it before any other submit path runs.
     */
    private PaymentPayBody paymentPayBody;
    private PaymentPayStatusCheckUseCase statusCheckUseCase;
    private PaymentPayErrorMsgUseCase errorMsgUseCase;
    /**
     * Created in init with the transaction number; the bt transaction number is filled in from pay
     * responses, and the reason and last-request flag are reset on every poll.
     */
    private PaymentPayStatusCheckRequest payStatusCheckRequest;
    private PaymentRequest paymentRequest;
    private String mTxn; //本次支付的交易txn
    private String webUserAgent;
    private String checkStateReason = DEFAULT_CHECK_PAY_STATE_REASON;
    /**
     * These three come from the latest successful pay response and are used only as recheck-dialog
     * tags; they stay null until such a response arrives.
     */
    private String paymentPmcCode;
    private String paymentBizNo;
    private String paymentBtTxnNo;
    /**
     * Times polling with elapsedRealtime, a monotonic clock counted from boot, so wall-clock
     * changes do not skew elapsed times.
     */
    private final PaymentRecheckDialogTrackingState recheckDialogTrackingState =
            new PaymentRecheckDialogTrackingState(SystemClock::elapsedRealtime);
    private final ILogger logger = LoggerUtil.instance().getLogger();

    /**
     * Must run before any pay or poll call: it binds the use cases and provider to the activity
     * and reads the WebView default user agent that each pay body carries.
     */
    public void init(AppCompatActivity activity, String txn) {
        mTxn = txn;
        bizProvider = new PaymentBizProvider(activity);
        sessionPayUseCase = new PaymentSessionPayUseCase(activity);
        statusCheckUseCase = new PaymentPayStatusCheckUseCase(activity);
        errorMsgUseCase = new PaymentPayErrorMsgUseCase(activity);
        payStatusCheckRequest = new PaymentPayStatusCheckRequest(mTxn);
        webUserAgent = WebSettings.getDefaultUserAgent(activity);
    }

    /**
     * Null and empty both restore the default, so a blank reason is never sent.
     */
    public void setCheckStateReason(String reason) {
        if(!TextUtils.isEmpty(reason)) {
            checkStateReason = reason;
        } else {
            checkStateReason = DEFAULT_CHECK_PAY_STATE_REASON;
        }
    }

    /**
     * Does nothing until a pay response has chosen a channel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentChannel != null) {
            mCurrentChannel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (mCurrentChannel != null) {
            mCurrentChannel.onNewIntent(intent);
        }
    }

    /**
     * Submits the current body; extraData may carry an auth error under key_auth_error, which is
     * copied into the body and also passed on to a chosen channel's pay call. The public entry,
     * authPaySession, retryPay and a 101004 status response all reach this method.
     */
    public void paySession(Map<String, String> extraData) {
        if(extraData != null && !TextUtils.isEmpty(extraData.get("key_auth_error"))) {
            paymentPayBody.riskAuthErrorMessage = extraData.get("key_auth_error");
        }
        sessionPayUseCase.execute(paymentPayBody, new PaymentResultObserver<PaymentPayData, ExtraData>() {
            @Override
            public void onComplete() {
                // Clears the auth error once the call completes, so a later resubmission of the
                // same body does not send it again.
                paymentPayBody.riskAuthErrorMessage = "";
            }

            @Override
            protected void onBusinessError(int code, String errMessage, BaseResponse2<PaymentPayData, ExtraData> response) {
                // 111001 fails at once (with a toast only for redirect requests), 101001 asks for
                // risk authentication, and any other code fails with the server message.
                if (111001 == code) {
                    if (paymentRequest.isRedirect()) {
                        showFailStateWithToast(errMessage);
                    } else {
                        showFailState(errMessage, code);
                    }
                } else if (101001 == code) {
                    //需要风控鉴权
                    if(response != null && response.getData() != null && response.getData().riskAuthFormInfo != null) {
                        // Stores the bt transaction number so later status polls refer to this
                        // attempt, and stamps the form with this VM's transaction number before
                        // the auth channel sees it.
                        payStatusCheckRequest.setBtTxnNo(response.getData().btTxnNo);
                        response.getData().riskAuthFormInfo.txnNo = mTxn;
                        // Passes the response's own message, not errMessage, to the auth channel.
                        startAuthFlow(response.getData().riskAuthFormInfo, response.getMessage());
                    } else {
                        //返回风控鉴权错误，返回数据为null，当作其他错误处理
                        String errorMessage = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.payment_pay_data_error) : "Abnormal payment data";
                        showFailState(errorMessage);
                    }
                } else {
                    showFailState(errMessage);
                }
                // Runs after every business-error branch, 101001 included, so each one is tracked
                // with its code.
                reportSentryException(String.valueOf(code), errMessage);
            }

            @Override
            protected void onSuccess(BaseResponse2<PaymentPayData, ExtraData> response) {
                Object data = response.getData();
                if (null != data) {
                    // Saved before the status is read, so the recheck tags and the status request
                    // keep these ids even when the payment failed.
                    paymentPmcCode = response.getData().pmcCode;
                    paymentBizNo = response.getData().bizNo;
                    paymentBtTxnNo = response.getData().btTxnNo;
                    payStatusCheckRequest.setBtTxnNo(response.getData().btTxnNo);
                    // SUCCESS settles at once, FAIL first looks up a readable message, and any
                    // other status means the payment continues in a channel.
                    if (TextUtils.equals(response.getData().status, "SUCCESS")) {
                        getPayStateLive().setValue(PaymentState.Success());
                    } else if (TextUtils.equals(response.getData().status, "FAIL")) {
                        //支付失败了查询错误码
                        PaymentPayErrorMsgRequest errorRequest = new PaymentPayErrorMsgRequest();
                        // Uses the body's transaction number and the response's failMessage, which
                        // getErrorMsg keeps as the fallback text.
                        errorRequest.setTxnNo(paymentPayBody.txnNo);
                        errorRequest.setPmcCode(response.getData().pmcCode);
                        errorRequest.setBtTxnNo(response.getData().btTxnNo);
                        errorRequest.setBizNo(response.getData().bizNo);
                        errorRequest.setErrorMessage(response.getData().failMessage);
                        getErrorMsg(errorRequest);
                    } else {
                        // bizProvider is set by init, so channelMap is reached only when init was
                        // skipped.
                        if(bizProvider != null) {
                            mCurrentChannel = bizProvider.getPaymentChannel(PaymentBizConstants.buildName(response.getData().pmcCode, response.getData().bizNo));
                        } else {
                            mCurrentChannel = channelMap.get(PaymentBizConstants.buildName(response.getData().pmcCode, response.getData().bizNo));
                        }
                        if (mCurrentChannel != null) {
                            // Loading is shown before handing off; from then on this channel
                            // receives onActivityResult and onNewIntent from this VM.
                            showLoading();
                            // extraData is whatever this submission was given; first submissions
                            // and retries pass null.
                            mCurrentChannel.pay(response.getData(), extraData);
                        } else {
                            // The empty code adds no payErrorCode tag; the description joins pmc
                            // code and biz number with no separator.
                            reportSentryException("", response.getData().pmcCode + response.getData().bizNo + "支付渠道不支持");
                            //收银台支付渠道版本不支持
                            String msg = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.payment_pay_versionNotSupport) : "This feature is not supported in the current version, please upgrade to the latest version";
                            showFailState(msg);
                        }
                    }
                } else {
                    //支付数据为空，主动上报异常
                    reportSentryDataNull();
                    String msg = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.payment_pay_data_error) : "pay data is null";
                    showFailState(msg);
                }
            }

            @Override
            protected void onApiError(int code, String message, Throwable is) {
                // Transport failures are tracked with the numeric code and shown with the raw
                // message.
                reportSentryException(String.valueOf(code), message);
                showFailState(message);
            }
        });
        addSubscription(sessionPayUseCase.getDisposable());
    }

    /**
     * 支付失败后或者错误码为空后上报异常到Sentry
     */
    private void reportSentryException(String code, String desc) {
        // The payErrorCode tag is set only for a non-empty code: code 111001 gives
        // payErrorCode=111001, while an empty code leaves the tag map unset.
        PaymentTrackException.Builder trackExceptionBuilder = new PaymentTrackException.Builder();
        trackExceptionBuilder.setEventModule("PAYMENT_SDK_SESSIONS_PAY_ERROR");
        trackExceptionBuilder.setEventKey("payment_sdk_session_pay_error");
        if(!TextUtils.isEmpty(code)) {
            trackExceptionBuilder.setTagMap(Collections.singletonMap("payErrorCode", code));
        }
        trackExceptionBuilder.setDesc(desc);
        PaymentTrackException trackException = trackExceptionBuilder.build();
        PaymentTrackControl.getInstance().trackException(trackException);
    }

    /**
     * 支付数据异常后主动上报
     */
    private void reportSentryDataNull() {
        // Uses its own module and key so empty pay data is tracked apart from coded errors.
        PaymentTrackException.Builder trackExceptionBuilder = new PaymentTrackException.Builder();
        trackExceptionBuilder.setEventModule("PAYMENT_SDK_PAY_DATA_ERROR");
        trackExceptionBuilder.setEventKey("payment_sdk_pay_data_null");
        trackExceptionBuilder.setDesc("支付数据异常");
        PaymentTrackException trackException = trackExceptionBuilder.build();
        PaymentTrackControl.getInstance().trackException(trackException);
    }

    /**
     * Does nothing when the form is null or bizProvider is unset; RETRY_SOURCE skips any auth
     * channel and resubmits at once.
     */
    public void startAuthFlow(PaymentRiskAuthFormInfo riskAuthFormInfo, String errorMessage) {
        if(riskAuthFormInfo != null) {
            //RETRY_SOURCE直接调用retry方法
            if("RETRY_SOURCE".equals(riskAuthFormInfo.payAuthType)) {
                retryPay(riskAuthFormInfo.payAuthType);
                return;
            }
            if(bizProvider != null) {
                // The auth channel is found by the form's payAuthType and gets the server message
                // before auth starts.
                mCurrentAuthChannel = bizProvider.getPaymentAuthChannel(riskAuthFormInfo.payAuthType);
                if(mCurrentAuthChannel != null) {
                    mCurrentAuthChannel.setErrorMsg(errorMessage);
                    mCurrentAuthChannel.auth(riskAuthFormInfo);
                } else {
                    //风控鉴权渠道不存在，当作其他错误处理
                    String msg = ContextUtils.getContext() != null ? ContextUtils.getContext().getString(R.string.payment_pay_data_error) : "Abnormal payment data";
                    showFailState(msg);
                }
            }
        }
    }

    /**
     * Stores payAuthType in the existing risk info, or in a new one, and then resubmits the same
     * body; does nothing before the first paySession(request, context).
     */
    private void retryPay(String payAuthType) {
        if(paymentPayBody != null) {
            if(paymentPayBody.riskAuthInfo != null) {
                paymentPayBody.riskAuthInfo.payAuthType = payAuthType;
            } else {
                PaymentRiskAuthInfo paymentRiskAuthInfo = new PaymentRiskAuthInfo();
                paymentRiskAuthInfo.payAuthType = payAuthType;
                paymentPayBody.riskAuthInfo = paymentRiskAuthInfo;
            }
            paySession(null);
        }
    }

    /**
     * Stores the request and builds a new body from it with this VM's transaction number and user
     * agent; both are null unless init has run.
     */
    public void paySession(PaymentRequest request, Context context) {
        this.paymentRequest = request;
        paymentPayBody = new PaymentPayBody(mTxn, request.getBizMethods(), request.getRecommendHistoryId(), request.getSceneType(), webUserAgent);
        paySession(null);
    }

    public void authPaySession(PaymentRiskAuthInfo paymentRiskAuthInfo, Map<String,String> extraData) {
        // Builds a new body, so risk info and auth error from earlier attempts are dropped;
        // recommendHistoryId is taken from the previous body rather than the request, so a prior
        // paySession(request, context) is required.
        paymentPayBody = new PaymentPayBody(mTxn, paymentRequest.getBizMethods(), paymentPayBody.recommendHistoryId, paymentRequest.getSceneType(), webUserAgent);
        paymentPayBody.riskAuthInfo = paymentRiskAuthInfo;
        paySession(extraData);
    }

    /**
     * 错误码查询
     */
    private void getErrorMsg(PaymentPayErrorMsgRequest request) {
        // A null request, such as a status response without cashierPayErrorDto, posts nothing.
        if (null != request) {
            //返回错误请求msg兜底，网络请求错误 or 返回数据为空
            final PaymentState paymentState = PaymentState.Fail(request.getErrorMessage());
            errorMsgUseCase.execute(request, new PaymentResultObserver<PaymentPayChannelErrorData, ExtraData>() {
                @Override
                public void onComplete() {

                }

                @Override
                protected void onSuccess(BaseResponse2<PaymentPayChannelErrorData, ExtraData> response) {
                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().errorMessage)) {
                        paymentState.msg = response.getData().errorMessage;
                    }
                    getPayStateLive().setValue(paymentState);
                }

                @Override
                protected void onBusinessError(int code, String errMessage, BaseResponse2<PaymentPayChannelErrorData, ExtraData> response) {
                    // 101001 restarts risk authentication with errMessage, and 101002 reports the
                    // payment as successful, replacing the fail.
                    if (101001 == code) {
                        //需要风控鉴权
                        if(response != null && response.getData() != null && response.getData().riskAuthFormInfo != null) {
                            startAuthFlow(response.getData().riskAuthFormInfo, errMessage);
                        } else {
                            getPayStateLive().setValue(paymentState);
                            reportSentryException(String.valueOf(code), "授权数据为空异常");
                        }
                    } else if(101002 == code) {
                        //支付成功
                        PaymentState state = PaymentState.Success();
                        getPayStateLive().setValue(state);
                    }  else {
                        getPayStateLive().setValue(paymentState);
                    }
                }

                @Override
                protected void onApiError(int code, String message, Throwable is) {
                    getPayStateLive().setValue(paymentState);
                }
            });
        }
    }

    /**
     * Session查询支付状态
     * @param lastRequest 是否是最后一次查询
     */
    public void getSessionState(boolean lastRequest) {
        // Each poll raises pollCount, but only the first poll of this VM sets the polling start
        // time.
        recheckDialogTrackingState.onPollingStarted();
        recheckDialogTrackingState.onStatusRequestStarted();
        // Set on the shared request before every poll, so the latest setCheckStateReason value is
        // the one sent.
        payStatusCheckRequest.setPullReason(checkStateReason);
        payStatusCheckRequest.setLastRequest(lastRequest);
        statusCheckUseCase.execute(payStatusCheckRequest, new PaymentResultObserver<PaymentStatus, ExtraData>() {
            @Override
            public void onComplete() {
            }

            @Override
            protected void onSuccess(BaseResponse2<PaymentStatus, ExtraData> response) {
                //返回成功支付状态数据为空，按处理中状态处理
                if (response.getData() != null) {
                    getSessionStatusLive().setValue(response.getData());
                } else {
                    PaymentStatus paymentStatus = new PaymentStatus();
                    paymentStatus.status = "PROCESSING";
                    getSessionStatusLive().setValue(paymentStatus);
                }
            }

            @Override
            protected void onBusinessError(int code, String errMessage, BaseResponse2<PaymentStatus, ExtraData> response) {
                // 101003 sends the embedded error DTO to getErrorMsg, so its result lands on the
                // pay-state stream, not this one; 101004 resubmits the whole payment with the
                // current body; other codes count as still processing.
                if (101003 == code) {
                    //去查错误码
                    if(response != null && response.getData() != null) {
                        getErrorMsg(response.getData().cashierPayErrorDto);
                    } else {
                        //返回失败支付状态数据为空，主动上报异常数据(支付中状态)
                        PaymentStatus paymentStatus = new PaymentStatus();
                        paymentStatus.status = "PROCESSING";
                        getSessionStatusLive().setValue(paymentStatus);
                        reportSentryException(String.valueOf(code), "状态查询返回数据为空异常");
                    }
                } else if(101004 == code) {
                    //重新发起支付
                    paySession(null);
                } else {
                    PaymentStatus paymentStatus = new PaymentStatus();
                    paymentStatus.status = "PROCESSING";
                    getSessionStatusLive().setValue(paymentStatus);
                }
            }

            @Override
            protected void onApiError(int code, String message, Throwable is) {
                // Network failures are also posted as PROCESSING, never as a failed payment.
                PaymentStatus paymentStatus = new PaymentStatus();
                paymentStatus.status = "PROCESSING";
                getSessionStatusLive().setValue(paymentStatus);
            }
        });
    }

    /**
     * Report the first recheck dialog shown during result page status recheck.
     *
     * @param configuredPullSeconds configured recheck duration in seconds
     */
    public void reportFirstRecheckDialogShown(int configuredPullSeconds) {
        // Only the first call gets a snapshot; later calls return null and report nothing.
        PaymentRecheckDialogTrackingState.Snapshot snapshot = recheckDialogTrackingState.captureFirstDialog();
        if (snapshot == null) {
            return;
        }
        reportRecheckDialogEvent(
                "payment_sdk_result_recheck_dialog_show",
                snapshot,
                configuredPullSeconds
        );
    }

    /**
     * Report the first recheck dialog cancel action.
     *
     * @param configuredPullSeconds configured recheck duration in seconds
     */
    public void reportFirstRecheckDialogCancel(int configuredPullSeconds) {
        reportFirstRecheckDialogAction(
                "payment_sdk_result_recheck_dialog_cancel",
                configuredPullSeconds
        );
    }

    /**
     * Report the first recheck dialog continue action.
     *
     * @param configuredPullSeconds configured recheck duration in seconds
     */
    public void reportFirstRecheckDialogContinue(int configuredPullSeconds) {
        reportFirstRecheckDialogAction(
                "payment_sdk_result_recheck_dialog_continue",
                configuredPullSeconds
        );
    }


    /**
     * Reports nothing before the dialog snapshot exists or after an action was captured; cancel
     * and continue share that flag, so only the first of them is sent, with numbers frozen when
     * the dialog was shown.
     */
    private void reportFirstRecheckDialogAction(String eventKey, int configuredPullSeconds) {
        PaymentRecheckDialogTrackingState.Snapshot snapshot = recheckDialogTrackingState.captureFirstDialogAction();
        if (snapshot == null) {
            return;
        }
        reportRecheckDialogEvent(eventKey, snapshot, configuredPullSeconds);
    }

    /**
     * Pay-derived tags are left out while empty, as before any successful pay response;
     * paymentMethod needs both parts, so pmcCode A with bizNo B gives A-B.
     */
    private void reportRecheckDialogEvent(String eventKey, PaymentRecheckDialogTrackingState.Snapshot snapshot,
            int configuredPullSeconds) {
        try {
            Map<String, String> tagMap = new HashMap<>();
            putTagIfNotEmpty(tagMap, "pmcCode", paymentPmcCode);
            putTagIfNotEmpty(tagMap, "bizNo", paymentBizNo);
            if (!TextUtils.isEmpty(paymentPmcCode) && !TextUtils.isEmpty(paymentBizNo)) {
                tagMap.put("paymentMethod", paymentPmcCode + "-" + paymentBizNo);
            }
            putTagIfNotEmpty(tagMap, "pullReason", checkStateReason);

            Map<String, Object> paramsMap = new HashMap<>();
            putExtraIfNotEmpty(paramsMap, "txnNo", mTxn);
            putExtraIfNotEmpty(paramsMap, "btTxnNo", paymentBtTxnNo);
            paramsMap.put("pollingElapsedMs", snapshot.pollingElapsedMs);
            paramsMap.put("configuredPullSeconds", configuredPullSeconds);
            paramsMap.put("pollCount", snapshot.pollCount);
            // Always true, since only the recheck-dialog methods call this.
            paramsMap.put("isManualRecheck", true);

            PaymentTrackException trackException = new PaymentTrackException.Builder()
                    .setEventModule("PAYMENT_SDK_RESULT_RECHECK_DIALOG")
                    .setEventKey(eventKey)
                    .setDesc(eventKey)
                    .setTagMap(tagMap)
                    .setParamsMap(paramsMap)
                    .build();

            // Any exception while building or sending the event is swallowed, so tracking cannot
            // fail the calling method.
            PaymentTrackControl.getInstance().trackException(trackException);
        } catch (Exception ignored) {
        }
    }

    /**
     * Both helpers skip null and empty values, so missing ids never appear as empty strings.
     */
    private void putTagIfNotEmpty(Map<String, String> tagMap, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            tagMap.put(key, value);
        }
    }

    private void putExtraIfNotEmpty(Map<String, Object> paramsMap, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            paramsMap.put(key, value);
        }
    }
}
