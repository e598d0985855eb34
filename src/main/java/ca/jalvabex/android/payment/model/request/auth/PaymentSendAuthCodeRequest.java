package ca.jalvabex.android.payment.model.request.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Request of the SMS code of a phone verification: the phone number, its country code and
 * country, and the scene the code is sent for.
 */
public class PaymentSendAuthCodeRequest extends PaymentBaseEntity {

    private String mobile;
    private String mobileCountryCode;
    private String mobileCountryName;
    private String source;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setMobileCountryName(String mobileCountryName) {
        this.mobileCountryName = mobileCountryName;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
