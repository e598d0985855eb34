/*
 * Base for home-page template views. Each constructor stores the context, inflates the subclass's
 * layout into this LinearLayout, and then calls initView. A click on any child that uses this view
 * as its listener is reported to VdsAgent. It is passed to onNotFastClickCallBack only if more
 * than 300 ms have passed since the last accepted click.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseCustomTemplateView extends LinearLayout implements View.OnClickListener {
    /**
     * Shared by every child view of one template, so a tap on a second button within 300 ms of the
     * first is dropped too. Starting at 0 means the first click always passes.
     */
    long lastClick = 0;
    public View parentView;
    public Context context;
    public BaseCustomTemplateView(Context context) {
        super(context);
        this.context=context;
        // Inflating with attachToRoot true returns this view itself, so parentView is the
        // template. context is set before this line so initView can use it. initView runs inside
        // the superclass constructor, so subclass fields it assigns must not have initializers;
        // those would reset the fields after this constructor returns.
        parentView = LayoutInflater.from(context).inflate(setLayoutId(),this, true);
        initView(parentView);
    }

    public BaseCustomTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(),this, true);
        initView(parentView);
    }

    public BaseCustomTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(),this, true);
        initView(parentView);
    }

    @SuppressLint("NewApi")
    public BaseCustomTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(),this, true);
        initView(parentView);
    }

    /**
     * 控件初始化
     */
    protected abstract void initView(View parentView);
    protected abstract int setLayoutId();
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }
    public abstract void onNotFastClickCallBack(View v);
    private boolean isFastClick() {
        // lastClick moves only on accepted clicks. If a click is accepted at 1000 ms, a click at
        // 1200 ms is dropped (200 ≤ 300) and one at 1301 ms passes.
        if (System.currentTimeMillis() - lastClick <= 300) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

}
