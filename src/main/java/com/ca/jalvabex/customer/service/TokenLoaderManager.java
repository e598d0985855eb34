/*
 * Process-wide singleton that gets a push token from a Huawei or Google loader and saves it
 * through CacheManager. The enable flags both start true and can be changed with chained calls.
 * They decide which loader TokenLoaderFactory builds: type 0 is Huawei and type 1 is Google.
 * loadPushToken runs one loader and wraps the caller's callback so the token is cached before the
 * caller is told. loadHWPushToken and loadGooglePushToken pass the caller's callback straight
 * through, so the manager does not store the token on those paths.
 */
package com.ca.jalvabex.customer.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.service.token.GooglePushTokenLoader;
import com.ca.jalvabex.customer.service.token.HWPushTokenLoader;
import com.ca.jalvabex.customer.service.token.TokenLoader;
import com.ca.jalvabex.customer.service.token.TokenLoaderCallback;

/**
 * Loader types: 0 = Huawei push, 1 = Google push.
 */
public class TokenLoaderManager {


    private boolean enableHWPush = true;
    private boolean enableGooglePush = true;

    private TokenLoaderFactory mLoaderFactory = new TokenLoaderFactory();
    public static final String TAG = "tokenLoader";


    private TokenLoaderManager() {
    }

    public static TokenLoaderManager getInstance() {
        return SingleTon.INSTANCE;
    }

    public TokenLoaderManager enableHWPush(boolean enable) {
        this.enableHWPush = enable;
        return this;
    }

    public TokenLoaderManager enableGooglePush(boolean enable) {
        this.enableGooglePush = enable;
        return this;
    }

    public void loadPushToken(Context context) {
        if (context == null) {
            return;
        }
        loadPushToken(context, null);
    }

    /**
     * Google wins here. With both flags true only the Google loader runs, and Huawei is tried only
     * when Google is disabled. With both flags false no loader runs and the callback is never
     * called.
     */
    public void loadPushToken(Context context, TokenLoaderCallback callback) {
        if (context == null) {
            return;
        }
        TokenLoader tokenLoader = null;
        if (enableGooglePush) {
            tokenLoader = mLoaderFactory.create(1);
        } else if (enableHWPush) {
            tokenLoader = mLoaderFactory.create(0);
        }
        if (tokenLoader != null) {
            // The wrapper is used even when callback is null, so the token is still stored through
            // CacheManager.
            tokenLoader.load(context, new TokenLoaderCallbackWrapper(callback));
        }
    }

    /**
     * When Huawei push is disabled, no loader is built and the callback gets onFail with type 0
     * and error code -1.
     */
    public void loadHWPushToken(Context context, @NonNull TokenLoaderCallback callback) {
        if (!enableHWPush) {
            if (callback != null) {
                callback.onFail(0, -1, "当前设备不支持华为推送");
            }
            return;
        }
        TokenLoader tokenLoader = mLoaderFactory.create(0);
        if (tokenLoader != null) {
            // The caller's own callback is used here, so storing the token is left to it.
            tokenLoader.load(context, callback);
        }
    }

    /**
     * Same as loadHWPushToken but with type 1: disabled Google push fails with code -1, otherwise
     * the Google loader gets the caller's callback unwrapped.
     */
    public void loadGooglePushToken(Context context, @NonNull TokenLoaderCallback callback) {
        if (!enableGooglePush) {
            if (callback != null) {
                callback.onFail(1, -1, "当前设备不支持Google推送");
            }
            return;
        }
        TokenLoader tokenLoader = mLoaderFactory.create(1);
        if (tokenLoader != null) {
            tokenLoader.load(context, callback);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when SingleTon is first touched, and JVM class
     * initialization does that once.
     */
    private static class SingleTon {
        private static final TokenLoaderManager INSTANCE = new TokenLoaderManager();
    }

    public static class TokenLoaderFactory implements TokenLoader.Factory {

        @Override
        public TokenLoader create(int type) { //生产Token加载器
            if (type == 0) {
                return new HWPushTokenLoader();
            } else if (type == 1) {
                return new GooglePushTokenLoader();
            }
            return null;
        }
    }

    private static class TokenLoaderCallbackWrapper implements TokenLoaderCallback {

        private final TokenLoaderCallback callback;

        public TokenLoaderCallbackWrapper(TokenLoaderCallback callback) {
            this.callback = callback;
        }

        /**
         * The type reported by the loader picks where the token is stored: 1 goes to
         * setDeviceToken and 0 to setDeviceTokenHuawei. Any other type is not stored but is still
         * passed on to the caller.
         */
        @Override
        public void onLoad(int type, String token) {
            if (type == 1) {
                CacheManager.setDeviceToken(FTApplication.getApp(), token);
            } else if (type == 0) {
                CacheManager.setDeviceTokenHuawei(FTApplication.getApp(), token);
            }

            if (this.callback != null) {
                callback.onLoad(type, token);
            }
        }

        @Override
        public void onFail(int type, int errorCode, String msg) {
            // Failures are only passed on, and no stored token is changed.
            if (this.callback != null) {
                callback.onFail(type, errorCode, msg);
            }
        }

    }

}
