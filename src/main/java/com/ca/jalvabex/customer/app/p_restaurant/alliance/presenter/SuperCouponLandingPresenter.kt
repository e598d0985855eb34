/*
 * Runs three use cases for the landing page, each reporting its result to the attached view. All
 * of them share one repository and the presenter's lifecycleOwnerCompat. Every use case is created
 * lazily on its first query. The header and list queries run in silent mode. The header passes
 * null to the view on any failure, so it always gets a callback. The list and deity pack queries
 * update the view only on success.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantLandingIView
import com.ca.jalvabex.datasource.coupon.repository.SuperCouponApiRepository
import com.ca.jalvabex.domain.coupon.DeityPackUseCase
import com.ca.jalvabex.domain.coupon.SuperCouponAndIndicatorZipUseCase
import com.ca.jalvabex.domain.coupon.SuperCouponLandingListUseCase
import com.ca.jalvabex.domain.coupon.SuperCouponLandingViewData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel

class SuperCouponLandingPresenter :
    BasePresenter<SuperCouponRestaurantLandingIView>(), AllianceRestaurantLandingIPresenter {

    private val repository by lazy { SuperCouponApiRepository.instance() }

    /**
     * Lazy creation means lifecycleOwnerCompat is read at the first query, not when the presenter
     * is constructed.
     */
    private val superCouponAndIndicatorUseCase: SuperCouponAndIndicatorZipUseCase by lazy {
        SuperCouponAndIndicatorZipUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private val superCouponLandingListUseCase: SuperCouponLandingListUseCase by lazy {
        SuperCouponLandingListUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private val deityPackUseCase: DeityPackUseCase by lazy {
        DeityPackUseCase(lifecycleOwnerCompat, repository)
    }

    override fun querySuperCouponAndIndicator() {
        // Silent execution: no login prompt and no error toasts
        superCouponAndIndicatorUseCase.ktxSilentExecute2 {
            onSuccess {
                // If no view is attached, view is null and the result is dropped.
                view?.initSuperCouponAndIndicatorView(it?.data)
            }
            // Business and API errors both pass null, so the view can show its fallback state.
            businessError { _, _, _ ->
                view?.initSuperCouponAndIndicatorView(null)
            }
            apiError { _, _, _ ->
                view?.initSuperCouponAndIndicatorView(null)
            }
        }
    }

    override fun querySuperCouponLandingList(isShowLoading: Boolean?) {
        // The loading flag must be set before execute so this run uses it; null falls back to
        // true.
        superCouponLandingListUseCase.setShowLoading(isShowLoading ?: true)
        superCouponLandingListUseCase.ktxSilentExecute2 {
            onSuccess {
                // Errors have no handler, so the list the view already shows stays in place.
                view?.refreshSuperCouponList(it?.data)
            }
        }
    }

    override fun queryDeityPack() {
        // Unlike the other two queries, this one uses the non-silent variant.
        deityPackUseCase.ktxExecute2 {
            onSuccess {
                view?.refreshDeityPack(it?.data)
            }
        }
    }
}
