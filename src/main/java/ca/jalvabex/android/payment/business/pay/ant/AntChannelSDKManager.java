/*
 * Wraps the AMS component SDK for two flows, card binding through AMSVaulting and payment through
 * AMSCashierPayment, and maps SDK event names to BindCardResultListener and PayResultListener
 * callbacks. Each flow starts with an init method that builds or reuses its configuration and
 * stores the session data and listener. attachBindCardView or submitPayInfo then builds the
 * component, and destroyBind or destroyPay releases it. Both flows share the sessionData field, so
 * the most recent init call decides which session is used. Every SDK event is recorded through
 * PaymentTrackControl before it is dispatched.
 */
package ca.jalvabex.android.payment.business.pay.ant;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.common.PaymentPayUnknownError;
import ca.jalvabex.android.payment.model.bean.PaymentAntCreditCardExtraData;
import ca.jalvabex.android.payment.model.bean.PaymentAntPayExtraData;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.util.GsonUtils;

import com.alipay.ams.component.sdk.callback.OnCheckoutListener;
import com.alipay.ams.component.sdk.model.AMSEventResult;
import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;
import com.alipay.ams.component.sdk.payment.AMSCashierPayment;
import com.alipay.ams.component.sdk.payment.AMSCashierPaymentConfiguration;
import com.alipay.ams.component.sdk.payment.AMSVaulting;
import com.alipay.ams.component.sdk.payment.AMSVaultingConfiguration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description:ant支付操作管理
 */
public class AntChannelSDKManager implements AntChannelService {

    /**
     * Created in attachBindCardView and then used by submitBindCardInfo and destroyBind.
     */
    private AMSVaulting bindCardCheckout;
    private AMSVaultingConfiguration bindCardConfiguration;
    /**
     * Replaced on each submitPayInfo call, after the previous instance is destroyed.
     */
    private AMSCashierPayment payCheckout;
    private AMSCashierPaymentConfiguration payConfiguration;

    private Activity activity;

    /**
     * Written by both initBindCardViewConfig and initPayConfig; attachBindCardView and
     * submitPayInfo pass whichever value was set last to the SDK.
     */
    private String sessionData;

    private final static String SENTRY_BIND_CATEGORY = "ant_bind";
    private final static String SENTRY_BIND_KEY = "bind_code";
    private final static String SENTRY_BIND_INFO = "bind_result";

    private final static String SENTRY_PAY_CATEGORY = "ant_pay";
    private final static String SENTRY_PAY_KEY = "pay_code";
    private static final String SENTRY_PAY_INFO = "pay_result";

    private final static String SENTRY_ANT_BIND_MESSAGE = "payment_sdk_ant_bind";
    private final static String SENTRY_ANT_PAY_MESSAGE = "payment_sdk_ant_pay";

    private BindCardResultListener bindCardResultListener;
    private PayResultListener payResultListener;

    /**
     * Callbacks for the binding component, invoked from the configuration listener or after a
     * mount exception.
     */
    public interface BindCardResultListener {
        void bindCardViewLoadingFinish();

        void formVerificationFailed();

        void bindFailed(String errorCode);

        void bindSuccess();
    }

    /**
     * Callbacks for the payment component; payFailed receives either an SDK event name or an
     * exception message.
     */
    public interface PayResultListener {
        void payProcessing();

        void paySuccess();

        void payFailed(String errorCode);

        void payCancel();

        void payUnKnowError(String errorCode);
    }


