/*
 * Loads the home screen's banner and entrance data from the network and keeps a copy in a
 * per-language cache. execute stores the observer before handing off to NetUseCase, and
 * getObserver supplies the network call. Every response with a non-null body is written to the
 * HomeBannerFile cache under a language key. loadCacheDataObserver reads that entry and wraps it
 * with createResponse. It then either emits the entry while doExecuteNetData refreshes to the same
 * observer, or falls back to the network when nothing is cached.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.usecase;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.GeneralKeyKt;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.homev2.api.HomeApiDefinition;
import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean;
import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BannerAndEntranceUseCase extends NetUseCase<Void, BannerAndEntranceBean, ExtraData> {

    /**
     * Kept from execute so doExecuteNetData can send a refresh result to the same observer; it
     * stays null until execute runs.
     */
    private BizResultObserver<BannerAndEntranceBean, ExtraData> observer;
    public static final String CACHE_FILE = "HomeBannerFile";
    protected static final String CACHE_KEY = "key";

    public BannerAndEntranceUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void execute(Void aVoid, BizResultObserver<BannerAndEntranceBean, ExtraData> observer) {
        // Assigned before super.execute, so the field is already set when any request built by
        // this class starts.
        this.observer = observer;
        super.execute(aVoid, observer);

    }

    @Override
    protected Observable<BaseResponse2<BannerAndEntranceBean, ExtraData>> getObserver(Void aVoid) {
        return loadNetDataObserver();
    }

    protected Observable<BaseResponse2<BannerAndEntranceBean, ExtraData>> loadNetDataObserver() {
        return FTRetrofitClientV3.INSTANCE
                .getService(HomeApiDefinition.class)
                .requestBannerAndEntrance("home")
                .doOnNext(bannerAndEntranceResponse -> {
                    // Only responses with data are cached, so an empty or failed response does not
                    // overwrite the last stored copy.
                    if (bannerAndEntranceResponse != null && bannerAndEntranceResponse.getData() != null) {
                        // The key depends on the app language, so each language keeps its own
                        // cached banners.
                        String languageKey = GeneralKeyKt.getGeneralVersionKeyLanguage(FTApplication.getApp());
                        CacheUtils.getCache(CACHE_FILE).put(languageKey, bannerAndEntranceResponse.getData());
                    }
                });
    }

    protected Observable<BaseResponse2<BannerAndEntranceBean, ExtraData>> loadCacheDataObserver() {
        return Observable.create((ObservableOnSubscribe<BaseResponse2<BannerAndEntranceBean, ExtraData>>) emitter -> {
            String json = CacheUtils.getCache(CACHE_FILE).getString(GeneralKeyKt.getGeneralVersionKeyLanguage(FTApplication.getApp()), "");
            // When nothing is stored for this language, the response carries null data, which the
            // flatMap below treats as a cache miss.
            if (TextUtils.isEmpty(json)) {
                emitter.onNext(createResponse(null));
                emitter.onComplete();
                return;
            }
            // The stored entry is read back as JSON text and parsed into the bean; a null parse
            // result is also treated as a miss below.
            BannerAndEntranceBean bannerAndEntranceBean = JsonParseUtils.parseObjectJson(json, BannerAndEntranceBean.class);
            emitter.onNext(createResponse(bannerAndEntranceBean));
            emitter.onComplete();
        }).flatMap((Function<BaseResponse2<BannerAndEntranceBean, ExtraData>, ObservableSource<BaseResponse2<BannerAndEntranceBean, ExtraData>>>) bannerAndEntranceResponse -> {
            // Cached data is emitted right away while a network refresh runs; without cache, fall back to the network.
            if (bannerAndEntranceResponse != null && bannerAndEntranceResponse.getData() != null) {
                doExecuteNetData();
                return Observable.just(bannerAndEntranceResponse);
            }
            return loadNetDataObserver();
        });
    }

    /**
     * Stamps the Java success code so that responses built from cache look like successful server
     * responses to the observer.
     */
    protected BaseResponse2<BannerAndEntranceBean, ExtraData> createResponse(BannerAndEntranceBean bean) {
        BaseResponse2<BannerAndEntranceBean, ExtraData> response = new BaseResponse2<>();
        response.setData(bean);
        response.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
        return response;
    }

    protected void doExecuteNetData() {
        // Runs a separate network request on the io scheduler with results delivered on the main
        // thread, tied to the lifecycle owner and reported to the stored observer; its doOnNext
        // also refreshes the cache.
        FTRetrofitClientV3.INSTANCE.doHttpRequest(getLifecycleOwner(), loadNetDataObserver(), Schedulers.io(),
                AndroidSchedulers.mainThread(), observer);
    }
}
