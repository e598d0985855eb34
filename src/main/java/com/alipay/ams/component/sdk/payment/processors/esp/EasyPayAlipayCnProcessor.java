/*
 * Runs the Alipay CN easy-pay flow in a component view. initWithPaymentMethod collects services
 * from the instance's ServiceContainer and may preload the page and request.
 * startPaymentMethodBizFlow then stores the request and render callback, starts two tasks joined
 * by a CallbackMerger, and renders the container page at once. One task waits for an onLaunch
 * event and the other runs submitPay through ESPProcessorUtil; when both are done, renderResult
 * posts the render data to the page. A submit response that AlipayCnPaymentHandler can handle goes
 * to that handler instead, and the flow can end there with a redirect.
 */
package com.alipay.ams.component.sdk.payment.processors.esp;

import android.app.Activity;
import android.content.Context;

import com.alipay.ams.component.callback.AsyncCallback;
import com.alipay.ams.component.dto.PaymentMethodProcessorDTO;
import com.alipay.ams.component.event.EventCenter;
import com.alipay.ams.component.event.EventListener;
import com.alipay.ams.component.handler.AlipayCnPaymentHandler;
import com.alipay.ams.component.http.HttpResponse;
import com.alipay.ams.component.logging.SdkLogger;
import com.alipay.ams.component.network.RequestService;
import com.alipay.ams.component.order.PaymentOrderService;
import com.alipay.ams.component.plugin.ComponentService;
import com.alipay.ams.component.process.PaymentRequest;
import com.alipay.ams.component.process.PaymentResult;
import com.alipay.ams.component.process.ProcessCallback;
import com.alipay.ams.component.processor.BaseProcessor;
import com.alipay.ams.component.processor.RenderOptions;
import com.alipay.ams.component.render.RenderCallback;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.service.ConfigService;
import com.alipay.ams.component.service.PerformanceTimer;
import com.alipay.ams.component.service.ServiceContainer;
import com.alipay.ams.component.service.TrackingService;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.state.AppStateManager;
import com.alipay.ams.component.submit.SubmitPayResponse;
import com.alipay.ams.component.task.CallbackMerger;
import com.alipay.ams.component.task.PaymentUrlBuilder;
import com.alipay.ams.component.tracker.BehaviorTracker;
import com.alipay.ams.component.util.DisplayUtil;
import com.alipay.ams.component.util.MonitorReporter;
import com.alipay.ams.component.view.ViewConfig;
import com.alipay.ams.component.view.ViewOrientation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fields are filled in two phases: context and services in initWithPaymentMethod, then the
 * request, render callback and handler in startPaymentMethodBizFlow. The methods below rely on
 * both having run.
 */
public class EasyPayAlipayCnProcessor extends BaseProcessor {
    public static final String TAG = "EasyPayAlipayCnProcessor";
    public EventCenter eventCenter;
    public PaymentOrderService paymentFlow;
    public RequestService requestService;
    public PaymentRequest paymentContext;
    public ProcessCallback processCallback;
    public RenderCallback renderCallback;
    public AlipayCnPaymentHandler paymentHandler;
    public Context context;
    public PerformanceTimer performanceMonitor;
    public ComponentService pluginService;

    public EasyPayAlipayCnProcessor(PaymentMethodProcessorDTO paymentMethodProcessorDTO) {
    }

