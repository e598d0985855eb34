package ca.jalvabex.android.payment.business.pay;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.payment.business.PaymentBizConstants;

import ca.jalvabex.android.payment.business.auth.IPaymentAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the pay page the pay channel of a session's channel#biz and the risk authentication of a
 * form's payAuthType, each set up (init) for the page's activity on first use and then reused.
 * Channels and authentications are found by class name, so the pay page does not link the SDK of
 * every channel: one whose class is not in the app gives null, which the page reports as a
 * channel this version does not support.
 */
public class PaymentBizProvider {

    /**
     * channel#biz -> the channel that pays it (the channels of the tree: Stripe and Ant).
     */
    private static final Map<String, String> PAY_CHANNELS = new HashMap<>();

    /**
     * payAuthType -> the authentication that handles it.
     */
    private static final Map<String, String> AUTH_CHANNELS = new HashMap<>();

    static {
        PAY_CHANNELS.put(PaymentBizConstants.PaymentBiz.StripeAlipay.getName(),
                "ca.jalvabex.android.payment.business.pay.stripe.StripeAlipay");
        PAY_CHANNELS.put(PaymentBizConstants.PaymentBiz.StripeGoogle.getName(),
                "ca.jalvabex.android.payment.business.pay.stripe.StripeGoogle");
        PAY_CHANNELS.put(PaymentBizConstants.PaymentBiz.StripeWechat.getName(),
                "ca.jalvabex.android.payment.business.pay.stripe.StripeWechat");
        PAY_CHANNELS.put(PaymentBizConstants.PaymentBiz.AntCard.getName(),
                "ca.jalvabex.android.payment.business.pay.ant.AntCardPay");

        AUTH_CHANNELS.put(PaymentBizConstants.AuthType.AliPay,
                "ca.jalvabex.android.payment.business.auth.ali.AliAuth");
    }

    private final AppCompatActivity activity;
    private final Map<String, IPayChannel> payChannels = new HashMap<>();
    private final Map<String, IPaymentAuth> authChannels = new HashMap<>();

    public PaymentBizProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * @param name channel#biz (PaymentBizConstants.buildName)
     * @return the channel, or null when none pays this channel#biz
     */
    public IPayChannel getPaymentChannel(String name) {
        IPayChannel channel = payChannels.get(name);
        if (channel == null) {
            channel = newInstance(PAY_CHANNELS.get(name), IPayChannel.class);
            if (channel != null) {
                channel.init(activity);
                payChannels.put(name, channel);
            }
        }
        return channel;
    }

    /**
     * @return the authentication, or null when none handles this payAuthType
     */
    public IPaymentAuth getPaymentAuthChannel(String payAuthType) {
        IPaymentAuth auth = authChannels.get(payAuthType);
        if (auth == null) {
            auth = newInstance(AUTH_CHANNELS.get(payAuthType), IPaymentAuth.class);
            if (auth != null) {
                auth.init(activity);
                authChannels.put(payAuthType, auth);
            }
        }
        return auth;
    }

    private static <T> T newInstance(String className, Class<T> type) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if (!type.isAssignableFrom(clazz)) {
                return null;
            }
            return type.cast(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
