/*
 * Shared helpers for the ESP processors: a background submitPayByPaymentSession call, a bounded
 * wait for security initialization, and builders for render data, the result-page URL and a
 * fast-pay payload. executeSubmitPayTask runs on BackgroundExecutor. It may first wait for
 * security init so that device tokens can be read, then posts the request through RequestService
 * and hands a SubmitResult to an AsyncCallback, or to a CallbackMerger under a task id. A
 * processor later passes that SubmitResult to buildCommonRenderData, which adds screen, device and
 * session data to build the JSON that is posted for rendering. Services are looked up on each call
 * from the ServiceContainer keyed by the request's instance id, and the class keeps no state of
 * its own.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.executor.BackgroundExecutor;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.http.HttpResponse;
import com.alipay.ams.component.logging.LogMetaProvider;
import com.alipay.ams.component.logging.SdkLogger;
import com.alipay.ams.component.network.RequestInfo;
import com.alipay.ams.component.network.RequestService;
import com.alipay.ams.component.page.ResultPageUrlBuilder;
import com.alipay.ams.component.process.PaymentRequest;
import com.alipay.ams.component.process.PaymentResult;
import com.alipay.ams.component.processor.RenderOptions;
import com.alipay.ams.component.response.BaseResponse;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.ServiceContainer;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.submit.SubmitPayResponse;
import com.alipay.ams.component.task.CallbackMerger;
import com.alipay.ams.component.task.EnvInfoBuilder;
import com.alipay.ams.component.tracker.BehaviorTracker;
import com.alipay.ams.component.util.DisplayUtil;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ESP 处理器通用工具类
 */
public class ESPProcessorUtil {

    // ---------- 结果对象 ----------

    /**
     * submitPayByPaymentSession 调用结果
     */
    public static class SubmitResult {
        /**
         * Result data taken from the submit response, or an empty object when executeSubmitPayTask
         * skips the submit step.
         */
        public final JSONObject result;
        /**
         * True when executeSubmitPayTask actually sent the request and false when needSubmitPay
         * was off; buildCommonRenderData copies it as allowSubmitPayCallAhead.
         */
        public final boolean isAllowSubmitPayCallAhead;

        public SubmitResult(JSONObject result, boolean isAllowSubmitPayCallAhead) {
            this.result = result;
            this.isAllowSubmitPayCallAhead = isAllowSubmitPayCallAhead;
        }
    }

    /**
     * actionQuery 调用结果
     */
    public static class ActionQueryResult {
        /**
         * Holds only the reference to the query response object.
         */
        public final JSONObject result;

        public ActionQueryResult(JSONObject result) {
            this.result = result;
        }
    }

    // ---------- 通用工具方法 ----------