    public AntChannelSDKManager(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void initBindCardViewConfig(String sessionData, BindCardResultListener listener) {
        bindCardResultListener = listener;
        this.sessionData = sessionData;
        // The configuration is created once and reused, so later calls only overwrite its locale,
        // options and listener.
        if (null == this.bindCardConfiguration) {
            bindCardConfiguration = new AMSVaultingConfiguration();
        }
        bindCardConfiguration.setLocale(getLocale(FTPaymentSDK.INSTANCE.getPaymentConfig().getLanguageType())); // 按配置的语言设置
        bindCardConfiguration.setOption("showLoading", "false");//是否展示loading状态
        bindCardConfiguration.setOption("sandbox", "false");//是否是沙箱
        bindCardConfiguration.setOption("showSubmitButton", "false");//是否展示底部button
        bindCardConfiguration.setOption("notRedirectAfterComplete", "true");//完成后不跳转
        bindCardConfiguration.setOnCheckoutListener(new OnCheckoutListener() {

            @Override
            public void onEventCallback(String event, AMSEventResult result) {
                // Tracking runs before the empty check, so empty events are recorded too.
                addSentryBindBread(event, result);
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                // Events not matched below are tracked but otherwise ignored.
                switch (event) {
                    case "SDK_END_OF_LOADING"://组件加载结束
                        if (null != bindCardResultListener) {
                            bindCardResultListener.bindCardViewLoadingFinish();
                        }
                        break;
                    case "SDK_FORM_VERIFICATION_FAILED"://用户点击submit按钮后，验证表单失败
                        if (null != bindCardResultListener) {
                            bindCardResultListener.formVerificationFailed();
                        }
                        break;
                    // A processing binding is reported through bindSuccess exactly like a
                    // completed one.
                    case "SDK_ASSET_BINDING_SUCCESSFUL":
                    case "SDK_ASSET_BINDING_PROCESSING"://绑定结果
                        if (null != bindCardResultListener) {
                            bindCardResultListener.bindSuccess();
                        }
                        break;
                    case "SDK_ASSET_BINDING_FAIL":// 绑卡失败
                    case "SDK_ASSET_BINDING_ERROR":// 绑卡错误
                    case "SDK_INTERNAL_ERROR"://异常错误
                        if (null != bindCardResultListener) {
                            bindCardResultListener.bindFailed(event);
                        }
                        // For each of the three failure events the component is released after the
                        // listener has been told.
                        destroyBind();
                        break;
                }
            }
        });
    }

    /**
     * Loads payment SDK resources ahead of use, using the application context rather than the
     * activity.
     */
    public void preload() {
        AMSCashierPayment.preload(FTPaymentSDK.INSTANCE.getApplication());
    }


    private void addSentryBindBread(String event, AMSEventResult result) {
        Map<String, Object> breadData = new HashMap<>();
        breadData.put(SENTRY_BIND_KEY, event);
        // result must be non-null, as its toString is called unconditionally; the pay tracker
        // below has the same requirement.
        breadData.put(SENTRY_BIND_INFO, result.toString());
        PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
                SENTRY_BIND_CATEGORY,
                SENTRY_ANT_BIND_MESSAGE
                , breadData);
    }

    private void addSentryPayBread(String event, AMSEventResult result) {
        Map<String, Object> breadData = new HashMap<>();
        breadData.put(SENTRY_PAY_KEY, event);
        breadData.put(SENTRY_PAY_INFO, result.toString());
        PaymentTrackControl.getInstance().trackAddStepMetricsInfo(
                SENTRY_PAY_CATEGORY,
                SENTRY_ANT_PAY_MESSAGE
                , breadData);
    }

    /**
     * Only the exact values "en" and "fr" are matched; null, empty or any other value, such as
     * "en-US", falls back to zh_CN.
     */
    private Locale getLocale(String language) {
        if (TextUtils.isEmpty(language)) {
            return new Locale("zh", "CN");
        }
        //语言 "zh-CN","en-US","fr-FR"
        switch (language) {
            case "en":
                return new Locale("en", "US");
            case "fr":
                return new Locale("fr", "FR");
        }
        return new Locale("zh", "CN");
    }

    @Override
    public void initPayConfig(String sessionData, boolean hasCvc, PayResultListener listener) {
        this.sessionData = sessionData;
        payResultListener = listener;
        if (null == payConfiguration) {
            payConfiguration = new AMSCashierPaymentConfiguration();
        }

        payConfiguration.setLocale(getLocale(FTPaymentSDK.INSTANCE.getPaymentConfig().getLanguageType())); // 按配置的语言设置
        payConfiguration.setOption("showLoading", "false");//是否展示loading状态
        payConfiguration.setOption("sandbox", "false");//是否是沙箱
        payConfiguration.setOption("showSubmitButton", "false");//是否展示底部button
        payConfiguration.setOption("notRedirectAfterComplete", "true");//完成后不跳转
        // The CVC requirement reaches the SDK as the merchantAppointParam option, a JSON string of
        // this extra data with null fields kept.
        PaymentAntPayExtraData paymentAntPayExtraData = new PaymentAntPayExtraData();
        PaymentAntPayExtraData.PaymentAntPayCVVInfo antPayCVVInfo = new PaymentAntPayExtraData.PaymentAntPayCVVInfo(hasCvc);
        paymentAntPayExtraData.setStoredCard(antPayCVVInfo);
        payConfiguration.setOption("merchantAppointParam", GsonUtils.toJsonWithNullField(paymentAntPayExtraData));

        payConfiguration.setOnCheckoutListener(new OnCheckoutListener() {
            @Override
            public void onEventCallback(String event, AMSEventResult result) {
                addSentryPayBread(event, result);
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                // Without a listener the event is tracked but dropped.
                if (null == payResultListener) {
                    return;
                }
                switch (event) {
                    case "SDK_PAYMENT_PROCESSING":
                        payResultListener.payProcessing();
                        break;
                    case "SDK_PAYMENT_SUCCESSFUL":
                        payResultListener.paySuccess();
                        break;
                    case "SDK_PAYMENT_ERROR":
                    case "SDK_PAYMENT_FAIL":
                    case "SDK_INTERNAL_ERROR":
                        payResultListener.payFailed(event);
                        break;
                    case "SDK_PAYMENT_CANCEL":
                        payResultListener.payCancel();
                        break;
                }
            }
        });
    }

