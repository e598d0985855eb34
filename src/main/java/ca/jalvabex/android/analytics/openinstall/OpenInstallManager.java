/*
 * Single entry point for OpenInstall. It initializes the SDK in the main process, fetches install
 * and wake-up parameters through SDK callbacks, optionally caches them in an OpenInstallCache, and
 * forwards registration and effect-point reports. One lazily created instance holds the cache, the
 * reporting helper and a debug flag that controls verbose logging here and in that helper. init is
 * the only place here that initializes the cache, and it does so even when the SDK itself is not
 * started.
 */
package ca.jalvabex.android.analytics.openinstall;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import ca.jalvabex.android.analytics.openinstall.analysis.OnLoadDataCallback;
import ca.jalvabex.android.analytics.openinstall.analysis.OpenInstallCache;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstallManager {
    public static final String TAG = "OPEN_INSTALL";
    private OpenInstallCache mCache;
    private OpenInstallAnalyticsProcess mAnalyticsProcess;
    /**
     * Defaults to false. It is set by the three-argument init or by setDebugMode, and read by the
     * SDK callbacks and by the reporting helper.
     */
    private boolean isDebugMode = false; //Debug模式没开

    private OpenInstallManager() {
        mCache = new OpenInstallCache();
        mAnalyticsProcess = new OpenInstallAnalyticsProcess();
    }

    /**
     * 调用OpenInstall的初始化SDK方法
     * @param application application
     * @param appKey appKey
     */
    public void init(@NonNull Application application, @NonNull String appKey){
        //仅在主进程中初始化SDK
        if(AppProcessUtils.isMainProcess(application) && !TextUtils.isEmpty(appKey)){
            // The SDK starts only in the main process and only with a non-empty key; other
            // processes skip it.
            OpenInstall.init(application, appKey);
        }
        // Runs regardless of the checks above, so the cache is set up in every process, including
        // ones where the SDK was not started.
        mCache.init(application);
    }

    /**
     * 调用OpenInstall的初始化SDK方法
     * @param application application
     * @param appKey appKey
     */
    public void init(@NonNull Application application, @NonNull String appKey, boolean isDebugMode){
        // Stored before the shared init runs; init itself does not read the flag.
        this.isDebugMode = isDebugMode;
        init(application, appKey);
    }

    public void setDebugMode(boolean isDebugMode){
        this.isDebugMode = isDebugMode;
    }

    public static OpenInstallManager getInstance(){
        return SingleTon.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily,
     * and JVM class initialization makes that creation happen once.
     */
    private static class SingleTon{
        private static final OpenInstallManager INSTANCE = new OpenInstallManager();
    }

    /**
     * 拿到缓存的安装AppData.
     * @return 如果没有拿到AppData 返回 null， 否则返回OSAppData
     */
    public OSAppData loadInstallData() {
        // Reads only the cache and makes no SDK request; loadInstallDataForce is the path that
        // asks the SDK.
        return mCache.loadInstallData();
    }

    /**
     * 拿到缓存的唤醒AppData.
     * @return 如果没有拿到AppData 返回 null， 否则返回OSAppData
     */
    public OSAppData loadWakeUpData() {
        // Like loadInstallData, this reads only the cached wake-up data.
        return mCache.loadWakeUpdate();
    }

    /**
     * 调用OpenInstall提供的拿到安装携带参数的方法.
     */
    public void loadInstallDataForce(boolean isCache, @NonNull OnLoadDataCallback callback){
        // The result arrives later in the SDK callback, not before this method returns. The
        // callback receives OSAppData.create(appData), which is null when the SDK delivers no
        // data.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                if(isDebugMode){
                    Log.v(TAG, "installData:" + (appData == null ? "AppData is NULL" : appData.toString()));
                }
                if(callback != null){
                    callback.onLoad(OSAppData.create(appData));
                }
                // When isCache is true, the raw AppData is handed to the cache after the callback
                // runs, even when it is null.
                if(isCache) {
                    mCache.setInstallAppData(appData);
                }
            }
        });
    }

    /**
     * 调用OpenInstall提供的拿到唤醒携带参数的方法.
     */
    public void loadWakUpDataForce(Intent intent, boolean isCache, @NonNull OnLoadDataCallback callback) {
        // Same flow as the install load, but for the wake-up data carried by the given intent.
        OpenInstall.getWakeUp(intent, new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                if(isDebugMode){
                    Log.v(TAG, "wakeupData:" + (appData == null ? "AppData is NULL" : appData.toString()));
                }
                if(callback != null){
                    callback.onLoad(OSAppData.create(appData));
                }
                if(isCache){
                    mCache.setWakeUpAppData(appData);
                }
            }
        });
    }

    /**
     * 用于用户的注册分析。
     */
    public void reportRegister() {
        mAnalyticsProcess.reportRegister();
    }

    /**
     * 上报效果点。
     * debug模式:在控制台可以看到日志输出
     * @param pointId 自定义事件名称
     * @param pointValue 自定义用户事件的数量
     */
    public void reportEffectPoint(String pointId, long pointValue) {
        mAnalyticsProcess.reportEffectPoint(pointId, pointValue);
    }

    /**
     * 获得调试模式具体状态
     */
    public boolean getDebugMode(){
        return this.isDebugMode;
    }

    /**
     * Clears the same cache object that both load methods read from.
     */
    public void clearCache() {
        mCache.clearCache();
    }
}
