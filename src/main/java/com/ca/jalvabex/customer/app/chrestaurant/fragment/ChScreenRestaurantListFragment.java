/*
 * Shows a restaurant list with screening controls: a quick-selection bar, a sort/filter bar, a
 * back-to-top button and a header that leaves room for them. Selected screening items are kept in
 * a map keyed by item code. Each selection change rebuilds the screening response from that map,
 * reloads the list from the top and resets the bar's scroll offset. List requests combine the
 * default request, the default item and every mapped item that has ids. Until zipRequestSuccess
 * runs, list and screening requests are zipped together; after that only the list is requested.
 * Scrolling slides the screening bar up by at most 30dp.
 */
package com.ca.jalvabex.customer.app.chrestaurant.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.contact.BuriedPointContact;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantViewModel;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListPresenter;
import com.ca.jalvabex.customer.app.chrestaurant.viewmodel.ChResturantViewModel;
import com.ca.jalvabex.customer.app.chrestaurant.widget.ChFastView;
import com.ca.jalvabex.customer.app.chrestaurant.widget.ChSortView;
import com.ca.jalvabex.customer.app.chrestaurant.widget.TagClickListener;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.restaurants.view.TopSmoothScroller;
import com.ca.jalvabex.customer.business.searchRestaurant.model.ChSearchRestaurantViewModel;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ========================================
 * 本类作用说明
 * 分类商家列表
 * ========================================
 */
public class ChScreenRestaurantListFragment extends ChRestaurantListFragment implements BuriedPointContact {
    /**
     * When back-to-top is pressed past this position, the list first jumps here and then
     * smooth-scrolls to the top after SCROLL_TIME milliseconds, so the animation never covers more
     * than this many rows.
     */
    protected static final int MAX_ITEM_COUNTS = 10;
    protected static final int SCROLL_TIME = 100;
    /**
     * Bundle keys shared by onSaveInstanceState and initData(Bundle); the two must use the same
     * strings or restored state is lost.
     */
    private final String CH_SCREENING_RESPONSE = "CH_SCREENING_RESPONSE";
    private final String DEFAULT_REQUEST = "DEFAULT_REQUEST";
    private final String ZIP_LIST_AND_SCREEN = "ZIP_LIST_AND_SCREEN";

    protected LinearLayout screeningItemsView;
    protected ImageView backToTop;
    protected ChSortView sortView;
    protected ChFastView fastView;
    protected Context context;
    protected ChScreeningResponse chScreeningResponse;
    protected ChRestaurantViewModel chRestaurantViewModel;
    protected LinearLayoutManagerWithScrollTop linearLayoutManagerWithScrollTop;
    /**
     * Scroll state for the screening bar: totalDy sums vertical scroll since the last reset,
     * oldOffSet is the totalDy applied last time, and marginTop is the bar's current top margin,
     * kept between -30dp and 0.
     */
    protected int totalDy;
    protected int oldOffSet;
    protected int marginTop;
    /**
     * True until zipRequestSuccess sets it false; it is saved and restored so a recreated fragment
     * does not zip the requests again.
     */
    protected boolean zipListAndScreen = true;

    /**
     * Holds one selection per item code. A later put with the same code replaces the earlier
     * entry, except for deals items, whose ids are merged in setItemsData.
     */
    private HashMap<String, Item> itemHashMap = new HashMap<>();
    private View headerView;

    protected Item item;
    /**
     * Collapses the app bar whenever a tag in either screening view is clicked; it does nothing
     * until initViewModelObserve has found the view model.
     */
    protected TagClickListener tagClickListener = new TagClickListener() {
        @Override
        public void click() {
            if (chRestaurantViewModel != null) {
                chRestaurantViewModel.expandedAppBarLayoutObservable(false);
            }
        }
    };

    public ChScreenRestaurantListFragment() {
    }

    public ChScreenRestaurantListFragment(Item item) {
        this.item = item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the view model lookups, dp-to-px conversions and the layout manager and
        // scroller built later.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.ch_screen_restaurant_list_fragment_layout;
    }


    @Override
    protected void inject() {
        super.inject();
        if (getActivity() != null) {
            // Replaces the view model set by super.inject with one scoped to the activity, so it
            // is shared with other fragments of the same activity; when not attached, the
            // inherited one stays.
            viewModel = new ViewModelProvider(getActivity()).get(ChResturantViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the inherited view creation so that restored state is applied once the view
        // exists.
        initData(savedInstanceState);
        return view;
    }

    /**
     * When state is restored, the saved screening response is shown again and the default request
     * and zip flag are brought back. initBundle then puts the origin items into the map,
     * overwriting any entries with the same codes.
     */
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            chScreeningResponse = savedInstanceState.getParcelable(CH_SCREENING_RESPONSE);
            if (chScreeningResponse != null)
                refreshScreen(chScreeningResponse);

            defaultRequest = savedInstanceState.getParcelable(DEFAULT_REQUEST);
            zipListAndScreen = savedInstanceState.getBoolean(ZIP_LIST_AND_SCREEN, true);
        }
        initBundle();
    }