    @Override
    public void attachBindCardView(FrameLayout bindCardLayout) {
        // Only a null session blocks mounting; an empty string is passed on to the SDK. On null
        // the problem is recorded as a tracked exception and no listener is called.
        if (null == sessionData) {
            String eventModule = PaymentBizConstants.PaymentBiz.AntCard.getChannel();
            String subModule = PaymentBizConstants.PaymentBiz.AntCard.getBiz();
            String desc = PaymentPayUnknownError.antBindParamsNullError.getErrorMsg();
            PaymentTrackException.Builder builder = new PaymentTrackException.Builder();
            builder.setEventModule("PAYMENT_SDK_PAY_DATA_ERROR")
                    .setEventKey("payment_sdk_pay_data_error")
                    .setDesc(eventModule + "-" + subModule + "-" + desc);
            PaymentTrackControl.getInstance().trackException(builder.build());
            return;
        }
        // Built from bindCardConfiguration, so initBindCardViewConfig must have run first to set
        // the options and event listener.
        bindCardCheckout = new AMSVaulting.Builder(activity, bindCardConfiguration).build();
        HashMap<String, Object> appearanceMap = new HashMap<>();
        // The submit button and its loading state are hidden, so submission is driven by
        // submitBindCardInfo instead.
        appearanceMap.put("showSubmitButton", false);
        appearanceMap.put("showSubmitLoading", false);
        AMSPaymentAppearance appearance = AMSPaymentAppearance.create(appearanceMap);
        if (null != bindCardCheckout) {
            try {
                bindCardCheckout.mountComponent(activity, appearance, sessionData, bindCardLayout);
            } catch (Exception e) {
                // A mount exception reaches the listener as bindFailed with the exception's
                // message in place of an event name.
                if (null != bindCardResultListener) {
                    bindCardResultListener.bindFailed(e.getLocalizedMessage());
                }
            }
        }
    }


    // Extra params are only passed to the SDK as a JSON string when a zip code is present.
    @Override
    public void submitBindCardInfo(PaymentAntCreditCardExtraData extraParams) {
        // The SDK receives an empty string unless a zip code is present, and the JSON built then
        // drops null fields.
        String optionInfoStr = "";
        if (null != extraParams && !TextUtils.isEmpty(extraParams.getZipCode())) {
            optionInfoStr = GsonUtils.toJsonFilterNullField(extraParams);
        }
        // Does nothing until attachBindCardView has built the component.
        if (null != bindCardCheckout) {
            bindCardCheckout.submit(optionInfoStr);
        }
    }

    @Override
    public void submitPayInfo() {
        // Destroying the old component first keeps at most one payment component alive per manager
        // across repeated submits.
        if (null != payCheckout) {
            payCheckout.onDestroy();
        }
        // Built from payConfiguration, so initPayConfig must come before this call.
        payCheckout = new AMSCashierPayment.Builder(activity, payConfiguration).build();
        if (null != payCheckout) {
            try {
                // Any exception thrown while creating the component is reported as payFailed with
                // its message.
                payCheckout.createComponent(activity, sessionData);
            } catch (Exception e) {
                if (null != payResultListener) {
                    payResultListener.payFailed(e.getLocalizedMessage());
                }
            }
        }
    }


    @Override
    public void destroyBind() {
        // Does nothing if attachBindCardView has not built a component yet.
        if (null != bindCardCheckout) {
            bindCardCheckout.onDestroy();
        }
    }

    @Override
    public void destroyPay() {
        // Does nothing if submitPayInfo has not built a component yet.
        if (null != payCheckout) {
            payCheckout.onDestroy();
        }
    }
}
