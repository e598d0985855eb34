/*
 * Takes one reading from each of eight sensor types, builds a DeviceSensorBean with device
 * identity data, and uploads it as encrypted JSON. A run starts in loadSensorInfo, which first
 * cancels any earlier run. It then zips eight single-shot observables, one per sensor type, each
 * backed by a listener that stops after its first event. Listeners are tracked by type in
 * mSparseArray so that every end path can unregister them. These are a successful upload, an error
 * and a completion without a value.
 */
package com.ca.jalvabex.customer.app.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.SparseArray;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.rxjava.SimpleOptional;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class SensorInfoLoader {
    /**
     * Holds the listeners of the current run, keyed by sensor type, so they can all be
     * unregistered when the run ends or a new one starts.
     */
    private final SparseArray<SensorEventListenerImpl> mSparseArray = new SparseArray<>();
    /**
     * Holds the zip subscription of the current run. releaseLoader disposes it before a new run is
     * started.
     */
    private Disposable mDisposable;

    private SensorInfoLoader() {
    }

    /**
     * The holder class creates INSTANCE the first time getInstance touches it, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingleTon {
        private static final SensorInfoLoader INSTANCE = new SensorInfoLoader();
    }

    public static SensorInfoLoader getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Releasing first means that only one run's listeners and subscription are live at a time.
     */
    public void loadSensorInfo(Context context) {
        Logger.e("SensorInfoLoader", "startUploadSensorInfo");
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        releaseLoader(sensorManager);
        startLoadSensorInfo(sensorManager);
    }

    private DeviceInfoBean getBaseDeviceInfoBean() {
        DeviceInfoBean infoBean = new DeviceInfoBean();
        // An empty cached user id is sent as null rather than as an empty string.
        String strUserId = CacheManager.getUserId(FTApplication.getApp());
        //用户id
        infoBean.setUserId(TextUtils.isEmpty(strUserId) ? null : strUserId);
        //设备uuid
        infoBean.setDeviceId(DeviceUtils.getUuid());
        // The device type is "huawei" when Utils.isHuaweiPhone() is true, otherwise "android".
        infoBean.setDeviceType(Utils.isHuaweiPhone() ? "huawei" : "android");
        infoBean.setDeviceToken(CacheManager.getDeviceToken(FTApplication.getApp()));
        return infoBean;
    }

    // build the upload bean from the collected sensor events
    private DeviceSensorBean create(
            SimpleOptional<SensorEvent> s1, SimpleOptional<SensorEvent> s2,
            SimpleOptional<SensorEvent> s3, SimpleOptional<SensorEvent> s4,
            SimpleOptional<SensorEvent> s5,
            SimpleOptional<SensorEvent> s6,
            SimpleOptional<SensorEvent> s7,
            SimpleOptional<SensorEvent> s8) {
        DeviceSensorBean sensorBean = new DeviceSensorBean();
        sensorBean.setUuidInfo(getBaseDeviceInfoBean());
        // Each event goes into the field matching its own sensor type, so which of s1..s8 carries
        // which sensor does not decide the field.
        sensorBean.setSensorValues(s1.get());
        sensorBean.setSensorValues(s2.get());
        sensorBean.setSensorValues(s3.get());
        sensorBean.setSensorValues(s4.get());
        sensorBean.setSensorValues(s5.get());
        sensorBean.setSensorValues(s6.get());
        sensorBean.setSensorValues(s7.get());
        sensorBean.setSensorValues(s8.get());
        return sensorBean;
    }

    private void startLoadSensorInfo(SensorManager sensorManager) {
        // zip waits for one item from each of the eight sources before calling create. A source
        // emits an empty optional at once when the device lacks that sensor, or otherwise the
        // first reading. Example: on a phone without a light sensor, the light slot is filled
        // immediately, and the bean is built when the other seven deliver readings. If any source
        // completes without emitting, zip completes without calling create. In that case the
        // completion handler still unregisters the listeners.
        mDisposable = Observable.zip(
                createSensorObserver(sensorManager, Sensor.TYPE_ACCELEROMETER), /*加速度传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_LIGHT), /*光传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_MAGNETIC_FIELD), /*磁场传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_GYROSCOPE), /*陀螺仪传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_ORIENTATION), /*方向传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_ROTATION_VECTOR), /*旋转矢量传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_LINEAR_ACCELERATION), /*线性加速度传感器*/
                createSensorObserver(sensorManager, Sensor.TYPE_GRAVITY), /*重力传感器*/
                this::create).subscribe(sensorBean -> {
                    // The bean is uploaded first, and then any listeners still attached are
                    // unregistered.
                    uploadSensorInfo(sensorBean);
                    releaseSensorEventListener(sensorManager);
                }, e -> releaseSensorEventListener(sensorManager), () -> releaseSensorEventListener(sensorManager));
    }

    private DeviceRequest getDeviceRequest(final String json) {
        // The JSON is encrypted by DeviceUtils with one of two fixed strings, chosen by
        // BuildConfigCompat.isCAEnv(). The result becomes the request body.
        String encrypt = DeviceUtils.encrypt(json, BuildConfigCompat.isCAEnv()
                ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMtK2EuC7yc6amZBCxZSzyH9NLDcYKkCTexoT8HNaY52H0EI6qhzFDx4ZvOT1xq9+ZvVwn8gVEpPSHijQRZVVUpth1IvmJzmF9nXm7EUtk/cGl20Mz+xLfLVM/aitId82xhJznYAQIKMWyzkqt3TL1sUmlAqDmGSgi/UdmTQRaDQIDAQAB"
                : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClMkRhPDFlWGxmcmfJMCdV2pLMleUaZOBvkeHiC6PDd95psm1aTG+YiEbKjSDM+F9bcd8LAIdi1va2PBfbL+sFY7Q4QI2UoUo31OTUloKSghWPLTjj9jtw8ac6F8Tybuj4QOrQauYBEPMVta3HPz64C+lTr8UGtDWRhGV9QxQqiQIDAQAB");
        return new DeviceRequest(encrypt);
    }

    private void uploadSensorInfo(DeviceSensorBean sensorBean) {
        // Serialisation and encryption run inside Observable.create, so they happen only when
        // doRequest2 subscribes. flatMap then issues the upload call with the built request.
        Observable<BaseResponse2<Void, ExtraData>> observable = Observable.create((ObservableOnSubscribe<DeviceRequest>) emitter -> {
            String jsonSensor = JsonParseUtils.parseObjectToJson(sensorBean);
            emitter.onNext(getDeviceRequest(jsonSensor));
            emitter.onComplete();
        }).flatMap(deviceRequest -> FTRetrofitClient.getInstance().getService(DeviceApi.class).deviceUnregisteredSensorUpload(deviceRequest));
        // Every hook returns false and the result callbacks are empty. As a result no login flow
        // or toast is triggered, and success or failure is not acted on here.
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

    private Observable<SimpleOptional<SensorEvent>> createSensorObserver(final SensorManager sensorManager, final int type) {
        // The body runs on subscription, which zip triggers once for each of its sources.
        return Observable.create(emitter -> {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            // When the device has no sensor of this type, an empty optional is emitted and the
            // source completes, so zip is not left waiting on this slot.
            if (sensor == null) {
                emitter.onNext(SimpleOptional.empty());
                emitter.onComplete();
                return;
            }
            // A new listener is created for each subscription. Putting it in mSparseArray replaces
            // any listener stored earlier for the same type.
            SensorEventListenerImpl eventListener = new SensorEventListenerImpl();
            eventListener.setSensorLoadObservableEmitter(type, emitter);
            mSparseArray.put(type, eventListener);
            sensorManager.registerListener(eventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        });
    }

    private void releaseLoader(SensorManager sensorManager) {
        // Disposing the old zip stops its upload from firing after a new run has begun.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        releaseSensorEventListener(sensorManager);
    }

    private void releaseSensorEventListener(SensorManager sensorManager) {
        if (mSparseArray.size() == 0) {
            return;
        }
        int size = mSparseArray.size();
        for (int i = 0; i < size; i++) {
            int key = mSparseArray.keyAt(i);
            SensorEventListener eventListener = mSparseArray.get(key);
            if (eventListener != null) {
                sensorManager.unregisterListener(eventListener);
            }
        }
        // The map is cleared so that a later release does not try to unregister the same listeners
        // again.
        mSparseArray.clear();
    }


    private static class SensorEventListenerImpl implements SensorEventListener {
        /**
         * The emitter is held weakly. Once it has been cleared, the checks in the callbacks skip
         * emitting.
         */
        private WeakReference<ObservableEmitter<SimpleOptional<SensorEvent>>> wr;
        private int sensorType;

        /**
         * This manager comes from the application context, separate from the one loadSensorInfo
         * obtained.
         */
        private final SensorManager sensorManager = (SensorManager) FTApplication.getApp().getSystemService(Context.SENSOR_SERVICE);

        public void setSensorLoadObservableEmitter(int type, ObservableEmitter<SimpleOptional<SensorEvent>> emitter) {
            sensorType = type;
            wr = new WeakReference<>(emitter);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
            // Unregistering on the first reading keeps each sensor to a single event per run.
            sensorManager.unregisterListener(this, sensor);
            // onNext is sent only while the emitter is not disposed. onComplete is sent whenever
            // the emitter is still reachable.
            if (wr != null && wr.get() != null && !wr.get().isDisposed()) {
                wr.get().onNext(SimpleOptional.of(event));
            }
            if (wr != null && wr.get() != null) {
                wr.get().onComplete();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // This completes the source without a value. Under zip, that ends the whole run with
            // no bean and no upload.
            sensorManager.unregisterListener(this, sensor);
            if (wr != null && wr.get() != null) {
                wr.get().onComplete();
            }
        }
    }
}
