/*
 * Both entry points have empty bodies, so calling either does nothing.
 */
package com.ca.jalvabex.customer;

import android.app.Application;
import android.content.Context;

public class DevToolsInitiate {

    public static void init(Application context) {
    }

    public static void startDeveloper(Context context) {
    }
}
