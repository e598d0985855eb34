/*
 * Holds the repository and the place-id lookup shared by the address selection presenters.
 * adjustAddressSearchModel runs once an item has been picked. A simple address is resolved into
 * full detail by queryAddressByPlaceId, while any other model is handed straight back through
 * finishWithResult.
 */
package com.ca.jalvabex.address.change.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.address.change.SearchAddressLogicContact
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.QueryAddressByPlaceIdUseCase
import com.ca.jalvabex.domain.adress.QueryAddressByPlaceIdRequest
import com.ca.jalvabex.model.address.AddressSearchModel

/**
 * 选择/修改地址MVP中关于MVP需要共用的功能的Presenter
 */
open class SearchAddressLogicPresenter<V : SearchAddressLogicContact.View> :
    BasePresenter<V>(),
    SearchAddressLogicContact.Presenter<V> {

    /**
     * Protected so that subclasses build their own use cases on this same repository instance.
     */
    protected val repository: AddressApiRepositoryImpl = AddressApiRepositoryImpl()

    private val queryAddressByPlaceIdUseCase: QueryAddressByPlaceIdUseCase by lazy {
        QueryAddressByPlaceIdUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * 选择完成上级页面地址条目后，进行后续处理
     */
    override fun adjustAddressSearchModel(addressSearchModel: AddressSearchModel) {
        (addressSearchModel.takeIf { it.isSimpleAddress })?.let {
            // queryAddressByPlaceId returns Unit, which is never null, so the elvis fallback runs
            // only when isSimpleAddress is false.
            queryAddressByPlaceId(it.placeId, it.fullAddress)
        } ?: view?.finishWithResult(addressSearchModel)
    }

    /**
     * 查询placeId对应地址的明细
     */
    open fun queryAddressByPlaceId(placeId: String?, fullAddress: String?) {
        // No error handler is set, so a failed lookup, or a success with null data, never calls
        // finishWithResult and the view stays open.
        queryAddressByPlaceIdUseCase.ktxExecute2Inner(UseCaseExecuteOption<QueryAddressByPlaceIdRequest, AddressSearchModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = QueryAddressByPlaceIdRequest(placeId, fullAddress)
            onSuccess = { response ->
                response?.data?.let {
                    view?.finishWithResult(it)
                }
            }
        })
    }
}
