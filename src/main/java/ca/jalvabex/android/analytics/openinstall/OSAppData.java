/*
 * Serializable holder for an OpenInstall channel code and its data string. It is built either from
 * the SDK's AppData or from a JSON string with channel and data keys.
 */
package ca.jalvabex.android.analytics.openinstall;

import android.text.TextUtils;

import com.fm.openinstall.model.AppData;

import java.io.Serializable;

import org.json.JSONObject;

public class OSAppData implements Serializable {
    public String channelCode;
    public String data;

    @Override
    public String toString() {
        return "OSAppData{" +
                "channelCode='" + channelCode + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Returns null for null input rather than an empty holder.
     */
    public static OSAppData create(AppData data) {
        if(data != null) {
            OSAppData appData = new OSAppData();
            appData.channelCode = data.channel;
            appData.data = data.data;
            return appData;
        }
        return null;
    }

    /**
     * Returns null for empty input and for any parse failure, including a missing channel or data
     * key, so {"channel":"a"} yields null.
     */
    public static OSAppData create(String data) {
        try {
            if(TextUtils.isEmpty(data)) {
                return null;
            }
            OSAppData appData = new OSAppData();
            JSONObject jsonObject = new JSONObject(data);
            appData.channelCode = jsonObject.getString("channel");
            appData.data = jsonObject.getString("data");
            return appData;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
