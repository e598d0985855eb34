package ca.jalvabex.android.cache.sp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CacheTracker
 * <p>
 * 缓存跟踪，使用此工具类，可以便捷的实现对于同一文件的读取的不同地方，对于数据实现数据同步。
 * 使用说明：
 * 1、如果仅在一个地方读取（多处都是读取，无数据更新的地方），可以不添加 observer
 * 2、其余读取地方，添加 observer，并在合适（多数情况下都是数据更新的地方）的地方调用跟踪 end
 */
public class CacheTracker {

    /**
     * Copy-on-write lets RefreshRunnable iterate over a snapshot while WeakObserver.onChanged
     * removes dead entries from the list.
     */
    private final CopyOnWriteArrayList<WeakObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * 添加对目标的监听
     *
     * @param key      目标key
     * @param observer 数据监听者
     */
    public <T> void addObserver(String key, Observer<T> observer) {
        // Only a weak reference is kept, so the caller must hold the observer strongly. Adding the
        // same observer twice creates two entries and two notifications.
        observers.add(new WeakObserver<>(key, observer));
    }

    /**
     * 添加对目标的监听，并立即以初始数据通知
     *
     * @param key      目标key
     * @param observer 数据监听者
     * @param value    初始数据
     */
    public <T> void addObserver(String key, Observer<T> observer, T value) {
        // The initial value is delivered synchronously on the calling thread, inside the
        // constructor, before the entry is added.
        observers.add(new WeakObserver<>(key, observer, value));
    }

    /**
     * 通知与 key 匹配的 {@link WeakObserver}，key 为 null 时通知所有
     *
     * @param key 目标key
     * @param in 数据，如需清除数据传null
     * @param <T> .
     */
    @SuppressLint("RestrictedApi")
    protected <T> void end(String key, T in) {

        // Observers are called on the disk IO executor, not the main thread. No task is scheduled
        // when the list is empty.
        if (observers.size() > 0) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(new RefreshRunnable<>(key, in));
        }
    }

    /**
     * 以 null 通知目标的监听，常见使用于对于key缓存删除的情况
     *
     * @param key 目标key
     */
    protected void remove(String key) {
        end(key, null);
    }

    /**
     * 以 null 通知所有目标的 {@link WeakObserver}
     */
    protected void clear() {
        end(null, null);
    }

    class RefreshRunnable<T> implements Runnable {

        private final String key;
        private final T value;

        public RefreshRunnable(String key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            if (observers.size() > 0) {
                for (WeakObserver observer : observers) {
                    // A null key notifies everyone. Otherwise the keys must match exactly, so
                    // observers registered with a null key only hear clear().
                    if (key == null || TextUtils.equals(observer.getKey(), key)) {
                        observer.onChanged(value);
                    }
                }
            }
        }
    }

    /**
     * 弱引用持有监听者，对于已经释放的监听，在通知时从 {@link #observers} 中移除。
     * 使用 {@link CopyOnWriteArrayList} 保证遍历 {@link #observers} 时移除元素的正确性。
     *
     * @param <T> .
     */
    class WeakObserver<T> implements Observer<T> {

        private final String key;
        private final WeakReference<Observer<T>> observerWeakReference;

        public WeakObserver(String key, Observer<T> observer) {
            this.key = key;
            this.observerWeakReference = new WeakReference<>(observer);
        }

        public WeakObserver(String key, Observer<T> observer, T value) {
            this.key = key;
            this.observerWeakReference = new WeakReference<>(observer);
            onChanged(value);
        }

        public String getKey() {
            return key;
        }

        @Override
        public void onChanged(T t) {
            Observer<T> observer = observerWeakReference != null ? observerWeakReference.get() : null;
            if (observer != null) {
                observer.onChanged(t);
            } else {
                // A collected observer drops its wrapper on the first notification after
                // collection.
                observers.remove(this);
            }
        }
    }
}
