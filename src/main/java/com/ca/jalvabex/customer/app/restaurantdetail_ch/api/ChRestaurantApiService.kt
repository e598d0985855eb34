/*
 * Declares the Retrofit contract for the restaurant detail screens. Endpoint paths are kept as
 * constants in the companion object, and each annotated method ties one HTTP verb, path and
 * request type to a typed response. Many endpoints appear twice, once returning an RxJava
 * Observable and once as a coroutine suspend function, so both calling styles reach the same path
 * with the same request and response types. Every response is decoded into BaseResponse2 with
 * ExtraData as its second type argument. The interface holds no state and needs no call order,
 * because Retrofit generates its implementation at runtime and each call stands alone.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.api

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponExchangeGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherCouponsListBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateCollocationGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateRecommendGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.usecase.EvaluateRecommendAndCollocationGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListResultBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsByKeywordsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniCartAddGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryRestaurantDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.RestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewFilterBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchResultBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailStatusRecommendBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoListModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsDetailGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPosterGoodsListModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantScoreBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantCardIdRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantInStoreReviewListRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantDetailAttributeRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantPhotoListRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantScoreRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountRequestV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest
import com.ca.jalvabex.customer.app.school_meals.usecase.QuerySchoolMealsGoodsListRequest
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.domain.restaurant.detail.request.WecomProductInfoRequest
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailRequest
import com.ca.jalvabex.model.restaurant.detail.WeComProductData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChRestaurantApiService {

    /**
     * Annotation arguments must be compile-time constants, so the paths are const vals and the
     * verb annotations below can refer to them.
     */
    companion object {
        /**
         * This path and cancel_collect_restaurant have no leading slash, so Retrofit resolves them
         * against the base URL's own path. Paths that start with "/" replace any path segment of
         * the base URL.
         */
        const val collect_restaurant = "api/search/collect/restaurants/collect"//收藏接口
        const val cancel_collect_restaurant = "api/search/collect/restaurants/unCollect"//取消收藏接口

        /**
         * Three methods share this path with different request and response types, so one endpoint
         * serves the older RestaurantBean model and the Ch detail model.
         */
        const val RESTAURANT_DETAIL = "/api/search/restaurants/v4/detail"//查询餐馆详情
        const val RESTAURANT_GOODS_LIST = "/api/search/goods/v4/list"//查询餐馆商品信息

        /**
         * Used by a GET call with a restaurantId query, while the list path below takes a POST
         * body. Both carry the gateway domain key.
         */
        const val RESTAURANT_PHOTO_LIST_FILTER = "/api/merchant-reviews/public/takeaway/merchant/image/overview"//查询餐馆相册筛选列表
        const val RESTAURANT_PHOTO_LIST = "/api/merchant-reviews/public/takeaway/merchant/image/list"//查询餐馆相册内容列表数据
        const val RESTAURANT_GET_COUPON_LIST = "/api/search/coupons/refresh"//查询餐馆优惠券信息
        const val RESTAURANT_REVIEW_TAB = "/api/search/restaurants/v4/review/tab"//查询评论数据
        const val RESTAURANT_EVALUATE_RECOMMEND_GOODS = "/api/search/goods/v3/list"//商品评论-推荐
        const val RESTAURANT_EVALUATE_COLLOCATION_GOODS = "/api/search/recommends/reviews/goods/list"//商品评论-推荐 拼单推荐
        const val RESTAURANT_DISCOUNT = "/api/search/discount/list/v3"//查询餐馆优惠信息
        const val RESTAURANT_STATUS_RECOMMEND = "/api/search/restaurants/v4/detail/recommend"//餐馆不同状态下的的推荐
        const val RESTAURANT_LOCATION = "/api/search/restaurant/location"//餐馆经纬度
        const val PRODUCT_GOODS_LIST = "/api/search/goods/v4/productCoupon/productList"//查询兑换券可兑换的商品列表
        const val GOODS_CATEGORY = "/api/search/goods/v4/categories"//查询餐厅商品分类
        const val RESTAURANT_PRODUCT_COUPON = "/api/search/goods/v4/productCoupon"//查询产品优惠券
        const val RESTAURANT_POINTS_REDEEM_GOODS_LIST = "/api/search/goods/v4/pointsProductList"//餐厅积分兑换商品接口
        const val RESTAURANT_DETAIL_DISCOUNT = "/api/search/restaurants/v4/detail/dock"//查询餐厅详情优惠
        const val RESTAURANT_REVIEW_CHOICE_NOTE = "/api/search/restaurants/v4/note"

        /**
         * Ends in the same "detail/dock" suffix as RESTAURANT_DETAIL_DISCOUNT but under v3, not
         * v4, so the two constants name different endpoints.
         */
        const val RESTAURANT_DETAIL_ATTRIBUTE = "/api/search/restaurants/v3/detail/dock"//查询餐厅角标
  
        /**
         * Posted by suspendReceiveVoucher only.
         */
        const val RESTAURANT_RECEIVE_VOUCHER = "/api/couponservice/public/user/claim"//领取优惠券

        const val RESTAURANT_WECOM_DATA = "/api/search/goods/v4/virtualProductCard"//获取企业微信会话相关信息

        /**
         * Read with GET and a restaurantId query by both the suspend and the Observable voucher
         * methods.
         */
        const val RESTAURANT_VOUCHER = "/api/couponservice/public/couponPackage/merchant/vouchers" //查询餐厅代金券列表


        /**
         * The overview here and the list below form a pair that both carry the gateway domain key.
         */
        const val RESTAURANT_IN_STORE_REVIEW_FILTER = "/api/merchant-reviews/public/takeaway/merchant/comment/overview" //查询餐厅评论概览

        const val RESTAURANT_IN_STORE_REVIEW_LIST = "/api/merchant-reviews/public/takeaway/merchant/comment/list" //查询餐厅评论列表

        /**
         * Like the collect paths, it has no leading slash and so resolves relative to the base URL
         * path.
         */
        const val SCHOOL_MEALS_GOODS_LIST = "api/search/schoolCafeteria/queryGoodsList"//查询学校食堂商品信息

        /**
         * Private, so only this interface can read it. The Observable top-up method uses it, but
         * the suspend variant repeats the same string as a literal.
         */
        private const val QUERY_TOP_UP_INFO = "/api/search/goods/v4/orderConsolidation"//查询拼单返点和拼单凑单
        /**
         * Queried with the shopId key, not restaurantId. It is the only GET here whose query name
         * differs from its Kotlin parameter name.
         */
        const val RESTAURANT_BATCH_LOTS_LIST = "/api/groupservice/public/group/config/list"//查询餐厅配置的团购商品列表

        /**
         * Posted by suspendQueryBrandRecommendInfo with a RecommendBrandRequest body.
         */
        const val RESTAURANT_BRAND_RECOMMEND = "/api/search/restaurants/detail/recommend/sameBrandShop" //查询品牌推荐信息
        /**
         * Takes an untyped String-to-String map body rather than a request class, so the keys are
         * not checked at compile time.
         */
        const val POSTER_LIST = "/api/search/restaurants/poster/list"
        const val GOODS_SEARCH_LIST = "/api/search/goods/v4/search"//搜索商品列表
        /**
         * Clearing the cart returns a MiniShopCartBean, so callers get the cart's new state in the
         * same response.
         */
        const val RESTAURANT_SHOP_CART_CLEAR = "/api/shoppingcart/remove" //清空购物车
        const val RESTAURANT_SHOP_CART_LIST_URL = "/api/shoppingcart/mini/query"//查询餐厅购物车列表
        const val MINI_CART_ADD_GOODS = "/api/shoppingcart/addItem" //加购物车
        const val GOODS_ACTIVITY = "/api/search/goods/v4/posterGoods" //查询海报活动商品信息
        /**
         * Returns a plain String payload inside BaseResponse2, with no model class.
         */
        const val GET_RESTAURANT_CARTID = "/api/shoppingcart/public/myCartId"//查询购物车Id
        const val RESTAURANT_SCORE = "/api/task/public/userRestaurantScore/userScoreInfo"//查询用户餐厅评分信息
    }

    /**
     * Observable and suspend forms post the same ExchangeGoodsRequest to the same path. The
     * Observable form is cold: Retrofit sends the request on each subscription.
     */
    @POST(PRODUCT_GOODS_LIST)
    fun queryExchangeGoods(@Body request: ExchangeGoodsRequest): Observable<BaseResponse2<CouponExchangeGoodsBean, ExtraData>>

    /**
     * A non-2xx HTTP status makes a suspend Retrofit call throw HttpException, not return a body.
     * Callers must catch it.
     */
    @POST(PRODUCT_GOODS_LIST)
    suspend fun suspendQueryExchangeGoods(@Body request: ExchangeGoodsRequest): BaseResponse2<CouponExchangeGoodsBean, ExtraData>

    @POST(collect_restaurant)
    fun collectRestaurant(
        @Body request: DoCollectRestaurantUseCase.Request,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<DoCollectRestaurantBean, ExtraData>>

    /**
     * The request goes in a POST body even though it only reads an id. The suspend twin below uses
     * the same path and types.
     */
    @POST(GET_RESTAURANT_CARTID)
    fun queryRestaurantCardId(@Body request: ChRestaurantCardIdRequest): Observable<BaseResponse2<String, ExtraData>>

    @POST(GET_RESTAURANT_CARTID)
    suspend fun suspendQueryRestaurantCardId(@Body request: ChRestaurantCardIdRequest): BaseResponse2<String, ExtraData>

    /**
     * Response type matches the cart query methods, so a screen can refresh its cart from this
     * result.
     */
    @POST(RESTAURANT_SHOP_CART_CLEAR)
    fun clearMiniCart(@Body request: QueryClearShopCartUseCase.ClearShopCartRequest,
                      @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<MiniShopCartBean, ExtraData>>

    /**
     * The literal equals QUERY_TOP_UP_INFO, but the two are not linked. Changing the constant
     * leaves this suspend call on the old path.
     */
    @POST("/api/search/goods/v4/orderConsolidation")
    suspend fun suspendQueryTopUpInfoData(
        @Body request: TopUpInfoRequest,
        @Query("rTraceId") rTraceId: String?,
    ): BaseResponse2<TopUpInfoModel, ExtraData>

    /**
     * Only a suspend form exists for GOODS_ACTIVITY, and its map body is untyped like the poster
     * list calls.
     */
    @POST(GOODS_ACTIVITY)
    suspend fun queryGoodsActivity2(@Body params: Map<String,String>): BaseResponse2<RestaurantPosterGoodsListModel, ExtraData>

    /**
     * Observable twin of suspendQueryTopUpInfoData, reaching the path through the private
     * constant.
     */
    @POST(QUERY_TOP_UP_INFO)
    fun queryTopUpInfoData(@Body request: TopUpInfoRequest,
                           @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<TopUpInfoModel, ExtraData>>

    /**
     * The literal equals cancel_collect_restaurant but is not tied to it. The Any response type
     * means callers ignore the payload and look only at the wrapper.
     */
    @POST("api/search/collect/restaurants/unCollect")
    fun cancelCollectRestaurant(
        @Body request: DoCollectRestaurantUseCase.Request,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Same path, request and response as the suspend version below. Only the delivery style
     * differs.
     */
    @POST(RESTAURANT_GOODS_LIST)
    fun requestGoodsList(@Body request: GoodsListRequestEntity,
                         @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<GoodsListResultBean, ExtraData>>

    @POST(RESTAURANT_GOODS_LIST)
    suspend fun suspendRequestGoodsList(@Body request: GoodsListRequestEntity,
                                        @Query("rTraceId") rTraceId: String?): BaseResponse2<GoodsListResultBean, ExtraData>

    /**
     * One of five methods marked with the gateway domain key. The rest of the interface does not
     * carry this annotation.
     */
    @Domain(domainKey = "gateway")
    @POST(RESTAURANT_PHOTO_LIST)
    fun queryRestaurantPhotoList(@Body request: RestaurantPhotoListRequest): Observable<BaseResponse2<RestaurantPhotoListModel, ExtraData>>

    /**
     * Coroutine counterpart of collectRestaurant, with identical path and types.
     */
    @POST(collect_restaurant)
    suspend fun suspendCollectRestaurant(@Body request: DoCollectRestaurantUseCase.Request,
                                 @Query("rTraceId") rTraceId: String?):BaseResponse2<DoCollectRestaurantBean, ExtraData>

    /**
     * Uses the constant, while the Observable cancel method uses the literal, so only this method
     * follows a change to cancel_collect_restaurant.
     */
    @POST(cancel_collect_restaurant)
    suspend fun suspendCancelCollectRestaurant(@Body request: DoCollectRestaurantUseCase.Request,
                                       @Query("rTraceId") rTraceId: String?):BaseResponse2<Any, ExtraData>

    /**
     * A GET with no body. restaurantId is non-null, so the query parameter is always sent.
     */
    @Domain(domainKey = "gateway")
    @GET(RESTAURANT_PHOTO_LIST_FILTER)
    fun queryRestaurantPhotoListFilter(@Query("restaurantId") restaurantId: String): Observable<BaseResponse2<RestaurantPhotoFilterListBean, ExtraData>>

    /**
     * No rTraceId parameter, unlike the cart and detail calls.
     */
    @POST(RESTAURANT_RECEIVE_VOUCHER)
    suspend fun suspendReceiveVoucher(@Body request: RestaurantReceiveVoucherRequest):BaseResponse2<VoucherReceiveSuccessBean, ExtraData>

    /**
     * Posts to "/api/shoppingcart/add", not MINI_CART_ADD_GOODS ("/api/shoppingcart/addItem").
     * gTraceId is non-null and always sent, while a null rTraceId is dropped.
     */
    @POST("/api/shoppingcart/add")
    suspend fun addGoodsToShopCart(@Body request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
                                   @Query("rTraceId") rTraceId: String?,
                                   @Query("gTraceId") gTraceId: String): BaseResponse2<MiniShopCartBean, ExtraData>

    /**
     * Observable cart add on the addItem path. Like addGoodsToShopCart it requires gTraceId.
     */
    @POST(MINI_CART_ADD_GOODS)
    fun miniCartAddGoods(@Body request: QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest,
                         @Query("rTraceId") rTraceId: String?,
                         @Query("gTraceId") gTraceId: String): Observable<BaseResponse2<MiniShopCartBean, ExtraData>>


    /**
     * Returns the same GoodsListResultBean as the restaurant goods list, so one goods-list model
     * serves both sources.
     */
    @POST(SCHOOL_MEALS_GOODS_LIST)
    fun requestSchoolMealsGoodsList(@Body request: QuerySchoolMealsGoodsListRequest,
                                    @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<GoodsListResultBean, ExtraData>>

    /**
     * Nullable restaurantId: a null value makes Retrofit omit the query, so the GET has no
     * restaurantId at all. The Observable twin below takes a non-null id.
     */
    @GET(RESTAURANT_VOUCHER)
    suspend fun suspendQueryRestaurantVoucher(@Query("restaurantId") restaurantId: String?): BaseResponse2<VoucherCouponsListBean, ExtraData>

    /**
     * The map allows null values. How a null entry is encoded depends on the converter configured
     * for this Retrofit instance.
     */
    @POST(RESTAURANT_STATUS_RECOMMEND)
    fun queryRestaurantStatusRecommend(@Body params: Map<String, String?>): Observable<BaseResponse2<RestaurantDetailStatusRecommendBean, ExtraData>>

    /**
     * Observable cart query. The suspend twin follows with the same path and request class.
     */
    @POST(RESTAURANT_SHOP_CART_LIST_URL)
    fun queryShoppingCart(@Body request: QueryMiniShopCartUseCase.RestaurantShopCartRequest,
                          @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<MiniShopCartBean, ExtraData>>

    @POST(RESTAURANT_SHOP_CART_LIST_URL)
    suspend fun suspendQueryShoppingCart(@Body request: QueryMiniShopCartUseCase.RestaurantShopCartRequest,
                                         @Query("rTraceId") rTraceId: String?): BaseResponse2<MiniShopCartBean, ExtraData>

    /**
     * Same endpoint as suspendQueryRestaurantVoucher, but the id cannot be null here.
     */
    @GET(RESTAURANT_VOUCHER)
    fun queryRestaurantVoucher(@Query("restaurantId") restaurantId: String): Observable<BaseResponse2<VoucherCouponsListBean, ExtraData>>

    @Domain(domainKey = "gateway")
    @GET(RESTAURANT_BATCH_LOTS_LIST)
    fun queryRestaurantBatchLots(@Query("shopId") restaurantId: String): Observable<BaseResponse2<RestaurantBatchResultBean, ExtraData>>

    /**
     * Reads RESTAURANT_DETAIL_ATTRIBUTE, the v3 dock path, and returns
     * RestaurantDetailAttributeBean rather than the discount bean from the v4 dock path.
     */
    @POST(RESTAURANT_DETAIL_ATTRIBUTE)
    fun queryRestaurantDetailAttribute(@Body request: QueryRestaurantDetailAttributeRequest,
                                       @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<RestaurantDetailAttributeBean, ExtraData>>

    /**
     * Observable and suspend forms share the path and the WecomProductInfoRequest body.
     */
    @POST(RESTAURANT_WECOM_DATA)
    fun queryWeComProductData(@Body request: WecomProductInfoRequest): Observable<BaseResponse2<WeComProductData, ExtraData>>

    @POST(RESTAURANT_WECOM_DATA)
    suspend fun suspendQueryWeComProductData(@Body request: WecomProductInfoRequest): BaseResponse2<WeComProductData, ExtraData>

    /**
     * Observable and suspend forms post the same map body to POSTER_LIST.
     */
    @POST(POSTER_LIST)
    fun queryPosterList(@Body params: Map<String,String>): Observable<BaseResponse2<RestaurantBannerActivityModel, ExtraData>>

    @POST(POSTER_LIST)
    suspend fun suspendQueryPosterList(@Body params: Map<String,String>): BaseResponse2<RestaurantBannerActivityModel, ExtraData>

    /**
     * Only an Observable form exists for keyword search, with an optional rTraceId.
     */
    @POST(GOODS_SEARCH_LIST)
    fun queryGoodsListByKeyword(@Body request: QueryGoodsByKeywordsUseCase.QueryGoodsByKeywordsRequest,
                                @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<SearchGoodsListBean, ExtraData>>

    /**
     * The review tab has Observable and suspend forms with identical types.
     */
    @POST(RESTAURANT_REVIEW_TAB)
    fun queryRestaurantReviewTab(@Body request: ChRestaurantReviewTabRequest): Observable<BaseResponse2<RestaurantReviewTableBean, ExtraData>>

    @POST(RESTAURANT_REVIEW_TAB)
    suspend fun suspendQueryRestaurantReviewTab(@Body request: ChRestaurantReviewTabRequest): BaseResponse2<RestaurantReviewTableBean, ExtraData>

    /**
     * Suspend only, with no rTraceId.
     */
    @POST(RESTAURANT_BRAND_RECOMMEND)
    suspend fun suspendQueryBrandRecommendInfo(@Body request: RecommendBrandRequest): BaseResponse2<BrandRecommendModel, ExtraData>

    /**
     * Observable only. The score request goes as a POST body.
     */
    @POST(RESTAURANT_SCORE)
    fun queryRestaurantScore(@Body request: RestaurantScoreRequest): Observable<BaseResponse2<RestaurantScoreBean, ExtraData>>

    /**
     * Observable and suspend category queries share the path, the request class and the optional
     * rTraceId.
     */
    @POST(GOODS_CATEGORY)
    fun queryGoodsCategories(@Body request: QueryGoodsCategoryUseCase.CategoriesRequest,
                             @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>>

    @POST(GOODS_CATEGORY)
    suspend fun suspendQueryGoodsCategories(@Body request: QueryGoodsCategoryUseCase.CategoriesRequest,
                                    @Query("rTraceId") rTraceId: String?):BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>

    /**
     * Gateway-marked GET keyed by restaurantId. It pairs with the in-store review list below.
     */
    @Domain(domainKey = "gateway")
    @GET(RESTAURANT_IN_STORE_REVIEW_FILTER)
    fun queryRestaurantInStoreReviewFilter(@Query("restaurantId") restaurantId: String): Observable<BaseResponse2<ChRestaurantInStoreReviewFilterBean, ExtraData>>

    /**
     * Gateway-marked POST whose filters travel in the request body rather than in query
     * parameters.
     */
    @Domain(domainKey = "gateway")
    @POST(RESTAURANT_IN_STORE_REVIEW_LIST)
    fun queryRestaurantInStoreReviewList(@Body request: ChRestaurantInStoreReviewListRequest):Observable<BaseResponse2<ChRestaurantInStoreReviewModel, ExtraData>>

    /**
     * Three methods post to RESTAURANT_DETAIL. This one decodes RestaurantBean from the older use
     * case request.
     */
    @POST(RESTAURANT_DETAIL)
    fun queryRestaurantDetail(@Body request: QueryRestaurantDetailUseCase.QueryRestaurantRequest,
                              @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<RestaurantBean, ExtraData>>

    /**
     * Ch variant of the detail call. It decodes ChRestaurantDetailBean, so the same response body
     * is parsed into a different model than queryRestaurantDetail.
     */
    @POST(RESTAURANT_DETAIL)
    fun queryRestaurantDetailCh(@Body request: ChRestaurantDetailUseCase.RestaurantDetailRequest?,
                                @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<ChRestaurantDetailBean, ExtraData>>

    /**
     * Suspend twin of queryRestaurantDetailCh with the same request, response and rTraceId
     * handling.
     */
    @POST(RESTAURANT_DETAIL)
    suspend fun suspendQueryRestaurantDetailCh(@Body request: ChRestaurantDetailUseCase.RestaurantDetailRequest,
                                               @Query("rTraceId") rTraceId: String?): BaseResponse2<ChRestaurantDetailBean, ExtraData>

    /**
     * The product coupon query has Observable and suspend forms with identical types.
     */
    @POST(RESTAURANT_PRODUCT_COUPON)
    fun queryProductCoupon(@Body request: ProductCouponRequest): Observable<BaseResponse2<ProductCouponModel, ExtraData>>

    @POST(RESTAURANT_PRODUCT_COUPON)
    suspend fun suspendQueryProductCoupon(@Body request: ProductCouponRequest): BaseResponse2<ProductCouponModel, ExtraData>

    /**
     * Observable only. Its request class comes from the shared model package, not a local use
     * case.
     */
    @POST(RESTAURANT_POINTS_REDEEM_GOODS_LIST)
    fun requestPointsRedeemGoodsList(@Body request: RestaurantPointsDetailRequest): Observable<BaseResponse2<RestaurantPointsDetailGoodsBean, ExtraData>>

    /**
     * The v4 dock path is used by three methods: this Observable one, its suspend twin, and a V2
     * suspend variant that sends a different request class.
     */
    @POST(RESTAURANT_DETAIL_DISCOUNT)
    fun queryRestaurantDetailDiscount(@Body request: ChRestaurantDetailDiscountRequest,
                                      @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>>

    @POST(RESTAURANT_DETAIL_DISCOUNT)
    suspend fun suspendQueryRestaurantDetailDiscount(@Body request: ChRestaurantDetailDiscountRequest,
                                               @Query("rTraceId") rTraceId: String?): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>


    /**
     * Same path and response as suspendQueryRestaurantDetailDiscount, but the body is
     * RestaurantDetailDiscountRequestV2, so the fields sent follow that class.
     */
    @POST(RESTAURANT_DETAIL_DISCOUNT)
    suspend fun suspendQueryRestaurantDetailDiscountV2(@Body request: RestaurantDetailDiscountRequestV2,
                                               @Query("rTraceId") rTraceId: String?): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>

    /**
     * Discount list v3. The suspend and Observable forms share request and response types.
     */
    @POST(RESTAURANT_DISCOUNT)
    suspend fun suspendQueryRestaurantDiscountInfo(@Body request: RestaurantDetailDiscountRequest,
                                           @Query("rTraceId") rTraceId: String?): BaseResponse2<RestaurantDetailDiscountBean, ExtraData>

    /**
     * Shares its name with the next method. Kotlin picks between them by the argument type.
     */
    @POST(RESTAURANT_DISCOUNT)
    fun queryRestaurantDiscountInfo(@Body request: RestaurantDetailDiscountRequest,
                                    @Query("rTraceId") rTraceId: String?): Observable<BaseResponse2<RestaurantDetailDiscountBean, ExtraData>>

    /**
     * Passing a RestaurantGetCouponRequest selects this overload, which posts to the coupon
     * refresh path and returns RestaurantCouponListData, not the discount list.
     */
    @POST(RESTAURANT_GET_COUPON_LIST)
    fun queryRestaurantDiscountInfo(@Body request: RestaurantGetCouponRequest): Observable<BaseResponse2<RestaurantCouponListData, ExtraData>>

    /**
     * Suspend form of the coupon refresh. Its distinct name avoids the overload above.
     */
    @POST(RESTAURANT_GET_COUPON_LIST)
    suspend fun suspendQueryRestaurantCouponList(@Body request: RestaurantGetCouponRequest): BaseResponse2<RestaurantCouponListData, ExtraData>

    /**
     * The location query has suspend and Observable forms sharing QueryRestaurantLocationRequest.
     */
    @POST(RESTAURANT_LOCATION)
    suspend fun suspendQueryRestaurantLocation(@Body request: QueryRestaurantLocationRequest):BaseResponse2<RestaurantLocationBean, ExtraData>

    @POST(RESTAURANT_LOCATION)
    fun queryRestaurantLocation(@Body request: QueryRestaurantLocationRequest): Observable<BaseResponse2<RestaurantLocationBean, ExtraData>>

    /**
     * The recommend and collocation calls send the same request class to two different paths, each
     * with its own response bean.
     */
    @POST(RESTAURANT_EVALUATE_RECOMMEND_GOODS)
    fun queryRestaurantEvaluateRecommendGoods(@Body request: EvaluateRecommendAndCollocationGoodsRequest): Observable<BaseResponse2<EvaluateRecommendGoodsBean, ExtraData>>

    /**
     * The collocation call posts to the reviews goods recommendation path with the shared request
     * class.
     */
    @POST(RESTAURANT_EVALUATE_COLLOCATION_GOODS)
    fun queryRestaurantEvaluateCollocationGoods(@Body request: EvaluateRecommendAndCollocationGoodsRequest): Observable<BaseResponse2<EvaluateCollocationGoodsBean, ExtraData>>

    /**
     * GET with a nullable restaurantId. When it is null, Retrofit omits the query parameter.
     */
    @GET(RESTAURANT_REVIEW_CHOICE_NOTE)
    suspend fun suspendQueryRestaurantReviewChoiceNote(
        @Query("restaurantId") restaurantId: String?,
    ): BaseResponse2<DineInChoiceNote, ExtraData>

}
