/*
 * Reports whether the device has an active network that is connected, asking the
 * ConnectivityManager of the application context.
 */
package ca.jalvabex.lib_net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * 当前是否有可用网络；context 为 null 时按无网络处理
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network, or an active one that is not yet connected, both count as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
