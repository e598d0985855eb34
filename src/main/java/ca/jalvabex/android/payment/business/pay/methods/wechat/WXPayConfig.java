/*
 * Carries one WeChat request built with Builder. A pay request sets setCallBack and setPayInfo; a
 * subscription sets setSubscribeCallBack and setSubscribeInfo. WXPayApi reads only the fields of
 * its own kind, and unset fields stay null.
 */
package ca.jalvabex.android.payment.business.pay.methods.wechat;

import java.util.Map;

/**
 * One WeChat request: the pay parameters (app_id, partner_id, prepay_id, nonce_str, timestamp,
 * package_value, sign, ext_data) or the subscription's, with the callback that gets its outcome.
 */
public class WXPayConfig {

    private WXPayCallBack callBack;
    /**
     * Keys read by WXPayApi.doWXPay. A missing key leaves the matching request field null.
     */
    private Map<String, String> payInfo;
    /**
     * Must be set before doWXSubscribe, which calls it on every outcome without a null check.
     */
    private WXSubscribeCallBack subscribeCallBack;
    private String extData;
    private String pmcCode;
    private String deviceId;

    public WXPayCallBack getCallBack() {
        return callBack;
    }

    public Map<String, String> getPayInfo() {
        return payInfo;
    }

    public WXSubscribeCallBack getSubscribeCallBack() {
        return subscribeCallBack;
    }

    public String getExtData() {
        return extData;
    }

    public String getPmcCode() {
        return pmcCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {
        /**
         * Build hands out this same object, so setters called after Build change the config
         * already returned.
         */
        private final WXPayConfig config = new WXPayConfig();

        public Builder setCallBack(WXPayCallBack callBack) {
            config.callBack = callBack;
            return this;
        }

        public Builder setPayInfo(Map<String, String> payInfo) {
            config.payInfo = payInfo;
            return this;
        }

        public Builder setSubscribeCallBack(WXSubscribeCallBack subscribeCallBack) {
            config.subscribeCallBack = subscribeCallBack;
            return this;
        }

        /**
         * The three values go into the subscription's queryInfo under ext_data, pmc_code and
         * device_id.
         */
        public Builder setSubscribeInfo(String extData, String pmcCode, String deviceId) {
            config.extData = extData;
            config.pmcCode = pmcCode;
            config.deviceId = deviceId;
            return this;
        }

        public WXPayConfig Build() {
            return config;
        }
    }
}
