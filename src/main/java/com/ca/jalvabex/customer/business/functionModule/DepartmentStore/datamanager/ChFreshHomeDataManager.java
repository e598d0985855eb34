/*
 * Fetches three kinds of template data, the template home, a template category and a category's
 * detail, each through its own PublishSubject. An obtain call runs the Retrofit request and
 * publishes its outcome, wrapped in an RxJava Notification, into the matching subject; the paired
 * subscribe call attaches an observer and returns its Disposable. Because a PublishSubject does
 * not replay past items, the observer must be subscribed before the obtain call or that result is
 * missed.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.home.api.ChHomeApiDefinition;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class ChFreshHomeDataManager extends BaseDataManager {

    /**
     * One subject per endpoint keeps the three results apart, so a template-home observer never
     * receives category data.
     */
    private PublishSubject<Notification<BaseResponse<Object>>> templatePS = PublishSubject.create();
    private PublishSubject<Notification<BaseResponse<Object>>> categoryPS = PublishSubject.create();
    private PublishSubject<Notification<BaseResponse<Object>>> detailPS = PublishSubject.create();

    @Inject
    public ChFreshHomeDataManager(ApiService api) {
    }

    public void obtainTemplateHome(String activityId) {
        publish(FTRetrofitClient.getInstance().getService(ChHomeApiDefinition.class).getTemplateHome(activityId), templatePS);
    }

    public Disposable subscribeToTemplateHome(PublishSubjectObserver<Object> s) {
        return subscribe(templatePS, s);
    }

    public void obtainTemplateCategory(String id) {
        publish(FTRetrofitClient.getInstance().getService(ChHomeApiDefinition.class).getTemplateCategory(id), categoryPS);
    }

    public Disposable subscribeToTemplateCategory(PublishSubjectObserver<Object> s) {
        return subscribe(categoryPS, s);
    }

    public void obtainTemplateCategoryDetail(String categoryId) {
        publish(FTRetrofitClient.getInstance().getService(ChHomeApiDefinition.class).getTemplateCategoryDetail(categoryId), detailPS);
    }

    public Disposable subscribeToTemplateCategoryDetail(PublishSubjectObserver<Object> s) {
        return subscribe(detailPS, s);
    }
}