    /**
     * needSubmitPay is false only when both agreement signing and submit pay are skipped. For
     * example, agreement skipped but submit not skipped gives true. The risk SDK wait is turned
     * off, so device tokens are sent empty.
     */
    public final void submitPay(final CallbackMerger callbackMerger) {
        final RenderOptions renderOptions = new RenderOptions();
        PaymentSession paymentSession = this.paymentContext.getPaymentSession();
        renderOptions.needSubmitPay = !paymentSession.isSignAgreementSkipped() || !paymentSession.isSubmitPaySkipped();
        renderOptions.needRiskSdk = false;
        ESPProcessorUtil.executeSubmitPayTask(this.context, this.paymentContext, renderOptions, new AsyncCallback<ESPProcessorUtil.SubmitResult>() {
            @Override
            public void callback(ESPProcessorUtil.SubmitResult result) {
                // A null result triggers a fresh page render, then completes the task with a
                // null-data SubmitResult that carries the needSubmitPay flag.
                if (result == null) {
                    EasyPayAlipayCnProcessor.this.renderCallback.onRender(EasyPayAlipayCnProcessor.this.createRenderParams(PaymentResult.ResultType.RENDER));
                    callbackMerger.complete("submitPayTaskId", new ESPProcessorUtil.SubmitResult(null, renderOptions.needSubmitPay));
                    return;
                }
                // Re-wraps the result data as a 200 response so the handler can inspect it.
                SubmitPayResponse response = new SubmitPayResponse(new HttpResponse(200, new HashMap(), result.result.toString()));
                // When the handler takes over, submitPayTaskId is completed on this path only if
                // handling fails. Otherwise the flow ends through the handler, and onAllComplete's
                // renderResult is not reached from here.
                if (EasyPayAlipayCnProcessor.this.paymentHandler != null && EasyPayAlipayCnProcessor.this.paymentHandler.canHandle(response)) {
                    BehaviorTracker.create("a3753.b101271.c388193.d512438").report();
                    // Closes the SubmitPay step in the order flow before control passes to the
                    // handler.
                    EasyPayAlipayCnProcessor.this.paymentFlow.markStep("SubmitPay");
                    EasyPayAlipayCnProcessor.this.paymentFlow.finishStep();
                    EasyPayAlipayCnProcessor.this.paymentHandler.handle(EasyPayAlipayCnProcessor.this.context, response, new AlipayCnPaymentHandler.ResultListener() {
                        @Override
                        public void onFail(String resultStatus, String resultInfo) {
                            SdkLogger.log("EasyPayAlipayCnProcessor#handlePayment#CN ", resultInfo);
                            BehaviorTracker.create("a3753.b101271.c388193.d513172").addParam("resultMessage", resultInfo).report();
                            MonitorReporter.report(EasyPayAlipayCnProcessor.this.paymentContext.getConfiguration(), resultStatus, resultInfo, null);
                            callbackMerger.complete("submitPayTaskId", result);
                        }

                        @Override
                        public void onComplete(String result, String resultInfo) {
                            BehaviorTracker.create("a3753.b101271.c388193.d512436").addParam("resultCode", result).report();
                            MonitorReporter.report(EasyPayAlipayCnProcessor.this.paymentContext.getConfiguration(), result, resultInfo, null);
                            EasyPayAlipayCnProcessor.this.paymentFlow.destroy("redirect");
                        }
                    });
                    return;
                }
                // Results the handler does not claim, or fails to handle, reach the merger and
                // lead to renderResult.
                callbackMerger.complete("submitPayTaskId", result);
            }

            @Override
            public void onError(Exception ex) {
                // The exception, not a SubmitResult, is handed to the merger under the same task
                // id.
                super.onError(ex);
                callbackMerger.complete("submitPayTaskId", ex);
            }
        });
    }

    /**
     * Both task names must match the strings later passed to complete, or onAllComplete never
     * fires.
     */
    public final void runPaymentTasks() {
        ArrayList<String> taskNames = new ArrayList<>();
        taskNames.add("waitWebLaunchTask");
        taskNames.add("submitPayTaskId");
        final CallbackMerger callbackMerger = new CallbackMerger(taskNames, new CallbackMerger.TaskCallback() {
            @Override
            public void onAllComplete(HashMap<String, Object> map) {
                // Nothing is rendered for a null map; the value under submitPayTaskId is expected
                // to be the SubmitResult that submitPay stored.
                if (map != null) {
                    EasyPayAlipayCnProcessor.this.renderResult((ESPProcessorUtil.SubmitResult) map.get("submitPayTaskId"));
                }
            }

            @Override
            public void onTasksHasError(Throwable throwable) {
                // On a task error the page is still rendered, using an empty result with the ahead
                // flag true.
                EasyPayAlipayCnProcessor.this.renderResult(new ESPProcessorUtil.SubmitResult(new JSONObject(), true));
            }
        });
        // The submit starts first. The launch task is completed only by an onLaunch event
        // delivered to this listener.
        submitPay(callbackMerger);
        this.eventCenter.subscribe("onLaunch", new EventListener() {
            @Override
            public void onEvent(String params) {
                callbackMerger.complete("waitWebLaunchTask", Boolean.TRUE);
            }
        });
    }

