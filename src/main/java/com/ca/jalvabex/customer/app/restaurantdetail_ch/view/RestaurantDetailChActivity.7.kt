package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryRestaurantBeyondDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDialogData
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean

open class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost {
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private var data: ChRestaurantDetailBean? = null
    private var isFromAgain = false
    private var mShareDeliveryBeyondDialog: ShareDeliveryRestaurantBeyondDialog? = null
    private var pageModel: RestaurantDetailPageModel? = null
    private lateinit var viewPagerAdapter: KTXFragmentViewPagerAdapter
    private var selectedShippingType: Int = 1
    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()
    private var downTimerCompleteObserver: DownTimerCompleteObserverImpl = DownTimerCompleteObserverImpl()


    /**
     * Coupon info and store offers are both requested for the currently selected shipping type,
     * and the presenter cache is cleared after that.
     */
    override fun refreshSpecialOffers() {
        getSupportPresenter().getRestCouponInfo(
            data?.restaurantId,
            selectedShippingType,
            getSnByShippingType(selectedShippingType)
        )
        getSupportPresenter().refreshRestaurantStoreOffersList(
            data?.restaurantId,
            getSnByShippingType(selectedShippingType),
            selectedShippingType,
            pageModel?.rTraceId,
            true
        )
        getSupportPresenter().clearCache()
    }

    /**
     * 重新下单初始化miniShop
     */
    private fun fromAgainOrderShowMiniShop(minShopCartData: MiniShopCartBean) {
        // Runs only for a reorder, and only once: isFromAgain is cleared at the end, after the
        // cart or the change dialog has been shown.
        if (!isFromAgain) return
        // The monitor is told the tips arrived before the dialog is shown; onDialogShown then may
        // yield a metric to report.
        minShopCartData.goodsChangeTips?.run { goodsChangeMonitor.onDialogDataReturned() }
        val dialogData = minShopCartData.goodsChangeTips?.run { toDialogData(this) }
        data?.run {
            // Returning early here leaves isFromAgain set, so a later cart load can still show the
            // reorder cart.
            if (!couldCommitOrder(selectedShippingType)) return
            val bottomDialogFragment =
                RestaurantStatusChBottomSheetDialogFragment.find(supportFragmentManager)
            // While the status bottom sheet is open, nothing is shown and the flag stays set for a
            // later call.
            if (bottomDialogFragment?.isAdded == true) {
                return
            }
            removeStorePointsGuideView()
            if (dialogData != null) {
                MiniShopGoodsChangeTipsDialog.show(
                    supportFragmentManager, dialogData
                ) {
                    MiniShopGoodsChangeTipsDialog.dismiss(supportFragmentManager)
                    viewBinding.shopCartCard.displayMiniShopCartFragment(
                        R.id.shop_cart_container_layout, minShopCartData
                    )
                }
                //上报商品发生变更弹窗曝光
                goodsChangeMonitor.onDialogShown()?.let {
                    (supportPresenter as RestaurantDetailChPresenter).reportMiniShopChangeMetric(it)
                }
            } else {
                viewBinding.shopCartCard.displayMiniShopCartFragment(
                    R.id.shop_cart_container_layout, minShopCartData
                )

            }
            isFromAgain = false
        }
    }

    private fun getSupportSuggestRestaurant(): Boolean {
        // False when there is no data or no popup info for the selected shipping type.
        return data?.findPopupInfoByShippingType(selectedShippingType)?.show ?: false
    }


    override fun addFragments(categoryBean: RestaurantGoodsCategoryBean) {
        val list = getFragmentsList(categoryBean)
        viewPagerAdapter = KTXFragmentViewPagerAdapter(this, list)
        mViewBinding.goodsListVp.adapter = viewPagerAdapter
        // Posted so the page is selected after the new adapter has been laid out; selection is not
        // animated.
        mViewBinding.goodsListVp.post {
            mViewBinding.goodsListVp.setCurrentItem(0, false)
        }


    }

    /**
     * 更新 mini shop cart 视图 显示
     */
    private fun updateMiniShopCartCardViewVisible() {
        // Page 0 is the Order fragment, the only page where the cart card may appear.
        val isHomeTab = mViewBinding.goodsListVp.currentItem == 0  //首页
        val isAllowShoppingCart = isAllowShowShoppingCartShippingType(getSelectedShippingType())
        mViewBinding.shopCartCard.isVisible = isHomeTab && isAllowShoppingCart
    }


    private fun getFragmentsList(categoryBean: RestaurantGoodsCategoryBean): List<Fragment> {
        return mutableListOf<Fragment>().apply {
            // Order matters: index 0 must be "Order", because the cart card is shown only when
            // page 0 is current. The !! throws if the factory returns null.
            add(Factory().create("Order", categoryBean)!!)
            add(Factory().create("Review")!!)
            add(Factory().create("Merchant")!!)
        }
    }


