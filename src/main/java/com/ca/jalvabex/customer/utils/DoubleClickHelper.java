/*
 * Throttles view clicks. Each click overload sets a click listener that emits into an RxJava
 * Observable, and throttleFirst passes only the first click in each window, then runs the given
 * action. The two-argument overloads use a one-second window. Calling click again on the same view
 * replaces the earlier listener. The subscriptions are never kept or disposed.
 */
package com.ca.jalvabex.customer.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 防止快速点击
 */

public class DoubleClickHelper {
    /**
     * This is the default throttle window, in seconds.
     */
    private final static int windowDuration = 1;

    /**
     * 重载 只传入要点击的View以及runnable即可
     */
    public static void click(View view , Runnable runnable) {
        click(view,runnable, windowDuration);
    }

    @SuppressLint("CheckResult")
    public static void click(View view ,Runnable runnable, int windowDuration) {
        if (view == null || runnable == null) {
            return;
        }
        // Because of trampoline, subscribing runs this lambda on the calling thread, so the
        // listener is in place before click returns.
        Observable.create((ObservableOnSubscribe<View>) emitter ->
                view.setOnClickListener(v -> {
                    // The VdsAgent hook sees every raw click, including those the throttle later
                    // drops.
                    VdsAgent.lambdaOnClick(v);
                    emitter.onNext(v);
                }))
                .subscribeOn(Schedulers.trampoline())
                .throttleFirst(windowDuration, TimeUnit.SECONDS)
                .subscribe(ignored -> runnable.run());
    }

    public static void click(View view ,View.OnClickListener onClickListener) {
        click(view,onClickListener, windowDuration);
    }
    @SuppressLint("CheckResult")
    public static void click(View view , View.OnClickListener onClickListener, int windowDuration) {
        if (view == null || onClickListener == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<View>) emitter ->
                view.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    emitter.onNext(v);
                }))
                .subscribeOn(Schedulers.trampoline())
                .throttleFirst(windowDuration, TimeUnit.SECONDS)
                .subscribe(ignored -> onClickListener.onClick(view));
    }
}
