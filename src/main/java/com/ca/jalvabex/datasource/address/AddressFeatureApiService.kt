/*
 * Declares the Retrofit endpoints behind address features: listing, saving and deleting user
 * addresses, place search by keyword, coordinates, place ID or nearby points, city lists, default
 * contact, delivery and pickup points, event reports and photo upload. Each method is bound to one
 * path constant below and returns an RxJava Observable of BaseResponse2 carrying the payload type
 * and ExtraData. Retrofit sends the request only when that Observable is subscribed.
 */
package com.ca.jalvabex.datasource.address

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.address.AddressDefaultContactModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.AddressSearchResponse
import com.ca.jalvabex.model.address.CityQueryBean
import com.ca.jalvabex.model.address.PickupPointsBean
import com.ca.jalvabex.model.address.PointDeliveryAddressBean
import com.ca.jalvabex.model.address.SaveAddressResponse
import com.ca.jalvabex.model.address.request.PointDeliveryAddressRequest
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.common.UploadPhotoDataModel
import com.ca.jalvabex.model.user.UserAddressModel

import io.reactivex.Observable
import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * These paths begin with a slash, so Retrofit resolves them against the host root of the base URL
 * and drops any path the base URL has.
 */
private const val URL_DELETE_USER_ADDRESS = "/api/search/addresses/delete"
private const val URL_SEARCH_ADDRESS_BY_KEY_WORD = "/api/search/poi/suggest/cityCenter/keyword"
private const val URL_CITY_LIST = "/api/common/cities/list/query"
private const val URL_SEARCH_ADDRESS_BY_LAT_LNG = "/api/search/poi/suggest/pointer"
private const val URL_SAVE_ADDRESS = "/api/search/addresses/v3/save"
private const val URL_REPORT_CREATE_ADDRESS_EVENT = "/api/search/addresses/v2/report"
private const val URL_REPORT_SELECT_CITY_EVENT = "/api/search/addresses/v2/report/behavior"
private const val URL_SEARCH_ADDRESS_BY_PLACE_ID = "/api/search/poi/suggest/location/placeId"
private const val URL_SEARCH_NEARBY_POI = "/api/search/poi/nearbyPoi"
private const val URL_SEARCH_USER_ADDRESS_LIST = "/api/search/addresses/list"
private const val URL_ADDRESS_DEFAULT_CONTACT = "/api/search/addresses/defaultAddressContact"
private const val POINT_DELIVERY_ADDRESS_LIST = "/api/search/addresses/shopPointedDeliveryAddressList"
private const val PICKUP_POINTS_LIST = "/api/merchant/restaurant/public/v1/pickup/points/get"
private const val URL_UPLOAD_ADDRESS_IMAGE = "/api/search/addresses/uploadImage"


interface AddressFeatureApiService {

    @POST(URL_DELETE_USER_ADDRESS)
    fun deleteAddress(
        @Body params:Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * A null query value is left out, so userLat and userLon are optional; e.g. keyword pizza, lat
     * 43.65, lon -79.38, countryCode CA, pageSource home and null user values give
     * ?keyword=pizza&lat=43.65&lon=-79.38&countryCode=CA&pageSource=home.
     */
    @GET(URL_SEARCH_ADDRESS_BY_KEY_WORD)
    fun queryAddressByKeyWord(@Query("keyword") keyword: String,
                              @Query("lat") lat: Double,
                              @Query("lon") lon:Double,
                              @Query("countryCode") countryCode:String,
                              @Query("pageSource")  pageSource: String,
                              @Query("userLat") userLat: Double?,
                              @Query("userLon") userLon: Double?): Observable<BaseResponse2<AddressSearchResponse, ExtraData>>

    @GET(URL_CITY_LIST)
    fun queryCityList(): Observable<BaseResponse2<CityQueryBean, ExtraData>>

    /**
     * searchType goes on the wire as cityCenterSearchType, and userLat and userLon are dropped
     * when null.
     */
    @GET(URL_SEARCH_ADDRESS_BY_LAT_LNG)
    fun queryAddressByLatLng(@Query("lat") lat: Double,
                             @Query("lon") lon:Double,
                             @Query("cityCenterSearchType") searchType: Int,
                             @Query("requestAction") requestAction: String,
                             @Query("userLat") userLat: Double?,
                             @Query("userLon") userLon: Double?
    ): Observable<BaseResponse2<AddressSearchResponse, ExtraData>>

    @POST(URL_SAVE_ADDRESS)
    fun saveAddress(@Body params: SaveAddressRequest): Observable<BaseResponse2<SaveAddressResponse, ExtraData>>

    @POST(URL_REPORT_CREATE_ADDRESS_EVENT)
    fun reportCreateAddressEvent(@Body map:Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse2<Any, ExtraData>>

    @POST(URL_REPORT_SELECT_CITY_EVENT)
    fun reportSelectCityEvent(@Body map:Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse2<Any, ExtraData>>

    @GET(URL_SEARCH_ADDRESS_BY_PLACE_ID)
    fun queryAddressByPlaceId(@Query("placeId") placeId: String?, @Query("fullAddress") fullAddress: String?) : Observable<BaseResponse2<AddressSearchModel, ExtraData>>

    /**
     * Unlike the other place searches, its arguments travel in a body map rather than in the query
     * string.
     */
    @POST(URL_SEARCH_NEARBY_POI)
    fun queryNearbyAddress(@Body params:Map<String, @JvmSuppressWildcards Any?>) : Observable<BaseResponse2<List<AddressSearchModel>, ExtraData>>

    /**
     * lng is sent as lon, and any null argument is left out of the query.
     */
    @GET(URL_SEARCH_USER_ADDRESS_LIST)
    fun queryUserAddressList(@Query("lat") lat: Double?, @Query("lon") lng: Double?, @Query("countryCode") countryCode: String?): Observable<BaseResponse2<List<UserAddressModel>, ExtraData>>

    @GET(URL_ADDRESS_DEFAULT_CONTACT)
    fun queryDefaultAddressContact(): Observable<BaseResponse2<AddressDefaultContactModel, ExtraData>>

    @POST(POINT_DELIVERY_ADDRESS_LIST)
    fun getPointAddressInfo(@Body request: PointDeliveryAddressRequest?): Observable<BaseResponse2<PointDeliveryAddressBean, ExtraData>>

    /**
     * rId is sent as restaurantId and omitted when null.
     */
    @GET(PICKUP_POINTS_LIST)
    fun getPickupPointsList(@Query("restaurantId") rId: String?): Observable<BaseResponse2<List<PickupPointsBean>, ExtraData>>


    /**
     * Uploads a photo of an address (a multipart body with the file, its source and isCdnUrl).
     */
    @POST(URL_UPLOAD_ADDRESS_IMAGE)
    fun uploadImage(@Body request: MultipartBody): Observable<BaseResponse2<UploadPhotoDataModel, ExtraData>>
}
