/*
 * A plain, mutable holder. Each field has one getter and one setter, and nothing here computes,
 * checks or defaults a value, so whatever the caller sets is exactly what gets sent. Renaming a
 * field or accessor can change the key the server receives.
 */
package ca.jalvabex.android.payment.model.bean;

/**
 * The client metadata sent with a payment: the device and app facts of
 * PaymentInitConfigModel.getNormalClientMetadata, plus the chosen card, fee and session secret.
 * Serialised to JSON (null fields kept) and Base64 by the payment context.
 */
public class PaymentMetadataExtension {

    /**
     * The first ten fields describe the device and the app. The last three, cardId, feeId and
     * secret, tie this metadata to one payment.
     */
    private String platform;
    private String osVersion;
    /**
     * sdkInt is a primitive, so it is 0 until set and is never null, unlike the String fields,
     * which stay null until set.
     */
    private int sdkInt;
    private String deviceBrand;
    private String deviceModel;
    private String appId;
    private String appVersion;
    private String language;
    private String timeZone;
    private String deviceId;
    /**
     * These three fields change with each payment, while the fields above come from the device and
     * app.
     */
    private String cardId;
    private String feeId;
    private String secret;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * A return of 0 means the value was never set; it is not a missing or null value.
     */
    public int getSdkInt() {
        return sdkInt;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * The setter stores the value as given, without checking it.
     */
    public void setSecret(String secret) {
        this.secret = secret;
    }
}
