/*
 * Backs the splash page by relaying splash config, login and hot config results from
 * SplashDataManager to the view or app config. It starts those loads and runs file and advert work
 * on RxJava's io scheduler. Results reach the view only through the four subscriptions registered
 * in attachView, because the request methods just trigger loads. A login body also triggers a
 * device upload. Cache clearing goes through the base addSubscription, while the theme unzip and
 * advert tasks sit in a private CompositeDisposable that only onDestroy disposes.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.rxjava.SimpleOptional;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.utils.PrivacyLink;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.device.DeviceHelper;
import com.ca.jalvabex.customer.app.splash.datamanager.DisposableManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdvertBean;
import com.ca.jalvabex.customer.manager.AdvertManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class SplashPresenter extends BasePresenter<ISplashView> implements ISplashPresenter {
    public static final String TAG = "SplashPresenter";

    /**
     * Source of every stream subscribed in attachView and target of the config and login requests.
     */
    private final SplashDataManager splashDataManager;

    /**
     * Holds the theme and advert tasks. Once onDestroy disposes it, RxJava disposes anything added
     * later immediately.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SplashPresenter(SplashDataManager splashDataManager) {
        this.splashDataManager = splashDataManager;
    }


    @Override
    public void clearDiskTabIconCache() {
        // Checking isDisposed first skips the deletion when the subscription was cancelled before
        // the io thread ran it.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            if (e == null || e.isDisposed()) {
                return;
            }
            ZipAssetsManager.clearZipCacheFiles();
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {

                }, throwable -> {

                }, () -> {

                });
        // Tracked by the base presenter, so onDestroy does not cancel it. The empty error handler
        // means a clearing failure is dropped rather than sent to RxJava's global error handler.
        addSubscription(disposable);
    }

    @Override
    public void requestCitiesList() {
        // Does nothing without a view, since the page's LifecycleOwner is needed for the request.
        if (getView() != null) {
            CityListManager.requestCityList(getView().getPageLifecycleOwner());
        }
    }

    @Override
    public void attachView(ISplashView view) {
        super.attachView(view);

        // Both callbacks re-check getView() because a config result may arrive after the page has
        // detached; such results are dropped.
        addSubscription(splashDataManager.subscribeToSplashConfig(DisposableManager.getInstance()
                .getSplashConsumer(new DisposableManager.SplashConsumerListener() {
                    @Override
                    public void requestFailed(String result) {
                        if (getView() != null) {
                            getView().requestFailed(result);
                        }
                    }

                    @Override
                    public void requestSuccess(SplashConfigBean result) {
                        if (getView() != null) {
                            getView().requestSuccess(result);
                        }
                    }
                })));
        // Both login streams emit a Notification wrapping a Retrofit Response, unwrapped by the
        // handlers below.
        addSubscription(splashDataManager.subscribeToPhoneLogin(this::handlePhoneLoginResult));
        addSubscription(splashDataManager.subscribeToOtherLogin(this::handleOtherLoginResult));
        addSubscription(splashDataManager.subscribeToHotConfig(hotConfigPublishSubjectObserver));

    }

    /**
     * A value with a null Response or body reports "data is null" with the HTTP code, or with 9999
     * if there is no Response. For example, a 500 reply, whose Retrofit body is null, gives ("data
     * is null", 500). A body is passed on as JSON text and then deviceUpload runs, even with no
     * view attached. An error notification carries no value, so it reports its message with 9999.
     * Completion notifications do nothing.
     */
    private void handlePhoneLoginResult(Notification<Response<JsonObject>> data) {
        try {
            if (data.isOnNext()) {
                Response<JsonObject> result = data.getValue();
                if (result == null || result.body() == null) {
                    if (getView() != null) {
                        getView().requestPhoneLoginFailed("data is null",
                                data.getValue() == null ? 9999 : data.getValue().code());
                    }
                    return;
                }
                LogUtils.d("====", result.body().toString());
                if (getView() != null) {
                    getView().requestPhoneLoginSuccess(result.body().toString());
                }
                deviceUpload();
            } else if (data.isOnError() && data.getError() != null) {
                if (getView() != null) {
                    getView().requestPhoneLoginFailed(data.getError().getMessage(),
                            data.getValue() == null ? 9999 : data.getValue().code());
                }
            }
        } catch (Exception e) {
            // An exception while unwrapping, such as from body().toString(), is reported as a
            // failure with code 9999.
            getView().requestPhoneLoginFailed(e.getMessage(), 9999);
            LogUtils.d("error", e.getMessage());
        }
    }

    /**
     * Same mapping as handlePhoneLoginResult, sent to the other-login callbacks. A missing
     * Response or body fails with "data is null", a body succeeds and uploads device data, and an
     * error fails with code 9999.
     */
    private void handleOtherLoginResult(Notification<Response<JsonObject>> data) {
        try {
            if (data.isOnNext()) {
                Response<JsonObject> result = data.getValue();
                if (result == null || result.body() == null) {
                    if (getView() != null) {
                        getView().requestOtherLoginFailed("data is null",
                                data.getValue() == null ? 9999 : data.getValue().code());
                    }
                    return;
                }
                LogUtils.d("====", result.body().toString());
                if (getView() != null) {
                    getView().requestOtherLoginSuccess(result.body().toString());
                }
                deviceUpload();
            } else if (data.isOnError() && data.getError() != null) {
                if (getView() != null) {
                    getView().requestOtherLoginFailed(data.getError().getMessage(),
                            data.getValue() == null ? 9999 : data.getValue().code());
                }
            }
        } catch (Exception e) {
            getView().requestOtherLoginFailed(e.getMessage(), 9999);
            LogUtils.d("error", e.getMessage());
        }
    }


    @Override
    public void deviceUpload() {
        // Passes null to the DeviceHelper singleton; also runs after every login that returned a
        // body.
        DeviceHelper.INSTANCE.uploadDevice(null);
    }


    @Override
    public void requestHotConfig() {
        splashDataManager.requestHotConfig();
    }



    @Override
    public void loadConfig(Context context) {
        // Each outcome sends appid, appLang (zh-CN when no language is cached) and coordinates,
        // with matchUser 1 as an extra parameter. The result reaches the view through the
        // attachView subscription.
        MapBoxManager.getMyLocation(new MapBoxManager.MapBoxLocationCompletedListener() {
            @Override
            public void onLocationFailed() {
                LogUtils.d(TAG, "0d,0d");
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("appid", BuildConfigCompat.getWxAppId());
                mapParam.put("appLang", CacheManager.getLanguageType(context) == null ? "zh-CN" : CacheManager
                        .getLanguageType(context));
                // Failure falls back to lat and lng 0.0 stored as doubles, with no coordinates in
                // extraParams.
                mapParam.put("lat", 0.0);
                mapParam.put("lng", 0.0);
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("matchUser", 1);
                splashDataManager.requestSplashConfig(mapParam, extraParams, true);
            }

            @Override
            public void onLocationSuccess(double lat, double lng) {
                LogUtils.d(TAG, "" + lat + lng);
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("appid", BuildConfigCompat.getWxAppId());
                mapParam.put("appLang", CacheManager.getLanguageType(context) == null ? "zh-CN" : CacheManager
                        .getLanguageType(context));
                // Success puts strings in mapParam, for example 22.5 becomes "22.5", while
                // extraParams keeps the doubles.
                mapParam.put("lat", String.valueOf(lat));
                mapParam.put("lng", String.valueOf(lng));
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("lat", lat);
                extraParams.put("lng", lng);
                extraParams.put("matchUser", 1);
                splashDataManager.requestSplashConfig(mapParam, extraParams, true);
            }
        });
    }


    @Override
    public void requestPhoneLogin(Map<String, String> maps, Map<String, String> extraParamMaps) {
        // Only starts the login; the outcome returns through handlePhoneLoginResult.
        splashDataManager.requestPhoneLogin(maps, extraParamMaps);
    }

    @Override
    public void requestOtherLogin(String type, Map<String, String> maps, Map<String, String> extraParamMaps) {
        // type is passed unchanged to the data manager; the outcome returns through
        // handleOtherLoginResult.
        splashDataManager.requestOtherLogin(type, maps, extraParamMaps);
    }

    /**
     * On the io scheduler, copies the bundled theme zip, which has a fixed file name, into the
     * theme directory under the app base dir when it is missing. It then unzips it there. Success
     * and failure are only logged.
     */
    protected void copyAndUnzipTheme() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (emitter == null) {
                return;
            }
            try {
                String basePath = ZipAssetsManager.getBaseDir(FTApplication.getApp());
                LogUtils.e(TAG, "baseDir = " + basePath);
                String locationZip = basePath + ZipAssetsManager.TABBAR_THEME_PATH + "1588829972998" + ".zip";
                Logger.e(TAG, "locationZip = " + locationZip);
                // A zip already on disk is reused without copying, so the unzip below runs on
                // every call.
                if (!ZipAssetsManager.isFileExist(locationZip)) {
                    ZipAssetsManager.createFile(locationZip);
                    try {
                        ZipAssetsManager.copyBigDataToSD(FTApplication.getApp(), locationZip,
                                "1588829972998" + ".zip");
                    } catch (Exception e) {
                        // A half-written zip would be taken as present on every later start.
                        new File(locationZip).delete();
                        throw e;
                    }
                }
                ZipAssetsManager.upZipFile(new File(locationZip), basePath + ZipAssetsManager.TABBAR_THEME_PATH);
                LogUtils.e(TAG, "copy and unzip completed !");
                emitter.onNext(true);
            } catch (Exception e) {
                // A failure in path lookup, copy or unzip goes to the error consumer, which only
                // logs it.
                emitter.onError(e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> Logger.v(TAG, "copyAndUnzipTheme Success"),
                        throwable -> Logger.v(TAG, "copyAndUnzipTheme exception"));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Reads the open-screen advert on io and delivers an image URL on the main thread. No advert,
     * or any upstream error through onErrorReturn, yields an empty string.
     */
    @Override
    public void loadAdvertImageWithCacheOrNet() {
        // RxJava 2 forbids null items, so the possibly null advert is wrapped in SimpleOptional
        // and unwrapped in map.
        Disposable disposable = Observable.create((ObservableOnSubscribe<SimpleOptional<AdvertBean>>) emitter -> {
            if (emitter == null) {
                return;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(SimpleOptional.of(AdvertManager.getOpenScreenAdvertData()));
            }
            emitter.onComplete();
        }).map(optional -> optional.get() == null
                ? "" : RequestUtils.assembleImageUrl(optional.get().photo))
                .onErrorReturn(throwable -> "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // An empty URL means there was no advert or the lookup failed.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                });
        // Held in mCompositeDisposable, so onDestroy cancels it.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Builds start + terms + privacyAnd + policy + privacyEnd, choosing English or default strings
     * by isEnglish, and makes terms and policy clickable. Each span ends at the builder length
     * right after its text is appended, so the append order matters. For example, with start 10
     * chars, terms 6, privacyAnd 5 and policy 8, the links cover [10,16) and [21,29).
     */
    @Override
    public SpannableStringBuilder getPrivacyPolicyDesc(Context context, boolean isEnglish) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String start = context.getResources().getString(isEnglish ?
                R.string.dialogTitle_privacyStart_en : R.string.dialogTitle_privacyStart);
        String terms = context.getResources().getString(isEnglish ?
                R.string.dialogTitle_terms_en : R.string.dialogTitle_terms);
        String privacyAnd = context.getResources().getString(isEnglish ?
                R.string.dialogTitle_privacyAnd_en : R.string.dialogTitle_privacyAnd);
        String policy = context.getResources().getString(isEnglish ?
                R.string.dialogTitle_policy_en : R.string.dialogTitle_policy);
        String privacyEnd = context.getResources().getString(isEnglish ?
                R.string.dialogTitle_privacyEnd_en : R.string.dialogTitle_privacyEnd);
        spannableStringBuilder.append(start);
        spannableStringBuilder.append(terms);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to a link, such as privacyAnd, out of
        // the span.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                // Reports the click to VdsAgent, then opens the terms page with a localised title.
                VdsAgent.onClick(this, widget);
                PrivacyLink.directToTerms(context, "https://apis.app.example/html/TermsofService.html",
                        context.getResources().getString(isEnglish ? R.string.login_privacy_terms_en : R.string.login_privacy_terms_zh));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.color_13C2C2));
                ds.setLinearText(false);
            }
        }, start.length(), spannableStringBuilder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyAnd);
        spannableStringBuilder.append(policy);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                // The policy address comes from PrivacyLink by language, unlike the fixed terms
                // address above.
                PrivacyLink.directToPrivacy(context, PrivacyLink.getPrivacyPolicy(isEnglish),
                        context.getResources().getString(isEnglish ? R.string.login_privacy_policy_en : R.string.login_privacy_policy_zh));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.color_13C2C2));
                ds.setLinearText(false);
            }
        }, start.length() + terms.length() + privacyAnd.length(), spannableStringBuilder.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyEnd);
        return spannableStringBuilder;
    }


    //Hot config data
    PublishSubjectObserver<HotConfigBean> hotConfigPublishSubjectObserver = new PublishSubjectObserver<HotConfigBean>() {
        @Override
        protected void success(HotConfigBean data) {
            // A field initialiser, so it exists before attachView subscribes it; each success
            // replaces the app-wide hot config.
            FTApplication.getConfig().setHotConfigBean(data);
        }


        // API and business errors are ignored, leaving any stored hot config in place.
        @Override
        protected void onApiError(int statusCode, String statusMsg) {
        }

        @Override
        protected void onBusinessError(int statusCode, String statusMsg) {
        }
    };


    /**
     * Disposes only mCompositeDisposable, meaning the theme and advert tasks; addSubscription
     * entries are left to the base presenter. Disposal exceptions are printed and swallowed.
     */
    public void onDestroy() {
        try {
            mCompositeDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
