/*
 * Adds the category bar and its collapse behavior to the pick-up list fragment. The presenter's
 * category result arrives in initCategory, which binds or hides the bar and then shifts the
 * header, list, map and location button by the bar height. As the list scrolls, categoryScrolled
 * moves the bar up by at most that height and, once fully moved, switches it to its simple state
 * and shows the floating search bar vSuspend. isAnimationSuspension records that the move-up
 * animation has left the bar held at its top offset; scrolling, category taps and changeHeaderView
 * read or reset it. Most views used here, such as rvRestaurantsList, vSearch and mapFragment, are
 * inherited from PickUpFragment.
 */
package com.ca.jalvabex.customer.app.pickupv2.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpPresenter;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean;
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.CategoryView;

import java.util.List;

public class PickUpHomeTagFragment extends PickUpFragment {

    /**
     * Category bar height in dp, used as the slide distance and as the negative top margin of the
     * list and map; converted to pixels with Utils.dip2px at each use.
     */
    protected static final int RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT = 46;

    /**
     * Duration of the move-up animation in milliseconds.
     */
    public final static int ANIMATOR_DURING = 200;

    protected CategoryView categoryView;

    protected RelativeLayout topMapView;

    protected ConstraintLayout locationAndSearchView;

    /**
     * True after the move-up animation ends with the bar at its top offset; a category tap or a
     * scroll past the bar height sets it back to false.
     */
    protected boolean isAnimationSuspension = false;

    /**
     * Created on first use in startMoveUpAnim and reused afterwards.
     */
    protected AnimatorSet animatorSet;

    @Override
    protected void initView(View view) {
        super.initView(view);
        categoryView = view.findViewById(R.id.pick_up_category);
        categoryView.setVisibility(View.VISIBLE);
        // A tap reloads the list for the current location and returns the bar to its full state at
        // y 0; isSelected is not used.
        categoryView.setCategoryViewListener((isSelected) -> {
            ((PickUpPresenter) mPresenter).requestRestsListWithPointRemainListStatus(locationLatLng);
            categoryView.setSimpleState(false);
            categoryView.setY(0);
            isAnimationSuspension = false;

            GioBaseEventTracker.categoryTabClick(String.valueOf(0));
        });
        topMapView = view.findViewById(R.id.pick_up_map_view);
        locationAndSearchView = view.findViewById(R.id.pick_up_location_and_search);
    }

    @Override
    protected void initData() {
        // Requests categories from the presenter, then sets up the view model observers.
        mPresenter.requestCategory();
        initViewModel();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();

        // Calls contractionCategoryView on each camera-move update from the view model.
        pickUpViewModel.cameraMoveIngObserver().observe(this, value -> {
            contractionCategoryView();
        });
    }

    private void contractionCategoryView() {
    }

    /**
     * Slides the category bar and the location/search block up together over 200 ms; returns early
     * when the bar is hidden, already simple, or the set is still running.
     */
    private void startMoveUpAnim() {
        if (categoryView.getVisibility() != View.VISIBLE || categoryView.getSimpleState()) {
            return;
        }

        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }

        // Both animators go from 0 to minus the bar height in pixels, e.g. 46 dp at density 2
        // gives about -92 px.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(categoryView, "translationY",
                0, -Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
        moveIn.setInterpolator(new LinearInterpolator());

