/*
 * Shows a takeout restaurant list that loads page by page, with filter and sort controls above it.
 * On first visibility, initData copies the newInstance arguments into a MerchantListModel. That
 * model is the state shared by this fragment, its callbacks and the presenter. Each filter change
 * goes through requestFistMerchantListData, which rebuilds the adapter with three placeholder rows
 * and asks the lazily created presenter for the first page. The presenter's replies arrive in
 * updateMerchantList. A sort change can instead restore rows and scroll position from a cache
 * bean. Scrolling slides the secondary bar up by at most 32dp and tells the host TakeOutActivity
 * whether to show its back-to-top control.
 */
package com.ca.jalvabex.customer.business.takeOut.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.LazyBaseFragment;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreListEventTracker;
import com.ca.jalvabex.customer.business.home.adapter.RestaurantsAdapter;
import com.ca.jalvabex.customer.business.restaurants.view.TopSmoothScroller;
import com.ca.jalvabex.customer.business.takeOut.activity.TakeOutActivity;
import com.ca.jalvabex.customer.business.takeOut.dto.TakeOutDto;
import com.ca.jalvabex.customer.business.takeOut.iview.IMerchantListView;
import com.ca.jalvabex.customer.business.takeOut.model.MerchantListModel;
import com.ca.jalvabex.customer.business.takeOut.presenter.MerchantListPresenter;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;
import com.ca.jalvabex.customer.widget.popupwindow.FilterRankingPopupwindow;
import com.ca.jalvabex.customer.widget.popupwindow.FiltratePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 外卖
 * */
public class TakeOutFragment extends LazyBaseFragment implements IMerchantListView<MerchantListPresenter> {

    /**
     * Restyled by updateFilterIcon whenever any of the four filter flags changes.
     */
    private ImageView ivFiltrate;
    private TextView tvFiltrate, tvFiltranke;

    /**
     * Bar that holds the three filter buttons. Both popups use it as their anchor, and
     * setFiltrateOffSet moves it by changing its top margin.
     */
    private ConstraintLayout clSecondaryClassification;
    /**
     * Each button toggles one model flag: one for isFullReduction, two for isOff, three for
     * isSelf.
     */
    private Button btSecondClassificationOne, btSecondClassificationTwo, btSecondClassificationThree;

    private RecyclerView rvRestaurants;

    /**
     * Created together with the fragment, so setAreas can store areas before any view or presenter
     * exists.
     */
    private MerchantListModel merchantListModel = new MerchantListModel();
    private MerchantListPresenter merchantListPresenter;
    private LinearLayoutManagerWithScrollTop linearLayoutManagerWithScrollTop;
    /**
     * Replaced by a new instance on every first-page request, so the value held here is only valid
     * until the next requestFistMerchantListData.
     */
    private RestaurantsAdapter restaurantsAdapter;

