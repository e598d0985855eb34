// Stand-in for JPush (cn.jiguang.sdk:jpush): cn.jpush.android.api.JPushInterface, the push client.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * JPush's servers can't be reached from this build: init registers nothing and no push or
 * registration id ever arrives. Like the SDK, it does nothing at all while collection is not
 * authorised (JCollectionAuth.setAuth(context, false)).
 */
public final class JPushInterface {

    private static volatile boolean initialized;

    private JPushInterface() {
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return;
        }
        initialized = true;
    }
}
