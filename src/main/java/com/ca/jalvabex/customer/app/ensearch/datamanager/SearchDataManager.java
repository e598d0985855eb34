/*
 * Issues the search feature's network calls and hands the results to presenters. Expand,
 * association and collect results go into per-instance PublishSubjects, and callers receive them
 * through the matching subscribeTo method. The two getChSearch overloads instead deliver straight
 * to an observer the caller supplies. rPublish and getChSearch run requests on the io scheduler
 * and deliver on the Android main thread. Because the subjects do not replay, a subscriber sees
 * only results published after it subscribes.
 */
package com.ca.jalvabex.customer.app.ensearch.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.ensearch.model.ChSearchRequest;
import com.ca.jalvabex.customer.app.ensearch.model.CollectRequest;
import com.ca.jalvabex.customer.app.ensearch.model.CollectResponse;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.ensearch.net.SearchApi;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.google.gson.JsonObject;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class SearchDataManager extends BaseDataManager {
    /**
     * Holds the in-flight association requests. getAssociation disposes and clears them before
     * adding the new one, so the list holds exactly one entry after each call.
     */
    List<Disposable> disposables = new ArrayList<>();
    private PublishSubject<Notification<BaseResponse<SearchExpandBean>>> expandPS = PublishSubject.create();
    private PublishSubject<Notification<BaseResponse<List<SearchAcBean>>>> acPS = PublishSubject.create();
    private PublishSubject<Notification<BaseResponse<CollectResponse>>> collectPS = PublishSubject.create();

    @Inject
    public SearchDataManager(ApiService apiService) {
    }

    public void getExpand() {
        publish(FTRetrofitClient.getInstance().getService(SearchApi.class)
                .getExpand(), expandPS);
    }

    public Disposable subscribeToExpand(PublishSubjectObserver<SearchExpandBean> publishSubjectObserver) {
        return subscribe(expandPS, publishSubjectObserver);
    }

    /**
     * Disposing earlier requests first means a late response for older text is dropped, and only
     * the latest value's result reaches acPS subscribers.
     */
    public void getAssociation(String value) {
        for (Disposable disposable :
                disposables) {
            disposable.dispose();
        }
        disposables.clear();
        SearchApi searchApi = FTRetrofitClient.getInstance().getService(SearchApi.class);
        disposables.add(rPublish(searchApi.getAssociation(value), acPS));
    }

    public Disposable subscribeToAc(PublishSubjectObserver<List<SearchAcBean>> publishSubjectObserver) {
        return subscribe(acPS, publishSubjectObserver);
    }

    /**
     * Wraps both success and failure in a Notification and emits them with onNext, so an error
     * never terminates the subject and later requests still reach existing subscribers. An onError
     * on a PublishSubject would end it for good.
     */
    private <T> Disposable rPublish(Observable<T> observable, PublishSubject<Notification<T>> publishSubject) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    publishSubject.onNext(Notification.createOnNext(t));
                }, throwable -> {
                    publishSubject.onNext(Notification.createOnError(throwable));
                });
    }

    /**
     * The two overloads build CollectRequest with different argument orders but publish into the
     * same collectPS, so one subscribeToCollect subscriber receives results from either.
     */
    public void getCollect(int type, String value) {
        publish(FTRetrofitClient.getInstance().getService(SearchApi.class)
                .getCollect(new CollectRequest(value, type)), collectPS);
    }

    public void getCollect(int type, int value) {
        publish(FTRetrofitClient.getInstance().getService(SearchApi.class)
                .getCollect(new CollectRequest(type, value)), collectPS);
    }

    public Disposable subscribeToCollect(PublishSubjectObserver<CollectResponse> publishSubjectObserver) {
        return subscribe(collectPS, publishSubjectObserver);
    }

    /**
     * Bypasses the subjects: the caller's observer is subscribed directly, and its
     * attachedDisposable is returned so the caller can cancel the request.
     */
    public Disposable getChSearch(String keyword, String filter, ChSearchRequest chSearchRequest, BaseObserver<Response<List<JsonObject>>> baseObserver) {
        FTRetrofitClient.getInstance().getService(SearchApi.class)
                .chSearch(keyword, filter, chSearchRequest.filter(), chSearchRequest.pageinfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
        return baseObserver.attachedDisposable();
    }

    public Disposable getChSearch(String keyword, BaseObserver<Response<List<JsonObject>>> baseObserver) {
        FTRetrofitClient.getInstance().getService(SearchApi.class)
                .chSearch(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

        return baseObserver.attachedDisposable();
    }
}
