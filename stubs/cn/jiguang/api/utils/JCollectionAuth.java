// Stand-in for JCore (cn.jiguang.sdk:jcore): cn.jiguang.api.utils.JCollectionAuth, the switch that
// allows or stops JPush/JCore collecting anything (set from the user's privacy consent).
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private static volatile boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
