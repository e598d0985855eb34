/*
 * Declares the Retrofit endpoints for restaurant detail data: restaurant information, goods
 * categories and lists, hot and recommended goods, and status-sheet recommendations. The path
 * constants feed the annotations below. Two of the paths each back both an RxJava Observable
 * method and a suspend method, so changing either path moves both methods. Observable methods need
 * an RxJava 2 call adapter and send nothing until subscribed. Suspend methods must be called from
 * a coroutine and return the parsed BaseResponse2 directly.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDetailStatusEnRecommendBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListResultBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestaurantDetailApiService {

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL and discards any path segment the base URL carries.
     */
    companion object{

        /**餐厅信息*/
        const val INFORMATION_URL = "/api/search/restaurants/v2/info"

        const val RESTAURANT_CATEGORIES = "/api/search/goods/v3/categories"
        /**
         * Backs both requestGoodsList and suspendRequestGoodsList, with the same request type and
         * rTraceId query.
         */
        const val RESTAURANT_GOODS_LIST = "/api/search/goods/v3/list"
        /**
         * A v4 POST that takes a request body, separate from the v3 GET hot-goods path, although
         * both return RestaurantRecommendGoodsBean.
         */
        const val RESTAURANT_RECOMMEND_GOODS = "/api/search/goods/v4/recommended"

        //HOT 热销
        const val HOT_GOODS_LIST = "/api/search/goods/v3/recommended"
        //推荐
        const val RESTAURANT_STATUS_RECOMMEND = "/api/search/restaurants/v3/detail/recommend"
    }

    /**
     * 查询餐厅信息
     */
    @GET(RestaurantDetailApiService.INFORMATION_URL)
    fun queryRestaurantInformation(@Query("id") restaurantId: String?,
                                   @Query("sn") sn: String?,
                                   @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<RestaurantInformationBean?, ExtraData>>

    /**
     * Uses the same path and query set as suspendQueryHotRecommendGoodsList. Retrofit leaves any
     * String? argument that is null out of the URL, while shippingType, a non-null Int, is always
     * sent.
     */
    @GET(HOT_GOODS_LIST)
    fun queryHotRecommendGoodsList(@Query("restaurantId") restaurantId: String?,
                                   @Query("cartId") cartId: String?,
                                   @Query("shippingType") shippingType: Int,
                                   @Query("sn") sn: String?,
                                   @Query("rTraceId") rTraceId: String?,
                                   @Query("sessionId") sessionId: String?,
                                   @Query("pursuitSessionId") pursuitSessionId: String?): Observable<BaseResponse2<RestaurantRecommendGoodsBean, ExtraData>>

    /**
     * The map becomes the request body through the converter configured on the Retrofit instance,
     * so its keys become the body's field names.
     */
    @POST(RESTAURANT_STATUS_RECOMMEND)
    fun queryRestaurantStatusRecommend (@Body params:Map<String, String?>): Observable<BaseResponse2<RestaurantDetailStatusEnRecommendBean?, ExtraData>>

    /**
     * 查询商品分类、分类下的商品
     */
    @POST(RESTAURANT_CATEGORIES)
    fun requestCategories(@Body request: QueryGoodsCategoryUseCase.CategoriesRequest,
                          @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<RestaurantGoodsCategoryBean?, ExtraData>>

    /**
     * 查询分类下的商品
     */
    @POST(RESTAURANT_GOODS_LIST)
    fun requestGoodsList(@Body request: GoodsListRequestEntity,
                         @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<GoodsListResultBean?, ExtraData>>

    /**
     * 查询推荐商品
     */
    @POST(RESTAURANT_RECOMMEND_GOODS)
    suspend fun requestQueryRecommendGoods(@Body request: QueryHotRecommendGoodsListUseCase.Request): BaseResponse2<RestaurantRecommendGoodsBean, ExtraData>



    /**
     * Unlike requestGoodsList, this returns the body directly, and Retrofit throws instead of
     * returning when the response status is not 2xx.
     */
    @POST(RestaurantDetailApiService.RESTAURANT_GOODS_LIST)
    suspend fun suspendRequestGoodsList(@Body request: GoodsListRequestEntity,
                                        @Query("rTraceId") rTraceId: String?): BaseResponse2<GoodsListResultBean, ExtraData>

    /**
     * 查询热销商品列表
     */
    @GET(HOT_GOODS_LIST)
    suspend fun suspendQueryHotRecommendGoodsList(@Query("restaurantId") restaurantId: String?,
                                   @Query("cartId") cartId: String?,
                                   @Query("shippingType") shippingType: Int,
                                   @Query("sn") sn: String?,
                                   @Query("rTraceId") rTraceId: String?,
                                   @Query("sessionId") sessionId: String?,
                                   @Query("pursuitSessionId") pursuitSessionId: String?): BaseResponse2<RestaurantRecommendGoodsBean, ExtraData>
}
