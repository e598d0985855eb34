/*
 * Holds the application context for IM screens. It is set through the package-private init, called
 * from FTIMSDKManager.initialize, and is null before that.
 */
package ca.jalvabex.android.im.api;

import android.content.Context;

/**
 * IM界面使用的全局Context，在SDK初始化时设置
 */
public final class FTUIKit {

    private static Context context;

    private FTUIKit() {
    }

    public static Context getContext() {
        return context;
    }

    static void init(Context context) {
        FTUIKit.context = context.getApplicationContext();
    }
}
