/*
 * Forwards payment tracking events and step metrics to the feature provider held in the payment
 * SDK's config. Each trackEvent overload packs its arguments into a PaymentTrackException through
 * its builder and hands it to trackException. trackException drops a null event and does nothing
 * when the config has no feature provider. trackAddStepMetricsInfo wraps its arguments the same
 * way into a step info. Callers reach these methods through a shared instance that is created on
 * first use.
 */
package ca.jalvabex.android.payment.track;

import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;

import java.util.Map;
import java.util.Optional;

import org.json.JSONObject;

public class PaymentTrackControl {

    private PaymentTrackControl() {
    }

    private static PaymentTrackControl instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock keeps two
     * threads that both saw null from building two instances.
     */
    public static PaymentTrackControl getInstance() {

        if (instance == null) {
            synchronized (PaymentTrackControl.class) {
                if (instance == null) {
                    instance = new PaymentTrackControl();
                }
            }
        }

        return instance;
    }

    /**
     * Track Event
     */
    public void trackEvent(String eventKey, String eventDesc) {
        trackException(new PaymentTrackException.Builder().setEventKey(eventKey).setDesc(eventDesc).build());
    }

    public void trackEvent(String eventModule, String eventKey, String eventDesc) {
        trackException(new PaymentTrackException.Builder().setEventModule(eventModule).setEventKey(eventKey).setDesc(eventDesc).build());
    }

    /**
     * trackEvent with extra params
     */
    public void trackEvent(String eventKey, String eventDesc, Map<String, Object> extraMap) {
        trackException(new PaymentTrackException.Builder().setEventKey(eventKey).setParamsMap(extraMap).setDesc(eventDesc).build());
    }

    public void trackEvent(String eventKey, String eventDesc, JSONObject object) {
        trackException(new PaymentTrackException.Builder().setEventKey(eventKey).setExtra(object).setDesc(eventDesc).build());
    }

    /**
     * The provider is read from FTPaymentSDK.INSTANCE.getPaymentConfig() on every call rather than
     * cached, so a null provider means this event is silently dropped while later events still
     * reach whatever provider the config holds then.
     */
    public void trackException(PaymentTrackException exception) {
        if (exception == null) {
            return;
        }
        Optional.ofNullable(FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider()).ifPresent(provider -> {
            provider.trackException(exception);
        });
    }

    /**
     * Unlike trackException there is no null guard here; the step info is always built and is only
     * skipped when the config has no feature provider.
     */
    public void trackAddStepMetricsInfo(String eventName, String eventKey, Map<String, Object> dataMap) {
        PaymentTrackException.PaymentTrackAddStepInfo info = new PaymentTrackException.PaymentTrackAddStepInfo(
                eventName, eventKey, dataMap);
        Optional.ofNullable(FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider()).ifPresent(provider -> {
            provider.trackAddStepMetricsInfo(info);
        });
    }
}