    @Override
    public void initBundle() {
        super.initBundle();
        addOriginItems();
    }

    /**
     * Origin items come from defaultRequest when it exists, otherwise from defaultOriginItems.
     * Each is put under its code, so calling this again restores those entries without adding
     * duplicates.
     */
    protected void addOriginItems() {
        List<Item> originItems;
        if (defaultRequest != null) {
            originItems = defaultRequest.getOriginItems();
        } else {
            originItems = defaultOriginItems;
        }
        if (originItems != null && !originItems.isEmpty()) {
            for (Item item : originItems) {
                itemHashMap.put(item.code, item);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The screening response and default request are stored as Parcelables and read back in
        // initData(Bundle).
        outState.putParcelable(CH_SCREENING_RESPONSE, chScreeningResponse);
        outState.putParcelable(DEFAULT_REQUEST, defaultRequest);
        outState.putBoolean(ZIP_LIST_AND_SCREEN, zipListAndScreen);
    }

    @Override
    protected void initView(View viewRoot) {
        super.initView(viewRoot);
        screeningItemsView = viewRoot.findViewById(R.id.ch_restaurant_screening_items);
        backToTop = viewRoot.findViewById(R.id.ch_restaurant_back_to_top);
        backToTop.setOnClickListener(this);
        sortView = viewRoot.findViewById(R.id.sort_view);
        fastView = viewRoot.findViewById(R.id.fast_view);
        // Both bars report the items picked by the user through setItemsData, and tag clicks
        // through tagClickListener.
        fastView.setCategorySelectListener(this::setItemsData, tagClickListener, this);
        sortView.setCategorySelectListener(this::setItemsData, tagClickListener, this);
        linearLayoutManagerWithScrollTop = new LinearLayoutManagerWithScrollTop(context);
        rvList.setLayoutManager(linearLayoutManagerWithScrollTop);
        rvList.addOnScrollListener(onScrollListener);
        // The header is inflated with rvList as its layout parent but not attached to it, so it
        // gets margin layout params; changeHeaderViewHeight later sets its height to match the
        // visible bars.
        headerView = getLayoutInflater().inflate(R.layout.header_ch_home_rest_list, rvList, false);
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        // The map is filled before the first request, the view model is observed, and then the
        // list loads and the bar offset resets.
        initBundle();
        initViewModelObserve();
        refreshList(true);
        resetFiltrate();
    }

    @Override
    public void addListData(String tmpBanner, List<RestaurantBean> list) {
        super.addListData(tmpBanner, list);
    }

    @Override
    public void setListData(String tmpBanner, List<RestaurantBean> list) {
        super.setListData(tmpBanner, list);
    }

    @SuppressLint("NewApi")
    protected void setItemsData(List<Item> itemList) {
        if (itemList == null) {
            return;
        }
        for (Item item : itemList) {
            if (item != null) {
                if (item.isDeals()) {
                    Item itemHested = itemHashMap.get(item.code);
                    if (itemHested != null && itemHested.ids != null && !itemHested.ids.isEmpty()) {
                        itemHashMap.put(item.code, new Item(item.code, getCollectIds(itemHested, item)));
                    } else {
                        itemHashMap.put(item.code, item);
                    }
                } else {
                    itemHashMap.put(item.code, item);
                }
            }
        }
        refreshScreen(chScreeningResponse.resetChScreeningResponse(itemHashMap));
        refreshList(true);
        resetFiltrate();
    }

    /**
     * setFiltrateOffSet(0) moves the bar by the last applied offset and records zero as the new
     * baseline, so later scroll deltas start fresh.
     */
    protected void resetFiltrate() {
        totalDy = 0;
        rvList.scrollToPosition(0);
        setFiltrateOffSet(0);
    }

    /**
     * Adds to item.ids every id of the previous entry it lacks, then returns a copy with the
     * unselected ids removed. Example: previous [a,b], new ids [b,c], unselected [a] gives
     * item.ids [b,c,a] and returns [b,c]. The item passed in is modified. Every occurrence of an
     * unselected id is removed.
     */
    protected List<String> getCollectIds(Item itemHested, Item item) {
        List<String> idsAndUnselected = new ArrayList<>();
        if (itemHested != null && item != null) {
            for (int i = 0; i < itemHested.getIds().size(); i++) {
                if (!item.getIds().contains(itemHested.getIds().get(i))) {
                    item.getIds().add(itemHested.getIds().get(i));
                }
            }

            idsAndUnselected.addAll(item.getIds());
            if (item.getUnSelectedIds() != null && !item.getUnSelectedIds().isEmpty()) {
                for (String unSelectedId : item.getUnSelectedIds()) {
                    Iterator<String> iterator = idsAndUnselected.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(unSelectedId, iterator.next())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return idsAndUnselected;
    }


    @Override
    protected void addListParams(ChScreeningRequest chScreeningRequest) {
        super.addListParams(chScreeningRequest);
    }

    protected void initViewModelObserve() {
        if (context instanceof FragmentActivity) {
            // The view model is taken from the activity, so back-to-top visibility follows
            // whatever that shared model publishes; the observer is tied to this fragment's
            // lifecycle.
            chRestaurantViewModel = ViewModelProviders.of((FragmentActivity) context).get(ChRestaurantViewModel.class);
            chRestaurantViewModel.showBackToTopObserver().observe(this, aBoolean -> backToTop.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * 筛选列表接口
     *
     * @return ChScreeningRequest
     */
    @Override
    public ChScreeningRequest getRestaurantListRequestParam() {
        // The items list starts with only the default item. Latitude and longitude come from
        // defaultRequest unless it is null or holds 0, in which case the app's selected location
        // is used. Screening items are appended after that.
        ChScreeningRequest chScreeningRequest = super.getRestaurantListRequestParam();
        // Double-brace initialisation creates an anonymous ArrayList subclass whose initialiser
        // adds the default item when one is set.
        chScreeningRequest.setItems(new ArrayList<Item>() {{
                    if (defaultItem != null) {
                        add(new Item(defaultItem.code, defaultItem.ids));
                    }
                }})
                .setCharacterIdList(defaultRequest == null ? new ArrayList<>() : defaultRequest.getCharacterIdList())
                .setOriginItems(defaultRequest == null ? null : defaultRequest.getOriginItems())
                .setKeyword(keyword)
                .setSource(defaultRequest == null ? "" : defaultRequest.getSource())
                .setLat(defaultRequest == null || defaultRequest.getLat() == 0 ? FTApplication.getConfig().getSelectedLatitude() : defaultRequest.getLat())
                .setLng(defaultRequest == null || defaultRequest.getLng() == 0 ? FTApplication.getConfig().getSelectedLongitude() : defaultRequest.getLng());
        addScreenParams(chScreeningRequest);
        return chScreeningRequest;
    }

    /**
     * Only entries with a non-empty id list are sent, each copied as a new Item of its code and
     * ids. Their order follows HashMap iteration order.
     */
    protected void addScreenParams(ChScreeningRequest chScreeningRequest) {
        if (itemHashMap != null) {
            List<Item> items = new ArrayList<>();
            for (Item item : itemHashMap.values()) {
                if (item != null && item.ids != null && !item.ids.isEmpty()) {
                    items.add(new Item(item.code, item.ids));
                }
            }
            if (!items.isEmpty()) {
                chScreeningRequest.getItems().addAll(items);
            }
        }
    }

    @Override
    public void requestRefreshList() {
        // In zip mode getRestaurantListRequestParam is called twice, so the list and screening
        // requests each get their own request object built from the same state.
        if (zipListAndScreen) {
            ((ChRestaurantListPresenter) mPresenter).zipListAndScreen(((ChRestaurantListPresenter) mPresenter).requestRestaurantList(getRestaurantListRequestParam()),
                    ((ChRestaurantListPresenter) mPresenter).requestScreenObservable(getRestaurantListRequestParam()));
        } else {
            mPresenter.requestOnlyRestaurant(getRestaurantListRequestParam());
        }
    }

    /**
     * 两个接口请求成功不再合并
     */
    @Override
    public void zipRequestSuccess() {
        // After the first zipped success, later refreshes request only the list. The search view
        // model is then notified through keywordsObservable.
        zipListAndScreen = false;
        if (context instanceof FragmentActivity) {
            ViewModelProviders.of((FragmentActivity) context).get(ChSearchRestaurantViewModel.class)
                    .keywordsObservable();
        }
    }

    /**
     * 重置筛选条件
     */
    @Override
    public void resetScreenRequest() {
        // Removes every selection except the one keyed "order", so sorting survives a reset. The
        // origin items are put back, and the screening response is rebuilt and the list reloaded.
        // Any exception during removal is only logged.
        super.resetScreenRequest();
        if (itemHashMap == null) {
            return;
        }
        try {
            Iterator<Map.Entry<String, Item>> iterator = itemHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Item> item = iterator.next();
                String code = item.getKey();
                if (!TextUtils.equals(item.getKey(), "order")) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
        }
        addOriginItems();
        if (chScreeningResponse != null) {
            refreshScreen(chScreeningResponse.resetChScreeningResponse(itemHashMap));
        }
        refreshList(true);
    }

    /**
     * 重置defaultOriginItems
     */
    @Override
    public void resetDefaultRequest(ChScreeningResponse chScreeningResponse) {
        // Default origin items are derived from the response only when no defaultRequest exists;
        // otherwise addOriginItems reads them from the request.
        if (defaultRequest == null && chScreeningResponse != null) {
            defaultOriginItems = chScreeningResponse.getDefaultOriginItems(chScreeningResponse);
        }
    }

    @Override
    public void refreshScreen(ChScreeningResponse chScreeningResponse) {
        super.refreshScreen(chScreeningResponse);
        // The response is stored even when the views are not ready yet, so getSort, getFilterList
        // and setItemsData can use it.
        this.chScreeningResponse = chScreeningResponse;
        if (fastView == null || sortView == null) {
            return;
        }
        // With no response, both bars and the container are hidden and deselected. The selected
        // flag is what changeHeaderViewHeight and scroll handling check.
        if (chScreeningResponse == null) {
            fastView.setSelected(false);
            sortView.setSelected(false);
            fastView.setVisibility(View.GONE);
            // Each visibility change is also reported to the VdsAgent analytics SDK.
            VdsAgent.onSetViewVisibility((View) fastView, View.GONE);
            sortView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) sortView, View.GONE);
            screeningItemsView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) screeningItemsView, View.GONE);
            return;
        }
        if (chScreeningResponse.quickSelections == null || chScreeningResponse.quickSelections.isEmpty()) {
            fastView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) fastView, View.GONE);
            fastView.setSelected(false);
        } else {
            fastView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) fastView, View.VISIBLE);
            fastView.setSelected(true);
            fastView.notifyDataSetChange(chScreeningResponse.quickSelections);
        }
        // The sort bar is shown when either priority filters or all filters have entries. Origin
        // items are passed so the bar can show the default choices.
        if ((chScreeningResponse.priorityFilters == null || chScreeningResponse.priorityFilters.isEmpty()) &&
                (chScreeningResponse.allFilters == null || chScreeningResponse.allFilters.isEmpty())) {
            sortView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) sortView, View.GONE);
            sortView.setSelected(false);
        } else {
            sortView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) sortView, View.VISIBLE);
            sortView.setSelected(true);
            sortView.notifyDataSetChange(chScreeningResponse.priorityFilters,
                    chScreeningResponse.allFilters, defaultRequest == null ? defaultOriginItems : defaultRequest.getOriginItems());
        }
        // The container is hidden only when both bars are off; this method never makes it visible
        // again.
        if (!fastView.isSelected() && !sortView.isSelected()) {
            screeningItemsView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) screeningItemsView, View.GONE);
        }
        // Runs after both selected flags are settled, because the header height is chosen from
        // them.
        changeHeaderViewHeight();
    }

    @Override
    public void clickRestsSort() {
    }

    @Override
    public void selectedRestsSort(String sort) {

    }

    @Override
    public void clickRestsFilter() {
    }

    @Override
    public void selectedRestsFilter(List<String> selectedFilter) {
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Marking backToTop selected tells onScrolledChange to ignore scroll offsets until the
        // list reaches the top. If the first row is already visible, the app bar is expanded at
        // once.
        if (v.getId() == R.id.ch_restaurant_back_to_top) {
            backToTop.setSelected(true);
            if (adapter == null) {
                return;
            }
            int firstVisibleItemPosition = linearLayoutManagerWithScrollTop.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0 && chRestaurantViewModel != null) {
                chRestaurantViewModel.expandedAppBarLayoutObservable(true);
            }
            scrollToPosition(firstVisibleItemPosition);
        }
    }

    /**
     * 改变header的高度
     */
    protected void changeHeaderViewHeight() {
        // Header heights in dp: both bars 85, quick bar only 55, sort bar only 45, neither 10.
        int headerHeight = Utils.dip2px(context, 85);
        if (fastView.isSelected() && !sortView.isSelected()) {
            headerHeight = Utils.dip2px(context, 55);
        } else if (!fastView.isSelected() && sortView.isSelected()) {
            headerHeight = Utils.dip2px(context, 45);
        } else if (!fastView.isSelected() && !sortView.isSelected()) {
            headerHeight = Utils.dip2px(context, 10);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
        layoutParams.height = headerHeight;
        headerView.setLayoutParams(layoutParams);
    }

    @Override
    public void clickShortcutFilter(String title) {
    }

    @Override
    public void clickAreaSlicer() {
    }

    @Override
    public void selectedAreaSlicer(String area) {
    }

    @Override
    public void clickTimesSlicer() {
    }

    @Override
    public void selectedTimesSlicer() {
    }

    protected final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScrolledChange(dy);
        }
    };

    protected void onScrolledChange(int dy) {
        // While back-to-top scrolling is in progress totalDy is zeroed, so the bar does not move.
        // Otherwise the bar follows the scroll only while the sort bar is shown.
        totalDy += dy;
        if (backToTop.isSelected()) {
            totalDy = 0;
        } else if (sortView.isSelected()) {
            setFiltrateOffSet(totalDy);
        }
        // canScrollVertically(-1) is false once the list is at its top. This ends the back-to-top
        // run: the app bar expands, the flag clears and the bar's margin returns to 0.
        if (!rvList.canScrollVertically(-1) && backToTop.isSelected()) {
            if (chRestaurantViewModel != null) {
                chRestaurantViewModel.expandedAppBarLayoutObservable(true);
            }
            backToTop.setSelected(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screeningItemsView.getLayoutParams();
            layoutParams.topMargin = 0;
            screeningItemsView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 控制筛选滚动的头部
     */
    protected void setFiltrateOffSet(int totalDy) {
        // Moves the margin by the change since the last call. Example: oldOffSet 0 and totalDy 20
        // give offSet -20 and marginTop -20px. Further scrolling stops at -30dp, and scrolling
        // back stops at 0.
        int offSet = oldOffSet - totalDy;
        marginTop += offSet;
        if (marginTop >= 0) {
            marginTop = 0;
        } else if (marginTop <= -Utils.dip2px(context, 30)) {
            marginTop = -Utils.dip2px(context, 30);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screeningItemsView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        screeningItemsView.setLayoutParams(layoutParams);
        oldOffSet = totalDy;
    }

    protected void scrollToPosition(int firstVisibleItemPosition) {
        // Example: with first visible row 25, the list jumps to row 10 and smooth-scrolls to 0
        // after 100ms. Row 8 smooth-scrolls at once. The Handler is created on the calling
        // thread's looper.
        if (firstVisibleItemPosition > MAX_ITEM_COUNTS) {
            rvList.scrollToPosition(MAX_ITEM_COUNTS);
            new Handler().postDelayed(this::scrollToTop, SCROLL_TIME);
        } else {
            scrollToTop();
        }
    }

    protected void scrollToTop() {
        // The scroller targets row 0, and the layout manager's speed factor is set to 0.3 before
        // the scroll starts.
        LinearSmoothScroller smoothScroller = new TopSmoothScroller(context);
        smoothScroller.setTargetPosition(0);
        linearLayoutManagerWithScrollTop.setSpeedFast(0.3f);
        linearLayoutManagerWithScrollTop.startSmoothScroll(smoothScroller);

    }

    /**
     * Returns the name of the first selected item in the first order category that has one among
     * the priority filters, or an empty string when nothing is selected or no response is stored.
     */
    protected String getSort() {
        if (chScreeningResponse != null && chScreeningResponse.priorityFilters != null) {
            for (CategoryBean categoryBean : chScreeningResponse.priorityFilters) {
                if (categoryBean != null && categoryBean.isOrderCategory()) {
                    if (categoryBean.items == null || categoryBean.items.isEmpty()) {
                        continue;
                    }
                    for (CategoryBean.Item item : categoryBean.items) {
                        if (item != null && item.selected) {
                            return item.name;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Collects the names of all selected items across every category of all filters, in list
     * order. Returns an empty list when there is no response.
     */
    protected List<String> getFilterList() {
        List<String> filterList = new ArrayList<>();
        if (chScreeningResponse != null && chScreeningResponse.allFilters != null) {
            for (CategoryBean categoryBean : chScreeningResponse.allFilters) {
                if (categoryBean == null || categoryBean.items == null || categoryBean.items.isEmpty()) {
                    continue;
                }
                for (CategoryBean.Item item : categoryBean.items) {
                    if (item != null && item.selected) {
                        filterList.add(item.name);
                    }
                }
            }
        }
        return filterList;
    }

}
