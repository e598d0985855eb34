/*
 * Renders the customer home screen in one of three styles and acts as the view for two presenters.
 * Style 1 inflates the full home layout and asks the presenters for coupons, areas, service phone,
 * template modules and three restaurant lists. Styles 2 and 3 show an error layout with a grid of
 * popular cities. Both presenters share one HomeCommonModel, which holds the status-bar height,
 * current address and style, and the restaurant tab lists. Presenter results come back through the
 * view callbacks: dispatchDataTemplate, addView, initRecommendRestaurantsRecyclerView,
 * fillRecommendRestaurantsData and homeTemplateFailed. Two address/search bars are kept, one
 * pinned on top and one inside the scrolling content, and the app-bar offset switches between
 * them.
 */
package com.ca.jalvabex.customer.business.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.bean.ListTemplate.RestaurantCateGoryBean;
import com.ca.jalvabex.customer.bean.RestaurantListBean;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.home.adapter.PopularCitiesAdapter;
import com.ca.jalvabex.customer.business.home.iview.IHomeCommonView;
import com.ca.jalvabex.customer.business.home.iview.IHomeTemplateView;
import com.ca.jalvabex.customer.business.home.model.HomeCommonModel;
import com.ca.jalvabex.customer.business.home.model.HomeTemplateModel;
import com.ca.jalvabex.customer.business.home.presenter.HomeCommonPresenter;
import com.ca.jalvabex.customer.business.home.presenter.HomeTemplateViewPresenter;
import com.ca.jalvabex.customer.business.home.view.HomeAddressAndSearchView;
import com.ca.jalvabex.customer.business.main.activity.MainActivity;
import com.ca.jalvabex.customer.business.mapSearch.MapSearchActivity;
import com.ca.jalvabex.customer.business.searchRestaurant.activity.SearchRestaurantActivity;
import com.ca.jalvabex.customer.business.shoppingcart.ShoppingCartActivity;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.HomeSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.ext.titles.ScaleTransitionPagerTitleView;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFragment extends BaseFragment
        implements IHomeCommonView<HomeCommonPresenter>, IHomeTemplateView<HomeTemplateViewPresenter> {

    /**
     * Pinned overlay bar above the content. Shown for error styles, and for style 1 only once the
     * app bar has scrolled past the address row.
     */
    private HomeAddressAndSearchView vAddressAndSearchHome;

    /**
     * Bar inside the scrolling home layout. Stays null until initHomeView has run, so every use
     * outside the style 1 path must null-check it.
     */
    private HomeAddressAndSearchView vAddressAndSearchReal;

    /**
     * Retry panel. homeTemplateFailed shows it and dispatchDataTemplate hides it.
     */
    private View vLoadHome;

    /**
     * Inflated style 1 layout. initRecommendRestaurantsRecyclerView looks up the pager in it, so
     * that callback requires initHomeView to have run first.
     */
    private View homeRealView;

    private HomeSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created lazily by getHomeCommonPresenter; always go through the getter rather than the
     * field.
     */
    private HomeCommonPresenter homeCommonPresenter;

    private HomeTemplateViewPresenter homeTemplateViewPresenter;

    private FrameLayout flContainerAll;

    private ViewPager vpRestaurant;
    private RelativeLayout rlShoppingCartLayout;
    private View vShoppingCartRedPoint;
    private MagicIndicator miCoupons;
    private LinearLayout llHomeTopHalfFish;
    /**
     * Built over homeCommonModel.restaurantFragments itself, so clearing and refilling that list
     * followed by notifyDataSetChanged changes the pages.
     */
    private PagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;
    private LinearLayout llHomeContainer;

    /**
     * Shared by reference with both presenters when they are created; reassigning it afterwards
     * would split the state between fragment and presenters.
     */
    private HomeCommonModel homeCommonModel = new HomeCommonModel();

    private HomeTemplateModel homeTemplateModel = new HomeTemplateModel();

    private boolean showWhite = false;

    private RecyclerView rvPopularCities;

    private AppBarLayout appBarHome;

    /**
     * Style values handled by initHomePage are 1 (full home), 2 (area not served) and 3 (location
     * unknown). Any other value only updates the address text.
     */
    public static HomeFragment newInstance(String formatAddress, int homePageStyle) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("KEY_HOME_FORMAT_ADDRESS", formatAddress);
        args.putInt("KEY_HOME_PAGE_STYLE", homePageStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The status-bar height is measured once here and stored in the model. It is reused as top
     * padding for both bars and in the tab-list minimum height, so initView must run before
     * initHomePage.
     */
    @Override
    protected void initView(View view) {
        flContainerAll = view.findViewById(R.id.fl_container_home_all);
        vAddressAndSearchHome = view.findViewById(R.id.v_home_address_and_search);
        vAddressAndSearchHome.setListener(addressAndSearchViewListener);
        vLoadHome = view.findViewById(R.id.v_load_home);
        TextView tvLoadAgain = view.findViewById(R.id.tv_load_again_home);
        tvLoadAgain.setOnClickListener(this);
        homeCommonModel.statusBarHeight = NotchTools.getFullScreenTools().getStatusHeight(((BaseActivity) context).getWindow());
        vAddressAndSearchHome.setPadding(0, homeCommonModel.statusBarHeight, 0, 0);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_home);
        NotchTools.getFullScreenTools().setStatusBar(((Activity) context), null, true);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        String homeFormatAddress = arguments.getString("KEY_HOME_FORMAT_ADDRESS");
        int homePageStyle = arguments.getInt("KEY_HOME_PAGE_STYLE");
        initHomePage(homeFormatAddress, homePageStyle);
    }

    /**
     * Entry point for the first load, pull-to-refresh and the retry button. Returns early when the
     * fragment has no context, such as after detaching.
     */
    public void initHomePage(String homeFormatAddress, int homePageStyle) {
        if (context == null || context.getResources() == null) {
            return;
        }
        vAddressAndSearchHome.setVisibility(View.VISIBLE);
        vAddressAndSearchHome.setLlSearchInputLayoutVisibility(false);
        homeCommonModel.homePageStyle = homePageStyle;
        homeCommonModel.formatAddress = homeFormatAddress;
        // For style 1, initHomeView rebuilds the views before initHomeTemplate starts. Template
        // callbacks then find the real bar and module container in place. Old presenter data,
        // timer and map are cleared in between so the new load starts empty.
        if (homePageStyle == 1) {
            RedenvelopManager.getInstance().requestNotify(context, "AllNewUser", null);
            this.getHomeCommonPresenter().requestGlobalCoupons();
            this.getHomeCommonPresenter().requestAreas();
            this.getHomeCommonPresenter().requestServiceTel();
            initHomeView(homeFormatAddress, homePageStyle);
            this.getHomeCommonPresenter().clearData();
            this.getHomeTemplateViewPresenter().stopTimer();
            this.getHomeTemplateViewPresenter().clearMap();
            this.getHomeCommonPresenter().initHomeTemplate();
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setProgressViewOffset(true, Utils.dip2px(context, 20),
                    Utils.dip2px(context, 50));
            mSwipeRefreshLayout.setDistanceToTriggerSync(Utils.dip2px(context, 120));
            mSwipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.color_2FE9BD));
            // The overlay is hidden because the real bar inside the content already shows the
            // address while the app bar is expanded.
            vAddressAndSearchHome.setVisibility(View.GONE);
        } else if (homePageStyle == 2) {
            initHomeErrorLayout(homePageStyle);
            mSwipeRefreshLayout.setEnabled(false);
            vAddressAndSearchHome.setCurrentAddressVisibility(true);
            vAddressAndSearchHome.setVisibility(View.VISIBLE);
        } else if (homePageStyle == 3) {
            initHomeErrorLayout(homePageStyle);
            mSwipeRefreshLayout.setEnabled(false);
            // Style 3 clears the stored address, so the try-another button opens map search with
            // an empty address.
            homeCommonModel.formatAddress = "";
            vAddressAndSearchHome.setCurrentAddressVisibility(true);
            vAddressAndSearchHome.setVisibility(View.VISIBLE);
        }
        if (CacheManager.isLogin(context)) {
            ((MainActivity) context).requestInviteFriendsInfo();
        }
        if (vAddressAndSearchHome != null) {
            vAddressAndSearchHome.setCurrentAddressIcon(homePageStyle);
        }
        setCurrentAddress(homeFormatAddress);
    }

    /**
     * Updates both bars. The real bar is skipped while it is still null before the first style 1
     * build.
     */
    public void setCurrentAddress(String currentAddress) {
        if (vAddressAndSearchHome != null) {
            vAddressAndSearchHome.setCurrentAddress(currentAddress);
        }
        if (vAddressAndSearchReal != null) {
            vAddressAndSearchReal.setCurrentAddress(currentAddress);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHomeView(String address, int status) {
        // Removes whichever real or error view was shown before, so repeated calls never stack
        // layouts.
        flContainerAll.removeAllViews();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-runs the page with the address and style captured when this view was
                // built, not the values currently in the model.
                initHomePage(address, status);
            }
        });
        homeRealView = View.inflate(context, R.layout.layout_home_real, null);
        vAddressAndSearchReal = homeRealView.findViewById(R.id.v_real_address_and_search);
        vAddressAndSearchReal.setLlSearchInputLayoutVisibility(false);
        vAddressAndSearchReal.setListener(addressAndSearchViewListener);
        vAddressAndSearchReal.setPadding(0, homeCommonModel.statusBarHeight, 0, 0);
        miCoupons = homeRealView.findViewById(R.id.mi_template_restaurant);
        llHomeContainer = homeRealView.findViewById(R.id.ll_home_container);

        llHomeTopHalfFish = homeRealView.findViewById(R.id.ll_home_top_half_fish);
        // The top block starts at nearly full screen height until the tabs appear. Example: a show
        // height of 1920 px at density 3 gives 1920 − 150 = 1770 px.
        // showRestaurantListAndSetMiniHeight lowers it later.
        int height = ScreenUtil.getAppShowHeight(context) - Utils.dip2px(context, 50);
        llHomeTopHalfFish.setMinimumHeight(height);

        appBarHome = homeRealView.findViewById(R.id.app_bar_home);

        appBarHome.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // verticalOffset is 0 when the app bar is fully expanded and negative as
                        // it collapses. Pull-to-refresh is enabled only at the very top so it does
                        // not fight upward scrolling.
                        if (verticalOffset >= 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                        if (vAddressAndSearchHome == null || vAddressAndSearchReal == null) {
                            return;
                        }
                        // The threshold is the address-row height of the overlay bar. It falls
                        // back to 50 dp while that row is still unmeasured and reports 0.
                        int currentAddressHeight = vAddressAndSearchHome.getCurrentAddressHeight();
                        double v = Math.abs(verticalOffset);
                        if (currentAddressHeight == 0) {
                            currentAddressHeight = Utils.dip2px(context, 50);
                        }
                        // Once scrolled past one address-row height, the overlay appears with only
                        // its search input. Otherwise it is hidden.
                        if (v > currentAddressHeight) {
                            vAddressAndSearchHome.setVisibility(View.VISIBLE);
                            vAddressAndSearchHome.setCurrentAddressVisibility(false);
                            vAddressAndSearchHome.setLlSearchInputLayoutVisibility(true);
                        } else {
                            vAddressAndSearchHome.setVisibility(View.GONE);
                        }
                        // The real bar's address row fades from 1 to 0 over the first row height,
                        // then rises again, clamped at 1. Example: a height of 150 at offset −75
                        // gives 0.5. At −225 it gives (225−150)/150 = 0.5. At −400 it gives 1.67,
                        // clamped to 1.
                        if (v <= currentAddressHeight) {
                            float alpha = 1 - (float) v / currentAddressHeight;
                            if (vAddressAndSearchReal != null) {
                                vAddressAndSearchReal.getLlChangeAddress().setAlpha(alpha > 1 ? 1 : alpha);
                            }
                        } else {
                            float alpha = (float) (v - currentAddressHeight) / currentAddressHeight;
                            if (vAddressAndSearchReal != null) {
                                vAddressAndSearchReal.getLlChangeAddress().setAlpha(alpha > 1 ? 1 : alpha);
                            }
                        }
                    }
                });
            }
        });

        // The cart entry and its red dot exist only in the style 1 layout. initCartView and
        // setShoppingCartRedPoint null-check them for the other styles.
        rlShoppingCartLayout = homeRealView.findViewById(R.id.rl_shopping_cart_home);
        rlShoppingCartLayout.setOnClickListener(this);
        vShoppingCartRedPoint = homeRealView.findViewById(R.id.v_point_red_home);
        ((MainActivity) context).setCartRedPoint();
        flContainerAll.addView(homeRealView);
    }

    /**
     * Does nothing until the style 1 layout has been built.
     */
    public void initCartView(boolean showCart) {
        if (rlShoppingCartLayout != null) {
            rlShoppingCartLayout.setVisibility(showCart ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the error screen for style 2 or 3. Other style values keep the layout's default text
     * and image.
     */
    @SuppressLint("WrongConstant")
    private void initHomeErrorLayout(int style) {
        flContainerAll.removeAllViews();
        View errorView = View.inflate(context, R.layout.layout_home_error, null);
        ImageView ivPlaceHolder = errorView.findViewById(R.id.iv_place_holder_home_error);
        TextView tvTip = errorView.findViewById(R.id.tv_tip_home_error);
        if (style == 2) {
            tvTip.setText(context.getResources().getString(R.string.homeError_notServing));
            ivPlaceHolder.setImageResource(R.mipmap.ic_home_error_not_serving);
        } else if (style == 3) {
            tvTip.setText(context.getResources().getString(R.string.homeError_unableLocate));
            ivPlaceHolder.setImageResource(R.mipmap.ic_home_error_unable_locate);
        }
        TextView tvTryAnother = errorView.findViewById(R.id.tv_try_another_home_error);
        tvTryAnother.setOnClickListener(this);
        TextView tvViewCities = errorView.findViewById(R.id.tv_view_cities_home_error);
        tvViewCities.setOnClickListener(this);

        rvPopularCities = errorView.findViewById(R.id.rv_popular_cities_home_error);
        // This vertical manager is temporary. initHomeErrorPopularCities replaces it with a
        // 3-column grid when the cities arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvPopularCities.setLayoutManager(layoutManager);
        rvPopularCities.setNestedScrollingEnabled(false);
        rvPopularCities.setHasFixedSize(true);
        flContainerAll.addView(errorView);
        // The presenter answers through initHomeErrorPopularCities, which fills the list set up
        // above.
        this.getHomeCommonPresenter().requestPopularCities();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initHomeErrorPopularCities(final List<CityEntity> popularCities) {
        // Ignores the result if no error layout has been built in this fragment.
        if (rvPopularCities == null){
            return;
        }
        // Three cities per row. Example: 7 cities fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        rvPopularCities.setLayoutManager(layoutManager);
        PopularCitiesAdapter popularCitiesAdapter = new PopularCitiesAdapter(popularCities);
        popularCitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Position indexes the same list the adapter was built from, so the tapped cell
                // maps to its city. The city becomes a ShippingAddress and is handed to
                // MainActivity.
                CityEntity cityEntity = popularCities.get(position);
                ShippingAddress shippingAddress = new ShippingAddress();
                shippingAddress.setData(cityEntity);
                ((MainActivity) context).onShippingAddressEvent(shippingAddress);
            }
        });
        rvPopularCities.setItemAnimator(new DefaultItemAnimator());
        rvPopularCities.setAdapter(popularCitiesAdapter);
    }

    /**
     * Receives taps from every view registered here with this as its listener.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.tv_load_again_home) {
            // Retries with the address and style stored in the model by the last initHomePage
            // call.
            initHomePage(homeCommonModel.formatAddress, homeCommonModel.homePageStyle);
        } else if (view.getId() == R.id.tv_view_cities_home_error) {
            startActivity(ChangeCitiesActivity.class);
        } else if (view.getId() == R.id.tv_try_another_home_error) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_GOOGLE_ADDRESS_INFO", homeCommonModel.formatAddress);
            // Request code 28673 is the one onActivityResult matches.
            startActivityForResult(MapSearchActivity.class, bundle, 28673);
        } else if (view.getId() == R.id.rl_shopping_cart_home) {
            startActivity(ShoppingCartActivity.class);
        }
    }

    public void setShoppingCartRedPoint(boolean show) {
        Logger.e("setShoppingCartRedPoint", "home");
        if (vShoppingCartRedPoint != null) {
            vShoppingCartRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the map-search request with result code 8212 is handled. The chosen address is
        // passed on to MainActivity.
        if (requestCode == 28673
                && resultCode == 8212) {
            ShippingAddress shippingAddress = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
            ((MainActivity) context).onShippingAddressEvent(shippingAddress);
        }
    }

    /**
     * One listener serves both bars, so address and search taps behave the same whichever bar is
     * visible.
     */
    private HomeAddressAndSearchView.HomeAddressAndSearchViewListener addressAndSearchViewListener = new HomeAddressAndSearchView.HomeAddressAndSearchViewListener() {

        @Override
        public void onChangeAddressCallback() {
            ((MainActivity) HomeFragment.this.context).changeAddress();
        }

        @Override
        public void onSearchRestaurantsCallback() {
            HomeFragment.this.startActivity(SearchRestaurantActivity.class);
        }
    };

    /**
     * HomeCommonPresenter 懒加载
     */
    public HomeCommonPresenter getHomeCommonPresenter() {

        // Created on first use and given the shared model, so every caller gets the same
        // presenter.
        if (homeCommonPresenter == null) {
            homeCommonPresenter = new HomeCommonPresenter(getContext(), homeCommonModel);
            homeCommonPresenter.attachView(this);
        }
        return homeCommonPresenter;
    }

    /**
     * HomeTemplateViewPresenter 懒加载
     */
    public HomeTemplateViewPresenter getHomeTemplateViewPresenter() {

        // Gets the template model plus the same common model the other presenter uses. This lets
        // template work read the status height, address and style.
        if (homeTemplateViewPresenter == null) {
            homeTemplateViewPresenter = new HomeTemplateViewPresenter(getContext(), homeTemplateModel,
                    homeCommonModel);
            homeTemplateViewPresenter.attachView(this);
        }
        return homeTemplateViewPresenter;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initRecommendRestaurantsRecyclerView(RestaurantCateGoryBean cateGoryBean) {
        // Resets the tab lists and the response counter to 0. The three answers requested below
        // are then counted from zero by showRestaurantsList.
        homeCommonModel.restaurantFragments.clear();
        homeCommonModel.restaurantTagNameList.clear();
        homeCommonModel.restaurantList.clear();
        homeCommonModel.restaurantsCount = 0;
        vpRestaurant = homeRealView.findViewById(R.id.vp_template_restaurant);
        // The adapter holds the model's fragment list, which is empty now. It is filled once all
        // three lists arrive.
        pagerAdapter = new TabFragmentPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), homeCommonModel.restaurantFragments);
        vpRestaurant.setAdapter(pagerAdapter);

        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows the tag list, which only holds tags of non-empty lists, so
                // empty lists get no tab.
                return homeCommonModel.restaurantTagNameList.size();
            }

            @Override
            @SuppressLint("NewApi")
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.8889f);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_666666));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_333333));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // A title is looked up by the list's tag value, not by tab position, because empty
                // lists are skipped when tabs are built.
                int tagName = homeCommonModel.restaurantTagNameList.get(index);
                titleView.setText(getString(HomeCommonModel.TAB_NAMES[tagName]));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpRestaurant.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(0xFF1CB9B6);
                return indicator;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with a 40 dp intrinsic width used as the middle divider gives fixed
        // spacing between tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 40);
            }
        });

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miCoupons);

        // Keeps the indicator in step with swipes and sends a browse event for the newly shown
        // list once lists exist.
        vpRestaurant.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                if (homeCommonModel != null && !homeCommonModel.restaurantList.isEmpty()) {
                    sendStoreListEvent(findRestaurantListByTab(position));
                }

            }
        });
        // The three requests carry tags 0, 1 and 2. Each answer reaches
        // fillRecommendRestaurantsData with its tag, and sendStoreListEvent maps those tags to the
        // popular, featured and nearest events.
        this.getHomeCommonPresenter().requestPopularRestaurantsData(homeTemplateModel.merchantCharacterId, 0, cateGoryBean.link, null);
        this.getHomeCommonPresenter().requestRecommendRestaurantsData(homeTemplateModel.merchantCharacterId, 1, cateGoryBean.link, null);
        this.getHomeCommonPresenter().requestShortestDistanceRestaurantsData(2, cateGoryBean.link, null);
    }

    @Override
    public void addView(View childView) {
        // Template modules are appended in call order. Null views are skipped.
        if (childView != null) {
            llHomeContainer.addView(childView);
        }
    }

    private void showRestaurantListAndSetMiniHeight() {
        miCoupons.setVisibility(View.VISIBLE);
        vpRestaurant.setVisibility(View.VISIBLE);
        //按照banner+title+restaurantList最小  设置全屏高度
        int totalHeight = homeCommonModel.statusBarHeight + Utils.dip2px(context, 57) + Utils.dip2px(context, 40) - Utils.dip2px(context, 7);
        llHomeTopHalfFish.setMinimumHeight(totalHeight);
    }

    /**
     * 判定三个都拿到才刷新数据，否则当前页面刷新
     *
     * @param restaurantListBean
     * @param keyTemplate
     * @param tag
     */
    @Override
    public void fillRecommendRestaurantsData(RestaurantListBean restaurantListBean, String keyTemplate, int tag, String deliveryType) {
        // Returns true only once three distinct tags have been collected. Earlier answers are just
        // stored.
        boolean allSuccess = showRestaurantsList(restaurantListBean, tag);
        if (allSuccess) {
            //排序
            Collections.sort(homeCommonModel.restaurantList, new Comparator<RestaurantListBean>() {
                @Override
                public int compare(RestaurantListBean restaurantListBean, RestaurantListBean t1) {
                    return restaurantListBean.tagName - t1.tagName;
                }
            });
            homeCommonModel.restaurantFragments.clear();
            homeCommonModel.restaurantTagNameList.clear();
            int index = 0;
            for (RestaurantListBean restaurantsBean : homeCommonModel.restaurantList) {
                // Lists with no restaurants get no tab, so index counts only non-empty lists.
                // Example: if tag 1 is empty, tag 0 is tab 0 and tag 2 is tab 1.
                if (restaurantsBean.restaurantsList != null && restaurantsBean.restaurantsList.size() > 0) {
                    // keyTemplate and deliveryType come from the answer that completed the set,
                    // and are used for all tabs.
                    RestaurantListFragment fragment = RestaurantListFragment.getInstance(vpRestaurant, keyTemplate, index, restaurantsBean.tagName, deliveryType);
                    fragment.updateData(restaurantsBean.restaurantsList);
                    fragment.updateCardBeanList(homeCommonModel.couponsBeanList, homeCommonModel.areasBeanList);
                    homeCommonModel.restaurantFragments.add(fragment);
                    homeCommonModel.restaurantTagNameList.add(restaurantsBean.tagName);
                    index++;
                }
            }
            if (homeCommonModel.restaurantFragments == null || homeCommonModel.restaurantFragments.size() <= 0) {
                //去掉列表
                miCoupons.setVisibility(View.GONE);
            } else {
                showRestaurantListAndSetMiniHeight();
                miCoupons.setVisibility(View.VISIBLE);
            }
            pagerAdapter.notifyDataSetChanged();
            commonNavigator.notifyDataSetChanged();
            // Reports the first visible tab right away, since onPageSelected does not fire for the
            // initial page.
            sendStoreListEvent(findRestaurantListByTab(0));

        }
    }

    private RestaurantListBean findRestaurantListByTab(int position) {
        // Maps a tab position to its list through the tag list, because positions and tags differ
        // once empty lists are skipped. Out-of-range positions give null.
        if (position < 0 || position >= homeCommonModel.restaurantTagNameList.size()) {
            return null;
        }
        int tag = homeCommonModel.restaurantTagNameList.get(position);
        for (RestaurantListBean bean : homeCommonModel.restaurantList) {
            if (bean.tagName == tag) {
                return bean;
            }
        }
        return null;
    }

    private void sendStoreListEvent(RestaurantListBean beanList) {
        // Null means no tab at that position, and no event is sent.
        if (beanList == null) {
            return;
        }
        // Tags other than 0, 1 and 2 are sent with an empty title.
        String title = "";
        switch (beanList.tagName) {
            case 0://热销
                title = HomepageEventTracker.Events.HOME_POPULAR_LIST_VIEW.getMark();
                break;

            case 1:
                title = HomepageEventTracker.Events.HOME_FEATURED_LIST_VIEW.getMark();
                break;
            case 2:
                title = HomepageEventTracker.Events.HOME_NEAREST_LIST_VIEW.getMark();
                break;
        }
        HomepageEventTracker.Companion.getInstance().sendHomePageStoreListBrowseEvent(title, beanList.restaurantsList);
    }

    /**
     * Stores only the first answer for each tag; repeats are neither added nor counted. Returns
     * true whenever the count is 3, including for a repeat that arrives after all three were
     * stored.
     */
    private boolean showRestaurantsList(RestaurantListBean listBean, int tag) {
        boolean allSuccess = false;
        if (homeCommonModel.restaurantList.size() == 0) {
            homeCommonModel.restaurantList.add(listBean);
            homeCommonModel.restaurantsCount += 1;
        } else {
            boolean hasContain = false;
            for (RestaurantListBean restaurantsModel1 : homeCommonModel.restaurantList) {
                if (restaurantsModel1.tagName == tag) {
                    hasContain = true;
                    break;
                }
            }
            if (!hasContain) {
                homeCommonModel.restaurantList.add(listBean);
                homeCommonModel.restaurantsCount += 1;
            }
        }
        if (homeCommonModel.restaurantsCount == 3) {
            allSuccess = true;
        }
        return allSuccess;
    }

    @Override
    public void updateRecommendRestaurantsData() {
        // Pushes refreshed coupon and area data into tabs already built. Does nothing before the
        // tabs exist.
        if (homeCommonModel.restaurantFragments == null || homeCommonModel.restaurantFragments.size() <= 0) {
            return;
        }
        for (Fragment fragment : homeCommonModel.restaurantFragments) {
            // The cast holds because fillRecommendRestaurantsData is the only place that adds to
            // this list, and it adds only RestaurantListFragment.
            RestaurantListFragment restaurantListFragment = (RestaurantListFragment) fragment;
            restaurantListFragment.updateCardBeanList(homeCommonModel.couponsBeanList, homeCommonModel.areasBeanList);
        }
    }

    @Override
    public void dispatchDataTemplate(String keyTemplate) {
        // Requires the style 1 layout, because the real bar is used directly here without a null
        // check.
        vLoadHome.setVisibility(View.GONE);
        vAddressAndSearchReal.setLlSearchInputLayoutVisibility(true);
        this.getHomeTemplateViewPresenter().dispatchDataTemplate(keyTemplate);
    }

    @Override
    public void endLoadingData() {
        // Clears the previous template modules from the container and stops the refresh spinner.
        llHomeContainer.removeAllViews();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void settingNotice() {
        // 位置服务被禁止时提示
        if (!PermissionManager.isHavePermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            CusToast.showToast(context, context.getString(R.string.address_change_location_service_off));
        }
    }

    @Override
    public void homeTemplateFailed() {
        // The panel's load-again button re-runs initHomePage with the stored address and style.
        vLoadHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner playback follows the fragment lifecycle and resumes here.
        this.getHomeTemplateViewPresenter().onResumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses banner playback while the fragment is not in the foreground.
        this.getHomeTemplateViewPresenter().onPauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from both presenters so later results are not delivered to a
        // destroyed view.
        this.getHomeCommonPresenter().detachView();
        this.getHomeTemplateViewPresenter().detachView();
    }

}
