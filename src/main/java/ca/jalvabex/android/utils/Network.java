/*
 * Classifies the active network as None, Wifi, Mobile or Other, using NetworkCapabilities from API
 * 23 and the older NetworkInfo below that.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

/**
 * 当前网络类型
 */
public final class Network {

    public enum NetType {
        None,
        Wifi,
        Mobile,
        Other
    }

    private Network() {
    }

    @SuppressWarnings("deprecation")
    public static NetType getConnectedType(Context context) {
        if (context == null) {
            return NetType.None;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetType.None;
        }
        try {
            // API 23 and newer use the capability API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.net.Network network = manager.getActiveNetwork();
                NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return NetType.None;
                }
                // Wi-Fi is checked first, so a network with both Wi-Fi and cellular counts as
                // Wifi.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetType.Wifi;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return NetType.Mobile;
                }
                // Connected, but neither Wi-Fi nor cellular, such as Ethernet.
                return NetType.Other;
            }
            android.net.NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetType.None;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetType.Wifi;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetType.Mobile;
            }
            return NetType.Other;
        } catch (SecurityException e) {
            return NetType.None;
        }
    }
}
