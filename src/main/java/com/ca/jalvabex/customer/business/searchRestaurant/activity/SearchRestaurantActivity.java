/*
 * Runs the restaurant search screen by switching three views inside one container: a recommend
 * page (history, hot searches, favourites), a list of suggested names while typing, and a result
 * list fragment after a search. Text from the search bar reaches the SearchModel LiveData, and one
 * observer sorts each change into recommend, suggestion or search. A search hides the keyboard,
 * records the keyword and asks the presenter for the first page of results. Results come back
 * through the SearchRestaurantsView callbacks below, each of which shows one view and hides or
 * removes the others. The presenter is created on first use and detached in onDestroy.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChScreenRestaurantListFragment;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.widget.SearchTextView;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.searchRestaurant.adapter.SearchRestaurantsAdapter;
import com.ca.jalvabex.customer.business.searchRestaurant.iview.SearchRestaurantsView;
import com.ca.jalvabex.customer.business.searchRestaurant.model.SearchRestaurantsModel;
import com.ca.jalvabex.customer.business.searchRestaurant.presenter.SearchRestaurantsPresenter;
import com.ca.jalvabex.customer.business.searchRestaurant.view.RecommendedRestaurantView;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商家(中文)：
 * <ul>
 * <li>输入框为空时显示推荐：搜索历史、热门搜索、我的收藏</li>
 * <li>输入时显示联想的商家名</li>
 * <li>搜索(键盘搜索键、搜索按钮、点联想或标签)后显示商家列表，关键字记入搜索历史</li>
 * </ul>
 * The search bar is the shared SearchTextView, which reports its state through the activity's
 * SearchModel; the three pages share the container below it.
 */
public class SearchRestaurantActivity extends BaseActivity implements SearchRestaurantsView<SearchRestaurantsPresenter> {

    /**
     * The same instance is handed to the presenter, so the values readIntent stores here are the
     * ones its requests see, and the observer reads isShowSearchRestaurantsList from it.
     */
    private final SearchRestaurantsModel searchRestaurantsModel = new SearchRestaurantsModel();
    /**
     * Null until getSearchRestaurantsPresenter first runs, so code should go through that getter
     * rather than read this field.
     */
    private SearchRestaurantsPresenter<SearchRestaurantActivity> searchRestaurantsPresenter;

    /**
     * ViewModel scoped to this activity; the search bar, tag taps and suggestion taps all feed it,
     * so every search reaches the one observer set up in initView.
     */
    private SearchModel searchModel;
    private RecommendedRestaurantView recommendedRestaurantView;
    private NestedScrollView recommendedLayout;
    private RecyclerView rvAssociation;
    private SearchRestaurantsAdapter associationAdapter;
    /**
     * Fragment now showing search results, or null; kept so it can be removed before another is
     * added or when the recommend or suggestion view comes back.
     */
    private Fragment resultFragment;

