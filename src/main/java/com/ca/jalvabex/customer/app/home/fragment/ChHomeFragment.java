/*
 * Home screen fragment that extends HomeFragment with an address row, two search bars, a container
 * for template views, cuisine tabs and a ViewPager of restaurant lists. initData sets the address
 * and registers LiveData observers on the activity-scoped MainViewModel and ChRestaurantViewModel.
 * When location succeeds, onRefreshView clears the old content and asks the presenter to zip the
 * keyword and template requests. The overridden view callbacks then fill the template container,
 * build the pager pages or show the reload view. As the app bar scrolls, the address row fades out
 * and the pinned search bar appears, and the collapsed state drives the back-to-top button and the
 * cuisine tabs.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChTakeOutRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantViewModel;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.widget.ChCuisinesView;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.injection.component.DaggerHomeComponent;
import com.ca.jalvabex.customer.app.home.injection.module.HomeModule;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.home.view.ChangeAddressView;
import com.ca.jalvabex.customer.app.home.view.SearchRestaurantsView;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;

public class ChHomeFragment extends HomeFragment implements View.OnClickListener {

    protected ChCuisinesView chCuisinesView;
    protected ChRestaurantViewModel chRestaurantViewModel;
    protected SearchRestaurantsView searchRestaurantsTopView;
    protected LinearLayout templateContainer;
    protected View reloadView;
    protected Handler loadingHandler;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected SearchRestaurantsView searchRestaurantsView;
    protected ChangeAddressView changeAddressView;
    protected ViewPager vpList;
    /**
     * Posted 100 ms after a restaurant list is set up. It closes the loading dialog and calls
     * settingNotice, and onDestroy removes it so it cannot run after the fragment is gone.
     */
    protected Runnable loadingRunnable = () -> {
        dismissLoading();
        settingNotice();
    };

    @Override
    protected void inject() {
        DaggerHomeComponent.builder()
                .homeModule(new HomeModule(context))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View rootView) {
        changeAddressView = rootView.findViewById(R.id.ch_home_change_address);
        changeAddressView.setOnClickListener(v -> goToChangeAddressActivity());
        searchRestaurantsView = rootView.findViewById(R.id.ch_home_search_rest);
        // Top padding equal to the status bar height keeps the pinned search bar below the status
        // bar. The cast assumes the fragment's context is an Activity.
        searchRestaurantsView.setPadding(0, NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()), 0, 0);
        searchRestaurantsView.setOnClickListener(v -> goToSearchRestaurantsActivity(""));
        NotchTools.getFullScreenTools().setStatusBar(getActivity(), changeAddressView, true);
        collapsingToolbarLayout = rootView.findViewById(R.id.ch_home_ctl);
        searchRestaurantsTopView = rootView.findViewById(R.id.ch_home_search_rest_top);
        searchRestaurantsTopView.setOnClickListener(v -> goToSearchRestaurantsActivity(""));
        templateContainer = rootView.findViewById(R.id.ch_home_template_container);
        appBarHome = rootView.findViewById(R.id.app_bar_home);
        appBarHome.addOnOffsetChangedListener(onOffsetChangedListener);
        // This assumes the app bar's layout params are CoordinatorLayout params with an
        // AppBarLayout.Behavior attached. Otherwise the cast fails or the behavior is null.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarHome.getLayoutParams())
                .getBehavior();
        // Returning true lets the user drag the app bar itself, not just scroll it through the
        // content.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeLayout_home);
        homeLocationErrorViewStub = rootView.findViewById(R.id.error_view_home);
        chCuisinesView = rootView.findViewById(R.id.cuisines_view);
        vpList = rootView.findViewById(R.id.vp_list);
        reloadView = rootView.findViewById(R.id.ch_home_reload);
        rootView.findViewById(R.id.tv_load_again_home).setOnClickListener(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.ch_home_activity_layout;
    }

    @Override
    protected void initData() {
        // The address must be set before the observers are registered, because an emission from
        // MainViewModel calls initHomePage again.
        initHomePage();
        viewModelObserver();
    }

    @Override
    public void initHomePage() {
        super.initHomePage();
        setCurrentAddress();
    }

    @Override
    public void locSuccessAndOpenCity() {
        super.locSuccessAndOpenCity();
        // The minimum height is the status bar plus 74dp, so the top bar stays visible when the
        // toolbar collapses.
        collapsingToolbarLayout.setMinimumHeight(getMinimumHeight());
        setSearchAndLocationErrorView(true);
        onRefreshView();
    }

    @Override
    public void locFailed() {
        super.locFailed();
        setSearchAndLocationErrorView(false);
        chCuisinesView.setVisibility(View.GONE);
        // removeAllViews drops the pager's page views but leaves its adapter in place.
        vpList.removeAllViews();
    }

    /**
     * Hot keywords are not shown in this layout, so the callback is left empty.
     */
    @Override
    public void initHotKeywordsView(List<ChHomeKeyword> keywords) {

    }

    @Override
    public void addChTemplateView(View templateView) {
        templateContainer.addView(templateView);
    }

    @Override
    public void onRefreshListener() {
        super.onRefreshListener();
        onRefreshView();
    }

    @Override
    public void onOffsetChanger(int verticalOffset) {
        super.onOffsetChanger(verticalOffset);
        // Worked example at density 2: maxOffset is about 92 px. An offset of -46 px gives an
        // alpha of 1 - 46/92 = 0.5, and any offset beyond 92 px gives an alpha of 0.
        float maxOffsetDp = 46;
        int maxOffset = Utils.dip2px(context, maxOffsetDp);
        double offsetAbsPx = Math.abs(verticalOffset);
        if (offsetAbsPx <= maxOffset) {
            float alpha = 1.0f - (float) offsetAbsPx / maxOffset;
            changeAddressView.setAlpha(alpha > 1.0f ? 1.0f : alpha);
        } else {
            changeAddressView.setAlpha(0f);
        }
        // The pinned search bar appears only after the address row has fully faded, so the two are
        // never shown together.
        searchRestaurantsView.setVisibility(offsetAbsPx > maxOffset ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(AppBarStateChangeListener.State state) {
        super.onStateChanged(state);
        if (null != chRestaurantViewModel) {
            // The ViewModel is set in viewModelObserver, which returns early without an activity;
            // that is why it can still be null here.
            chRestaurantViewModel.showBackToTopObservable(state == AppBarStateChangeListener.State.COLLAPSED);
        }
        chCuisinesView.setCollapsed(state == AppBarStateChangeListener.State.COLLAPSED);
    }

    @Override
    public void showServerErrorPage() {
        reloadView.setVisibility(View.VISIBLE);
        chCuisinesView.setVisibility(View.GONE);
        searchRestaurantsTopView.setVisibility(View.GONE);
        vpList.setVisibility(View.GONE);
        // Scrolling stays locked while the reload view is shown; showTemplateSuccess unlocks it
        // again.
        appbarLayoutStopScroll();
    }

    @Override
    public void showTemplateSuccess() {
        HomeEventTracker.getInstance().sendHomePageViewEvent();
        reloadView.setVisibility(View.GONE);
        chCuisinesView.setVisibility(View.VISIBLE);
        searchRestaurantsTopView.setVisibility(View.VISIBLE);
        vpList.setVisibility(View.VISIBLE);
        appbarLayoutStartScroll();
    }

    @Override
    public void requestCategoryRestaurants(ChScreeningRequest request) {
        mPresenter.requestCategoryRestaurants(request);
    }

    @Override
    public void requestRestaurantsList(ChScreeningRequest request, CategoryBean beans) {
        // new Handler() binds to the calling thread's Looper, so this callback must run on a
        // thread that has one, such as the main thread.
        loadingHandler = new Handler();
        loadingHandler.postDelayed(loadingRunnable, 100);
        chCuisinesView.notifyDataSetChange(beans);
        // A tap on a cuisine tab moves the pager only if the adapter has a page at that position.
        chCuisinesView.setChCuisinesViewListener(position -> {
            if (vpList != null && vpList.getAdapter() != null && vpList.getAdapter().getCount() > position)
                vpList.setCurrentItem(position, false);
        });
        List<Fragment> fragments = new ArrayList<>();
        int itemPosition = 0;
        // One list page is made per category item, and the last item marked selected sets the
        // start page. For example, items [A, B(selected), C] give three pages starting at index 1.
        // With null beans or no items, a single take-out list with a null item is shown instead.
        if (null != beans && null != beans.items && beans.items.size() > 0) {
            for (int i = 0; i < beans.items.size(); i++) {
                CategoryBean.Item itemData = beans.items.get(i);
                // Each Item carries the category code, the item name and a one-element list
                // holding that item's id.
                Item item = new Item(beans.code, itemData.name, new ArrayList<String>() {{
                    add(itemData.id);
                }});
                if (itemData.selected) {
                    itemPosition = i;
                }
                fragments.add(ChRestaurantListFragment.getInstance(request, item, "", new ChHomeRestaurantListFragment(item)));
            }
        } else {
            fragments.add(ChRestaurantListFragment.getInstance(request, null, "", new ChTakeOutRestaurantListFragment(null)));
        }
        vpList.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), fragments));
        vpList.setCurrentItem(itemPosition, false);
        // Keeps one neighbouring page on each side alive, so each list is not rebuilt on every
        // swipe.
        vpList.setOffscreenPageLimit(1);
    }

    /**
     * The flag toggles the reload view against the cuisine tabs and top search bar, while the
     * pager is hidden in both cases.
     */
    protected void setViewVisibility(boolean isVisible){

        reloadView.setVisibility(isVisible?View.GONE:View.VISIBLE);
        chCuisinesView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        searchRestaurantsTopView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        vpList.setVisibility(View.GONE);
    }


    /**
     * The old template views are cleared before the presenter is asked again, so repeated
     * refreshes do not stack duplicate templates.
     */
    protected void onRefreshView() {
        showLoadingDialog();
        templateContainer.removeAllViews();
        chCuisinesView.setVisibility(View.GONE);
        vpList.removeAllViews();
        mPresenter.zipKeywordAndTemplate();
    }

    protected void viewModelObserver() {
        if (getActivity() == null) return;
        ViewModelProviders.of(getActivity())
                .get(MainViewModel.class)
                .initChHomePageObserver()
                .observe(this, o -> {
                    initHomePage();
                });
        chRestaurantViewModel = ViewModelProviders.of(getActivity()).get(ChRestaurantViewModel.class);
        chRestaurantViewModel.expandedAppBarLayoutObserver().observe(this, aBoolean -> {
            appBarHome.setExpanded(aBoolean);
        });
        //有数据时CollapsingToolbarLayout的最小高度为顶部栏高度,否则占满可见屏幕
        chRestaurantViewModel.showRestaurantListObserver().observe(this, aBoolean -> {
            // When the list has data, the bar collapses down to the top bar height. Otherwise it
            // keeps the visible screen height minus 50dp, for example 1800 px - 100 px = 1700 px
            // at density 2.
            collapsingToolbarLayout.setMinimumHeight(aBoolean ? getMinimumHeight() : ScreenUtil.getAppShowHeight(context) - Utils.dip2px(context, 50));
        });
        //CollapsingToolbarLayout的最小高度减去26dp
        chRestaurantViewModel.cuisinesObserver().observe(this, aBoolean -> {
            // When the cuisines observer emits, the collapsed height becomes the top bar height
            // minus 26dp, whatever value it carries.
            collapsingToolbarLayout.setMinimumHeight(getMinimumHeight() - Utils.dip2px(context, 26));
        });
    }

    /**
     * Registers only the expand and collapse observer, and does so only when the context is a
     * FragmentActivity.
     */
    protected void initViewModelObserve() {
        if (context instanceof FragmentActivity) {
            chRestaurantViewModel = ViewModelProviders.of((FragmentActivity) context).get(ChRestaurantViewModel.class);
            chRestaurantViewModel.expandedAppBarLayoutObserver().observe(this, aBoolean -> {
                appBarHome.setExpanded(aBoolean);
            });
        }
    }

    protected void setCurrentAddress() {
        // The home page style from the app config decides how the address view lays out the
        // formatted address.
        int homePageStyle = FTApplication.getConfig().getHomePageStyle();
        changeAddressView.initData(homePageStyle, getFormatAddress());
    }

    protected int getMinimumHeight() {
        // Status bar height plus 74dp. For example, a 48 px status bar at density 2 gives 48 + 148
        // = 196 px.
        return NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) + Utils.dip2px(context, 74);
    }

    protected void setSearchAndLocationErrorView(boolean isLocationSucceed) {
        templateContainer.setVisibility(isLocationSucceed ? View.VISIBLE : View.GONE);
        searchRestaurantsTopView.setVisibility(isLocationSucceed ? View.VISIBLE : View.GONE);
        searchRestaurantsView.setVisibility(isLocationSucceed ? View.VISIBLE : View.GONE);
        // The location error stub is visible exactly when the template container and the search
        // bars are hidden.
        homeLocationErrorViewStub.setVisibility(isLocationSucceed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_load_again_home:
                // The reload button follows the same path as pull-to-refresh: the super handler
                // runs first, then onRefreshView.
                onRefreshListener();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is null if requestRestaurantsList never ran.
        if (null != loadingHandler) {
            loadingHandler.removeCallbacks(loadingRunnable);
        }
    }
}
