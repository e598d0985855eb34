/*
 * Builds a restaurant activity page from views that a presenter produces. newInstance stores the
 * activity bean in the arguments. The first time the fragment becomes visible, it reads that bean
 * back, shows a progress dialog and asks the lazily created presenter for data by restaurant id
 * and activity id. The presenter hands each built view back through addView, which appends it to
 * the container. Cart events from the event bus go to the same presenter, which is detached when
 * the fragment is destroyed.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.LazyBaseFragment;
import com.ca.jalvabex.customer.bean.RestaurantsActivitiesBean;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantActivitiesView;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantsActivitiesModel;
import com.ca.jalvabex.customer.business.restaurants.presenter.RestaurantActivitiesPresenter;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：模版样式 加载动态布局fragment
 */
public class TemplateFragment extends LazyBaseFragment implements
        IRestaurantActivitiesView<RestaurantActivitiesPresenter> {
    
    private LinearLayout llContainer;
    private RestaurantActivitiesPresenter restaurantActivitiesPresenter;
    private RestaurantsActivitiesModel restaurantsActivitiesModel = new RestaurantsActivitiesModel();
    
    public static TemplateFragment newInstance(RestaurantsActivitiesBean restaurantsActivitiesBean) {
        TemplateFragment templateFragment = new TemplateFragment();
        Bundle bundle = new Bundle();
        // onFragmentFirstVisible must read the bean back with the same key; if the keys differ, no
        // request is made and the page stays empty.
        bundle.putParcelable("KEY_RESTAURANT_ACTIVITIY_DATA", restaurantsActivitiesBean);
        templateFragment.setArguments(bundle);
        return templateFragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_restaurant_activities, container, false);
        llContainer = rootView.findViewById(R.id.ll_restaurant_activities_container);
        // Starts the container empty so that it holds only the views the presenter adds.
        llContainer.removeAllViews();
        return rootView;
    }
    
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (!isVisible) {
            // Hiding the fragment dismisses the progress dialog that onFragmentFirstVisible
            // started, so a pending load does not leave the dialog showing over another page.
            DialogManager.getInstance().dismissProgressDialog();
        }
    }
    
    @Override
    protected void onFragmentFirstVisible() {
        if (getArguments() != null) {
            RestaurantsActivitiesBean restaurantsActivitiesBean = getArguments().getParcelable("KEY_RESTAURANT_ACTIVITIY_DATA");
            if (restaurantsActivitiesBean != null) {
                // The base-class context is cast to Activity here, so the fragment must have an
                // Activity context when it first becomes visible.
                DialogManager.getInstance().showProgressDialog(
                        LoadingDialog.getDialog((Activity) context));
                getRestaurantActivitiesPresenter().requestRestaurantActivityData(
                        restaurantsActivitiesBean.restaurant_id, restaurantsActivitiesBean.id);
            }
        }
    }
    
    @Override
    public void showLoadingDialog() {
    
    }
    
    @Override
    public void dismissLoadingDialog() {
    
    }
    
    public RestaurantActivitiesPresenter getRestaurantActivitiesPresenter() {
        // Built on first use with the base-class context and the shared model, then attached to
        // this view. Later callers, such as the event handler and onDestroy, reuse the same
        // instance.
        if (restaurantActivitiesPresenter == null) {
            restaurantActivitiesPresenter = new RestaurantActivitiesPresenter(context,
                    restaurantsActivitiesModel);
            restaurantActivitiesPresenter.attachView(this);
        }
        return restaurantActivitiesPresenter;
    }
    
    @Override
    public void addView(View view) {
        // Null views are skipped; the others are appended in the order they arrive.
        if (view != null) {
            llContainer.addView(view);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartGoodsInfo(BySelfForShoppingCartEvent event) {
        getRestaurantActivitiesPresenter().updateCartGoodsInfo(event.cartGoods);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        getRestaurantActivitiesPresenter().detachView();
    }
    
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    public void onNotFastClickCallBack(View view) {
    
    }
}