    /**
     * @param takeOutDto 外卖头部数据
     * @param fistCategory 外卖顶部tab数据
     * @param characterId 外卖角色唯一标识
     * @param defaultShippingType 当前外卖角色默认配送方式
     * @return 外卖餐厅列表页
     */
    public static TakeOutFragment newInstance(TakeOutDto takeOutDto , String fistCategory,String characterId,String defaultShippingType) {
        // The bundle keys written here are read back in initData and getFirstCategoryName, so a
        // key renamed in one place must be renamed in the other.
        TakeOutFragment fragment = new TakeOutFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_TAKE_OUT_DTO", takeOutDto);
        bundle.putString("KEY_TAKE_OUT_CATEGORY", fistCategory);
        bundle.putString("KEY_TAKE_OUT_CHARACTER", characterId);
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", defaultShippingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only stores the areas and triggers no request; changeAreasAndRefresh stores them and
     * reloads.
     */
    public void setAreas(Object areas) {
        merchantListModel.areas = areas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView binds the views that initData and the click and scroll handlers use later.
        View view = inflater.inflate(R.layout.fragment_take_out, container, false);
        initView(view);
        return view;
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        tvFiltrate = view.findViewById(R.id.tv_filtrate);
        tvFiltranke = view.findViewById(R.id.tv_filtranke);

        clSecondaryClassification = view.findViewById(R.id.cl_secondary_classification);
        btSecondClassificationOne = view.findViewById(R.id.bt_second_classification_one);
        btSecondClassificationTwo = view.findViewById(R.id.bt_second_classification_two);
        btSecondClassificationThree = view.findViewById(R.id.bt_second_classification_three);

        // Keeps each label in its own case instead of the upper case that buttons may apply.
        btSecondClassificationOne.setAllCaps(false);
        btSecondClassificationTwo.setAllCaps(false);
        btSecondClassificationThree.setAllCaps(false);

        rvRestaurants = view.findViewById(R.id.rv_restaurants);
        rvRestaurants.setHasFixedSize(true);
        linearLayoutManagerWithScrollTop = new LinearLayoutManagerWithScrollTop(context);
        rvRestaurants.setLayoutManager(linearLayoutManagerWithScrollTop);
        // onScrollListener is a field initialised at its declaration, so it already exists when it
        // is registered here.
        rvRestaurants.addOnScrollListener(onScrollListener);

        // The fragment itself is the click listener; these ids are the ones onNotFastClickCallBack
        // branches on.
        view.findViewById(R.id.iv_filtrate).setOnClickListener(this);
        view.findViewById(R.id.tv_filtrate).setOnClickListener(this);
        view.findViewById(R.id.tv_filtranke).setOnClickListener(this);
        btSecondClassificationOne.setOnClickListener(this);
        btSecondClassificationTwo.setOnClickListener(this);
        btSecondClassificationThree.setOnClickListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first request waits until the fragment is first visible, not until the view is
        // created.
        initData();
    }

    private void initData() {
        // With no arguments nothing is loaded, and the list keeps no adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            merchantListModel.takeOutDto = arguments.getParcelable("KEY_TAKE_OUT_DTO");
            merchantListModel.characterId = arguments.getString("KEY_TAKE_OUT_CHARACTER");
            merchantListModel.preferShippingType = arguments.getString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
            merchantListModel.firstCategoryName = getFirstCategoryName();
            // This order matters: initSecondaryClassificationData fills the cache map and the
            // default sort name before the request, which sends that name. The request and the
            // margin step both dereference takeOutDto.
            initSecondaryClassificationData();
            requestFistMerchantListData();
            setMerchantListMargnTop();
        }
    }

    /**
     * 一级分类为空时返回空字符串
     * 一级分类为"全部口味"时返回''
     * 其他一级分类的名字的外面要加上单引号
     * */
    private String getFirstCategoryName() {
        // Examples: a null or empty category gives "", the localised all-taste string gives "''",
        // and "Pizza" gives "'Pizza'".
        String categoryName = getArguments().getString("KEY_TAKE_OUT_CATEGORY");
        return  TextUtils.isEmpty(categoryName) ? "" : (TextUtils.equals(categoryName, context.getString(R.string.take_out_all_taste)) ? "''" : "'" + categoryName + "'");
    }

    /**
     * 设置餐厅列表margnTop
     * */
    private void setMerchantListMargnTop() {
        // The value goes straight to setMargins, which takes pixels. The cast on the next line
        // requires the list's parent to be a RelativeLayout.
        int merchantListMargnTop = merchantListModel.takeOutDto.getMargnTop();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvRestaurants.getLayoutParams();
        layoutParams.setMargins(0, merchantListMargnTop, 0, 0);
        rvRestaurants.setLayoutParams(layoutParams);
    }

