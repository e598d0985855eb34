package com.ca.jalvabex.customer.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the app's composite views: inflates the subclass's layout into itself, hands the
 * inflated view to {@link #initView(View)}, and passes on clicks that are not repeated within
 * 300 ms to {@link #onNotFastClickCallBack(View)}.
 */
public abstract class BaseCustomView extends FrameLayout implements View.OnClickListener {

    protected Context context;

    /**
     * Time of the last accepted click in ms; 0 lets the first click through.
     */
    private long lastClick = 0;

    public BaseCustomView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View customView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        initView(customView);
    }

    @LayoutRes
    protected abstract int setLayoutId();

    /**
     * @param customView this view, holding the inflated layout
     */
    protected abstract void initView(View customView);

    /**
     * 判断是否快速点击  300ms内点击两次默认快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick <= 300) {
            return true;
        }
        lastClick = time;
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!isFastClick()) {
            onNotFastClickCallBack(view);
        }
    }

    /**
     * 处理点击事件回调
     */
    public abstract void onNotFastClickCallBack(View view);
}
