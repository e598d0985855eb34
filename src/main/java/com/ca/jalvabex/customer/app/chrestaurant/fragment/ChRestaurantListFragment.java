/*
 * Loads a paged list of restaurants through ChRestaurantListPresenter and shows it in a
 * RecyclerView with load-more. initData reads the arguments written by getArguments(request, item,
 * keyword) and then triggers the first refresh. getRestaurantListRequestParam builds each page's
 * request from pageNum, sessionId and the optional default request, and subclasses add filters
 * through addListParams. The presenter answers through the ChRestaurantListContact.View methods:
 * setListData and addListData store the session id and advance pageNum, while the show*Page
 * methods switch the NetStateView that serves as the adapter's empty view. resetDefaultRequest,
 * refreshScreen, zipRequestSuccess and resetScreenRequest are empty hooks here, and row taps open
 * store, goods or help-me-buy screens.
 */
package com.ca.jalvabex.customer.app.chrestaurant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.adapter.OnRestaurantListItemClickListener;
import com.ca.jalvabex.customer.app.Restaurant.adapter.RestaurantListAdapter;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.chrestaurant.adapter.ChRestaurantListAdapter;
import com.ca.jalvabex.customer.app.chrestaurant.component.DaggerChRestaurantActivityComponent;
import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantListContact;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListPresenter;
import com.ca.jalvabex.customer.app.chrestaurant.viewmodel.ChResturantViewModel;
import com.ca.jalvabex.customer.app.main.view.SimpleDividerItemDecoration;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseLazyFragment;
import com.ca.jalvabex.customer.business.runErrand.activity.HelpMeBuyActivity;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChRestaurantListFragment extends MyBaseLazyFragment<ChRestaurantListPresenter> implements ChRestaurantListContact.View {

    //筛选页面-初始+重置请求去匹配。
    protected ChScreeningRequest defaultRequest;
    //筛选页面-初始原始数据
    protected List<Item> defaultOriginItems;
    //筛选页面-初始默认选项
    protected Item defaultItem;
    /**
     * Taken from each list response and sent with the next page request; refreshList clears it so
     * the first page is requested without one.
     */
    protected String sessionId;
    //筛选关键字
    protected String keyword;
    /**
     * Next page to request: starts at 1 and goes up by one for each page that arrives, so after
     * pages 1 and 2 have loaded it is 3.
     */
    protected int pageNum = DEFAULT_PAGE_NUM;

    protected static final int DEFAULT_PAGE_NUM = 1;
    /**
     * Sent as the request's limit for every page.
     */
    protected static final int PAGE_LIMIT = 30;

    protected RecyclerView rvList;
    protected RestaurantListAdapter adapter;
    protected NetStateView nsvNetStatus;
    protected ChResturantViewModel viewModel;

    /**
     * Returns null when no fragment is passed; otherwise it attaches the arguments to the given
     * instance, so a subclass instance can be set up this way, and returns that same object.
     */
    public static ChRestaurantListFragment getInstance(ChScreeningRequest request, Item item, String keyword, ChRestaurantListFragment fragment) {
        if (fragment == null) {
            return null;
        }
        fragment.setArguments(getArguments(request, item, keyword));
        return fragment;
    }

    /**
     * The keys used here must match the ones initBundle reads back.
     */
    public static Bundle getArguments(ChScreeningRequest request, Item item, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LINK_REQUEST", request);
        bundle.putParcelable("KEY_RESTAURANTS_ITEM", item);
        bundle.putString("KEY_KEY_WORD", keyword);
        return bundle;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.ch_restaurant_list_fragment_layout;
    }

    @Override
    protected void inject() {
        // Fills mPresenter, which refreshList, requestRefreshList and the load-more listener all
        // call.
        DaggerChRestaurantActivityComponent.builder().build().inject(ChRestaurantListFragment.this);
    }

    @Override
    protected void initData() {
        initBundle();
        // Passing true asks the presenter for its default loading view; the reload listener passes
        // true as well.
        refreshList(true);
    }

    @Override
    protected void initView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        // Created in code rather than from the layout; viewDataInit installs it as the adapter's
        // empty view, so it shows while the list has no rows.
        nsvNetStatus = new NetStateView(view.getContext());
        viewDataInit();
    }

    @Override
    public void onNotFastClickCallBack(View v) {
    }

    @Override
    public void showEmptyPage() {
        nsvNetStatus.emptyState();
        // Clearing the rows makes the adapter display the state view; showContentPage, by
        // contrast, keeps the loaded rows.
        adapter.replaceData(new ArrayList<>());
        dismissLoadingDialog();
    }

    @Override
    public void showServerErrorPage() {
        nsvNetStatus.errorState();
        adapter.replaceData(new ArrayList<>());
        dismissLoadingDialog();
    }

    @Override
    public void showLoadPage() {
        showLoadingDialog();
    }

    @Override
    public void showContentPage() {
        nsvNetStatus.successState();
        dismissLoadingDialog();
    }

    @Override
    public void showResetPage() {
        nsvNetStatus.resetState();
        adapter.replaceData(new ArrayList<>());
        dismissLoadingDialog();
    }

    @Override
    public ChScreeningRequest getRestaurantListRequestParam() {
        //正常请求
        ChScreeningRequest request = new ChScreeningRequest();
        request
                .setLimit(PAGE_LIMIT)
                .setPage(pageNum)
                .setSessionId(sessionId)
                //有默认请求时优先取其参数
                .setLat(defaultRequest == null || defaultRequest.getLat() == 0 ? FTApplication.getConfig().getSelectedLatitude() : defaultRequest.getLat())
                .setLng(defaultRequest == null || defaultRequest.getLng() == 0 ? FTApplication.getConfig().getSelectedLongitude() : defaultRequest.getLng())
                .setRequestSource(defaultRequest == null ? "" : defaultRequest.getRequestSource())
                .setShippingType(defaultRequest == null ? 1 : defaultRequest.getShippingType());
        // Runs after all defaults are set, so any field a subclass writes here replaces the
        // default.
        addListParams(request);
        return request;
    }

    @Override
    public void setListData(String sessionId, List<RestaurantBean> restaurantBeans) {
        this.sessionId = sessionId;
        // A null list still stores the session id, but keeps the old rows and leaves pageNum
        // unchanged.
        if (restaurantBeans == null) {
            return;
        }
        adapter.setNewData(restaurantBeans);
        // After page 1 arrives pageNum becomes 2, which the next load-more request asks for.
        pageNum += 1;
    }

    @Override
    public void addListData(String sessionId, List<RestaurantBean> restaurantBeans) {
        this.sessionId = sessionId;
        adapter.addData(restaurantBeans);
        pageNum += 1;
    }

    @Override
    public void loadMoreEnd(boolean isEnd) {
        // true shows the no-more footer configured in viewDataInit; false lets load-more fire
        // again on the next scroll.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void requestRefreshList() {
        //仅仅刷新
        mPresenter.requestOnlyRestaurant(getRestaurantListRequestParam());
    }

    @Override
    public void resetDefaultRequest(ChScreeningResponse response) {
    }

    @Override
    public void skipToRestaurantDetailActivity(RestaurantBean restaurantBean) {
        if (restaurantBean == null) {
            return;
        }
        int restaurantId = restaurantBean.getIntRestId();
        //收货方式
        String shippingType = getShippingType(restaurantBean);
        //跳转新的餐厅详情
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RESTAURANTS_ID", restaurantId);
        bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantBean.convertOldModel());
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
        bundle.putString("KEY_STORE_TRACE_ID", restaurantBean.rTraceId);
        StoreDetailsRouter.startStoreDetailsActivity(getContext(), bundle);
    }

    @Override
    public void skipToHelpMeDetailActivity(RestaurantBean restaurantBean) {
        if (restaurantBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RUN_ERRAND_HELP_ME_BUY", restaurantBean.convertHelpMeBuyBean());
        Intent intent = new Intent(getContext(), HelpMeBuyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void skipToGoodsDetailActivity(RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem) {
        if (restaurantBean == null || goodsItem == null) {
            return;
        }
        int intRestId = restaurantBean.getIntRestId();
        int intGoodsId = goodsItem.getIntGoodsId();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RESTAURANTS_ID", intRestId);
        bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
        bundle.putInt("KEY_RESTAURANTS_GOODS_ID", intGoodsId);
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", getShippingType(restaurantBean));
        bundle.putString("KEY_STORE_TRACE_ID", restaurantBean.rTraceId);
        StoreDetailsRouter.startStoreDetailsActivity(getContext(), bundle);
    }

    @Override
    public void zipRequestSuccess() {
        //扩展去定义父布局的状态
    }

    @Override
    public void refreshScreen(ChScreeningResponse result) {
        //扩展更新筛选项数据
    }

    public void refreshList(boolean showDefaultLoadPageView) {
        // Both are reset before the request is built, so the refresh asks for page 1 without a
        // session id.
        this.sessionId = null;
        this.pageNum = DEFAULT_PAGE_NUM;
        mPresenter.refreshRestaurantList(getRestaurantListRequestParam(), showDefaultLoadPageView);
    }

    //region RecyclerView
    protected void viewDataInit() {
        adapter = new ChRestaurantListAdapter(null);
        adapter.setRestaurantListItemClickListener(new RestaurantListClickListener());
        adapter.openLoadAnimation();
        adapter.finishInitialize();
        adapter.enableLoadMoreEndClick(false);
        adapter.setEnableLoadMore(true);
        // Load-more fires once the list is within 6 rows of its end.
        adapter.setPreLoadNumber(6);
        // Each load-more request uses the current pageNum, which the previous page's arrival
        // already advanced.
        adapter.setOnLoadMoreListener(() -> {
            mPresenter.loadMoreRestaurantList(getRestaurantListRequestParam());
        }, rvList);
        adapter.setCustomNoMoreMessage(true, getResources().getString(R.string.restaurants_loadEnd));
        adapter.setEmptyView(nsvNetStatus);
        nsvNetStatus.setOnReloadListener(() -> {
            refreshList(true);
        });
        // The reset button calls resetScreenRequest, which is empty in this class.
        nsvNetStatus.setOnResetListener(() -> {
            resetScreenRequest();
        });
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new SimpleDividerItemDecoration(getContext(), Utils.dip2px(context, 15), Utils.dip2px(context, 15)));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected void initBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing keyword becomes an empty string rather than null.
        this.keyword = bundle.getString("KEY_KEY_WORD", "");
        // May stay null; the request builder and getShippingType both treat null as having no
        // defaults.
        this.defaultRequest = bundle.getParcelable("KEY_LINK_REQUEST");
        this.defaultItem = bundle.getParcelable("KEY_RESTAURANTS_ITEM");
    }

    @Override
    public void resetScreenRequest() {
    }

    /**
     * Every tap first checks FastClickUtils.isFastClick, so a rapid repeat tap is dropped instead
     * of opening the screen twice.
     */
    protected final class RestaurantListClickListener implements OnRestaurantListItemClickListener {
        @Override
        public void onClickGoodsItem(View view, RestaurantBean restaurantBean, RestaurantBean.GoodsItem goodsItem, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToGoodsDetailActivity(restaurantBean, goodsItem);
        }

        @Override
        public void onClickRestaurantItem(View view, RestaurantBean restaurantBean, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToRestaurantDetailActivity(restaurantBean);
        }

        @Override
        public void onClickHelpMeItem(View view, RestaurantBean restaurantBean, int position) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            skipToHelpMeDetailActivity(restaurantBean);
        }
    }
    //endregion

    //region 暴露给实现类使用
    protected void addListParams(ChScreeningRequest request) {
    }

    /**
     * With a default request every restaurant gets the default's shipping type as a string, for
     * example 2 becomes "2"; otherwise each restaurant's own preferShippingType is used.
     */
    protected String getShippingType(RestaurantBean restaurantBean) {
        return defaultRequest == null ? restaurantBean.preferShippingType :
                String.valueOf(defaultRequest.getShippingType());
    }
    //endregion
}
