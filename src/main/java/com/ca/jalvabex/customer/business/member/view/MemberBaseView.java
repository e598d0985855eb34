/*
 * Base FrameLayout for the membership panels. Each constructor inflates the subclass's layout into
 * itself and then passes the result to initView. Clicks routed through onClick are debounced
 * before they reach onNotFastClickCallBack.
 */
package com.ca.jalvabex.customer.business.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class MemberBaseView extends FrameLayout implements View.OnClickListener {
    public View rootView;
    public Context context;

    public MemberBaseView(Context context) {
        this(context, null);
    }

    public MemberBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // With attachToRoot true, inflate returns this view, so rootView is the FrameLayout
        // itself. setLayoutId and initView run before a subclass's field initializers, so a
        // subclass field with an initializer would overwrite what initView set.
        rootView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);

        initView(rootView);
    }

    @RequiresApi(api = 21)
    public MemberBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);

        initView(rootView);
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    //控件的点击事件实现
    public abstract void onNotFastClickCallBack(View view);

    long lastClick = 0;

    /**
     * The window counts from the last accepted click, not the last tap. After an accepted click at
     * T, a tap at T+200 ms is dropped and a tap at T+350 ms passes and restarts the window.
     */
    private boolean isFastClick() {
        long tmp = System.currentTimeMillis();

        if (tmp - lastClick <= 300L) {
            return true;
        } else {
            lastClick = System.currentTimeMillis();
            return false;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }

    /**
     * Every callback is an empty default, so a caller overrides only the ones it handles.
     */
    public static class MemberDetailsViewListener {
        public void onBuyMember() {
        }

        public void onRenewNow() {
        }

        public void onCancelSubscribeMember() {
        }
    }
}
