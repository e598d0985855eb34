/*
 * Runs a pickup screen that pairs a child map fragment with one restaurant RecyclerView, which
 * switches between a vertical "card" list in a half-expandable bottom sheet and a horizontal,
 * paged "concentration" strip for a chosen restaurant. The presenter, picked in inject by a config
 * flag, calls back into the PickUpContact.View methods here to fill filters, list pages, markers
 * and empty pages. PickUpViewModel events (camera moves, marker taps, point requests) drive mode
 * changes and new requests. Shared state is restsListStatus, isSmallestModel, the map center and
 * four corner points, and the two bottom sheet behaviors. initView must run before initData,
 * because the ViewModel observers use the list, layout manager and map fragment built there.
 */
package com.ca.jalvabex.customer.app.pickupv2.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.analytics.growingio.event.PickUpV2GioEventTracker;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.presenter.ChPickUpPresenter;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListView;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewListener;
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager;
import com.ca.jalvabex.customer.app.pickupv2.PickUpContact;
import com.ca.jalvabex.customer.app.pickupv2.model.MapLatLngBean;
import com.ca.jalvabex.customer.app.pickupv2.observer.PickUpViewModel;
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpPresenter;
import com.ca.jalvabex.customer.app.pickupv2.widgets.PickUpHeaderShadowView;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SpellCheckView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.ca.jalvabex.model.address.AddressSearchModel;
import com.ca.jalvabex.model.address.CityBean;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.jalvabex.ca.map.model.MapLatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Pickup page view, with mPresenter supplied by the base fragment after inject; the restaurant
 * list mode is held in restsListStatus and switched only through changeToCardListView and
 * changeToConcentrationListView.
 */
public class PickUpFragment extends MyBaseFragment<PickUpPresenter> implements PickUpContact.View {

