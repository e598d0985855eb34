/*
 * Presenter for the address detail form: it saves an address, builds the field list for a building
 * type, fetches receiving-way (delivery) options and loads a default contact. Saving first asks
 * the view's location delegate for a last location, attaches it to the request, then sends each of
 * four business error codes to its own view callback. Delivery options are fetched in two ways:
 * one refreshes the option card on every outcome, the other fills and reuses
 * deliveryOptionModelCache to open a dialog. The cache is written only by that dialog path and by
 * updateDeliveryOptionCacheData.
 */
package com.ca.jalvabex.address.create.presenter

import android.content.Context
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionClickViewType
import com.ca.jalvabex.address.create.contact.AddressDetailContact
import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel
import com.ca.jalvabex.address.create.model.BuildingTypeEnum
import com.ca.jalvabex.address.create.model.createFlatFormModel
import com.ca.jalvabex.address.create.model.createHotelFormModel
import com.ca.jalvabex.address.create.model.createHouseFormModel
import com.ca.jalvabex.address.create.model.createOfficeFormModel
import com.ca.jalvabex.address.create.model.createOtherFormModel
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.datasource.search.repositorys.SearchApiRepository
import com.ca.jalvabex.domain.adress.QueryDefaultContactUseCase
import com.ca.jalvabex.domain.adress.SaveAddressUseCase
import com.ca.jalvabex.domain.search.GetReceivingWayUseCase
import com.ca.jalvabex.domain.search.request.ReceivingWayRequestModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat

class AddressDetailPresenter : BasePresenter<AddressDetailContact.View>(), AddressDetailContact.Presenter {

    private val searchApiRepository: SearchApiRepository by lazy {SearchApiRepository()}
    private val addressApiRepository: AddressApiRepositoryImpl by lazy {AddressApiRepositoryImpl()}

    private val mGetReceivingWayUseCase: GetReceivingWayUseCase by lazy {GetReceivingWayUseCase(lifecycleOwnerCompat,searchApiRepository)}
    private val saveAddressCase: SaveAddressUseCase by lazy {SaveAddressUseCase(lifecycleOwnerCompat,addressApiRepository)}
    private val queryDefaultContactUseCase: QueryDefaultContactUseCase by lazy {QueryDefaultContactUseCase(lifecycleOwnerCompat,addressApiRepository)}


    /**
     * While non-null, getReceivingWayWithDisplayDialog skips the network and ignores its
     * coordinates and building type; nothing here resets it when those change, only
     * updateDeliveryOptionCacheData does.
     */
    private var deliveryOptionModelCache: OrderDeliveryOptionModel? = null

    /**
     * 提交地址
     * @param request SaveAddressRequest
     */
    override fun submitAddress(request: SaveAddressRequest) {
        // Every path ends in onSubmitAddress: a location submits with coordinates, the failure
        // callback submits without them, and the run block also submits without them when view,
        // its delegate or the getLastLocation result is null.
        view?.getLocationDelegate()?.getLastLocation({
            lat, lng ->
            onSubmitAddress(request, LatLngCompat(lat, lng))
        }, {
            onSubmitAddress(request)
        }) ?: run {
            onSubmitAddress(request)
        }
    }

