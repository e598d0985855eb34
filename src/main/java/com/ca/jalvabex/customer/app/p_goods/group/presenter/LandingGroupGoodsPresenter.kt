/*
 * Drives a group-buying landing page that also has a seckill section. The first query loads both
 * together, keeps the seckill part in seckillBean and, only on success, fetches share information.
 * Each updateSeckillTimeView call drops the oldest round from the stored bean. When more than four
 * rounds remain, it also starts a silent reload that replaces seckillBean on success. Sharing
 * records a tracking event and opens a dialog built from the share entity.
 */
package com.ca.jalvabex.customer.app.p_goods.group.presenter

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.SilenceBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.model.EventRoundsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsAndSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsAndSeckillUseCase
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanSeckillUseCase
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanSeckillUseCase.LandingFanSeckillRequest
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingGroupGoodsIView
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingRequest
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingActivityType
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareItemClickListener

/**
 * 预售包含了秒杀活动
 *
 */
class LandingGroupGoodsPresenter : BasePresenter<LandingGroupGoodsIView>(),
    LandingGroupGoodsIPresenter {

    private val landingFanDealsAndSeckillUseCase: LandingFanDealsAndSeckillUseCase by lazy {
        LandingFanDealsAndSeckillUseCase(this.lifecycleOwnerCompat)
    }

    private val activityMarketingUseCase: ActivityMarketingUseCase by lazy {
        ActivityMarketingUseCase(this.lifecycleOwnerCompat)
    }

    /**
     * Shared by the page query, the time update and the silent refresh. It is null until the first
     * successful load and is replaced as a whole by each refresh success.
     */
    private var seckillBean: LandingFanDealsSeckillBean? = null

    private val seckillUseCase: LandingFanSeckillUseCase by lazy {
        LandingFanSeckillUseCase(this.lifecycleOwnerCompat)
    }

    override fun queryLandingFanDeals() {
        with(UseCaseExecuteOption<Void, LandingFanDealsAndSeckillBean, ExtraData>()) {

            // The bean is stored before the view callback, so an updateSeckillTimeView made from
            // that callback sees it. Share info is fetched only after a successful load.
            onSuccess = {
                seckillBean = it?.data?.seckillBean
                view?.loadFanDealsDataComplete(it?.data)
                queryActivityShareInfo()
            }

            // Business and network failures both show the error view and skip the share-info
            // request.
            businessError = { code, errMsg, result ->
                view?.showErrorView()
            }
            //加载失败
            apiError = { code, errMsg, throwable ->
                view?.showErrorView()
            }
            supportLogin = false
            ktxExecute2Inner(landingFanDealsAndSeckillUseCase, this)
        }
    }

    override fun queryActivityShareInfo() {
        // Requests the fan-deals marketing activity through a silent observer. Each failure path
        // passes null, so the view sets up its share entry without data.
        activityMarketingUseCase.execute(
            ActivityMarketingRequest(MarketingActivityType.FAN_DEALS.type),
            object :
                SilenceBizResultObserver<RestaurantShareEntity, ExtraData>() {
                override fun isSupportLogin(): Boolean {
                    return false
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<RestaurantShareEntity, ExtraData>?
                ) {
                    view?.initActivityShareView(null)
                }

                override fun success(result: BaseResponse2<RestaurantShareEntity, ExtraData>?) {
                    view?.initActivityShareView(result?.data)
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.initActivityShareView(null)
                }
            })
    }

    override fun doShareActivity(
        fragmentManager: FragmentManager,
        entity: RestaurantShareEntity
    ) {
        FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaofanPageShareClick")
        val share = FTShareDialog()
        share.apply {
            // No callbacks are overridden, so item clicks get only the interface's default
            // handling.
            setOnShareItemClickListener(object : OnShareItemClickListener {})
        }.showShareDialog(fragmentManager, ShareInfoBeanFactory.convert(entity))
    }

    override fun updateSeckillTimeView() {
        // The cast lets removeAt edit seckillBean's own rounds list in place. A null bean or list
        // counts as zero rounds.
        var rounds = seckillBean?.eventRounds as MutableList<EventRoundsBean>?
        if (rounds?.size ?: 0 > 4) {
            //刷新秒杀活动
            refreshSeckillActivity()
        }
        // Example: with 5 rounds, a refresh is requested, the first round is removed and the view
        // gets 4. With 1 round, no refresh runs and the view gets an empty list.
        if (rounds?.size ?: 0 > 0) {
            //移除开始过的场次
            rounds?.removeAt(0)
        }
        // The view always gets the current bean, even null. A refreshed bean only shows up on the
        // next call.
        view?.updateSeckillView(seckillBean)
    }

    /**
     * 秒杀静默刷新
     */
    private fun refreshSeckillActivity() {
        // Only success is handled: the new bean replaces seckillBean without notifying the view,
        // and empty handlers silence the error toasts.
        with(UseCaseExecuteOption<LandingFanSeckillRequest, LandingFanDealsSeckillBean, ExtraData>()) {
            request = LandingFanSeckillRequest()
            onSuccess = {
                seckillBean = it?.data
            }
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
            bizCommonToast = { }
            errorToast = { }
            ktxExecute2Inner(seckillUseCase, this)
        }
    }

}
