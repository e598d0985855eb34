/*
 * Shows the fresh-goods page: a pull-to-refresh screen whose list header is filled with template
 * modules from a DepartmentStoreTemplateViewPresenter, above a restaurant list run by the parent
 * list fragment. refreshData drives every load and runs from initData, from a swipe, and on each
 * emission of the activity MainViewModel's fresh-refresh stream. The presenter answers through the
 * view callbacks here. These add module views to a lazily created header, show a navigation image,
 * toggle the empty view, and pass on a restaurant request that starts the parent's restaurant
 * load.
 */
package com.ca.jalvabex.customer.business.fresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChScreenRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview.IDepartmentStoreTemplateView;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.model.DepartmentStoreTemplateModel;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.presenter.DepartmentStoreTemplateViewPresenter;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;

/**
 * 功能: 生鲜
 */

public class FreshFragment extends ChScreenRestaurantListFragment implements IDepartmentStoreTemplateView<DepartmentStoreTemplateViewPresenter> {

    private LinearLayout llFreshContainer;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DepartmentStoreTemplateViewPresenter departmentStoreTemplateViewPresenter;
    private ImageView ivNavigationImage;
    /**
     * Created once, passed to the presenter when it is built, and later cleared in place by
     * refreshData.
     */
    private DepartmentStoreTemplateModel departmentStoreTemplateModel = new DepartmentStoreTemplateModel();
    /**
     * Empty-state view that isShowUiComponents(false) shows in place of the list.
     */
    private View emptyView;


    @Deprecated
    public static FreshFragment newInstance() {
        Bundle args = new Bundle();
        FreshFragment fragment = new FreshFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_fresh;
    }


    @Override
    protected void initView(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        // rvList and nsvNetStatus are both assigned before viewDataInit runs.
        nsvNetStatus = new NetStateView(view.getContext());
        viewDataInit();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sw_fresh_root_layout);
        ivNavigationImage = (ImageView) view.findViewById(R.id.iv_navigation_image);
        View statusView = view.findViewById(R.id.v_top_view);
        // The top spacer is sized to the status bar height so the content below starts under it.
        int statusBarHeight = NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow());
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        // The spinner moves from 0 to 30 dp, and a pull of 120 dp is needed to start refreshData.
        swipeRefreshLayout.setProgressViewOffset(true, Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 30));
        swipeRefreshLayout.setDistanceToTriggerSync(Utils.dip2px(getActivity(), 120));
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_2FE9BD));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
              refreshData();
          }
        });
        emptyView = view.findViewById(R.id.v_fresh_empty);
        TextView  emptyTV = view.findViewById(R.id.tv_common_content);
        emptyTV.setText(context.getResources().getString(R.string.fresh_empty_content));
    }

    @Override
    protected void initData() {
        initBundle();
        refreshData();
        viewModelObserver();
    }

    private void viewModelObserver(){
    		 // The ViewModel is taken from the activity rather than this fragment. Each emission
    		 // only triggers refreshData, and the string value is never read.
    		 MainViewModel mActivityViewModels = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
    		 // With the fragment as lifecycle owner, LiveData stops delivering once the fragment
    		 // is destroyed.
    		 mActivityViewModels.freshRefreshDataObserver().observe(this, new Observer<String>() {
			 @Override
			 public void onChanged(String s) {
          refreshData();
			 }
		   });
	}

    @Override
    public void isShowUiComponents(boolean isNeed) {
    		// isNeed true shows the list and hides the empty view; false does the reverse.
    		emptyView.setVisibility(isNeed ? View.GONE : View.VISIBLE);
        rvList.setVisibility(isNeed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addView(View view) {
        // The header container is inflated and added to the adapter only once. refreshData empties
        // it but keeps it attached, so later modules reuse it.
        if (llFreshContainer == null){
        		llFreshContainer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_restaurants_list_header,null);
        		adapter.addHeaderView(llFreshContainer);
        }
        // A null view is ignored, but the header has already been created by then.
        if (llFreshContainer== null || view == null) return;
        llFreshContainer.addView(view);
    }
    
    @Override
    public void addNavigationView(String navigationUrl) {
    		// Each refreshData hides the image again; here it is shown before loading, and
    		// FreshViewFactory hides it if the load fails.
    		if (ivNavigationImage != null){
    			ivNavigationImage.setVisibility(View.VISIBLE);
    			FreshViewFactory.getInstance().loadImage(getActivity(),navigationUrl,ivNavigationImage);
			}
    }

    @Override
    public void onBannerClick(String type, String url) {
        LinkSkipActivityManager.getInstance().skipActivity(getActivity(), type, url);
    }

    @Override
    public void initRestaurantsListView(ChScreeningRequest chScreeningRequest) {
    		// The request is stored in defaultRequest before getRestaurantListRequestParam builds
    		// the parameters for requestOnlyRestaurant.
    		defaultRequest = chScreeningRequest;
			mPresenter.requestOnlyRestaurant(getRestaurantListRequestParam());
    }

    private DepartmentStoreTemplateViewPresenter getDepartmentStoreTemplateViewPresenter(){
        // The presenter is created on first use and attached to this view, so every caller,
        // including onDestroy, goes through the same presenter.
        if (departmentStoreTemplateViewPresenter == null){
            this.departmentStoreTemplateViewPresenter = new DepartmentStoreTemplateViewPresenter(getContext(),departmentStoreTemplateModel);
            departmentStoreTemplateViewPresenter.attachView(this);
        }
        return departmentStoreTemplateViewPresenter;
    }

    public void refreshData(){
			// Paging restarts at page 1 with an empty session id, and the header and navigation
			// image are cleared so the new template replaces the old one instead of being
			// appended.
			pageNum = 1;
			sessionId = "";
    		if (llFreshContainer != null){
					llFreshContainer.removeAllViews();
				}
    		// ivNavigationImage and rvList are used without null checks, so this must only run
    		// after initView.
    		ivNavigationImage.setVisibility(View.GONE);
				rvList.setVisibility(View.GONE);
			// The presenter's tracked requests (requestCallList) are cancelled before the model is
			// cleared, then the template is requested again.
			getDepartmentStoreTemplateViewPresenter().removeRequestCall();
			departmentStoreTemplateModel.clear();
			getDepartmentStoreTemplateViewPresenter().requestModularTemplate("departmentStore");
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
        // Empty, content and server-error states stop the swipe spinner; showLoadPage leaves it
        // running.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContentPage() {
        super.showContentPage();
        rvList.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadPage() {
        super.showLoadPage();
    }

    @Override
    public void showServerErrorPage() {
        super.showServerErrorPage();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Banner playback follows the fragment's resume and pause.
        getDepartmentStoreTemplateViewPresenter().onResumeBanner();
    }



    @Override
    public void onPause() {
        super.onPause();
        getDepartmentStoreTemplateViewPresenter().onPauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter; if none exists yet, the getter creates and attaches one first.
        getDepartmentStoreTemplateViewPresenter().detachView();
    }


    /**
     * The loading dialog, category and restaurant-list navigation callbacks below are required by
     * the view interface but do nothing here.
     */
    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void getDepartCategoryDetail(String id) {

    }

    @Override
    public void goRestaurantsList(String url, String haveCouponLabel, String desc, ArrayList<String> kindList) {

    }
}