    /**
     * Argument keys read from getArguments(); when there are no arguments, every getter below
     * falls back to an empty string.
     */
    protected static final String KEY_SOURCE = "key_source";
    protected static final String KEY_KEYWORD = "key_keyword";
    protected static final String KEY_LINK = "key_link";
    protected static final String KEY_FROM_TYPE = "key_from_type";
    /**
     * The two values restsListStatus takes; it stays null until the first changeToCardListView
     * call in initView.
     */
    protected static final String CARD_STATUS = "card";
    protected static final String CONCENTRATION_STATUS = "concentration";
    /**
     * Used twice: as the dp scroll distance past which backToTop appears in card mode, and as the
     * card list's minimum height in dp.
     */
    protected static final int MOVE_TO_TOP_SHOW_HEIGHT = 800;
    /**
     * Concentration peek heights in dp; the gap between the max and min values, 117 dp, is also
     * how far the list icon's bottom margin slides in updateImageListView.
     */
    protected static final int CONCENTRATION_MIN_HEIGHT = 131;
    protected static final int CONCENTRATION_MAX_HEIGHT = 248;
    protected static final int CONCENTRATION_CH_HEIGHT = 153;
    protected static final int RESTS_CARD_MIDDLE_HEIGHT = 256;
    protected static final int PADDING_MARKER = 22;
    /**
     * Peek height in dp of the card bottom sheet when collapsed.
     */
    protected static final int RESTS_CARD_MIN_HEIGHT = 131;
    protected View vImageList;
    protected TextView vSearch;
    protected LinearLayoutManager layoutManager;
    protected ImageView backToTop;
    protected ImageView currentLocation;
    protected ConstraintLayout suspensionView;
    protected PickUpRestaurantListView rvRestaurantsList;
    protected RestaurantFilterWidget restaurantFilterWidget;
    protected FrameLayout filterContainerView;
    protected BottomSheetBehavior concentrationBottomSheetBehavior;
    protected BottomSheetBehavior cardBottomSheetBehavior;
    /**
     * Replaced wholesale by updateMapMarkers and updateMapInArea with the presenter's latest
     * markers.
     */
    protected List<PickUpMarkerBean> markersList = new ArrayList<>();
    protected PickUpMapFragment mapFragment;
    protected SpellCheckView spellCheckView;
    protected PagerSnapHelper pagerSnapHelper;
    protected PickUpViewModel pickUpViewModel;
    protected String keyword;
    /**
     * Center point used for every list request; it is set by camera-finish events, by address or
     * city selection, and by point requests from the ViewModel.
     */
    protected MapLatLng locationLatLng;
    /**
     * Visible-map corners from the last camera-finish event, passed to area searches and to the
     * map when a concentration card snaps into place.
     */
    protected MapLatLng topLeft;
    protected MapLatLng topRight;
    protected MapLatLng bottomLeft;
    protected MapLatLng bottomRight;
    protected RelativeLayout vSuspend;
    protected PickUpHeaderShadowView pickUpHeaderView;
    protected PickUpHeaderShadowView emptyHeaderView;
    protected PickUpHeaderShadowView resetHeaderView;
    /**
     * Current list mode, CARD_STATUS or CONCENTRATION_STATUS; most methods branch on it, so it is
     * set only once a mode switch has finished.
     */
    protected String restsListStatus;
    /**
     * Half-expanded ratio for the card sheet; setHalfExpandedRatio replaces it only with values
     * strictly between 0 and 1.
     */
    protected float ratio = 0.4F;
    /**
     * True while the active sheet is collapsed, so repeated camera-move events collapse it just
     * once in moveToSmallestModel.
     */
    protected boolean isSmallestModel = false;
    /**
     * Card-mode sheet callback; it records whether the sheet is collapsed and switches the header
     * shadow on full expansion.
     */
    protected BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int state) {
            isSmallestModel = state == BottomSheetBehavior.STATE_COLLAPSED;
            // When the map view exists and the sheet is shorter than it, the shadow is left alone;
            // with no map view the height is compared with 0, so this never returns early.
            if (view.getHeight() < (mapFragment.mapView != null ? mapFragment.mapView.getHeight() : 0)) {
                return;
            }
            // Shadow, opaque background and suspend view appear only in STATE_EXPANDED; any other
            // state clears them.
            changeHeaderView(state == BottomSheetBehavior.STATE_EXPANDED);
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };
    /**
     * Concentration-mode sheet callback; it completes a deferred switch back to card mode once the
     * expanded strip has finished collapsing.
     */
    protected BottomSheetBehavior.BottomSheetCallback concentrationBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int state) {
            isSmallestModel = state == BottomSheetBehavior.STATE_COLLAPSED;
            // The flag is cleared before switching so later collapses of the concentration sheet
            // do not switch modes again.
            if (concentrationFromExpandedToCollapsed && state == BottomSheetBehavior.STATE_COLLAPSED) {
                concentrationFromExpandedToCollapsed = false;
                initCardListData();
                // Passes false, so the card sheet is always half-expanded after leaving
                // concentration mode this way.
                changeCardListStatus(false);
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {
            // The slide offset runs from 0 when collapsed to 1 when expanded and drives the list
            // icon's bottom margin.
            updateImageListView(v);
        }
    };

    /**
     * Keeps the map in step with the list: in concentration mode the snapped card recenters the
     * map, and in card mode the scroll distance controls the back-to-top button.
     */
    protected final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Acts only once scrolling stops in concentration mode, when the PagerSnapHelper has
            // settled on a single card.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && TextUtils.equals(restsListStatus, CONCENTRATION_STATUS)) {
                View view = pagerSnapHelper.findSnapView(layoutManager);
                if (view != null) {
                    int position = layoutManager.getPosition(view);
                    PickUpMarkerBean pickUpMarkerBean = rvRestaurantsList.getPickUpMarkerBean(position);
                    if (pickUpMarkerBean != null) {
                        // Corners are passed as top-left, top-right, bottom-left, bottom-right,
                        // the same order used by clickSearchArea.
                        List<MapLatLng> newMarkerBounds = new ArrayList<>();
                        newMarkerBounds.add(topLeft);
                        newMarkerBounds.add(topRight);
                        newMarkerBounds.add(bottomLeft);
                        newMarkerBounds.add(bottomRight);
                        mapFragment.moveToSelectedRestaurant(pickUpMarkerBean, newMarkerBounds);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (TextUtils.equals(restsListStatus, CARD_STATUS)) {
                // The distance is an estimate from getScrollYDistance; backToTop shows only once
                // it exceeds 800 dp converted to pixels.
                int offsetY = getScrollYDistance(rvRestaurantsList.getRecyclerView());
                backToTop.setVisibility(offsetY <= Utils.dip2px(getContext(), MOVE_TO_TOP_SHOW_HEIGHT) ? View.GONE : View.VISIBLE);
                categoryScrolled(offsetY);
            }
        }

    };

    /**
     * Empty here; receives the card-mode scroll estimate on every scroll event so an override can
     * react to it.
     */
    protected void categoryScrolled(int offsetY) {

    }

    @Override
    protected void inject() {
        if (FTApplication.getConfig().getJumpCNHome()) {
            mPresenter = new ChPickUpPresenter();
        } else {
            mPresenter = new PickUpPresenter();
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_pickup_v2;
    }

    @Override
    protected void initView(View view) {
        // Top filter bar; initFilter hides it when there are no filters.
        suspensionView = view.findViewById(R.id.pick_up_top_view);
        //filter
        restaurantFilterWidget = view.findViewById(R.id.pick_up_rest_filter);
        restaurantFilterWidget.setOnChooseItemListener(onChooseItemListener);

        vSuspend = view.findViewById(R.id.pick_up_suspend);

        currentLocation = view.findViewById(R.id.pick_up_current_location);
        currentLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Location lookup goes through the presenter, which can call back
                // getCurrentLocation to ask the map fragment for it.
                mPresenter.clickCurrentLocation(getActivity());
            }

            @Override
            protected void gioClickEvent() {
                GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickGpsClick(getGioFromType()));
            }
        });
        vSearch = view.findViewById(R.id.pick_up_search);
        vSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The label is set to the map-location text before searching the area currently
                // shown on the map.
                showCurrentAddress(getResourcesString(R.string.pick_up_map_location));
                clickSearchArea();
            }

            @Override
            protected void gioClickEvent() {
                GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickAreaSearchClick(getGioFromType()));
            }
        });

        //card list
        rvRestaurantsList = view.findViewById(R.id.pick_up_restaurants_list_card);
        // A single layout manager serves both modes; its orientation is flipped when the mode
        // changes, and the PagerSnapHelper is attached only in concentration mode.
        layoutManager = new LinearLayoutManager(getContext());
        pagerSnapHelper = new PagerSnapHelper();
        rvRestaurantsList.getRecyclerView().setLayoutManager(layoutManager);
        // Two scroll listeners run side by side: one reports exposure analytics, the other syncs
        // the map and the back-to-top button.
        rvRestaurantsList.getRecyclerView().addOnScrollListener(getTrackerEventScrollListener());
        rvRestaurantsList.getRecyclerView().addOnScrollListener(scrollListener);

        backToTop = view.findViewById(R.id.pick_up_back_to_top);
        backToTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                layoutManager.scrollToPosition(0);
            }
        });
        vImageList = view.findViewById(R.id.pick_up_image_list);
        vImageList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The list icon is visible only in concentration mode; tapping it returns to the
                // card list.
                changeToCardListView();
            }

            @Override
            protected void gioClickEvent() {
                GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickListIconClick(getGioFromType()));
            }
        });
        // The map fragment is created first and the card list setup runs before the concentration
        // setup. Because restsListStatus is still null, changeToCardListView then configures card
        // mode and half-expands the sheet.
        initMapView();
        initCardListView();
        initConcentrationListView();
        changeToCardListView();
        gioBrowse();
        filterContainerView = view.findViewById(R.id.pick_up_filter_container);
    }

    /**
     * Override point for the analytics event name; the name is passed to both report calls in
     * ReportTrackerScrollListener.
     */
    protected ReportTrackerScrollListener getTrackerEventScrollListener() {
        return new ReportTrackerScrollListener() {
            @Override
            protected String trackerEvent() {
                return "PICK_UP_TAB";
            }
        };
    }

    @Override
    protected void initData() {
        // Filters are requested before the ViewModel observers are registered; restaurant lists
        // arrive later through the observer callbacks.
        mPresenter.requestFilters();
        initViewModel();
    }

    protected void initViewModel() {
        // The ViewModel is scoped to this fragment, and each observer is bound to its lifecycle.
        pickUpViewModel = new ViewModelProvider(this).get(PickUpViewModel.class);
        pickUpViewModel.showCurrentAddressObserver().observe(this, this::showCurrentAddress);
        // The emitted value is ignored; the address is always read from the app config's shipping
        // address.
        pickUpViewModel.showSelectedAddressObserver().observe(this, s -> showSelectedAddress(FTApplication.getConfig().getShippingAddressBean()));
        pickUpViewModel.cameraMoveIngObserver().observe(this, s -> moveToSmallestModel());
        pickUpViewModel.cameraMoveFinishObserver().observe(this, this::cameraMoveFinish);
        pickUpViewModel.setHalfExpandedRatioObserver().observe(this, this::setHalfExpandedRatio);
        pickUpViewModel.changeToCardListViewObserver().observe(this, s -> changeToCardListView());
        // The emitted string is a restaurant id; it is used both to find the list position and to
        // fetch the marker data added to the map.
        pickUpViewModel.changeToConcentrationListViewObserver().observe(this, s -> {
            changeToConcentrationListView(s);
            PickUpMarkerBean pickUpMarkerBean = rvRestaurantsList.getPickUpMarkerBean(s);
            if (pickUpMarkerBean != null) {
                mapFragment.addNewMarker(pickUpMarkerBean);
                GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickRestsIconClick(getGioFromType(), s));
            }
        });
        // The point is stored first, so later filter changes, resets and refreshes reuse it.
        pickUpViewModel.requestRestsListWithPointObserver().observe(this, locationLatLng -> {
            this.locationLatLng = locationLatLng;
            mPresenter.requestRestsListWithPoint(locationLatLng);
        });
    }

    protected void gioBrowse() {
        GrowingIOUtils.initGrowingIo(PickUpV2GioEventTracker.pickupPageView(getGioFromType()));
    }

    protected void initMapView() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The from-type argument is forwarded to the map fragment, or an empty string when there
        // are no arguments.
        mapFragment = PickUpMapFragment.newInstance(getArguments() != null ? getArguments().getString(KEY_FROM_TYPE) : "");
        fragmentTransaction.replace(R.id.pick_up_map, mapFragment);
        // commitAllowingStateLoss lets the transaction go through even when it runs after the
        // fragment's state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Updates only the header views that are currently visible; the color pair for the list
     * background depends on getJumpCNHome.
     */
    protected void changeHeaderView(boolean showShadow) {
        if (pickUpHeaderView != null && pickUpHeaderView.getVisibility() == View.VISIBLE) {
            pickUpHeaderView.onStateChanged(showShadow);
        }
        if (emptyHeaderView != null && emptyHeaderView.getVisibility() == View.VISIBLE) {
            emptyHeaderView.onStateChanged(showShadow);
        }
        if (resetHeaderView != null && resetHeaderView.getVisibility() == View.VISIBLE) {
            resetHeaderView.onStateChanged(showShadow);
        }
        if (FTApplication.getConfig().getJumpCNHome()) {
            rvRestaurantsList.setBackgroundColor(ContextCompat.getColor(requireContext(), showShadow ? R.color.color_F5F5F5 : R.color.color_00000000));
        } else {
            rvRestaurantsList.setBackgroundColor(showShadow ? Color.WHITE : Color.TRANSPARENT);
        }
        vSuspend.setVisibility(showShadow ? View.VISIBLE : View.GONE);
    }

    /**
     * Estimates the pixel scroll offset by assuming every row is as tall as the first visible one.
     * For example, position 3 with rows 200 px tall and a top of -50 gives 3*200+50 = 650. It
     * returns 0 for other layout managers or when no child is laid out.
     */
    public int getScrollYDistance(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView == null) {
                return 0;
            }
            int itemHeight = firstVisibleChildView.getHeight();
            return position * itemHeight - firstVisibleChildView.getTop();
        }
        return 0;
    }

    protected void initCardListView() {
        // The header from getHeaderView is passed in together with the click, browse and list
        // listeners; this builds the shared list view's card setup once.
        rvRestaurantsList.initCardListView(getHeaderView(), pickUpInformalFlowItemClickListener, getRestsListViewViewBrowseListener(), pickUpRestaurantListViewListener);
    }

    protected View getHeaderView() {
        // Inflated against the list's parent for layout params but not attached; it keeps
        // references to the header shadow view and the spell-check view.
        View headerView = getLayoutInflater().inflate(R.layout.header_pick_up, (ViewGroup) rvRestaurantsList.getParent(), false);
        pickUpHeaderView = headerView.findViewById(R.id.pick_up_header_view);
        spellCheckView = headerView.findViewById(R.id.v_spell_check);
        if (FTApplication.getConfig().getJumpCNHome()) {
            spellCheckView.setBackgroundResource(R.color.common_color_F5F5F5);
        } else {
            spellCheckView.setBackgroundResource(R.color.common_color_FFFFFF);
        }
        return headerView;
    }


    protected InformationFlowViewAnalyticsListener getRestsListViewViewBrowseListener() {
        // Same list code as the first argument used in restaurantClickGioEvent.
        return new InformationFlowViewAnalyticsListener<>("6");
    }

    /**
     * Bridges list-view events: an empty-view reset clears filters and re-requests, restaurant
     * clicks send analytics with an empty goods id, and load-more goes to the presenter.
     */
    private PickUpRestaurantListViewListener pickUpRestaurantListViewListener = new PickUpRestaurantListViewListener() {
        @Override
        public void onClickEmptyViewReset() {
            resetFilterAndRestsList();
        }

        @Override
        public void restaurantClickGioSend(String type, String restaurantId, int position, String subPageType) {
            restaurantClickGioEvent(type, restaurantId, "", position, subPageType);
        }

        @Override
        public void onLoadMoreListener() {
            mPresenter.loadMoreRestaurantList();
        }
    };

    protected void restaurantClickGioEvent(String shippingTypeCode, String restaurantId, String goodsId, int position, String subPageType) {
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListClick("6", subPageType, shippingTypeCode, restaurantId, goodsId, String.valueOf(position)));
    }

    /**
     * The base listener's click handling runs first; then a click event is sent with the item's
     * shipping type, its id, its position and the goods id, or "" when no goods item is given.
     */
    private final InformalFlowItemClickListener pickUpInformalFlowItemClickListener = new InformalFlowItemClickListener(this) {
        @Override
        public void onRestaurantItemClick(int layoutPosition, RestaurantListItemBean restaurantListItemBean) {
            super.onRestaurantItemClick(layoutPosition, restaurantListItemBean);
            if (restaurantListItemBean != null) {
                restaurantClickGioEvent(String.valueOf(restaurantListItemBean.getShippingType()), restaurantListItemBean.getRestaurantId(), "", layoutPosition, restaurantListItemBean.getSubPageType());
            }
        }

        @Override
        public void onRestaurantGoodsItemClick(int position, RestaurantListItemBean bean, GoodsDetailsBean goodsBean) {
            super.onRestaurantGoodsItemClick(position, bean, goodsBean);
            if (bean != null) {
                restaurantClickGioEvent(String.valueOf(bean.getShippingType()), bean.getRestaurantId(), goodsBean != null ? goodsBean.getGoodsId() : "", position, bean.getSubPageType());
            }
        }

        @Override
        public void onEmptyResetButtonClick() {
            super.onEmptyResetButtonClick();
            resetFilterAndRestsList();
        }
    };

    /**
     * Skipped when the audit switch hides the map, leaving cardBottomSheetBehavior null; that is
     * why every state change on it is null-checked.
     */
    protected void initCardBottomSheetBehavior() {
        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            return;
        }
        // BottomSheetBehavior.from returns the behavior already attached to the view's
        // CoordinatorLayout params, so the card and concentration fields refer to the same list's
        // behavior. Each mode swaps in its own callback and settings.
        cardBottomSheetBehavior = BottomSheetBehavior.from(rvRestaurantsList.getRecyclerView());
        cardBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        cardBottomSheetBehavior.setPeekHeight(Utils.dip2px(getContext(), RESTS_CARD_MIN_HEIGHT));
        // With fitToContents off, the sheet supports STATE_HALF_EXPANDED at the stored ratio.
        cardBottomSheetBehavior.setFitToContents(false);
        cardBottomSheetBehavior.setHideable(false);
        cardBottomSheetBehavior.setHalfExpandedRatio(ratio);
    }

    protected void removeCardBottomSheetCallBack() {
        if (cardBottomSheetBehavior != null && bottomSheetCallback != null) {
            cardBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Switching back with isRemainListStatus false always half-expands the card sheet.
     */
    protected void changeToCardListView() {
        changeToCardListView(false);
    }

    /**
     * When the concentration strip is expanded, this only collapses it and returns; the
     * concentration callback then finishes the switch with changeCardListStatus(false), ignoring
     * isRemainListStatus. Otherwise card setup runs only on an actual mode change, and the status
     * update always runs.
     */
    protected void changeToCardListView(boolean isRemainListStatus) {
        if (!TextUtils.equals(restsListStatus, CARD_STATUS)) {
            if (concentrationBottomSheetBehavior != null && concentrationBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                concentrationFromExpandedToCollapsed = true;
                concentrationBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            initCardListData();
        }
        changeCardListStatus(isRemainListStatus);
    }

    /**
     * Reverses the concentration setup: vertical orientation, nested scrolling on, and the snap
     * helper detached by passing null. The concentration callback is removed before the card
     * callback is added.
     */
    protected void initCardListData() {
        vImageList.setVisibility(View.GONE);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRestaurantsList.getRecyclerView().setNestedScrollingEnabled(true);
        rvRestaurantsList.initCardListData();
        rvRestaurantsList.getRecyclerView().setMinimumHeight(Utils.dip2px(getContext(), MOVE_TO_TOP_SHOW_HEIGHT));
        pagerSnapHelper.attachToRecyclerView(null);
        removeConcentrationBottomSheetCallBack();
        initCardBottomSheetBehavior();
    }

    /**
     * Half-expands unless the caller asked to keep the list status and the list is already in card
     * mode. restsListStatus is still the previous mode here, so coming from concentration always
     * half-expands.
     */
    protected void changeCardListStatus(boolean isRemainListStatus) {
        if (!isRemainListStatus || TextUtils.equals(restsListStatus, CONCENTRATION_STATUS)) {
            if (cardBottomSheetBehavior != null) {
                cardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        }
        restsListStatus = CARD_STATUS;
    }

    protected void initConcentrationListView() {
        // Prepares the list view's concentration setup once at start; the actual switch happens in
        // changeToConcentrationListView.
        rvRestaurantsList.initConcentrationListView(pickUpRestaurantListViewListener);
    }

    /**
     * Peek is 248 dp when getJumpCNHome is true and 131 dp otherwise. fitToContents is on, so this
     * sheet has no half-expanded state.
     */
    protected void initConcentrationBottomSheetBehavior() {
        concentrationBottomSheetBehavior = BottomSheetBehavior.from(rvRestaurantsList.getRecyclerView());
        concentrationBottomSheetBehavior.addBottomSheetCallback(concentrationBottomSheetCallback);
        if (FTApplication.getConfig().getJumpCNHome()) {
            concentrationBottomSheetBehavior.setPeekHeight(Utils.dip2px(getContext(), CONCENTRATION_MAX_HEIGHT));
        } else {
            concentrationBottomSheetBehavior.setPeekHeight(Utils.dip2px(getContext(), CONCENTRATION_MIN_HEIGHT));
        }
        concentrationBottomSheetBehavior.setFitToContents(true);
        concentrationBottomSheetBehavior.setHideable(false);
    }

    /**
     * Set only in changeToCardListView and cleared in the concentration callback when the deferred
     * collapse completes.
     */
    protected boolean concentrationFromExpandedToCollapsed = false;

    protected void removeConcentrationBottomSheetCallBack() {
        if (concentrationBottomSheetBehavior != null && concentrationBottomSheetCallback != null) {
            concentrationBottomSheetBehavior.removeBottomSheetCallback(concentrationBottomSheetCallback);
        }
    }

    /**
     * Layout and behavior are reconfigured only on an actual mode change. Every call still expands
     * the sheet, snaps the icon to its fully open margin and scrolls so the chosen restaurant sits
     * 18 dp from the start.
     */
    protected void changeToConcentrationListView(String restaurantId) {
        if (!TextUtils.equals(restsListStatus, CONCENTRATION_STATUS)) {
            vImageList.setVisibility(View.VISIBLE);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRestaurantsList.getRecyclerView().setNestedScrollingEnabled(false);
            // The snap helper is attached after the list turns horizontal, so it pages one card at
            // a time.
            rvRestaurantsList.getRecyclerView().setHasFixedSize(true);
            rvRestaurantsList.getRecyclerView().setFocusable(false);
            pagerSnapHelper.attachToRecyclerView(rvRestaurantsList.getRecyclerView());
            rvRestaurantsList.changeToConcentrationListView();
            rvRestaurantsList.getRecyclerView().setMinimumHeight(0);
            removeCardBottomSheetCallBack();
            initConcentrationBottomSheetBehavior();
        }
        if (concentrationBottomSheetBehavior != null) {
            concentrationBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        updateImageListView(1f);
        restsListStatus = CONCENTRATION_STATUS;
        // The position comes from the list view's lookup by restaurant id.
        int selectedPosition = rvRestaurantsList.getSelectedPosition(restaurantId);
        layoutManager.scrollToPositionWithOffset(selectedPosition, Utils.dip2px(getContext(), 18));
    }

    protected void updateImageListView(float slideOffset) {
        if (vImageList.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vImageList.getLayoutParams();
            // bottom margin follows the sheet's slide offset, fixed in the CN layout
            int bottomHeight;
            if (FTApplication.getConfig().getJumpCNHome()) {
                bottomHeight = CONCENTRATION_CH_HEIGHT;
            } else {
                // For example, an offset of 0 gives 145 dp and an offset of 1 gives 145 + 117 =
                // 262 dp; the right margin is always 14 dp.
                bottomHeight = 145 + (int) (slideOffset * (CONCENTRATION_MAX_HEIGHT - CONCENTRATION_MIN_HEIGHT));
            }
            layoutParams.setMargins(0, 0, Utils.dip2px(getContext(), 14), Utils.dip2px(getContext(), bottomHeight));
            vImageList.setLayoutParams(layoutParams);
        }
    }

    protected void clickSearchArea() {
        // Uses the center and corners stored by the last cameraMoveFinish, so a search covers the
        // area last shown on the map.
        mPresenter.requestRestsListInArea(locationLatLng, topLeft, topRight, bottomLeft, bottomRight);
    }

    protected final RestaurantFilterWidget.OnChooseItemListener onChooseItemListener = new RestaurantFilterWidget.OnChooseItemListener() {
        @Override
        public void onItemClick(String name) {
        }

        @Override
        public void onChange(RestaurantFilterBean iFilterItem) {
            // A filter change re-requests around the current point but keeps the current list
            // status, so an open card sheet keeps its position.
            mPresenter.requestRestsListWithPointRemainListStatus(locationLatLng);
        }

        @Override
        public void onClearAll() {
            resetFilterAndRestsList();
        }


    };


    /**
     * Shared reset path for the empty view, the reset header and clear-all; the second argument
     * true marks this point request as a reset.
     */
    protected void resetFilterAndRestsList() {
        mPresenter.requestFilters();
        mPresenter.requestRestsListWithPoint(locationLatLng, true);
    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void showSpellCheck(SpellCheckVoBean spellCheckVo) {
    }

    @Override
    public void showCurrentAddress(String address) {
    }

    @Override
    public void showSelectedAddress(UserAddressModel tempAddressModel) {
        // A null address is ignored; otherwise the camera moves without a marker, the point is
        // stored and the list is requested before the label is shown.
        if (tempAddressModel == null) {
            return;
        }
        mapFragment.moveCameraToPositionWithoutMarker(tempAddressModel.getLatitude(), tempAddressModel.getLongitude());
        locationLatLng = new MapLatLng(tempAddressModel.getLatitude(), tempAddressModel.getLongitude());
        mPresenter.requestRestsListWithPoint(locationLatLng);
        showCurrentAddress(getCurrentAddress(tempAddressModel));
    }

    protected void showSelectedCityAddress(CityBean city) {
        mapFragment.moveCameraToPositionWithoutMarker(city.getLat(), city.getLng());
        locationLatLng = new MapLatLng(city.getLat(), city.getLng());
        mPresenter.requestRestsListWithPoint(locationLatLng);
        // The label is the city and a space, followed by the state only when it is non-empty.
        StringBuilder cityAddress = new StringBuilder();
        cityAddress.append(city.getCity()).append(" ");
        if (city.getState() != null && !city.getState().isEmpty()) {
            cityAddress.append(city.getState());
        }
        showCurrentAddress(cityAddress.toString());
    }

    protected void showSelectedSearchAddress(AddressSearchModel tempAddressModel) {
        // A missing location becomes "0", and unparsable text falls back to 0, so such an address
        // is placed at 0,0.
        double latitude = Utils.convertToDouble(tempAddressModel.getLocation() == null ? "0" : tempAddressModel.getLocation().getLat(), 0);
        double longitude = Utils.convertToDouble(tempAddressModel.getLocation() == null ? "0" : tempAddressModel.getLocation().getLon(), 0);
        mapFragment.moveCameraToPositionWithoutMarker(latitude, longitude);
        locationLatLng = new MapLatLng(latitude, longitude);
        mPresenter.requestRestsListWithPoint(locationLatLng);
        // The business address is preferred when non-empty; otherwise the full address is shown.
        showCurrentAddress(tempAddressModel.getBusinessAddress() != null && !tempAddressModel.getBusinessAddress().isEmpty() ? tempAddressModel.getBusinessAddress() : tempAddressModel.getFullAddress());
    }


    @Override
    public void saveKeyword(boolean isHave) {

    }

    public void setKeyword(String key) {
        // A non-empty value set here takes precedence over the KEY_KEYWORD argument in getKeyword.
        keyword = key;
    }

    protected void cameraMoveFinish(MapLatLngBean mapLatLng) {
        if (mapLatLng == null) {
            return;
        }
        // Stores the center and the four corners, then reveals the area-search button;
        // showErrorPage and hiddenComponent hide it again.
        locationLatLng = mapLatLng.getCenter();
        topLeft = mapLatLng.getTopLeft();
        topRight = mapLatLng.getTopRight();
        bottomLeft = mapLatLng.getBottomLeft();
        bottomRight = mapLatLng.getBottomRight();
        vSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses only the sheet that matches the current mode, and only when it is not already
     * collapsed, then marks it collapsed without waiting for the callback.
     */
    protected void moveToSmallestModel() {
        if (TextUtils.equals(restsListStatus, CARD_STATUS)) {
            if (cardBottomSheetBehavior != null && !isSmallestModel) {
                cardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isSmallestModel = true;
            }
        } else if (TextUtils.equals(restsListStatus, CONCENTRATION_STATUS)) {
            if (concentrationBottomSheetBehavior != null && !isSmallestModel) {
                concentrationBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isSmallestModel = true;
            }
        }
    }

    protected void setHalfExpandedRatio(Float ratio) {
        // Out-of-range or null values keep the previous ratio, which is still reapplied. For
        // example, 1.2 is ignored and 0.4 stays.
        if (ratio != null && ratio > 0 && ratio < 1) {
            this.ratio = ratio;
        }
        if (cardBottomSheetBehavior != null) {
            cardBottomSheetBehavior.setHalfExpandedRatio(this.ratio);
        }
    }

    /**
     * Returns the business address when non-empty, otherwise the real full address.
     */
    protected String getCurrentAddress(UserAddressModel shippingAddressBean) {
        if (!TextUtils.isEmpty(shippingAddressBean.getBusinessAddress())) {
            return shippingAddressBean.getBusinessAddress();
        } else {
            return shippingAddressBean == null ? getString(R.string.changeAddress_unknown) : shippingAddressBean.getRealFullAddress();
        }
    }

    private String getResourcesString(int resId) {
        // Returns an empty string once the fragment is detached, rather than asking a missing
        // context.
        if (isAdded()) {
            return getContext().getString(resId);
        }
        return "";
    }

    private int getResourcesColor(int resId) {
        if (isAdded()) {
            return ContextCompat.getColor(getContext(), resId);
        }
        return 0;
    }


    @Override
    public void initFilter(List<RestaurantFilterBean> data) {
        restaurantFilterWidget.bindData(data);
        // The filter bar is hidden when the filter list is empty.
        suspensionView.setVisibility(CollectionUtils.checkCollectionEmpty(data) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void enUpdateRestaurantListView(List<UIModuleBean> data, boolean isRemainListStatus) {
        rvRestaurantsList.enUpdateRestaurantListView(data);
        rvRestaurantsList.setVisibility(View.VISIBLE);
        layoutManager.scrollToPosition(0);
        changeToCardListView(isRemainListStatus);
        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            changeHeaderView(true);
        }
    }

    @Override
    public void chUpdateRestaurantListView(List<ChRestaurantPickUpUIModuleBean> data, boolean isRemainListStatus) {
        rvRestaurantsList.chUpdateRestaurantListView(data);
        rvRestaurantsList.setVisibility(View.VISIBLE);
        layoutManager.scrollToPosition(0);
        changeToCardListView(isRemainListStatus);
        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            changeHeaderView(true);
        }
    }

    @Override
    public void enLoadMoreRestaurantList(List<UIModuleBean> data) {
        rvRestaurantsList.enLoadMoreRestaurantList(data);
    }

    @Override
    public void chLoadMoreRestaurantList(List<ChRestaurantPickUpUIModuleBean> data) {
        rvRestaurantsList.chLoadMoreRestaurantList(data);
    }

    @Override
    public void updateMapMarkers(List<PickUpMarkerBean> markersList) {
        this.markersList = markersList;
        mapFragment.updateMapMarkers(markersList);
    }

    @Override
    public void updateMapInArea(List<PickUpMarkerBean> markersList) {
        this.markersList = markersList;
        mapFragment.updateMapInArea(markersList);
    }

    @Override
    public void showErrorPage() {
        vSearch.setVisibility(View.GONE);
        View view;
        if (restaurantFilterWidget.isHaveManualSelectionData()) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pick_up_reset, null, true);
            ((TextView) view.findViewById(R.id.pick_up_reset_items)).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    resetFilterAndRestsList();
                }
            });
            resetHeaderView = view.findViewById(R.id.reset_header_view);
            rvRestaurantsList.setVisibility(View.VISIBLE);
            rvRestaurantsList.showEmptyView(view);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pick_up_empty, null, true);
            emptyHeaderView = view.findViewById(R.id.empty_header_view);
            rvRestaurantsList.setVisibility(View.VISIBLE);
            rvRestaurantsList.showEmptyView(view);
        }
        changeToCardListView();
        mapFragment.clearAllMarkers();

    }

    @Override
    public void showWechatIdDifferentDialog(ShippingAddress address) {
        String dialogDesc = getResourcesString(R.string.dialogDesc_pickUpChangeArea);
        String confirm = getResourcesString(R.string.dialog_pickUpChangeArea_btnConfirm);
        String cancel = getResourcesString(R.string.dialog_pickUpChangeArea_btnCancel);

        PromptDialog dialog = new PromptDialog.Builder().setContent(dialogDesc)
                .setLeftButton(cancel, null)
                .setRightButton(confirm, (view, dialogInterface) -> {
                    skipToMainActivity(address);
                    dialogInterface.dismiss();
                }).build(getContext());
        dialog.showDialog();
    }

    @Override
    public void hiddenComponent() {
        vSearch.setVisibility(View.GONE);
        vImageList.setVisibility(View.GONE);
        vSuspend.setVisibility(View.GONE);
    }

    @Override
    public void getCurrentLocation() {
        mapFragment.getCurrentLocation();
    }

    @Override
    public void loadMoreEnd(boolean has) {
        rvRestaurantsList.loadMoreEnd(has);
    }

    protected void skipToMainActivity(ShippingAddress address) {
        // The intent data goes under KEY_MAIN_INTENT_DATA, built by
        // MainIntentBean.pickUpChangeShippingAddress, and is routed by path from this fragment.
        Bundle bundle = new Bundle();
        MainIntentBean intentBean = MainIntentBean.pickUpChangeShippingAddress(address);
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", intentBean);
        JustRouter.getInstance().withBundle(bundle).path("/app/skip/main_v2").navigation(this);
    }

    @Override
    public List<RestaurantListRequestEntity.Items> getSelectedItems() {
        // Converts the filter widget's current selection into request items for the presenter.
        return RestaurantListSelectedFilterItems.toRequestItems(restaurantFilterWidget.getSelectedData());
    }

    @Override
    public RestaurantFilterUseCase.Request createFilterRequest() {
        // Combines the link and keyword arguments with a fixed "0" third value and the trace id,
        // which is null in this class.
        RestaurantFilterUseCase.Request request = new RestaurantFilterUseCase.Request(getLink(), getKeyword(), String.valueOf(0));
        request.setRTraceId(getRTraceId());
        return request;
    }

    @Override
    public String getLink() {
        return getArguments() != null ? getArguments().getString(KEY_LINK) : "";
    }

    @Override
    public String getKeyword() {
        // A keyword set through setKeyword wins; otherwise the argument is used.
        if (!TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        return getArguments() != null ? getArguments().getString(KEY_KEYWORD) : "";
    }

    @Override
    public String getSource() {
        return getArguments() != null ? getArguments().getString(KEY_SOURCE) : "";
    }

    @Override
    public String getRTraceId() {
        return null;
    }

    @Override
    public String getControlSearchSource() {
        return null;
    }

    @Override
    public String getResultControlSearchSource() {
        return null;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    public String getGioFromType() {
        // "0" maps to FROM_MAIN, "1" or "2" to FROM_PAGE, and anything else, including no
        // arguments, to an empty string.
        String source = getArguments() != null ? getArguments().getString(KEY_FROM_TYPE) : "";
        if (TextUtils.equals(source, "0")) {
            return PickUpV2GioEventTracker.FROM_MAIN;
        } else if (TextUtils.equals(source, "1")
                || TextUtils.equals(source, "2")) {
            return PickUpV2GioEventTracker.FROM_PAGE;
        } else {
            return "";
        }
    }

    @Override
    public boolean isHaveFilter() {
        return restaurantFilterWidget.isHaveManualSelectionData();
    }

    @Override
    public String getSubPageType() {
        String source = getArguments() != null ? getArguments().getString(KEY_FROM_TYPE) : "";
        // A from-type of "0" gives "2"; every other value, including no arguments, gives "3".
        return TextUtils.equals(source, "0") ? "2" : "3";
    }

    @Override
    protected AutoRefreshConfig getAutoRefreshConfig() {
        // The refresh interval is the config's refresh time, read in seconds.
        return new AutoRefreshConfig(AppConstants.RestaurantAutoRefreshEvent.REST_AUTO_REFRESH.name(),
                true, (long) FTApplication.getConfig().getRefreshTime(), TimeUnit.SECONDS, true, false);
    }

    @Override
    protected AutoRefreshListener getAutoRefreshListener() {
        return (selectorName, attachInfo) -> refreshPage();
    }

    @Override
    protected void refreshPage() {
        if (isVisible()) {
            mPresenter.refreshRestsListWithPoint(locationLatLng);
        } else {
            isRefreshPage = true;
        }
    }

    /**
     * Set only when an auto refresh arrives while the fragment is hidden; cleared when it is shown
     * again.
     */
    protected boolean isRefreshPage = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // The flag is cleared before requesting, so one deferred refresh triggers exactly one
        // request.
        if (isRefreshPage) {
            isRefreshPage = false;
            mPresenter.requestRestsListWithPoint(locationLatLng);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both callbacks are removed so the list's behavior keeps no reference to this fragment's
        // callbacks after it is destroyed.
        removeCardBottomSheetCallBack();
        removeConcentrationBottomSheetCallBack();
    }

    /**
     * Inner listener, so it reads the fragment's mode, layout manager and snap helper directly.
     * When scrolling stops it reports the snapped card in concentration mode or the card list in
     * card mode, and it dismisses the feedback popup on every scroll-state change.
     */
    public abstract class ReportTrackerScrollListener extends RecyclerView.OnScrollListener {

        protected ReportTrackerScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && TextUtils.equals(restsListStatus, CONCENTRATION_STATUS)) {
                View view = pagerSnapHelper.findSnapView(layoutManager);
                if (view != null) {
                    int position = layoutManager.getPosition(view);
                    rvRestaurantsList.reportConcentrationEvent(position, trackerEvent());
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && TextUtils.equals(restsListStatus, CARD_STATUS)) {
                rvRestaurantsList.reportCardEvent(trackerEvent());
            }
            RestaurantFeedbackManager.Companion.getInstance().dissmissPopupView();
        }

        /**
         * Builds one exposure record from the restaurant's id, trace id, shipping type (as a
         * string) and store type, plus the list mode and the fragment's current keyword and
         * source.
         */
        protected Map<String, String> createEventData(RestaurantBean restaurant, String listMode) {
            Map<String, String> itemReportPageData = new HashMap<>();
            itemReportPageData.put("restaurantId", restaurant.getRestaurantId());
            itemReportPageData.put("rTraceId", restaurant.getRTraceId());
            itemReportPageData.put("shippingType", "" + restaurant.getShippingType());
            itemReportPageData.put("listMode", listMode);
            itemReportPageData.put("keyword", getKeyword());
            itemReportPageData.put("keySource", getSource());
            itemReportPageData.put("storeType", restaurant.getExposureStoreType());
            return itemReportPageData;
        }

        /**
         * Event name passed to both report calls; getTrackerEventScrollListener supplies
         * "PICK_UP_TAB".
         */
        protected abstract String trackerEvent();
    }
}
