/*
 * Declares the contract between the pickup restaurant page's presenter and its view. The presenter
 * takes either a single map point or a viewport (a center plus four corners), requests restaurant
 * lists, filters and categories, and supports load-more and refresh. The view receives results
 * through parallel en and ch callbacks that carry different list element types. The view also
 * exposes its context, its lifecycle owner, the selected filter items, and several getters for
 * keyword, link, trace id and search-source strings.
 */
package com.ca.jalvabex.customer.app.pickupv2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean;
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.jalvabex.ca.map.model.MapLatLng;

import java.util.List;

public interface PickUpContact {
    /**
     * The presenter is bound through IPresenter to this contract's own View, not to the search or
     * map View.
     */
    interface Presenter extends IPresenter<View> {
        List<RestaurantListItemBean> getRestaurantList(List<UIModuleBean> list);

        void requestRestsListWithPoint(MapLatLng latLng);

        /**
         * Overload that adds an isMapMarker flag; the one-argument form above has the same point
         * parameter.
         */
        void requestRestsListWithPoint(MapLatLng latLng, boolean isMapMarker);

        void requestRestsListWithPointRemainListStatus(MapLatLng latLng);

        /**
         * The five points arrive in the same order that MapLatLngBean's constructor uses: center,
         * top-left, top-right, bottom-left, bottom-right.
         */
        void requestRestsListInArea(MapLatLng center,
                                    MapLatLng topLeft,
                                    MapLatLng topRight,
                                    MapLatLng bottomLeft,
                                    MapLatLng bottomRight);

        void refreshRestsListWithPoint(MapLatLng latLng);

        void loadMoreRestaurantList();

        void requestFilters();

        void requestCategory();

        /**
         * Looks up by a String id within a caller-supplied list, so the result depends on which
         * list the caller passes.
         */
        RestaurantListItemBean getRestaurantListItemBean(List<RestaurantListItemBean> restaurantListItemBeans,
                                                         String objectId);

        int getSelectedPosition(List<RestaurantListItemBean> restaurantListItemBeans,
                                String restObjId);

        boolean checkViewExist();

        void clickCurrentLocation(FragmentActivity context);
    }

    interface View extends IView {
        Context getContext();

        void getCurrentLocation();

        void showSelectedAddress(UserAddressModel userAddressModel);

        void showCurrentAddress(String currentAddressName);

        void hiddenComponent();

        void updateMapMarkers(List<PickUpMarkerBean> markerBeans);

        void updateMapInArea(List<PickUpMarkerBean> markerBeans);

        void showErrorPage();

        LifecycleOwner getPageLifecycleOwner();

        /**
         * The en and ch variants differ only in element type: UIModuleBean for en,
         * ChRestaurantPickUpUIModuleBean for ch.
         */
        void enLoadMoreRestaurantList(List<UIModuleBean> data);

        void chLoadMoreRestaurantList(List<ChRestaurantPickUpUIModuleBean> data);

        /**
         * expandList is passed alongside the list, so one call both replaces the data and states
         * how the list is shown.
         */
        void enUpdateRestaurantListView(List<UIModuleBean> list, boolean expandList);

        void chUpdateRestaurantListView(List<ChRestaurantPickUpUIModuleBean> list, boolean expandList);

        RestaurantFilterUseCase.Request createFilterRequest();

        /**
         * Returns null unless overridden, so any caller must handle a missing category request.
         */
        default CategoryUseCase.Request createCategoryRequest() {
            return null;
        }

        boolean isHaveFilter();

        void loadMoreEnd(boolean isLoadMore);

        void initFilter(List<RestaurantFilterBean> list);

        /**
         * Does nothing unless overridden, so views without categories can ignore category results.
         */
        default void initCategory(CategoryBean categoryBeanList) {
        }

        List<RestaurantListRequestEntity.Items> getSelectedItems();

        void showWechatIdDifferentDialog(ShippingAddress shippingAddress);

        void showSpellCheck(SpellCheckVoBean spellCheckVoBean);

        void saveKeyword(boolean isFinish);

        String getLink();

        String getRTraceId();

        String getKeyword();

        String getSource();

        String getSubPageType();

        String getGioFromType();

        String getControlSearchSource();

        String getResultControlSearchSource();

    }
}
