/*
 * Declares the address data contract that callers use instead of AddressFeatureApiService. Most
 * methods mirror a service endpoint with the same result type but take plain arguments where the
 * service takes a body map or separate query values: deleteAddress takes only an addressId,
 * reportCreateAddress an Int and queryAddressBtKeyWord a QueryAddressByKeyWordRequest, which
 * leaves building the request to the implementation. Two members, insertCityListBean and
 * queryCityListFromDatabase, have no service counterpart.
 */
package com.ca.jalvabex.datasource.address.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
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

/**
 * Every method except insertCityListBean returns an Observable of the BaseResponse2 envelope, so
 * local and remote results are consumed the same way.
 */
interface AddressApiRepository : IRepository {
    /**
     * 查询用户地址列表
     */
    fun queryUserAddressList(lat: Double?, lng: Double?, countryCode: String?): Observable<BaseResponse2<List<UserAddressModel>, ExtraData>>


    /**
     * 查询城市列表
     */
    fun queryCityList(): Observable<BaseResponse2<CityQueryBean, ExtraData>>


    /**
     * 关键字搜索位置（用户进行keyword 搜索），已经选定了cityCenter
     */
    fun queryAddressBtKeyWord(request:QueryAddressByKeyWordRequest): Observable<BaseResponse2<AddressSearchResponse, ExtraData>>


    /**
     * 使用location 搜索
     */
    fun queryAddressByLatLng(lat: Double, lon: Double,
                             searchType: Int,
                             requestAction: String,
                             userLat: Double?,
                             userLon: Double?
    ): Observable<BaseResponse2<AddressSearchResponse, ExtraData>>


    /**
     * 删除用户地址
     * addressId 地址的id
     */
    fun deleteAddress(addressId: String?): Observable<BaseResponse2<Any, ExtraData>>


    /**
     * Takes the city list as a raw JSON string rather than parsed beans and returns Unit, so
     * callers get no Observable to wait on or to observe errors from.
     */
    fun insertCityListBean(cityListJson: String)

    /**
     * Wraps a List<CityListBean> in the same BaseResponse2 envelope as network calls, while
     * queryCityList yields a CityQueryBean, so the two city sources have different payload types.
     */
    fun queryCityListFromDatabase(): Observable<BaseResponse2<List<CityListBean>, ExtraData>>


    /**
     * 保存用户地址
     */
    fun saveAddress(request: SaveAddressRequest): Observable<BaseResponse2<SaveAddressResponse, ExtraData>>


    /**
     * 上报创建地址事件
     */
    fun reportCreateAddress(reportType: Int): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 上报选择城市事件
     */
    fun reportSelectCityEvent(reportType: String?, behaviorType: String?) : Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 根据地点ID查询地点的相关信息
     */
    fun queryAddressByPlaceId(placeId: String?, fullAddress: String?) : Observable<BaseResponse2<AddressSearchModel, ExtraData>>

    /**
     * 查询附近地址列表
     */
    fun queryNearbyAddress(lat: Double, lng: Double) : Observable<BaseResponse2<List<AddressSearchModel>, ExtraData>>

    /**
     * 查询默认地址联系人
     */
    fun queryDefaultAddressContact() : Observable<BaseResponse2<AddressDefaultContactModel, ExtraData>>

    /**
     * 获取地址点配送数据
     */
    fun getPointAddressInfo(request: PointDeliveryAddressRequest?): Observable<BaseResponse2<PointDeliveryAddressBean, ExtraData>>

    /**
     * 获取到店自取点列表数据
     */
    fun getPickupPointsList(restaurantId: String?): Observable<BaseResponse2<List<PickupPointsBean>, ExtraData>>


    /**
     * 上传地址图片
     */
    fun uploadImage(request: MultipartBody): Observable<BaseResponse2<UploadPhotoDataModel, ExtraData>>
}
