/*
 * Tracks the app's activities and whether the app is in the foreground, as a process-wide
 * singleton. Once initAndRegisterActivityLifeCallBack hooks it into the Application, a created
 * activity is appended to a list of weak references unless already present, and removed when
 * destroyed, so the last live entry is the top of the stack. Activities created before
 * registration are only tracked if added by hand. onActivityStarted and onActivityStopped keep a
 * count of started activities and notify the listeners when the app enters or leaves the
 * foreground.
 */
package ca.jalvabex.android.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内 Activity 栈管理：通过 ActivityLifecycleCallbacks 记录已创建的 Activity（弱引用，按创建顺序，
 * 栈顶在末尾），并根据已启动 Activity 的数量判断应用前后台。
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * 应用进入前台/后台监听
     */
    public interface ProcessLifecycleListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ActivityStackManager sInstance;

    /**
     * Weak references keep this list from holding activities in memory; cleared entries are
     * skipped by the lookups and dropped on the next removeActivityFromStack.
     */
    private final List<WeakReference<Activity>> activityStock = new CopyOnWriteArrayList<>();
    private final List<ProcessLifecycleListener> processLifecycleListeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities between onStart and onStop; appForeground flips on when it goes from 0
     * to 1 and off when it returns to 0.
     */
    private int startedActivityCount = 0;
    private boolean appForeground = false;
    private boolean registered = false;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册生命周期回调，重复调用只注册一次
     */
    public synchronized void initAndRegisterActivityLifeCallBack(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 栈内所有 Activity 的弱引用，栈底在前、栈顶在后
     */
    public List<WeakReference<Activity>> getActivityStock() {
        // The live list itself is returned, so callers see later changes and may find cleared
        // references in it.
        return activityStock;
    }

    public boolean getAppForeground() {
        return appForeground;
    }

    public void addProcessLifecycleListener(ProcessLifecycleListener listener) {
        if (listener != null && !processLifecycleListeners.contains(listener)) {
            processLifecycleListeners.add(listener);
        }
    }

    public void removeProcessLifecycleListener(ProcessLifecycleListener listener) {
        if (listener != null) {
            processLifecycleListeners.remove(listener);
        }
    }

    public void addActivityToStack(Activity activity) {
        // Compares by identity, so one activity is never stored twice.
        if (activity != null && indexOf(activity) < 0) {
            activityStock.add(new WeakReference<>(activity));
        }
    }

    public void removeActivityFromStack(Activity activity) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing while looping is allowed;
        // cleared references are purged on the way.
        for (WeakReference<Activity> reference : activityStock) {
            Activity item = reference.get();
            if (item == null || item == activity) {
                activityStock.remove(reference);
            }
        }
    }

    /**
     * 栈顶（最后创建且未销毁）的 Activity，栈为空时为 null
     */
    @Nullable
    public Activity getStackTopActivity() {
        // Walks from the end, the newest entry, past cleared references.
        for (int i = activityStock.size() - 1; i >= 0; i--) {
            Activity activity = activityStock.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 跳过指定类型（含其子类）的 Activity 后的栈顶 Activity
     */
    @Nullable
    public Activity getStackTopActivityExceptAssignActivity(Class<?> exceptClass) {
        for (int i = activityStock.size() - 1; i >= 0; i--) {
            Activity activity = activityStock.get(i).get();
            if (activity == null) {
                continue;
            }
            // isInstance also matches subclasses, and a null class excludes nothing.
            if (exceptClass != null && exceptClass.isInstance(activity)) {
                continue;
            }
            return activity;
        }
        return null;
    }

    /**
     * 栈内是否存在指定类型的 Activity
     */
    public boolean hasAnyActivity(Class<?> activityClass) {
        for (WeakReference<Activity> reference : activityStock) {
            Activity activity = reference.get();
            // Unlike the method above, this needs the exact class; a subclass does not match.
            if (activity != null && activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivities() {
        // Works on a copy so removals during the loop cannot shift the indexes; activities are
        // finished newest first.
        List<WeakReference<Activity>> copy = new ArrayList<>(activityStock);
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, without waiting for the destroy callbacks.
        activityStock.clear();
    }

    /**
     * 关闭所有 Activity 并结束进程
     */
    public void finishAppAndKillProcess() {
        finishAllActivities();
        // Runs right after the finish requests, without waiting for them to complete.
        Process.killProcess(Process.myPid());
    }

    private int indexOf(Activity activity) {
        for (int i = 0; i < activityStock.size(); i++) {
            if (activityStock.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivityToStack(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivityCount++;
        // Example: A starts (count 1, foreground event), B starts (2), A stops (1), B stops (0,
        // background event); only a start while marked background notifies.
        if (!appForeground && startedActivityCount > 0) {
            appForeground = true;
            for (ProcessLifecycleListener listener : processLifecycleListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The floor at zero covers stops of activities whose start came before registration. After
        // a rotation the count is 0 but appForeground stays true, so the recreated activity's
        // start sends no second foreground event.
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }
        // 配置变更（如旋转）导致的重建不算进入后台
        if (appForeground && startedActivityCount == 0 && !activity.isChangingConfigurations()) {
            appForeground = false;
            for (ProcessLifecycleListener listener : processLifecycleListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivityFromStack(activity);
    }
}
