/*
 * Runs an easy-pay payment: init pulls services from a container created for the payment method
 * and, unless an "EASY_PAY" preload was already recorded, prepares the order and preloads
 * requests. startBizFlow either hands back a REDIRECT result carrying a fast-pay payload, or binds
 * the session, derives render options and returns a RENDER result that opens the payment URL in a
 * view. Once it starts, a CallbackMerger waits for both the pay submission and the page's
 * "onLaunch" event before renderSubmitResult publishes the render data. init must run before
 * startBizFlow, because the flow reads orderService, eventCenter, requestService and
 * performanceTimer that init stores.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.flow.PaymentRequest;
import com.alipay.ams.component.flow.PaymentResult;
import com.alipay.ams.component.flow.ProcessCallback;
import com.alipay.ams.component.processor.PaymentProcessor;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.PerformanceTimer;
import com.alipay.ams.component.service.ServiceContainer;
import com.alipay.ams.component.service.TrackingService;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventListener;
import com.alipay.ams.component.scene.ComponentService;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.display.DisplayUtil2;
import com.alipay.ams.component.request.RequestService;
import com.alipay.ams.component.order.PaymentOrderService;
import com.alipay.ams.component.task.CallbackMerger;
import com.alipay.ams.component.task.PaymentUrlBuilder;
import com.alipay.ams.component.base.RenderOptions;
import com.alipay.ams.component.view.ViewConfig;
import com.alipay.ams.component.view.ViewOrientation;
import com.alipay.ams.component.tracker.BehaviorTracker;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.log.Logger2;
import com.alipay.ams.component.state.AppStateManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 整体流程为：
 * 提交支付 -> 拉起H5展示
 *
 */
public class EasyPayProcessor implements PaymentProcessor {

    /**
     * Log tag that renderSubmitResult uses when rendering throws.
     */
    public static final String TAG = "EasyPayProcessor";

    public ComponentService componentService;
    public Context context;
    /**
     * Set at the start of startBizFlow; buildRenderResult, buildPaymentUrl and renderSubmitResult
     * read it, so they work only after that call.
     */
    public PaymentRequest paymentRequest;
    public PaymentOrderService orderService;
    public EventCenter eventCenter;
    public ProcessCallback callback;
    /**
     * Derived from the session in startBizFlow before submitPayTaskAndLaunch passes it to the
     * submit task.
     */
    public RenderOptions renderOptions;
    /**
     * Marked when the component is rendered; its report is then published as a performance event.
     */
    public PerformanceTimer performanceTimer;

    public RequestService requestService;
    @Override
    public void init(Context context, AMSBaseConfiguration configuration, String paymentMethod, ProcessCallback callback) {
        this.context = context;
        // Services come from a container keyed by the payment method passed in.
        ServiceContainer serviceContainer = ServiceContainer.create(paymentMethod);
        this.callback = callback;

        componentService = serviceContainer.get(ComponentService.KEY, ComponentService.class);
        orderService = serviceContainer.get(PaymentOrderService.KEY, PaymentOrderService.class);
        ConfigService configService = serviceContainer.get(ConfigService.KEY, ConfigService.class);
        TrackingService trackingService = serviceContainer.get(TrackingService.KEY, TrackingService.class);
        eventCenter = serviceContainer.get("EventCenter", EventCenter.class);
        SecurityService securityService = serviceContainer.get(SecurityService.TAG, SecurityService.class);

        orderService = serviceContainer.get(PaymentOrderService.KEY, PaymentOrderService.class);
        requestService = serviceContainer.get("RequestService", RequestService.class);
        TrackingService behaviorLogger = serviceContainer.get(TrackingService.KEY, TrackingService.class);
        performanceTimer = serviceContainer.get(PerformanceTimer.KEY, PerformanceTimer.class);

        // The scene is set before any order preparation or request preloading starts.
        componentService.setScene("COMPONENT");
        // check prepared
        if (!PreloadHelper.hasCalledPreload("EASY_PAY")) {
            // Skipped when PreloadHelper already records an "EASY_PAY" preload, so that work is
            // not done twice.
            orderService.prepare();
            requestService.preload();
        }
    }


    /**
     * Delivers exactly one result to resultCallback on either path: a redirect on the fast-SDK
     * path, otherwise the render result.
     */
    @Override
    public void startBizFlow(Context context, PaymentRequest paymentRequest, ProcessCallback callback, ResultCallback resultCallback) {
        this.paymentRequest = paymentRequest;
        PaymentSession paymentSession = paymentRequest.getSession();

        boolean isSimplePay = paymentSession.isSimplePay();

        //fastSdk invoking channel
        if (paymentSession.isSdkPay() && paymentSession.hasFastPayToken() && !isSimplePay) {
            PaymentResult.FastPayPayload payload = ESPProcessorUtil.buildFastSdkPayloadFromSession(paymentSession);
            resultCallback.onResult(new PaymentResult(PaymentResult.ResultType.REDIRECT, payload));
            return;
        }
        orderService.bindSession(paymentSession);
        // Render options must be set here, before submitPayTaskAndLaunch reads the field.
        renderOptions = buildRenderOptions(paymentRequest.getSession());

        String paymentUrl = buildPaymentUrl(context);

        PaymentResult paymentResult = buildRenderResult(paymentUrl);
        // The submit task and the onLaunch subscription start before the render result reaches the
        // caller, so the listener is in place before the page can launch.
        submitPayTaskAndLaunch();
        resultCallback.onResult(paymentResult);
    }