    /**
     * 等待安全SDK初始化完成
     *
     * @param paymentContext 支付请求上下文
     * @param timeoutMs      最大等待时间(ms)
     */
    public static void waitForSecurityInit(PaymentRequest paymentContext, long timeoutMs) {
        // Blocks the calling thread until the security callback fires or timeoutMs elapses,
        // whichever comes first. The Boolean result is not inspected, and a timeout is reported
        // before returning.
        String instanceId = paymentContext.getInstanceId();
        // A count of one, so the first callback releases the wait and any later callback has no
        // further effect.
        final CountDownLatch latch = new CountDownLatch(1);
        ServiceContainer.getInstance(instanceId)
                .getService(SecurityService.TAG, SecurityService.class)
                .initSecurity(paymentContext, new ResultCallback<Boolean>() {
                    @Override
                    public void callback(Boolean result) {
                        latch.countDown();
                    }
                });
        // Stays false if the wait is interrupted, so an interrupt is reported the same way as a
        // timeout.
        boolean completed = false;
        try {
            completed = latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code later on this thread can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
        if (!completed) {
            // The timeout event is reported with two empty extra fields, and the caller then
            // continues as if init had finished.
            ServiceContainer.getInstance(instanceId)
                    .getService(ConfigService.SERVICE_NAME, ConfigService.class)
                    .reportEvent("sdk_event_securitySdkInitTimeout", "", "");
        }
    }

    /**
     * 构建通用渲染数据
     *
     * @param context        Activity 上下文
     * @param paymentContext 支付请求上下文
     * @param submitResult   submitPayByPaymentSession 的结果
     * @return 包含 submitResult/envInfo/paymentSessionData/heightOfVisible 等字段的 JSONObject
     */
    public static JSONObject buildCommonRenderData(Context context, PaymentRequest paymentContext,
            SubmitResult submitResult) throws JSONException {
        // The context must be an Activity; any other Context throws ClassCastException, which is
        // not covered by the declared JSONException.
        Activity activity = (Activity) context;
        JSONObject renderData = new JSONObject();
        renderData.put("submitResult", submitResult.result);
        renderData.put("allowSubmitPayCallAhead", submitResult.isAllowSubmitPayCallAhead);
        // Orientation is queried again for each field; fullScreen carries the same value as
        // isLandscapeOrientation.
        renderData.put("isLandscapeOrientation", DisplayUtil.isLandscape(activity));
        renderData.put("paymentSessionData", paymentContext.getPaymentSessionData());
        // Landscape uses the landscape visible-height helper and portrait uses the regular one.
        renderData.put("heightOfVisible", DisplayUtil.isLandscape(activity)
                ? DisplayUtil.getLandscapeVisibleHeight(activity)
                : DisplayUtil.getVisibleHeight(activity));
        renderData.put("screenDensity", DisplayUtil.getScreenDensity(activity));
        renderData.put("fullScreen", DisplayUtil.isLandscape(activity));

        // envInfo
        JSONObject envInfo = new JSONObject();
        envInfo.put("deviceBrand", Build.BRAND);
        envInfo.put("deviceModel", Build.MODEL);
        envInfo.put("screenWidth", DisplayUtil.getScreenWidth(activity));
        envInfo.put("screenHeight", DisplayUtil.getScreenHeight(activity));
        renderData.put("envInfo", envInfo);

        PaymentSession session = paymentContext.getPaymentSession();
        renderData.put("sessionResult", session.getSessionResult());
        // Chooses one of three schemes: half-screen landscape when the session asks for it, full
        // popup for other landscape, and the plain popup in portrait whatever the session flag
        // says.
        String sdkScheme = DisplayUtil.isLandscape(activity)
                ? (session.isHalfScreenLandscape()
                        ? "alipaycontainerhalflandpopup://sdk.example/path"
                        : "alipaycontainerfullpopup://sdk.example/path")
                : "alipaycontainerpopup://sdk.example/path";
        renderData.put("sdkScheme", sdkScheme);
        renderData.put("appPackage", activity.getPackageName());
        // Copies the current log metadata map into a new JSONObject at call time.
        renderData.put("logMetaData", new JSONObject(LogMetaProvider.getInstance().getMetaData()));
        return renderData;
    }

    // ---------- PaymentSession 支付信息解析 ----------

    /**
     * 从PaymentSession中解析构建FastSdkPayload
     * 处理支付信息的fallback场景
     *
     * @param session 从PaymentRequest获取的PaymentSession
     * @return FastPayPayload对象，包含分配好的支付信息
     */
    public static PaymentResult.FastPayPayload buildFastSdkPayloadFromSession(PaymentSession session) {
        // 从PaymentSession获取PayInfo
        com.alipay.ams.component.payinfo.PayInfo payInfo = session.getSessionInfo().getPayInfo();
        String mobilePrefix = payInfo.getMobilePrefix();
        String payload = payInfo.getPayload();
        String paymentData = payInfo.getPaymentData();
        String prefix = payInfo.getPrefix();

        PaymentResult.FastPayPayload fastPayPayload = new PaymentResult.FastPayPayload();

        // 当多个字段都为空但后备值存在时，使用后备值
        if (TextUtils.isEmpty(paymentData) && TextUtils.isEmpty(payload) && TextUtils.isEmpty(prefix)
                && !TextUtils.isEmpty(payInfo.getFallbackPayload())) {
            // 将后备值复制到这几个字段
            payload = payInfo.getFallbackPayload();
            paymentData = payInfo.getFallbackPayload();
            prefix = payInfo.getFallbackPayload();
        }

        // 将解析的值分配到FastPayPayload
        fastPayPayload.mobilePrefix = mobilePrefix;
        fastPayPayload.payload = payload;
        fastPayPayload.paymentData = paymentData;
        fastPayPayload.prefix = prefix;

        return fastPayPayload;
    }

    // ---------- 异步任务执行 ----------

    /**
     * 异步执行 submitPayByPaymentSession（返回 CallbackMerger 任务风格的回调）
     *
     * @param context        Activity 上下文
     * @param paymentContext 支付请求上下文
     * @param requestOptions SubmitOptions
     * @param taskId         CallbackMerger 任务ID
     * @param callbackMerger CallbackMerger 实例
     */
    public static void executeSubmitPayTask(Context context, PaymentRequest paymentContext,
            RenderOptions requestOptions, String taskId, CallbackMerger callbackMerger) {
        // Adapts the direct callback to the merger: either the SubmitResult or the exception is
        // stored under taskId.
        executeSubmitPayTask(context, paymentContext, requestOptions, new AsyncCallback<SubmitResult>() {
            @Override
            public void callback(SubmitResult ret) {
                callbackMerger.complete(taskId, ret);
            }

            @Override
            public void onError(Exception e) {
                // Runs the base error handling before the merger sees the exception.
                super.onError(e);
                callbackMerger.complete(taskId, e);
            }
        });
    }

    /**
     * 异步执行 submitPayByPaymentSession（直接回调风格）
     *
     * @param context        Activity 上下文
     * @param paymentContext 支付请求上下文
     * @param requestOptions SubmitOptions
     * @param amsCallback    AsyncCallback<SubmitResult>
     */
    public static void executeSubmitPayTask(Context context,
            PaymentRequest paymentContext, RenderOptions requestOptions,
            AsyncCallback<SubmitResult> amsCallback) {
        // All work below runs on a background thread, and amsCallback is invoked on that thread,
        // not on the caller's.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reports whether the risk SDK is needed before any other work starts.
                    BehaviorTracker.create("a3753.b101271.c388193.d512422")
                            .addParam(
                                    "riskSdkInfo",
                                    requestOptions.needRiskSdk ? "need" : "noneed")
                            .report();
                    // 1. 等待安全SDK初始化
                    if (requestOptions.needRiskSdk) {
                        // Waits at most 1800 ms. On timeout the flow continues, so the token reads
                        // further down may return empty values.
                        waitForSecurityInit(paymentContext, 1800);
                    }
                    // Without a submit step, returns an empty result with the ahead flag false
                    // once the optional security wait is done; the finally block still reports.
                    if (!requestOptions.needSubmitPay) {
                        amsCallback.callback(new SubmitResult(new JSONObject(), false));
                        return;
                    }
                    // 2. 构建请求参数
                    PaymentSession paymentSession = paymentContext.getPaymentSession();
                    BehaviorTracker.create("a3753.b101271.c388193.d514078")
                            .report();

                    // groupConfig is set only when the session, its info and its config are all
                    // non-null; otherwise the paymentsessionConfig key is left out.
                    JSONObject groupConfig = null;
                    if (paymentSession != null && paymentSession.getSessionInfo() != null &&
                            paymentSession.getSessionConfig() != null) {
                        groupConfig = paymentSession.getSessionConfig().toJson();
                    }

                    // 3. 调用 submitPayByPaymentSession
                    RequestService requestService = ServiceContainer.getInstance(paymentContext.getInstanceId())
                            .getService("RequestService", RequestService.class);
                    SecurityService securityService = ServiceContainer.getInstance(paymentContext.getInstanceId())
                            .getService(SecurityService.TAG, SecurityService.class);
                    RequestInfo requestInfo = new RequestInfo();
                    requestInfo.setOperationType("com.ipay.iexpcashier.cashier.submitPayByPaymentSession");

                    // 构建参数
                    JSONObject submitParams = new JSONObject();

                    // Any failure while reading the agreement is logged and swallowed, so the
                    // signAgreement key is omitted and the submit goes ahead.
                    try {
                        if (!paymentSession.isSignAgreementSkipped()) {
                            submitParams
                                    .put("signAgreement",
                                            paymentSession.getSessionInfo().getAgreement().getSignAgreement());
                        }
                    } catch (Exception e) {
                        SdkLogger.log("ESPProcessor", e);
                    }

                    if (groupConfig != null) {
                        submitParams.put("paymentsessionConfig", groupConfig);
                    }
                    submitParams.put("paymentSessionData",
                            paymentSession.getPaymentSessionData());
                    // extParams
                    JSONObject extParams = new JSONObject();
                    extParams.put("refUrl", context.getPackageName());
                    // callBackUrl is added only on request and points at the result page built by
                    // buildResultPageUrl.
                    if (requestOptions.needCallbackUrl) {
                        extParams.put("callBackUrl",
                                buildResultPageUrl(context, paymentContext, paymentContext.getPaymentSession()));
                    }
                    extParams.put("complianceSDK", true); // 是否合规化SDK
                    submitParams.put("extParams", extParams);
                    // envInfo（统一生成设备基础信息）
                    JSONObject envInfoObj = EnvInfoBuilder.build(context);
                    // A null envInfo from EnvInfoBuilder is replaced with an empty object so the
                    // device keys can still be added.
                    if (envInfoObj == null)
                        envInfoObj = new JSONObject();
                    // The tokens stay empty strings when the risk SDK is not needed, and are still
                    // sent as keys.
                    String deviceId = "", securityCode = "", gaid = "";
                    if (requestOptions.needRiskSdk) {
                        deviceId = securityService.tryGetApdIdToken(paymentContext);
                        securityCode = securityService.tryGetSecurityCode(paymentContext);
                        gaid = securityService.tryGetGaid(paymentContext);
                    }
                    // Null or empty tokens are normalized to "", so the keys are always present
                    // with string values.
                    envInfoObj.put("deviceId", TextUtils.isEmpty(deviceId) ? ""
                            : deviceId);
                    envInfoObj.put("securityCode",
                            TextUtils.isEmpty(securityCode) ? ""
                                    : securityCode);
                    envInfoObj.put("gaid", TextUtils.isEmpty(gaid) ? ""
                            : gaid);
                    submitParams.put("envInfo", envInfoObj);
                    // A blocking request on this background thread. The JSON is wrapped in a
                    // synthetic HTTP 200 response so SubmitPayResponse can parse it, and its
                    // result data becomes the SubmitResult with the ahead flag true.
                    JSONObject responseData = requestService.request(submitParams, requestInfo);
                    BaseResponse submitResponse = new SubmitPayResponse(
                            new HttpResponse(200, new HashMap(), responseData.toString()));
                    SubmitResult submitResult = new SubmitResult(submitResponse.getResultData(), true);
                    amsCallback.callback(submitResult);
                } catch (Exception e) {
                    BehaviorTracker.create("a3753.b101271.c388188.d512347")
                            .setLevel(AlipayLog.Level.ERROR)
                            .addParam("errorReason",
                                    e.getMessage())
                            .report();
                    amsCallback.onError(e);
                } finally {
                    // Runs on every path, including the early return when no submit is needed.
                    BehaviorTracker.create("a3753.b101271.c388193.d512423")
                            .report();
                }
            }
        });
    }

    // ---------- 页面URL构建 ----------

    /**
     * 构建结果页HTML URL
     *
     * @param context        Activity 上下文
     * @param paymentContext 支付请求上下文
     * @param paymentSession 支付会话
     * @return 结果页完整 URL
     */
    public static String buildResultPageUrl(Context context, PaymentRequest paymentContext,
            PaymentSession paymentSession) {
        // Gathers the query parameters for the cashier result page and leaves assembling the final
        // URL to ResultPageUrlBuilder.
        AMSBaseConfiguration configuration = paymentContext.getConfiguration();
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("instanceId", paymentContext.getInstanceId());
        queryParams.put("paymentSessionData",
                paymentContext.getPaymentSessionData());
        // The landscape state is sent as the string "true" or "false".
        queryParams.put("isLandscape", DisplayUtil.isLandscape(context) ? "true" : "false");
        queryParams.put("locale", configuration.getLocale().toString());
        queryParams.put("appType", "app");
        queryParams.put("osType", "ANDROID");
        queryParams.put("scene", "cashierResultPage");
        queryParams.put("sdkVersion", "1.31.1");
        // The payment method type comes from the session passed in, while paymentSessionData comes
        // from the request itself.
        queryParams.put("pmt",
                paymentSession.getSessionInfo().getPaymentMethod().getType());
        // requestHost and groupId are read from the configuration's options as they are.
        queryParams.put("requestHost",
                configuration.getOption("requestHost"));
        queryParams.put("groupId", configuration.getOption("groupId"));
        String cashierResultPageUrl = ResultPageUrlBuilder.build(configuration, queryParams);
        return cashierResultPageUrl;
    }
}
