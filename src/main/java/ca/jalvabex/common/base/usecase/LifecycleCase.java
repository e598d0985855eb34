/*
 * Binds a use case to a LifecycleOwner: the constructor registers it as an observer, and the
 * owner's destroy event runs the destroy hook, which subclasses override to release their work.
 */
package ca.jalvabex.common.base.usecase;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleCase implements DefaultLifecycleObserver {
    private LifecycleOwner mOwner;

    public LifecycleCase(LifecycleOwner owner) {
        mOwner = owner;
        mOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroy();
    }

    protected void destroy() {

    }

    /**
     * The owner this use case is bound to.
     */
    public LifecycleOwner getLifecycleOwner() {
        return mOwner;
    }

    /**
     * Activity owners are Contexts themselves, a Fragment owner yields its host context (null
     * while not attached), and any other non-Context owner gives null.
     */
    protected Context getContext() {
        if (mOwner instanceof Activity) {
            return (Context) mOwner;
        }
        if (mOwner instanceof Fragment) {
            return ((Fragment) mOwner).getContext();
        }
        if (mOwner instanceof Context) {
            return (Context) mOwner;
        }
        return null;
    }
}
