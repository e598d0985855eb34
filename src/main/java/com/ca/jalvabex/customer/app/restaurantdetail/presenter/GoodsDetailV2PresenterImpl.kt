/*
 * Drives a goods-detail page: it loads the goods detail, evaluation card, recommendations, share
 * info and photo-feedback data through use cases and a repository, and pushes each result to the
 * attached GoodsDetailV2View. Cart changes go through doRequestAddShopCart, whose success
 * broadcasts the new cart through ShopCartSubscription. The inner ShopCartObserverImpl is
 * registered in attachView and removed in detachView; it receives those broadcasts and refreshes
 * the detail and recommendation sections when the id matches. The launch methods rebuild page
 * models from the current GoodsDetailPageModel and a GoodsDetailsBean, then open the attribute
 * picker or another detail page. Each use case is created lazily with lifecycleOwnerCompat, so it
 * binds on first use.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.R
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.common.net.observer.SilenceBizResultObserver
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.restaurant.gooddetail.extension.priceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.vipPriceTagInfo
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductMarketingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductRequestMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.GoodsDetailRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getDetailSizePhotoThumbnail
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivityForLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2View
import com.ca.jalvabex.customer.app.restaurantdetail.view.ShareGoodsPhotoActivity
import com.ca.jalvabex.customer.app.restaurantdetail.view.createShareGoodsPhotoPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.domain.restaurant.detail.GetGoodsPhotoFeedbackInfoUseCase
import com.ca.jalvabex.domain.restaurant.detail.SubmitGoodsFeedbackReasonUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean
import jalvabex.common.android.prompt.toast.FTToast

/**
 * Abstract, so a subclass supplies whatever GoodsDetailV2Presenter members are not implemented
 * here. Every view access below is null-safe, so a callback that finds no view updates nothing.
 */
abstract class GoodsDetailV2PresenterImpl : BasePresenter<GoodsDetailV2View>(), GoodsDetailV2Presenter {

    /**
     * Created with lifecycleOwnerCompat on the first call to queryRecommendGoodsData; the lazy
     * fields below follow the same pattern.
     */
    private val recommendGoodsUseCase: QueryGoodsDetailRecommendUseCase by lazy {
        QueryGoodsDetailRecommendUseCase(lifecycleOwnerCompat)
    }


    private val mGoodsDetailRepository: GoodsDetailRepository by lazy {
        GoodsDetailRepository(lifecycleOwnerCompat)
    }

    private val mQueryMiniShopCartUseCase: QueryMiniShopCartUseCase by lazy {
        QueryMiniShopCartUseCase(lifecycleOwnerCompat)
    }

    private val mQueryGoodsDetailEvaluateCase: QueryGoodsDetailEvaluateUseCase by lazy {
        QueryGoodsDetailEvaluateUseCase(lifecycleOwnerCompat)
    }

    /**
     * One repository instance is shared by both photo-feedback use cases below, which receive it
     * through their constructors.
     */
    private val restaurantGoodsRepository: RestaurantDetailApiRepository by lazy {
        RestaurantDetailApiRepository()
    }


    private val getGoodsPhotoFeedbackInfoUseCase: GetGoodsPhotoFeedbackInfoUseCase by lazy {
        GetGoodsPhotoFeedbackInfoUseCase(lifecycleOwnerCompat, restaurantGoodsRepository)
    }

    private val submitGoodsPhotoFeedbackReasonUseCase: SubmitGoodsFeedbackReasonUseCase by lazy {
        SubmitGoodsFeedbackReasonUseCase(lifecycleOwnerCompat, restaurantGoodsRepository)
    }

    private val productMarketingUseCase: ProductMarketingUseCase by lazy {
        ProductMarketingUseCase(lifecycleOwnerCompat)
    }

    /**
     * Held as a single eager instance so that the object registered in attachView is the same one
     * unregistered in detachView; a fresh instance there would leave the registered one
     * subscribed.
     */
    private val shopCartObserver = ShopCartObserverImpl()

