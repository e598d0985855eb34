/*
 * Holds one lazily built OkHttpClient for image loading, with a 15 s connect timeout, 20 s read
 * and write timeouts, and retry on connection failure.
 */
package ca.jalvabex.android.widgets.image.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 图片加载共用的 OkHttpClient（单例）。
 * 证书校验保持系统默认，不接受无效证书。
 */
public final class UnsafeOkHttpClient {

    private static volatile OkHttpClient sClient;

    private UnsafeOkHttpClient() {
    }

    public static OkHttpClient get() {
        // The volatile field plus the second null check inside the lock mean concurrent first
        // calls build only one client and all see the finished instance.
        if (sClient == null) {
            synchronized (UnsafeOkHttpClient.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return sClient;
    }
}
