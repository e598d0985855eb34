/*
 * Builds the search page's recommendation list from three sections: hot keywords and categories
 * from the remote expand response, and search history read from the local database. Each section
 * is rebuilt into its own list with a header entry at index 0. notifyData concatenates hot,
 * history and categories into recommendList for the view. The hot and history headers carry a
 * collapse flag that survives rebuilds and that the arrow clicks toggle. requestExpand starts both
 * loads, and each refresh reuses the other sections' latest lists.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.contact.SearchRecommendContact;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchRecommendPresenter extends BasePresenter<SearchRecommendContact.View> implements SearchRecommendContact.Presenter {

    private final SearchDataManager dataManager;
    private final Context context;
    /**
     * Per-section lists; when non-empty, each starts with its header entry followed by item
     * entries of the same type number.
     */
    private List<SearchRecommendBean> hotList = new ArrayList<>();
    private List<SearchRecommendBean> historyList = new ArrayList<>();
    private List<SearchRecommendBean> categorieList = new ArrayList<>();
    /**
     * Reused output list handed to the view; cleared and refilled on each notifyData.
     */
    private List<SearchRecommendBean> recommendList = new ArrayList<>();

    @Inject
    public SearchRecommendPresenter(SearchDataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
        initData();
    }

    private void initData() {
        addSubscription(dataManager.subscribeToExpand(new PublishSubjectObserver<SearchExpandBean>() {

            @Override
            protected void onBusinessError(int i, String s) {
                // Remote failures are only reported to metrics; the current hot and category lists
                // stay as they were.
                Map<String, Object> map = new HashMap<>();
                map.put("interfaceName", "api/search/expand");
                map.put("errorCode", i);
                map.put("error", s);
                SentryMetrics.catchEvent("RBEN_Search_Expand", "RBEN_Search_Expand",
                        "onBusinessError", map);
            }

            @Override
            protected void success(SearchExpandBean bean) {
                // A null response leaves all sections unchanged and skips the refresh.
                if (bean != null) {
                    SearchExpandBean.TopKeywordsBean hot = bean.topKeywords;
                    rinseHot(hot);
                    //处理分类
                    SearchExpandBean.CategoriesBean categories = bean.categories;
                    rinseCategories(categories);
                    //刷新list
                    notifyData();
                }
            }

            @Override
            protected void onApiError(int i, String s) {
                Map<String, Object> map = new HashMap<>();
                map.put("interfaceName", "api/search/expand");
                map.put("errorCode", i);
                map.put("error", s);
                SentryMetrics.catchEvent("RBEN_Search_Expand", "RBEN_Search_Expand",
                        "onApiError", map);
            }
        }));
    }

    private void rinseCategories(SearchExpandBean.CategoriesBean categories) {
        // Cleared first so an empty or missing category payload removes the previous rows.
        categorieList.clear();
        if (categories == null || categories.list == null || categories.list.size() == 0) {
            return;
        }
        //两两分组
        int size = categories.list.size();
        // Pairs items two per row: with five items, rows hold (0,1), (2,3) and (4,null), giving
        // three rows plus the header.
        for (int i = 0; i < size; i += 2) {
            SearchExpandBean.CategoriesBean.ListBean left = categories.list.get(i);
            if (left != null) {
                // Each item gets the parent category code so a row item carries it on its own.
                left.code = categories.code;
            }
            SearchExpandBean.CategoriesBean.ListBean right = size <= i + 1 ? null : categories.list.get(i + 1);
            if (right != null) {
                right.code = categories.code;
            }
            categorieList.add(new SearchRecommendBean(3, new Pair<>(left, right)));
        }
        //分头部
        if (categorieList.size() > 0) {
            SearchRecommendBean bean = new SearchRecommendBean();
            bean.name = categories.name;
            bean.type = 3;
            // The header uses the same type 3 as the rows and is inserted at index 0.
            categorieList.add(0, bean);
        }
    }

    private void rinseHot(SearchExpandBean.TopKeywordsBean hot) {
        //把热门标签切换成recommendationItem类型，如果头部布局header item 没有，则置空，后面会自动根据是否空指针进行相应处理
        SearchRecommendBean headerHot = null;
        // A non-empty list always holds a header plus at least one item, so size above one means a
        // previous header exists whose collapse state can be carried over.
        if (hotList.size() > 1) {
            headerHot = hotList.get(0);
        }
        hotList.clear();
        if (hot == null || hot.list == null || hot.list.size() == 0) {
            return;//没了，什么都不显示
        }
        //转换为List
        for (SearchExpandBean.TopKeywordsBean.NoteBean note : hot.list) {
            hotList.add(new SearchRecommendBean(1, note));
        }
        int size = hotList.size();
        //分头部
        if (size > 0) {
            //头部布局修改
            SearchRecommendBean headerBean = new SearchRecommendBean();
            headerBean.name = hot.name;
            // Counts items only, before the header is added: three keywords show the arrow, two do
            // not.
            headerBean.isShowArrow = size > 2;//数据大于2才显示更多
            // A first load, or a load after the list was emptied, starts collapsed; otherwise the
            // user's last choice is kept.
            headerBean.isShowArrowDown = headerHot == null || headerHot.isShowArrowDown;//如果头部布局header item 没有，则默认为折叠状态
            headerBean.type = 1;
            hotList.add(0, headerBean);
        }
    }

    private void rinseHistory(List<SearchRestaurantEntity> list) {
        SearchRecommendBean headerHistory = null;
        if (historyList.size() > 1) {
            headerHistory = historyList.get(0);
        }
        historyList.clear();
        if (list != null) {
            // Reverses the returned list in place, so rows appear in the opposite order of the
            // query result.
            Collections.reverse(list);//将查询到的数据倒序
            for (SearchRestaurantEntity entity : list) {
                //转换为List
                SearchExpandBean.TopKeywordsBean.NoteBean note = new SearchExpandBean.TopKeywordsBean.NoteBean();
                // Only the tag is copied; history rows reuse the keyword note shape with type 2.
                note.name = entity.tag;
                historyList.add(new SearchRecommendBean(2, note));
            }
        }
        int size = historyList.size();
        //分头部
        if (size > 0) {
            //头部布局修改
            SearchRecommendBean headerBean = new SearchRecommendBean();
            headerBean.name = context.getResources().getString(R.string.searchRestaurant_history);
            headerBean.isShowArrow = size > 2;//数据大于2才显示更多
            headerBean.isShowArrowDown = headerHistory == null || headerHistory.isShowArrowDown;
            // Only the history header enables the delete control.
            headerBean.isShowDel = true;
            headerBean.type = 2;
            historyList.add(0, headerBean);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getHistory() {
        //查询本地历史记录
        addSubscription(DbUtils.runDbTaskForRxJava(() -> {
            // The query is scoped to the configured country code and the current user id, the same
            // keys deleteHistory uses.
            AppDatabase appDatabase = AppDatabase.getInstance(FTApplication.getApp());
            return appDatabase.searchRestaurantHistoryDao().queryHistory(FTApplication.getConfig().getCountryCode(),
                    CacheManager.getUserId(FTApplication.getApp()));
        }, (searchRestaurantEntities) -> {
            rinseHistory(searchRestaurantEntities);
            notifyData();
        }));
    }

    @Override
    public void deleteHistory() {
        addSubscription(DbUtils.runDbTaskForRxJava(() -> {
            AppDatabase appDatabase = AppDatabase.getInstance(context);
            return appDatabase.searchRestaurantHistoryDao().deleteAllHistory(FTApplication.getConfig().getCountryCode(),
                    CacheManager.getUserId(context));
        }, (integer) -> {
            // Clearing also drops the header, so history reloaded later starts collapsed again.
            historyList.clear();
            //刷新列表
            notifyData();
        }));
    }

    @Override
    public void clickTopArrow() {
        // Index 0 is the header whenever the list is non-empty; an empty section ignores the
        // click.
        if (hotList.size() > 0) {
            hotList.get(0).isShowArrowDown = !hotList.get(0).isShowArrowDown;
            notifyData();
        }
    }

    @Override
    public void clickHistoryArrow() {
        if (historyList.size() > 0) {
            historyList.get(0).isShowArrowDown = !historyList.get(0).isShowArrowDown;
            notifyData();
        }
    }

    @Override
    public void requestExpand() {
        dataManager.getExpand();
        // History is queried alongside the remote fetch, without waiting for it.
        getHistory();
    }

    private void notifyData() {
        // With no view attached nothing is rebuilt; the section lists still hold the latest data
        // for the next refresh.
        if (getView() != null) {
            recommendList.clear();
            showArrowData(hotList);
            showArrowData(historyList);
            recommendList.addAll(categorieList);
            getView().setRecommend(recommendList);
        }
    }

    private void showArrowData(List<SearchRecommendBean> list) {
        if (list.size() > 0) {
            // The loop adds indices 0 through 2 and stops, so the header and its first two items:
            // a header with five items yields three entries.
            if (list.get(0).isShowArrowDown) {//头部标志为true时只显示头部和前两个，否则全部显示
                for (int i = 0; i < list.size(); i++) {
                    recommendList.add(list.get(i));
                    if (i >= 2) {
                        break;
                    }
                }
            } else {
                recommendList.addAll(list);
            }
        }
    }

}
