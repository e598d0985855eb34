/*
 * Presenter for a deals goods detail screen that runs separate network use cases for the goods
 * list, goods detail, mini cart, recommendations, evaluation card, photo feedback and share info,
 * and turns each result into calls on the attached view. Each query builds its use case lazily on
 * first use and then uses ktxExecute2 or ktxSilentExecute2, setting the request and success, error
 * and completion callbacks. Every result goes through getView() with a safe call, so nothing is
 * drawn if no view is attached. Sharing and navigation build page models from a GoodsDetailsBean
 * and start other screens, and order submission goes to a SubmitOrderDelegate.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.FanDealsDetailGoodsListRequestModel
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.FanDealsDetailGoodsListUseCase
import com.ca.jalvabex.customer.app.p_goods.detail.view.FanDealsGoodsDetailIView
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderCallBackDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderInterface
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductMarketingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductRequestMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getDetailSizePhotoThumbnail
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GetGoodsDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.ShareGoodsPhotoActivity
import com.ca.jalvabex.customer.app.restaurantdetail.view.createShareGoodsPhotoPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.domain.restaurant.detail.GetGoodsPhotoFeedbackInfoUseCase
import com.ca.jalvabex.domain.restaurant.detail.SubmitGoodsFeedbackReasonUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean

/**
 * Acts as the screen's presenter and as its SubmitOrderInterface. The activity is used only to
 * build the submit delegate and is not stored in a field.
 */
