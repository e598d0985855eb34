/*
 * Collects the latest readings of eight motion, light and field sensors as float arrays on top of
 * DeviceUuidBean, and moves them across Android Parcels. setSensorValues picks the target field
 * from the event's sensor type. writeToParcel and the Parcel constructor write and read the eight
 * arrays in one fixed order, so the two must always be changed together.
 */
package com.ca.jalvabex.customer.app.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSensorBean extends DeviceUuidBean implements Parcelable {
    //加速度
    private float[] accelerometer;
    //光
    private float[] light;
    //陀螺仪
    private float[] gyroscope;
    //方向
    private float[] orientation;
    //旋转矢量
    private float[] rotationVector;
    //线性加速度
    private float[] linearAcceleration;
    //重力
    private float[] gravity;
    //磁场
    private float[] magneticField;


    //noinspection deprecation
    public void setSensorValues(SensorEvent event) {
        // A null event leaves every field as it was.
        if (event == null) {
            return;
        }
        // The event's own values array is stored, not a copy, and a later event of the same type
        // replaces the earlier one.
        float[] values = event.values;
        int type = event.sensor.getType();
        switch (type) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticField = values;
                break;
            case Sensor.TYPE_LIGHT:
                light = values;
                break;
            case Sensor.TYPE_GRAVITY:
                gravity = values;
                break;
            case Sensor.TYPE_GYROSCOPE:
                gyroscope = values;
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                linearAcceleration = values;
                break;
            case Sensor.TYPE_ACCELEROMETER:
                accelerometer = values;
                break;
            case Sensor.TYPE_ORIENTATION:
                orientation = values;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                rotationVector = values;
                break;
            // Sensor types outside these eight are dropped without error.
            default:
                //ignore
                break;
        }
    }

    public DeviceSensorBean() {
    }

    /**
     * Reads the arrays in exactly the order writeToParcel wrote them. Swapping two lines on either
     * side would, for example, put light readings into the accelerometer field. createFloatArray
     * returns null where a null array was written, so fields that were never set come back as
     * null.
     */
    protected DeviceSensorBean(Parcel in) {
        accelerometer = in.createFloatArray();
        light = in.createFloatArray();
        gyroscope = in.createFloatArray();
        orientation = in.createFloatArray();
        rotationVector = in.createFloatArray();
        linearAcceleration = in.createFloatArray();
        gravity = in.createFloatArray();
        magneticField = in.createFloatArray();
    }

    public static final Creator<DeviceSensorBean> CREATOR = new Creator<DeviceSensorBean>() {
        @Override
        public DeviceSensorBean createFromParcel(Parcel in) {
            return new DeviceSensorBean(in);
        }

        @Override
        public DeviceSensorBean[] newArray(int size) {
            return new DeviceSensorBean[size];
        }
    };

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeFloatArray(accelerometer);
        dest.writeFloatArray(light);
        dest.writeFloatArray(gyroscope);
        dest.writeFloatArray(orientation);
        dest.writeFloatArray(rotationVector);
        dest.writeFloatArray(linearAcceleration);
        dest.writeFloatArray(gravity);
        dest.writeFloatArray(magneticField);
    }
}
