package ca.jalvabex.android.im.common.framework.infra;

import java.util.ArrayList;
import java.util.List;

public abstract class Observable<T> {
    /**
     * The list of observers. An observer can be in the list at most
     * once and will never be null.
     */
    protected final ArrayList<T> mObservers = new ArrayList<>();

    /**
     * Adds an observer to the list. Null or already registered observers are ignored.
     *
     * @param observer the observer to register
     */
    public void registerObserver(T observer) {
        if (observer == null) {
            return;
        }
        // All access locks on the list itself; subclasses touching mObservers directly should lock
        // on it too.
        synchronized (mObservers) {
            if (mObservers.contains(observer)) {
                return;
            }
            mObservers.add(observer);
        }
    }

    /**
     * Removes a previously registered observer. Null or unregistered observers are ignored.
     *
     * @param observer the observer to unregister
     */
    public void unregisterObserver(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (mObservers) {
            // indexOf compares with equals, so an equal but distinct instance removes the stored
            // observer.
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                return;
            }
            mObservers.remove(index);
        }
    }

    /**
     * Remove all registered observer
     */
    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    protected List<T> getObservers() {
        return getObservers(true);
    }

    protected List<T> getObservers(boolean createClone) {
        // The copy lets callers iterate while observers register or unregister; with false the
        // live list is returned and callers must synchronize on it themselves.
        if (createClone) {
            synchronized (mObservers) {
                return new ArrayList<>(mObservers);
            }
        } else {
            return mObservers;
        }
    }
}