class FanDealsGoodsDetailPresenter(activity: FragmentActivity): BasePresenter<FanDealsGoodsDetailIView>(),
    FanDealsGoodsDetailIPresenter, SubmitOrderInterface{
    /**
     * Created eagerly when the presenter is built, since it needs the activity passed to the
     * constructor. Both doSubmit and doSubmit2 go through this one instance.
     */
    private val submitOrderDelegate = SubmitOrderDelegate(ActivitySubmitWindowDelegate(activity))

    /**
     * Lazy, so getLifecycleOwnerCompat() is first called on the first query and not while the
     * presenter is being constructed.
     */
    private val mFanDealsDetailGoodsListUseCase: FanDealsDetailGoodsListUseCase by lazy {
        FanDealsDetailGoodsListUseCase(getLifecycleOwnerCompat())
    }

    @SuppressLint("CheckResult")
    override fun queryFanDealsDetaiGoodslList(requestModel: GoodsDetailRequestModel?) {
        // A null requestModel still sends a request, with every id field null. areaCode is always
        // the fixed "GOODS_DETAIL".
        val request = FanDealsDetailGoodsListRequestModel(
            restaurantId = requestModel?.restaurantId,
            goodsId = requestModel?.goodsId,
            areaCode = "GOODS_DETAIL",
            rTraceId = requestModel?.rTraceId,
            gTraceId = requestModel?.gTraceId,
            fulfillmentType = requestModel?.fulfillmentType
        )
        mFanDealsDetailGoodsListUseCase.ktxExecute2 {
            this.request = request
            onSuccess {
                // Nulls are dropped before the empty check. For example [null, item] becomes
                // [item] and fills the list, while a null data, a null list or [null] falls
                // through to showEmptyView.
                it?.data?.list?.filterNotNull()?.apply {
                    if (isNotEmpty()){
                        getView()?.updateGoodsListView(this)
                        // Returns from the success lambda only, so showEmptyView below is skipped
                        // once the list is drawn.
                        return@onSuccess
                    }
                }
                getView()?.showEmptyView()
            }
            apiError { code, message, entity ->
                getView()?.showErrorView()
            }
            businessError { code, message, entity ->
                getView()?.showErrorView()
            }
            // Both toast hooks answer false for every case here. In queryGoodsDetail the same
            // bizCommonToast hook answers false only for the codes that get their own dialog, and
            // failures here reach the user only through showErrorView.
            errorToast { false }
            bizCommonToast { false }
            // Runs after both success and failure paths, so the loading view is dismissed whatever
            // the outcome.
            completer {
                getView()?.dismissLoadingView()
            }
        }
    }

    private val mGoodsDetailCase by lazy { GetGoodsDetailUseCase(getLifecycleOwnerCompat()) }

    override fun queryGoodsDetail(context: Context, goodRequest: GoodsDetailRequest) {
        // Disposes any earlier run before starting a new one, so a slower earlier response cannot
        // update the view after a newer request. The use case's own loading indicator is turned
        // off, and dismissLoadingView in completer closes the view's loader.
        mGoodsDetailCase.dispose()
        mGoodsDetailCase.setShowLoading(false)
        mGoodsDetailCase.ktxExecute2 {
            this.request = goodRequest
            onSuccess {
                it?.data?.run {
                    when {
                        // Status handling only applies when goodsStatusInfo is non-null and the
                        // code is not SELLOUT. A null goodsStatusInfo makes the let yield null,
                        // and ?: false sends it to the plain update in the else branch.
                        this.goodsStatusInfo?.let { goodsStatusCode != AppConstants.GoodsStatus.SELLOUT.value } ?: false -> {
                            // Thresholds are checked top to bottom with >=, so a code that meets
                            // several of them takes the first branch that matches.
                            when {
                                // This branch shows the status text as a toast and still draws the
                                // page.
                                this.goodsStatusCode >= AppConstants.OtherStatus.OTHER.value -> {
                                    this.goodsStatusInfo?.desc?.also { context.showToast(it) }
                                    getView()?.updateGoodDetailData(this)
                                }
                                // This branch and the ERROR one below do not draw the data. They
                                // show the status description in a one-button dialog whose button
                                // dismisses it and asks the view to refresh the page. If desc is
                                // null, no dialog appears and the page is not updated.
                                this.goodsStatusCode >= AppConstants.ActivityStatus.FINISH.value -> {
                                    this.goodsStatusInfo?.desc?.showSingleButtonDialog(context, click = { _, dialog ->
                                        dialog?.dismiss()
                                        getView()?.refreshPage()
                                    })?.showDialog()
                                }
                                this.goodsStatusCode >= AppConstants.GoodsStatus.ERROR.value -> {
                                    this.goodsStatusInfo?.desc?.showSingleButtonDialog(context, click = { _, dialog ->
                                        dialog?.dismiss()
                                        getView()?.refreshPage()
                                    })?.showDialog()
                                }
                                // This branch draws the page first and then puts
                                // RestaurantStatusDialog, with the status title and description,
                                // on top of it.
                                this.goodsStatusCode >= AppConstants.RestaurantStatus.ERROR.value ->{
                                    getView()?.updateGoodDetailData(this)
                                    RestaurantStatusDialog(context, this.goodsStatusInfo?.title, this.goodsStatusInfo?.desc).showDialog()
                                }
                                else -> {
                                    getView()?.updateGoodDetailData(this)
                                }
                            }
                        }
                        else -> {
                            getView()?.updateGoodDetailData(this)
                        }
                    }
                } ?: run {
                    getView()?.showErrorView()
                }
            }
            apiError { code, message, entity ->
                getView()?.showErrorView()
            }
            businessError { code, message, entity ->
                when(code){
                    AppConstants.RestaurantStatus.DELETED.value -> {
                        message?.showSingleButtonDialog(context, click = { _, dialog ->
                            dialog?.dismiss()
                            AutoRefreshDelegateManager.instance()
                                .dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
                            getView()?.finishActivity()
                        })?.showDialog()
                    }
                    AppConstants.GoodsStatus.DELETED.value -> {
                        message?.showSingleButtonDialog(context, click = { _, dialog ->
                            dialog?.dismiss()
                            getView()?.refreshPage()
                        })?.showDialog()
                    }
                    else -> showToast(message)
                }
            }
            // Returns false for exactly the two DELETED codes, which are handled by the dialogs
            // above, and true for every other business code.
            bizCommonToast { code ->
                (code != AppConstants.RestaurantStatus.DELETED.value &&
                        code != AppConstants.GoodsStatus.DELETED.value)
            }
            completer {
                getView()?.dismissLoadingView()
            }
        }
    }

    private val mQueryMiniShopCartUseCase by lazy { QueryMiniShopCartUseCase(getLifecycleOwnerCompat()) }

    /**
     * The cart query is not disposed first and has no error callbacks, so a failure leaves the
     * cart view as it was.
     */
    override fun queryShopCartData(miniShopCartRequest: QueryMiniShopCartUseCase.RestaurantShopCartRequest?) {
        mQueryMiniShopCartUseCase.setShowLoading(false)
        mQueryMiniShopCartUseCase.ktxExecute2 {
            this.request = miniShopCartRequest
            onSuccess {
                it?.data?.apply { getView()?.updateMiniShopCartView(this) }
            }
        }
    }

    private val recommendGoodsUseCase by lazy { QueryGoodsDetailRecommendUseCase(getLifecycleOwnerCompat()) }

    override fun queryRecommendGoodsData(recommendGoodsRequest: QueryGoodsDetailRecommendUseCase.Request?) {
        // Every failure sends null, so the view always gets a call and can clear or hide the
        // recommendation section.
        recommendGoodsUseCase.dispose()
        recommendGoodsUseCase.ktxSilentExecute2 {
            this.request = recommendGoodsRequest
            onSuccess {
                getView()?.updateRecommendGoodsView(it?.data)
            }
            apiError { _, _, _ ->
                getView()?.updateRecommendGoodsView(null)
            }
            businessError { _, _, _ ->
                getView()?.updateRecommendGoodsView(null)
            }
        }
    }

    private val mQueryGoodsDetailEvaluateCase by lazy { QueryGoodsDetailEvaluateUseCase(getLifecycleOwnerCompat()) }

    @SuppressLint("CheckResult")
    override fun queryGoodsEvaluateCardData(evaluateRequest: QueryGoodsDetailEvaluateRequest?) {
        mQueryGoodsDetailEvaluateCase.dispose()
        mQueryGoodsDetailEvaluateCase.ktxSilentExecute2 {
            this.request = evaluateRequest
            onSuccess {
                // The first category is marked selected before the whole data object goes to the
                // view, so the evaluation card opens on that category. When the categories are
                // null or all null, the view gets null instead.
                it?.data?.categories?.filterNotNull()?.apply {
                    if (isNotEmpty() && size > 0) {
                        this[0].isSelected = true
                        getView()?.updateGoodsEvaluateView(it?.data)
                        return@onSuccess
                    }
                }
                getView()?.updateGoodsEvaluateView(null)
            }
            apiError { _, _, _ ->
                getView()?.updateGoodsEvaluateView(null)
            }
            businessError { _, _, _ ->
                getView()?.updateGoodsEvaluateView(null)
            }
        }
    }

    /**
     * Works because a lazy initializer runs on first access, after construction has created the
     * restaurantGoodsRepository delegate declared below. Making either property eager would read
     * the repository before it is initialized.
     */
    private val getGoodsPhotoFeedbackInfoUseCase by lazy {
        GetGoodsPhotoFeedbackInfoUseCase(getLifecycleOwnerCompat(), restaurantGoodsRepository)
    }

    fun getGoodsPhotoFeedbackInfo(){
        getGoodsPhotoFeedbackInfoUseCase.ktxSilentExecute2 {
            // Sent with no request body.
            this.request = null
            onSuccess {
                getView()?.showPhotoFeedbackDialog(it?.data)
            }
        }
    }

    /*私有数据仓库*/
    private val restaurantGoodsRepository by lazy { RestaurantDetailApiRepository() }

    private val submitGoodsPhotoFeedbackReasonUseCase by lazy {
        SubmitGoodsFeedbackReasonUseCase(getLifecycleOwnerCompat(), restaurantGoodsRepository)
    }

    /**
     * The view gets submitPhotoFeedbackSuccess on success, on a business error and on an API error
     * alike, so it is told the request finished whatever the outcome.
     */
    fun submitGoodsPhotoFeedbackReason(reasonRequest: GoodsPhotoFeedbackSubmitRequest){
        submitGoodsPhotoFeedbackReasonUseCase.ktxSilentExecute2 {
            this.request = reasonRequest
            onSuccess {
                getView()?.submitPhotoFeedbackSuccess()
            }
            businessError { code, message, response ->
                getView()?.submitPhotoFeedbackSuccess()
            }
            apiError { code, message, response ->
                getView()?.submitPhotoFeedbackSuccess()
            }
        }
    }

    private val productMarketingUseCase by lazy { ProductMarketingUseCase(getLifecycleOwnerCompat()) }

    override fun queryProductShareInfo(productRequestMarketingRequest: ProductRequestMarketingRequest?) {
        // Every failure passes null to updateGoodsTitleBarView, so the title bar is always updated
        // once per query.
        productMarketingUseCase.dispose()
        productMarketingUseCase.ktxSilentExecute2 {
            this.request = productRequestMarketingRequest
            onSuccess {
                getView()?.updateGoodsTitleBarView(it?.data)
            }
            apiError { _, _, _ ->
                getView()?.updateGoodsTitleBarView(null)
            }
            businessError { _, _, _ ->
                getView()?.updateGoodsTitleBarView(null)
            }
        }
    }

    override fun doShareGoods(
        context: Context,
        fragmentManager: FragmentManager,
        goodsDetailsBean: GoodsDetailsBean,
        shareData: RestaurantShareEntity
    ) {
        val ftShareDialog = FTShareDialog()
        // Every share item the dialog intercepts opens the photo share screen; the clicked item's
        // data is not read. The dialog is dismissed with dismissAllowingStateLoss, so dismissing
        // after the state has been saved does not throw.
        ftShareDialog.setOnShareItemClickListener(object : OnShareItemClickListener {
            override fun onShareIntercept(data: ShareItemBean) {
                doShareGoodsPhoto(context.asActivity(), goodsDetailsBean, shareData)
                ftShareDialog.dismissAllowingStateLoss()
            }
        })
        // The dialog content comes from the same shareData that is also passed on to the photo
        // share screen.
        val shareInfoEntity = ShareInfoBeanFactory.convert(shareData)
        ftShareDialog.showShareDialog(fragmentManager, shareInfoEntity)
    }

    override fun startGoodsDetailActivityFromRecommend(
        context: Context,
        rTraceId: String?,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?
    ) {
        // Reports the click on a recommended goods item before the new detail page is started.
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsDetailsClick(data.resolvedRestaurantId, data.goodsId, data.sourceType, "6", "0")
        )
        GoodsDetailPageModel.Builder().apply {
            requestModel = GoodsDetailRequestModel.Builder().apply {
                // A null shippingType defaults to 1, the same default that
                // startRestaurantDetailActivity uses.
                shippingType = data.shippingType ?: 1
                this.rTraceId = rTraceId
                this.gTraceId = data.getgTraceId()
                this.restaurantId = data.resolvedRestaurantId
                cartId = data.cartId
                goodsIdentity = data.goodsIdentityType
                goodsId = data.goodsId
                generalKey = data.resolvedGeneralKey
            }.build()

            uiModel = GoodsDetailUIModel.Builder().apply {
                // The page model is filled from the recommended bean alone, so the new detail page
                // can show name, price and tags before its own detail query returns.
                couldSubmitOrder = true
                disableOrderPromptText = null
                goodsPhotoUrl = data.photo
                goodsName = data.name
                goodsPrice = data.orderPrice
                goodsPriceColor = data.getPriceColor()
                goodsVipPrice = data.getVipPriceTagInfo()
                vipExplainInfo = data.vipLimit
                goodsDashPrice = data.displayDashPrice
                isShowEstimated = data.isShowEstimated
                estimatedPrice = data.estimatedPrice
                goodsDesc = data.goodsDesc
                currency = data.currency
                goodsTags = data.goodsTags
                priceTitle = data.priceTitle
            }.build()

            // Passes the current mini cart along, so the new page starts with this page's cart
            // state.
            shopCartData = miniShopCartBean

        }.build().apply {
            model = 0
        }.startGoodsDetailActivity(context)
    }

    override fun startRestaurantDetailActivity(
        context: Context,
        data: GoodsDetailsBean,
        rTraceId: String?,
        gTraceId: String?
    ) {
        // The builder is kept in a variable so its rTraceId can be checked after navigation has
        // started.
        val builder = RestaurantDetailPageModel.Builder()
        builder.apply {
            restaurantId = data.resolvedRestaurantId
            goodId = data.goodsId
            shippingType = data.shippingType ?: 1
            this.rTraceId = rTraceId
            this.gTraceId = gTraceId
        }.build().run {
            RestaurantDetailRoute.instance.startRestaurantDetailActivity(context, this)
        }
        // Navigation always happens first. The report then fires for a null, empty or blank trace
        // id, for example "  ".
        if (builder.rTraceId.isNullOrEmptyOrBlank()){
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportFanDealsGoodDetailEvent()
        }
    }

    private fun doShareGoodsPhoto(activity: Activity?, goodsDetailsBean: GoodsDetailsBean, shareData: RestaurantShareEntity) {
        // asActivity() can yield null, for example for a context that is not an activity, and then
        // the photo share screen is not opened.
        if (activity == null) return
        // The thumbnail size is worked out for this activity and passed with the page model and
        // shareData to the share screen.
        val size = goodsDetailsBean.getDetailSizePhotoThumbnail(activity)
        ShareGoodsPhotoActivity.startShareGoodsPhotoActivity(
            activity, size,
                goodsDetailsBean.createShareGoodsPhotoPageModel(), shareData
        )
    }

    /**
     * Both submit paths are passed straight to submitOrderDelegate. This one forwards the caller's
     * callback, while doSubmit2 below takes none.
     */
    override fun doSubmit(delegateModule: SubmitOrderDelegateModel, callBack: SubmitOrderCallBackDelegate?) {
        submitOrderDelegate.doSubmit(delegateModule, callBack)
    }

    override fun doSubmit2(delegateModule: SubmitOrderDelegateModel) {
        submitOrderDelegate.doSubmit2(delegateModule)
    }
}