    /**
     * userLngCompat defaults to null, which writes null latitude and longitude into the request.
     */
    private fun onSubmitAddress(
        request: SaveAddressRequest,
        userLngCompat: LatLngCompat? = null
    ) {
        ktxExecute2Inner(saveAddressCase, UseCaseExecuteOption<SaveAddressRequest, Pair<UserAddressModel?, List<com.ca.jalvabex.model.address.AddressSearchModel>?>, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // This mutates the caller's request object, so the same request later handed to the
            // view callbacks carries these coordinates.
            request.userLat(userLngCompat?.latitude)
            request.userLon(userLngCompat?.longitude)
            this.request = request
            onSuccess = {
                it?.data?.first?.let { addressModel ->
                    view?.onSaveAddressSuccess(addressModel, request.isOnlySaveAddress())
                }
            }

            // codes handled below by the view instead of the common toast
            bizCommonToast = { code ->
                !((code == 30101) ||
                        (code == 30102) ||
                        (code == 30103) ||
                        (code == 30104))
            }

            // Only codes 30101 to 30104 reach a view callback; any other code does nothing here.
            // The first three also need a non-null msg, while 30104 uses the similar-address list
            // from the result instead.
            businessError = { code, msg,result ->
                when (code) {
                    30101 -> {
                        msg?.let { view?.onAddressInfoError(request, it) }
                    }

                    30102 -> {
                        msg?.let { view?.onUserMobileError(request, it) }

                    }

                    30103 -> {
                        msg?.let { view?.onAddressOutRange(request, it) }
                    }

                    30104 -> {
                        // At most the first two similar addresses are shown, and only if the list
                        // is non-empty: three matches give the first two; an empty or null list
                        // shows nothing.
                        result?.data?.second?.take(2)?.takeIf { it.isNotEmpty() }?.let {
                            view?.onAddressSimilar(request, it)
                        }
                    }
                }
            }
        })
    }

    override fun getAddressBuildingTypeDataSource(
        context: Context,
        buildingType: Int,
        userAddressModel: UserAddressModel?,
        isBackFill: Boolean,
    ): List<AddressBuildingTypeFormModel> {
        // Any buildingType not matching HOUSE, FLAT, HOTEL or OFFICE, including unknown values,
        // falls through to the Other form.
        return when (buildingType) {
            BuildingTypeEnum.HOUSE.type -> {
                createHouseFormModel(context, userAddressModel,isBackFill)
            }
            BuildingTypeEnum.FLAT.type->{
                createFlatFormModel(context, userAddressModel,isBackFill)
            }
            BuildingTypeEnum.HOTEL.type->{
                createHotelFormModel(context, userAddressModel,isBackFill)
            }
            BuildingTypeEnum.OFFICE.type->{
                createOfficeFormModel(context, userAddressModel,isBackFill)
            }
            else->{
                createOtherFormModel(context, userAddressModel,isBackFill)
            }
        }
    }

    /**
     *获取收货方式
     */
    override fun getReceivingWay(
        latitude: Double,
        longitude: Double,
        buildType: Int,
        receivingWayType: String?
    ) {
        val receivingWayRequestModel =
            ReceivingWayRequestModel(latitude, longitude, buildType, receivingWayType)
        ktxExecute2Inner(mGetReceivingWayUseCase, UseCaseExecuteOption<ReceivingWayRequestModel, OrderDeliveryOptionModel, ca.jalvabex.lib_net.base.ExtraData>()
            .apply {
                this.request = receivingWayRequestModel
                // Success, business error and API error all update the card with the same building
                // type and coordinates; only success passes data, and both error paths pass null.
                onSuccess = {
                    view?.updateDeliveryOptionCard(
                        it?.data,
                        buildType,
                        LatLngCompat(latitude, longitude)
                    )
                }

                businessError = { code, msg,result ->

                    view?.updateDeliveryOptionCard(
                        null,
                        buildType,
                        LatLngCompat(latitude, longitude)
                    )
                }

                apiError = { code, msg,error ->
                    view?.updateDeliveryOptionCard(
                        null,
                        buildType,
                        LatLngCompat(latitude, longitude)
                    )
                }

            })
    }

    override fun getReceivingWayWithDisplayDialog(
        latitude: Double,
        longitude: Double,
        buildType: Int,
        receivingWayType: String?,
        clickViewType: DeliveryOptionClickViewType,
    ) {

        // On a cache hit the dialog opens at once with the cached model.
        if (deliveryOptionModelCache != null) {
            view?.displayDeliveryOptionDialog(deliveryOptionModelCache,clickViewType)
        } else {
            val receivingWayRequestModel =
                ReceivingWayRequestModel(latitude, longitude, buildType, receivingWayType)
            ktxExecute2Inner(mGetReceivingWayUseCase, UseCaseExecuteOption<ReceivingWayRequestModel, OrderDeliveryOptionModel, ca.jalvabex.lib_net.base.ExtraData>()
                .apply {
                    this.request = receivingWayRequestModel
                    // Only success writes the cache; a null data result leaves it null, so the
                    // next call fetches again. No error callbacks are set here, so a failed fetch
                    // opens no dialog.
                    onSuccess = {
                        deliveryOptionModelCache = it?.data
                        view?.displayDeliveryOptionDialog(it?.data, clickViewType)
                    }
                })
        }
    }

    /**
     * Passing null clears the cache, which makes the next dialog request hit the network.
     */
    override fun updateDeliveryOptionCacheData(data: OrderDeliveryOptionModel?) {
        deliveryOptionModelCache = data
    }

    override fun queryDefaultAddressContact() {
        // The request is left unset; whatever data arrives, including null, is handed straight to
        // the view.
        ktxSilentExecute2(
            queryDefaultContactUseCase,
            UseCaseExecuteOption<Any?, com.ca.jalvabex.model.address.AddressDefaultContactModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                onSuccess = {
                    view?.setAddressDefaultContact(it?.data)
                }
            }
        )
    }

}
