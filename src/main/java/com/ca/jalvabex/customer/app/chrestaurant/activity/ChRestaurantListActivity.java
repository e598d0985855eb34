/*
 * Shows the take-out restaurant list screen. The launcher packs the screening request, shipping
 * type, recommended-goods flag, day-parting image path and source into intent extras. initData
 * reads them back and then asks the presenter for categories and, when the flag is set, for
 * recommended goods. The view callbacks requestRestaurantsList and refreshRecommendGoods fill a
 * ViewPager with one list page per category item and fill the goods strip, tracking views and
 * clicks. App bar collapse state is pushed to the cuisines view and to a shared view model, and
 * that view model can in turn expand the app bar.
 */
package com.ca.jalvabex.customer.app.chrestaurant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.component.DaggerChRestaurantActivityComponent;
import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantEventTracker;
import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantListActivityContact;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChTakeOutRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantViewModel;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.presenter.ChRestaurantListActivityPresenter;
import com.ca.jalvabex.customer.app.chrestaurant.viewmodel.ChResturantViewModel;
import com.ca.jalvabex.customer.app.chrestaurant.widget.ChCuisinesView;
import com.ca.jalvabex.customer.app.chrestaurant.widget.OnItemSelectListener;
import com.ca.jalvabex.customer.app.chrestaurant.widget.RecommendGoodsView;
import com.ca.jalvabex.customer.app.ensearch.SearchRouter;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ChRestaurantListActivity extends MyBaseActivity<ChRestaurantListActivityPresenter> implements
        ChRestaurantListActivityContact.View, OnItemSelectListener {

    /**
     * Receives the items passed to select. It is obtained in inject and is a separate view model
     * from chRestaurantViewModel.
     */
    private ChResturantViewModel chResturantViewModel;
    /**
     * Shipping type from the launching intent, reused for the search route and the
     * recommended-goods request.
     */
    private String preferShippingType;
    private ChCuisinesView cuisinesView;
    /**
     * Screening request from the intent. It may be null, which the event code checks before
     * reading character ids.
     */
    private ChScreeningRequest request;
    private boolean showGoods;
    private RecommendGoodsView chRecommendGoods;
    /**
     * Activity-scoped view model that drives app bar expansion, cuisine events and the back-to-top
     * flag. It is null until initData runs, hence the null check in the offset listener.
     */
    private ChRestaurantViewModel chRestaurantViewModel;

    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout rvSearch;
    private ViewPager vpList;

    private final List<Fragment> fragments = new ArrayList<>();
    private String dayPartingTitle;

    /**
     * 分时段标题图片
     */
    private ImageView ivDayPartingTitle;
    /**
     * Entry source handed to every take-out list page.
     */
    private String source;

    /**
     * 跳转外卖餐厅列表页面
     *
     * @param context      上下文
     * @param request      筛选条件，服务方式及其他筛选条件
     * @param shippingType 服务方式
     */
    public static void startChRestaurantListActivity(Context context, String shippingType,
            ChScreeningRequest request) {
        // Delegates with an empty image path, no recommended goods and an empty source, so no
        // title image is shown.
        startChRestaurantListActivity(context, shippingType, request, "", false, "");
    }

    /**
     * 跳转外卖餐厅列表页面
     *
     * @param context       上下文
     * @param request       筛选条件，服务方式及其他筛选条件
     * @param shippingType  配送方式
     * @param dayPartingUrl 分时段标题图片url
     * @param showGoods     是否展示推荐商品
     * @param source        入口来源
     */
    public static void startChRestaurantListActivity(Context context, String shippingType,
            ChScreeningRequest request, String dayPartingUrl, boolean showGoods, String source) {
        Intent intent = new Intent(context, ChRestaurantListActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match those read in initData. A mismatch leaves the fields null or
        // false.
        bundle.putParcelable("KEY_TAKE_OUT_REQUEST", request);
        bundle.putString("KEY_TAKE_OUT_SHIPPING_TYPE", shippingType);
        bundle.putBoolean("KEY_TAKE_OUT_SHOW_GOODS", showGoods);
        bundle.putString("KEY_TAKE_OUT_DAY_PARTING_TITLE", dayPartingUrl);
        bundle.putString("KEY_TAKE_OUT_SOURCE", source);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch_restaurant_list_activity_layout;
    }

    @Override
    protected void inject() {
        // initData calls mPresenter, so injection must have filled it by then.
        DaggerChRestaurantActivityComponent.builder().build().inject(this);
        chResturantViewModel = new ViewModelProvider(this).get(ChResturantViewModel.class);
    }

    @Override
    protected void initData() {
        // Each extra is read with the key written by startChRestaurantListActivity. Missing extras
        // give null strings, a null request and false for showGoods.
        request = getIntent().getParcelableExtra("KEY_TAKE_OUT_REQUEST");
        preferShippingType = getIntent().getStringExtra("KEY_TAKE_OUT_SHIPPING_TYPE");
        showGoods = getIntent().getBooleanExtra("KEY_TAKE_OUT_SHOW_GOODS", false);
        dayPartingTitle = getIntent().getStringExtra("KEY_TAKE_OUT_DAY_PARTING_TITLE");
        source = getIntent().getStringExtra("KEY_TAKE_OUT_SOURCE");
        // The title image appears only when a path was passed. This relies on initView having
        // already found ivDayPartingTitle.
        if (!TextUtils.isEmpty(dayPartingTitle)) {
            ivDayPartingTitle.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(dayPartingTitle), ivDayPartingTitle);
        }
        chRestaurantViewModel = ViewModelProviders.of(this).get(ChRestaurantViewModel.class);
        initViewModelObserve();
        // Categories are requested with the screening request even when it is null.
        mPresenter.requestCategoryRestaurants(request);
        // Recommended goods are fetched only when the launcher asked for them.
        if (showGoods) {
            mPresenter.requestRecommendGoods(preferShippingType);
        }
    }

    @Override
    protected void initView() {
        appBarLayout = findViewById(R.id.ch_restaurant_app_bar);
        coordinatorLayout = findViewById(R.id.ch_restaurant_cl_container);
        vpList = findViewById(R.id.vp_list);
        chRecommendGoods = findViewById(R.id.ch_recommend_goods);
        cuisinesView = findViewById(R.id.cuisines_view);
        ivDayPartingTitle = findViewById(R.id.iv_day_parting_title);
        // Collapse and expand transitions go to the listener defined below.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        rvSearch = findViewById(R.id.search_rl);
        // A tap that FastClickUtils reports as fast is ignored. Otherwise search opens with the
        // current shipping type and filters.
        rvSearch.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (FastClickUtils.isFastClick()) {
                return;
            }
            SearchRouter.routerAll(context, preferShippingType, "", request, "");
        });
        findViewById(R.id.back_iv).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    /**
     * 关联viewModel里的observer
     */
    protected void initViewModelObserve() {
        // The view model is refetched and observed only when context is a FragmentActivity.
        // Otherwise the instance from initData stays but gets no observers.
        if (context instanceof FragmentActivity) {
            chRestaurantViewModel = ViewModelProviders.of((FragmentActivity) context).get(ChRestaurantViewModel.class);
            // appbar状态
            chRestaurantViewModel.expandedAppBarLayoutObserver().observe(this, expand -> appBarLayout.setExpanded(expand));

            // Every cuisines emission, whatever its value, removes the coordinator's first child
            // while it has any.
            chRestaurantViewModel.cuisinesObserver().observe(this, viewBean -> {
                if (coordinatorLayout != null && coordinatorLayout.getChildCount() > 0) {
                    coordinatorLayout.removeViewAt(0);
                }
            });
        }
    }

    /**
     * A null or empty list sends nothing. Null entries are skipped in both id lists, which keeps
     * them index-aligned. For example, (restaurant 12, goods 7) and (restaurant 34, goods 9) give
     * restaurant ids 12,34 and goods ids 7,9. Each list is sent as JSON with the request's
     * character ids, or with an empty list when request is null.
     */
    private void sendRestsListRecGoodsViewEvent(List<ChRecommendResponse> chRecommendResponses) {
        if (chRecommendResponses == null || chRecommendResponses.isEmpty()) {
            return;
        }
        List<String> restaurantIds = new ArrayList<>();
        List<String> goodsIds = new ArrayList<>();
        for (ChRecommendResponse itemBean : chRecommendResponses) {
            if (itemBean != null) {
                restaurantIds.add(String.valueOf(itemBean.restaurantId));
                goodsIds.add(String.valueOf(itemBean.goodsId));
            }
        }
        ArrayList<String> characterIds = new ArrayList<>();
        if (request != null) {
            characterIds = Utils.intListToStringList((ArrayList<Integer>) request.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance()
                .sendRestsListRecGoodsViewEvent(JsonParseUtils.parseObjectToJson(restaurantIds),
                        JsonParseUtils.parseObjectToJson(goodsIds), characterIds);
    }

    /**
     * item选中
     */
    @Override
    public void select(List<Item> items) {
        // Forwards the selected items to chResturantViewModel as live data for its observers.
        chResturantViewModel.setItemsLiveData(items);
    }

    @Override
    public void refreshRecommendGoods(List<ChRecommendResponse> chRecommendResponses) {
        // The view event is sent before the strip is shown, and the click listener is replaced on
        // every refresh.
        sendRestsListRecGoodsViewEvent(chRecommendResponses);
        chRecommendGoods.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) chRecommendGoods, View.VISIBLE);
        chRecommendGoods.notifyDataSetChange(chRecommendResponses);
        chRecommendGoods.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // Taps are ignored when they are fast, when Utils.isAnArray reports true for the
            // position, or when the entry is null.
            if (Utils.isAnArray(adapter, position)) {
                return;
            }
            ChRecommendResponse goodsListBean = (ChRecommendResponse) adapter.getData().get(position);
            if (goodsListBean == null) {
                return;
            }
            int restaurantId = goodsListBean.restaurantId;
            int restaurantGoodsId = goodsListBean.goodsId;
            // The store page gets the restaurant id, the GOODS auto-popup mode and the goods id,
            // and defaults to the goods' own shipping type.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_RESTAURANTS_ID", restaurantId);
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", restaurantGoodsId);
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", goodsListBean.shippingType);
            StoreDetailsRouter.startStoreDetailsActivity(this, bundle);

            // The click event is sent after the store page starts, with the same character ids as
            // the view event.
            ArrayList<String> characterIds = new ArrayList<>();
            if (request != null) {
                characterIds = Utils.intListToStringList((ArrayList<Integer>) request.getCharacterIdList());
            }
            ChRestaurantEventTracker.getInstance().sendRestsListRecGoodsClickEvent(String.valueOf(goodsListBean.restaurantId),
                    String.valueOf(goodsListBean.goodsId), characterIds);
        });
    }

    @Override
    public void requestRestaurantsList(ChScreeningRequest request, CategoryBean cuisinesBeans) {
        // Builds one page per category item, each filtering by that item's id under the category
        // code. Example: items A, B and C with only B selected give three pages opening on index
        // 1. If several are selected the last one wins, and if none are, index 0 is used. A null
        // or empty category yields one page with no item.
        cuisinesView.notifyDataSetChange(cuisinesBeans);
        int currentTabIndex = 0;
        List<Fragment> list = new ArrayList<>();
        if (cuisinesBeans != null && cuisinesBeans.items != null && cuisinesBeans.items.size() > 0) {
            for (int i = 0; i < cuisinesBeans.items.size(); i++) {
                CategoryBean.Item cusBean = cuisinesBeans.items.get(i);
                Item item = new Item(cuisinesBeans.code, cusBean.name, new ArrayList<String>(){
                    {
                        add(cusBean.id);
                    }
                });
                if (cusBean.selected) {
                    currentTabIndex = i;
                }
                // Each page wraps a new take-out fragment carrying the entry source.
                ChRestaurantListFragment listFragment = ChRestaurantListFragment.getInstance(request, item, "",
                        new ChTakeOutRestaurantListFragment(source));
                list.add(listFragment);
            }
        } else {
            ChRestaurantListFragment listFragment = ChRestaurantListFragment.getInstance(request, null, "",
                    new ChTakeOutRestaurantListFragment(source));
            list.add(listFragment);
        }
        // The pager opens on the resolved tab without animation.
        vpList.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), list));
        vpList.setCurrentItem(currentTabIndex, false);
        vpList.setOffscreenPageLimit(1);
        // Tab positions at or beyond the adapter's page count are ignored, so a longer tab list
        // cannot move the pager out of range.
        cuisinesView.setChCuisinesViewListener(position -> {
            if (vpList != null && vpList.getAdapter() != null && vpList.getAdapter().getCount() > position) {
                vpList.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Only state changes matter here; per-offset updates do nothing.
     */
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (chRestaurantViewModel != null) {
                // The COLLAPSED state sets both the back-to-top flag and the cuisines collapsed
                // flag to true. Any other state sets both to false.
                chRestaurantViewModel.showBackToTopObservable(state == State.COLLAPSED);
            }
            cuisinesView.setCollapsed(state == State.COLLAPSED);
        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {

        }
    };

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
