/*
 * Shows the restaurant mini shopping cart as a dialog: the item list, a pursuit-benefit or
 * cart-discount banner, and a strip of consolidation goods that help reach a discount. The cart
 * snapshot and request parameters come from argument-backed delegated properties keyed by the
 * companion constants. User actions such as add, reduce, clear, edit attributes and open detail go
 * to MiniShopCartPresenterImpl, which answers through onUpdateMiniShopCart and
 * updateConsolidationGoodsListView; an empty cart closes the dialog. A host can pass a top-up
 * callback through bindCallbacks and show or dismiss blocks through bindDisplayCallbacks.
 * FragmentManager lifecycle callbacks fire those blocks for this instance only, and all of them
 * are cleared on destroy or detach.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDynamicRoundCorner
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitUiModel
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitCountdownData
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountDataModel
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountViewListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivityForLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniCartAddGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddGoodsListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.databinding.RestaurantMiniShopcartLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 餐车的Popup dialog
 */
class MiniShopCartDialogFragment :
    KTXSupportBaseDialogFragment<RestaurantMiniShopcartLayoutBinding, MiniShopCartPresenterImpl>(),
    MiniShopCartPopupView {

    /**
     * Each value is read through a delegate keyed by the matching companion constant, so it is
     * null when the caller did not supply that key.
     */
    private val pursuitSessionId: String? by IntentStringProperty(KEY_PURSUIT_SESSION_ID)
    private val rTraceId: String? by IntentStringProperty(KEY_TRACE)
    private val cartId: String? by IntentStringProperty(KEY_CART_ID)
    private val bulkSn: String? by IntentStringProperty(KEY_SN)
    private val bulkDeliveryId: String? by IntentStringProperty(KEY_BULK_DELIVERY_ID)
    /**
     * Declared var so onUpdateMiniShopCart can store the latest cart; the goods-detail page later
     * receives whatever snapshot is held here.
     */
    private var minShopCartData: MiniShopCartBean? by IntentParcelableProperty(KEY_DATA)
    /**
     * The delegate's second argument gives 1 as the default shipping type, and request builders
     * below repeat that default with `?: 1`.
     */
    private var shippingType: Int? by IntentIntProperty(KEY_SHIPPING_TYPE, 1)
    private var restaurantId: String? by IntentStringProperty(KEY_REST_ID)
    private var schoolMealsInstitutionId: String? by IntentStringProperty(KEY_SCHOOL_MEALS_INSTITUTION_ID)
    private var consolidationGoodsList: TopUpInfoModel? by IntentParcelableProperty(KEY_CONSOLIDATION_ID)
    private var showType: String? by IntentStringProperty(KEY_SHOW_TYPE)

    /**
     * Called with a page-source string after the dialog dismisses itself for a top-up or "see all"
     * action, so the host can open its own top-up view; set through bindCallbacks and reset to
     * null on detach or destroy.
     */
    var topUpDialogShowCallback: ((String) -> Unit) ?=null

    /**
     * Lazy, so the adapter class is chosen from bulkSn on first access in initView, once the
     * arguments can be read.
     */
    private val shopCartAdapter: MiniShopCartAdapter by lazy { createShopCartAdapter() }
    private val pursuitCountdownElapsedListener = PursuitCountdownElapsedListener()
    private val displayLifecycleCallbacks = DisplayLifecycleCallbacks()
    /**
     * The registered manager and the two blocks are set together in bindDisplayCallbacks and
     * nulled together in clearDisplayCallbacks.
     */
    private var displayCallbackManager: FragmentManager? = null
    private var displayDismissBlock: (() -> Unit)? = null
    private var displayShowBlock: (() -> Unit)? = null

    /**
     * Any earlier registration is dropped first, so at most one manager holds
     * displayLifecycleCallbacks at a time. With a destroyed manager or two null blocks, nothing
     * stays bound. Registration is non-recursive, so only fragments managed directly by this
     * manager are reported.
     */
    internal fun bindDisplayCallbacks(
        manager: FragmentManager,
        dismissBlock: (() -> Unit)?,
        showBlock: (() -> Unit)?
    ) {
        clearDisplayCallbacks()
        if (manager.isDestroyed || (dismissBlock == null && showBlock == null)) {
            return
        }
        displayCallbackManager = manager
        displayDismissBlock = dismissBlock
        displayShowBlock = showBlock
        manager.registerFragmentLifecycleCallbacks(displayLifecycleCallbacks, false)
    }

    /**
     * Unregisters from the manager stored on the last bind, if any; a second call finds that
     * manager null and only re-nulls the fields.
     */
    private fun clearDisplayCallbacks() {
        displayCallbackManager?.unregisterFragmentLifecycleCallbacks(displayLifecycleCallbacks)
        displayCallbackManager = null
        displayDismissBlock = null
        displayShowBlock = null
    }

    /**
     * Gives false once the fragment has no activity, or when the manager or activity is destroyed
     * or finishing, so host blocks never run against a torn-down screen.
     */
    private fun canNotifyDisplayHost(manager: FragmentManager): Boolean {
        val activity = activity ?: return false
        return !manager.isDestroyed && !activity.isFinishing && !activity.isDestroyed &&
            activity.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Argument keys read by the delegated properties above; whoever builds this fragment's
     * arguments must use these same keys.
     */
    companion object {
        const val KEY_PURSUIT_SESSION_ID = "pursuitSessionId"
        const val KEY_TRACE = "rTraceId"
        const val KEY_CART_ID = "cartId"
        const val KEY_SN = "sn"
        const val KEY_BULK_DELIVERY_ID = "bulkDeliveryId"
        const val KEY_DATA = "shopCartData"
        const val KEY_SHIPPING_TYPE = "shippingType"
        const val KEY_REST_ID = "restaurantId"
        const val KEY_SCHOOL_MEALS_INSTITUTION_ID = "schoolMealsInstitutionId"
        const val KEY_CONSOLIDATION_ID = "consolidationId"
        const val KEY_SHOW_TYPE = "showType"
    }

    /**
     * Returns this so it can be chained when creating the dialog; passing null removes the
     * callback, as onDetach does.
     */
    fun bindCallbacks(
        topUpDialogShowCallback: ((String) -> Unit)?
    ): MiniShopCartDialogFragment {
        this.topUpDialogShowCallback = topUpDialogShowCallback
        return this
    }

    /**
     * Built from the current argument values each time. It is used as the presenter's refresh
     * request, after a countdown finishes unhandled, and after the attribute page reports a
     * change; shippingType is sent as a string.
     */
    override fun createQueryMiniShopCartRequest(): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        val request = QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
            .setPursuitSessionId(pursuitSessionId)
            .setRestaurantId(restaurantId)
            .setShippingType(shippingType.toString())
            .setBulkDeliverySn(bulkSn)
            .setCartId(cartId)
            .setRTraceId(rTraceId)
            .setShowType(showType)
            .setInstitutionId(schoolMealsInstitutionId)
            .build()
        return request
    }

    override fun getPageContext(): Context? {
        return context
    }

    override fun getRestId(): String? {
        return restaurantId
    }

    override fun getInstitutionId(): String? {
        return schoolMealsInstitutionId
    }

    /**
     * Only delegates, returning the value of the base show for the given transaction.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantMiniShopcartLayoutBinding {
        return RestaurantMiniShopcartLayoutBinding.inflate(layoutInflater, container, false)
    }


    /**
     * The factory makes a new MiniShopCartPresenterImpl each time it is invoked.
     */
    override fun createFactory(): IPresenter.Factory<MiniShopCartPresenterImpl> {
        return IPresenter.Factory {
            MiniShopCartPresenterImpl()
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Countdown listeners are wired before any data arrives so the first elapsed event is
        // tracked; onDestroyView removes both.
        mViewBinding.pursuitBenefitView.setOnCountdownElapsedListener(pursuitCountdownElapsedListener)
        mViewBinding.pursuitBenefitView.setOnCountdownFinishedListener {
            // When RestaurantPursuitRefreshDelegate does not handle the finished countdown, the
            // cart is queried again so the expired benefit is replaced by fresh server data.
            if (!RestaurantPursuitRefreshDelegate.handleCountdownFinished(
                    context,
                    mViewBinding.pursuitBenefitView.viewData?.benefit
                )
            ) {
                supportPresenter.queryMiniShopCart(createQueryMiniShopCartRequest())
            }
        }
        mViewBinding.goodsListRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = shopCartAdapter
            isNestedScrollingEnabled = false
            // ItemDecoration adds 15dp below every row.
            addItemDecoration(ItemDecoration())
        }

        mViewBinding.clearShopCartTv.onNoDoubleClickListener {
            // Asks for confirmation first. Only the right button clears the cart, passing the
            // dialog's ids and shipping type (default 1), and either button closes the prompt.
            PromptDialog.Builder()
                .setContent(requireContext().resources.getString(R.string.dialogDesc_sureClearCart))
                .setLeftButton(requireContext().resources.getString(R.string.max_shopping_cart_later)) { _, popupView ->
                    popupView.dismiss()
                }
                .setRightButton(requireContext().resources.getString(R.string.max_cart_clear)) { _, popupView ->
                    supportPresenter.clearShopCartGoods(
                        rTraceId,
                        cartId,
                        restaurantId,
                        schoolMealsInstitutionId,
                        shippingType ?: 1,
                        pursuitSessionId
                    )
                    popupView.dismiss()
                }
                .build(requireContext()).showDialog()
        }
        shopCartAdapter.let {
            // Opens the attribute page in edit mode for this cart row. It returns early once the
            // fragment is detached, and the row's restaurantId is used with the dialog's as
            // fallback; the page result goes to attributeFinishCallBack.
            it.setOnGoodsAttributeClickBlock {
                RestaurantGioEventTracker.reportRestGoodSpecClick(3)
                if (context == null) {
                    return@setOnGoodsAttributeClickBlock
                }
                val pageModel = GoodsAttributePageModel.buildEditModel {
                    pursuitSessionId = this@MiniShopCartDialogFragment.pursuitSessionId
                    requestModel = GoodsDetailRequestModel.Builder()
                        .setShippingType(shippingType ?: 1)
                        .setCartId(it.cartId)
                        .setSn(bulkSn)
                        .setBulkDeliveryId(bulkDeliveryId)
                        .setGoodsId(it.skuId)
                        .setGTraceId(it.gTraceId)
                        .setRTraceId(rTraceId)
                        .setItemId(it.itemId)
                        .setRestaurantId(it.restaurantId ?: restaurantId)
                        .setGoodsIdentity(it.identityCode)
                        .setSchoolMealsInstitutionId(it.institutionId)
                        .setSchoolMealsDeliveryStartTime(it.deliveryStartTime)
                        .setSchoolMealsDeliveryEndTime(it.deliveryEndTime)
                        .build()
                    uiModel = GoodsAttributeUIModel.build {
                        goodsName = it.skuName
                        goodsDashPrice = it.originPrice
                        goodsPrice = it.finalPrice
                        goodsPhotoUrl = it.skuPic
                    }
                    couponId = it.couponId
                }
                pageModel.startGoodsAttributeActivityForLauncher(
                    this@MiniShopCartDialogFragment,
                    parentFragmentManager
                ) { result ->
                    attributeFinishCallBack(result)
                }
            }
            // Opens goods detail for the tapped row with model 1 and the current cart snapshot
            // attached; nothing happens while the fragment has no context.
            it.setOnGoodsItemClickBlock {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsDetailsClick(
                        restaurantId,
                        it.skuId,
                        "",
                        "3",
                        "0"
                    )
                )
                context?.let { context ->
                    val goodsDetailPageModel = GoodsDetailPageModel.Builder()
                        .setPursuitSessionId(pursuitSessionId)
                        .setRequestModel(
                            GoodsDetailRequestModel.Builder()
                                .setShippingType(shippingType ?: 1)
                                .setCartId(it.cartId)
                                .setSn(bulkSn)
                                .setBulkDeliveryId(bulkDeliveryId)
                                .setGoodsId(it.skuId)
                                .setGTraceId(it.gTraceId)
                                .setRTraceId(rTraceId)
                                .setItemId(it.itemId)
                                .setRestaurantId(it.restaurantId ?: restaurantId)
                                .setGoodsIdentity(it.identityCode)
                                .setSchoolMealsInstitutionId(it.institutionId)
                                .setSchoolMealsDeliveryStartTime(it.deliveryStartTime)
                                .setSchoolMealsDeliveryEndTime(it.deliveryEndTime)
                                .build()
                        )
                        .setUiModel(
                            GoodsDetailUIModel.Builder()
                                .setCouldSubmitOrder(true)
                                .setGoodsName(it.skuName)
                                .setGoodsPhotoUrl(it.skuPic)
                                .setGoodsPrice(it.finalPrice)
                                .setGoodsDashPrice(it.originPrice)
                                .build()
                        )
                        .setShopCartData(minShopCartData)
                        .setCouponId(it.couponId)
                        .build()
                    goodsDetailPageModel.setModel(1)
                    supportPresenter.startGoodsDetailActivity(context, goodsDetailPageModel)
                }

            }
            // The target id is schoolMealsInstitutionId when present, otherwise restaurantId. The
            // request comes from the shared builder and is switched to the reduce type before
            // building.
            it.setOnGoodsReduceClickBlock {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsAddClick(
                        restaurantId,
                        it.skuId,
                        "",
                        "4",
                        0
                    )
                )
                FireBaseUtils.initGrowingIo( FireBaseEventTracker.clickAddToCart("4"))
                context?.let { context ->
                    supportPresenter.reduceGoodsToShopCart(
                        context,
                        schoolMealsInstitutionId ?: restaurantId,
                        createAddShopCartRequest(it)
                            .setReduceType()
                            .setShowType(showType)
                            .build()
                    )
                }
            }
            // Mirrors the reduce handler but sets the add type; both send the same analytics
            // source "4".
            it.setOnGoodsAddClickBlock {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsAddClick(
                        restaurantId,
                        it.skuId,
                        "",
                        "4",
                        0
                    )
                )
                FireBaseUtils.initGrowingIo( FireBaseEventTracker.clickAddToCart("4"))
                context?.let { context ->
                    supportPresenter.addGoodsToShopCart(
                        context,
                        schoolMealsInstitutionId ?: restaurantId,
                        createAddShopCartRequest(it)
                            .setAddType()
                            .setShowType(showType)
                            .build()
                    )
                }
            }
        }
        // Tapping the dimmed background closes the dialog; the state-loss variant still works
        // after the host has saved its state.
        mViewBinding.backgroundView.onClick {
            dismissAllowingStateLoss()
        }
        // Top-up and discount expiry both close the dialog, and top-up hands its source to
        // topUpDialogShowCallback afterwards. The login request is ignored, and the VIP purchase
        // goes to BuyMemberDelegate with an empty restaurant id when none is known.
        mViewBinding.cartDiscountLayout.setMiniShopCartDiscountViewListener(object : MiniShopCartDiscountViewListener {
            override fun onTopUpBlock(source: String) {
                dismissAllowingStateLoss()
                topUpDialogShowCallback?.let { block->
                    block(source)
                }
            }

            override fun expiryDiscountCountdownFinish() {
                dismissAllowingStateLoss()
            }

            override fun onStartLoginBlock() {
            }

            override fun onBuyVipBlock(source: String) {
                BuyMemberDelegate(ActivitySubmitWindowDelegate(requireActivity()))
                    .requestMemberCenterData(source, restaurantId ?: "",shippingType.toString())
            }
        })

        // Null goods are ignored. Goods with attributes open the attribute page so a spec can be
        // chosen, and the rest are added directly using the dialog-level cartId, since a
        // consolidation item has no cart row of its own.
        viewBinding.consolidationSlidingView.setAddGoodsListener(object : AddGoodsListener {
            override fun onGoodAddClick(goodsInfo: GoodsDetailsBean?) {
                if (goodsInfo == null){
                    return
                }
                if (goodsInfo.isHasGoodsAttribute()) {
                    context?.let {
                        startGoodsAttributeActivity(it, goodsInfo)
                    }
                } else {
                    context?.run {
                        supportPresenter.addGoodsToShopCart(
                            this,
                            DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
                                .setPursuitSessionId(pursuitSessionId)
                                .setCartId(cartId)
                                .setGoodsIdentityType(goodsInfo.getGoodsIdentityType())
                                .setSkuId(goodsInfo.getGoodsId())
                                .setSn(bulkSn)
                                .setRestaurantId(restaurantId)
                                .setShippingType(shippingType ?: 1)
                                .setRTraceId(rTraceId)
                                .setAddType()
                                .setShowType(showType)
                                .build()
                        )
                    }
                }

            }

            // Closes the dialog and asks the host to show the full list, tagged as the
            // shopping-cart goods-list source.
            override fun seeAll() {
                dismissAllowingStateLoss()
                topUpDialogShowCallback?.let {
                    it(ConsolidationGoodsPageSource.SHOPPING_CART_GOODS_LIST.type)
                }
            }
        })
    }

    /**
     * Only result codes 2302 and 2303 trigger a cart refresh; a null result or any other code
     * leaves the cart as shown.
     */
    private fun attributeFinishCallBack(result: GoodAttributesCallBackModel?) {
        when (result?.resultCode) {
            2303, 2302 -> {
                supportPresenter.queryMiniShopCart(createQueryMiniShopCartRequest())
            }
        }
    }

    /**
     * Builds a normal, non-edit attribute request from a consolidation goods bean, carrying price
     * colour, VIP tag and order-commit flags, with the dialog's own cart and restaurant ids.
     */
    private fun startGoodsAttributeActivity(context: Context, data: GoodsDetailsBean) {
        val pageModel = GoodsAttributePageModel.buildNormalModel {
            pursuitSessionId = this@MiniShopCartDialogFragment.pursuitSessionId
            requestModel = GoodsDetailRequestModel.Builder()
                .setShippingType(shippingType ?: 1)
                .setCartId(cartId)
                .setSn(bulkSn)
                .setBulkDeliveryId(bulkDeliveryId)
                .setGoodsId(data.goodsId)
                .setGTraceId(data.gTraceId)
                .setRTraceId(rTraceId)
                .setRestaurantId(restaurantId)
                .setGoodsIdentity(data.goodsIdentityType)
                .setSchoolMealsInstitutionId(schoolMealsInstitutionId)
                .build()
            uiModel = GoodsAttributeUIModel.build {
                goodsPhotoUrl = data.photo
                goodsName = data.name
                goodsPrice = data.price
                goodsPriceColor = data.getPriceColor()
                goodsVipPrice = data.getVipPriceTagInfo()
                goodsDashPrice = data.dashPrice
                couldCommitOrder = data.shouldCommitOrder()
                displayCouldCommitOrderMessage = data.getCommitOrderMessage()
            }
            goodsDetail = data
        }
        startGoodsAttributeActivityForLauncher(
            pageModel,
            this@MiniShopCartDialogFragment,
            parentFragmentManager
        ) { result ->
            attributeFinishCallBack(result)
        }
    }

    /**
     * Returned unbuilt so each caller sets the add or reduce type and the show type. The row's
     * restaurantId falls back to an empty string here, not to the dialog's restaurantId.
     */
    private fun createAddShopCartRequest(data: MiniShopCartBean.CardItemsBean): QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest.Builder {
        return QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest.Builder()
            .setPursuitSessionId(pursuitSessionId)
            .setCartId(data.cartId)
            .setGTraceId(data.gTraceId)
            .setTraceId(rTraceId)
            .setItemId(data.itemId)
            .setInstitutionId(data.institutionId)
            .setDeliveryStartTime(data.deliveryStartTime)
            .setDeliveryEndTime(data.deliveryEndTime)
            .setRestaurantId(data.restaurantId ?: "")
            .setShippingType(shippingType)
    }

    /**
     * A null or empty bulkSn gives the plain adapter; any other value gives
     * BulkMiniShopCartAdapter.
     */
    private fun createShopCartAdapter(): MiniShopCartAdapter {
        return if (bulkSn.isNullOrEmpty()) {
            MiniShopCartAdapter()
        } else {
            BulkMiniShopCartAdapter()
        }
    }

    /**
     * Runs only when an initial snapshot was passed; without one the screen waits for
     * onUpdateMiniShopCart.
     */
    override fun initData(savedInstanceState: Bundle?) {
        minShopCartData?.let {
            updateMiniShopCart(it)
            initConsolidationGoodsListView()
        }

    }

    /**
     * The consolidation strip shows only when the cart has non-blank topDiscountButton info. The
     * passed TopUpInfoModel list is preferred over the cart's own list, with nulls dropped: for
     * example, no passed model and a cart list [a, null] shows [a]. A fresh list is then
     * requested. A missing snapshot or blank info hides the strip.
     */
    private fun initConsolidationGoodsListView() {
        minShopCartData?.let { data ->
            if (data.priceFavorable?.topDiscountButton?.info.isNotNullOrEmptyOrBlank()) {
                val list =
                    consolidationGoodsList?.list?.filterNotNull()
                        ?: (data.consolidationGoodsList ?: emptyList()).filterNotNull()
                updateConsolidationGoodsListView(list)
                supportPresenter.queryConsolidationGoodsList(
                    TopUpInfoRequest(
                        restaurantId = restaurantId,
                        shippingType = shippingType.toString(),
                        snId = bulkSn,
                        rTraceId = rTraceId,
                        pullUpSource = ConsolidationGoodsPageSource.SHOPPING_CART_GOODS_LIST.type,
                        pursuitSessionId = pursuitSessionId
                    )
                )
            } else {
                viewBinding.consolidationSlidingView.visibility = View.GONE
            }
        } ?: let {
            viewBinding.consolidationSlidingView.visibility = View.GONE
        }
    }

    /**
     * Order matters: updateGoodsCount runs after updateDiscountMessage because it reads the banner
     * visibilities that the discount update has just set.
     */
    private fun updateMiniShopCart(data: MiniShopCartBean) {
        RestaurantPursuitRefreshDelegate.find(context)?.onCartChanged(data)
        updateDiscountMessage(data)
        updateGoodsList(data)
        updateGoodsCount(data)
    }

    /**
     * The spacer is hidden for both null and empty lists, since `null != false` is true, and is
     * visible only when at least one goods item exists.
     */
    override fun updateConsolidationGoodsListView(data: List<GoodsDetailsBean>?) {
        viewBinding.consolidationSlidingView.updateViewWithData(data)
        viewBinding.viewSpaceConsolidation.visibility = if (data?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A pursuit benefit is dropped for school-meal institutions or when it lacks topDiscountHtml.
     * The cart-discount container is visible exactly when no pursuit benefit remains, so only one
     * banner type shows. The discount layout is updated even while its container is hidden.
     */
    private fun updateDiscountMessage(data: MiniShopCartBean) {
        var pursuitBenefit = data.priceFavorable?.pursuitBenefit
        if (!schoolMealsInstitutionId.isNullOrBlank() || pursuitBenefit?.topDiscountHtml.isNullOrBlank()) {
            pursuitBenefit = null
        }
        mViewBinding.cartDiscountContainer.visibility = if (pursuitBenefit == null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewBinding.cartDiscountLayout.updateViewWithData(
            MiniShopCartDiscountDataModel(
                restaurantId = restaurantId,
                cartCouponInfo = data.cartCouponInfo,
                priceFavorable = data.priceFavorable,
                showSuccessCoupon = true
            )
        )
        // The countdown is built from the benefit's expiry time and maximum reorder duration
        // against the cached server timestamp; a null benefit passes null to the view.
        val pursuitBenefitUiModel = pursuitBenefit?.let {
            AdditionalOrderPursuitBenefitUiModel(
                benefit = it,
                countdown = AdditionalOrderPursuitCountdownData.fromPeriod(
                    pursuitSessionId = pursuitSessionId,
                    endTimeMillis = it.expireAt,
                    durationMillis = it.reOrderMaxTimeMillis,
                    serverTimeMillis = ApplicationMemory.getInstance().serverTimeStamp
                ),
                additionalDiscountHtml = data.priceFavorable?.topDiscountHtml
            )
        }
        mViewBinding.pursuitBenefitView.updateViewWithData(pursuitBenefitUiModel)
    }

    /**
     * Fills the count text, then uses 0f corners when any discount banner is currently visible,
     * otherwise 16f. Example: pursuit view GONE and container VISIBLE but cartDiscountLayout GONE
     * gives 16f.
     */
    private fun updateGoodsCount(data: MiniShopCartBean) {
        val count = data.shopCartCount
        mViewBinding.goodsCountTv.text =
            context?.getString(R.string.restaurant_mini_shopcart_goods_count, count)
        val couldDisplayDiscountLayout = mViewBinding.pursuitBenefitView.visibility == View.VISIBLE ||
            (mViewBinding.cartDiscountContainer.visibility == View.VISIBLE &&
                mViewBinding.cartDiscountLayout.visibility == View.VISIBLE)
        mViewBinding.llGoodsInfo.setDynamicRoundCorner(if (couldDisplayDiscountLayout) 0f else 16f)
    }

    /**
     * A null item list becomes empty, and null rows are removed before the adapter receives them.
     */
    private fun updateGoodsList(data: MiniShopCartBean) {
        shopCartAdapter.setData(data.cardItems?.filterNotNull() ?: emptyList())
    }

    /**
     * Stores the new snapshot first. A null cart or a count of 0 clears the benefit countdown and
     * closes the dialog. Otherwise the view is redrawn and consolidation goods are requested
     * again, without the topDiscountButton check that the initial load applies.
     */
    override fun onUpdateMiniShopCart(data: MiniShopCartBean?) {
        minShopCartData = data
        if (data == null || data.shopCartCount == 0) {
            mViewBinding.pursuitBenefitView.updateViewWithData(null)
            dismissAllowingStateLoss()
        } else {
            updateMiniShopCart(data)
            supportPresenter.queryConsolidationGoodsList(
                TopUpInfoRequest(
                    restaurantId = restaurantId,
                    shippingType = shippingType.toString(),
                    snId = bulkSn,
                    rTraceId = rTraceId,
                    pullUpSource = ConsolidationGoodsPageSource.SHOPPING_CART_GOODS_LIST.type,
                    pursuitSessionId = pursuitSessionId
                )
            )
        }
    }

    /**
     * Listeners and data are removed before super so countdown callbacks cannot reach the binding
     * after its view is gone.
     */
    override fun onDestroyView() {
        mViewBinding.pursuitBenefitView.setOnCountdownElapsedListener(null)
        mViewBinding.pursuitBenefitView.setOnCountdownFinishedListener(null)
        mViewBinding.pursuitBenefitView.updateViewWithData(null)
        super.onDestroyView()
    }

    /**
     * Drops the lifecycle registration and host lambdas so a detached fragment no longer calls
     * back into the host.
     */
    override fun onDetach() {
        clearDisplayCallbacks()
        bindCallbacks(null)
        super.onDetach()
    }

    /**
     * Gives each row a 15dp bottom offset and no other spacing.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 0, 15.dp2px())
        }

    }

    /**
     * Implements a plain () -> Unit so an instance can serve as the elapsed listener. It reports
     * tracking against the view lifecycle, then shows the mini-cart expiry toast with the benefit
     * currently displayed.
     */
    private inner class PursuitCountdownElapsedListener : () -> Unit {
        override fun invoke() {
            PursuitCountdownTracker.report(
                source = PursuitCountdownTracker.Source.RESTAURANT_DETAIL,
                owner = viewLifecycleOwner,
                countdownVisible = mViewBinding.pursuitBenefitView.isCountdownVisibleForTracking
            )
            AdditionalOrderExpiryToast.showMiniCart(
                restaurantId = restaurantId,
                pursuitSessionId = pursuitSessionId,
                benefit = mViewBinding.pursuitBenefitView.viewData?.benefit
            )
        }
    }

    /**
     * The manager reports every fragment it holds, so each callback first ignores fragments other
     * than this instance.
     */
    private inner class DisplayLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            val currentFragment = this@MiniShopCartDialogFragment
            if (f != currentFragment) {
                return
            }
            // The show block runs on attach only while the host activity and manager are still
            // alive.
            if (canNotifyDisplayHost(fm)) {
                displayShowBlock?.invoke()
            }
        }

        /**
         * The dismiss block and host check are captured before clearDisplayCallbacks nulls the
         * field and unregisters, so the block can still run once afterwards; the top-up callback
         * is cleared as well.
         */
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            val currentFragment = this@MiniShopCartDialogFragment
            if (f != currentFragment) {
                return
            }
            val dismissBlock = currentFragment.displayDismissBlock
            val canNotifyDisplayHost = canNotifyDisplayHost(fm)
            clearDisplayCallbacks()
            bindCallbacks(null)
            if (canNotifyDisplayHost) {
                dismissBlock?.invoke()
            }
        }
    }
}
