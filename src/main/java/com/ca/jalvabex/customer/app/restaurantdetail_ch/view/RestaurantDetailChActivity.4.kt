package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.ProductActivityInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBulkEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantStatusEntity
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateBean
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import jalvabex.common.android.prompt.toast.FTToast

open class RestaurantDetailChActivity : KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(), RestaurantDetailChContact.View, RestaurantDetailChContact.ShopCartDataLoader, RestaurantPursuitRefreshHost {

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private var data: ChRestaurantDetailBean? = null
    private var pageModel: RestaurantDetailPageModel? = null

    private var selectedShippingType: Int = 1
    private val shopCartObserver = ShopCartObserverImpl()
    private val restaurantLoginObserver = RestaurantLoginObserverImpl()
    private val restaurantScoreObserver = RestaurantScoreObserverImpl()
    //限时优惠
    private var downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    override fun getSelectedShippingType(): Int {
        return selectedShippingType
    }

    override fun getPageLifecycleOwner(): LifecycleOwner? {
        return this
    }

    override fun getPageContext(): Context? {
        return this
    }

    override fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            FTToast.showToast(this, message)
        }
    }

    override fun showActivityLoading() {
        showLoadingDialog()
    }

    override fun dismissActivityLoading() {
        dismissLoadingDialog()
    }

    /**
     * Only shared-delivery types have a serial number; every other type returns null. The bulk
     * serial from that type's cached attribute bean wins, and the page model's serial is the
     * fallback when the cache is empty or has no bulk serial.
     */
    override fun getSnByShippingType(shippingType: Int): String? {
        if (isShareDeliveryShippingType(shippingType)) {
            var sn: String? = null
            val cacheBean: ChRestaurantDetailDiscountBean? =
                getSupportPresenter().getDetailAttributeCacheBean(shippingType)
            if (cacheBean != null) {
                sn = cacheBean.getBulk()?.getSn()
            }
            if (sn == null) {
                pageModel?.let {
                    sn = it.getSn()
                }
            }
            return sn
        }
        return null
    }

    /**
     * The order matters. The selected type is stored before changeShippingTypeWithData and the
     * view updates run, because they read getSelectedShippingType(). The mini-cart request at the
     * end resolves its serial for that same type.
     */
    override fun updateRestaurantDetailAttribute(shippingType: Int, attributeBean: ChRestaurantDetailDiscountBean, isRequestMiniCart: Boolean) {
        chRestaurantViewModel.updateAttributeBeanObserved(attributeBean)
        selectedShippingType = shippingType
        changeShippingTypeWithData(getSelectedShippingType())
        updateViewWithAttributeBean(attributeBean)
        changeShippingTypeAnimation()

        //更新Mini购物车
        val miniShopCartModel = createMiniCardModel(getViewBinding().shopCartCard.getMiniShopCartBean())
        getViewBinding().shopCartCard.updateMiniShopPageModel(miniShopCartModel)

        //检测共享配送是否在配送范围内
        val restaurantStatus: RestaurantStatusEntity? =
            data?.findRestaurantStatusByShipping(getSelectedShippingType())
        if (restaurantStatus != null) {
            // The out-of-range dialog appears only when the status for the selected type is 0 and
            // the attribute bean carries bulk data that reports out of range. A missing status or
            // missing bulk shows nothing.
            if (restaurantStatus.getStatus() == 0) {
                attributeBean.getBulk()?.let { bulk: RestaurantBulkEntity ->
                    if (!bulk.isInRange()) {
                        showShareDeliveryInRangeDialog()
                    }
                }
            }
        }

        //限时特惠
        val productActivityInfo: ProductActivityInfoBean? = attributeBean.getProductActivityInfo()
        val flashSaleEndTime: Long? = productActivityInfo?.getFlashSaleEndTime()
        // A null end time is passed through when there is no product activity info.
        startCountDownTimer(flashSaleEndTime)

        // The mini cart is re-requested only on demand, with the cart id from the new attribute
        // bean.
        if (isRequestMiniCart) {
            requestMiniShopCart(data?.getRestaurantId(), getSnByShippingType(shippingType),
                attributeBean.getCartId(), shippingType, true)
        }
    }

    override fun updateStorePointsCardView(shippingType: Int, attributeBean: ChRestaurantDetailDiscountBean) {
        val model = getRestaurantDetailContentModule(attributeBean)
        getViewBinding().customContentView.initABGroupIntegralCardView(model, pointsRedeemCardClickImpl)
    }

    private fun updateViewWithAttributeBean(attributeBen: ChRestaurantDetailDiscountBean) {
        updateStatusPromView()

        val contentModule = getRestaurantDetailContentModule(attributeBen)
        //该页面展示的view容器
        val restaurantDetailContentView = getMViewBinding().customContentView
        restaurantDetailContentView.updateContentViewByShippingType(
            contentModule,
            getSelectedShippingType(),
            {
                showPointDeliveryPromDialog(it)
            }, pointsRedeemCardClickImpl)

        val discountInfo: RestaurantDiscountEntity? = contentModule.getDiscountInfo()
        val vipDiscList = discountInfo?.getVipDiscList()
        restaurantDetailContentView.initJoinVipView(vipDiscList, {
            //点击了加入会员
            getMemberCenterData("MERCHANT_DETAIL")
        }, {
            //登录
            FTLoginUnifyManager.getInstance().startLogin(this)
        })

        var statusMsg: String? = null
        // The floating status title is set only when an order can be committed for the selected
        // type and that type is not shared delivery. Otherwise the floating view is left
        // unchanged.
        if (data?.couldCommitOrder(getSelectedShippingType()) == true && !isShareDeliveryShippingType(getSelectedShippingType())) {
            //此时餐厅是营业状态，并且不是共享配送
            val restaurantStatus: RestaurantStatusEntity? =
                data?.findRestaurantStatusByShipping(getSelectedShippingType())
            statusMsg = restaurantStatus?.getTitle()
            restaurantDetailContentView.updateFloatingStatusView(statusMsg)
        }
    }

    private fun changeShippingTypeWithData(shippingType: Int) {
        chRestaurantViewModel.changeToSelectedShippingTypeData(shippingType)
        groupDeliveryTabClickTrack(shippingType)
        // GIO 餐厅详情页tab点击
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restTabClick(
            data?.getRestaurantId(), shippingType.toString()))
    }

    private fun groupDeliveryTabClickTrack(shippingType: Int){
        if(13 == shippingType || 12 == shippingType){
            GroupDeliveryTrackUtil.restaurantDetailGroupDeliveryTabClick()
        }
    }

    private fun changeShippingTypeAnimation() {
        val appbarLayout = getMViewBinding().appBarLayout
        appbarLayout.setExpanded(true)
    }

    private fun onLoadingGoodsListComplete() {
        dismissActivityLoading()
        // Loading is dismissed before the finishing check, so the dialog is closed even when the
        // page is going away.
        if (isFinishing) return
        val layoutBinding = getMViewBinding()
        layoutBinding.customContentView.setMinimumHeight(getToolbarMinimumHeight())
        layoutBinding.appBarLayout.setExpanded(true)
        layoutBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                if (state == null) {
                    return
                }
                chRestaurantViewModel.appBarStatusChangeData(state == State.COLLAPSED)
                getMViewBinding().customContentView.updateBackToTopIconVisible(state == State.COLLAPSED)
            }

            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                // Title alpha goes from 1 at offset 0 down to 0 once the scroll passes 130dp. In
                // between it is 1 minus the percent, so a percent of 0.25 gives 0.75.
                if (verticalOffset == 0) {
                    //最顶部的时候标题完全透明
                    getMViewBinding().titleBarCardView.setChangingStats(1f)
                } else {
                    //计算公式简单说就是当完全展开时，titleView的透明度是1，并且随着滑动逐渐减少
                    val distance = Math.abs(verticalOffset)
                    val maxDistance = dp2px(130f)
                    // The distance is in pixels, so it is compared against 130dp converted to
                    // pixels.
                    if (distance.toFloat() > maxDistance) {
                        //当滑动大于标题时，应该是固定透明度为0，防止透明度为负数;
                        getMViewBinding().titleBarCardView.setChangingStats(0f)
                    } else {
                        val percent = ColorUtils.getAppbarLayoutOffsetPercent(
                            getMViewBinding().appBarLayout, verticalOffset, dp2px(130))
                        if (percent < 0) {
                            // A negative percent leaves the title unchanged and also skips the
                            // status-layout visibility update below.
                            return
                        }
                        getMViewBinding().titleBarCardView.setChangingStats(1f - percent)
                    }
                }
                setStatusLayoutVisible(verticalOffset)
            }
        })
    }

    /**
     * statusLayout往上移动到指定高度会展示
     */
    private fun getStatusLayoutMoveHeight(): Int {
        // Threshold = banner and map height, minus 6dp, minus the title bar when visible. For
        // example, 600px − 18px (6dp at 3x) − 150px = 432px.
        var moveHeight = getMViewBinding().customContentView.getBannerAndMapView().getMeasuredHeight()
        moveHeight -= dp2px(6)
        val titleBarCardView = getMViewBinding().titleBarCardView
        if (titleBarCardView.getVisibility() == View.VISIBLE) {
            moveHeight -= titleBarCardView.getMeasuredHeight()
        }
        return moveHeight
    }

    private fun setStatusLayoutVisible(verticalOffset: Int) {
        val annoMoveHeight = getStatusLayoutMoveHeight()
        // The status layout shows only after scrolling strictly past that threshold.
        val visible = Math.abs(verticalOffset) > annoMoveHeight
        getMViewBinding().statusLayout.setVisibilityCompat(visible)
    }

    private fun getToolbarMinimumHeight(): Int {
        // Sum of the visible collapsed parts. For example, a 150px title bar plus a 120px tab
        // indicator plus 18px (6dp at 3x) plus 120px (40dp) for the status layout gives 408px.
        var toolbarHeight = 0
        val titleBarCardView = getMViewBinding().titleBarCardView
        if (titleBarCardView.getVisibility() == View.VISIBLE) {
            toolbarHeight += titleBarCardView.getMeasuredHeight()
        }

        val tabIndicatorView = getMViewBinding().customContentView.getTabIndicatorView()
        if (tabIndicatorView.getVisibility() == View.VISIBLE) {
            toolbarHeight += tabIndicatorView.getMeasuredHeight()
            toolbarHeight += dp2px(6)
        }

        if (getMViewBinding().statusLayout.isCanVisible()) {
            toolbarHeight += dp2px(40)
        }
        return toolbarHeight
    }

    private fun displayMiniShopCartFragment() {
        val isSupportSuggestRestaurant = getSupportSuggestRestaurant()
        // The mini cart fragment is shown only when an order can be committed for the selected
        // type and suggested restaurants are unsupported. Any goods-change tips dialog is
        // dismissed first.
        if (data?.couldCommitOrder(selectedShippingType) == true
                && !isSupportSuggestRestaurant) {
            val supportFragmentManager = supportFragmentManager
            MiniShopGoodsChangeTipsDialog.dismiss(supportFragmentManager)
            getViewBinding().shopCartCard.displayMiniShopCartFragment(R.id.shop_cart_container_layout, null)
        }
    }

    private fun getSelectedShippingTypeExcludeGroupPurchase(): Int {
        // Type 99 maps to 1; every other type is returned unchanged.
        if(getSelectedShippingType() == 99){
            return 1
        }
        return getSelectedShippingType()
    }

    /**
     * All four observers go to process-wide singletons, so they outlive the view unless they are
     * unregistered.
     */
    private fun registerObserver() {
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
        BulkRestaurantDownTimerCompleteSubscription.getInstance().registerDownTimerCompleteObserver(downTimerCompleteObserver)
        RestaurantScoreSubscription.getInstance().registerRestaurantScoreObserver(restaurantScoreObserver)
    }

    companion object {
        @JvmStatic
        fun onRestaurantAttributeRequested(activity: RestaurantDetailChActivity, integer: Int?) {
            // A null type throws here, because of the non-null assertion.
            activity.getSupportPresenter().requestRestaurantDetailAttribute(true, integer!!,
                activity.data?.getRestaurantId(), true)
        }

        @JvmStatic
        fun onGoodsListLoaded(activity: RestaurantDetailChActivity, value: String?) {
            activity.onLoadingGoodsListComplete()
        }

        @JvmStatic
        fun onGoodsCouponInfoUpdated(activity: RestaurantDetailChActivity, bean: GoodsCouponInfoBean?) {
            activity.pageModel?.setGoodsCouponInfo(bean)
        }

        @JvmStatic
        fun onChosenGoodsClicked(activity: RestaurantDetailChActivity,
                                 chosenGoodsListData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
            activity.skipGoodsDetailActivity(chosenGoodsListData)
        }

        @JvmStatic
        fun onMiniShopCartShown(activity: RestaurantDetailChActivity, value: String?) {
            activity.displayMiniShopCartFragment()
        }

        @JvmStatic
        fun onStorePointsRefresh(activity: RestaurantDetailChActivity, value: String?) {
            // update的时候清除缓存重新请求
            activity.getSupportPresenter().clearCache()
            activity.getSupportPresenter().requestAttributeUpdateStorePoints(true,
                activity.selectedShippingType, activity.data?.getRestaurantId(), true)
            activity.getSupportPresenter().getRestCouponInfo(
                activity.data?.getRestaurantId(), activity.getSelectedShippingType(),
                activity.getSnByShippingType(activity.getSelectedShippingType())
            )
        }
    }
}
