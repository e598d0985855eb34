/*
 * Runs a pick-up search and, when the server asks for it, a follow-up recommendation search, then
 * merges both into one PickUpRestaurantsListBean for the UI. getObserver first queries pick-up
 * restaurants with the wrapped pick-up request and converts the items to UI modules and markers.
 * If that answer has data flagged isNeedRecommend, its sessionId is copied into the recommendation
 * request. getRecommendObservable then puts the pick-up items first and the recommended ones after
 * a recommendations header line. Errors in either call become ordinary responses instead of
 * propagating.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.pickupv2.api.PickUpApi;
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PickUpSearchResultRestaurantsListUseCase extends LoadingNetUseCase<PickUpSearchResultRestaurantsListUseCase.Request, PickUpRestaurantsListBean, ExtraData> {

    private final Context context;

    public PickUpSearchResultRestaurantsListUseCase(Context context, LifecycleOwner owner) {
        super(owner);
        this.context = context;
    }

    @Override
    public Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getObserver(Request request) {
        // Both nested requests are dereferenced below, so the wrapper must be built with non-null
        // values.
        PickUpRestaurantsListUseCase.Request firstRequest = request.getPickUpRequest();
        PickUpRecommendRestaurantsListUseCase.Request secondRequest = request.getRecommendRequest();

        // onErrorReturn comes first, so a failed pick-up call still emits a response, with
        // ERROR_UNKNOWN code and null data. doOnNext then skips conversion, and flatMap emits that
        // response unchanged.
        return getPickUpRestaurantObservable(firstRequest)
                .onErrorReturn(new Function<Throwable, BaseResponse2<PickUpRestaurantsListBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<PickUpRestaurantsListBean, ExtraData> apply(Throwable throwable) throws Exception {
                        BaseResponse2<PickUpRestaurantsListBean, ExtraData> response = new BaseResponse2<>();
                        response.setCode(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode());
                        return response;
                    }
                })
                .doOnNext(listResponse -> {
                    if (listResponse != null && listResponse.getData() != null) {
                        // Pick-up items are converted with sub-page type "0" and false;
                        // recommended items later use "1".
                        listResponse.getData().setUiModuleBeans(PickUpUtils.convertUIModule(listResponse.getData().getRestaurantItems(), "0", false));
                        listResponse.getData().setMarkersList(PickUpUtils.convertMarkerList(context, listResponse.getData().getRestaurantItems()));
                    }
                })
                .flatMap(pickListResponse -> {
                    // A 1130 code is emitted at once with whatever data it carries, and no
                    // recommendations are requested.
                    if(pickListResponse.getCode()== 1130) {
                        return Observable.just(pickListResponse);
                     //请求推荐餐厅的接口
                    }else if (pickListResponse.getData() != null && (pickListResponse.getData() == null || pickListResponse.getData().isNeedRecommend())) {
                        secondRequest.setSessionId(pickListResponse.getData().getSessionId());
                        return getRecommendObservable(secondRequest, pickListResponse);
                    } else {
                        return Observable.just(pickListResponse);
                    }
                });
    }

    /**
     * Called only from getObserver with pick-up data that is non-null. Returns a single response
     * that either merges the recommendations into the pick-up results or falls back to the pick-up
     * data.
     */
    private Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getRecommendObservable(PickUpRecommendRestaurantsListUseCase.Request secondRequest, BaseResponse2<PickUpRestaurantsListBean, ExtraData> pickListResponse) {
        // A failed recommendation call becomes a success-coded response with null data. The else
        // branch below then copies in the pick-up data, so a network error still shows the pick-up
        // results.
        return getRecommendRestaurantsListObservable(secondRequest)
                .onErrorReturn(new Function<Throwable, BaseResponse2<PickUpRestaurantsListBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<PickUpRestaurantsListBean, ExtraData> apply(Throwable throwable) throws Exception {
                        //网络异常处理
                        BaseResponse2<PickUpRestaurantsListBean, ExtraData> response = new BaseResponse2<>();
                        response.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                        return response;
                    }
                })
                .doOnNext(response -> {
                    // Merging happens only for a successful answer with non-empty recommended
                    // items; otherwise the else branch keeps the pick-up data.
                    if (response != null && response.isSuccess() && response.getData() != null && !CollectionUtils.checkCollectionEmpty(response.getData().getRestaurantItems())) {
                        List<RestaurantListItemBean> recommendItemList = response.getData().getRestaurantItems();
                        // The recommendation response becomes the result. Its UI modules become
                        // the pick-up modules plus a header line, or an empty-search module plus
                        // the header, and the recommended modules are then appended.
                        response.getData().setUiModuleBeans(convertPickUpUIModule(pickListResponse.getData(), recommendItemList, secondRequest.isHaveFilter()));
                        // Markers start from the pick-up markers; recommended markers are appended
                        // only when that list is non-null.
                        response.getData().setMarkersList(convertPickUpMarkerList(pickListResponse.getData()));
                        List<UIModuleBean> ui = PickUpUtils.convertUIModule(recommendItemList, "1", false);
                        if (!CollectionUtils.checkCollectionEmpty(ui) && response.getData().getUiModuleBeans() != null) {
                            response.getData().getUiModuleBeans().addAll(ui);
                        }
                        List<PickUpMarkerBean> markerList = PickUpUtils.convertMarkerList(context, recommendItemList);
                        if (!CollectionUtils.checkCollectionEmpty(markerList) && response.getData().getMarkersList() != null) {
                            response.getData().getMarkersList().addAll(markerList);
                        }
                        List<RestaurantListItemBean> pickList;
                        if (pickListResponse.getData() != null) {
                            pickList = pickListResponse.getData().getRestaurantItems();
                        } else {
                            pickList = new ArrayList<>();
                        }
                        if (!CollectionUtils.checkCollectionEmpty(pickList) && response.getData().getRestaurantItems() != null) {
                            // Inserting at index 0 puts the pick-up items first: pick-up [A, B]
                            // and recommended [C] give [A, B, C], the same order as the modules.
                            response.getData().getRestaurantItems().addAll(0, pickList);
                        }
                        // getRestList is recomputed from the merged list, so it covers both
                        // groups.
                        response.getData().setRestList(PickUpUtils.getRestList(response.getData().getRestaurantItems()));

                        // isNeedRecommend and spell-check data come from the pick-up answer, so
                        // the merged result keeps them.
                        response.getData().setNeedRecommend(pickListResponse.getData().isNeedRecommend());
                        response.getData().setSpellCheckVo(pickListResponse.getData().getSpellCheckVo());
                    } else {
                        // Fallback: success code plus the pick-up data, whatever code the
                        // recommendation answer carried.
                        response.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                        response.setData(pickListResponse.getData());
                    }
                })
                .map(response -> response);

    }

    private Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getRecommendRestaurantsListObservable(PickUpRecommendRestaurantsListUseCase.Request request) {
        PickUpApi client = FTRetrofitClientV3.INSTANCE.getService(PickUpApi.class);
        if (TextUtils.isEmpty(request.getRTraceId())) {
            return client.queryRecommendRestaurantsList(request);
        } else {
            return client.queryRecommendRestaurantsList(request, request.getRTraceId());
        }
    }


    private Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getPickUpRestaurantObservable(PickUpRestaurantsListUseCase.Request request) {

        PickUpApi client = FTRetrofitClientV3.INSTANCE.getService(PickUpApi.class);
        if (TextUtils.isEmpty(request.getRTraceId())) {
            return client.queryPickUpRestaurantsList(request);
        } else {
            return client.queryPickUpRestaurantsList(request, request.getRTraceId());
        }
    }

    /**
     * Returns the pick-up bean's marker list, or null when the bean is null.
     */
    private List<PickUpMarkerBean> convertPickUpMarkerList(PickUpRestaurantsListBean bean) {
        if (bean == null)
            return null;
        return bean.getMarkersList();
    }


    /**
     * With recommended items present, builds a new list: the pick-up modules and then a header
     * using R.string.pick_up_recommendations. If the pick-up side has no modules, it uses an
     * empty-search module carrying isHaveFilter, then the same header. With no recommended items
     * it returns pickList's modules directly, so pickList must then be non-null.
     */
    public List<UIModuleBean> convertPickUpUIModule(PickUpRestaurantsListBean pickList, List<RestaurantListItemBean> recommendItemList, boolean isHaveFilter) {
        if (!CollectionUtils.checkCollectionEmpty(recommendItemList)) {
            List<UIModuleBean> list = new ArrayList<>();
            if (pickList != null && !CollectionUtils.checkCollectionEmpty(pickList.getUiModuleBeans())) {
                list.addAll(pickList.getUiModuleBeans());
                list.add(UIModuleBean.createRecommendLineModule(new RecommendLineModuleBean(context.getResources().getString(R.string.pick_up_recommendations))));
            } else {
                list.add(UIModuleBean.createSearchEmptyModule(new SearchEmptyModuleBean(isHaveFilter)));
                list.add(UIModuleBean.createRecommendLineModule(new RecommendLineModuleBean(context.getResources().getString(R.string.pick_up_recommendations))));
            }
            return list;
        }
        return pickList.getUiModuleBeans();
    }

    /**
     * Pairs the two requests one search needs. getObserver sends the first, and fills the second's
     * sessionId from the first response only when recommendations are fetched.
     */
    public static class Request extends BaseRequest {

        private final PickUpRestaurantsListUseCase.Request pickUpRequest;

        private final PickUpRecommendRestaurantsListUseCase.Request recommendRequest;

        public Request(PickUpRestaurantsListUseCase.Request pickUpRequest, PickUpRecommendRestaurantsListUseCase.Request recommendRequest) {
            this.pickUpRequest = pickUpRequest;
            this.recommendRequest = recommendRequest;
        }

        public PickUpRestaurantsListUseCase.Request getPickUpRequest() {
            return pickUpRequest;
        }

        public PickUpRecommendRestaurantsListUseCase.Request getRecommendRequest() {
            return recommendRequest;
        }

    }
}
