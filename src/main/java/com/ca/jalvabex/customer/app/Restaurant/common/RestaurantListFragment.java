/*
 * Shows a filterable, paged list of restaurants, with the data flow driven by the injected
 * presenter. initData resets the paging and asks the presenter to load the filter options and the
 * list. The presenter then calls back the show* methods to switch between the loading dialog,
 * list, empty page and error page, and calls updateRestaurantList or appendRestaurantList with
 * each page. pageNum, sessionId, userDefaultParams, shippingType and the current filter selections
 * are read each time a request body is built. Protected hooks (extra request params, after-click
 * callbacks, gio statistics) let subclasses add behaviour without changing the flow.
 */
package com.ca.jalvabex.customer.app.Restaurant.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.base.view.BaseFragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.adapter.OnRestaurantListItemClickListener;
import com.ca.jalvabex.customer.app.Restaurant.adapter.RestaurantListAdapter;
import com.ca.jalvabex.customer.app.Restaurant.common.injection.component.DaggerRestaurantListComponent;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.net.RestaurantListRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.Restaurant.widgets.ClassifyListView;
import com.ca.jalvabex.customer.app.Restaurant.widgets.ClassifyListViewCompat;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.BaseStateView;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.StateViewFactory;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.runErrand.activity.HelpMeBuyActivity;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class RestaurantListFragment extends BaseFragment<RestaurantListFragmentPresenter> implements RestaurantListFgtContact.View {

    protected RecyclerView mRecyclerView;
    protected ClassifyListViewCompat mChooseView;
    protected RestaurantListAdapter mListAdapter;
    protected RelativeLayout mContentContainer;
    protected View mEmptyView;
    protected View mErrorPageView;
    protected CusLoadingDialog mLoadingDialog;
    /**
     * The first page number. pageNum goes back to this value whenever the list is reloaded from
     * the start.
     */
    protected static final int DEFAULT_PAGE_NUM = 1;
    /**
     * The page size sent with each list request. It is also the threshold for deciding that no
     * more pages remain.
     */
    protected static final int PAGE_LIMIT = 20;
    /**
     * Holds the next page to request. It is reset to 1 and incremented after every page received,
     * so after the first page it is 2.
     */
    protected int pageNum = DEFAULT_PAGE_NUM;
    /**
     * Holds the session id from the last page response. It is cleared to an empty string on every
     * reset so that a fresh list starts a new session.
     */
    protected String sessionId;
    /**
     * Starts true and is sent as the default-parameter flag in both request bodies. It becomes
     * false once the user picks a filter, pages further, or reloads after content was shown. Only
     * the error-page reload with nothing shown sets it back to true.
     */
    protected boolean userDefaultParams = true;
    protected String shippingType;//用户选择的配送类型

    @Override
    protected int provideLayoutId() {
        return R.layout.restaurant_list_fragment_layout;
    }

    @Override
    protected void inject() {
        DaggerRestaurantListComponent.create().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here because every show* method and onDestroyView use it without a
        // null check.
        mLoadingDialog = new CusLoadingDialog(getContext());
        if (getArguments() != null) {
            // Stays null when no arguments are passed. getShippingType then falls back to each
            // restaurant's preferred type.
            shippingType = getArguments().getString("KEY_ORDER_SHIPPING_TYPE");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog so that it does not stay on screen once the fragment's
        // views are gone.
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initView(android.view.View rootView) {
        mChooseView = rootView.findViewById(R.id.chooseView);
        mChooseView.setOnChooseListener(new ClassifyListView.OnChooseListener() {
            @Override
            public void chooseClick(String pickChooseView) {
                chooseViewClick(pickChooseView);
            }

            @Override
            public void onChooseItemClick(android.view.View view, List<CategoryBean> topGoodsSortBeans, CategoryBean goodsSortBean) {
                chooseItemClick(goodsSortBean);
            }
        });
        // The recycler view is set up before the state views. It must also come before
        // getRestaurantListAdapter, which hands mRecyclerView to the load-more listener.
        initRecyclerView(rootView);
        initPageContentView(rootView);
    }

    /**
     * Any filter selection restarts paging from page 1 with a new session and with the user's own
     * parameters. The refresh then reads the new selections through createItems.
     */
    protected void chooseItemClick(CategoryBean goodsSortBean) {
        userDefaultParams = false;
        resetPageNumWithSessionId();
        mPresenter.refreshRestaurantList(true);
    }

    /**
     * Empty hook for subclasses, called when a filter tab itself is tapped.
     */
    protected void chooseViewClick(String type) {

    }

    protected void gioSortFilter(CategoryBean data,String areaName){
        mPresenter.gioSortFilter(data,areaName);
    }

    protected void resetPageNumWithSessionId() {
        pageNum = DEFAULT_PAGE_NUM;
        sessionId = "";
    }

    /**
     * Clears the user's filter selections but keeps the filter data source.
     */
    protected void resetClassifyData() {
        mChooseView.onlyClearAllSelectedContent();
    }

    /**
     * Used for the initial load: it resets paging, then loads the filter options together with the
     * list.
     */
    protected void loadData() {
        resetPageNumWithSessionId();
        mPresenter.loadRestaurantListWithScreen(true);
    }

    protected void initRecyclerView(android.view.View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(getDividerItemDecoration());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is attached with an empty list. Rows arrive later through updateData or
        // appendData.
        mListAdapter = getRestaurantListAdapter();
        mRecyclerView.setAdapter(mListAdapter);
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.restaurant_list_divider_shape));
        return itemDecoration;
    }

    /**
     * The empty and error pages share the content container with the list, and visibility decides
     * which one shows. Either page may be null, so every show* method checks before touching it.
     */
    protected void initPageContentView(android.view.View rootView) {
        mContentContainer = rootView.findViewById(R.id.content_view);
        mEmptyView = createEmptyView();
        if (null != mEmptyView) {
            mContentContainer.addView(mEmptyView);
        }
        mErrorPageView = createNetErrorPageView();
        if (null != mErrorPageView) {
            mContentContainer.addView(mErrorPageView);
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void updateRestaurantScreen(List<CategoryBean> restaurantScreenList) {
        // With no filter categories the whole filter bar is hidden. createItems then sees no data
        // and sends no filter items.
        if (restaurantScreenList == null || restaurantScreenList.size() == 0) {
            mChooseView.setVisibility(android.view.View.GONE);
        } else {
            mChooseView.setVisibility(android.view.View.VISIBLE);
            mChooseView.setDataSource(restaurantScreenList);
        }
    }

    @Override
    public android.view.View createEmptyView() {
        android.view.View emptyView = StateViewFactory.getEmptyView(getContext());
        if (null == emptyView) {
            return null;
        }
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    @Override
    public android.view.View createNetErrorPageView() {
        // The factory may return no state view or no view. In either case there is no error page,
        // and the show* methods skip it.
        BaseStateView stateView = StateViewFactory.get().create(1);
        if (stateView == null) {
            return null;
        }
        android.view.View netErrorView = stateView.create(getContext());
        if (null == netErrorView) {
            return null;
        }
        netErrorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateView.setOnReloadListener(() -> {
            resetPageNumWithSessionId();
            // When both the filter bar and the list are hidden, the failure came before anything
            // loaded. The reload then starts over with default parameters and fetches the filters
            // again. Otherwise only the list is refreshed with the user's current filters.
            if (mChooseView.getVisibility() == android.view.View.GONE && mRecyclerView.getVisibility() == android.view.View.GONE) {
                userDefaultParams = true;
                mPresenter.loadRestaurantListWithScreen(true);
            } else {
                userDefaultParams = false;
                mPresenter.refreshRestaurantList(true);
            }
        });
        return netErrorView;
    }

    @Override
    public void hiddenChooseView() {
        mChooseView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showEmptyPage() {
        // Hides the list and error page, shows the empty page and closes the loading dialog.
        if (null != mEmptyView) {
            mEmptyView.setVisibility(android.view.View.VISIBLE);
        }
        mLoadingDialog.dismiss();
        mRecyclerView.setVisibility(android.view.View.GONE);
        if (null != mErrorPageView) {
            mErrorPageView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showServerErrorPage() {
        // Shows the error page, whose reload listener decides how to retry, and hides the list and
        // the empty page.
        mLoadingDialog.dismiss();
        if (null != mErrorPageView) {
            mErrorPageView.setVisibility(android.view.View.VISIBLE);
        }
        mRecyclerView.setVisibility(android.view.View.GONE);
        if (null != mEmptyView) {
            mEmptyView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showLoadPage(boolean isLoadMore) {
        // Hides the list, empty page and error page and shows the loading dialog. The isLoadMore
        // flag is not used here.
        if (null != mErrorPageView) {
            mErrorPageView.setVisibility(android.view.View.GONE);
        }
        mLoadingDialog.show();
        mRecyclerView.setVisibility(android.view.View.GONE);
        if (null != mEmptyView) {
            mEmptyView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showContentPage() {
        // Shows the list and hides the other pages and the loading dialog.
        mLoadingDialog.dismiss();
        if (null != mErrorPageView) {
            mErrorPageView.setVisibility(android.view.View.GONE);
        }
        mRecyclerView.setVisibility(android.view.View.VISIBLE);
        if (null != mEmptyView) {
            mEmptyView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void appendRestaurantList(String sessionId, List<RestaurantBean> restaurantList) {
        // Takes the session of the latest page, so later pages continue the same session.
        this.sessionId = sessionId;
        pageNum++;
        mListAdapter.appendData(restaurantList);
        // A short page means the server has no more results. For example, 20 rows keep load-more
        // enabled, while 7 rows end it.
        if (restaurantList.size() < PAGE_LIMIT) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void updateRestaurantList(String sessionId, List<RestaurantBean> restaurantList) {
        this.sessionId = sessionId;
        pageNum++;
        // Scrolls back to the top before replacing the rows, so a refreshed list starts at its
        // first item.
        mRecyclerView.scrollToPosition(0);
        mListAdapter.updateData(restaurantList);
        // Same end-of-list rule as appendRestaurantList.
        if (restaurantList.size() < PAGE_LIMIT) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreComplete() {
        mListAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd(boolean end) {
        mListAdapter.loadMoreEnd(!end);
    }

    @Override
    public void loadMoreFail() {
        mListAdapter.loadMoreFail();
    }

    protected RestaurantListAdapter getRestaurantListAdapter() {
        RestaurantListAdapter adapter = new RestaurantListAdapter(new ArrayList<>());
        adapter.setRestaurantListItemClickListener(new RestaurantListClickListener());
        adapter.finishInitialize();
        adapter.enableLoadMoreEndClick(false);
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(6);
        adapter.setOnLoadMoreListener(() -> {
            // Paging further always uses the user's parameters, with the current pageNum and
            // sessionId.
            userDefaultParams = false;
            mPresenter.loadMoreRestaurantList();
        }, mRecyclerView);
        // Sets the text shown once loadMoreEnd has been called.
        adapter.setCustomNoMoreMessage(true, getResources().getString(R.string.restaurants_loadEnd));
        return adapter;
    }

    protected void skipToRestaurantDetailActivity(RestaurantBean restaurantBean) {
        // Null rows are ignored for this and the other two navigation methods.
        if (restaurantBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        int intValue = restaurantBean.getIntRestId();
        bundle.putInt("KEY_RESTAURANTS_ID", intValue);
        bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantBean.convertOldModel());
        // The chosen shipping type goes into the bundle, with the restaurant's preferred type used
        // when none was passed in.
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", getShippingType(restaurantBean));
        bundle.putString("KEY_STORE_TRACE_ID", restaurantBean.rTraceId);
        StoreDetailsRouter.startStoreDetailsActivity(getContext(),bundle);
    }

    protected void skipToHelpMeDetailActivity(RestaurantBean restaurantBean) {
        if (restaurantBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The help-me-buy screen is opened directly with an explicit Intent rather than through
        // StoreDetailsRouter.
        bundle.putParcelable("KEY_RUN_ERRAND_HELP_ME_BUY", restaurantBean.convertHelpMeBuyBean());
        Intent intent = new Intent(getContext(), HelpMeBuyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void skipToGoodsDetailActivity(RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem) {
        // Navigation needs both the restaurant and the goods item. The bundle asks the store
        // details screen to open that goods item on arrival.
        if (restaurantBean != null && goodsItem != null) {
            int intValue = restaurantBean.getIntRestId();
            int goodsId = goodsItem.getIntGoodsId();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_RESTAURANTS_ID", intValue);
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", goodsId);
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", getShippingType(restaurantBean));
            bundle.putString("KEY_STORE_TRACE_ID", restaurantBean.rTraceId);
            StoreDetailsRouter.startStoreDetailsActivity(getContext(),bundle);
        }
    }

    @Override
    public RequestBody getRestaurantListRequestBody() {
        // Every list request carries the current paging, session and filter state, plus the
        // selected location from the app config. The first request after a reset sends page 1 with
        // an empty sessionId. The next load-more sends page 2 with the sessionId from the first
        // response.
        RestaurantListRequestParams.Builder builder = RestaurantListRequestParams.create()
                .setPage(pageNum)
                .setDefaultParameter(userDefaultParams)
                .setLimit(RestaurantListFragment.PAGE_LIMIT)
                .setSessionId(sessionId)
                .setLocation(FTApplication.getConfig().getSelectedLongitude(), FTApplication.getConfig().getSelectedLatitude())
                .setItems(createItems())
                .setShippingType(shippingType);
        // The hook's return value is discarded, so it takes effect only through the builder it is
        // given.
        appendRequestParams(builder);
        return builder.build().convert();
    }

    protected RestaurantListRequestParams.Builder appendRequestParams(RestaurantListRequestParams.Builder builder) {
        return builder;
    }

    @Override
    public RequestBody getClassifyScreenRequestBody() {
        // The filter request sends location, the default flag and the current selections, but no
        // paging or session.
        ClassifyScreenRequestParams.Builder builder = new ClassifyScreenRequestParams.Builder()
                .setLocation(FTApplication.getConfig().getSelectedLongitude(), FTApplication.getConfig().getSelectedLatitude())
                .setDefaultParameter(userDefaultParams)
                .setItems(createItems());
        appendClassifyRequestParams(builder);
        return builder.build().convert();
    }

    /**
     * 获取默认配送模式
     */
    protected String getShippingType(RestaurantBean restaurantBean) {
        // An empty argument value counts as unset. For example, with shippingType null and a
        // restaurant whose preferShippingType is set, that value is returned. With shippingType
        // set, it wins for every restaurant.
        if (TextUtils.isEmpty(shippingType) && restaurantBean != null) {
            return restaurantBean.preferShippingType;
        }
        return shippingType;
    }

    protected ClassifyScreenRequestParams.Builder appendClassifyRequestParams(ClassifyScreenRequestParams.Builder builder) {
        return builder;
    }

    /**
     * Builds one item per filter category that has options and at least one selected option,
     * pairing the category code with its selected ids. It returns an empty list before the filter
     * bar exists or when it has no data, so early requests send no filters.
     */
    protected List<ClassifyScreenRequestParams.Item> createItems() {
        List<ClassifyScreenRequestParams.Item> list = new ArrayList<>();
        if (null == mChooseView) {
            return list;
        }
        List<CategoryBean> screenViewData = mChooseView.getData();
        if (screenViewData == null || screenViewData.size() == 0) {
            return list;
        }
        for (CategoryBean categoryBean : screenViewData) {

            if (null == categoryBean || null == categoryBean.items || categoryBean.items.size() == 0) {
                continue;
            }
            List<String> selectedItemIds = categoryBean.getSelectedItemIds();
            if (null == selectedItemIds || selectedItemIds.size() == 0) {
                continue;
            }
            ClassifyScreenRequestParams.Item item = new ClassifyScreenRequestParams.Item(categoryBean.code, selectedItemIds);
            list.add(item);
        }
        return list;
    }

    /**
     * Each click is dropped if FastClickUtils reports it as too fast. Otherwise the handler
     * navigates first, then runs the subclass after-click hook, and last the gio statistics hook.
     */
    protected final class RestaurantListClickListener implements OnRestaurantListItemClickListener {
        @Override
        public void onClickGoodsItem(android.view.View view, RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToGoodsDetailActivity(restaurantBean, goodsItem);
            afterClickGoodsItem(restaurantBean, goodsItem, position);

            //gio统计
            gioClickStatistical(restaurantBean,goodsItem);
        }

        @Override
        public void onClickRestaurantItem(android.view.View view, RestaurantBean restaurantBean, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToRestaurantDetailActivity(restaurantBean);
            afterClickRestaurantItem(restaurantBean, position);

            //gio统计
            gioClickStatistical(restaurantBean,null);
        }

        @Override
        public void onClickHelpMeItem(android.view.View view, RestaurantBean restaurantBean, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToHelpMeDetailActivity(restaurantBean);
            afterClickHelpMeItem(restaurantBean, position);
            //gio统计
            gioClickStatistical(restaurantBean,null);
        }
    }

    /**
     * The after-click hooks and gioClickStatistical are empty here and exist for subclasses to
     * override.
     */
    protected void afterClickRestaurantItem(RestaurantBean restaurantBean, int position) {

    }

    protected void afterClickHelpMeItem(RestaurantBean restaurantBean, int position) {

    }

    protected void afterClickGoodsItem(RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem, int position) {

    }

    protected void gioClickStatistical(RestaurantBean restaurantBean,RestaurantBean.GoodsItem goodsItem) {

    }


}
