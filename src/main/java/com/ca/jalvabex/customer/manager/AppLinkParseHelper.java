/*
 * Works out which external link started the app and returns it as a single AppLinkEntity tagged
 * with its source. Each source gets a lazy Observable that emits at most one entity and then
 * completes. parseSplashAppLink concatenates these, so they are subscribed one after another in a
 * fixed priority order, and it keeps only the first entity emitted. The public ...Data methods do
 * the actual parsing and can also be called directly without Rx. The adjust path has a side
 * effect: it records wake-up data in DeeplinkDataManager.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import ca.jalvabex.android.analytics.deeplink.DeeplinkDataManager;
import ca.jalvabex.android.analytics.deeplink.OSAppData;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.push.PushManager;
import ca.jalvabex.android.push.bean.JPushNotifyMessage;

import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DESC : 从App被唤醒的intent或者splash_advert中获取的待处理数据
 * 整合所有AppLink，区分App拉起时的链接类型
 *
 */

public class AppLinkParseHelper {

    /**
     * Scheme checks use a case-sensitive startsWith, so any scheme that begins with this text is
     * accepted.
     */
    public static final String SCHEME_ADJUST = "justorder";
    private static final String SCHEME_GROWING = "growing.";

    /**
     * Created from the splash advert or getIntent; the parsed data includes
     * the link source and the url.
     *
     * @param intent
     * @param advertUrl: nullable
     */
    public static Observable<AppLinkEntity> parseSplashAppLink(Intent intent, String advertUrl) {
        Observable<AppLinkEntity> nfcTagLinkObservable = parseNFCTagLink(intent);
        Observable<AppLinkEntity> googleOrderLinksObservable = parseGoogleOrderLinks(intent);
        Observable<AppLinkEntity> adjustLinkObservable = parseAdjustLink(intent);
        Observable<AppLinkEntity> advertisementLinkObservable = parseAdvertLink(advertUrl);
        Observable<AppLinkEntity> pushLinkObservable = parsePushLink(intent);
        Observable<AppLinkEntity> growingIoLinkObservable = parseGrowingIoLink(intent);

        List<Observable<AppLinkEntity>> observableList = new ArrayList<>();
        observableList.add(nfcTagLinkObservable);
        observableList.add(googleOrderLinksObservable);
        observableList.add(adjustLinkObservable);
        observableList.add(advertisementLinkObservable);
        observableList.add(pushLinkObservable);
        observableList.add(growingIoLinkObservable);
        // concat subscribes each source only after the previous one completes empty, and
        // firstElement stops at the first hit. The priority is therefore NFC, Google order,
        // adjust, advert, push, then GrowingIO. Sources after the hit never run, so the adjust
        // wake-up side effect only happens when NFC and Google produced nothing. If a parser
        // throws, create turns the exception into onError, which ends the whole chain instead of
        // moving on to the next source.
        Observable<AppLinkEntity> linkObservable = Observable.concat(observableList).firstElement().toObservable();
        // When no source matches, subscribers still get one placeholder entity, never an empty
        // stream.
        return linkObservable.switchIfEmpty(Observable.just(AppLinkEntity.Companion.createEmptyLink()));
    }

    public static <T> ObservableTransformer<T, T> observableToMain() {
        // Applies to any stream: subscription work, including this parsing, runs on the io
        // scheduler, and results are delivered on the Android main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<AppLinkEntity> parseNFCTagLink(Intent intent) {
        return Observable.create(emitter -> {
            AppLinkEntity appLinkEntity = parseNFCTagLinkData(intent);
            // A null result means this source has no link. The emitter completes empty and concat
            // moves on.
            if (appLinkEntity != null) emitter.onNext(appLinkEntity);
            emitter.onComplete();
        });
    }

    public static AppLinkEntity parseNFCTagLinkData(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data yields null without reaching the NFC URL check.
        if (uri != null && NFCTagLinkParseHelper.INSTANCE.isFtNfcQrUrl(uri.toString())) {
            return AppLinkEntity.Companion.of("nfcLink", uri.toString());
        }
        return null;
    }

    private static Observable<AppLinkEntity> parseGoogleOrderLinks(Intent intent) {
        return Observable.create(emitter -> {
            AppLinkEntity appLinkEntity = parseGoogleOrderLinksData(intent);
            if (appLinkEntity != null) emitter.onNext(appLinkEntity);
            emitter.onComplete();
        });
    }

    public static AppLinkEntity parseGoogleOrderLinksData(Intent intent) {
        String ftLink = SchemeUrlParseHelper.INSTANCE.parseSchemeUrlToFTLink(intent);
        // The address is parsed even when no link is found. Only the emptiness of ftLink decides
        // whether an entity is returned.
        AppLinkAddress orderLinkAddress = SchemeUrlParseHelper.INSTANCE.parseGoogleOrderUrlToLatLng(intent);
        if (!TextUtils.isEmpty(ftLink)) {
            return AppLinkEntity.Companion.of("appLinks", ftLink, orderLinkAddress);
        }
        return null;
    }

    private static Observable<AppLinkEntity> parseAdvertLink(String advertUrl) {
        return Observable.create(emitter -> {
            AppLinkEntity appLinkEntity = parseAdvertLinkData(advertUrl);
            if (appLinkEntity != null) emitter.onNext(appLinkEntity);
            emitter.onComplete();
        });
    }

