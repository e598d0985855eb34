package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateBean
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View, RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost {

    private var selectedShippingType = 1
    private var data: ChRestaurantDetailBean? = null

    private var pageModel: RestaurantDetailPageModel? = null
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private var mRestaurantDisablePromptDialog: PromptDialog? = null

    override fun showBulkErrorStatusDialog(errorMessage: String?, code: Int) {
        PromptDialog.Builder()
            .setContent(errorMessage)
            .setRightButton(resources.getString(R.string.dialogBtn_iSee)) { view: View?,
                                                                            basePopupView: BasePopupView ->
                basePopupView.dismiss()
                // The error code goes to cart subscribers only after the user acknowledges it. The
                // restaurant id is null if details have not loaded yet.
                ShopCartSubscription.getInstance().notifyAll(code, data?.restaurantId)
            }.build(this).showDialog()
    }

    override fun showRestaurantDisableDialog(errorMessage: String?) {
        // The dialog cannot be closed by back press or an outside touch, so its button is the only
        // way out, and that button always reloads the page with the default shipping type. The
        // reference is kept in a field after it is shown.
        mRestaurantDisablePromptDialog = PromptDialog.Builder()
            .hiddenTitle()
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setContent(errorMessage)
            .setRightButton(
                resources.getString(R.string.restaurant_dialogBtn_iGotIt)
            ) { view: View?, basePopupView: BasePopupView ->
                basePopupView.dismiss()
                resetRestaurantPage(getDefaultShippingType())
            }.build(this)
        mRestaurantDisablePromptDialog!!.showDialog()
    }

    override fun showNormalErrorDialog(title: String?, errorMessage: String?) {
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(errorMessage)
            .setRightButton(resources.getString(R.string.dialogBtn_iSee)) { view: View?,
                                                                            basePopupView: BasePopupView ->
                basePopupView.dismiss()
            }.build(this).showDialog()
    }

    override fun updateMiniShopCart(miniShopCartBean: MiniShopCartBeanWrapper?) {
        // Order matters here: the view model and subscribers get the new cart first, then the card
        // is redrawn, and only then may the reorder or coupon flow open the mini cart over the
        // updated card.
        updateMiniShopCartCardViewVisible()
        chRestaurantViewModel.updateMiniShopCartData(miniShopCartBean)
        ShopCartSubscription.getInstance().notifyAll(miniShopCartBean, data?.restaurantId)
        initMiniCardData(miniShopCartBean?.miniShopCartBean)
        miniShopCartBean?.miniShopCartBean?.let { fromAgainOrderShowMiniShop(it) }
        productCouponExchangeGoodSuccess()
    }

    /**
     * Opens the mini shop cart once after a product coupon exchange, then clears the flag.
     * **/
    private fun productCouponExchangeGoodSuccess(){
        // A missing coupon info counts as false, so nothing opens.
        val isShowMiniShopDialog = pageModel?.goodsCouponInfo?.isShowMiniShopDialog == true
        if (isShowMiniShopDialog) {
            displayMiniShopCartFragment()
            // The flag is cleared after the first open, so later cart updates do not reopen the
            // mini cart.
            pageModel?.goodsCouponInfo?.updateIsShowMiniShopDialog(false)
        }
    }

    private fun initMiniCardData(miniShopCartData: MiniShopCartBean?) {
        val model = createMiniCardModel(miniShopCartData)
        viewBinding.shopCartCard.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            model
        )
    }

    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(selectedShippingType)
        val popupInfo = data?.findPopupInfoByShippingType(selectedShippingType)
        return MiniShopCartPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            // Without loaded details, only the pursuit session id is set and every other field
            // keeps the builder default.
            data?.let { bean ->
                setRTraceId(getRestaurantDetailPageModel()?.rTraceId)
                setGTraceId(getRestaurantDetailPageModel()?.gTraceId)
                setRestaurantId(bean.restaurantId)
                setShippingType(selectedShippingType)
                setCartId(detailAttributeCacheBean?.cartId)
                setCouldSubmitOrder(bean.couldCommitOrder(selectedShippingType))
                setDisableMessage(disableMessage)
                setMiniShopCartData(miniShopCartData)
                setRestaurantSn(detailAttributeCacheBean?.bulk?.sn)
                setRestaurantState(restaurantState)
                // The suggest option is on only when popup info exists for this shipping type and
                // its show flag is true.
                setSupportSuggestRestaurant(popupInfo?.show == true)

            }
        }.build()
    }

    /**
     * Null when details are not loaded or no status exists for the selected shipping type;
     * otherwise the status title.
     */
    private val disableMessage: String?
        get() {
            var disableMessage: String? = null
            val statusEntity = data?.findRestaurantStatusByShipping(getSelectedShippingType())
            statusEntity?.let { entity ->
                disableMessage = entity.title
            }
            return disableMessage
        }

    /**
     * Null unless popup info exists for the selected shipping type; then its status.
     */
    private val restaurantState: Int?
        get() {
            var state: Int? = null
            val shippingTypeInfo = data?.findPopupInfoByShippingType(getSelectedShippingType())
            shippingTypeInfo?.let { bean ->
                state = bean.status
            }
            return state
        }

    override fun showMiniShopCartError(alertMessage: MiniShopCartBean.AlertMessage?) {
        RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(this, alertMessage)
    }

    override fun getClearShopCartRequest(): QueryClearShopCartUseCase.ClearShopCartRequest {
        // Clearing targets the cart id cached for the currently selected shipping type, so
        // switching type changes which cart is cleared.
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        return QueryClearShopCartUseCase.ClearShopCartRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setCartId(detailAttributeCacheBean?.cartId)
            .setTraceId(pageModel?.rTraceId)
            .build()
    }

    override fun skipGoodsDetailActivity(chosenGoodsListData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())

        // This local builder shadows the pageModel field, so every field read in this method goes
        // through this.pageModel.
        val pageModel = GoodsDetailPageModel.Builder()
        pageModel.setPursuitSessionId(this.pageModel?.pursuitSessionId)
        pageModel.setModel(0)
        val payloadParamsBuilder = GoodsDetailRequestModel.Builder()
        payloadParamsBuilder.setSn(getSnByShippingType(getSelectedShippingType()))
        payloadParamsBuilder.setBulkDeliveryId(detailAttributeCacheBean?.bulk?.id)
        payloadParamsBuilder.setRestaurantId(data?.restaurantId)
        payloadParamsBuilder.setGoodsId(chosenGoodsListData.goodsId)
        payloadParamsBuilder.setGoodsIdentity(null)
        // The request uses the shipping type with group purchase excluded, while the ordering flag
        // and toast below use the raw selected shipping type.
        payloadParamsBuilder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase())
        // The goods trace id comes from the chosen review item, not from the page model as it does
        // for search.
        payloadParamsBuilder.setGTraceId(chosenGoodsListData.gTraceId)
        payloadParamsBuilder.setRTraceId(this.pageModel?.rTraceId)
        payloadParamsBuilder.setCartId(detailAttributeCacheBean?.cartId)
        pageModel.setRequestModel(payloadParamsBuilder.build())
        val uiModel = GoodsDetailUIModel.Builder()
        uiModel.setGoodsName(chosenGoodsListData.goodsName)
        uiModel.setGoodsPhotoUrl(chosenGoodsListData.pic)
        uiModel.setCouldSubmitOrder(data?.couldCommitOrder(getSelectedShippingType()))
        uiModel.setDisableOrderPromptText(
            data?.getCommitOrderToast(
                getSelectedShippingType()
            )
        )
        pageModel.setUiModel(uiModel.build())
        // The detail screen gets the cart as the card currently shows it, a snapshot taken at
        // launch.
        val miniShopCart = viewBinding.shopCartCard.miniShopCartBean
        pageModel.setShopCartData(miniShopCart)
        GoodsDetailV2Activity.startGoodsDetailActivity(this, pageModel.build())
    }

    override fun skipSearchGoodsActivity() {
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        val builder = GoodsSearchPageModel.Builder()
        builder.setPursuitSessionId(pageModel?.pursuitSessionId)
        builder.setSn(getSnByShippingType(getSelectedShippingType()))
        builder.setBulkDeliveryId(detailAttributeCacheBean?.bulk?.id)
        builder.setRestaurantId(data?.restaurantId)
        builder.setCouldCommitOrder(data?.couldCommitOrder(getSelectedShippingType()))
        builder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase())
        builder.setCartId(detailAttributeCacheBean?.cartId)
        builder.setRTraceId(pageModel?.rTraceId)
        builder.setGTraceId(pageModel?.gTraceId)
        builder.setDisableCommitOrderMessage(disableMessage)
        val miniShopCart = viewBinding.shopCartCard.miniShopCartBean
        builder.setMiniShopCartBean(miniShopCart)
        builder.setRestaurantState(restaurantState)
        builder.setFlashSaleEndTime(detailAttributeCacheBean?.productActivityInfo?.flashSaleEndTime)
        // Shared element transitions for the search bar and icon
        val search = androidx.core.util.Pair.create<View, String>(
            findViewById<View>(R.id.tv_search_input),
            "search_layout"
        )
        val search_icon = androidx.core.util.Pair.create<View, String>(
            findViewById<View>(R.id.iv_search),
            "search_icon"
        )

        GoodsSearchV2Activity.startGoodsSearchActivity(
            this,
            builder.build(),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, search, search_icon).toBundle()
        )
    }

    override fun resetRestaurantPage(shippingType: Int) {
        // A reset always re-requests restaurant info for the given shipping type rather than
        // reusing cached data.
        zipRequestRestaurantInfo(shippingType)
    }
}
