package com.ca.jalvabex.customer.app.device;

import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.schedulers.Schedulers;

/**
 * Device reports: the device info (with position) and the sensor readings.
 */
public class DeviceUpload {

    /**
     * Uploads the device info without a completion listener (for a logged-in user only).
     */
    public static void unregisteredUpload() {
        DeviceHelper.INSTANCE.uploadDevice(null);
    }

    /**
     * Reads the sensors once and uploads their values.
     */
    public static void uploadSensorInfo() {
        SensorInfoLoader.getInstance().loadSensorInfo(FTApplication.getApp());
    }

    /**
     * Starts the sensor reading on an io thread; the values are uploaded once every supported
     * sensor has reported.
     */
    public static void updateSensorInfoOnThread() {
        Schedulers.io().scheduleDirect(() ->
                SensorInfoLoader2.getInstance().loadSensorInfo(FTApplication.getApp()));
    }
}
