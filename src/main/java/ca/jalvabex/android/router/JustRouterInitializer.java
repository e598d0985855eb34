/*
 * Loads the route table at app start and keeps the switch that gates router debug logging.
 */
package ca.jalvabex.android.router;

import android.app.Application;
import android.util.Log;

import ca.jalvabex.android.router.core.RouterPathCenter;

/**
 * 路由初始化：加载路由表（{@link ca.jalvabex.android.router.routers.FRouter_routers}）
 */
public final class JustRouterInitializer {

    private static final String TAG = "JustRouter";

    /**
     * volatile so a value set by init is seen by printLog on other threads; before init it is
     * false and nothing is logged.
     */
    private static volatile boolean debug;

    private JustRouterInitializer() {
    }

    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
        RouterPathCenter.getInstance().load(application);
    }

    public static void printLog(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
