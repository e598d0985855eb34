package com.ca.jalvabex.customer.app.device.net;

import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Device reports made outside the signed-in flow.
 */
public interface DeviceApi {

    /**
     * Uploads the device report of a signed-in user.
     */
    @POST("/api/risk/device/upload")
    Observable<BaseResponse<Object>> deviceUpload(@Body DeviceRequest request);

    /**
     * Uploads the encrypted sensor readings to the unregistered-device report.
     */
    @POST("/api/risk/unregistered/device/upload")
    Observable<BaseResponse2<Void, ExtraData>> deviceUnregisteredSensorUpload(@Body DeviceRequest request);
}
