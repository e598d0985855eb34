package com.ca.jalvabex.datasource.restaurant

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 餐厅页面相关接口
 */
// ########################餐厅 ######################
/**
 * 评价标签List
 */
private const val RESTAURANT_EVALUATE_LIST_CH = "/api/reviews/public/unauth/shopReviews/list/v2"

/**
 * 菜品评价-分页列表
 */
private const val GOOD_EVALUATE_LIST_CH = "/api/reviews/public/unauth/goodsReviews/list/v2"

/**
 * 菜品评价-分页折叠评论(折叠相似用户评论)
 */
private const val GOOD_FOLDED_EVALUATE_LIST_CH = "/api/reviews/public/unauth/shopReviews/list"

/**
 * 餐厅加入黑名单
 */
private const val MARK_DISLIKE = "/api/search/public/unauth/unlike/shop"
/**
 * 餐厅删除注销黑名单
 */
private const val CANCEL_DISLIKE = "/api/search/public/unauth/unlike/shop/cancel"

/**
 * 查询MAX购物车分页列表
 */
private const val QUERY_MAX_CART = "/api/shoppingcart/max/query/paging"

/**
 * 清空MAX购物车
 */
private const val CLEAR_MAX_CART = "/api/shoppingcart/clear"

/**
 * MAX清空独立餐厅
 */
const val RESTAURANT_SHOP_CART_CLEAR = "/api/shoppingcart/remove"

/**
 * 不喜欢原因列表
 */
private const val DISLIKE_REASONS_LIST = "/api/search/public/unauth/unlike/shop/reasons"

/**
 * 查询品牌推荐信息 (the path ChRestaurantApiService posts the same query to)
 */
private const val RESTAURANT_BRAND_RECOMMEND = "/api/search/restaurants/detail/recommend/sameBrandShop"

/**
 * 餐馆不同状态下的推荐: the path ChRestaurantApiService posts its status recommendation to, with the
 * same string keys (detailShopId, shippingType) and the same restaurantList payload; the bottom
 * list of the restaurant page pages through it with sessionId and page.
 */
private const val RESTAURANT_STATUS_RECOMMEND = "/api/search/restaurants/v4/detail/recommend"

/**
 * Dislike, cancel and full-cart clear return BaseResponse2 with Void data, so callers can rely
 * only on the wrapper, not a payload. Map bodies may carry null values; Gson leaves those keys out.
 * clearMaxShoppingCart posts no body and empties the whole MAX cart.
 * deleteMaxShoppingCartRestaurant removes one restaurant and returns the resulting
 * RestaurantShopCartBean. Its path is the only public one here. The folded goods list posts to
 * shopReviews/list, not a goodsReviews path, so keep it separate from the v2 goods list when
 * changing paths.
 */
@JvmSuppressWildcards
interface RestaurantApiService {
     /**
     * 评价标签List
     */
    @POST(RESTAURANT_EVALUATE_LIST_CH)
    fun queryRestaurantEvaluateListCh(@Body request: RestaurantEvaluateLisRequest): Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>>

    /**
     * 菜品评价-分页列表
     */
    @POST(GOOD_EVALUATE_LIST_CH)
    fun queryGoodEvaluateListCh(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>>

    /**
     * 菜品评价-分页折叠评论(折叠相似用户评论)
     */
    @POST(GOOD_FOLDED_EVALUATE_LIST_CH)
    fun queryGoodFoldedEvaluateListCh(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>>

    /**
     * 餐厅加入黑名单
     */
    @POST(MARK_DISLIKE)
    fun markRestaurantDislike(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 餐厅删除注销黑名单
     */
    @POST(CANCEL_DISLIKE)
    fun cancelRestaurantDislike(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 查询MAX购物车分页列表
     */
    @POST(QUERY_MAX_CART)
    fun queryMaxShoppingCartList(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>>

    /**
     * MAX清空独立餐厅
     */
    @POST(RESTAURANT_SHOP_CART_CLEAR)
    fun deleteMaxShoppingCartRestaurant(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<RestaurantShopCartBean, ExtraData>>

    /**
     * 清空MAX购物车
     */
    @POST(CLEAR_MAX_CART)
    fun clearMaxShoppingCart(): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 不喜欢原因列表
     */
    @POST(DISLIKE_REASONS_LIST)
    fun queryDislikeReasonsList(): Observable<BaseResponse2<List<FeedbackDislikeReasonsBean>, ExtraData>>

    /**
     * 查询品牌推荐信息
     */
    @POST(RESTAURANT_BRAND_RECOMMEND)
    fun queryBrandRecommendInfo(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<BrandRecommendModel, ExtraData>>

    /**
     * Removes goods from a mini cart: the cart remove path, which empties the cart given only its
     * cartId, here with the itemId list of the goods to take out.
     */
    @POST(RESTAURANT_SHOP_CART_CLEAR)
    fun deleteMiniShopCartGoods(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 餐厅页底部推荐餐厅
     */
    @POST(RESTAURANT_STATUS_RECOMMEND)
    suspend fun suspendQueryRestaurantBottomRecommendRest(@Body requestBody: Map<String, String?>): BaseResponse2<RestaurantBottomRecommendBean, ExtraData>

    @POST(RESTAURANT_STATUS_RECOMMEND)
    fun queryRestaurantBottomRecommendRest(@Body requestBody: Map<String, String?>): Observable<BaseResponse2<RestaurantBottomRecommendBean, ExtraData>>

}
