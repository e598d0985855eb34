/*
 * Runs the coupon list screen's background requests and passes their results to the attached view.
 * Each query fills a UseCaseExecuteOption with its request and callbacks and hands it, together
 * with a lazily created use case, to ktxExecute2Inner. Results come back through onSuccess or the
 * error lambdas, and the view is reached with a safe call, so nothing happens when no view is
 * attached. The expiring-amount path is checked twice against ActivityRemindNotificationHelper and
 * records the reminder time once it has shown the amount.
 */
package com.ca.jalvabex.coupon.list.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper

import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.domain.common.MarketingAdsBannerUseCase
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.domain.coupon.CouponListOptionsUseCase
import com.ca.jalvabex.domain.user.CouponsTodayExpireAmountUseCase
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.user.CouponsTodayExpireAmountModel

class MineCouponsPresenter : BasePresenter<MineCouponsContact.View>(),
    MineCouponsContact.Presenter {

    /**
     * Each use case is built on first use with lifecycleOwnerCompat, so it is created only once
     * that property is available and is then reused by every later query.
     */
    private val marketingAdsBannerUseCase by lazy {
        MarketingAdsBannerUseCase(lifecycleOwnerCompat)
    }

    private val couponListOptionsUseCase by lazy {
        CouponListOptionsUseCase(lifecycleOwnerCompat)
    }

    private val grafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(lifecycleOwnerCompat, CommonApiRepository())
    }

    /**
     * 查询即将过期的优惠券总金额
     */
    private val mCouponsTodayExpireAmountUseCase by lazy {
        CouponsTodayExpireAmountUseCase(
            lifecycleOwnerCompat,
            CouponApiRepository.instance()
        )
    }

    override fun queryMartingAdsBanner() {

        // This flag is reset on every call before the request is started.
        marketingAdsBannerUseCase.showLoading = false

        ktxExecute2Inner(
            useCase = marketingAdsBannerUseCase,
            option = UseCaseExecuteOption<String, MarketingAdsBannerDataModel, ca.jalvabex.lib_net.base.ExtraData>().apply {

                request = MarketingAdsViewType.COUPON_LIST_BANNER.type
                onSuccess = { res ->
                    view?.updateMarketingAdsBanner(res?.data?.adwareBannerList)
                }
                // Toast callbacks are replaced with empty lambdas and auto toasting is turned off;
                // only onSuccess is set, so a failed banner request leaves the view untouched.
                supportLogin = false
                bizCommonToast = { }
                errorToast = { }
                apiErrorAutoToast = false
            }
        )

    }


    override fun queryMyCouponListOptions() {

        ktxExecute2Inner(
            useCase = couponListOptionsUseCase,
            option = UseCaseExecuteOption<Void, CouponListOption, ca.jalvabex.lib_net.base.ExtraData>().apply {

                supportLogin = false
                apiErrorAutoToast = false
                bizCommonToast = { }
                errorToast = { }

                // A success with no data also sends null.
                onSuccess = { response ->

                    view?.updateMyCouponListOptions(response?.data)

                }

                // Both failure kinds also send null, so the view receives exactly one options
                // update per query, whatever the outcome, and must treat null as no options.
                apiError = { _, _, _ ->
                    view?.updateMyCouponListOptions(null)
                }

                businessError = { _, _, _ ->
                    view?.updateMyCouponListOptions(null)
                }

            }
        )

    }

    /**
     * Fire-and-forget: there is no onSuccess or error callback, and a null name is passed into the
     * request as it is.
     */
    fun reportGrafanaMetric(name: String?) {

        ktxExecute2Inner(
            useCase = grafanaMetricUseCase,
            option = UseCaseExecuteOption<ReportGrafanaMetricRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = ReportGrafanaMetricRequest(name)
                supportLogin = false
                apiErrorAutoToast = false
                bizCommonToast = { }
                errorToast = { }
            }
        )

    }

    override fun queryCouponsExpiringTotalAmount() {

        // The gate is checked before the request so that no network call is made when the reminder
        // would not be shown anyway.
        if (!ActivityRemindNotificationHelper.isNeedShowCouponsRemindNotification()) return

        ktxExecute2Inner(
            useCase = mCouponsTodayExpireAmountUseCase,
            option = UseCaseExecuteOption<Unit, CouponsTodayExpireAmountModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                // A null amount is skipped by let, and an empty or blank one by the
                // isNotNullOrEmptyOrBlank check; a missing currency falls back to
                // ApplicationMemory's priceUnit.
                onSuccess = { res ->
                    res?.data?.todayExpireAmount?.let { amount ->
                        if (amount.isNotNullOrEmptyOrBlank()) {
                            showCollectionRemindNotification(
                                amount,
                                res.data?.currency ?: ApplicationMemory.getInstance().priceUnit
                            )
                        }
                    }
                }

                supportLogin = false
                apiErrorAutoToast = false
                bizCommonToast = { }
                errorToast = { }
            }
        )

    }

    private fun showCollectionRemindNotification(amount: String, currency: String) {
        // The gate is read again because the request is asynchronous, and
        // setCouponListRemindNotificationTime may already have run from another response while
        // this one was in flight.
        if (!ActivityRemindNotificationHelper.isNeedShowCouponsRemindNotification()) {
            return
        }
        // The currency is put directly in front of the amount with no space, so currency "€" and
        // amount "12.50" give "€12.50"; the time is recorded only after the view has been asked to
        // show it.
        view?.showCouponsRemindNotification("$currency$amount")
        ActivityRemindNotificationHelper.setCouponListRemindNotificationTime()
    }

}