        ObjectAnimator moveIn2 = ObjectAnimator.ofFloat(locationAndSearchView, "translationY",
                0, -Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
        moveIn2.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(moveIn, moveIn2);
        animatorSet.setDuration(ANIMATOR_DURING);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Holds the bar at its top offset and marks the suspended state that categoryScrolled
            // and scrollToCapPosition read.
            categoryView.setY(-Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
            categoryView.setSimpleState(true);
            isAnimationSuspension = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    public void showErrorPage() {
        // The error state hides the search entry, shows an inflated empty layout inside the list,
        // switches to the card list and clears map markers.
        vSearch.setVisibility(View.GONE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pick_up_empty, null, true);
        // Kept so changeHeaderView can later adjust the empty header's top margin.
        emptyHeaderView = view.findViewById(R.id.empty_header_view);

        rvRestaurantsList.setVisibility(View.VISIBLE);
        rvRestaurantsList.showEmptyView(view);
        changeToCardListView();

        mapFragment.clearAllMarkers();
    }

    @Override
    public void initCategory(CategoryBean response) {
        // A null response hides the bar, so the steps below see it as GONE: the header margin
        // becomes 0 and the three margin helpers change nothing.
        if (response != null) {
            categoryView.bindData(response.getItems(), null, () -> {
                GioBaseEventTracker.categoryTabView(String.valueOf(1));
                return null;
            });
        } else {
            categoryView.setVisibility(View.GONE);
        }

        // Runs after the visibility decision so getCategorySuspensionHeight reflects whether the
        // bar is shown.
        pickUpHeaderView.setMarginTop(getCategorySuspensionHeight());
        // The suspension view mirrors the bar's visibility.
        suspensionView.setVisibility(categoryView.getVisibility());

        setBottomSheetViewMarginTop(Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
        setTopMapViewMarginTop(Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
        setCurrentLocationMarginTop();
    }

    /**
     * Pulls the list up by marginTop through a negative top margin, only when the bar is visible
     * and the list uses ConstraintLayout params.
     */
    private void setBottomSheetViewMarginTop(int marginTop) {
        if (categoryView.getVisibility() == View.VISIBLE) {
            //修改分页栏高度为类别栏的高度距离
            if (rvRestaurantsList.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvRestaurantsList.getLayoutParams();
                params.setMargins(0, -marginTop, 0, 0);
                rvRestaurantsList.setLayoutParams(params);
            }
        }
    }

    /**
     * Same negative-margin shift for the map, under the same two conditions.
     */
    private void setTopMapViewMarginTop(int marginTop) {
        if (categoryView.getVisibility() == View.VISIBLE) {
            if (topMapView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                //修改地图高度为类别栏的高度距离
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topMapView.getLayoutParams();
                params.setMargins(0, -marginTop, 0, 0);
                topMapView.setLayoutParams(params);
            }
        }
    }

    /**
     * Places the location button 50 dp from the top and 124 dp from the right edge when the bar is
     * visible and its params are RelativeLayout ones.
     */
    private void setCurrentLocationMarginTop() {
        if (categoryView.getVisibility() == View.VISIBLE) {
            if (currentLocation.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                //修改当前定位距离地图顶部的距离
                RelativeLayout.LayoutParams currentLocParams = (RelativeLayout.LayoutParams) currentLocation.getLayoutParams();
                currentLocParams.setMargins(0, Utils.dip2px(getContext(), 50), Utils.dip2px(getContext(), 124),0);
                currentLocation.setLayoutParams(currentLocParams);
            }
        }
    }

    /**
     * Bar height in pixels when visible, else 0; e.g. 46 dp at density 3 is about 138 px.
     */
    private int getCategorySuspensionHeight() {
        return categoryView.getVisibility() == View.VISIBLE ?
                Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT) : 0;
    }

    @Override
    protected void changeHeaderView(boolean isStateExpanded) {
        // After the parent updates the header for the sheet state, re-applies the bar offset to
        // each header view that is currently visible.
        super.changeHeaderView(isStateExpanded);
        if (pickUpHeaderView != null && pickUpHeaderView.getVisibility() == View.VISIBLE) {
            pickUpHeaderView.setMarginTop(getCategorySuspensionHeight());
        }

        if (emptyHeaderView != null && emptyHeaderView.getVisibility() == View.VISIBLE) {
            emptyHeaderView.setMarginTop(getCategorySuspensionHeight());
        }

        if (resetHeaderView != null && resetHeaderView.getVisibility() == View.VISIBLE) {
            resetHeaderView.setMarginTop(getCategorySuspensionHeight());
        }

        //隐藏悬浮搜索栏
        vSuspend.setVisibility(View.GONE);
        //将列表对齐到搜索组件和分页栏的位置
        scrollToCapPosition(isStateExpanded);
    }

    /**
     * Scrolls the list by the bar height only when expanding while the bar is held up by the
     * animation.
     */
    private void scrollToCapPosition(boolean isStateExpanded) {
        if (isStateExpanded && isAnimationSuspension) {
            rvRestaurantsList.scrollBy(0, Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT));
        }
    }

    @Override
    public CategoryUseCase.Request createCategoryRequest() {
        // The category request uses type "0", matching the search route in PickUpAddressFragment.
        return new CategoryUseCase.Request(getLink(), getKeyword(), String.valueOf(0), getSource());
    }

    @Override
    public List<RestaurantListRequestEntity.Items> getSelectedItems() {
        // Converts the bar's current selections into request items for the list query.
        return RestaurantListSelectedFilterItems.toRequestItems(categoryView.getSelectedData());
    }

    /**
     * With a bar height of 92 px: when not suspended, fixedDiff 40 moves the bar to -40 in full
     * state with vSuspend hidden, while 150 is capped to 92 so the bar stops at -92 in simple
     * state with vSuspend shown. When suspended, values under 92 are ignored; 92 or more clear the
     * flag, show vSuspend and place the location/search block at twice the height, 184 px.
     */
    @Override
    protected void categoryScrolled(int fixedDiff) {
        if (categoryView.getVisibility() == View.VISIBLE) {//显示分類欄才能有這些操作，减少不必要操作
            if (isAnimationSuspension) {
                if (fixedDiff < Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT)) {
                    return;
                } else {
                    isAnimationSuspension = false;
                    vSuspend.setVisibility(View.VISIBLE);
                    locationAndSearchView.setY(Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT) * 2);
                }
            } else {
                if (fixedDiff >= Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT)) {
                    fixedDiff = Utils.dip2px(getContext(), RESTS_CARD_CATEGORY_SUSPENSION_HEIGHT);
                    categoryView.setSimpleState(true);
                    vSuspend.setVisibility(View.VISIBLE);
                } else {
                    categoryView.setSimpleState(false);
                    vSuspend.setVisibility(View.GONE);
                }
                categoryView.setY(-fixedDiff);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the slide if it is still running when the fragment is destroyed and drops the set.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
