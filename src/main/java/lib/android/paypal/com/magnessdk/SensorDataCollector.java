/*
 * Samples one hardware sensor into JSON. initialize creates fresh containers, then calls execute;
 * run starts the listener only when a handler was given, and delivery goes through that handler.
 * onSensorChanged appends throttled readings until collectData unregisters and returns the sensor
 * description with its samples attached. A static counter shared by every instance caps how many
 * listeners are registered at once.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import lib.android.paypal.com.magnessdk.log.Logger;
import lib.android.paypal.com.magnessdk.network.base.BaseTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SensorDataCollector extends BaseTask implements SensorEventListener {

    private Sensor sensor;
    private JSONArray entries;
    private JSONObject sensorInfo;
    private SensorManager sensorManager;
    /**
     * Incremented on each registration and decremented only by an instance that registered, never
     * below zero.
     */
    private static AtomicInteger activeSensors = new AtomicInteger(0);
    /**
     * Keeps a second collectData, or one without registration, from lowering the shared count.
     */
    private boolean registered = false;
    private JSONArray samples;
    /**
     * Starting at 0 lets the first event pass the 25 ms gap check.
     */
    private long lastSampleTime = 0;
    private int sensorType;
    private Handler mHandler;

    SensorDataCollector(final Context context, final Handler handler, int sensorType) {
        mHandler = handler;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorType = sensorType;
        // Null when the device lacks this type; then nothing registers and collectData returns an
        // empty object.
        sensor = sensorManager.getDefaultSensor(sensorType);
    }

    private void registerSensor(SensorManager manager) {
        try {
            // At most 120 listeners are registered across all collectors
            if (sensor != null && activeSensors != null && activeSensors.get() < 120) {
                // Sampling period in microseconds
                manager.registerListener(this, sensor, 50000, mHandler);
                activeSensors.getAndIncrement();
                registered = true;
                JSONObject sensorList = JsonUtil.sensorToJson(sensor);
                // Any type other than the three below gets no type tag.
                sensorInfo = JsonUtil.merge(sensorInfo, sensorList);
                if (sensorType == Sensor.TYPE_ACCELEROMETER)
                    sensorInfo.put(Constants.Key.SENSOR_TYPE.toString(), Constants.SensorType.AC.toString());
                if (sensorType == Sensor.TYPE_GYROSCOPE)
                    sensorInfo.put(Constants.Key.SENSOR_TYPE.toString(), Constants.SensorType.GY.toString());
                if (sensorType == Sensor.TYPE_MAGNETIC_FIELD)
                    sensorInfo.put(Constants.Key.SENSOR_TYPE.toString(), Constants.SensorType.MG.toString());
            }
        } catch (final JSONException e) {
            // The listener stays registered and counted if this fails.
            Logger.log(getClass(), 3, e);
        }
    }

    private void startSensor(SensorManager manager) {
        registerSensor(manager);
    }

    private void appendPayload() {
        try {
            sensorInfo.put(Constants.Key.SENSOR_PAYLOAD.toString(), samples);
            // collectData returns sensorInfo itself, not this array.
            entries.put(sensorInfo);
        } catch (JSONException e) {
            Logger.log(getClass(), 3, e);
        }
    }

    @Override
    public void initialize() {
        sensorInfo = new JSONObject();
        samples = new JSONArray();
        entries = new JSONArray();
        execute();
    }

    @Override
    public void start() {
        startSensor(sensorManager);
    }

    public JSONObject collectData() {
        if(sensor == null) {
            return new JSONObject();
        }

        // Stops further callbacks before the payload is attached.
        unregisterSensor(sensorManager);
        appendPayload();
        return sensorInfo;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Wall-clock time rather than event.timestamp. For events at 1000, 1020 and 1030 ms, 1000
        // and 1030 are kept (gap 30 > 25) and 1020 is dropped.
        long eventTime = System.currentTimeMillis();
        // Keep at most 150 samples, spaced more than 25 ms apart
        if (eventTime - lastSampleTime > 25 && samples.length() < 150 ) {
            JSONArray sample = new JSONArray();
            // Reads three values per event, as accelerometer, gyroscope and magnetic field sensors
            // report.
            sample.put(String.valueOf((double) event.values[0]));
            sample.put(String.valueOf((double) event.values[1]));
            sample.put(String.valueOf((double) event.values[2]));
            sample.put(eventTime);
            samples.put(sample);
            lastSampleTime = eventTime;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        /*
         * There is no need to implement this method
         */
    }

    @Override
    public void run() {
        // With no handler the sensor is never registered, so collectData returns the description
        // with an empty payload.
        if (mHandler == null) {
            return;
        }
        start();
    }

    private void unregisterSensor(final SensorManager manager) {
        manager.unregisterListener(this, sensor);
        if (activeSensors != null && registered) {
            registered = false;
            if (activeSensors.get() > 0) {
                activeSensors.getAndDecrement();
            }
        }
    }
}
