package ca.jalvabex.common.window;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lets the same code work with either an activity or a fragment host for context, results,
 * fragment manager and back handling. Declared in Java so that Kotlin callers can read the
 * getters both as properties (windowDelegate.context) and as calls (windowDelegate.getContext()).
 *
 * @param <T> the host: a FragmentActivity or a Fragment
 */
public interface WindowDelegate<T> {
    T getWindow();

    ActivityResultLauncher<Intent> registerStartActivityLauncher(
            Function2<? super Integer, ? super Intent, Unit> registerLauncher);

    Context getContext();

    LifecycleOwner getLifecycleOwner();

    FragmentManager getFragmentManager();

    FragmentActivity getActivity();

    Fragment getFragment();

    void finish();

    /**
     * Registers a back press callback rather than returning a dispatcher.
     */
    void getBackPressedDispatcher(Function0<Unit> backPressedDispatcher);

    /**
     * The host that registers activity-result launchers: the fragment for a fragment host,
     * otherwise the activity.
     */
    default ActivityResultCaller caller() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment;
        }
        return getActivity();
    }
}
