/*
 * Drives search autocomplete. The constructor subscribes once to the data manager's suggestion
 * stream. requestAcs asks the data manager for suggestions, and results or failures come back
 * through that subscription to the attached view. throttleText rate-limits the view's text-change
 * events and hands the surviving text back to the view. Both subscriptions are registered through
 * addSubscription on the base presenter.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.ensearch.contact.SearchAssociationContact;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchAssociationPresenter extends BasePresenter<SearchAssociationContact.View>
        implements SearchAssociationContact.Presenter {

    private SearchDataManager dataManager;
    private Context context;

    @Inject
    public SearchAssociationPresenter(SearchDataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
        // Runs in the constructor so the suggestion subscription exists before requestAcs can ever
        // be called.
        initData();
    }

    private void initData() {
        addSubscription(dataManager.subscribeToAc(new PublishSubjectObserver<List<SearchAcBean>>() {
            @Override
            protected void onBusinessError(int i, String s) {
                // Reports the failed suggestion request to metrics with endpoint, message and
                // code, then passes null so the view can drop stale suggestions.
                Map<String, Object> map = new HashMap<>();
                map.put("interfaceName", "api/search/suggest");
                map.put("error", s);
                map.put("errorCode", i);
                SentryMetrics.catchEvent("RBEN_Search_AutoComplete", "RBEN_Search_AutoComplete",
                        "onBusinessError", map);
                // The view may already be detached when a response arrives, hence the null check
                // in every callback.
                if (getView() != null) {
                    getView().setAcs(null);
                }
            }

            @Override
            protected void success(List<SearchAcBean> s) {
                if (getView() != null) {
                    getView().setAcs(s);
                }
            }

            @Override
            protected void onApiError(int i, String s) {
                // Same reporting and clearing as the business-error path.
                Map<String, Object> map = new HashMap<>();
                map.put("interfaceName", "api/search/suggest");
                map.put("error", s);
                map.put("errorCode", i);
                SentryMetrics.catchEvent("RBEN_Search_AutoComplete", "RBEN_Search_AutoComplete", "onBusinessError", map);
                if (getView() != null) {
                    getView().setAcs(null);
                }
            }
        }));
    }

    @Override
    public void requestAcs(String text) {
        // Only triggers the request; the result arrives asynchronously through the observer
        // registered in initData.
        dataManager.getAssociation(text);
    }

    @SuppressLint("CheckResult")
    @Override
    public void throttleText() {
        // Without an attached view nothing is subscribed, so this must be called after the view is
        // attached.
        if (getView() != null) {
            // throttleLast emits only the latest text of each 300 ms window: three keystrokes
            // inside one window deliver just the final text, once.
            addSubscription(Observable.create(getView().getTextChangeObservable())
                    .throttleLast(300, TimeUnit.MILLISECONDS)//300毫秒内只运行最后一次
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(optional -> {
                                if (getView() != null) {
                                    getView().inputTextCallback(optional.get());
                                }
                            }
                    ));
        }
    }


}
