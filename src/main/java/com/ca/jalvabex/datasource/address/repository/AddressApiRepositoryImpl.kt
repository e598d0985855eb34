/*
 * Address data access: almost every method forwards its arguments to a single
 * AddressFeatureApiService and returns that call's Observable, sometimes after packing the
 * arguments into a map keyed by request field names. The city list also has a local path.
 * insertCityListBean stores the raw city-list JSON in the app database, and
 * queryCityListFromDatabase later reads that JSON back, parses it and wraps it in a success
 * BaseResponse2, so callers can handle cached and remote results alike. For the database path to
 * return data, the insert must run first.
 */
package com.ca.jalvabex.datasource.address.repository

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.AddressFeatureApiService
import com.ca.jalvabex.datastore.address.city.database.CityBeanEntity
import com.ca.jalvabex.model.address.AddressDefaultContactModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.AddressSearchResponse
import com.ca.jalvabex.model.address.CityListBean
import com.ca.jalvabex.model.address.CityQueryBean
import com.ca.jalvabex.model.address.PickupPointsBean
import com.ca.jalvabex.model.address.PointDeliveryAddressBean
import com.ca.jalvabex.model.address.SaveAddressResponse
import com.ca.jalvabex.model.address.request.PointDeliveryAddressRequest
import com.ca.jalvabex.model.address.request.QueryAddressByKeyWordRequest
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.common.UploadPhotoDataModel
import com.ca.jalvabex.model.user.UserAddressModel
import io.reactivex.Observable
import okhttp3.MultipartBody

class AddressApiRepositoryImpl : AddressApiRepository {

    /**
     * Built by FTRetrofitClientV3 on first access and reused for every later call on this
     * instance; Kotlin's default lazy is synchronized, so concurrent first calls still create only
     * one service.
     */
    private val apiService: AddressFeatureApiService by lazy {
        FTRetrofitClientV3.create(AddressFeatureApiService::class.java)
    }

    /**
     * Runs synchronously on the caller's thread. The delete goes before the insert, so the newly
     * written entity holding the JSON string is what queryCityListFromDatabase reads afterwards.
     */
    override fun insertCityListBean(cityListJson: String) {
        val cityBeanDao = AppDatabase.getInstance(BaseApplication.getApplication()).cityBeanDao()
        cityBeanDao.deleteCountryCities()

        val cityBeanEntity = CityBeanEntity()
        cityBeanEntity.cityListJson = cityListJson
        cityBeanDao.insert(cityBeanEntity)
    }

    override fun queryCityList(): Observable<BaseResponse2<CityQueryBean, ExtraData>> {
        return apiService.queryCityList()
    }

    override fun getPointAddressInfo(request: PointDeliveryAddressRequest?): Observable<BaseResponse2<PointDeliveryAddressBean, ExtraData>> {
        return apiService.getPointAddressInfo(request)
    }

    override fun saveAddress(request: SaveAddressRequest): Observable<BaseResponse2<SaveAddressResponse, ExtraData>> {
        return apiService.saveAddress(request)
    }

    /**
     * The id travels in a one-entry map under the key "id"; a null addressId is still stored as a
     * null value rather than omitted.
     */
    override fun deleteAddress(addressId: String?): Observable<BaseResponse2<Any, ExtraData>> {
        val map = mutableMapOf<String, String?>()
        map["id"] = addressId
        return apiService.deleteAddress(map)
    }

    override fun queryAddressByLatLng(
        lat: Double,
        lon: Double,
        searchType: Int,
        requestAction: String,
        userLat: Double?,
        userLon: Double?
    ): Observable<BaseResponse2<AddressSearchResponse, ExtraData>> {
        return apiService.queryAddressByLatLng(lat, lon, searchType, requestAction, userLat, userLon)
    }

    /**
     * The request's fields are passed positionally, so their order must match the service method's
     * parameter list: keyword, lat, lon, countryCode, pageSource, userLat, userLon.
     */
    override fun queryAddressBtKeyWord(request: QueryAddressByKeyWordRequest): Observable<BaseResponse2<AddressSearchResponse, ExtraData>> {
        return apiService.queryAddressByKeyWord(request.keyword, request.lat, request.lon, request.countryCode, request.pageSource, request.userLat, request.userLon)
    }

    override fun queryAddressByPlaceId(placeId: String?, fullAddress: String?): Observable<BaseResponse2<AddressSearchModel, ExtraData>> {
        return apiService.queryAddressByPlaceId(placeId, fullAddress)
    }

    /**
     * The lng argument is sent under the key "lon", not "lng".
     */
    override fun queryNearbyAddress(lat: Double, lng: Double): Observable<BaseResponse2<List<AddressSearchModel>, ExtraData>> {
        val map = mutableMapOf<String, Any?>()
        map["lat"] = lat
        map["lon"] = lng
        return apiService.queryNearbyAddress(map)
    }

    override fun queryUserAddressList(lat: Double?, lng: Double?, countryCode: String?): Observable<BaseResponse2<List<UserAddressModel>, ExtraData>> {
        return apiService.queryUserAddressList(lat, lng, countryCode)
    }

    /**
     * The Int is boxed into a map typed Int? only so it can be sent as a keyed body field.
     */
    override fun reportCreateAddress(reportType: Int): Observable<BaseResponse2<Any, ExtraData>> {
        val map = mutableMapOf<String, Int?>()
        map["reportType"] = reportType
        return apiService.reportCreateAddressEvent(map)
    }

    override fun queryDefaultAddressContact(): Observable<BaseResponse2<AddressDefaultContactModel, ExtraData>> {
        return apiService.queryDefaultAddressContact()
    }

    override fun reportSelectCityEvent(
        reportType: String?,
        behaviorType: String?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        val map = mutableMapOf<String, String?>()
        map["reportType"] = reportType
        map["behaviorType"] = behaviorType
        return apiService.reportSelectCityEvent(map)
    }

    /**
     * Nothing runs until subscription; each subscriber triggers a fresh database read and parse.
     * If the DAO or the parser throws inside create, RxJava routes the exception to onError
     * instead of emitting a response.
     */
    override fun queryCityListFromDatabase(): Observable<BaseResponse2<List<CityListBean>, ExtraData>> {
        return Observable.create { emitter ->
            val cityBeanDao = AppDatabase.getInstance(BaseApplication.getApplication())
            val jsonList =
                JsonParseUtils.parseArrayJson(cityBeanDao.cityBeanDao().queryCityListJsonById(), CityListBean::class.java)

            // Only code and data are set. The code is SUCCESS_CODE_JAVA so downstream success
            // checks accept the cached list the same way they accept a server reply.
            val response = BaseResponse2<List<CityListBean>, ExtraData>()
            response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            response.data = jsonList
            emitter.onNext(response)
            emitter.onComplete()
        }
    }

    /**
     * The multipart body is passed through unchanged; building its parts is the caller's job.
     */
    override fun uploadImage(request: MultipartBody): Observable<BaseResponse2<UploadPhotoDataModel, ExtraData>> {
        return apiService.uploadImage(request)
    }

    override fun getPickupPointsList(restaurantId: String?): Observable<BaseResponse2<List<PickupPointsBean>, ExtraData>> {
        return apiService.getPickupPointsList(restaurantId)
    }
}
