/*
 * Abstract FrameLayout base for the confirm-order sections. Each constructor inflates the layout
 * returned by setLayoutId into itself and then calls initView with the result, so a subclass is
 * fully wired before its own constructor body runs. The view is its own click listener. onClick
 * first reports the click to GrowingIO, then drops any click that comes at most 300 ms after the
 * last accepted one, and passes the rest to onNotFastClickCallBack. Subclasses register this as
 * the listener on their child views and tell the clicks apart by view id.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseConfirmOrderView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public View parentView;
    /**
     * This holds the time of the last accepted click in milliseconds and is shared by every
     * clickable child of one instance. It starts at 0, so the first click passes.
     */
    long lastClick = 0L;

    public BaseConfirmOrderView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //绑定当前View
        this.parentView = inflater.inflate(setLayoutId(), this, true);
        // Both abstract methods are called from the constructor, before subclass field
        // initializers run, so setLayoutId and initView must not rely on values those initializers
        // set.
        initView(parentView);
    }

    public BaseConfirmOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //绑定当前View
        this.parentView = inflater.inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    public BaseConfirmOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //绑定当前View
        this.parentView = inflater.inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    /**
     * This runs the same steps as the other constructors. The lint suppression covers the
     * four-argument FrameLayout constructor, which needs a newer API level.
     */
    @SuppressLint("NewApi")
    public BaseConfirmOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //绑定当前View
        this.parentView = inflater.inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A fast click is swallowed silently here, although VdsAgent above has already recorded
        // it.
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }

    private boolean isFastClick() {
        long current = System.currentTimeMillis();
        // For example, if the last accepted click was at 10000 ms, a click at 10250 gives 250,
        // which is at most 300, so it is dropped without moving lastClick. A click at 10301 gives
        // 301, so it is accepted and becomes the new reference.
        if (current - lastClick <= 300) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

    /**
     * 设置布局
     *
     * @return 布局资源id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化当前View
     *
     * @param parentView 加载后的布局
     */
    protected abstract void initView(View parentView);

    /**
     * 非快速点击时的点击回调
     *
     * @param view 被点击的View
     */
    public abstract void onNotFastClickCallBack(View view);
}
