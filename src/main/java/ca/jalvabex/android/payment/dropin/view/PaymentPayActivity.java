/*
 * Runs one payment for the PaymentRequest carried in the launching intent and reports a single
 * outcome through the SDK payment callback. initView links three PaymentPayVM LiveData streams to
 * handlers, and initData starts the payment. A channel result either reports cancel or fail
 * directly, or starts polling the session status. sessionStatusTime, needLastCheckPayState and
 * isManualRecheck hold the polling state: each unresolved status triggers another query until the
 * loop window ends, then one final query, then a retry dialog. callBackState turns a non-success
 * result into a redirect when the request asks for one and no retry dialog has been shown.
 */
package ca.jalvabex.android.payment.dropin.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.api.bean.PaymentResult;
import ca.jalvabex.android.payment.databinding.PaymentActivityPayBinding;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseActivity;
import ca.jalvabex.android.payment.dropin.widget.jumping.JumpingBeans;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.response.pay.PaymentStatus;
import ca.jalvabex.android.payment.paymentsdkui.PaymentSentryReportManager;
import ca.jalvabex.android.payment.vm.http.PaymentHttpRequestState;
import ca.jalvabex.android.payment.vm.pay.PaymentPayVM;

import com.ca.jalvabex.crm.common.dialog.CommonAlertDialog;
import com.ca.jalvabex.crm.common.dialog.CusDialogOnclickListener;
import com.ca.jalvabex.crm.common.dialog.NormalDialogModel;

/**
 * @Description: 支付流程Activity，发起支付并轮询session支付结果
 */
public class PaymentPayActivity extends PaymentBaseActivity<PaymentActivityPayBinding> {

    /**
     * Intent extra key that start uses to store the Serializable PaymentRequest, which initView
     * reads back.
     */
    private static final String KEY_DATA = "key_data";

    /**
     * 支付结果轮询时长默认值（秒），session接口返回的时长优先
     **/
    private static final int STATUS_LOOPER_TIME = 10;
    /**
     * Current poll window in seconds. onSessionStatus replaces it on every status with a positive
     * pullSecondsTime, or restores 10 otherwise. It is also sent with each retry-dialog report.
     */
    private int defaultSessionStatusLoopTime = STATUS_LOOPER_TIME;

    /**
     * Created in initView. onNewIntent and onActivityResult forward to it, so they rely on
     * initView having run.
     */
    private PaymentPayVM mPayVM;
    //轮询开始时间戳，0表示未在轮询
    private long sessionStatusTime = 0;

    private JumpingBeans jumpingBeans;
    private PaymentRequest paymentRequest;

    //是否已弹出手动重试弹框
    private boolean isManualRecheck = false;

    private PaymentStatus mLastSession;
    //轮询超时后是否还需最后查询一次
    private boolean needLastCheckPayState = true;



    /**
     * @param paymentRequest 必要参数
     */
    public static void start(Context context, PaymentRequest paymentRequest) {
        // A context that is an Application has no task of its own, so NEW_TASK is added before
        // starting the activity from it.
        Intent intent = new Intent(context, PaymentPayActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_DATA, paymentRequest);
        context.startActivity(intent);
    }

    @Override
    protected PaymentActivityPayBinding initBinding() {
        return PaymentActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPayVM.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPayVM.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
            jumpingBeans = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 drops the exit animation for every finish, including the back-button-free
        // close from onClick and the redirect path.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void initView() {
        //屏蔽物理返回按钮
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
        // Null when the extra is missing. In that case initView reports fail with code 4000 at
        // once, and initData skips paySession.
        paymentRequest = (PaymentRequest) getIntent().getSerializableExtra(KEY_DATA);
        mPayVM = new ViewModelProvider(this).get(PaymentPayVM.class);
        //渠道支付结果回调
        mPayVM.getPayStateLive().observe(this, this::onChannelPayResult);
        //session 轮询超时/成功/失败 回调
        mPayVM.getSessionStatusLive().observe(this, this::onSessionStatus);
        mPayVM.getLoadStateLive().observe(this, this::setRequestState);
        if (paymentRequest != null) {
            mPayVM.init(this, paymentRequest.getTxn());

        } else {
            callBackState("fail", getString(R.string.payment_pay_failed_retry), 4000);
        }
        resetJumping();

    }

