// Stand-in for JPush (cn.jiguang.sdk:jpush): cn.jpush.android.api.JPushInterface, the push client.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * JPush's servers can't be reached from this build: init gives the device a registration id of its
 * own (kept across runs) and tells the app's receiver of it and of the connection, as the client
 * does once registered; no push ever arrives from a server. A push reaches the app's receiver as
 * the client's broadcast of ACTION_NOTIFICATION_RECEIVED or ACTION_NOTIFICATION_OPENED with the
 * EXTRA_ values. Like the SDK, it does nothing at all while collection is not authorised
 * (JCollectionAuth.setAuth(context, false)).
 */
public final class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registrationId", id).apply();
        }
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id));
        context.sendBroadcast(new Intent(ACTION_CONNECTION_CHANGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_CONNECTION_CHANGE, true));
    }
}
