/*
 * Drives the restaurant search screen through a SearchDataManager: the constructor subscribes once
 * to its collect, expand and suggestion results, and the request methods only start loads whose
 * answers come back through those observers. Every observer checks that a view is still attached
 * before calling it. Search history is saved to the local database in a DbUtils task that skips
 * exact duplicates.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.model.ChSearchRequest;
import com.ca.jalvabex.customer.app.ensearch.model.CollectResponse;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.searchRestaurant.iview.SearchRestaurantsView;
import com.ca.jalvabex.customer.business.searchRestaurant.model.SearchRestaurantsModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

public class SearchRestaurantsPresenter<V extends SearchRestaurantsView> extends BasePresenter<V> {

    private ChSearchRequest chSearchRequest;
    private final SearchRestaurantsModel searchRestaurantsModel;
    private final SearchDataManager dataManager = new SearchDataManager(new ApiService());
    /**
     * 用户搜索的关键字
     */
    private String keywords = "";

    public SearchRestaurantsPresenter(Context context, SearchRestaurantsModel searchRestaurantsModel) {
        super(context);
        this.searchRestaurantsModel = searchRestaurantsModel;
        // Observers are attached here, before any request method can run, so every later load has
        // a receiver for its result.
        addSubscription(dataManager.subscribeToCollect(getCollectObserver()));
        addSubscription(dataManager.subscribeToExpand(getExpandObserver()));
        addSubscription(dataManager.subscribeToAc(getAcObserver()));
    }
    private PublishSubjectObserver<List<SearchAcBean>> getAcObserver() {
        return new PublishSubjectObserver<List<SearchAcBean>>() {
            @Override
            protected void success(List<SearchAcBean> data) {
                // The keyword is read when the result arrives: if the user typed "pi" then "piz"
                // and the "pi" results come back late, they are shown under "piz".
                if (getView() != null) {
                    getView().refreshRestaurantsList(keywords, data);
                }
            }

            @Override
            protected void onApiError(int errorCode, String errorMsg) {
                // Both error paths pass null as the list, so on failure the view gets the same
                // call with no data.
                if (getView() != null) {
                    getView().refreshRestaurantsList(keywords, null);
                }
            }

            @Override
            protected void onBusinessError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().refreshRestaurantsList(keywords, null);
                }
            }
        };
    }
    private PublishSubjectObserver<SearchExpandBean> getExpandObserver() {
        return new PublishSubjectObserver<SearchExpandBean>() {
            @Override
            protected void success(SearchExpandBean data) {
                if (getView() != null) {
                    // History is shown on success and on both error paths, so it appears even when
                    // hot keywords fail to load.
                    getView().initHistoryNotes();
                }
                if (data != null) {
                    SearchExpandBean.TopKeywordsBean topKeywordsBean = data.topKeywords;
                    if (topKeywordsBean != null) {
                        // Hot tags appear only for a non-empty list; a null bean, null
                        // topKeywords, or a null or empty list leaves that section unchanged.
                        if (topKeywordsBean.list != null && topKeywordsBean.list.size() > 0) {
                            if (getView() != null) {
                                getView().initHotNotes(topKeywordsBean.list);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onApiError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().initHistoryNotes();
                }
            }

            @Override
            protected void onBusinessError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().initHistoryNotes();
                }
            }
        };
    }
    private PublishSubjectObserver<CollectResponse> getCollectObserver() {
        return new PublishSubjectObserver<CollectResponse>() {
            @Override
            protected void success(CollectResponse data) {
                if (getView() != null) {
                    if (data != null) {
                        // Collected restaurants are shown only for a non-empty list; both error
                        // callbacks do nothing, so the section keeps its previous state.
                        if (data.list != null && data.list.size() > 0) {
                            getView().initMyCollectView(data.list);
                        }
                    }
                }
            }

            @Override
            protected void onApiError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onBusinessError(int errorCode, String errorMsg) {

            }
        };
    }
    public void requestGlobalCoupons() {
        // The result arrives at the collect observer; 2 and the cached app id are forwarded to the
        // data manager as they are.
        dataManager.getCollect(2, CacheManager.getAppId(context));
    }

    public void requestHotSearch() {
        // Hot keywords arrive at the expand observer, which also triggers the history tags.
        dataManager.getExpand();
    }

    public void requestRecommendRestaurantsData(boolean isFirstIn, String keywords, String searchTrackId) {
        // No request is made here: the view is told directly, with isFirstIn passed as its
        // isNoData flag.
        if (getView() != null) {
            getView().initRestaurantsList(isFirstIn, keywords);
        }
    }
    /**
     * inputText must be non-null, because URLEncoder.encode throws on null; the text is sent UTF-8
     * URL-encoded, e.g. "pad thai" becomes "pad+thai", and the result reaches the suggestion
     * observer.
     */
    public void requestRestaurantsList(String inputText) {
        keywords = inputText;
        String encode = "";
        try {
            encode = URLEncoder.encode(inputText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        dataManager.getAssociation(encode);
    }
    public void insertHistoryDao(String keyword) {
        // keyword must be non-null because trim is called on it; blank input such as "  " is not
        // saved, but non-blank input is stored and compared untrimmed.
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // The query and insert run together as one DbUtils executor task; the task returns null
        // and no result callback is given.
        DbUtils.runDbTaskForExcutors(
                () -> {
                    SearchRestaurantHistoryDao dao = AppDatabase.getInstance(FTApplication.getApp())
                        .searchRestaurantHistoryDao();
                    List<SearchRestaurantEntity> list = dao.queryHistory(FTApplication.getConfig().getCountryCode(),
                        CacheManager.getUserId(FTApplication.getApp()));
                    if (list != null && list.size() > 0) {
                        Collections.reverse(list);
                        for (SearchRestaurantEntity entity : list) {
                            if (!TextUtils.isEmpty(entity.tag) && !TextUtils.isEmpty(keyword)) {
                                // The match is exact and case-sensitive: saving "pizza" twice
                                // stores one row, while "Pizza" is stored as a second row.
                                if (TextUtils.equals(entity.tag, keyword)) {
                                    return null;
                                }
                            }
                        }
                    }
                    // The row carries the country code and user id, the same pair queryHistory
                    // filters by, so each user and country has its own history.
                    SearchRestaurantEntity searchRestaurantEntity = new SearchRestaurantEntity(keyword,
                        FTApplication.getConfig().getCountryCode(), CacheManager.getUserId(context));
                    dao.insert(searchRestaurantEntity);
                    return null;
                });
    }

}