    @Override
    public void initData() {
        if (paymentRequest != null) {
            mPayVM.paySession(paymentRequest, this);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //除 Android 8.0 外锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Three routes. With no callback registered, only a report is sent. A non-success result
     * (cancel included) goes to redirect when the request exists, isRedirect is set and no retry
     * dialog has appeared yet: the activity finishes, and the request is changed to
     * needRedirect(false), byPrePay(false) with an alert holding msg, and errorCode is dropped.
     * Otherwise fail passes errorCode (forced to 4999 once the retry dialog has shown), while
     * success and cancel use the constructor without a code. The non-redirect route does not
     * finish this activity.
     */
    private void callBackState(String state, String msg, int errorCode) {
        if (_PaymentSDK.getPaymentCallBack() != null) {
            //非成功且需要重定向时，交由重定向处理
            if (!TextUtils.equals("success", state) && paymentRequest != null && paymentRequest.isRedirect() && !isManualRecheck) {
                // finish comes before redirectPayment, so this screen is already closing when the
                // redirect starts.
                finish();
                _PaymentSDK.getPaymentCallBack().redirectPayment(
                        this,
                        paymentRequest
                                .needRedirect(false)
                                .byPrePay(false)
                                .byAlert(new PaymentRequest.AlertInfo(msg))
                );

            } else {
                //失败时手动重试过的使用单独错误码
                if (TextUtils.equals("fail", state)) {
                    _PaymentSDK.getPaymentCallBack().onCallBack(this, new PaymentResult(
                            paymentRequest == null ? null : paymentRequest.getTxn(),
                            state,
                            isManualRecheck ? 4999 : errorCode,
                            msg,
                            paymentRequest == null ? null : paymentRequest.getRemark()),
                            this
                    );

                } else {
                    _PaymentSDK.getPaymentCallBack().onCallBack(this, new PaymentResult(
                            paymentRequest == null ? null : paymentRequest.getTxn(),
                            state,
                            msg,
                            paymentRequest == null ? null : paymentRequest.getRemark()),
                            this
                    );

                }

            }
        } else {
            // Reached whenever no payment callback is registered. No result is delivered at all.
            PaymentSentryReportManager.INSTANCE.reportPrePayCallbackError();
        }
    }

    //重置动画
    private void resetJumping() {
    }


    /**
     * Only state 1 is ignored; every other value is treated as a failure. When needToast is set,
     * msg is attached to the request before the callback, so a redirected request carries it. A
     * null errorCode falls back to 4000; for example, a null errorCode with message "timeout"
     * gives callBackState("fail", "timeout", 4000).
     */
    private void setRequestState(PaymentHttpRequestState state) {
        if (state.state == 1) {
            return;
        } else {
            if (state.needToast) {
                paymentRequest.byToast(state.msg);
            }
            if (state.errorCode == null) {
                callBackState("fail", state.msg, 4000);

            } else {
                callBackState("fail", state.msg, state.errorCode);

            }

        }
    }

    /**
     * 30 reports fail (default code 4000), 20 reports cancel with code 3000, and 10 starts a fresh
     * timed poll. Any other state is ignored.
     */
    private void onChannelPayResult(PaymentState state) {
        switch (state.state) {
            case 30: {
                if (TextUtils.isEmpty(state.msg)) {
                    state.msg = getString(R.string.payment_pay_failed_retry);
                }
                mPaymentResult = "fail";
                mPaymentResultMsg = state.msg;
                if (state.errorCode == null) {
                    callBackState(mPaymentResult, state.msg, 4000);
                } else {
                    callBackState(mPaymentResult, state.msg, state.errorCode);
                }

                break;
            }
            case 20: {
                if (TextUtils.isEmpty(state.msg)) {
                    state.msg = getString(R.string.payment_pay_cancel);
                }
                mPaymentResult = "cancel";
                mPaymentResultMsg = state.msg;
                callBackState(mPaymentResult, state.msg, 3000);
                break;
            }
            case 10: {
                if (state.data != null) {
                    // The channel's data becomes the check reason that the ViewModel uses for its
                    // status queries.
                    mPayVM.setCheckStateReason(state.data.toString());
                }
                startCheckStatus(true);
                break;
            }

        }
    }

    /**
     * Last result and message. They are updated before each callback and read by the retry
     * dialog's cancel button.
     */
    private String mPaymentResult = "cancel";
    private String mPaymentResultMsg = "";

    /**
     * The order of checks matters. SUCCESS and FAIL end the flow in any polling phase. A non-zero
     * sessionStatusTime means a timed poll is running. isManualRecheck covers the retry poll,
     * where sessionStatusTime is 0. Any other unresolved status is the first one, so it starts
     * timed polling.
     */
    private void onSessionStatus(PaymentStatus sessionStatus) {
        mLastSession = sessionStatus;
        // For example, pullSecondsTime 30 gives a 30-second window, while null or 0 restores 10
        // seconds.
        if (sessionStatus.pullSecondsTime != null && sessionStatus.pullSecondsTime > 0) {
            defaultSessionStatusLoopTime = sessionStatus.pullSecondsTime;
        } else {
            defaultSessionStatusLoopTime = STATUS_LOOPER_TIME;
        }
        if (TextUtils.equals("SUCCESS", sessionStatus.status)) {
            mPaymentResult = "success";
            // Success never redirects, and the success path uses the constructor without a code,
            // so 2000 is not passed on.
            callBackState("success", sessionStatus.paidSuccessTxt, 2000);

        } else if (TextUtils.equals("FAIL", sessionStatus.status)) {
            mPaymentResult = "fail";
            if (TextUtils.isEmpty(sessionStatus.paidFailTxt)) {
                mPaymentResultMsg = getString(R.string.payment_pay_failed_retry);
            } else {
                mPaymentResultMsg = sessionStatus.paidFailTxt;
            }
            //还原初始值
            sessionStatusTime = 0;
            callBackState(mPaymentResult, mPaymentResultMsg, 4000);

        } else if (sessionStatusTime > 0) {
            //轮询中，状态仍未确定
            sessionStatusFailed(sessionStatus.paidProcessingTxt);

        } else if (isManualRecheck) {
            //用户手动重试后继续轮询
            sessionStatusFailed(sessionStatus.paidProcessingTxt);

        } else {
            //未开始轮询，开启轮询
            mPayVM.setCheckStateReason("");
            startCheckStatus(true);
        }
    }

    /**
     * Elapsed time uses whole seconds. For example, with a 10-second window, a start 12 s ago
     * gives 12 ≥ 10, so one final query runs and the flag is cleared; the next unresolved status
     * opens the dialog. When sessionStatusTime is 0 (manual retry), elapsed is the full clock
     * value, so the window test always fails. Since the flag is already false, each retry makes
     * one query and then shows the dialog again.
     */
    private void sessionStatusFailed(String message) {
        if ((System.currentTimeMillis() - sessionStatusTime) / 1000 < defaultSessionStatusLoopTime) {
            // The boolean is false for queries inside the window and true only for the single
            // final query.
            mPayVM.getSessionState(false);

        } else if (needLastCheckPayState) {
            //轮询超时后最后查询一次
            mPayVM.getSessionState(true);
            needLastCheckPayState = false;

        } else {
            //最后一次仍未获取到结果，结束轮询并弹出重试弹框
            mPaymentResult = "fail";
            mPaymentResultMsg = getString(R.string.payment_pay_failed_retry);
            sessionStatusTime = 0;

            showReCheckDialog(message);
        }
    }

    /**
     * Hides the pay screen and sets isManualRecheck. From then on, fail callbacks use code 4999
     * and non-success results no longer redirect.
     */
    private void showReCheckDialog(String message) {
        mViewBinding.getRoot().setVisibility(View.INVISIBLE);
        isManualRecheck = true;
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.payment_pay_dialog_retry_msg);
        }
        NormalDialogModel normalDialogModel = new NormalDialogModel(null, message,
                getString(R.string.payment_pay_dialog_retry_cancel),
                getString(R.string.payment_pay_dialog_retry_ok),
                true, false);
        new CommonAlertDialog(this).showAlertDialog(normalDialogModel, new CusDialogOnclickListener() {
            @Override
            public void onLeftBtnClick(AlertDialog dialog) {
                //回调结果
                callBackState(mPaymentResult, mPaymentResultMsg, 4000);
                // Reports the stored result, which sessionStatusFailed set to fail with the retry
                // message. isManualRecheck turns the 4000 here into 4999.
                mPayVM.reportFirstRecheckDialogCancel(defaultSessionStatusLoopTime);
            }

            @Override
            public void onRightBtnClick(AlertDialog dialog) {
                //重试
                mViewBinding.getRoot().setVisibility(View.VISIBLE);
                // Shows the screen again and, after 1.5 s, starts an untimed check through the
                // root view's handler.
                mViewBinding.getRoot().postDelayed(() -> startCheckStatus(false), 1500);
                mPayVM.reportFirstRecheckDialogContinue(defaultSessionStatusLoopTime);
            }
        });
        mPayVM.reportFirstRecheckDialogShown(defaultSessionStatusLoopTime);
    }

    /**
     * With isInit true, it re-arms the final check and stamps the start time. With false, the time
     * stays 0, so onSessionStatus routes unresolved statuses through the isManualRecheck branch.
     */
    private void startCheckStatus(boolean isInit) {
        if (isInit) {
            needLastCheckPayState = true;
        }
        sessionStatusTime = isInit ? System.currentTimeMillis() : 0;
        mPayVM.getSessionState(false);
    }
}
