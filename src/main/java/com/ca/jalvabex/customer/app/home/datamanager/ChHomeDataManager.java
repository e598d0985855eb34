/*
 * Fetches the home hot keywords and the home template, and merges the two replies into one
 * response that is pushed through a shared subject. A caller first attaches an observer with
 * subscribeToKeywordAndTemplate. It then passes the two request observables from requestHotKeyword
 * and requestTemplate into zipKeywordAndTemplate. Both requests go through the FTRetrofitClient
 * singleton rather than the injected ApiService.
 */
package com.ca.jalvabex.customer.app.home.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.home.api.ChHomeApiDefinition;
import com.ca.jalvabex.customer.app.home.injection.module.ChHomeTemplateWrapper;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class ChHomeDataManager extends BaseDataManager {

    /**
     * Shared channel between zipKeywordAndTemplate and its subscribers. A PublishSubject does not
     * replay past items, so an observer must be attached before a merged result is pushed, or that
     * result is lost.
     */
    private final PublishSubject<Notification<BaseResponse<ChHomeTemplateWrapper>>> keywordAndTemplatePS = PublishSubject.create();


    /**
     * The injected ApiService is accepted so Dagger can build this class, but the constructor does
     * not keep it.
     */
    @Inject
    public ChHomeDataManager(ApiService apiService) {
    }

    public Observable<BaseResponse<List<ChHomeKeyword>>> requestHotKeyword() {
        return FTRetrofitClient.getInstance().getService(ChHomeApiDefinition.class)
                .getKeywordHome();
    }

    public Observable<BaseResponse<HomeTemplateBean>> requestTemplate() {
        return FTRetrofitClient.getInstance().getService(ChHomeApiDefinition.class)
                .getChHomeTemplate("home");
    }

    public Disposable subscribeToKeywordAndTemplate(PublishSubjectObserver<ChHomeTemplateWrapper> observer) {
        return subscribe(keywordAndTemplatePS, observer);
    }


    /**
     * zip emits only once both sources have emitted, and it pairs them in order. If either request
     * fails, the zipped stream fails too.
     */
    public void zipKeywordAndTemplate(Observable<BaseResponse<List<ChHomeKeyword>>> keywordObservable, Observable<BaseResponse<HomeTemplateBean>> chTemplateObservable) {
        Observable<BaseResponse<ChHomeTemplateWrapper>> observable = Observable.zip(keywordObservable, chTemplateObservable, (keyword, template) -> {
            BaseResponse<ChHomeTemplateWrapper> baseResponse = new BaseResponse<>();
            // The status code and message come only from the template reply. The keyword reply
            // contributes just its data, so a keyword failure code that arrives inside a normal
            // emission goes unnoticed.
            baseResponse.setCode(template.getCode());
            baseResponse.setMessage(template.getMessage());
            ChHomeTemplateWrapper wrapper = new ChHomeTemplateWrapper(template.getData(), keyword.getData());
            baseResponse.setData(wrapper);
            return baseResponse;
        });
        // The inherited publish helper is given the zipped stream and the subject; the subject's
        // element type wraps each result in an RxJava Notification.
        publish(observable, keywordAndTemplatePS);
    }

}
