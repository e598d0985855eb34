package com.ca.jalvabex.customer.app.device;

/**
 * Who the sensor readings belong to: the user (null when signed out), the device uuid, the device
 * type ("huawei" or "android") and the push token. Serialized by Gson with the readings, so the
 * field names are the JSON keys.
 */
public class DeviceInfoBean {
    private String userId;
    private String deviceId;
    private String deviceType;
    private String deviceToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
