package ca.jalvabex.android.payment.model.response.auth;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The form of an ID-card verification (parsed from PaymentCardVerifyBean.form): the page's title,
 * description and tips, and the sample photo dialog (title, photo, button). authType is set by the
 * client on the parsed form, so the page knows which verification flow opened it.
 */
public class PaymentIDCardFormInfo extends PaymentBaseEntity {

    private String title;
    private String chartDesc;
    private String tips;
    private String sampleTitle;
    private String samplePhoto;
    private String sampleButton;
    private String authType;

    public String getTitle() {
        return title;
    }

    public String getChartDesc() {
        return chartDesc;
    }

    public String getTips() {
        return tips;
    }

    public String getSampleTitle() {
        return sampleTitle;
    }

    public String getSamplePhoto() {
        return samplePhoto;
    }

    public String getSampleButton() {
        return sampleButton;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
