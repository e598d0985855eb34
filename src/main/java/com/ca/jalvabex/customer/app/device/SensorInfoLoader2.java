/*
 * Collects the first reading of each of up to eight sensor types with one shared listener and
 * uploads them together as encrypted JSON. A run starts in startLoadSensorInfo. It clears earlier
 * data, counts how many of the types have a default sensor, and registers the listener for each of
 * them. Each reading is stored by type, and the listener unregisters itself from that sensor. When
 * the number of stored types reaches the counted total, the bean is built and uploaded.
 */
package com.ca.jalvabex.customer.app.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.device.net.DeviceApi;
import com.ca.jalvabex.customer.app.device.net.DeviceRequest;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SensorInfoLoader2 {
    /**
     * These are the types probed on each run. Only those with a default sensor on the device add
     * to supportSensorCount.
     */
    private static final int[] SUPPORT_SENSORY_TYPES = {
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_LIGHT,
            Sensor.TYPE_MAGNETIC_FIELD,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_ORIENTATION,
            Sensor.TYPE_ROTATION_VECTOR,
            Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_GRAVITY
    };

    /**
     * Holds the latest event per sensor type, shared by the listener callbacks and create.
     */
    private final ConcurrentMap<Integer, SensorEvent> mSensorEventData = new ConcurrentHashMap<>();
    /**
     * One listener instance is registered separately on each available sensor.
     */
    private final SensorEventListenerImpl mEventListener = new SensorEventListenerImpl();
    /**
     * Counts the types in SUPPORT_SENSORY_TYPES that have a default sensor, which is how many
     * distinct events must arrive before the upload.
     */
    private final AtomicInteger supportSensorCount = new AtomicInteger();

    private SensorManager mSensorManager;

    /**
     * The manager is looked up once and then reused.
     */
    protected SensorManager getSensorManager() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) FTApplication.getApp().getSystemService(Context.SENSOR_SERVICE);
        }
        return mSensorManager;
    }

    private SensorInfoLoader2() {
    }

    public static SensorInfoLoader2 getInstance() {
        return SingleTon.INSTANCE;
    }

    private static class SingleTon {
        private static final SensorInfoLoader2 INSTANCE = new SensorInfoLoader2();
    }

    /**
     * A new run starts without cancelling any upload already in flight from an earlier one.
     */
    public void loadSensorInfo(Context context) {
        Logger.e("SensorInfoLoader2", "startUploadSensorInfo");
        SensorManager sensorManager = getSensorManager();
        startLoadSensorInfo(sensorManager);
    }


    private DeviceInfoBean getBaseDeviceInfoBean() {
        DeviceInfoBean infoBean = new DeviceInfoBean();
        String strUserId = CacheManager.getUserId(FTApplication.getApp());
        //用户id
        infoBean.setUserId(TextUtils.isEmpty(strUserId) ? null : strUserId);
        //设备uuid
        infoBean.setDeviceId(DeviceUtils.getUuid());
        infoBean.setDeviceType(Utils.isHuaweiPhone() ? "huawei" : "android");
        infoBean.setDeviceToken(CacheManager.getDeviceToken(FTApplication.getApp()));
        return infoBean;
    }

    private void startLoadSensorInfo(SensorManager sensorManager) {
        // Both the data and the count are reset before registering, so readings from a previous
        // run do not count toward this one.
        mSensorEventData.clear();
        supportSensorCount.set(0);
        for (int type : SUPPORT_SENSORY_TYPES) {
            Sensor sensor = getSensorByType(sensorManager, type);
            if (sensor == null) {
                continue;
            }
            supportSensorCount.addAndGet(1);
            // Unregistering first stops a repeated call from leaving the listener registered twice
            // on one sensor.
            sensorManager.unregisterListener(mEventListener, sensor);
            sensorManager.registerListener(mEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        Logger.e("SensorInfoLoader2", "共支持：" + supportSensorCount + "个传感器");
    }

    protected Sensor getSensorByType(SensorManager sensorManager, int type) {
        return sensorManager.getDefaultSensor(type);
    }

    private class SensorEventListenerImpl implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events without a sensor cannot be keyed by type, so they are ignored.
            if (event == null || event.sensor == null) {
                return;
            }
            SensorManager sensorManager = getSensorManager();
            // Unregistering after the first reading keeps each sensor to one event per run.
            sensorManager.unregisterListener(this, event.sensor);
            Logger.e("SensorInfoLoader2", "接收到传感器数据：" + event.sensor.getName());
            // Entries are keyed by type, so a repeated event of the same type overwrites the old
            // one and does not raise the map size.
            mSensorEventData.put(event.sensor.getType(), event);
            //如果收集的传感器已经满足支持的数量，则执行上传
            if (mSensorEventData.size() >= supportSensorCount.get()) {
                DeviceSensorBean bean = create(mSensorEventData);
                uploadSensorInfo(bean);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            SensorManager sensorManager = getSensorManager();
            // This removes the listener from that sensor without storing any reading for it.
            sensorManager.unregisterListener(this, sensor);
        }
    }

    // build the upload bean from the collected sensor events
    private DeviceSensorBean create(ConcurrentMap<Integer, SensorEvent> sensorEvents) {
        DeviceSensorBean sensorBean = new DeviceSensorBean();
        sensorBean.setUuidInfo(getBaseDeviceInfoBean());
        // An empty map yields a bean that carries only the device info.
        if (sensorEvents.isEmpty()) {
            return sensorBean;
        }
        for (Map.Entry<Integer, SensorEvent> entry : sensorEvents.entrySet()) {
            if (entry == null) {
                continue;
            }
            // Each event fills the field matching its own sensor type, so the map's iteration
            // order does not matter.
            sensorBean.setSensorValues(entry.getValue());
        }
        return sensorBean;
    }

    private DeviceRequest getDeviceRequest(final String json) {
        // The JSON is encrypted by DeviceUtils with one of two fixed strings, chosen by
        // BuildConfigCompat.isCAEnv().
        String encrypt = DeviceUtils.encrypt(json, BuildConfigCompat.isCAEnv()
                ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMtK2EuC7yc6amZBCxZSzyH9NLDcYKkCTexoT8HNaY52H0EI6qhzFDx4ZvOT1xq9+ZvVwn8gVEpPSHijQRZVVUpth1IvmJzmF9nXm7EUtk/cGl20Mz+xLfLVM/aitId82xhJznYAQIKMWyzkqt3TL1sUmlAqDmGSgi/UdmTQRaDQIDAQAB"
                : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClMkRhPDFlWGxmcmfJMCdV2pLMleUaZOBvkeHiC6PDd95psm1aTG+YiEbKjSDM+F9bcd8LAIdi1va2PBfbL+sFY7Q4QI2UoUo31OTUloKSghWPLTjj9jtw8ac6F8Tybuj4QOrQauYBEPMVta3HPz64C+lTr8UGtDWRhGV9QxQqiQIDAQAB");
        return new DeviceRequest(encrypt);
    }

    private void uploadSensorInfo(DeviceSensorBean sensorBean) {
        Logger.e("SensorInfoLoader2", "开始上传数据" + mSensorEventData.toString());
        // Serialisation and encryption run only when doRequest2 subscribes, and flatMap then sends
        // the upload call.
        Observable<BaseResponse2<Void, ExtraData>> observable = Observable.create((ObservableOnSubscribe<DeviceRequest>) emitter -> {
            String jsonSensor = JsonParseUtils.parseObjectToJson(sensorBean);
            emitter.onNext(getDeviceRequest(jsonSensor));
            emitter.onComplete();
        }).flatMap(deviceRequest -> FTRetrofitClient.getInstance().getService(DeviceApi.class).deviceUnregisteredSensorUpload(deviceRequest));
        // All hooks return false and the callbacks are empty, so neither a login flow nor a toast
        // is shown, and the result is ignored.
        FTRetrofitClient.getInstance().doRequest2(observable, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected boolean isSupportLogin() {
                return false;
            }

            @Override
            protected boolean isApiErrorAutoToast() {
                return false;
            }

            @Override
            protected boolean isErrorToast(int errorCode) {
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int errorCode) {
                return false;
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> result) {
            }

            @Override
            protected void onBusinessError(int errorCode, String msg, BaseResponse2<Void, ExtraData> result) {

            }

            @Override
            protected void onApiError(int errorCode, String msg, Throwable throwable) {

            }
        });
    }

}
