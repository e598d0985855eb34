/*
 * Fetches a restaurant's goods detail, its restaurant detail and the goods of one category, and
 * sends each result through its own PublishSubject. Each request method passes an API observable
 * and a subject to the inherited publish. The matching subscribeTo method attaches an observer to
 * that same subject through the inherited subscribe. A PublishSubject does not replay past items,
 * so a caller should subscribe before it issues the request it wants to observe. The three results
 * never mix, because each one has a separate subject.
 */
package com.ca.jalvabex.customer.business.restaurants.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.storedetails.net.request.GoodListRequest;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsAllWrapper;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsWrapper;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class RestaurantZHDataManager extends BaseDataManager {

    /**
     * Endpoint definitions for the restaurant requests, set once in the constructor and used by
     * every request method.
     */
    RestaurantApi api;

    /**
     * Carries goods-detail results from getDetail to observers added by subscribeToDetail.
     */
    private PublishSubject<Notification<BaseResponse<GoodsDetailsBean>>> detailPS = PublishSubject.create();
    /**
     * Carries restaurant-detail results from getRestaurantDetail to observers added by
     * subscribeToRestaurantDetail.
     */
    private PublishSubject<Notification<BaseResponse<RestaurantsBean>>> restaurantDetailPS = PublishSubject.create();
    /**
     * Carries category goods results; each item is wrapped with the restaurant and category, even
     * when the call fails.
     */
    private final PublishSubject<Notification<BaseResponse<GoodsDetailsAllWrapper>>> goodsPS = PublishSubject.create();

    @Inject
    public RestaurantZHDataManager(ApiService apiService) {
        this.api = apiService.getApiDefinition(FTApplication.getApp(), RestaurantApi.class);
    }

    public void getDetail(String restaurantId, String goodId) {
        publish(api.getDetail(restaurantId, goodId), detailPS);
    }

    public Disposable subscribeToDetail(PublishSubjectObserver<GoodsDetailsBean> observer) {
        return subscribe(detailPS, observer);
    }

    /**
     * ignoreLoading is passed to the API unchanged; this class does not read it.
     */
    public void getRestaurantDetail(String restaurantsId, RestaurantRequest request, String ignoreLoading) {
        //请求餐厅详情
        publish(api.getRestaurantDetail(restaurantsId, request, ignoreLoading), restaurantDetailPS);
    }

    public Disposable subscribeToRestaurantDetail(PublishSubjectObserver<RestaurantsBean> observer) {
        return subscribe(restaurantDetailPS, observer);
    }

    /**
     * Requests the goods of one category, sending the category bean's id as a string, and emits a
     * combined wrapper so observers know which restaurant and category a result belongs to.
     */
    public void requestLimitedCategoriesGoods(String restaurantId, String restaurantName, String restaurantType, String kw, GoodsCategoryBean bean) {
        publish(api.getGoodsList(new GoodListRequest(restaurantId,
                String.valueOf(bean.id), restaurantType, kw)
        ).map(goodsDetailsWrapperBaseResponse -> {
            GoodsDetailsWrapper goodsDetailsWrapper =   goodsDetailsWrapperBaseResponse.getData();
            GoodsDetailsAllWrapper allWrapper = new GoodsDetailsAllWrapper(restaurantId, restaurantName, goodsDetailsWrapper, bean);
            // The response code and message are copied from the server response, so observers can
            // still check them after the data is rewrapped.
            BaseResponse<GoodsDetailsAllWrapper> errRes = new BaseResponse<>();
            errRes.setCode(goodsDetailsWrapperBaseResponse.getCode());
            errRes.setMessage(goodsDetailsWrapperBaseResponse.getMessage());
            errRes.setData(allWrapper);
            return errRes;

        }).onErrorReturn(throwable -> {
            BaseResponse<GoodsDetailsAllWrapper> errRes = new BaseResponse<>();
            errRes.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
            GoodsDetailsAllWrapper allWrapper = new GoodsDetailsAllWrapper(restaurantId, restaurantName, null, bean);
            errRes.setData(allWrapper);
            return errRes;
        }), goodsPS);
    }

    /**
     * Unlike the other subscribe methods, this takes a plain BaseObserver of Notification items,
     * so the observer handles the notification wrapper itself.
     */
    public Disposable subscribeToGetLimitedCategoryGoods(BaseObserver<Notification<BaseResponse<GoodsDetailsAllWrapper>>> observer) {
        return subscribe(goodsPS, observer);
    }

}
