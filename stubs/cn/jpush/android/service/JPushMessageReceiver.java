// Stand-in for JPush (cn.jiguang.sdk:jpush): cn.jpush.android.service.JPushMessageReceiver, the
// receiver an app declares to hear from the push client.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Turns the client's broadcasts (JPushInterface's ACTION_ and EXTRA_ names) into the callbacks. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                NotificationMessage message = new NotificationMessage();
                message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
                message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
                message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
                    onNotifyMessageArrived(context, message);
                } else {
                    onNotifyMessageOpened(context, message);
                }
                break;
            // In this stub any other action reaches no callback. The JPush receiver also delivers
            // custom messages and tag and alias results to callbacks of their own, such as
            // onMessage.
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