    private val shopCartRepository: ShopCartRepository by lazy {
        ShopCartRepository(lifecycleOwnerCompat)
    }

    override fun attachView(view: GoodsDetailV2View?) {
        super.attachView(view)
        // Registers after super.attachView, so broadcasts handled by ShopCartObserverImpl from now
        // on can reach the attached view.
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    override fun detachView() {
        super.detachView()
        // Mirrors attachView with the same observer instance, so cart broadcasts stop reaching
        // this presenter once the view is detached.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
    }

    override fun queryShopCartData(
        generalKey: String?,
        miniShopCartBean: MiniShopCartBean?,
        request: QueryMiniShopCartUseCase.RestaurantShopCartRequest
    ) {
        // Only a success with non-null data changes the page, through updateMiniShopCart.
        // onApiError and onBusinessError are empty here, so failures reach the user only through
        // the toast hooks below.
        mQueryMiniShopCartUseCase.execute(request, object :
            BizResultObserver<MiniShopCartBean, ExtraData>() {
            override fun isApiErrorAutoToast(): Boolean = true
            override fun isSupportLogin(): Boolean = true
            override fun onComplete() {
                super.onComplete()
            }

            override fun isServerError(e: Throwable?): Boolean = true
            override fun success(response: BaseResponse2<MiniShopCartBean, ExtraData>?) {
                response?.data?.let {
                    view?.updateMiniShopCart(it)
                }
            }

            // Only ApiStatusCode.ERROR_TOAST counts as a toast error. onErrorToast then shows the
            // message with the application context and skips a null message.
            override fun isErrorToast(code: Int): Boolean =
                code == ApiStatusCode.ERROR_TOAST.apiStatusCode

            override fun onErrorToast(errMsg: String?) {
                errMsg?.let {
                    FTToast.showToast(BaseApplication.getApplication(), it)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean = true

            override fun onApiError(code: Int, errMsg: String?, t: Throwable?) {

            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                response: BaseResponse2<MiniShopCartBean, ExtraData>?
            ) {

            }
        })
    }

    /**
     * 获取图片反馈信息
     */
    fun getGoodsPhotoFeedbackInfo(){

        // Sends no request body and has supportLogin set to false. The returned data, which may be
        // null, goes straight to showPhotoFeedbackDialog.
        this.getGoodsPhotoFeedbackInfoUseCase.ktxSilentExecute2 {
            request = null
            onSuccess = {
                view?.showPhotoFeedbackDialog(it?.data)
            }
            supportLogin = false
        }

    }

    /**
     * 提交 图片反馈
     */
    fun submitGoodsPhotoFeedbackReason(reasonRequest: GoodsPhotoFeedbackSubmitRequest){

        // Success, business error and API error all end in submitPhotoFeedbackSuccess, so the view
        // follows the same path whatever the server answers; error codes and messages are dropped.
        this.submitGoodsPhotoFeedbackReasonUseCase.ktxSilentExecute2 {

            request = reasonRequest

            onSuccess = {
                view?.submitPhotoFeedbackSuccess()
            }

            businessError = { code, errMsg, response ->
                view?.submitPhotoFeedbackSuccess()
            }

            apiError = { code, errMsg, throwable ->
                view?.submitPhotoFeedbackSuccess()
            }
            supportLogin = false
        }


    }


    /**
     * 获取商品详情信息
     */
    override fun queryGoodsDetail(
        context: Context,
        request: GoodsDetailRequest
    ) {
        // Callbacks are passed by position, and each one handles one outcome of the request. Both
        // the cacheData and onlineData handlers call updateGoodsDetailData, so the view must
        // accept repeated updates of the same page.
        mGoodsDetailRepository.requestGoodsDetail(
            request,
            // A response without data leaves the page as it is.
            {},
            { cacheData ->
                view?.updateGoodsDetailData(cacheData)
            },
            { onlineData ->
                view?.updateGoodsDetailData(onlineData)
            },
            { statusCode, errMsg ->

                 errMsg?.let {
                     // A null errMsg shows nothing and leaves the activity open; otherwise,
                     // dismissing the dialog also finishes the page.
                     errMsg.showSingleButtonDialog(context) { _, popupView ->
                         popupView?.dismiss()
                         view?.finishActivity()
                     }?.showDialog()
                 }

            },
            { businessCode, errMsg ->

                errMsg?.let {
                    errMsg.showSingleButtonDialog(context) { _, popupView ->
                        popupView?.dismiss()
                        // Unlike the status-code handler above, this one dispatches the
                        // REST_AUTO_REFRESH event before finishing, so listeners on that key get
                        // the signal before the page closes.
                        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
                        view?.finishActivity()
                    }?.showDialog()
                }

            },
            { onlineData ->
                view?.updateGoodsDetailData(onlineData)
                // The page is updated first and the status dialog then opens over it. Title and
                // desc may each be null when goodsStatusInfo or its fields are missing, and the
                // activity stays open here.
                RestaurantStatusDialog(
                    context,
                    onlineData.goodsStatusInfo?.title,
                    onlineData.goodsStatusInfo?.desc
                ).showDialog()
            },
            { onlineData ->
                onlineData.goodsStatusInfo?.let { statusBean ->
                    statusBean.desc?.let { desc ->
                        desc.showSingleButtonDialog(context) { _, popupView ->
                            popupView?.dismiss()
                            // Without goodsStatusInfo or a desc, no dialog appears and the page
                            // stays open; the next handler behaves the same way.
                            view?.finishActivity()
                        }.showDialog()
                    }
                }
            },
            { onlineData ->
                onlineData.goodsStatusInfo?.let { statusBean ->
                    statusBean.desc?.let { desc ->
                        desc.showSingleButtonDialog(context) { _, popupView ->
                            popupView?.dismiss()
                            // As in the previous handler, the dialog is followed by finishing the
                            // page, and the page data is not updated in either case.
                            view?.finishActivity()
                        }.showDialog()
                    }
                }
            },
            { onlineData ->
                onlineData.goodsStatusInfo?.let { statusBean ->
                    statusBean.desc?.let { desc ->
                        context.showToast(desc)
                    }
                }
                // Runs whether or not a desc was toasted, so this outcome always refreshes the
                // page, unlike the two dialog-and-finish handlers above.
                view?.updateGoodsDetailData(onlineData)
            },
            { statusCode, errMsg ->
                errMsg?.let {
                    // Uses the presenter's showToast rather than context.showToast; a null message
                    // shows nothing.
                    showToast(errMsg)
                }
            },
            {
                // The last callback marks loading as finished through onLoadGoodsDetailComplete.
                view?.onLoadGoodsDetailComplete()
            }
        )

    }

    override fun queryGoodsEvaluateCardData(
        goodsId: String?,
        restaurantId: String?,
        pursuitSessionId: String?
    ) {
        // The presenter itself is passed as the API-common, business-common and loading handler,
        // and both default toast implementations are turned off, so those cases go through this
        // presenter's own handlers.
        QueryGoodsDetailEvaluateRequest(goodsId, restaurantId, pursuitSessionId).let { request ->
            mQueryGoodsDetailEvaluateCase.execute(
                request,
                QueryGoodsEvaluateCardDataObserver(
                    isErrorToastDefaultImplement = false,
                    isBizCommonToastDefaultImplement = false,
                    supportLogin = true,
                    onApiCommon = this,
                    onBizCommon = this,
                    onLoading = this,
                )
            )
        }

    }


    override fun queryRecommendGoodsData(request: QueryGoodsDetailRecommendUseCase.Request) {
        // Same wiring as queryGoodsEvaluateCardData, but the three presenter handlers are passed
        // by position, so their order must match the observer's constructor.
        recommendGoodsUseCase.execute(
            request,
            QueryRecommendGoodsDataObserver(
                isErrorToastDefaultImplement = false,
                isBizCommonToastDefaultImplement = false,
                supportLogin = true,
                this,
                this,
                this
            )
        )
    }

    override fun addGoodsToShopCart(
        context: Context,
        generalKey: String?,
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?,
        goodsErrorBlock: ((String?) -> Unit)?
    ) {
        // build() must yield a request; a null result throws NullPointerException before any call
        // is made.
        createShopCartRequestBuilder(pageModel, data)
            .apply { setAddType() }
            .build()!!
            .let { request ->
                doRequestAddShopCart(context, generalKey, request, addShoCartSuccessBlock, goodsErrorBlock)
            }
    }

    override fun reduceGoodsToShopCart(
        context: Context,
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean,
        goodsErrorBlock: ((String?) -> Unit)?
    ) {
        // Passes an empty generalKey and no success block, so a reduce reports only goods errors
        // to the caller. Cart subscribers still get the broadcast on success.
        createShopCartRequestBuilder(pageModel, data)
            .apply { setReduceType() }
            .build()!!
            .let { request ->
                doRequestAddShopCart(context, "", request, null, goodsErrorBlock)
            }
    }

    private fun doRequestAddShopCart(
        context: Context,
        generalKey: String?,
        request: AddGoodsToCartRequest,
        addShoCartSuccessBlock: (() -> Unit)?,
        goodsErrorBlock: ((String?) -> Unit)?
    ) {
        // The observer is bound to this request's restaurant, cart and shipping type; the handlers
        // set below decide what each outcome does.
        val shopCartUpdateObserver = ShopCartUpdateObserver.createObserver(context, generalKey, request.restaurantId
                                                                           ,request.cartId
                                                                           ,request.shippingType
        ) {
            // Goods errors reach the caller only while the context is usable and the message is
            // non-empty; for example, an empty message is dropped silently.
            setHandleGoodsError { errorContext, errorMsg, _, _ ->
                if (errorContext.isAvailable() && !errorMsg.isNullOrEmpty()) {
                    goodsErrorBlock?.invoke(errorMsg)
                }
            }
            setHandleShopCartUpdateApiError { errorContext, _, errorMsg ->
                if (errorContext.isAvailable()) {
                    // A null or empty API message falls back to common_server_error, so the user
                    // sees some text whenever the context is usable.
                    val msg = if (errorMsg.isNullOrEmpty()) {
                        errorContext.getString(R.string.common_server_error)
                    } else errorMsg
                    showToast(msg)
                }
            }
            // The broadcast key is institutionId when set, else restaurantId. For example,
            // institutionId "I1" with restaurantId "R1" notifies under "I1", which
            // ShopCartObserverImpl accepts when it equals the view's school-meals institution id.
            // The alert dialog and addShoCartSuccessBlock run after the broadcast.
            setHandleShopCartUpdateSuccess { successContext, shopCart, msgBundle, _ ->
                ShopCartSubscription.getInstance()
                    .notifyAll(MiniShopCartBeanWrapper.create(msgBundle, shopCart, request.shippingType), request.institutionId ?: request.restaurantId)
                RestaurantDetailManager.getInstance()
                    .showAddOrReduceGoodsAlertDialog(successContext, shopCart?.alertMessage)
                addShoCartSuccessBlock?.invoke()
            }
        }
        // The third callback opens the restaurant page in single-task mode, only while the context
        // is usable, and with an empty id when restaurantId is null. The fourth callback does
        // nothing.
        shopCartRepository.addShopCart(request, shopCartUpdateObserver, {
            if (context.isAvailable()) {
                RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, request.restaurantId ?: "")
            }
        }, {

        })
    }

    private fun createShopCartRequestBuilder(
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean
    ): AddGoodsToCartRequest.Builder {
        // Copies identifiers from the page's request model and the goods bean; setSkuId receives
        // goodsId. When requestModel or its shippingType is null, the shipping type defaults to 1.
        // The school-meals fields supply the institution id and the delivery window.
        return AddGoodsToCartRequest.Builder()
            .apply {
                setPursuitSessionId(pageModel.pursuitSessionId)
                setCartId(pageModel.requestModel?.cartId)
                setGoodsIdentityType(data.goodsIdentityType)
                setSkuId(data.goodsId)
                setSn(pageModel.requestModel?.sn)
                setRestaurantId(pageModel.requestModel?.restaurantId)
                setShippingType(pageModel.requestModel?.shippingType ?: 1)
                setRTraceId(pageModel.requestModel?.rTraceId)
                setGTraceId(pageModel.requestModel?.gTraceId)
                setCouponId(pageModel.couponId)
                setInstitutionId(pageModel.requestModel?.schoolMealsInstitutionId)
                setDeliveryStartTime(pageModel.requestModel?.schoolMealsDeliveryStartTime)
                setDeliveryEndTime(pageModel.requestModel?.schoolMealsDeliveryEndTime)
            }
    }


    override fun doShareGoods(
        context: Context,
        fragmentManager: FragmentManager,
        goodsDetailsBean: GoodsDetailsBean,
        shareData: RestaurantShareEntity
    ) {
        // Every share item click is intercepted, whichever item was chosen, and turned into a
        // goods-photo share. The dialog is then dismissed with state loss allowed, so it also
        // closes after the host's state has been saved.
        val shareDialogFragment = FTShareDialog()
        shareDialogFragment.setOnShareItemClickListener(object : OnShareItemClickListener {
            override fun onShareIntercept(data: ShareItemBean) {
                doShareGoodsPhoto(context.asActivity(), goodsDetailsBean, shareData)
                shareDialogFragment.dismissAllowingStateLoss()
            }
        })
        // The dialog content comes from shareData converted by ShareInfoBeanFactory, while the
        // intercept path passes the raw entity on.
        shareDialogFragment.showShareDialog(fragmentManager, ShareInfoBeanFactory.convert(shareData))
    }

    override fun queryProductShareInfo(goodsId: String?, goodsIdentityCode: String?, productType: String?) {
        // Every outcome updates the title bar: success passes the response data, which may be
        // null, and business or API errors pass null. Login is not supported here.
        productMarketingUseCase.execute(ProductRequestMarketingRequest(goodsId, goodsIdentityCode, productType), object:SilenceBizResultObserver<RestaurantShareEntity, ExtraData>() {
            override fun isSupportLogin(): Boolean = false

            override fun onComplete() {
                super.onComplete()
            }

            override fun onBusinessError(code: Int, errMsg: String?, response: BaseResponse2<RestaurantShareEntity, ExtraData>?) {
                view?.updateGoodsTitleBarView(null)
            }

            override fun success(response: BaseResponse2<RestaurantShareEntity, ExtraData>?) {
                view?.updateGoodsTitleBarView(response?.data)
            }

            override fun onApiError(code: Int, errMsg: String?, t: Throwable?) {
                view?.updateGoodsTitleBarView(null)
            }
        })
    }

    private fun doShareGoodsPhoto(
        activity: Activity?,
        goodsDetailsBean: GoodsDetailsBean,
        shareData: RestaurantShareEntity
    ) {
        // Does nothing when no activity is available. Otherwise it builds the detail-size
        // thumbnail from the bean and hands it to ShareGoodsPhotoActivity, together with a page
        // model made from the same bean.
        activity?.let {
            val bitmap = goodsDetailsBean.getDetailSizePhotoThumbnail(it)
            ShareGoodsPhotoActivity.startShareGoodsPhotoActivity(it, bitmap, goodsDetailsBean.createShareGoodsPhotoPageModel(), shareData)
        }
    }

    override fun startGoodsAttributeActivityFromRecommend(
        manager: FragmentManager,
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)?
    ) {
        // Tracks the click before opening. The arguments match
        // startGoodsDetailActivityFromRecommend except the last one, "1" here and "0" there.
        RestaurantGioEventTracker.goodsDetailsClick(data.resolvedRestaurantId, data.goodsId, data.sourceType, "6", "1")
            .also {
                GrowingIOUtils.initGrowingIo(it)
            }
             // Builds a fresh request for the recommended goods. Shipping type (default 1),
             // rTraceId, restaurant, cart, sn and bulk delivery come from the current page, while
             // gTraceId, goods id and identity type come from the recommended bean.
             GoodsAttributePageModel.buildNormalModel {
                 setPursuitSessionId(pageModel.pursuitSessionId)
                 val builder = GoodsDetailRequestModel.Builder()
                 builder.setShippingType(pageModel.requestModel?.shippingType ?: 1)
                 builder.setRTraceId(pageModel.requestModel?.rTraceId)
                 builder.setGTraceId(data.getgTraceId())
                 builder.setRestaurantId(pageModel.requestModel?.restaurantId)
                 builder.setCartId(pageModel.requestModel?.cartId)
                 builder.setSn(pageModel.requestModel?.sn)
                 builder.setBulkDeliveryId(pageModel.requestModel?.bulkDeliveryId)
                 builder.setGoodsIdentity(data.goodsIdentityType)
                 builder.setGoodsId(data.goodsId)
                 setRequestModel(builder.build())
                 setUiModel(
                     GoodsAttributeUIModel.build {
                         setGoodsPhotoUrl(data.photo)
                         setGoodsName(data.name)
                         // Uses data.price, while the other two launchers use data.orderPrice.
                         setGoodsPrice(data.price)
                         setGoodsPriceColor(data.priceColor)
                         setGoodsVipPrice(data.vipPriceTagInfo)
                         setGoodsDashPrice(data.dashPrice)
                         setCouldCommitOrder(data.shouldCommitOrder())
                         setDisplayCouldCommitOrderMessage(data.commitOrderMessage)
                         setLocation(location)
                     }
                 )
                 setGoodsDetail(data)
             }.also {
                 // Launched with lifecycleOwnerCompat and the given FragmentManager;
                 // finishCallBack is passed through untouched.
                 it.startGoodsAttributeActivityForLauncher(lifecycleOwnerCompat, manager, finishCallBack)
             }
    }

    /**
     * 推荐商品编辑操作后 进入商品详情页，重置商品详情数据
     */
    override fun startGoodsDetailActivityFromRecommend(
        context: Context,
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?
    ) {
        RestaurantGioEventTracker.goodsDetailsClick(data.resolvedRestaurantId, data.goodsId, data.sourceType, "6", "0").
        also {
            GrowingIOUtils.initGrowingIo(it)
        }
        // Sets the same request fields as the attribute launcher plus the bean's
        // resolvedGeneralKey, so the new page's request names the recommended goods rather than
        // the current one.
        GoodsDetailPageModel.Builder()
            .apply {
                setPursuitSessionId(pageModel.pursuitSessionId)
                val builder = GoodsDetailRequestModel.Builder()
                builder.setShippingType(pageModel.requestModel?.shippingType ?: 1)
                builder.setRTraceId(pageModel.requestModel?.rTraceId)
                builder.setGTraceId(data.getgTraceId())
                builder.setRestaurantId(pageModel.requestModel?.restaurantId)
                builder.setCartId(pageModel.requestModel?.cartId)
                builder.setSn(pageModel.requestModel?.sn)
                builder.setBulkDeliveryId(pageModel.requestModel?.bulkDeliveryId)
                builder.setGoodsIdentity(data.goodsIdentityType)
                builder.setGoodsId(data.goodsId)
                builder.setGeneralKey(data.resolvedGeneralKey)
                setRequestModel(builder.build())
                setUiModel(
                    GoodsDetailUIModel.Builder().run {
                        // Ordering is forced on with no prompt text here, regardless of
                        // data.shouldCommitOrder(), which the attribute launchers use instead.
                        setCouldSubmitOrder(true)
                        setDisableOrderPromptText(null)
                        setGoodsPhotoUrl(data.photo)
                        setGoodsName(data.name)
                        setGoodsPrice(data.orderPrice)
                        setGoodsPriceColor(data.priceColor)
                        setGoodsVipPrice(data.vipPriceTagInfo)
                        setVipExplainInfo(data.vipLimit)
                        setGoodsDashPrice(data.displayDashPrice)
                        setShowEstimated(data.isShowEstimated)
                        setEstimatedPrice(data.getEstimatedPrice())
                        setGoodsDesc(data.goodsDesc)
                        setCurrency(data.currency)
                        setGoodsTags(data.goodsTags)
                        setPriceTitle(data.priceTitle)
                        build()
                    }
                )
                // Carries the caller's cart snapshot, which may be null, into the new page.
                setShopCartData(miniShopCartBean)
            }.build().also {
                    // model is set on the built page model just before launch. It is 0 here, while
                    // startGoodsAttributeActivityWithLauncher copies pageModel.model.
                    it.model = 0
                    it.startGoodsDetailActivity(context)
            }
    }

    override fun startGoodsAttributeActivityWithLauncher(
        manager: FragmentManager,
        pageModel: GoodsDetailPageModel,
        data: GoodsDetailsBean,
        recommendGoodsList: RecommendGoodsListBean?,
        finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)?,
        location: IntArray?
    ) {

        // Runs only when the page already has a request model, which is reused as is; with none,
        // nothing opens and finishCallBack is never called.
        pageModel.requestModel?.let { requestModel ->
            GoodsAttributePageModel.buildModel {
                setPursuitSessionId(pageModel.pursuitSessionId)
                setModel(pageModel.model)
                setRequestModel(requestModel)
                setUiModel(
                    GoodsAttributeUIModel.build {
                        setGoodsPrice(data.orderPrice)
                        setGoodsPriceColor(data.priceColor)
                        setGoodsVipPrice(data.vipPriceTagInfo)
                        setGoodsDashPrice(data.dashPrice)
                        setGoodsName(data.name)
                        // The photo comes from the page's UI model, not from data.photo as in the
                        // recommend launcher.
                        setGoodsPhotoUrl(pageModel.uiModel?.goodsPhotoUrl)
                        setCouldCommitOrder(data.shouldCommitOrder())
                        setDisplayCouldCommitOrderMessage(data.commitOrderMessage)
                        setLocation(location)
                    }
                )
                setGoodsDetail(data)
                // Also forwards the recommendation list and the page's couponId, which
                // startGoodsAttributeActivityFromRecommend does not set.
                setRecommendData(recommendGoodsList)
                setCouponId(pageModel.couponId)
            }.also {
                it.startGoodsAttributeActivityForLauncher(
                    lifecycleOwnerCompat,
                    manager,
                    finishCallBack
                )
            }

        }

    }

