/*
 * Presenter for the address-creation screen that turns two view requests into use case runs:
 * deleting an address by id and reporting a creation event. Both use cases share one lazily built
 * repository, so nothing is created until the first call. Delete runs through ktxExecute2Inner and
 * tells the view on success, while the report runs through ktxSilentExecute2 with no callbacks
 * set, so the view never learns its outcome.
 */
package com.ca.jalvabex.address.create.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.address.create.contact.AddressCreateContact
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.DeleteAddressUseCase
import com.ca.jalvabex.domain.adress.ReportCreateAddressEventUseCase

class AddressCreatePresenter : BasePresenter<AddressCreateContact.View>(),
    AddressCreateContact.Presenter {

    private val addressApiRepository: AddressApiRepositoryImpl by lazy {AddressApiRepositoryImpl()}

    /**
     * Both use cases are built from lifecycleOwnerCompat and the same addressApiRepository
     * instance, and only on first access.
     */
    private val deleteAddressUseCase: DeleteAddressUseCase by lazy {DeleteAddressUseCase(lifecycleOwnerCompat,addressApiRepository)}
    private val reportCreateAddressEventUseCase: ReportCreateAddressEventUseCase by lazy {ReportCreateAddressEventUseCase(lifecycleOwnerCompat,addressApiRepository)}

    override fun deleteAddress(addressId: String?) {
        ktxExecute2Inner(
            deleteAddressUseCase,
            UseCaseExecuteOption<String?, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                // A null id is passed through unchanged, since the request type is String?.
                request = addressId
                // view is read only when the result arrives; if it is null by then, the success is
                // dropped.
                onSuccess = {
                    view?.deleteAddressSuccess()
                }
            }
        )
    }

    override fun reportCreateAddressEvent() {
        ktxSilentExecute2(
            reportCreateAddressEventUseCase,
            UseCaseExecuteOption<Int, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = REPORT_TYPE_CREATE_ADDRESS
            }
        )
    }

    companion object{
        /**
         * The report request is always this fixed type 0 and carries no address data.
         */
        private const val REPORT_TYPE_CREATE_ADDRESS = 0
    }
}
