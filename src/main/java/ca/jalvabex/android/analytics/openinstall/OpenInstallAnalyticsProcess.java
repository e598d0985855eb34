/*
 * Forwards registration and effect-point reports to the OpenInstall SDK, logging effect points
 * first when the manager's debug mode is on.
 */
package ca.jalvabex.android.analytics.openinstall;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fm.openinstall.OpenInstall;

class OpenInstallAnalyticsProcess {

    public void reportRegister() {
        OpenInstall.reportRegister();
    }

    /**
     * 上报效果点。
     * debug模式:在控制台可以看到日志输出
     * @param pointId 自定义事件名称
     * @param pointValue 自定义用户事件的数量
     */
    public void reportEffectPoint(@NonNull String pointId, long pointValue) {
        // Reads debug mode from the singleton manager, so it follows the setDebugMode and init
        // calls made there.
        if(OpenInstallManager.getInstance().getDebugMode()) {
            Log.v(OpenInstallManager.TAG, "pointId:" + pointId + ",pointValue" + pointValue);
        }
        OpenInstall.reportEffectPoint(pointId, pointValue);
    }
}
