/*
 * Declares the Retrofit endpoints for goods detail data: goods detail, recommendations, fan-deals
 * coupon goods, adding to and updating the cart, reviews and the in-store ranking. Every call is a
 * POST that sends its request object as the body, and each returns an RxJava Observable of
 * BaseResponse2 that pairs the typed payload with ExtraData. With Retrofit's RxJava adapter a
 * request goes out when the Observable is subscribed, not when the method is called.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.p_goods.detail.entity.FanDealsDetailGoodsListBean;
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListBean;
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.FanDealsDetailGoodsListRequestModel;
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.GoodsRankingListRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 餐厅详情分类商品的接口声明
 */

public interface GoodsDetailApi {
    /**
     * Goods detail, fan-deals, add and update also append rTraceId and gTraceId as URL query
     * parameters; recommend, reviews and ranking send the body alone.
     */
    String GOODS_DETAIL_URL = "/api/search/goods/v3/detail";
    /**
     * Each path begins with a slash, so Retrofit resolves it from the host of its base URL and
     * drops any path the base URL has.
     */
    String GOODS_DETAIL_RECOMMEND_URL = "/api/search/recommends/goods/list";
    /**
     * Add and update share the same AddGoodsToCartRequest body and both return a MiniShopCartBean,
     * so one response handler can serve both.
     */
    String RESTAURANT_ADD_GOODS_TO_CART_URL = "/api/shoppingcart/add";
    /**
     * Only the path separates this update call from the add call; its parameters and result type
     * match.
     */
    String UPDATE_GOODS_TO_CART_URL = "/api/shoppingcart/mini/update";
    String GOODS_DETAIL_EVALUATE_URL = "/api/reviews/public/unauth/goodsReviews/forGoodsDetail";

    /**
     * 获取商品的详情
     */
    @POST(GOODS_DETAIL_URL)
    Observable<BaseResponse2<GoodsDetailsBean, ExtraData>> queryGoodsDetail(@Body GoodsDetailRequest request,
                                                                            @Query("rTraceId") String rTraceId, @Query("gTraceId") String gTraceId);

    /**
     * 获取商品详情推荐相关列表数据
     */
    @POST(GOODS_DETAIL_RECOMMEND_URL)
    Observable<BaseResponse2<RecommendGoodsListBean, ExtraData>> getGoodsDetailRecommendData(@Body QueryGoodsDetailRecommendUseCase.Request request);

    /**
     * 获取商品的详情-查询满减券接口
     */
    @POST(FAN_DEALS_DETAIL_GOODS_LIST)
    Observable<BaseResponse2<FanDealsDetailGoodsListBean, ExtraData>> queryFanDealsDetailGoodsList(@Body FanDealsDetailGoodsListRequestModel request,
                                                                                                   @Query("rTraceId") String rTraceId, @Query("gTraceId") String gTraceId);

    /**
     * 餐厅添加到购物车
     */
    @POST(RESTAURANT_ADD_GOODS_TO_CART_URL)
    Observable<BaseResponse2<MiniShopCartBean, ExtraData>> addGoodsToShopCart(@Body DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest request,
                                                                              @Query("rTraceId") String rTraceId,
                                                                              @Query("gTraceId") String gTraceId);

    /**
     * 更新购物车里的商品
     */
    @POST(UPDATE_GOODS_TO_CART_URL)
    Observable<BaseResponse2<MiniShopCartBean, ExtraData>> updateGoodsToCart(@Body DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest request,
                                                                             @Query("rTraceId") String rTraceId,
                                                                             @Query("gTraceId") String gTraceId);

    /**
     * 获取GoodsDetail的评论数据
     */
    @POST(GOODS_DETAIL_EVALUATE_URL)
    Observable<BaseResponse2<GoodsDetailEvaluateCardBean, ExtraData>> queryGoodsDetailEvaluate(@Body QueryGoodsDetailEvaluateRequest request);

    /**
     * 餐厅中的商品排行榜接口
     */
    String GOODS_RANKING_LIST = "/api/search/goods/v4/inStoreRanking";
    /**
     * A value used in an annotation must be a compile-time constant, which every interface String
     * field with a literal is; that is also why FAN_DEALS_DETAIL_GOODS_LIST, declared at the end
     * of the interface, can already name the fan-deals path above.
     */
    @POST(GOODS_RANKING_LIST)
    Observable<BaseResponse2<GoodsRankingListBean, ExtraData>> queryGoodsRankingList(@Body GoodsRankingListRequest request);

    /**
     * 获取餐厅中的fandeals大额券，即详情页的满减券
     */
    String FAN_DEALS_DETAIL_GOODS_LIST = "/api/search/activity/fanDeals/detail/list";
}
