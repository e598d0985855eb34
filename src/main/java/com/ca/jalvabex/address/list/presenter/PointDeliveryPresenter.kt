package com.ca.jalvabex.address.list.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.lib_net.FTRetrofitClientV3

import com.ca.jalvabex.address.list.PointDeliveryContact
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.model.address.request.PointDeliveryAddressRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PointDeliveryPresenter : BasePresenter<PointDeliveryContact.View>(), PointDeliveryContact.Presenter {

    private val repository by lazy { AddressApiRepositoryImpl() }

    /**
     * The answer goes to the view through [PointDeliveryAddressInfoObserver]: the list, the empty
     * page, or the error page with its reload button. Failures show a page, not a toast.
     */
    override fun getAddressInfo(request: PointDeliveryAddressRequest) {
        FTRetrofitClientV3.doHttpRequest(
            lifecycleOwnerCompat,
            repository.getPointAddressInfo(request),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            PointDeliveryAddressInfoObserver(
                autoToast = false,
                supportLogin = true,
                serverError = true,
                presenter = this,
                presenter1 = null,
                presenter2 = null
            )
        )
    }
}
