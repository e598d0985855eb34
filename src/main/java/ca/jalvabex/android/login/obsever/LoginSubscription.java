/*
 * Holds the process-wide list of login observers, and loginIn and loginOut pass a login state
 * change to each of them in registration order. The list is changed and copied under the instance
 * lock, while observers are called outside it on the caller's thread.
 */
package ca.jalvabex.android.login.obsever;

import ca.jalvabex.common.utils.UserInfoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tells the registered {@link LoginObserver}s that the user logged in or out.
 */
public class LoginSubscription {

    private static volatile LoginSubscription instance;

    private final List<LoginObserver> observers = new ArrayList<>();

    private LoginSubscription() {
    }

    public static LoginSubscription getInstance() {
        if (instance == null) {
            synchronized (LoginSubscription.class) {
                if (instance == null) {
                    instance = new LoginSubscription();
                }
            }
        }
        return instance;
    }

    /**
     * Null and duplicates by equals are ignored, so an observer is told once per event.
     */
    public synchronized void registerLoginObserver(LoginObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterLoginObserver(LoginObserver observer) {
        observers.remove(observer);
    }

    /**
     * 登录成功，通知所有监听
     */
    public void loginIn(Map<String, String> paramMap) {
        for (LoginObserver observer : snapshot()) {
            observer.onLoginIn(paramMap);
        }
    }

    /**
     * 退出登录：清除登录用户信息，再通知所有监听
     */
    public void loginOut() {
        // Cleared before any observer runs, so each onLoginOut already sees no stored user.
        UserInfoHolder.getmInstance().clear();
        for (LoginObserver observer : snapshot()) {
            observer.onLoginOut();
        }
    }

    /**
     * Observers may unregister themselves while being notified.
     */
    private synchronized List<LoginObserver> snapshot() {
        return new ArrayList<>(observers);
    }
}
