/*
 * Loads the pick-up restaurant list for a map area and prepares the answer for display.
 * getObserver gets the network call from getPickUpRestaurantObservable. When a response arrives,
 * it fills the data's UI modules and map markers from its restaurant items through PickUpUtils.
 * The nested Request carries the query and two transient fields that this class reads locally:
 * rTraceId picks which API overload is called, and subPageType is passed to the UI conversion.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.pickupv2.api.PickUpApi;
import com.ca.jalvabex.customer.app.pickupv2.model.LocationBean;
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;

import io.reactivex.Observable;

import java.util.List;

public class PickUpRestaurantsListUseCase extends LoadingNetUseCase<PickUpRestaurantsListUseCase.Request, PickUpRestaurantsListBean, ExtraData> {

    /**
     * Needed by PickUpUtils.convertMarkerList to build the markers; protected so subclasses can
     * reach it.
     */
    protected Context context;

    public PickUpRestaurantsListUseCase(Context context, LifecycleOwner owner) {
        super(owner);
        this.context = context;
    }

    @Override
    protected Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getObserver(Request request) {
        // Conversion runs inside map, so it happens for each emitted response, and a null response
        // or null data passes through unchanged. Here convertUIModule gets the request's
        // subPageType and true, while the search-result use case passes "0" and false.
        return getPickUpRestaurantObservable(request)
                .map(listResponse -> {
                    if (listResponse != null && listResponse.getData() != null) {
                        listResponse.getData().setUiModuleBeans(PickUpUtils.convertUIModule(listResponse.getData().getRestaurantItems(), request.getSubPageType(), true));
                        listResponse.getData().setMarkersList(PickUpUtils.convertMarkerList(context, listResponse.getData().getRestaurantItems()));
                    }
                    return listResponse;
                });
    }

    /**
     * Protected, so a subclass can override the data source and still get the conversion step in
     * getObserver.
     */
    protected Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getPickUpRestaurantObservable(Request request) {

        PickUpApi client = FTRetrofitClientV3.INSTANCE.getService(PickUpApi.class);
        // TextUtils.isEmpty treats null and "" alike, so the trace id is sent only when it has at
        // least one character; otherwise the overload without it is used.
        if (TextUtils.isEmpty(request.getRTraceId())) {
            return client.queryPickUpRestaurantsList(request);
        } else {
            return client.queryPickUpRestaurantsList(request, request.getRTraceId());
        }
    }

    public static class Request extends BaseRequest {
        private String page;
        private LocationBean centerLocation;
        private List<LocationBean> cornerLocations;

        private String keyword;

        private String source;
        private String link;
        private String shippingType;

        private String sessionId;

        private List<RestaurantListRequestEntity.Items> items;

        /**
         * Marked transient, so serializers that honour the modifier leave it out; in this class it
         * only selects the API overload.
         */
        transient private String rTraceId;

        /**
         * Also transient; getObserver reads it as the sub-page type argument to convertUIModule.
         */
        private transient String subPageType;       //当前subPage
        protected String controlSearchSource;       //从哪里跳转到 SearchResultFragment

        public String getRTraceId() {
            return rTraceId;
        }

        public Request setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public LocationBean getCenterLocation() {
            return centerLocation;
        }

        public List<LocationBean> getCornerLocations() {
            return cornerLocations;
        }

        public String getSubPageType() {
            return subPageType;
        }

        /**
         * Reads through centerLocation with no null check, so setLocationBeanCenter must be called
         * first or this throws NullPointerException.
         */
        public double getLat() {
            return centerLocation.getLat();
        }

        /**
         * Returns the center's getLon value and has the same precondition as getLat.
         */
        public double getLng() {
            return centerLocation.getLon();
        }

        public String getPage() {
            return page;
        }

        public String getSessionId() {
            return sessionId;
        }

        /**
         * True when CollectionUtils.checkCollectionEmpty does not report the filter items as
         * empty.
         */
        public boolean isHaveSelectedFilters(){
           return !CollectionUtils.checkCollectionEmpty(items);
        }

        /**
         * Setters return this so a whole request can be built in one chained expression.
         */
        public Request setSource(String source) {
            this.source = source;
            return this;
        }

        public Request setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Request setShippingType(String shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public String getLink() {
            return link;
        }

        public Request setLink(String link) {
            this.link = link;
            return this;
        }

        public Request setLocationBeanCenter(LocationBean centerLocation) {
            this.centerLocation = centerLocation;
            return this;
        }

        public Request setLocationBeanList(List<LocationBean> cornerLocations) {
            this.cornerLocations = cornerLocations;
            return this;
        }

        public List<RestaurantListRequestEntity.Items> getItems() {
            return items;
        }

        public Request setItems(List<RestaurantListRequestEntity.Items> items){
            this.items =items;
            return this;
        }

        public Request setPage(String page) {
            this.page = page;
            return this;
        }

        public Request setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Request setSubPageType(String subPageType) {
            this.subPageType = subPageType;
            return this;
        }

        public Request setControlSearchSource(String controlSearchSource) {
            this.controlSearchSource = controlSearchSource;
            return this;
        }

    }
}
