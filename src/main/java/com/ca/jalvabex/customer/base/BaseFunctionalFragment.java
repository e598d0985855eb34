/*
 * Fragment base class that acts as its own click listener. It forwards a click to
 * onNotFastClickCallBack only when more than one second has passed since the last accepted click.
 * lastClick is the shared timestamp and changes only when a click is accepted.
 */
package com.ca.jalvabex.customer.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

/**
 * 带有防快速点击的fragment基类
 */
public abstract class BaseFunctionalFragment<T extends BasePresenter> extends BaseFragment<T> implements View.OnClickListener{

    /**
     * Starting at 0 means the first click always passes, because the current time minus 0 is far
     * above 1000.
     */
    protected long lastClick = 0;

    /**
     * context
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook sees every click, including those filtered out below.
        VdsAgent.onClick(this, v);
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }

    /**
     * 非快速点击时回调
     * @param v 被点击的view
     */
    protected abstract void onNotFastClickCallBack(View v);

    /**
     * 是否快速点击
     */
    private boolean isFastClick() {
        // Example: with an accepted click at t, a click at t+800 is rejected and one at t+1001 is
        // accepted. Rejected clicks do not move the window.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

}
