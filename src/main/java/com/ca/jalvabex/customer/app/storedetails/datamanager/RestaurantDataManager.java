/*
 * Runs the store page's network calls and sends each result stream to its own publish subject. The
 * streams are: restaurant details merged with categories, restaurant details alone, categories
 * alone, the goods of one category, best sellers, collect and cancel-collect. Each request method
 * builds an Observable from the injected API, reshapes the data through StoreDetailsManager where
 * needed, and passes it to publish with its subject. The matching subscribe method attaches an
 * observer to that subject. Because the subjects are separate, a subscriber to one call never sees
 * another call's results.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import androidx.annotation.Nullable;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.app.storedetails.net.request.CollectRequest;
import com.ca.jalvabex.customer.app.storedetails.net.request.GoodListRequest;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreDetailRequest;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsAllWrapper;
import com.ca.jalvabex.customer.bean.GoodsDetailsWrapper;
import com.ca.jalvabex.customer.bean.RestaurantBeanWrapper;
import com.ca.jalvabex.customer.dto.CartDto;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class RestaurantDataManager extends BaseDataManager {

    /**
     * Carries the merged restaurant-plus-categories result of requestRestaurantDetail.
     */
    private final PublishSubject<Notification<BaseResponse<RestaurantBeanWrapper>>> restaurantDetailMergePS = PublishSubject.create();

    private final PublishSubject<Notification<BaseResponse<GoodsDetailsAllWrapper>>> goodsPS = PublishSubject.create();

    private final PublishSubject<Notification<BaseResponse<ArrayList<NewBestSellingBean>>>> hotSellsPS = PublishSubject.create();

    /**
     * Collect and cancel-collect results are raw Retrofit responses with a string body, and they
     * go to separate subjects.
     */
    private final PublishSubject<Notification<Response<String>>> restaurantCollectPS = PublishSubject.create();

    private final PublishSubject<Notification<Response<String>>> restaurantCancelCollectPS = PublishSubject.create();

    /**
     * Restaurant details as the API returns them, without the reshaping done in
     * requestRestaurantDetail.
     */
    private final PublishSubject<Notification<BaseResponse<RestaurantsBeanTidy>>> restaurantDetailPS = PublishSubject.create();

    private final PublishSubject<Notification<BaseResponse<ArrayList<GoodsCategoryBean>>>> restaurantCategoriesPS = PublishSubject.create();

    private final StoreDetailsApiDefinition api;

    @Inject
    public RestaurantDataManager(StoreDetailsApiDefinition api) {
        this.api = api;
    }


    public void requestRestaurantDetail(String restaurantId, String source, String token) {
        Observable<BaseResponse<RestaurantsBeanTidy>> restaurant = (api.requestRestaurant(new StoreDetailRequest(restaurantId), token)
                .map(it -> {
                    RestaurantsBeanTidy tidy = StoreDetailsManager.getInstance().resetRestaurantsData(it.getData(), source);
                    if (tidy != null) {
                        CartDto.updatePreferShippingType(tidy.id, tidy.preferShippingType);
                        it.setData(tidy);
                    }
                    return it;
                }));
        Observable<BaseResponse<ArrayList<GoodsCategoryBean>>> categories = api.requestCategories(restaurantId, token);
        // zip waits for one response from each call and pairs them. If either call fails, the
        // merged stream fails, and if one call never emits there is no merged result.
        Observable<BaseResponse<RestaurantBeanWrapper>> restaurantBeanTidy = Observable.zip(restaurant, categories, (r, c) -> {
            BaseResponse<RestaurantBeanWrapper> v = new BaseResponse<>();
            // The merged code and message come from the restaurant response if it failed, else
            // from the categories response if that failed, else from the successful restaurant
            // response. For example, a successful restaurant with a categories code of 500 gives
            // code 500 and the categories message.
            if (r.getCode() != ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                v.setCode(r.getCode());
                v.setMessage(r.getMessage());
            } else if (c.getCode() != ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                v.setCode(c.getCode());
                v.setMessage(c.getMessage());
            } else {
                v.setCode(r.getCode());
                v.setMessage(r.getMessage());
            }
            // The wrapper holds both data parts even when the code reports a failure, so the code
            // has to be checked before the data is used.
            RestaurantBeanWrapper wrapper = new RestaurantBeanWrapper(r.getData(), c.getData());
            v.setData(wrapper);
            return v;
        });
        publish(restaurantBeanTidy, restaurantDetailMergePS);
    }

    public Disposable subscribeToGetRestaurantDetail(BaseObserver<Notification<BaseResponse<RestaurantBeanWrapper>>> publishSubjectObserver) {
        return subscribe(restaurantDetailMergePS, publishSubjectObserver);
    }

    public void assembleRestShopCart(String id) {
    }

    public void requestRestaurant(String merchantId, String source) {
        // Unlike requestRestaurantDetail, the data is published without resetRestaurantsData and
        // without the cart update.
        publish(api.requestRestaurant(new StoreDetailRequest(merchantId), source), restaurantDetailPS);
    }

    public Disposable subscribeToGetRestaurant(BaseObserver<Notification<BaseResponse<RestaurantsBeanTidy>>> publishSubjectObserver) {
        return subscribe(restaurantDetailPS, publishSubjectObserver);
    }

    public void requestLimitedCategoriesGoods(String restaurantId, List<String> categoryIds, int page) {
    }

    public void requestRestaurantCategories(String id, String source) {
        publish(api.requestCategories(id, source), restaurantCategoriesPS);
    }

    public Disposable subscribeToRestaurantCategories(BaseObserver<Notification<BaseResponse<ArrayList<GoodsCategoryBean>>>> publishSubjectObserver) {
        return subscribe(restaurantCategoriesPS, publishSubjectObserver);
    }

    public void requestLimitedCategoriesGoods(RestaurantsBeanTidy bean, String categoryId, String sort, String source) {
        // bean must not be null, because its id is read here and in both branches below.
        Observable<BaseResponse<GoodsDetailsWrapper>> li = api.requestCategoryGoods(new GoodListRequest(String.valueOf(bean.id), categoryId, sort, source));
        Observable<BaseResponse<GoodsDetailsAllWrapper>> goodsWrapper = li.map(glist -> {
            GoodsDetailsWrapper wrapper = glist.getData();
            // The goods list is rebuilt against the restaurant, then wrapped with the restaurant
            // and category ids so each result shows which category it belongs to.
            wrapper.setGoodsDetailsBeans(StoreDetailsManager.getInstance().resetGoodsDetailsListData(bean, wrapper.getGoodsDetailsBeans()));
            GoodsDetailsAllWrapper goods = new GoodsDetailsAllWrapper(String.valueOf(bean.id), categoryId, wrapper);
            BaseResponse<GoodsDetailsAllWrapper> base = new BaseResponse<>();
            base.setCode(glist.getCode());
            base.setMessage(glist.getMessage());
            base.setData(goods);
            return base;
        }).onErrorReturn(v -> {
            BaseResponse<GoodsDetailsAllWrapper> base = new BaseResponse<>();
            base.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
            base.setData(new GoodsDetailsAllWrapper(String.valueOf(bean.id), categoryId, null));
            return base;
        });
        publish(goodsWrapper, goodsPS);
    }

    public Disposable subscribeToGetLimitedCategoryGoods(BaseObserver<Notification<BaseResponse<GoodsDetailsAllWrapper>>> publishSubjectObserver) {
        return subscribe(goodsPS, publishSubjectObserver);
    }


    /**
     * 请求热门点餐列表
     *
     * @param bean     餐厅信息详情
     * @param page     页码
     * @param pageSize 页面条数
     */
    public void requestHotSells(RestaurantsBeanTidy bean, @Nullable Integer page, @Nullable Integer pageSize) {
        // page and pageSize may be null and are passed to the API as given.
        Observable<BaseResponse<ArrayList<NewBestSellingBean>>> bestSelling = api.requestHotSells(String.valueOf(bean.id), page, pageSize).map(hotList -> {
            ArrayList<NewBestSellingBean> orig = hotList.getData();
            // A null or empty list is published unchanged. Otherwise each item's goods are
            // replaced in place by the version rebuilt against the restaurant.
            if (orig != null && !orig.isEmpty()) {
                for (NewBestSellingBean item : orig) {
                    item.setGoods(StoreDetailsManager.getInstance().resetGoodsDetailsData(bean, item.getGoods()));
                }
                hotList.setData(orig);
            }
            return hotList;
        });
        publish(bestSelling, hotSellsPS);
    }

    public Disposable subscribeToGetHotSells(PublishSubjectObserver<ArrayList<NewBestSellingBean>> publishSubjectObserver) {
        return subscribe(hotSellsPS, publishSubjectObserver);
    }

    /**
     * 收藏餐厅
     */
    public void requestRestaurantCollect(String restaurantId, String source) {
        Observable<Response<String>> restaurantCollect = api.requestCollect(new CollectRequest(restaurantId, source));
        publish(restaurantCollect, restaurantCollectPS);
    }

    /**
     * 接收餐厅收藏信息
     */
    public Disposable subscribeToGetRestaurantCollect(Consumer<Notification<Response<String>>> observer) {
        return subscribe(restaurantCollectPS, observer);
    }


    /**
     * 取消收藏餐厅
     */
    public void requestCancelRestaurantCollect(String restaurantId, String source) {
        Observable<Response<String>> cancelRestaurantCollect = api.requestCancelCollect(restaurantId, source);
        publish(cancelRestaurantCollect, restaurantCancelCollectPS);
    }

    /**
     * 接收餐厅取消收藏信息
     */
    public Disposable subscribeToCancelRestaurantCollect(Consumer<Notification<Response<String>>> observer) {
        return subscribe(restaurantCancelCollectPS, observer);
    }

}
