// Stand-in for the PayPal Magnes SDK internals (beside the in-repo lib.android.paypal.com.magnessdk
// files; the served copy is obfuscated): lib.android.paypal.com.magnessdk.log.Logger, which
// writes the SDK's errors to logcat.
package lib.android.paypal.com.magnessdk.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    /** Logs [throwable] under the class's simple name at [priority] (android.util.Log's levels). */
    public static void log(Class<?> source, int priority, Throwable throwable) {
        Log.println(priority, source.getSimpleName(), Log.getStackTraceString(throwable));
    }
}
