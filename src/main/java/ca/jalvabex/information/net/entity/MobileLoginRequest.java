package ca.jalvabex.information.net.entity;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Body of the mobile login: the country code name (also sent in the query), the SMS verification
 * code and the push token of this device.
 */
public class MobileLoginRequest extends BaseRequest {

    private final String countryCodeName;
    private final String verificationCode;
    private final String pushToken;

    public MobileLoginRequest(String countryCodeName, String verificationCode, String pushToken) {
        this.countryCodeName = countryCodeName;
        this.verificationCode = verificationCode;
        this.pushToken = pushToken;
    }

    public String getCountryCodeName() {
        return countryCodeName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getPushToken() {
        return pushToken;
    }
}
