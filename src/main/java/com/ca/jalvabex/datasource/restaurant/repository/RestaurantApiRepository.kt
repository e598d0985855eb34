/*
 * Implements IRestaurantApiRepository by turning each call into a RestaurantApiService request.
 * Scalar arguments are packed into a mutable map keyed by field name, with nullable values kept in
 * it. The review list request object and the argument-free calls go straight through. Every method
 * returns the service's Observable or suspend result unchanged, and the lazily created service is
 * the only state.
 */
package com.ca.jalvabex.datasource.restaurant.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.restaurant.RestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean
import io.reactivex.Observable

class RestaurantApiRepository : IRestaurantApiRepository {
    /**
     * Created once on first use via the shared Retrofit client and adapter factory; lazy's default
     * synchronized mode keeps concurrent first calls from building two proxies.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, RestaurantApiService::class.java
        )
    }

    override fun queryDislikeReasonsList(): Observable<BaseResponse2<List<FeedbackDislikeReasonsBean>, ExtraData>> {
        return apiService.queryDislikeReasonsList()
    }

    override fun markRestaurantDislike(
        shopId: String?, reason: String?, isAd: Boolean?
    ): Observable<BaseResponse2<Void, ExtraData>> {
        // isAd stays a nullable Boolean in the map, so true, false and null reach the service as
        // three distinct values.
        return apiService.markRestaurantDislike(
            mutableMapOf("shopId" to shopId, "reason" to reason, "isAd" to isAd)
        )
    }

    override fun cancelRestaurantDislike(
        shopId: String?, isAd: Boolean?
    ): Observable<BaseResponse2<Void, ExtraData>> {
        return apiService.cancelRestaurantDislike(
            mutableMapOf("shopId" to shopId, "isAd" to isAd)
        )
    }

    override fun queryRestaurantEvaluateList(request: RestaurantEvaluateLisRequest): Observable<BaseResponse2<RestaurantEvaluateBean, ExtraData>> {
        // This is the only query that takes a prebuilt request object; it is forwarded unchanged
        // to queryRestaurantEvaluateListCh.
        return apiService.queryRestaurantEvaluateListCh(request)
    }

    override fun queryChGoodsEvaluateList(
        page: Int, categoryId: String?, goodsId: String?, restaurantId: String?
    ): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>> {
        // page goes in as an Int beside the nullable ids; categoryId, goodsId or restaurantId are
        // put in the map even when null.
        return apiService.queryGoodEvaluateListCh(
            mutableMapOf(
                "page" to page,
                "categoryId" to categoryId,
                "goodsId" to goodsId,
                "restaurantId" to restaurantId
            )
        )
    }

    override fun queryChGoodFoldedEvaluateList(
        page: Int, idList: List<String>?, restaurantId: String?
    ): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>> {
        // restaurantId is sent under the key ownerId, not restaurantId, so renaming this key
        // changes what the service receives; idList is placed in the map as a List.
        return apiService.queryGoodFoldedEvaluateListCh(
            mutableMapOf(
                "page" to page, "idList" to idList, "ownerId" to restaurantId
            )
        )
    }

    override fun clearMaxShoppingCart(): Observable<BaseResponse2<Void, ExtraData>> {
        return apiService.clearMaxShoppingCart()
    }

    override fun queryMaxShoppingCartList(pageNum: Int): Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>> {
        // pageNum keeps its Int type, unlike the bottom recommendation queries, which turn page
        // into a String.
        return apiService.queryMaxShoppingCartList(
            mutableMapOf("pageNum" to pageNum)
        )
    }

    override fun deleteMaxShoppingCartRestaurant(cartId: String?): Observable<BaseResponse2<RestaurantShopCartBean, ExtraData>> {
        return apiService.deleteMaxShoppingCartRestaurant(
            mutableMapOf("cartId" to cartId)
        )
    }

    override fun deleteMiniShopCartGoods(cartId: String?, itemId: List<String>?): Observable<BaseResponse2<Void, ExtraData>> {
        return apiService.deleteMiniShopCartGoods(
            mutableMapOf("cartId" to cartId, "itemId" to itemId)
        )
    }

    override fun queryBrandRecommendInfo(
        restaurantId: String?, shippingType: Int?, lat: Double?, lng: Double?
    ): Observable<BaseResponse2<BrandRecommendModel, ExtraData>> {
        return apiService.queryBrandRecommendInfo(
            mutableMapOf(
                "restaurantId" to restaurantId, "shippingType" to shippingType, "lat" to lat, "lng" to lng
            )
        )
    }

    /**
     * Both numbers are converted to String so the map holds only String? values: shippingType 2
     * and page 1 become "2" and "1", while the safe call leaves a null shippingType as null
     * instead of the text "null".
     */
    override suspend fun suspendQueryRestaurantBottomRecommendRest(
        detailShopId: String?, shippingType: Int?, sessionId: String?, page: Int
    ): BaseResponse2<RestaurantBottomRecommendBean, ExtraData> {
        return apiService.suspendQueryRestaurantBottomRecommendRest(
            mutableMapOf(
                "detailShopId" to detailShopId,
                "shippingType" to shippingType?.toString(),
                "sessionId" to sessionId,
                "page" to page.toString()
            )
        )
    }

    override fun queryRestaurantBottomRecommendRest(
        detailShopId: String?, shippingType: Int?, sessionId: String?, page: Int
    ): Observable<BaseResponse2<RestaurantBottomRecommendBean, ExtraData>> {
        // Builds the same map as the suspend variant; the two call separate service methods, so a
        // key changed in one must be changed in the other.
        return apiService.queryRestaurantBottomRecommendRest(
            mutableMapOf(
                "detailShopId" to detailShopId,
                "shippingType" to shippingType?.toString(),
                "sessionId" to sessionId,
                "page" to page.toString()
            )
        )
    }
}
