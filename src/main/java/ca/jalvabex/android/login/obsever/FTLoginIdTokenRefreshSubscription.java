/*
 * Keeps one process-wide registry of id token refresh callbacks that callers register and
 * unregister. Whoever performs the looping refresh reports each result through one of the three
 * refresh methods. Registration and the copy taken for dispatch share the instance lock, while the
 * callbacks themselves run outside it on the reporting thread.
 */
package ca.jalvabex.android.login.obsever;

import ca.jalvabex.common.entity.RefreshTokenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the results of the looping id token refresh to the registered callbacks: the outcome
 * first, then finish, as a single refresh does.
 */
public class FTLoginIdTokenRefreshSubscription {

    /**
     * volatile so the double-checked creation in getInstance never hands a partly built object to
     * another thread.
     */
    private static volatile FTLoginIdTokenRefreshSubscription instance;

    private final List<FTIdTokenRefreshCallback> callbacks = new ArrayList<>();

    private FTLoginIdTokenRefreshSubscription() {
    }

    public static FTLoginIdTokenRefreshSubscription getInstance() {
        if (instance == null) {
            synchronized (FTLoginIdTokenRefreshSubscription.class) {
                if (instance == null) {
                    instance = new FTLoginIdTokenRefreshSubscription();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored, and so is a callback already registered by equals, so a callback registered
     * twice is still called once per result.
     */
    public synchronized void registerRefreshTokenObserver(FTIdTokenRefreshCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregisterRefreshTokenObserver(FTIdTokenRefreshCallback callback) {
        callbacks.remove(callback);
    }

    public void refreshSuccess(RefreshTokenInfo refreshTokenInfo) {
        // Iterates a copy, so callbacks added or removed during dispatch take effect from the next
        // result. Each callback gets its outcome and then its finish before the next callback is
        // called.
        for (FTIdTokenRefreshCallback callback : snapshot()) {
            callback.onIdTokenRefreshSuccess(refreshTokenInfo);
            callback.onIdTokenRefreshFinish();
        }
    }

    public void refreshOnBusinessError(int errorCode, String errorMsg) {
        for (FTIdTokenRefreshCallback callback : snapshot()) {
            callback.onIdTokenRefreshBusinessError(errorCode, errorMsg);
            callback.onIdTokenRefreshFinish();
        }
    }

    public void refreshOnApiError(int errorCode, String errorMsg) {
        for (FTIdTokenRefreshCallback callback : snapshot()) {
            callback.onIdTokenRefreshApiError(errorCode, errorMsg);
            callback.onIdTokenRefreshFinish();
        }
    }

    private synchronized List<FTIdTokenRefreshCallback> snapshot() {
        return new ArrayList<>(callbacks);
    }
}
