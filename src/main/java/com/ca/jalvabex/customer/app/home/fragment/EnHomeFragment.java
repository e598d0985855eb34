/*
 * Configurable English home screen: once location succeeds and a city is open, it swaps in a fresh
 * template fragment, requests the template data, and passes the returned JSON objects to that
 * fragment. If location fails, the template and search input are hidden and the location-error
 * view is shown. It also listens to an activity-scoped MainViewModel so other screens can rebuild
 * the page, toggle the search input or allow and block pull-to-refresh. Scrolling the app bar
 * fades the change-address row.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.injection.component.DaggerMainComponent;
import com.ca.jalvabex.customer.app.main.injection.module.MainModule;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.main.view.HomeLocationErrorView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.home.view.HomeAddressAndSearchView;
import com.ca.jalvabex.customer.utils.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

/**
 * @Description: 英文首页 可配置
 */
public class EnHomeFragment extends HomeFragment {

    protected FrameLayout homeTemplate;
    protected HomeLocationErrorView homeLocationErrorView;
    /**
     * Set again on each replacement, and sendHomeTemplateJson delivers data only to the current
     * instance.
     */
    protected EnHomeTemplateFragment homeTemplateFragment;
    protected CollapsingToolbarLayout constraintLayout;
    protected HomeAddressAndSearchView vAddressAndSearchHome;

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_en_home;
    }

    @Override
    protected void inject() {
        DaggerMainComponent.builder().mainModule(new MainModule(getActivity())).build().inject(this);
    }

    @Override
    protected void initView(View view) {
        homeTemplate = view.findViewById(R.id.fl_home_template);

        vAddressAndSearchHome = view.findViewById(R.id.v_address_and_search);
        vAddressAndSearchHome.setListener(this);

        NotchTools.getFullScreenTools().setStatusBar(getActivity(), vAddressAndSearchHome, true);

        constraintLayout = view.findViewById(R.id.ctl_home_en);
        // Keeps the collapsing toolbar from shrinking below the status bar plus the address and
        // search bar.
        constraintLayout.setMinimumHeight(getMinHeight());
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_home);

        appBarHome = view.findViewById(R.id.app_bar_home);
        appBarHome.addOnOffsetChangedListener(onOffsetChangedListener);

        homeLocationErrorViewStub = view.findViewById(R.id.error_view_home);
    }

    @Override
    protected void initData() {
        // The page is built before the observers are attached.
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
        // The fragment is replaced before the request is made, so template data coming back
        // through sendHomeTemplateJson has a target.
        replaceHomeTemplateFragment();
        mPresenter.requestEnTemplate();
        setSearchAndLocationErrorView(true);
    }

    @Override
    public void locFailed() {
        super.locFailed();
        setSearchAndLocationErrorView(false);
    }

    /**
     * 刷新fragment
     */
    protected void replaceHomeTemplateFragment() {
        homeTemplateFragment = new EnHomeTemplateFragment();
        homeTemplateFragment.setListener(this);
        // Uses the activity's fragment manager, so the container is looked up in the activity's
        // view hierarchy.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_home_template,homeTemplateFragment);
        // Reports the replacement to the GrowingIO agent with the same container and fragment.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_home_template, homeTemplateFragment, replaced);
        // Commits even after the host state has been saved instead of throwing, though that
        // transaction may then be lost.
        replaced.commitAllowingStateLoss();
    }

    protected void viewModelObserver(){
        // Scoped to the activity, so every fragment of that activity gets the same MainViewModel.
        MainViewModel mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // Observers follow this fragment's lifecycle and only receive updates while it is active.
        mainViewModel.initEnHomePageObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initHomePage();
            }
        });
        mainViewModel.searchAddressObserver().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (vAddressAndSearchHome != null){
                    vAddressAndSearchHome.setLlSearchInputLayoutVisibility(flag);
                }
            }
        });
        mainViewModel.swipeRefreshLayoutObserver().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (mSwipeRefreshLayout != null){
                    // Only the flag changes here, and it is set only once the refresh layout
                    // exists.
                    isAllowRefresh = flag;
                }
            }
        });
    }

    protected int getMinHeight(){
        int statusBarHeight = NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow());
        // Status bar height plus 57dp in pixels. For example, a 63 px status bar at density 3
        // gives 63 + 171 = 234 px.
        return statusBarHeight + Utils.dip2px(getContext(), 57);
    }

    /**
     * 地址和搜索，定位失败时则显示定位失败view
     */
    protected void setSearchAndLocationErrorView(boolean flag) {
        int visibility = flag ? View.VISIBLE : View.GONE;
        homeTemplate.setVisibility(visibility);
        VdsAgent.onSetViewVisibility((View) homeTemplate, visibility);
        vAddressAndSearchHome.setLlSearchInputLayoutVisibility(flag);
        // The error view always takes the opposite visibility of the template and search input.
        homeLocationErrorViewStub.setVisibility(flag ? View.GONE : View.VISIBLE);

    }

    /**
     * 设置当前地址
     */
    protected void setCurrentAddress() {
        // The address icon is chosen by the home page style from the application config.
        int type = FTApplication.getConfig().getHomePageStyle();
        vAddressAndSearchHome.setCurrentAddressIcon(type);
        if (vAddressAndSearchHome != null) {
            vAddressAndSearchHome.setCurrentAddress(getFormatAddress());
        }
    }

    @Override
    public void onRefreshListener() {
        super.onRefreshListener();
        replaceHomeTemplateFragment();
        // A pull-to-refresh rebuilds the template fragment and fetches the template again, just as
        // a successful location does.
        mPresenter.requestEnTemplate();
    }

    @Override
    public void onOffsetChanger(int verticalOffset) {
        super.onOffsetChanger(verticalOffset);
        // 根据折叠偏移量调整切换地址栏的透明度
        if (vAddressAndSearchHome != null){
            int height = vAddressAndSearchHome.getCurrentAddressHeight();
            double offset = Math.abs(verticalOffset);
            if (height == 0){
                // Falls back to 50dp while the address row has not been measured yet.
                height = Utils.dip2px(getContext(),50);
            }
            float currentAlpha;
            if (offset <= height) {
                // Alpha falls linearly with scroll. With a height of 150 px, an offset of 75 gives
                // 0.5, and an offset of 150 gives 0.
                currentAlpha = 1 - (float) offset / height;
                if (vAddressAndSearchHome != null){
                    vAddressAndSearchHome.getLlChangeAddress().setAlpha(currentAlpha > 1 ? 1 : currentAlpha);
                }
            }else {
                offset = offset > height ? height : offset;
                // After the clamp, offset equals height, so any scroll past the row height gives
                // alpha 0.
                currentAlpha = (float) (offset - height) / height;
                if (vAddressAndSearchHome != null){
                    vAddressAndSearchHome.getLlChangeAddress().setAlpha(currentAlpha > 1 ? 1 : currentAlpha);
                }
            }
        }
    }

    @Override
    public void sendHomeTemplateJson(List<Object> templateData){
        // Notice settings are applied before the template is parsed, even when no template
        // fragment exists.
        settingNotice();
        if (homeTemplateFragment != null){
            homeTemplateFragment.analysisHomeTemplateJson(templateData);
        }
    }
}
