// Stand-in for Huawei Push Kit (com.huawei.hms:push): com.huawei.hms.push.HmsMessageService, the
// service HMS Core delivers new tokens and data messages to.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** With no HMS Core, nothing binds to or calls this service. */
public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