    /**
     * 优惠更新选中状态
     * */
    private void updatePreferentialLabel(boolean isSelected, Button button) {
        // Selected shows green with white text; unselected shows grey with grey text.
        if (isSelected) {
            button.setBackground(context.getResources().getDrawable(R.drawable.bg_green_angle_2));
            button.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            button.setBackground(context.getResources().getDrawable(R.drawable.bg_grey_angle_2));
            button.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * 更新筛选图标显示状态
     * */
    private void updateFilterIcon() {
        // Any one of the four flags counts as filtered. isFirstOrder has no button, so only the
        // popup can set it.
        if (merchantListModel.isFullReduction || merchantListModel.isFirstOrder || merchantListModel.isOff || merchantListModel.isSelf) {
            tvFiltrate.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
            tvFiltrate.setText(context.getString(R.string.take_out_filtrateAlready));
            ivFiltrate.setImageResource(R.mipmap.ic_filtrate_selected);
        } else {
            tvFiltrate.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvFiltrate.setText(context.getString(R.string.take_out_filtrate));
            ivFiltrate.setImageResource(R.mipmap.ic_filtrate_unselected);
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.iv_filtrate || view.getId() == R.id.tv_filtrate) {
            // Filter clicks are ignored while isPreloading is set, that is, between a first-page
            // request and its reply.
            if(merchantListModel.isPreloading){ return; }
            sendSelectorClickEvent("RestsListFilterSlicerClick");
            FiltratePopupWindow filtratePopupWindow = new FiltratePopupWindow(context);
            // The popup opens with the model's current flags and reports the new choice through
            // onClickCallBack.
            filtratePopupWindow.showPopupWindow(clSecondaryClassification, merchantListModel.isFullReduction, merchantListModel.isFirstOrder, merchantListModel.isOff, merchantListModel.isSelf,new FiltratePopupWindow.FiltratePopuWindowListener() {
                @Override
                public void onClickCallBack(boolean isFullReduction, boolean isFirstOrder, boolean isOff, boolean isSelf) {
                    // The comparison runs before the model flags are overwritten. An unchanged
                    // choice returns with no request and no tracking event.
                    boolean isChangeFilter = merchantListModel.isChangeFilter(isFullReduction, isFirstOrder, isOff, isSelf);
                    if(!isChangeFilter){ return; }
                    merchantListModel.isFullReduction = isFullReduction;
                    merchantListModel.isFirstOrder = isFirstOrder;
                    merchantListModel.isOff = isOff;
                    merchantListModel.isSelf = isSelf;
                    // Keeps the three buttons in step with the popup's choice; isFirstOrder only
                    // affects the filter icon.
                    updatePreferentialLabel(merchantListModel.isFullReduction, btSecondClassificationOne);
                    updatePreferentialLabel(merchantListModel.isOff, btSecondClassificationTwo);
                    updatePreferentialLabel(merchantListModel.isSelf, btSecondClassificationThree);
                    updateFilterIcon();
                    requestFistMerchantListData();
                    //gio埋点
                    ArrayList<String> filterList = convertFilterArray2Tracker();
                    // convertFilterArray2Tracker reads the model, so this must come after the
                    // flags are written.
                    StoreListEventTracker.Companion.getInstance().sendRestsListFilterSelectEvent(filterList, merchantListModel.characterId);
                }
            });
        } else if (view.getId() == R.id.tv_filtranke) {
            if(merchantListModel.isPreloading){ return; }
            sendSelectorClickEvent("RestsListSortSlicerClick");
            FilterRankingPopupwindow filterRankingPopupwindow = new FilterRankingPopupwindow(context);
            filterRankingPopupwindow.showPopupWindow(clSecondaryClassification, merchantListModel.isComprehensiveRank, merchantListModel.isHighestSales, merchantListModel.isNearest,new FilterRankingPopupwindow.FilterRankingPopupwindowListener() {
                @Override
                public void onClickCallBack(boolean isComprehensive, boolean isHighestSales, boolean isNearest) {
                    // Three-argument overload that compares the sort flags; as with filters, an
                    // unchanged choice does nothing.
                    boolean isChangeFilter = merchantListModel.isChangeFilter(isComprehensive, isHighestSales, isNearest);
                    if (!isChangeFilter) { return; }
                    //gio sort params
                    sendSortSelectEvent(isComprehensive, isHighestSales, isNearest);

                    merchantListModel.isComprehensiveRank = isComprehensive;
                    merchantListModel.isHighestSales = isHighestSales;
                    merchantListModel.isNearest = isNearest;
                    // The first true flag wins. For example, isHighestSales alone yields the
                    // popular string, and no true flag leaves the name empty.
                    String secondaryClassificationName = "";
                    if (isComprehensive) {
                        secondaryClassificationName = context.getString(merchantListModel.featured);
                    } else if (isHighestSales) {
                        secondaryClassificationName = context.getString(merchantListModel.popular);
                    } else if (isNearest) {
                        secondaryClassificationName = context.getString(merchantListModel.nearby);
                    }
                    tvFiltranke.setText(secondaryClassificationName);
                    // This name is also the request argument and the tag that updateMerchantList
                    // checks to drop replies meant for another sort.
                    merchantListModel.secondaryClassificationName = secondaryClassificationName;

                    boolean isLoaded = merchantListModel.getMerchantListCacheBean(context).isLoaded;
                    // If the cache bean has no rows and is not loaded, a fresh first page is
                    // fetched. Otherwise its rows are shown without a network call, its
                    // end-of-list state is restored, and the saved scroll position is reapplied.
                    if (merchantListModel.getMerchantListCacheBean(context).restaurantsList.size() == 0 && !isLoaded) {
                        requestFistMerchantListData();
                    }else{
                        merchantListModel.restaurantsList.clear();
                        merchantListModel.restaurantsList.addAll(merchantListModel.getMerchantListCacheBean(context).restaurantsList);
                        if (isLoaded) {
                            restaurantsAdapter.loadMoreEnd(false);
                        }else {
                            restaurantsAdapter.loadMoreComplete();
                        }
                        restaurantsAdapter.notifyDataSetChanged();
                        // The no-argument overload restores lastPosition and lastOffset from the
                        // cache bean.
                        scrollToPosition();
                    }
                }
            });
        } else if (view.getId() == R.id.bt_second_classification_one) {
            if(merchantListModel.isPreloading){ return; }
            // Each tap flips the flag and reloads. A tracking event is sent only when the flag is
            // turned on, not when it is turned off.
            merchantListModel.isFullReduction = !merchantListModel.isFullReduction;
            updatePreferentialLabel(merchantListModel.isFullReduction, btSecondClassificationOne);
            updateFilterIcon();
            requestFistMerchantListData();
            if(merchantListModel.isFullReduction){
                sendFilterTabClickEvent("spendsave");
            }

        } else if (view.getId() == R.id.bt_second_classification_two) {
            if(merchantListModel.isPreloading){ return; }
            merchantListModel.isOff = !merchantListModel.isOff;
            updatePreferentialLabel(merchantListModel.isOff, btSecondClassificationTwo);
            updateFilterIcon();
            requestFistMerchantListData();
            if(merchantListModel.isOff){
                sendFilterTabClickEvent("discountforall");
            }
        } else if (view.getId() == R.id.bt_second_classification_three) {
            if(merchantListModel.isPreloading){ return; }
            merchantListModel.isSelf = !merchantListModel.isSelf;
            updatePreferentialLabel(merchantListModel.isSelf, btSecondClassificationThree);
            updateFilterIcon();
            requestFistMerchantListData();
            if(merchantListModel.isSelf){
                sendFilterTabClickEvent("pickup");
            }
        }
    }

    /**
     * 发送筛选优惠label点击事件
     * @param name 第三位 Tab Name
     * */
    private void sendFilterTabClickEvent(String name) {
        // Skips the event on a null name.
        if (name == null) { return; }
        StoreListEventTracker.Companion.getInstance().sendRestsListFilterTabClickEvent(name, merchantListModel.characterId);
    }

    /**
     * 发送排序事件
     * */
    private void sendSortSelectEvent(boolean isComprehensive, boolean isHighestSales, boolean isNearest) {
        // Same priority as the sort popup callback. The tracker gets fixed English keys, not the
        // localised labels.
        String sortBy = "";
        if (isComprehensive) {
            sortBy = "featured";
        } else if (isHighestSales) {
            sortBy = "popular";
        } else if (isNearest) {
            sortBy = "nearby";
        }
        StoreListEventTracker.Companion.getInstance().sendRestsListSortSelectEvent(sortBy, merchantListModel.characterId);
    }

    /**
     * 发送筛选排序按钮点击事件
     * @param name 按钮名称
     * */
    private void sendSelectorClickEvent(String name){
        StoreListEventTracker.Companion.getInstance().sendRestsListSelectorClickEvent(name, merchantListModel.characterId);
    }

    /**
     * Order: clear the cached lists, put up placeholders and set isPreloading, then request page
     * one with isFirstLoad true.
     */
    private void requestFistMerchantListData() {
        merchantListModel.cleanMerchantListCacheFromMap();
        merchantListPreloadedData();
        getMerchantListPresenter().requestMerchantListData(merchantListModel.secondaryClassificationName, true);
    }

    /**
     * Stores the new areas and reloads page one with the current filters and sort.
     */
    public void changeAreasAndRefresh(Object areas) {
        merchantListModel.areas = areas;
        requestFistMerchantListData();
    }

    private void initMerchantListCache() {
        // When no sort has been chosen yet, as on the first visit, the featured name is the
        // default.
        merchantListModel.merchantListCacheMap = merchantListModel.getMerchantListCacheMap(context);
        if (TextUtils.isEmpty(merchantListModel.secondaryClassificationName)) {
            merchantListModel.secondaryClassificationName = context.getString(merchantListModel.featured);
        }
    }

    private void initSecondaryClassificationData() {
        initMerchantListCache();
        // A null dto hides the bar here; otherwise its visibility follows
        // isShowSecondClassification.
        if (merchantListModel.takeOutDto != null && merchantListModel.takeOutDto.isShowSecondClassification) {
            clSecondaryClassification.setVisibility(View.VISIBLE);
        } else {
            clSecondaryClassification.setVisibility(View.GONE);
        }
    }

    /**
     * 清除缓存 默认展示3个占位图
     * */
    private void merchantListPreloadedData() {
        // Stays true until updateMerchantList receives a first-page reply, and blocks filter and
        // sort clicks until then.
        merchantListModel.isPreloading = true;
        merchantListModel.restaurantsList.clear();

        // Three empty beans act as placeholder rows. Their name is empty, so the item click
        // handler ignores them.
        for (int i = 0; i < 3; i++) {
            RestaurantsBean restaurantsBean = new RestaurantsBean();
            merchantListModel.restaurantsList.add(restaurantsBean);
        }
        // A new adapter is built each time, so the header, the listeners and the empty view are
        // set up again below.
        restaurantsAdapter = new RestaurantsAdapter(getContext(), merchantListModel.restaurantsList);
        if (merchantListModel.takeOutDto.isShowSecondClassification) {
            // The header row is added only when the secondary bar is shown.
            View restaurantsHeaderView = getLayoutInflater().inflate(R.layout.header_take_out_empty, (ViewGroup) rvRestaurants.getParent(), false);
            restaurantsAdapter.addHeaderView(restaurantsHeaderView);
        }
        restaurantsAdapter.openLoadAnimation(1);
        // Later pages are requested with isFirstLoad false and the current sort name. Their
        // replies are appended in updateMerchantList.
        restaurantsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMerchantListPresenter().requestMerchantListData(merchantListModel.secondaryClassificationName, false);
            }
        }, rvRestaurants);

        restaurantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(Utils.isAnArray(adapter, position)){
                    return;
                }
                RestaurantsBean restaurantsBean = (RestaurantsBean) adapter.getData().get(position);
                // Placeholder rows, and any row with no name, open nothing.
                if (TextUtils.isEmpty(restaurantsBean.name)) { return; }

                // These keys make up the bundle handed to StoreDetailsRouter. The default shipping
                // type from the arguments is passed through unchanged.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_RESTAURANTS_ID", restaurantsBean.id);
                bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantsBean);
                bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", merchantListModel.preferShippingType);
                bundle.putString("KEY_STORE_TRACE_ID", restaurantsBean.rTraceId);
                StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                //gio click event
                sendClickMerchantListEvent(restaurantsBean.id);
            }
        });

        // The empty view's height comes from the dto, so the message fits the space below the
        // header.
        int emptyViewHeight = merchantListModel.takeOutDto.getEmptyViewHeight(context);
        PlaceholderBean placeholderBean = new PlaceholderBean(1, context.getResources().getString(R.string.emptyView_restaurant));
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, placeholderBean,null);
        View emptyView = placeholderViewManager;
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight));
        restaurantsAdapter.setEmptyView(emptyView);
        rvRestaurants.setAdapter(restaurantsAdapter);
    }

    /**
     * 发送模块点击事件
     * @param merchantId 门店唯一标识
     * */
    private void sendClickMerchantListEvent(int merchantId) {
        // When the bar is hidden, the event is sent with an empty sort and an empty filter array.
        String sortBy = "";
        String[] filterBy = {};
        boolean isShowSecondClassification = merchantListModel.takeOutDto.isShowSecondClassification;
        String secondaryClassificationName = merchantListModel.secondaryClassificationName;
        if (isShowSecondClassification) {
            // The sort key is recovered by comparing the stored localised name with each string,
            // the reverse of the mapping in the sort callback.
            if (TextUtils.equals(secondaryClassificationName, context.getString(merchantListModel.featured))) {
                sortBy = "featured";
            } else if (TextUtils.equals(secondaryClassificationName, context.getString(merchantListModel.popular))) {
                sortBy = "popular";
            } else if (TextUtils.equals(secondaryClassificationName, context.getString(merchantListModel.nearby))) {
                sortBy = "nearby";
            }
            ArrayList<String> filterList = convertFilterArray2Tracker();
            filterBy = filterList.toArray(new String[0]);
        }

        String eventName = StoreListEventTracker.Events.RESTS_LIST_CLICK.getMark();
        StoreListEventTracker.Companion.getInstance().sendStoreListClickEvent(eventName, merchantListModel.characterId, merchantId, sortBy, filterBy, merchantListModel.preferShippingType);
    }


    /**
     * 过滤器列表转为第三位需传递值
     * */
    private ArrayList<String> convertFilterArray2Tracker() {
        // Entries keep a fixed order. For example, isOff and isSelf set gives ["discountforall",
        // "pickup"]; no flags gives an empty list.
        ArrayList<String> filterList = new ArrayList<>();
        if (merchantListModel.isFirstOrder) { filterList.add("firstorder"); }
        if (merchantListModel.isFullReduction) { filterList.add("spendsave"); }
        if (merchantListModel.isOff) {filterList.add("discountforall"); }
        if (merchantListModel.isSelf) { filterList.add("pickup"); }
        return filterList;
    }

    @Override
    public void updateMerchantList(List<RestaurantsBean> list, String secondaryClassificationName, boolean isFirstLoad,String traceId) {
        // Stale replies are dropped. If the sort moved from featured to nearby while a featured
        // request was in flight, its reply arrives with the featured name and is ignored.
        if (!TextUtils.equals(secondaryClassificationName, merchantListModel.secondaryClassificationName)) { return; }
        // A first-page reply clears the placeholder rows and ends preloading before the real rows
        // are added.
        if (isFirstLoad) { //每次下拉刷新，直接移除全部预加载显示的view
            merchantListModel.isPreloading = false;
            restaurantsAdapter.removeBroccoli();
            merchantListModel.restaurantsList.clear();
            restaurantsAdapter.updataCardBeanList();
            //gio page browse
            StoreListEventTracker.Companion.getInstance().sendStoreListPageBrowseEvent(traceId, getRestaurantsIdList(list));
        }

        // A null list marks the end: load-more stops, and the cache bean for this name is flagged
        // as loaded. On a first page this leaves the list empty, so the empty view shows.
        if (list == null) {
            restaurantsAdapter.loadMoreEnd(false);
            merchantListModel.getMerchantListCacheBean(context, secondaryClassificationName).isLoaded = true;
        } else {
            // Rows go both to the displayed list and to this name's cache bean, so switching back
            // to this sort can reuse them.
            merchantListModel.restaurantsList.addAll(list);
            merchantListModel.getMerchantListCacheBean(context, secondaryClassificationName).restaurantsList.addAll(list);
            restaurantsAdapter.notifyDataSetChanged();
            // RequestUtils.isListLoaded checks the cache bean's page info to decide whether this
            // was the last page.
            if (RequestUtils.isListLoaded(merchantListModel.getMerchantListCacheBean(context, secondaryClassificationName).pageInfoMap)) {
                restaurantsAdapter.loadMoreEnd(false);
                merchantListModel.getMerchantListCacheBean(context, secondaryClassificationName).isLoaded = true;
            } else {
                restaurantsAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Restaurants 列表中解析restaruntId
     *
     * @param restaurants List<RestaurantsBean>
     * @return restaruntId List<String>
     */
    private List<String> getRestaurantsIdList(List<RestaurantsBean> restaurants) {
        // A null list gives an empty result; null items are skipped, and ids are turned into
        // strings.
        List<String> restaurantsIdList = new ArrayList<>();
        if (restaurants != null) {
            for (RestaurantsBean item : restaurants) {
                if (item != null) {
                    restaurantsIdList.add(String.valueOf(item.id));
                }
            }
        }
        return restaurantsIdList;
    }

    /**
     * Left empty; this view shows no dialog while loading.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }


    /**
     * Moves the bar by the change in scroll since the last call, clamped between 0 and -32dp.
     * Example: margnTop 0 with oldOffSet 0 and totalDy 20 gives -20. A next totalDy of 50 gives
     * -50, which clamps to -32dp. Scrolling back lowers totalDy and raises the margin toward 0.
     */
    private void setFiltrateOffSet(int totalDy) {
        int i = merchantListModel.oldOffSet - totalDy;
        merchantListModel.margnTop = merchantListModel.margnTop + i;
        if (merchantListModel.margnTop > 0) {
            merchantListModel.margnTop = 0;
        } else if (merchantListModel.margnTop < -Utils.dip2px(context, 32)) {
            merchantListModel.margnTop = -Utils.dip2px(context, 32);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clSecondaryClassification.getLayoutParams();
        layoutParams.topMargin = merchantListModel.margnTop;
        clSecondaryClassification.setLayoutParams(layoutParams);
        // Saved so that the next call works on the difference, not on the total.
        merchantListModel.oldOffSet = totalDy;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The scroll total builds up in the cache bean, so each cache bean keeps its own
            // distance.
            merchantListModel.getMerchantListCacheBean(context).totalDy = merchantListModel.getMerchantListCacheBean(context).totalDy + dy;
            // During a back-to-top scroll the total is reset and the bar is left where it is.
            if (merchantListModel.isClickMoveToTopIcon) {
                merchantListModel.getMerchantListCacheBean(context).totalDy = 0;
            } else {
                setFiltrateOffSet(merchantListModel.getMerchantListCacheBean(context).totalDy);
            }
            // The back-to-top control is shown once the list has scrolled more than one screen
            // height. The host must be a TakeOutActivity, because context is cast to it.
            int screenHeightPx = ScreenUtil.getScreenHeightPx(context);
            boolean scrollToTopVisibility = Math.abs(merchantListModel.getMerchantListCacheBean(context).totalDy) > Math.abs(screenHeightPx);
            ((TakeOutActivity) context).scrollToTopEvent(scrollToTopVisibility);
            // When a back-to-top scroll reaches the top, the flag is cleared, the activity expands
            // its view, and the bar returns to margin 0.
            if (!rvRestaurants.canScrollVertically(-1) && merchantListModel.isClickMoveToTopIcon) {
                ((TakeOutActivity) context).expandedDishesView();
                merchantListModel.isClickMoveToTopIcon = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clSecondaryClassification.getLayoutParams();
                layoutParams.topMargin = 0;
                clSecondaryClassification.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Every scroll state change records the first child's position and top offset for the
            // no-argument scrollToPosition.
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                getPositionAndOffset();
            }
        }
    };


    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvRestaurants.getLayoutManager();
        // The first attached child can be partly off screen, so its top may be negative. That
        // negative value is then the offset to restore.
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            merchantListModel.getMerchantListCacheBean(context).lastOffset = topView.getTop();
            merchantListModel.getMerchantListCacheBean(context).lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // Restores the saved position only when it is not negative.
        if (rvRestaurants.getLayoutManager() != null && merchantListModel.getMerchantListCacheBean(context).lastPosition >= 0) {
            ((LinearLayoutManager) rvRestaurants.getLayoutManager()).scrollToPositionWithOffset(merchantListModel.getMerchantListCacheBean(context).lastPosition, merchantListModel.getMerchantListCacheBean(context).lastOffset);
        }
    }

    public void clickMoveToTopIcon() {
        merchantListModel.isClickMoveToTopIcon = true;
        // The target comes from the adapter's getNowPosition; scrolling to it takes the
        // long-distance path below.
        int nowPosition = restaurantsAdapter.getNowPosition();
        scrollToPosition(nowPosition);
    }

    private void scrollToPosition(int positionInAdapter) {
        // Far positions jump to row 10 first, then smooth-scroll to the top after 100 ms. Example:
        // position 50 jumps to 10, then animates only ten rows; position 8 animates directly.
        if (positionInAdapter > 10) {
            rvRestaurants.scrollToPosition(10);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTop();
                }
            }, 100);
        } else {
            scrollToTop();
        }
    }

    private void scrollToTop() {
        // Smooth-scrolls to adapter position 0 through the custom layout manager.
        TopSmoothScroller scroller = new TopSmoothScroller(context);
        scroller.setTargetPosition(0);
        linearLayoutManagerWithScrollTop.setSpeedFast(0.3f);
        linearLayoutManagerWithScrollTop.startSmoothScroll(scroller);
    }

    /**
     * Created on first use and attached to this fragment, with the same model the fragment reads
     * and writes.
     */
    public MerchantListPresenter getMerchantListPresenter() {
        if (merchantListPresenter == null) {
            merchantListPresenter = new MerchantListPresenter(context, merchantListModel);
            merchantListPresenter.attachView(this);
        }
        return merchantListPresenter;
    }
}