    public static AppLinkEntity parseAdvertLinkData(String advertUrl) {
        // Both null and empty advert URLs return null, because TextUtils.isEmpty treats them
        // alike.
        if (!TextUtils.isEmpty(advertUrl))
            return AppLinkEntity.Companion.of("advert", advertUrl);
        return null;
    }

    /**
     * 从justOrder://中查询出来纯ft链接
     */
    public static String getJustOrderLink(Uri data) {
        // The result is null when "query" is absent. The wake-up data is recorded whether or not a
        // link is found.
        String link = data.getQueryParameter("query");
        setAdjustWakeUpData(data);
        return link;
    }

    private static Observable<AppLinkEntity> parseAdjustLink(Intent intent) {
        return Observable.create(emitter -> {
            AppLinkEntity appLinkEntity = parseAdjustLinkData(intent);
            if (appLinkEntity != null) emitter.onNext(appLinkEntity);
            emitter.onComplete();
        });
    }

    public static AppLinkEntity parseAdjustLinkData(Intent intent) {
        try {
            Uri data = intent.getData();
            if (data != null && data.getScheme() != null && data.getScheme().startsWith(SCHEME_ADJUST)) {
                String ftNfcLink = getJustOrderLink(data);
                AppLinkAddress nfcTagLinkLatLng = SchemeUrlParseHelper.INSTANCE.parseFTLinkToLatLng(ftNfcLink);
                if (!TextUtils.isEmpty(ftNfcLink))
                    return AppLinkEntity.Companion.of("adjust", ftNfcLink, nfcTagLinkLatLng);
            }
        } catch (Exception exception) {
            SentryMetrics.catchException("adjust", "setAdjustWakeUpData", exception);
            FtLogger.e(exception.toString());
        }
        return null;
    }

    private static void setAdjustWakeUpData(Uri data) {
        OSAppData appData = OSAppData.create(
                data.getQueryParameter("adj_t"),
                data.getQueryParameter("data")
        );
        // When OSAppData.create gives null, the call returns early and nothing is recorded.
        if (appData == null) {
            return;
        }
        DeeplinkDataManager deepLinkDataManager = DeeplinkDataManager.Companion.getInstance();
        // The manager is initialised with the application before each write.
        deepLinkDataManager.init(FTApplication.getApp());
        deepLinkDataManager.setWakeUpAppData(appData);
    }

    private static Observable<AppLinkEntity> parseGrowingIoLink(Intent intent) {
        return Observable.create(emitter -> {
            AppLinkEntity appLinkEntity = parseGrowingIoLinkData(intent);
            if (appLinkEntity != null) emitter.onNext(appLinkEntity);
            emitter.onComplete();
        });
    }

    public static AppLinkEntity parseGrowingIoLinkData(Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getScheme() != null && data.getScheme().startsWith(SCHEME_GROWING)) {
            // GrowingIO wake-ups carry no link to follow, so the entity's URL is empty. It exists
            // only to mark the source.
            return AppLinkEntity.Companion.of("growingIo", "");
        }
        return null;
    }

    private static Observable<AppLinkEntity> parsePushLink(Intent intent) {
        return Observable.create(new ObservableOnSubscribe<AppLinkEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AppLinkEntity> emitter) {
                AppLinkEntity appLinkEntity = parsePushLinkData(intent);
                if (appLinkEntity != null) emitter.onNext(appLinkEntity);
                emitter.onComplete();
            }
        });
    }

    public static AppLinkEntity parsePushLinkData(Intent intent) {
        String pushLink = getPushLinkFromAction(intent);
        // The three lookups run in order, and the first non-empty result wins. Each lookup returns
        // "" or null when it finds nothing, and TextUtils.isEmpty accepts both.
        if (TextUtils.isEmpty(pushLink)) pushLink = getPushLinkFromUrl(intent);
        if (TextUtils.isEmpty(pushLink)) pushLink = getPushLinkFromJPushMsg(intent);
        AppLinkAddress pushLinkLatLng = SchemeUrlParseHelper.INSTANCE.parseFTLinkToLatLng(pushLink);
        if (!TextUtils.isEmpty(pushLink)) {
            return AppLinkEntity.Companion.of("push", pushLink, pushLinkLatLng);
        }
        return null;
    }

    private static String getPushLinkFromAction(Intent intent) {
        String pushLink = "";
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String url = intent.getData().toString();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url.replace("#", ""));

                if (uri != null) {
                    String link = "";
                    try {
                        // Opaque URIs throw UnsupportedOperationException here, and link stays "".
                        link = uri.getQueryParameter("link");
                    } catch (UnsupportedOperationException ignore) {
                    }

                    if (!TextUtils.isEmpty(link)) {
                        pushLink = "#" + link;
                    }
                }
            }
        }

        return pushLink;
    }

    private static String getPushLinkFromUrl(Intent intent) {
        String pushLink = "";
        try {
            // get push notification url link from the intent extras
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                Iterator it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    // The loop stops at the key "url". If that value is not a String, the cast
                    // throws; the catch below swallows it and the result stays "".
                    String key = (String) it.next();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    if (TextUtils.equals(key, "url")) {
                        String url = (String) bundle.get(key);
                        pushLink = url;
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return pushLink;
    }

    private static String getPushLinkFromJPushMsg(Intent intent) {
        String pushLink = "";
        JPushNotifyMessage pushNotifyMessage = PushManager.Companion.getInstance().parseIntentData(intent);
        if (pushNotifyMessage != null) {
            // The message's URL may be null, which the caller treats the same as empty.
            pushLink = pushNotifyMessage.getUrl();
        }
        return pushLink;
    }
}
