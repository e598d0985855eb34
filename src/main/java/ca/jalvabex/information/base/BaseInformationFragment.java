/*
 * Base fragment that stores its host context in onAttach and debounces clicks: each click goes to
 * VdsAgent, but onNotFastClick runs only after more than TIME ms since the last accepted one.
 */
package ca.jalvabex.information.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseInformationFragment<T extends BasePresenter> extends BaseFragment<T> implements View.OnClickListener {

    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        long currentTime = System.currentTimeMillis();
        // After an accept at 5000 ms, a click at 5800 is dropped and one at 6001 passes; the first
        // click passes because lastClickTime starts at 0.
        if ((currentTime - lastClickTime) > TIME) {
            onNotFastClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }

    protected abstract void onNotFastClick(View v);

    private static final int TIME = 1000;
    private long lastClickTime;
}
