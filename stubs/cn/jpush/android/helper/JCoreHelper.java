// Stand-in for JCore (cn.jiguang.sdk:jcore): cn.jpush.android.helper.JCoreHelper, through which the
// app reports its foreground/background changes to JCore.
package cn.jpush.android.helper;

import android.content.Context;
import android.os.Bundle;

/** JCore sends these events to its own servers; here they go nowhere. */
public final class JCoreHelper {

    private JCoreHelper() {
    }

    public static void saEvent(Context context, String event, Bundle extras) {
    }
}