    /**
     * Receives every cart broadcast while it is registered between attachView and detachView.
     */
    inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(
            shopCartBeanWrapper: MiniShopCartBeanWrapper?,
            restaurantId: String?
        ) {
            // An update passes when its id equals either the view's restaurant id or its
            // school-meals institution id, which matches the key that doRequestAddShopCart
            // broadcasts with; any other id is ignored.
            if (restaurantId != view?.getRestaurantId() && restaurantId != view?.getSchoolMealsInstitutionId()) {
                return
            }
            // A null wrapper or bean changes nothing; otherwise, the same bean refreshes the
            // detail section first and then the recommendations.
            shopCartBeanWrapper?.miniShopCartBean?.let { it ->
                view?.updateGoodsDetailByShopCart(it)
                view?.updateRecommendByShopCart(it)
            }
        }
    }

    /**
     * On login success, the restaurant page is reopened in single-task mode with the view's
     * restaurant id, or with an empty id when there is none; cancelling does nothing.
     */
    private inner class LoginStateChangeListenerImpl : CheckLoginUseCase.OnLoginStateChangeListener {

        override fun onLoginSuccess() {
            // Needs both an attached view and a usable page context; otherwise, the login result
            // is ignored.
            if (view?.getPageContext()?.isAvailable() == true) {
                RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(
                    view?.getPageContext(),
                    view?.getRestaurantId() ?: ""
                )
            }
        }

        override fun onLoginCancel() {

        }
    }

}
