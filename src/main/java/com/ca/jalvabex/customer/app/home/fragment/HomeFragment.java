/*
 * Runs the home screen. It reads the home page style from the global config and takes one of two
 * paths. The normal path enables pull-to-refresh, lets the app bar collapse, and asks the
 * presenter for coupons and areas. The failure path freezes the app bar, disables refresh,
 * inflates a location error view and asks for popular cities. Presenter results come back through
 * the HomeContact.View callbacks, which mostly start other screens with keyed bundles or update
 * the spinner and error view. App bar offsets feed back into whether swipe refresh is enabled, and
 * inject reads the context stored in onAttach.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.constant.SearchConstant;
import com.ca.jalvabex.customer.app.Restaurant.list.RestaurantListPageHelper;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.activity.ChRestaurantListActivity;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.ensearch.SearchRouter;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.injection.component.DaggerHomeComponent;
import com.ca.jalvabex.customer.app.home.injection.module.HomeModule;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.home.presenter.HomePresenter;
import com.ca.jalvabex.customer.app.main.entity.EnDiscountMerchantsBean;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.main.view.HomeLocationErrorView;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.business.changeAddress.ChangeAddressActivity;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.business.coupons.DisplayCouponsActivity;
import com.ca.jalvabex.customer.business.mapSearch.MapSearchActivity;
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.HomeSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class HomeFragment extends MyBaseFragment<HomePresenter> implements HomeContact.View {

    protected HomeLocationErrorView homeLocationErrorView;
    protected ViewStub homeLocationErrorViewStub;
    protected HomeSwipeRefreshLayout mSwipeRefreshLayout;

    protected AppBarLayout appBarHome;

    /**
     * Set only when a swipe starts a refresh. settingNotice consumes it once, resetting it and
     * skipping the notice for that round.
     */
    protected boolean isPullDownRefresh = false;
    /**
     * Upper bound for enabling swipe in onOffsetChanger: when false, refresh stays disabled even
     * with the app bar fully expanded.
     */
    protected boolean isAllowRefresh = true;
    /**
     * Stored in onAttach and used by inject, navigation and the dip-to-px conversions in
     * initRefreshLayout.
     */
    protected Context context;

    /**
     * A single final instance forwards both state and raw offset events to the overridable hooks,
     * so subclasses react without registering their own listener.
     */
    protected final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            HomeFragment.this.onStateChanged(state);
        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {
            HomeFragment.this.onOffsetChanger(verticalOffset);
        }
    };

    @Override
    protected void inject() {
        // The module receives the context field, so this needs onAttach to have run first or the
        // module gets null.
        DaggerHomeComponent.builder()
                .homeModule(new HomeModule(context))
                .build()
                .inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Assigned before super.onAttach, so any base-class work started from there already sees a
        // non-null context.
        this.context = context;
        super.onAttach(context);
    }


    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_home);

        appBarHome = view.findViewById(R.id.app_bar_home);
        appBarHome.addOnOffsetChangedListener(onOffsetChangedListener);

        // Kept uninflated here; only the failed-location path inflates it, in
        // initLocationErrorView.
        homeLocationErrorViewStub = view.findViewById(R.id.error_view_home);
    }

    @Override
    protected void initData() {
        initHomePage();
    }

    @Override
    public void linkSkip(String skipType, String skipValue) {
        // A null or empty type gives nothing to route to; skipValue is passed on even if empty.
        if (TextUtils.isEmpty(skipType)) {
            return;
        }
        LinkSkipActivityManager.getInstance().skipActivity(
                getContext(),
                skipType,
                skipValue);
    }

    @Override
    public void goToChangeCitiesActivity() {
        startActivity(new Intent(getContext(), ChangeCitiesActivity.class));
    }

    @Override
    public void goToChangeAddressActivity() {
        Bundle bundle = new Bundle();
        // Both values come from the global config, so the address screen opens on the current
        // city/province and shipping address.
        bundle.putString("KEY_HOME_SHIPPING_ADDRESS_CITY_PROVINCE", FTApplication.getConfig().city_province);
        bundle.putParcelable("KEY_HOME_SHIPPING_ADDRESS_DTO", FTApplication.getConfig().getShippingAddressBean());

        Intent intent = new Intent(getContext(), ChangeAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 20481);
    }

    @Override
    public void goToSearchRestaurantsActivity(String keyword) {
        // Only the keyword varies: the page argument is always the string "1", the search type is
        // whole search, and the fourth argument is null.
        SearchRouter.routerAll(context, String.valueOf(1), SearchConstant.WHOLE_SEARCH, null, keyword);
    }

    @Override
    public void goToMapSearchActivity() {
        Bundle bundle = new Bundle();
        // getFormatAddress substitutes a localized unknown-address text when no shipping address
        // is stored.
        bundle.putString("KEY_GOOGLE_ADDRESS_INFO", getFormatAddress());
        Intent intent = new Intent(getContext(), MapSearchActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 28673);
    }

    @Override
    public void clickPopularCity(ShippingAddress popularCityInfo) {
        // ViewModelProviders.of needs a FragmentActivity, so with any other context the tap is
        // silently ignored. The model is activity-scoped, so the selection reaches the host
        // activity's observers.
        if (context instanceof FragmentActivity) {
            MainViewModel mainViewModel = ViewModelProviders.of((FragmentActivity) context).get(MainViewModel.class);
            mainViewModel.selectedHotCityObservable(popularCityInfo);
        }
    }

    @Override
    public void clickRecommendedDishes(EnRecommendedDishesBean.ValueBean.DetailBean bean, String shippingType) {
        Bundle bundle = new Bundle();
        // Always asks for the goods popup, unlike goToRestaurantActivity, which adds it only for a
        // positive goodsId.
        bundle.putInt("KEY_RESTAURANTS_ID", bean.restaurantId);
        bundle.putInt("KEY_RESTAURANTS_GOODS_ID", bean.id);
        bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
        bundle.putString("KEY_STORE_TRACE_ID", bean.rTraceId);
        StoreDetailsRouter.startStoreDetailsActivity(getActivity(), bundle);
    }

    @Override
    public void goToRestaurantActivity(int restaurantId, int goodsId, String traceId, String shippingType) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RESTAURANTS_ID", restaurantId);
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
        bundle.putString("KEY_STORE_TRACE_ID", traceId);
        // For example, goodsId 0 opens the plain store page, while goodsId 12 also passes the id
        // and the "GOODS" popup.
        if (goodsId > 0) {
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", goodsId);
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
        }
        StoreDetailsRouter.startStoreDetailsActivity(getActivity(), bundle);
    }

    @Override
    public void setAppBarStatus(boolean status) {
        // Guards calls that arrive before initView has found the app bar.
        if (appBarHome != null) {
            appBarHome.setExpanded(status);
        }
    }

    @Override
    public void goToEnRestaurantListActivity(EnDiscountMerchantsBean.RequestBean requestBean, String activityId) {
        // The cuisine name is always empty here; character ids are converted from ints to strings
        // before routing.
        String cusineName = "";
        RestaurantListPageHelper.skipEnRestaurantListPage(getContext(), cusineName,
                Utils.intListToStringList(requestBean.getCharacterIdList()), activityId, requestBean.getItems());
    }

    @Override
    public void goToChRestaurantListActivity(ChScreeningRequest request, String title, String detailTitle, String subTitle) {
        ChRestaurantListActivity.startChRestaurantListActivity(context, title, request, detailTitle, false, subTitle);
    }

    @Override
    public void goToDisplayCouponsActivity() {
        // A logged-out user gets the login screen, sliding up from the bottom, instead of the
        // coupons screen.
        if (!CacheManager.isLogin(context)) {
            LoginUtils.initLogin(context, 0, false);
            getActivity().overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        } else {
            DisplayCouponsActivity.startDisplayCouponsActivity(context);
        }
    }

    @Override
    public void setRefreshingEnd() {
        // The null check covers presenter callbacks that arrive before the layout is bound.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPopularCitiesCallback(List<CityEntity> list) {
        // Only filled after locFailed has inflated the error view; otherwise the list is dropped.
        if (homeLocationErrorView != null) {
            homeLocationErrorView.initHomeErrorPopularCities(list);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public HomeContact.View getIView() {
        // The fragment itself is the view the presenter reports to.
        return this;
    }

    @Override
    public void showServerErrorPage() {

    }

    @Override
    public void requestCategoryRestaurants(ChScreeningRequest request) {
    }

    @Override
    public void requestRestaurantsList(ChScreeningRequest screeningRequest, CategoryBean homeTemplateCategory) {
    }

    @Override
    public void addChTemplateView(View chTemplate) {
    }

    @Override
    public void sendHomeTemplateJson(List<Object> json) {
    }

    @Override
    public void showTemplateSuccess() {

    }

    @Override
    public void initHotKeywordsView(List<ChHomeKeyword> chHomeKeywords) {
    }

    protected void initHomePage() {
        // 1：定位成功且城市已开通；2、3：显示定位失败页面
        int style = FTApplication.getConfig().getHomePageStyle();
        if (style == 1) {
            locSuccessAndOpenCity();

        } else if (style == 2) {
            locFailed();

        } else if (style == 3) {
            locFailed();
        }
    }

    /**
     * 定位成功，请求优惠券和区域数据
     */
    protected void locSuccessAndOpenCity() {
        // Enables swipe and collapsing scroll before the first requests, so results land on a page
        // already set up for refresh.
        initRefreshLayout();
        appbarLayoutStartScroll();

        // On a swipe, onRefreshListener repeats only the coupons and red-envelope requests; areas
        // are requested only here.
        mPresenter.requestGlobalCoupons();
        mPresenter.requestAreas();
        RedenvelopManager.getInstance().requestNotify(getContext(), "AllNewUser", null); //请求是否有新人红包
    }

    protected void locFailed() {
        // Freezing scroll and disabling swipe before showing the error view stops the user from
        // pulling or collapsing a page with no content.
        appbarLayoutStopScroll();
        mSwipeRefreshLayout.setEnabled(false);
        initLocationErrorView();
        // Results arrive in onPopularCitiesCallback, which needs the error view inflated just
        // above.
        mPresenter.requestPopularCities();
    }

    protected String getFormatAddress() {
        String cityAddress;
        ShippingAddress addressInfo = FTApplication.getConfig().getShippingAddressBean();
        // With no stored shipping address, the map screen gets the unknown-address text instead of
        // a null string.
        if (addressInfo == null) {
            cityAddress = getString(R.string.changeAddress_unknown);
        } else {
            cityAddress = addressInfo.getFull_address();
        }
        return cityAddress;
    }

    /**
     * 初始化下拉刷新
     */
    protected void initRefreshLayout() {
        mSwipeRefreshLayout.setEnabled(true);
        // Spinner offsets of 20dp and 50dp and a 120dp pull-to-trigger distance are converted to
        // pixels for the device density.
        mSwipeRefreshLayout.setProgressViewOffset(true, Utils.dip2px(context, 20), Utils.dip2px(context, 50));
        mSwipeRefreshLayout.setDistanceToTriggerSync(Utils.dip2px(context, 120));
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_2FE9BD));
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshListener);
    }

    protected void onRefreshListener() {
        // Marks this round as user-started so the next settingNotice call skips the notice once.
        isPullDownRefresh = true;
        mPresenter.requestGlobalCoupons();
        //请求是否有新人红包
        RedenvelopManager.getInstance().requestNotify(getContext(), "AllNewUser", null);
    }

    protected void initLocationErrorView() {
        // A ViewStub can be inflated only once, so the null check stops a second locFailed from
        // inflating again.
        if (homeLocationErrorView == null) {
            homeLocationErrorView = (HomeLocationErrorView) homeLocationErrorViewStub.inflate();
            // Error-view taps go through the fragment's own methods, so subclass overrides of them
            // also apply here.
            homeLocationErrorView.setListener(new HomeLocationErrorView.HomeLocationErrorViewListener() {
                @Override
                public void clickPopularCity(ShippingAddress popularCityInfo) {
                    HomeFragment.this.clickPopularCity(popularCityInfo);
                }

                @Override
                public void goToChangeCitiesActivity() {
                    HomeFragment.this.goToChangeCitiesActivity();
                }

                @Override
                public void goToMapSearchActivity() {
                    HomeFragment.this.goToMapSearchActivity();
                }
            });
        }
    }

    protected void appbarLayoutStopScroll() {
        // Only the app bar's first child has its flags changed; with no child, nothing happens.
        View appBarChildAt = appBarHome.getChildAt(0);
        if (appBarChildAt != null) {
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarChildAt.getLayoutParams();
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            // Reapplying the params makes the changed scroll flags take effect.
            appBarChildAt.setLayoutParams(appBarLayoutParams);
        }
    }

    protected void appbarLayoutStartScroll() {
        View appBarChildAt = appBarHome.getChildAt(0);
        if (appBarChildAt != null) {
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarChildAt.getLayoutParams();
            // SCROLL with EXIT_UNTIL_COLLAPSED lets the child scroll away until only its minimum
            // height remains.
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarChildAt.setLayoutParams(appBarLayoutParams);
        }
    }

    /**
     * No-op hook; subclasses override it to react to app bar state changes.
     */
    protected void onStateChanged(AppBarStateChangeListener.State state) {
    }

    protected void onOffsetChanger(int verticalOffset) {
        int style = FTApplication.getConfig().getHomePageStyle();
        // Only style 1 toggles swipe on scroll; in the failure styles refresh stays disabled as
        // locFailed left it.
        if (style != 1) {
            return;
        }
        // An offset of 0 means fully expanded. A negative one, such as -40, means scrolled up, and
        // swipe is disabled so pulling down scrolls the bar instead.
        if (verticalOffset >= 0) {
            mSwipeRefreshLayout.setEnabled(isAllowRefresh);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    protected void settingNotice() {
        // A one-shot flag: the first call after a swipe only resets it, and later calls post the
        // settings notice.
        if (isPullDownRefresh) {
            isPullDownRefresh = false;
        } else {
            MainViewModel mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
            if (mainViewModel != null) {
                mainViewModel.settingsNoticeObservable();
            }
        }
    }
}
