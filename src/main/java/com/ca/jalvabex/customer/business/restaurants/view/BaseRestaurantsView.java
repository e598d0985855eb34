/*
 * Base FrameLayout for restaurant views. Each constructor inflates the subclass's layout into this
 * view and passes the inflated root to initView. Clicks go through onClick, which drops rapid
 * repeat taps and forwards the rest to onNotFastClickCallBack. setLayoutId and initView run from
 * the superclass constructor, so subclass field initializers have not run yet when they are
 * called. A subclass must register this view as the click listener on its children for onClick to
 * fire.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseRestaurantsView extends FrameLayout implements View.OnClickListener {

    public Context context;
    public RestaurantsBean restaurantsBean;
    protected abstract void initView(View view);
    protected abstract int setLayoutId();
    public abstract void onNotFastClickCallBack(View view);

    public View parentView;

    public BaseRestaurantsView(Context context) {
        super(context);
        this.context = context;
        // With a root and attachToRoot set to true, inflate returns the root itself, so parentView
        // is this view.
        parentView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    public BaseRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    public BaseRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        initView(parentView);
    }

    @SuppressLint("NewApi")
    public BaseRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        initView(parentView);
    }
    /**
     * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
     * passes.
     */
    long lastClick =  0;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!isFastClick()) {
            this.onNotFastClickCallBack(v);
        }
    }

    /**
     * Returns true when a tap comes within 300 ms of the last accepted click. A rejected tap does
     * not update lastClick, so the window counts from the last accepted tap: accepted at 1000, a
     * tap at 1200 is dropped and a tap at 1301 is accepted.
     */
    private boolean isFastClick () {
        if((System.currentTimeMillis()-lastClick)<=300){
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

}
