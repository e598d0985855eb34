/*
 * Keeps a list of user-info observers and delivers each change notification to them on the main
 * thread of the context passed in. Registration and the delivery snapshot lock the same instance.
 */
package ca.jalvabex.android.im.api.model.user;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息更新观察者
 */
public class UserInfoObservable {
    private List<UserInfoObserver> observers = new ArrayList<>();
    private Handler uiHandler;

    public UserInfoObservable(Context context) {
        uiHandler = new Handler(context.getMainLooper());
    }

    /**
     * 注册/取消观察者
     *
     * @param observer 观察者
     * @param register true:注册 false:取消
     *
     * @see UserInfoObserver
     */
    public void registerObserver(UserInfoObserver observer, boolean register) {
        synchronized (this) {
            // A null observer is ignored. Duplicates are allowed: an observer added twice is
            // notified twice, and each remove takes away one occurrence.
            if (observer == null) return;
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    public synchronized void notifyUserInfoChanged(List<String> accounts) {
         uiHandler.post(new Runnable() {
             @Override
             public void run() {
                 List<UserInfoObserver> snapshot;
                 synchronized (UserInfoObservable.this) {
                     // The copy is taken under the lock, so observers can register or unregister
                     // during callbacks without disturbing the iteration.
                     snapshot = new ArrayList<>(observers);
                 }
                 for (UserInfoObserver observer : snapshot) {
                     observer.onUserInfoChanged(accounts);
                 }
             }
         });
    }
}
