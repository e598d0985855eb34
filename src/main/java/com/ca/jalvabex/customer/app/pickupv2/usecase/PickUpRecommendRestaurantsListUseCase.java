/*
 * Builds the network call for recommended pickup restaurants, returning a
 * PickUpRestaurantsListBean. Callers assemble the nested Request with chained setters for map
 * center and corner locations, keyword, filters, paging and session data. getObserver then
 * delegates to queryRecommendRestaurantsList, which obtains PickUpApi from FTRetrofitClientV3 and
 * chooses between two overloads depending on whether a trace id was set. The fields rTraceId and
 * isHaveFilter are transient and live only on the object.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.entity.AppAbGroup;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.pickupv2.api.PickUpApi;
import com.ca.jalvabex.customer.app.pickupv2.model.LocationBean;
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

import io.reactivex.Observable;

import java.util.List;

public class PickUpRecommendRestaurantsListUseCase extends LoadingNetUseCase<PickUpRecommendRestaurantsListUseCase.Request, PickUpRestaurantsListBean, ExtraData> {

    public PickUpRecommendRestaurantsListUseCase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Passes the request through unchanged, so an empty shippingType or keyword goes out exactly
     * as set.
     */
    @Override
    protected Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getObserver(Request req) {
        return queryRecommendRestaurantsList(req);
    }

    /**
     * Every setter returns this, so a request can be built in one chain, e.g. new
     * Request().setLink(l).setPage("1").setIsHaveFilter(true). Any field left unset stays null, or
     * false for isHaveFilter.
     */
    public static class Request extends BaseRequest {
        private String link;
        private LocationBean centerLocation;
        private List<LocationBean> cornerLocations;
        private AppAbGroup appAbGroup;
        private String keyword;
        private String source;
        private String shippingType;
        private List<RestaurantListSelectedFilterItems> items;
        /**
         * Being transient excludes it from default serialization; queryRecommendRestaurantsList
         * passes it as its own argument instead.
         */
        private transient String rTraceId;
        /**
         * The page is held as a String rather than a number and is read back through getPage.
         */
        private String page;
        private String controlSearchSource;
        private String sessionId;
        /**
         * Transient and defaulting to false, so it is excluded from default serialization and is
         * only read through isHaveFilter().
         */
        private transient boolean isHaveFilter = false;

        public Request setAppAbGroup(AppAbGroup appAbGroup) {
            this.appAbGroup = appAbGroup;
            return this;
        }

        public Request setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public String getRTraceId() {
            return rTraceId;
        }

        /**
         * Precondition: setLocationBeanCenter must have been called first, otherwise
         * centerLocation is null and this throws NullPointerException.
         */
        public double getLat() {
            return centerLocation.getLat();
        }

        /**
         * Reads the center's getLon and has the same null precondition as getLat.
         */
        public double getLng() {
            return centerLocation.getLon();
        }

        public boolean isHaveFilter(){
            return isHaveFilter;
        }

        public String getPage(){
            return page;
        }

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


        public Request setLink(String link) {
            this.link = link;
            return this;
        }

        public Request setLocationBeanCenter(LocationBean locationBean) {
            this.centerLocation = locationBean;
            return this;
        }

        public Request setLocationBeanList(List<LocationBean> locationBeans) {
            this.cornerLocations = locationBeans;
            return this;
        }

        public Request setItems(List<RestaurantListSelectedFilterItems> items) {
            this.items = items;
            return this;
        }

        public Request setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Request setPage(String page) {
            this.page = page;
            return this;
        }

        public Request setControlSearchSource(String controlSearchSource) {
            this.controlSearchSource = controlSearchSource;
            return this;
        }

        public Request setIsHaveFilter(boolean isHaveFilter) {
            this.isHaveFilter = isHaveFilter;
            return this;
        }
    }


    /**
     * Public, so callers can run the query directly; the PickUpApi service is fetched from
     * FTRetrofitClientV3 on every call.
     */
    public Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> queryRecommendRestaurantsList(Request req) {
        Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> observable;
        PickUpApi request = FTRetrofitClientV3.INSTANCE.getService(PickUpApi.class);
        // A trace id that is null or "" selects the overload without the trace argument.
        if(TextUtils.isEmpty(req.getRTraceId())){
            observable = request.queryRecommendRestaurantsList(req);
        } else {
            observable = request.queryRecommendRestaurantsList(req,req.getRTraceId());
        }
        return observable;
    }
}
