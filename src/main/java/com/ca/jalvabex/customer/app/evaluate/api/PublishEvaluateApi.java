/*
 * Retrofit service declaring the review endpoints. It covers shop and goods review lists, their
 * filter categories, the caller's own reviews, per-order review config, and liking, deleting and
 * translating a review. Every method returns an RxJava Observable of BaseResponse2 carrying the
 * payload plus ExtraData. Retrofit sends the request only once that Observable is subscribed. GET
 * methods put their arguments in the query string, while POST methods send the request object as
 * the body, encoded by the Retrofit instance's converter.
 */
package com.ca.jalvabex.customer.app.evaluate.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.GoodsEvaluateFilterRequest;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest;
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean;
import com.ca.jalvabex.model.restaurant.evaluate.request.MyReviewsEvaluateRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries.
 */
public interface PublishEvaluateApi {
    /**
     * Deleting and liking are GET calls that identify the review only by its reviewId query
     * parameter.
     */
    String DELETE_EVALUATE = "/api/reviews/public/shopReviews/delete";
    String EVALUATE_CATEGORY = "/api/reviews/public/unauth/shopReviews/categories";
    String EVALUATE_LIKE = "/api/reviews/public/votes";
    String EVALUATE_TRANSLATE = "/api/reviews/public/unauth/shopReviews/translate";
    /**
     * The config query takes orderSn and businessType as plain query strings. Retrofit leaves a
     * null argument out of the URL.
     */
    String GET_EVALUATE_CONFIG = "/api/reviews/public/reviews/query/config/v2";
    String GOODS_EVALUATE_CATEGORY_LIST = "/api/reviews/public/unauth/goodsReviews/categories";
    String GOODS_EVALUATE_LIST = "/api/reviews/public/unauth/goodsReviews/list";
    String MY_REVIEWS_EVALUATE = "/api/reviews/public/reviews/query/myReviews";
    /**
     * The shop list and my-reviews calls both return RestaurantEvaluateBean, so one response model
     * serves both lists.
     */
    String RESTAURANT_EVALUATE_LIST = "/api/reviews/public/unauth/shopReviews/list";
    String UPLOAD_EVALUATE_IMG = "/api/reviews/public/attachments/createAttachment";

    //获取评论配置项
    @GET(GET_EVALUATE_CONFIG)
    Observable<BaseResponse2<PublishEvaluateBean, ExtraData>> getEvaluateConfig(
            @Query("orderSn") String orderSn,
            @Query("businessType") String businessType
    );

    //门店评论列表
    @POST(RESTAURANT_EVALUATE_LIST)
    Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> getRestaurantEvaluateList(@Body RestaurantEvaluateLisRequest request);

    //商品评论列表
    @POST(GOODS_EVALUATE_LIST)
    Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>> queryGoodsEvaluateList(@Body GoodsEvaluateListRequest request);

    //商品评论分类
    @POST(GOODS_EVALUATE_CATEGORY_LIST)
    Observable<BaseResponse2<List<EvaluateFilterBean>, ExtraData>> queryGoodsEvaluateFilterList(@Body GoodsEvaluateFilterRequest request);

    //我的评论点赞
    @GET(EVALUATE_LIKE)
    Observable<BaseResponse2<Object, ExtraData>> evaluateLike(@Query("reviewId") String reviewId);
    //我的评论删除
    @GET(DELETE_EVALUATE)
    Observable<BaseResponse2<Object, ExtraData>> deleteEvaluate(@Query("reviewId") String reviewId);
    //我的评论列表查询
    @POST(MY_REVIEWS_EVALUATE)
    Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> getReviewsEvaluateList(@Body MyReviewsEvaluateRequest request);
    //获取评论分类
    @GET(EVALUATE_CATEGORY)
    Observable<BaseResponse2<List<EvaluateFilterBean>, ExtraData>> getEvaluateCategory(@Query("restaurantId") String restaurantId);
    //评论翻译
    @POST(EVALUATE_TRANSLATE)
    Observable<BaseResponse2<EvaluateTranslateBean, ExtraData>> translateEvaluate(@Body EvaluateTranslateRequest request);

}
