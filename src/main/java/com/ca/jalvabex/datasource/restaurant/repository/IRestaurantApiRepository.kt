/*
 * Declares the restaurant network operations: dislike feedback and its undo, clearing, listing and
 * deleting from the multi-store cart, brand recommendation info, goods and folded goods reviews,
 * store reviews, and the bottom recommendation list. Every operation but one returns an RxJava
 * Observable emitting a BaseResponse2 that pairs the payload with ExtraData, and mutations with no
 * result use Void as the payload. The bottom recommendation query exists both as an Observable and
 * as a suspend function taking the same parameters.
 */
package com.ca.jalvabex.datasource.restaurant.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean
import io.reactivex.Observable

/**
 * The defaults declared here, sessionId null and page 1, apply to every implementation, because
 * Kotlin overrides may not redeclare them; a call such as queryRestaurantBottomRecommendRest(id,
 * 1) therefore asks for page 1 with no session. Page numbers are plain Int, while ids, flags and
 * coordinates are nullable, so null values can reach implementations.
 */
interface IRestaurantApiRepository : IRepository {
    /**
     * 查询不喜欢这家店的原因列表
     */
    fun queryDislikeReasonsList(): Observable<BaseResponse2<List<FeedbackDislikeReasonsBean>, ExtraData>>

    /**
     * 标记不喜欢这家店
     */
    fun markRestaurantDislike(shopId: String?, reason: String?, isAd: Boolean?): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 撤回不喜欢这家店
     */
    fun cancelRestaurantDislike(shopId: String?, isAd: Boolean?): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 清空九宫格购物车
     */
    fun clearMaxShoppingCart(): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 查询九宫格购物车数据
     */
    fun queryMaxShoppingCartList(pageNum: Int): Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>>

    /**
     * 删除九宫格购物车中的一家店铺
     */
    fun deleteMaxShoppingCartRestaurant(cartId: String?): Observable<BaseResponse2<RestaurantShopCartBean, ExtraData>>

    /**
     * 删除九宫格购物车中的一条商品明细条数。
     */
    fun deleteMiniShopCartGoods(cartId: String?, itemId: List<String>?): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 查询品牌推荐额外的信息
     */
    fun queryBrandRecommendInfo(
        restaurantId: String?, shippingType: Int?, lat: Double?, lng: Double?
    ): Observable<BaseResponse2<BrandRecommendModel, ExtraData>>

    /**
     * 查询中文 商品评论列表
     */
    fun queryChGoodsEvaluateList(
        page: Int, categoryId: String?, goodsId: String?, restaurantId: String?
    ): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>>

    /**
     * 查询 中文 商品折叠评论列表
     */
    fun queryChGoodFoldedEvaluateList(
        page: Int, idList: List<String>?, restaurantId: String?
    ): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>>

    /**
     * 查询餐厅评论列表
     */
    fun queryRestaurantEvaluateList(request: RestaurantEvaluateLisRequest): Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>>

    /**
     * 查询店铺底部推荐列表数据，协程版
     */
    suspend fun suspendQueryRestaurantBottomRecommendRest(
        detailShopId: String?, shippingType: Int?, sessionId: String? = null, page: Int = 1
    ): BaseResponse2<RestaurantBottomRecommendBean, ExtraData>

    /**
     * 查询店铺底部推荐列表数据
     */
    fun queryRestaurantBottomRecommendRest(
        detailShopId: String?, shippingType: Int?, sessionId: String? = null, page: Int = 1
    ): Observable<BaseResponse2<RestaurantBottomRecommendBean, ExtraData>>
}