    /**
     *
     * 构建展示结果
     * @param paymentUrl 支付页面URL，这里用于进行H5来展示支付UI
     */
    public final PaymentResult buildRenderResult(String paymentUrl) {
        PaymentResult.RenderPayload renderPayload = new PaymentResult.RenderPayload();
        renderPayload.viewConfig = new ViewConfig((Activity) context, paymentUrl);
        if (paymentRequest.getConfiguration() != null) {
            Object windowGravity = paymentRequest.getConfiguration().getOption("windowGravity");
            if ("LANDSCAPE_CENTER".equals(windowGravity)) {
                ((ViewConfig) renderPayload.viewConfig).gravity = 1;
            } else {
                ((ViewConfig) renderPayload.viewConfig).gravity = 2;
            }
        }
        // Orientation comes from the device at call time: landscape maps to LANDSCAPE_HALF,
        // anything else to PORTRAIT.
        ViewOrientation viewOrientation = DisplayUtil2.isLandscape(context) ? ViewOrientation.LANDSCAPE_HALF : ViewOrientation.PORTRAIT;
        renderPayload.viewConfig.orientation = viewOrientation;
        return new PaymentResult(PaymentResult.ResultType.RENDER, renderPayload);
    }

    /**
     * Rendering waits on two named tasks: the submit task reports under TASK_SUBMIT_PAY through
     * executeSubmitPayTask, and each "onLaunch" event marks TASK_WAIT_WEB_LAUNCH done; the merger
     * calls onAllComplete only after both have reported.
     */
    public final void submitPayTaskAndLaunch() {
        final String TASK_SUBMIT_PAY = "submitPayTask";
        final String TASK_WAIT_WEB_LAUNCH = "waitWebLaunchTask";

        ArrayList<String> tasks = new ArrayList<>();
        tasks.add(TASK_SUBMIT_PAY);
        tasks.add(TASK_WAIT_WEB_LAUNCH);

        //等待所有业务完成后渲染，主要是等待web拉起 & 提交支付完成
        final CallbackMerger merger = new CallbackMerger(tasks, new CallbackMerger.TaskCallback() {
            @Override
            public void onAllComplete(HashMap<String, Object> resultMap) {
                if (resultMap != null) {
                    // The submit task stored its result under its task name, so it is read back
                    // and cast to SubmitResult here.
                    ESPProcessorUtil.SubmitResult submitResult = (ESPProcessorUtil.SubmitResult) resultMap.get(TASK_SUBMIT_PAY);
                    renderSubmitResult(submitResult);
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {

                // On any task error, rendering still goes ahead, using a SubmitResult built from
                // an empty JSON object with the flag set to true.
                ESPProcessorUtil.SubmitResult submitResult = new ESPProcessorUtil.SubmitResult(new JSONObject(), true);
                renderSubmitResult(submitResult);
            }
        });

        ESPProcessorUtil.executeSubmitPayTask(context, paymentRequest, renderOptions, TASK_SUBMIT_PAY, merger);

        //观察H5拉起事件
        eventCenter.subscribe("onLaunch", new EventListener() {
            @Override
            public void onEvent(String data) {
                merger.complete(TASK_WAIT_WEB_LAUNCH, true);
            }
        });
    }



    /***
     * 渲染提交支付结果
     */
    public final void renderSubmitResult(ESPProcessorUtil.SubmitResult submitResult) {
        // Any exception in building or publishing is logged under TAG and not rethrown, so a
        // render failure never reaches the merger callback.
        try {
            JSONObject renderData = ESPProcessorUtil.buildCommonRenderData(context, paymentRequest, submitResult);
            // The mark is taken just before the render event, and the timer report follows it.
            performanceTimer.mark("sdk_render_component");
            eventCenter.publish("renderComponent", renderData.toString());
            eventCenter.publish("android-sdk-performance", performanceTimer.report());
            BehaviorTracker.track("a3753.b101271.c388189.d512354")
                    .param("processor", "EasyPayProcessor")
                    .commit();
            // App state is updated only after both events are published, from the order service's
            // current orderState.
            AppStateManager.getInstance().setState(orderService.orderState);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    public final String buildPaymentUrl(Context context) {

        return PaymentUrlBuilder.build(context, paymentRequest, callback);

    }


    /**
     * useWebView rules: SDK pay is false only for simple H5 and true otherwise; web pay is true
     * only for simple non-H5 (for example, web + simple + not H5 gives true); a session that is
     * neither keeps RenderOptions' default.
     */
    public final RenderOptions buildRenderOptions(PaymentSession paymentSession) {
        RenderOptions options = new RenderOptions();
        if (paymentSession.isSdkPay()) {
            if (paymentSession.isSimplePay()) {
                if(paymentSession.isH5()){
                    options.useWebView = false;
                }else{
                    options.useWebView = true;
                }

            } else {
                options.useWebView = true;
            }
        } else if (paymentSession.isWebPay()) {
            if (paymentSession.isSimplePay()) {
                if(paymentSession.isH5()){
                    options.useWebView = false;
                }else{
                    options.useWebView = true;
                }
            } else {
                options.useWebView = false;
            }
        }
        return applyRenderFlags(options, paymentSession);
    }

    /**
     * needsLoading: a background session is always false and returns early; SDK pay is false; web
     * pay is true when preloaded, else false for non-simple pages and true for simple ones (for
     * example, web, not preloaded, simple gives true); any other session keeps the default.
     */
    public final RenderOptions applyRenderFlags(RenderOptions options, PaymentSession paymentSession) {
        if (paymentSession.isBackground()) {
            options.needsLoading = false;
            return options;
        }

        boolean isOldPage = !paymentSession.isSimplePay();

        if (paymentSession.isSdkPay()) {
            options.needsLoading = false;
        } else if (paymentSession.isWebPay()) {
            if (paymentSession.isPreloaded()) {
                options.needsLoading = true;
            } else if (isOldPage) {
                options.needsLoading = false;
            } else {
                options.needsLoading = true;
            }
        }
        return options;


    }
}
