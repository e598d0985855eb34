/*
 * Builds Firebase Analytics events. Each event starts from a bundle of three common fields read
 * from a FireBaseInterface bridge, may take extra caller parameters, and is then logged to
 * Firebase and to LogUtils. initFireBase must run first on an instance, because it stores the
 * bridge and the Analytics instance that both sendEvent overloads check; without them, nothing is
 * sent. getInstance returns a new object on every call, so this stored state belongs only to the
 * instance it was set on.
 */
package ca.jalvabex.android.analytics.firebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.growingio.eventcenter.LogUtils;

import java.util.Map;

@SuppressLint("MissingPermission")
public class FireBaseEvent {
    private FireBaseInterface fireBaseBridge;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Creates a new object on each call rather than returning a shared one.
     */
    public static FireBaseEvent getInstance() {
        return new FireBaseEvent();
    }

    /**
     * 事件发送
     *
     * @param fireBaseBridge bridge
     * @param eventKey       eventKey
     * @param params         params
     */
    public synchronized void initFireBase(Context context, FireBaseInterface fireBaseBridge, String eventKey, Map<String, Object> params) {
        this.fireBaseBridge = fireBaseBridge;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // A null map selects the overload that sends only the common fields.
        if (params == null) {
            sendEvent(eventKey);
        } else {
            sendEvent(eventKey, params);
        }
    }

    /**
     * Fetches its own Analytics instance from the context, so it works without a prior
     * initFireBase call.
     */
    public void setUserProperty(Context context, String key, String value) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setUserProperty(key, value);
    }

    /**
     * 工具类发送
     *
     * @param eventKey eventKey
     */
    public void sendEvent(String eventKey) {
        if (TextUtils.isEmpty(eventKey)) return;
        // Drops the event silently until initFireBase has stored the Analytics instance.
        if (mFirebaseAnalytics == null) return;
        Bundle bundle = getBaseBundle();
        // A null bundle means no bridge was stored, so the event is dropped.
        if (bundle == null) return;
        mFirebaseAnalytics.logEvent(eventKey, bundle);
        LogUtils.e("firebaseMessage", eventKey + ":" + bundle.toString());
    }

    /**
     * @param eventKey eventKey
     * @param params   params
     */
    public void sendEvent(String eventKey, Map<String, Object> params) {
        if (TextUtils.isEmpty(eventKey)) return;
        if (mFirebaseAnalytics == null) return;
        Bundle bundle = getBaseBundle();
        if (bundle == null) return;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry == null) continue;
                String key = entry.getKey();
                Object value = entry.getValue();
                // Only String, Double and Boolean values are copied. Empty strings and other types
                // such as Integer are skipped, so {a:"x", b:1.5, c:3} adds only a and b. A key
                // equal to a common field overwrites that field.
                if (value instanceof String) {
                    if (!TextUtils.isEmpty((String) value))
                        bundle.putString(key, (String) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                }
            }
        }
        mFirebaseAnalytics.logEvent(eventKey, bundle);
        LogUtils.e("firebaseMessage", eventKey + ":" + bundle.toString());
    }

    private Bundle getBaseBundle() {
        // Returns null when there is no bridge, and the senders treat that as a reason to send
        // nothing. Bridge values are stored as given, even when they are null.
        if (fireBaseBridge == null) return null;
        String eventCountry = fireBaseBridge.getEventCountry();
        String wechatID = fireBaseBridge.getWechatID();
        String eventLanguage = fireBaseBridge.getEventLanguage();
        Bundle bundle = new Bundle();
        bundle.putString("eventCountry", eventCountry);
        bundle.putString("wechatID", wechatID);
        bundle.putString("eventLanguage", eventLanguage);
        return bundle;
    }
}
