/*
 * Reads the device's ANDROID_ID, never returning null.
 */
package ca.jalvabex.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Settings.Secure.ANDROID_ID，读取失败时为空串
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null or a failed read becomes an empty string, so callers never see null.
            return androidId == null ? "" : androidId;
        } catch (Exception e) {
            return "";
        }
    }
}
