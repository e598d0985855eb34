/*
 * Fetches the server's current timestamp, stores its difference from the local clock through
 * CacheManager, and later adds that stored offset to the local clock to give a corrected time in
 * seconds. getCorrectedTime parses whatever string CacheManager returns, so it relies on a numeric
 * offset having been saved by requestNowCorrectTime.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;
import android.util.Log;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.NowBean;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Headers;

/**
 * 时间校正
 *
 */
public class TimeCorrectManager {

    public static void requestNowCorrectTime(OnTimeCorrectListener listener) {
        String baseUrl = FTApplication.getApp().getBaseUrl();
        String url = baseUrl + "timestamp/time_now";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String body, Headers headers, int id) {
                        // An empty body saves nothing and never calls the listener.
                        if (!TextUtils.isEmpty(body)) {
                            NowBean nowBean = JsonParseUtils.parseObjectJson(body, NowBean.class);
                            // Local time is converted to seconds, the unit getCorrectedTime works
                            // in.
                            long localTime = System.currentTimeMillis() / 1000;
                            long gtmTime = nowBean != null ? nowBean.timestamp : 0;
                            //服务端未返回时间时使用本地时间
                            if (gtmTime == 0) {
                                // Falling back to local time makes the stored offset "0" when the
                                // body cannot be parsed or carries no timestamp.
                                gtmTime = localTime;
                            }
                            Log.e("TAG", "服务端 时间戳  " + gtmTime + " 本地时间戳 = " + localTime);
                            // Example: server 1000 and local 990 store "10"; a server behind the
                            // local clock gives a negative offset.
                            String offsetTime = String.valueOf(gtmTime - localTime);
                            CacheManager.setTimeDifference(FTApplication.getApp(), offsetTime);
                            // The listener is optional; the offset is saved before this check
                            // either way.
                            if (listener == null) {
                                return;
                            }
                            listener.onTimeCorrectSuccess();
                        }
                    }

                    // Failures are ignored, so any previously stored offset stays in use and the
                    // listener is never told.
                    @Override
                    public void onFailed(Exception e, int id, String destUrl) {

                    }
                });
    }


    /**
     * 获取校正后的时间  (秒)
     */
    public static String getCorrectedTime() {
        // Example: stored "10" plus local 990 returns "1000"; a null or non-numeric stored value
        // makes parseLong throw NumberFormatException.
        long nowTime = Long.parseLong(CacheManager.getTimeDifference(FTApplication.getApp()))
                + System.currentTimeMillis() / 1000;
        return String.valueOf(nowTime);
    }

    public interface OnTimeCorrectListener {
        void onTimeCorrectSuccess();
    }

}
