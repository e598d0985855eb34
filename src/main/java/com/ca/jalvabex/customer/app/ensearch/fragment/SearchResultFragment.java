/*
 * Shows restaurant search results by reusing RestaurantListFragment's list, paging and filter UI.
 * It loads nothing by itself. A search-flagged text from the activity-scoped SearchModel stores
 * the keyword, resets paging, clears filters and reloads. Cached character ids, source and
 * shipping type from the same model are added to each list and filter request. A non-empty first
 * page writes the keyword to local search history, and page loads and clicks are reported to the
 * search trackers.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFragment;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.net.RestaurantListRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.ensearch.component.DaggerSearchComponent;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.EnScreeningSortingEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.EnSearchPageEventTracker;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords, characterIdList and source fields are only filled by the model observers, so they
 * are null until the model emits.
 */
public class SearchResultFragment extends RestaurantListFragment {
    /**
     * 搜索关键字
     */
    private String                keywords;
    private ArrayList<String> characterIdList;
    private String source;

    @Override
    protected void inject() {
        // The base injection runs first, and this then injects the search component on top of it.
        super.inject();
        if (getActivity() != null) {
            DaggerSearchComponent.builder()
                                 .searchModule(new SearchModule(getContext()))
                                 .build()
                                 .inject(this);

            SearchModel searchModel = new ViewModelProvider(getActivity()).get(SearchModel.class);
            // These observers use the fragment itself as lifecycle owner, not its view lifecycle,
            // so they can be registered before the view exists and keep working until the fragment
            // is destroyed.
            searchModel.getCharacterId()
                       .observe(this, strings -> {

                           characterIdList = strings;
                       });
            searchModel.getSource().observe(this, source -> {
                SearchResultFragment.this.source = source;
            });
            searchModel.getPreferShippingType().observe(this, shippingType -> {
                SearchResultFragment.this.shippingType = shippingType;
            });
            searchModel.getSearchText()
                       .observe(this, keywords -> {
                           // Non-search emissions, such as association or recommend text, are
                           // ignored, so typing alone never reloads the results.
                           if (keywords.isSearch()) {
                               SearchResultFragment.this.keywords = keywords.getText();
                               // The page counter is reset and the filters are cleared before
                               // loading, so the new keyword starts from a first, unfiltered page.
                               resetPageNumWithSessionId();
                               mChooseView.clearAllSelectedContent();
                               mPresenter.loadRestaurantListWithScreen(true);
                           }
                       });
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires mChooseView's parent to be a LinearLayout; the 8dp top margin is
        // applied after the base inflation has assigned mChooseView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((LinearLayout.LayoutParams)mChooseView.getLayoutParams()).topMargin = Utils.dip2px(8);
        return view;
    }

    /**
     * Left empty so the base class does not load a keyword-less list; loading starts only from the
     * search observer.
     */
    @Override
    protected void loadData() {
        //不处理,切记此处不能加载数据
    }

    @Override
    protected RestaurantListRequestParams.Builder appendRequestParams(RestaurantListRequestParams.Builder builder) {
        // The keyword is always set, even when null; the other values are only added when present,
        // and shipping type and source are left out when empty.
        builder.setKeyWords(keywords);
        if(characterIdList != null) builder.setCharacterIdList(characterIdList);

        if(!TextUtils.isEmpty(source)) builder.setSource(source);

        if (!TextUtils.isEmpty(shippingType)) {
            builder.setShippingType(shippingType);
        }
        return super.appendRequestParams(builder);
    }

    @Override
    protected ClassifyScreenRequestParams.Builder appendClassifyRequestParams(ClassifyScreenRequestParams.Builder builder) {
        // Filter-option requests carry only the keyword and character ids, not source or shipping
        // type.
        builder.setKeyWords(keywords);
        if(characterIdList != null) builder.setCharacterIdList(characterIdList);
        return super.appendClassifyRequestParams(builder);
    }

    @Override
    public void updateRestaurantList(String sessionId, List<RestaurantBean> newList) {
        super.updateRestaurantList(sessionId, newList);
        // Only a non-empty first page records the keyword, so searches with no results are not
        // added to history.
        if (newList != null && newList.size() > 0) {
            insertHistoryDao(this.keywords);
        }
        gioBrowseStatistics(newList);
    }

    @Override
    public void appendRestaurantList(String sessionId, List<RestaurantBean> newList) {
        super.appendRestaurantList(sessionId, newList);
        gioBrowseStatistics(newList);
    }

    @Override
    protected void gioClickStatistical(RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem) {
        // A null restaurant is not reported; a missing goods item is sent as an empty goods id.
        if (restaurantBean == null) return;

        EnSearchPageEventTracker.Companion.getInstance().sendENSearchResultsClickEvent(keywords, String.valueOf(restaurantBean.id),
                goodsItem == null ? "" : goodsItem.id, shippingType, characterIdList, createItems());
    }

    @Override
    public void chooseViewClick(String choosePosition) {
        EnScreeningSortingEventTracker.Companion.getInstance().sendENSortFilterIconClickSelectEvent(choosePosition, EnScreeningSortingEventTracker.Events.SEARCH.getMark());
    }

    @Override
    public void chooseItemClick(final CategoryBean categoryBean) {
        super.chooseItemClick(categoryBean);
        gioSortFilter(categoryBean, EnScreeningSortingEventTracker.Events.SEARCH.getMark());
    }

    /**
     * Restaurant ids are resolved by the presenter asynchronously, and the view event is sent from
     * its callback. For example, with pageNum at 2 the event carries page "1".
     */
    private void gioBrowseStatistics(List<RestaurantBean> restaurantList) {
        mPresenter.getRestIdList(restaurantList, new RestaurantListFgtContact.RestIdListCallBack() {
            @Override
            public void onRestIdList(List<String> restIdList) {
                //从1开始，增加一页增加一个
                EnSearchPageEventTracker.Companion.getInstance().sendENSearchResultsViewEvent(keywords, String.valueOf(pageNum - 1), restIdList,
                        shippingType, characterIdList, createItems());
            }
        });
    }

    /**
     * Blank keywords, such as "   ", are skipped. Otherwise an entity with the keyword, country
     * code and user id is upserted on the database executor, away from the main thread.
     */
    private void insertHistoryDao(String trim) {
        if (TextUtils.isEmpty(trim.trim())) {
            return;
        }
        DbUtils.runDbTaskForExcutors(() -> {
            AppDatabase.getInstance(FTApplication.getApp())
                       .searchRestaurantHistoryDao()
                       .insertOrReplace(new SearchRestaurantEntity(trim, FTApplication.getConfig()
                                                                                      .getCountryCode(), CacheManager.getUserId(getContext())), FTApplication.getConfig()
                               .getCountryCode(), CacheManager.getUserId(FTApplication.getApp()), trim);
            // The task lambda has to return a value, and no result is needed here.
            return null;
        });
    }
}
