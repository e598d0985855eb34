/*
 * Builds the network call that fetches restaurant filter options as a list of
 * RestaurantFilterBean. The caller fills a nested Request with link, keyword and shipping type,
 * plus an optional source and trace id. getObserver turns an empty shipping type into null, then
 * picks one of two queryRestaurantFilterList overloads on RestaurantApi depending on whether a
 * trace id is present. The resulting Observable is returned through the base class hook.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.AppAbGroup;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The generic arguments fix the request type, the payload type (a list of filter beans) and
 * ExtraData as the extra section of BaseResponse2.
 */
public class RestaurantFilterUseCase extends LoadingNetUseCase<RestaurantFilterUseCase.Request, List<RestaurantFilterBean>, ExtraData> {

    public RestaurantFilterUseCase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse2<List<RestaurantFilterBean>, ExtraData>> getObserver(Request req) {
        // TextUtils.isEmpty is true for both null and "", so "" becomes null while "1" or even " "
        // is kept; this changes the caller's own Request object.
        if(TextUtils.isEmpty(req.getShippingType())){
            req.setShippingType(null);
        }
        return getRestaurantFilterListObservable(req);
    }

    private Observable<BaseResponse2<List<RestaurantFilterBean>, ExtraData>> getRestaurantFilterListObservable(Request req) {
        Observable<BaseResponse2<List<RestaurantFilterBean>, ExtraData>> observable;
        // A trace id that is null or "" selects the single-argument overload; otherwise the id is
        // passed as a separate argument, because the field itself is transient.
        if(TextUtils.isEmpty(req.getRTraceId())){
            observable =FTRetrofitClientV3.INSTANCE.getService(RestaurantApi.class).queryRestaurantFilterList(req);
        }else{
            observable =FTRetrofitClientV3.INSTANCE.getService(RestaurantApi.class).queryRestaurantFilterList(req,req.getRTraceId());
        }
        return observable;
    }

    public static class Request extends BaseRequest {
        /**
         * Captures whatever group the ApplicationMemory singleton holds at the moment this Request
         * is constructed.
         */
        private final AppAbGroup appAbGroup = ApplicationMemory.getInstance().getAppAbGroup();

        private String link;
        private String keyword;
        private String shippingType;
        private String source;
        /**
         * Being transient keeps it out of default serialization, so it reaches the API only as the
         * explicit argument in getRestaurantFilterListObservable.
         */
        private transient String rTraceId;

        /**
         * This constructor leaves source null.
         */
        public Request(String link, String keyword, String shippingType) {
            this.link = link;
            this.keyword = keyword;
            this.shippingType = shippingType;
        }

        public Request(String link, String keyword, String shippingType, String source) {
            this.link = link;
            this.keyword = keyword;
            this.shippingType = shippingType;
            this.source = source;
        }

        public void setRTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
        }

        public String getRTraceId() {
            return rTraceId;
        }

        public String getLink() {
            return link;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getSource() {
            return source;
        }
    }
}