    override fun updateCountDownTime(time: Long) {
        mViewBinding.statusLayout.updateCountDownView(time)
        mViewBinding.customContentView.getNameAndBannerCard()
            .singleUpdateCountDownTimerView(time)
    }

    override fun onCountDownTimerComplete() {
        // Bulk restaurants notify the subscription's observers instead of opening the status
        // dialog.
        if (data?.isBulkRestaurant(getSelectedShippingType()) == true) {
            BulkRestaurantDownTimerCompleteSubscription.getInstance().notifyDownTimerComplete()
        } else {
            showRestaurantStatusDialog()
        }
    }

    private fun isFromAgainOrder(): Boolean {
        return pageModel?.isFromAgainOrder ?: false
    }

    /**
     * One-shot flag: returns true at most once, then clears it in the page model.
     */
    private fun isAutomaticPurchaseGood(): Boolean {
        return if (pageModel?.isAutomaticPurchaseGood == true) {
            pageModel?.isAutomaticPurchaseGood = false
            true
        } else {
            false
        }
    }

    /**
     * Every layer, including the cart card, is hidden while loading.
     */
    override fun showLoadingPage() {
        mViewBinding.run {
            contentPage.isVisible = false
            emptyPageLayout.isVisible = false
            serverErrorLayout.isVisible = false
            shopCartCard.isVisible = false
        }
    }

    private fun showEmptyPageView() {
        dismissActivityLoading()
        hideSkeletonScreen()

        mViewBinding.run {
            titleBarCardView.setEmptyPageStatus()
            initEmptyPageView()
            emptyPageLayout.isVisible = true
            contentPage.isVisible = false
            serverErrorLayout.isVisible = false
            shopCartCard.isVisible = false
        }
    }

    override fun showRestaurantErrorInfo() {
        dismissActivityLoading()
        hideSkeletonScreen()
        mViewBinding.run {
            titleBarCardView.setEmptyPageStatus()
            shopCartCard.isVisible = false
            emptyPageLayout.isVisible = false
            contentPage.isVisible = false
            initServerErrorPageView()
            serverErrorLayout.isVisible = true
            shopCartCard.isVisible = false
        }
    }


    private fun showShareDeliveryInRangeDialog() {
        removeStorePointsGuideView()
        mShareDeliveryBeyondDialog = ShareDeliveryRestaurantBeyondDialog(this).apply {
            showDialog()
        }
    }

    private fun removeStorePointsGuideView() {
        viewBinding.customContentView.removeStorePointsGuideView()
    }


    // 更新距离
    override fun updateDistance(restaurantLocationBean: RestaurantLocationBean) {
        chRestaurantViewModel.updateMagicTabByDistance(updateShippingTypeDocsData(restaurantLocationBean.detailDistanceDesc))
    }

    private fun updateShippingTypeDocsData(detailDistanceDesc: String?): List<ShippingTypeDocsBean> {
        // filterNotNull makes a new list, but the beans are the ones held by data, so setting desc
        // below changes them in place.
        val shippingTypeDocs = data?.shippingTypeDocs?.filterNotNull() ?: ArrayList()
        if (detailDistanceDesc.isNotNullOrEmptyOrBlank()) {
            shippingTypeDocs.find { it.shippingType == 0 }?.run {
                originDesc?.let {
                    if (it.isNotNullOrEmptyOrBlank()) {
                        // desc is always rebuilt from originDesc, so repeated distance updates
                        // never stack; e.g. "&distance& away" with "2.3km" becomes "2.3km away".
                        // Only the shipping type 0 entry is rewritten. The !! holds because of the
                        // blank check above.
                        desc = it.replace("&distance&", detailDistanceDesc!!)
                    }
                }
            }
        }
        return shippingTypeDocs
    }

    /**
     * 更新状态提示View
     */
    private fun updateStatusPromView() {

        // The old observer is unregistered and the timer cancelled before a new observer is
        // registered, so the previous one cannot fire on a later completion.
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
        getSupportPresenter().cancelCountDownTimer()
        downTimerCompleteObserver = DownTimerCompleteObserverImpl()
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
        initStatusPromptView()
    }


    override fun getShopCartRequest(shippingType: Int): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        // The cart id comes from the cache entry for the selected shipping type, while the
        // request's shipping type is the argument.
        val cacheBean = getSupportPresenter().getDetailAttributeCacheBean(getSelectedShippingType())
        return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder().setPursuitSessionId(
            pageModel?.pursuitSessionId
        )
            .setRestaurantId(data?.restaurantId).setShippingType(shippingType.toString())
            .setBulkDeliverySn(getSnByShippingType(shippingType))
            .setRTraceId(pageModel?.rTraceId).setCartId(cacheBean?.cartId).build()
    }
}
