/*
 * Runs an easy-pay payment on BaseProcessor hooks: initWithPaymentMethod pulls services from a
 * container created for the payment method and, unless an "EASY_PAY" preload was already recorded,
 * prepares the order and preloads requests. startPaymentMethodBizFlow binds the session, builds
 * the payment URL and a RENDER result, starts the pay submission and hands the render result back.
 * The submission always uses fixed render options rather than ones derived from the session. A
 * CallbackMerger waits for both the submission and the page's "onLaunch" event before
 * renderSubmitResult publishes render data. The init hook must run first, since the flow reads the
 * services it stores.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.base.BaseProcessor;
import com.alipay.ams.component.base.RenderOptions;
import com.alipay.ams.component.framework.foundation.service.security.SecurityService;
import com.alipay.ams.component.flow.PaymentRequest;
import com.alipay.ams.component.flow.PaymentResult;
import com.alipay.ams.component.flow.ProcessCallback;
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
 * EasyPayProcessor 的支付方式版本，提交支付时使用固定的渲染选项
 */
public class EasyPayTossProcessor extends BaseProcessor {
    /**
     * Log tag that renderSubmitResult uses when rendering throws.
     */
    public static final String TAG = "EasyPayProcessor";

    public ComponentService componentService;
    public Context context;
    /**
     * Set at the start of startPaymentMethodBizFlow; every method below reads it, so they work
     * only after that call.
     */
    public PaymentRequest paymentRequest;
    public PaymentOrderService orderService;
    public EventCenter eventCenter;
    /**
     * The ProcessCallback from initWithPaymentMethod; buildPaymentUrl passes it to
     * PaymentUrlBuilder.
     */
    public ProcessCallback callback;
    public PerformanceTimer performanceTimer;

    public RequestService requestService;

    @Override
    public void initWithPaymentMethod(Context context, AMSBaseConfiguration configuration, String paymentMethod, ProcessCallback callback) {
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
        performanceTimer = serviceContainer.get(PerformanceTimer.KEY,PerformanceTimer.class);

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
     * Here callback is the ResultCallback that receives the render result, not the ProcessCallback
     * field; there is no fast-pay redirect branch, so every session is bound and rendered.
     */
    @Override
    public void startPaymentMethodBizFlow(Context context, PaymentRequest paymentRequest, ResultCallback callback) {
        this.paymentRequest = paymentRequest;
        PaymentSession paymentSession = paymentRequest.getSession();


        orderService.bindSession(paymentSession);

        String paymentUrl = buildPaymentUrl(context);

        PaymentResult paymentResult = buildRenderResult(paymentUrl);
        // The submit task and the onLaunch subscription start before the result is delivered, so
        // the listener is in place before the page can launch.
        submitPayTaskAndLaunch();
        callback.onResult(paymentResult);
    }


    /**
     * 构建展示结果
     *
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
        // Landscape at call time maps to LANDSCAPE_HALF, anything else to PORTRAIT.
        ViewOrientation viewOrientation = DisplayUtil2.isLandscape(context) ? ViewOrientation.LANDSCAPE_HALF : ViewOrientation.PORTRAIT;
        renderPayload.viewConfig.orientation = viewOrientation;
        return new PaymentResult(PaymentResult.ResultType.RENDER, renderPayload);
    }

    /**
     * Rendering waits on two named tasks: the submit task reports under TASK_SUBMIT_PAY, and each
     * "onLaunch" event marks TASK_WAIT_WEB_LAUNCH done; onAllComplete fires only after both have
     * reported.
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
                    // and cast to SubmitResult.
                    ESPProcessorUtil.SubmitResult submitResult = (ESPProcessorUtil.SubmitResult) resultMap.get(TASK_SUBMIT_PAY);
                    renderSubmitResult(submitResult);
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {

                // On any task error, rendering still goes ahead with a SubmitResult built from an
                // empty JSON object and the flag set to true.
                ESPProcessorUtil.SubmitResult submitResult = new ESPProcessorUtil.SubmitResult(new JSONObject(), true);
                renderSubmitResult(submitResult);
            }
        });

        // These options are fixed for every session: web view on, no loading, and marked as coming
        // from preload.
        RenderOptions options = new RenderOptions();
        options.useWebView = true;
        options.needsLoading = false;
        options.fromPreload = true;

        ESPProcessorUtil.executeSubmitPayTask(context, paymentRequest, options, TASK_SUBMIT_PAY, merger);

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
        // Any exception is logged under TAG and not rethrown, so a render failure stays inside
        // this method.
        try {
            JSONObject renderData = ESPProcessorUtil.buildCommonRenderData(context, paymentRequest, submitResult);
            // The mark is taken just before the render event, and the timer report is published
            // after it.
            performanceTimer.mark("sdk_render_component");
            eventCenter.publish("renderComponent", renderData.toString());
            eventCenter.publish("android-sdk-performance", performanceTimer.report());
            BehaviorTracker.track("a3753.b101271.c388189.d512354")
                    .param("processor", "EasyPayProcessor")
                    .commit();
            // App state is set only after both events are published, from the order service's
            // current orderState.
            AppStateManager.getInstance().setState(orderService.orderState);
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    public final String buildPaymentUrl(Context context) {

        return PaymentUrlBuilder.build(context, paymentRequest, callback);

    }


}
