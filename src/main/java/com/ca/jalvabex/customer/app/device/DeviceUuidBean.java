package com.ca.jalvabex.customer.app.device;

/**
 * Base of the device reports: the device and user the report is about, sent as "uuidInfo".
 */
public class DeviceUuidBean {
    private DeviceInfoBean uuidInfo;

    public DeviceInfoBean getUuidInfo() {
        return uuidInfo;
    }

    public void setUuidInfo(DeviceInfoBean uuidInfo) {
        this.uuidInfo = uuidInfo;
    }
}
