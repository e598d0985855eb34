/*
 * Stores OpenInstall install and wake-up results as JSON strings in a private SharedPreferences
 * file, and reads them back as OSAppData. init must run first. Until it has set preferences, or
 * when create got a null context, every load returns null and every write or clear does nothing.
 * Install data is kept once and only replaced when the stored record cannot be parsed or lacks a
 * channel code. Wake-up data is overwritten on each call.
 */
package ca.jalvabex.android.analytics.openinstall.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import ca.jalvabex.android.analytics.openinstall.OSAppData;
import ca.jalvabex.android.analytics.openinstall.OpenInstallManager;

import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OpenInstall 本地缓存工具类
 *
 */
public class OpenInstallCache {
    private static final String SP_FILE = "openInstall_cache.xml";
    private static final String KEY_INSTALL = "install";
    private static final String KEY_WAKEUP = "wakeup";

    private SharedPreferences preferences;

    public void init(Context context) {
        preferences = create(context, SP_FILE);
    }

    /**
     * 获取安装数据记录
     *
     * @return 安装数据
     */
    public OSAppData loadInstallData() {

        // Passes the stored string, or an empty string when nothing was saved, to
        // OSAppData.create.
        return preferences != null ? OSAppData.create(preferences.getString(KEY_INSTALL, "")) : null;
    }

    /**
     * 获取唤醒记录
     *
     * @return 唤醒数据
     */
    public OSAppData loadWakeUpdate() {

        return preferences != null ? OSAppData.create(preferences.getString(KEY_WAKEUP, "")) : null;
    }

    /**
     * 记录安装数据信息
     *
     * @param data .
     */
    public void setInstallAppData(AppData data) {

        if (preferences == null) return;
        if (data == null) return;

        try {
            String cache = preferences.getString(KEY_INSTALL, "");
            // Example: with an empty store, the first non-null data is written. A later call,
            // while the stored record has a non-empty channelCode, leaves that record unchanged.
            if (TextUtils.isEmpty(cache)) {
                // 尚无安装记录时直接缓存
                preferences.edit().putString(KEY_INSTALL, convertJson(data)).apply();
            } else {
                // 对于已经记录的安装数据进行有效性判断，无效时替换
                OSAppData appData = OSAppData.create(cache);
                if (appData == null || TextUtils.isEmpty(appData.channelCode)) {
                    preferences.edit().putString(KEY_INSTALL, convertJson(data)).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (OpenInstallManager.getInstance().getDebugMode()) {
                Log.v("OPEN_INSTALL", "setInstallAppData:" + e.getMessage());
            }
        }
    }

    /**
     * 记录唤醒数据信息
     *
     * @param data .
     */
    public void setWakeUpAppData(AppData data) {

        if (preferences == null) return;

        try {
            // Overwrites any earlier wake-up record. A failure while building the JSON is caught
            // below and is only logged in debug mode.
            preferences.edit().putString(KEY_WAKEUP, convertJson(data)).apply();
        } catch (Exception e) {
            e.printStackTrace();

            if (OpenInstallManager.getInstance().getDebugMode()) {
                Log.v("OPEN_INSTALL", "setWakeUpAppData:" + e.getMessage());
            }
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        if (preferences != null) {
            // Removes both the install and the wake-up record, so the next setInstallAppData
            // writes again.
            preferences.edit().clear().apply();
        }
    }

    /**
     * 本地缓存创建
     * <p>
     * 可复写
     *
     * @param context    context
     * @param cacheFile  shared preferences 文件名称
     * @return SharedPreferences
     */
    protected SharedPreferences create(@NonNull Context context, @NonNull String cacheFile) {
        // The context is annotated NonNull but still checked. A null return leaves preferences
        // null and turns the public methods into no-ops.
        if (context == null)
            return null;
        return context.getApplicationContext()
                .getSharedPreferences(cacheFile, Context.MODE_PRIVATE);
    }

    /**
     * 参数模型拼接
     *
     */
    private String convertJson(AppData data) throws JSONException {
        // Writes AppData.channel under "channel" and AppData.data under "data". Any exception goes
        // to the callers' catch blocks.
        JSONObject object = new JSONObject();
        object.put("channel", data.channel);
        object.put("data", data.data);
        return object.toString();
    }
}
