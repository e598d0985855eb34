/*
 * Turns a launch Intent into an app link and tells the caller what to do next through
 * ParseLinkCallBack. Both entry points subscribe to AppLinkParseHelper.parseSplashAppLink and keep
 * the subscription in one static CompositeDisposable shared by every call. clearAllDisposable
 * cancels any that are still pending. parseLinkAndSkip falls back to opening the main screen,
 * while parseLinkAndSend forwards only usable links and otherwise finishes the current screen.
 */
package com.ca.jalvabex.customer.app.splash.utils;

import android.content.Intent;

import com.ca.jalvabex.customer.manager.AppLinkEntity;
import com.ca.jalvabex.customer.manager.AppLinkParseHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 首页广告、启动页跳转工具类
 */
public class SplashLinkParseUtils {
    /**
     * Static, so subscriptions from all callers accumulate here until clearAllDisposable runs.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public interface ParseLinkCallBack {
        /**
         * 解析完之后就直接打开MainActivity
         */
        void goToMainActivity();

        /**
         * 解析完之后，携带链接数据交给MainActivity处理
         */
        void sendToMainSkipLink(AppLinkEntity entity);

        /**
         * 无跳转链接数据时，移除当前Activity
         */
        void finishCurrentActivity();
    }

    /**
     * 链接解析并且跳转
     */
    public static void parseLinkAndSkip(Intent intent, String homeUrl, ParseLinkCallBack parseLinkCallBack) {
        // An emitted entity goes to sendToMainSkipLink as is, and an error or completion calls
        // goToMainActivity; a null callback turns every branch into a no-op.
        compositeDisposable.add(AppLinkParseHelper.parseSplashAppLink(intent, homeUrl).subscribe(entity -> {
            if (parseLinkCallBack != null) {
                parseLinkCallBack.sendToMainSkipLink(entity);
            }
        }, throwable -> {
            if (parseLinkCallBack != null) {
                parseLinkCallBack.goToMainActivity();
            }
        }, () -> {
            if (parseLinkCallBack != null) {
                parseLinkCallBack.goToMainActivity();
            }
        }));
    }

    /**
     * 链接解析并且透传，等待MainActivity对其做处理
     */
    public static void parseLinkAndSend(Intent intent, ParseLinkCallBack parseLinkCallBack) {
        // Passes an empty home url; errors and completion call finishCurrentActivity instead of
        // opening the main screen.
        compositeDisposable.add(AppLinkParseHelper.parseSplashAppLink(intent, "")
                .subscribe(new ParseLinkConsumer(parseLinkCallBack), throwable -> {
                    if (parseLinkCallBack != null) {
                        parseLinkCallBack.finishCurrentActivity();
                    }
                }, () -> {
                    if (parseLinkCallBack != null) {
                        parseLinkCallBack.finishCurrentActivity();
                    }
                }));
    }

    /**
     * 存在有效跳转链接时，转交给回调处理
     */
    private static class ParseLinkConsumer implements Consumer<AppLinkEntity> {
        private final ParseLinkCallBack callBack;

        public ParseLinkConsumer(ParseLinkCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void accept(AppLinkEntity appLinkEntity) throws Exception {
            if (callBack == null) {
                return;
            }
            // Null entities, GrowingIO links and entities without a link are dropped without any
            // callback.
            if (appLinkEntity == null || appLinkEntity.isGrowingIoLink() || !appLinkEntity.hasLink()) {
            } else {
                callBack.sendToMainSkipLink(appLinkEntity);
            }
        }
    }

    public static void clearAllDisposable() {
        if (!compositeDisposable.isDisposed()) {
            // clear() disposes the held subscriptions but leaves the container usable, so later
            // parse calls can still add to it.
            compositeDisposable.clear();
        }
    }

}