    private final SearchRestaurantsListener searchRestaurantsListener = new SearchRestaurantsListener() {
        @Override
        public void requestRecommendRestaurantsData(String keywords) {
            // Passes false where search() passes true, so this is the follow-up page request for
            // the same keywords rather than a new search.
            getSearchRestaurantsPresenter().requestRecommendRestaurantsData(false, keywords, null);
        }

        @Override
        public void clickTag(SearchExpandBean.TopKeywordsBean.NoteBean noteBean) {
            // A tag without a name is ignored; a named tag is searched through the SearchModel,
            // the same way a suggestion tap is.
            if (noteBean != null && !TextUtils.isEmpty(noteBean.name)) {
                searchModel.setSearch(noteBean.name);
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initView() {
        // Extras are read first, because the hint below and the presenter's later requests use the
        // values this stores in the model.
        readIntent(getIntent());

        // The scrollable recommend page and the suggestion list are both added full size to the
        // same FrameLayout. The list starts hidden, so only recommendations show at first, and
        // result fragments are later added to this container too.
        FrameLayout flContainer = findViewById(R.id.fl_container_search_restaurant);
        recommendedRestaurantView = new RecommendedRestaurantView(context, searchRestaurantsListener);
        recommendedLayout = new NestedScrollView(context);
        recommendedLayout.addView(recommendedRestaurantView);
        flContainer.addView(recommendedLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rvAssociation = new RecyclerView(context);
        rvAssociation.setLayoutManager(new LinearLayoutManager(context));
        rvAssociation.setVisibility(View.GONE);
        flContainer.addView(rvAssociation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SearchTextView searchView = findViewById(R.id.search_view);
        // The back arrow hides the keyboard before finishing, so it does not stay open over the
        // previous screen.
        searchView.setLeftClickListener(v -> {
            Utils.hintKeyBoard(this);
            finish();
        });
        // The keyword handed in by the caller is the hint of the search field.
        if (!TextUtils.isEmpty(searchRestaurantsModel.keywords)) {
            EditText etSearch = searchView.findViewById(R.id.et_search_restaurant);
            etSearch.setHint(searchRestaurantsModel.keywords);
        }

        searchModel = new ViewModelProvider(this).get(SearchModel.class);
        // Null beans are skipped; otherwise exactly one branch runs per change, in the order
        // recommend, association, search.
        searchModel.getSearchText().observe(this, bean -> {
            if (bean == null) {
                return;
            }
            if (bean.isRecommend()) {
                showRecommend();
            } else if (bean.isAssociation()) {
                // Suggestions are requested only while the model's flag is set; otherwise typing
                // leaves whatever view is showing.
                if (searchRestaurantsModel.isShowSearchRestaurantsList) {
                    getSearchRestaurantsPresenter().requestRestaurantsList(bean.getText());
                }
            } else if (bean.isSearch()) {
                search(bean.getText());
            }
        });
    }

    @Override
    protected void initData() {
        // Both are requested once, when the screen's data is first set up.
        getSearchRestaurantsPresenter().requestHotSearch();
        getSearchRestaurantsPresenter().requestGlobalCoupons();
    }

    private void readIntent(Intent intent) {
        // A null intent or one without extras leaves the model as it was, so the screen still
        // opens without a caller keyword or default request.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            return;
        }
        searchRestaurantsModel.characterId = bundle.getString("KEY_CHARACTER_ID");
        searchRestaurantsModel.preferShippingType = bundle.getString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        searchRestaurantsModel.keywords = bundle.getString("KEY_RESTAURANTS_KEYWORD");
        searchRestaurantsModel.source = bundle.getString("KEY_RESTAURANTS_SEARCH_SOURCE");
        searchRestaurantsModel.defaultRequest = bundle.getParcelable("KEY_LINK_REQUEST");
    }

    public SearchRestaurantsPresenter<SearchRestaurantActivity> getSearchRestaurantsPresenter() {
        if (searchRestaurantsPresenter == null) {
            // Attached right after creation so the presenter's callbacks reach this activity;
            // later calls return this same instance.
            searchRestaurantsPresenter = new SearchRestaurantsPresenter<>(context, searchRestaurantsModel);
            searchRestaurantsPresenter.attachView(this);
        }
        return searchRestaurantsPresenter;
    }

    /**
     * Searches the keyword: it goes into the history, and the restaurant list for it is shown.
     */
    private void search(String keywords) {
        // An empty keyword does nothing: it is neither added to history nor searched.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        Utils.hintKeyBoard(this);
        getSearchRestaurantsPresenter().insertHistoryDao(keywords);
        getSearchRestaurantsPresenter().requestRecommendRestaurantsData(true, keywords, null);
    }

    private void showRecommend() {
        // The result fragment is removed rather than hidden, so it cannot cover the recommend
        // page; history is then rebuilt.
        removeResultFragment();
        rvAssociation.setVisibility(View.GONE);
        recommendedLayout.setVisibility(View.VISIBLE);
        // History may have grown since the page was built.
        recommendedRestaurantView.initHistoryNotes();
    }

    private void removeResultFragment() {
        if (resultFragment != null) {
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved, where commit() would throw IllegalStateException. The trade-off is that the
            // change may be lost if that saved state is restored.
            getSupportFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
            resultFragment = null;
        }
    }

    @Override
    public void initHistoryNotes() {
        recommendedRestaurantView.initHistoryNotes();
    }

    @Override
    public void initHotNotes(List<SearchExpandBean.TopKeywordsBean.NoteBean> list) {
        recommendedRestaurantView.initHotNotes(list);
    }

    @Override
    public void initMyCollectView(List<RestaurantBean> list) {
        recommendedRestaurantView.initCollectView(list);
    }

    /**
     * Shows the restaurant list of a new search (isNoData true). Later pages are loaded by the
     * list itself, so a call for a further page changes nothing here.
     */
    @Override
    public void initRestaurantsList(boolean isNoData, String keywords) {
        // A call with false returns at once, leaving the current list as it is.
        if (!isNoData) {
            return;
        }
        recommendedLayout.setVisibility(View.GONE);
        rvAssociation.setVisibility(View.GONE);
        ChScreenRestaurantListFragment fragment = new ChScreenRestaurantListFragment();
        // The list is built from the caller's default request plus the keyword, so results keep
        // the filters the screen was opened with.
        fragment.setArguments(ChRestaurantListFragment.getArguments(searchRestaurantsModel.defaultRequest, null, keywords));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old result fragment is removed in the same transaction that adds the new one, so two
        // lists never stack. For example, searching "pizza" and then "sushi" swaps the pizza list
        // for the sushi one in a single commit.
        if (resultFragment != null) {
            transaction.remove(resultFragment);
        }
        transaction.add(R.id.fl_container_search_restaurant, fragment);
        transaction.commitAllowingStateLoss();
        resultFragment = fragment;
    }

    /**
     * Shows the restaurant names suggested for the text typed; a failed request (null list) shows
     * none.
     */
    @Override
    public void refreshRestaurantsList(String keywords, List<SearchAcBean> list) {
        removeResultFragment();
        recommendedLayout.setVisibility(View.GONE);
        rvAssociation.setVisibility(View.VISIBLE);
        // A new adapter is made for each suggestion response, with the typed keywords passed to
        // it; a null list becomes an empty one so the adapter always has a list.
        associationAdapter = new SearchRestaurantsAdapter(context, keywords, list == null ? new ArrayList<>() : list);
        associationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check drops taps on a position no longer in the data; a valid tap
            // searches that restaurant's name through the SearchModel.
            if (position >= 0 && associationAdapter.getData().size() > position) {
                searchModel.setSearch(associationAdapter.getData().get(position).name);
            }
        });
        rvAssociation.setAdapter(associationAdapter);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
    }

    @Override
    protected void onDestroy() {
        // Goes through the getter, so a presenter is created and at once detached if none was
        // made; detaching comes before super.onDestroy().
        getSearchRestaurantsPresenter().detachView();
        super.onDestroy();
    }

    /**
     * What the recommend and result views ask of this page.
     */
    public interface SearchRestaurantsListener {
        /**
         * Loads the next page of restaurants for the keywords.
         */
        void requestRecommendRestaurantsData(String keywords);

        /**
         * A history or hot-search tag was tapped: search its name.
         */
        void clickTag(SearchExpandBean.TopKeywordsBean.NoteBean noteBean);
    }
}
