package ca.jalvabex.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类: keeps the running application, so code without a Context of its own (request
 * observers, caches, toasts) can reach resources and services through {@link #getApplication()}.
 * A Java class, so that the app's application class can declare its own static getApplication()
 * for its Kotlin callers (Kotlin reaches no static member through a subclass).
 */
public class BaseApplication extends Application {

    private static BaseApplication sApplication;

    /** The running application, for Kotlin readers of BaseApplication.application; set with it. */
    public static BaseApplication application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as early as possible: content providers and the subclasses' attachBaseContext run
        // before onCreate.
        sApplication = this;
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        application = this;
    }

    /** The running application; null before one is attached. */
    public static BaseApplication getApplication() {
        return sApplication;
    }
}