    @Override
    public void initWithPaymentMethod(Context context, AMSBaseConfiguration config, String instanceId, ProcessCallback callback) {
        this.context = context;
        ServiceContainer container = ServiceContainer.getInstance(instanceId);
        this.processCallback = callback;
        this.pluginService = container.getService(ComponentService.SERVICE_NAME, ComponentService.class);
        ConfigService configService = container.getService(ConfigService.SERVICE_NAME, ConfigService.class);
        this.eventCenter = container.getService("EventCenter", EventCenter.class);
        this.paymentFlow = container.getService(PaymentOrderService.SERVICE_NAME, PaymentOrderService.class);
        this.requestService = container.getService("RequestService", RequestService.class);
        TrackingService trackingService = container.getService(TrackingService.SERVICE_NAME, TrackingService.class);
        this.performanceMonitor = container.getService(PerformanceTimer.SERVICE_NAME, PerformanceTimer.class);
        // Switches the component service to COMPONENT mode before any page is loaded.
        this.pluginService.setMode("COMPONENT");
        // Preloads the page and request only if PreloadHelper has not recorded an EASY_PAY preload
        // already.
        if (!PreloadHelper.hasCalledPreload("EASY_PAY")) {
            this.paymentFlow.preloadPage();
            this.requestService.preloadRequest();
        }
    }

    @Override
    public void startPaymentMethodBizFlow(Context context, PaymentRequest paymentContext, RenderCallback renderCallback) {
        this.paymentContext = paymentContext;
        this.renderCallback = renderCallback;
        this.paymentHandler = new AlipayCnPaymentHandler();
        runPaymentTasks();
        // The first render happens as soon as the tasks are started and does not wait for them;
        // the submit data arrives later through renderResult.
        renderCallback.onRender(createRenderParams(PaymentResult.ResultType.RENDER));
    }

    /**
     * Builds the common render data, marks timing, posts renderComponent followed by the
     * performance result, then watches the web container. Any exception, including a JSON error or
     * a non-Activity context, is logged and that render is skipped.
     */
    public final void renderResult(ESPProcessorUtil.SubmitResult submitPayResult) {
        try {
            JSONObject renderData = ESPProcessorUtil.buildCommonRenderData(this.context, this.paymentContext, submitPayResult);
            this.performanceMonitor.mark("sdk_render_component");
            this.eventCenter.post("renderComponent", renderData.toString());
            this.eventCenter.post("android-sdk-performance", this.performanceMonitor.getResult());
            BehaviorTracker.create("a3753.b101271.c388189.d512354").addParam("processor", TAG).report();
            AppStateManager.getInstance().watch(this.paymentFlow.webContainer);
        } catch (Exception e) {
            SdkLogger.log(TAG, e);
        }
    }

    public final PaymentResult createRenderParams(PaymentResult.ResultType resultType) {
        PaymentResult.RenderPayload renderPayload = new PaymentResult.RenderPayload();
        // The view config wraps the page URL built by buildPageUrl.
        renderPayload.config = new ViewConfig((Activity) this.context, buildPageUrl());
        if (this.paymentContext.getConfiguration() != null) {
            // LANDSCAPE_CENTER selects gravity 1 and any other value selects 2; with no
            // configuration the gravity is left at its default.
            if ("LANDSCAPE_CENTER".equals(this.paymentContext.getConfiguration().getOption("windowGravity"))) {
                ((ViewConfig) renderPayload.config).gravity = 1;
            } else {
                ((ViewConfig) renderPayload.config).gravity = 2;
            }
        }
        // Landscape devices get the half-landscape orientation and all others portrait.
        renderPayload.config.orientation = DisplayUtil.isLandscape(this.context) ? ViewOrientation.LANDSCAPE_HALF : ViewOrientation.PORTRAIT;
        return new PaymentResult(resultType, renderPayload);
    }

    public final String buildPageUrl() {
        // The URL is derived from the stored context, the request and the process callback.
        return PaymentUrlBuilder.build(this.context, this.paymentContext, this.processCallback);
    }
}
