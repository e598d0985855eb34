/*
 * Lets the user search one restaurant's goods and page through the results. inject connects the
 * fragment to two view models scoped to the activity. A search-text event either resets the list
 * or starts a new presenter search, and switching the store screen to search mode empties the
 * search text. The presenter answers through the StoreSearchContact.View methods: it fills or
 * extends the adapter and moves the NetStateView between loading, empty, error and content states.
 * initData uses the adapter built in initView, so initView must run first.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.model.SearchTextBean;
import com.ca.jalvabex.customer.app.ensearch.widget.SearchTextView;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsSmallListAdapter;
import com.ca.jalvabex.customer.app.storedetails.contact.StoreSearchContact;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.injection.component.DaggerStoreDetailsComponent;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.model.StoreDetailViewModel;
import com.ca.jalvabex.customer.app.storedetails.presenter.SearchGoodsPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

public class SearchGoodsFragment extends
        MyBaseFragment<SearchGoodsPresenter> implements StoreSearchContact.View {

    private RecyclerView rvList;
    private GoodsSmallListAdapter adapter;
    private NetStateView netView;
    /**
     * Kept as a field so the item click listener can open goods details. It stays null until
     * inject has run with an attached activity.
     */
    private StoreDetailViewModel storeDetailViewModel;

    @Override
    protected void inject() {
        // Without an activity there is no view-model owner, so neither injection nor observing
        // takes place.
        if (getActivity() == null) {
            return;
        }

        DaggerStoreDetailsComponent.builder()
                        .storeDetailsModule(new StoreDetailsModule(mContext))
                        .build()
                        .inject(this);

        // Because the provider is scoped to the activity, this fragment shares the same
        // SearchModel and StoreDetailViewModel instances with other views in that activity.
        ViewModelProvider provider = new ViewModelProvider(getActivity());

        SearchModel searchModel = provider.get(SearchModel.class);
        searchModel.getSearchText().observe(this, new Observer<SearchTextBean>() {
            @Override
            public void onChanged(@Nullable SearchTextBean searchTextBean) {
                // Recommend is checked first: it clears results and shows the content state. A
                // search event clears results and runs a query for the text. Any other event is
                // ignored.
                if (searchTextBean.isRecommend()) {
                    startState();
                } else if (searchTextBean.isSearch()) {
                    searchGoodss(searchTextBean.getText());
                }
            }
        });

        storeDetailViewModel = provider.get(StoreDetailViewModel.class);
        storeDetailViewModel.getFragmentModel().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Entering the search-goods mode empties the shared search text.
                if (storeDetailViewModel.isSearchGoods(integer)) {
                    searchModel.setEmpty();
                }
            }
        });
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_store_search_layout;
    }

    @Override
    protected void initData() {
        if (getArguments()!= null) {
            // Without arguments, restaurantsBeanTidy stays null and is still passed to the
            // presenter on every search.
            restaurantsBeanTidy = getArguments().getParcelable("KEY_RESTAURANTS_DATA");
        }

        // loadGoods takes no query or page, so the presenter keeps the current search and paging
        // position between calls.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadGoods(), rvList);
    }

    @Override
    protected void initView(View rootView) {
        if (getContext() == null) {
            return;
        }

        // An empty listener makes the root view consume taps, so they do not fall through to views
        // underneath.
        rootView.setOnClickListener(v -> {});
        rvList = rootView.findViewById(R.id.rv_list);
        SearchTextView searchTextView = rootView.findViewById(R.id.search_view);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources()
                .getDrawable(R.drawable.store_search_goods_div));
        rvList.addItemDecoration(dividerItemDecoration);

        // Starts with no data; rows come only from the presenter callbacks.
        adapter = new GoodsSmallListAdapter(null);
        adapter.enableLoadMoreEndClick(false);
        adapter.setEnableLoadMore(true);
        // Tapping the end footer does not load again, and the footer shows the restaurants_loadEnd
        // text.
        adapter.setCustomNoMoreMessage(true,
                getResources().getString(R.string.restaurants_loadEnd));
        rvList.setAdapter(adapter);

        NotchTools.getFullScreenTools().
                setStatusBar((Activity) getContext(), searchTextView, true);

        searchTextView.setHintText(R.string.restaurant_search_good_name);
        searchTextView.setLeftClickListener(v -> {
            if (getActivity() != null) {
                Utils.hideKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });

        netView = rootView.findViewById(R.id.net_view);
        // Reloading from the state view calls the same loadGoods used for paging.
        netView.setOnReloadListener(() -> mPresenter.loadGoods());

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The bounds check ignores positions outside the current data, and FastClickUtils
            // drops quick repeat taps. The item id is passed as a string to open its details.
            if (adapter.getData().size() > position && position >= 0
                && storeDetailViewModel != null && !FastClickUtils.isFastClick()) {
                storeDetailViewModel.showGoodDetail(String.valueOf(
                        adapter.getData().get(position).id));
            }
        });
    }

    /**
     * Old rows are cleared first, so results for the previous text are not mixed with the new
     * query's pages.
     */
    private void searchGoodss(String searchTxt) {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        mPresenter.searchGoods(restaurantsBeanTidy, searchTxt);
    }

    private RestaurantsBeanTidy restaurantsBeanTidy;

    /**
     * Stores the restaurant under the key that initData reads back.
     */
    public static SearchGoodsFragment newInstance(RestaurantsBeanTidy bean) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RESTAURANTS_DATA", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a blank list in the content state, not the empty page.
     */
    private void startState() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        netView.successState();
    }


    @Override
    public void showEmptyPage() {
        // An empty result with nothing listed shows the empty page. If earlier pages are already
        // listed, paging is marked finished instead. For example, if page 1 gave 10 items and page
        // 2 gives none, the 10 stay visible with the end footer.
        if (adapter.getData().isEmpty()) {
            netView.emptyState();
        } else {
            loadMoreEnd(true);
        }
    }

    @Override
    public void showServerErrorPage() {
        netView.errorState();
    }

    @Override
    public void showLoadPage() {
        netView.loadingState();
    }

    @Override
    public void showContentPage() {
        netView.successState();
    }

    @Override
    public void appendGoodsList(List<GoodsDetailsBeanTidy> dataList) {
        // Adds a page below the rows already shown.
        adapter.addData(dataList);
    }

    @Override
    public void setGoodsList(List<GoodsDetailsBeanTidy> dataList) {
        // Replaces every row, for example with the first page of a new search.
        adapter.setNewData(dataList);
    }

    @Override
    public void loadMoreEnd(boolean isEnd) {
        // true shows the no-more footer and stops further load-more calls. false only ends the
        // current load, so the next scroll can trigger another one.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
