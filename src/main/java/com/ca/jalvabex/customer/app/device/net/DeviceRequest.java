package com.ca.jalvabex.customer.app.device.net;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Body of the sensor upload: only the encrypted JSON of the sensor readings.
 */
public class DeviceRequest extends BaseRequest {
    public String encrypt;

    public DeviceRequest(String encrypt) {
        this.encrypt = encrypt;
    }
}
