// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.session.PaymentSession, the payment session
// the merchant server created (the app passes it on as sessionData).
package com.alipay.ams.component.session;

import android.text.TextUtils;

import com.alipay.ams.component.model.AuthUrlInfo;
import com.alipay.ams.component.model.InitParam;
import com.alipay.ams.component.payinfo.PayInfo;

import org.json.JSONObject;

/**
 * The session data as the app received it. Its content is for Antom's checkout page, which can't be
 * reached from this build, so nothing is read out of it: the payment method is unknown.
 */
public class PaymentSession {

    private final String paymentSessionData;

    private PaymentSession(String paymentSessionData) {
        this.paymentSessionData = paymentSessionData;
    }

    /** Null for missing session data. */
    public static PaymentSession parse(String sessionData) {
        if (TextUtils.isEmpty(sessionData)) {
            return null;
        }
        return new PaymentSession(sessionData.trim());
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(paymentSessionData);
    }

    /** The payment method type the session is for; empty, since the session is not read. */
    public String getPaymentMethod() {
        return "";
    }

    public String getPaymentSessionData() {
        return paymentSessionData;
    }

    /** The session's metadata; none is read out of the session. */
    public MetaData getMetaData() {
        return null;
    }

    // The session's flags: nothing is read out of the session, so none is set.

    public boolean isAutoDebitPay() {
        return false;
    }

    public boolean useFastSdk() {
        return false;
    }

    public boolean isAlipay() {
        return false;
    }

    public boolean isSecondaryRoute() {
        return false;
    }

    public boolean isMultiPayCode() {
        return false;
    }

    public boolean isFormalPay() {
        return false;
    }

    public boolean isSelfDeveloped() {
        return false;
    }

    /** The action the session asks for (e.g. "REDIRECT"); unknown. */
    public String getActionType() {
        return null;
    }

    /** The session's metadata: where the fast SDK is to authorise. */
    public static class MetaData {
        private AuthUrlInfo authUrlInfo;

        public AuthUrlInfo getAuthUrlInfo() {
            return authUrlInfo;
        }
    }

    /** The monitor settings the session carries; none is read out of the session. */
    public MonitorConfig getMonitorConfig() {
        return null;
    }

    /** The product the session is for; not read out of the session. */
    public ProductInfo getProductInfo() {
        return null;
    }

    /** The security SDK parameters the session carries; not read out of the session. */
    public InitParam getSecurityInitParam() {
        return null;
    }

    /** Whether monitor reports are on for the session. */
    public static class MonitorConfig {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The product id and scene of the session. */
    public static class ProductInfo {
        private String productId;
        private String productScene;

        public String getProductId() {
            return productId;
        }

        public String getProductScene() {
            return productScene;
        }
    }

    public boolean isSimplePay() {
        return false;
    }

    public boolean isSdkPay() {
        return false;
    }

    public boolean hasFastPayToken() {
        return false;
    }

    public boolean isH5() {
        return false;
    }

    public boolean isWebPay() {
        return false;
    }

    public boolean isBackground() {
        return false;
    }

    public boolean isPreloaded() {
        return false;
    }

    public boolean isHalfScreenLandscape() {
        return false;
    }

    public boolean isSignAgreementSkipped() {
        return false;
    }

    public boolean isSubmitPaySkipped() {
        return false;
    }

    /** The session's own result block; not read out of the session. */
    public JSONObject getSessionResult() {
        return null;
    }

    /** The session's details (payment method, agreement, fast-pay data); not read out of the session. */
    public SessionInfo getSessionInfo() {
        return null;
    }

    /** The session's group configuration; not read out of the session. */
    public SessionConfig getSessionConfig() {
        return null;
    }

    /** The session's details. */
    public static class SessionInfo {
        private PayInfo payInfo;
        private Agreement agreement;
        private PaymentMethod paymentMethod;

        public PayInfo getPayInfo() {
            return payInfo;
        }

        public Agreement getAgreement() {
            return agreement;
        }

        public PaymentMethod getPaymentMethod() {
            return paymentMethod;
        }
    }

    /** The agreement a payment may sign. */
    public static class Agreement {
        private JSONObject signAgreement;

        public JSONObject getSignAgreement() {
            return signAgreement;
        }
    }

    /** The session's payment method. */
    public static class PaymentMethod {
        private String type;

        public String getType() {
            return type;
        }
    }

    /** The session's group configuration. */
    public static class SessionConfig {
        private final JSONObject json = new JSONObject();

        public JSONObject toJson() {
            return json;
        }
    }
}
