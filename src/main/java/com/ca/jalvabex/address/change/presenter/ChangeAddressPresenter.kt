/*
 * Sends a city-selection report for the change-address screen and gives the view no callback. The
 * use case is built lazily on this presenter's own repository instance. Each
 * reportCreateAddressEvent call sends the fixed scene string together with the given behavior's
 * type.
 */
package com.ca.jalvabex.address.change.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.address.change.ChangeAddressContact
import com.ca.jalvabex.address.change.model.SelectCityBehaviorType
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.ReportSelectCityUseCase
import com.ca.jalvabex.domain.adress.request.ReportSelectCityRequest

class ChangeAddressPresenter : BasePresenter<ChangeAddressContact.View>(), ChangeAddressContact.Presenter {
    private val repository: AddressApiRepository = AddressApiRepositoryImpl()

    private val reportSelectCityUseCase: ReportSelectCityUseCase by lazy {
        ReportSelectCityUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    override fun reportCreateAddressEvent(behaviorType: SelectCityBehaviorType) {
        reportSelectCityUseCase.ktxSilentExecute2 {
            request = ReportSelectCityRequest(
                "home_change_city",
                behaviorType.type
            )

            // These options are set only inside this execute block, so they apply to this report
            // alone.
            supportLogin = false
            //禁用弹出code对应的消息
            apiErrorAutoToast = false
        }
    }
}
