package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.utils.DisplayUtils

open class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader, RestaurantPursuitRefreshHost {
    /**
     * Stays null until restaurant data arrives, so metrics sent earlier carry a null restaurant
     * id.
     */
    private var data: ChRestaurantDetailBean? = null
    private var pageModel: RestaurantDetailPageModel? = null
    /**
     * Both skeleton screens are set only in initSkeletonScreen; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skeletonScreenTop: SkeletonScreen
    private lateinit var skeletonScreenBottom: SkeletonScreen
    private var miniShopCartDelegate: MiniShopCartDelegate? = null

    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this))
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

     // 默认配送方式
    private var selectedShippingType: Int = 1

    private fun initRecommendGoodsInfo(recommendGoodsBean: RestaurantRecommendGoodsBean?) {
        // A null bean sends nothing to the view model.
        recommendGoodsBean?.run {
            chRestaurantViewModel.recommendGoodsDataObserved(
                android.util.Pair(getSelectedShippingType(), this)
            )
        }
    }

    private fun requestMiniShopCart(
        restaurantId: String?,
        sn: String?,
        cartId: String?,
        shippingType: Int,
        isShowLoading: Boolean
    ) {
        // Shipping types that do not allow a cart never reach the presenter, and the cart card is
        // hidden instead.
        if (isAllowShowShoppingCartShippingType(shippingType)) {
            val request = QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
                .setPursuitSessionId(pageModel?.pursuitSessionId)
                .setRestaurantId(restaurantId)
                .setShippingType("$shippingType")
                .setBulkDeliverySn(sn)
                .setRTraceId(pageModel?.rTraceId)
                .setCartId(cartId)
                .build()
            supportPresenter.requestMiniShopCart(request, isShowLoading)
        }else {
            mViewBinding.shopCartCard.visibility = View.GONE
        }
    }

    private fun initSkeletonScreen() {
        skeletonScreenTop = Skeleton.bind(mViewBinding.skeletonViewTop)
            .load(R.layout.item_skeleton_restaurant_detail_top_view)
            .show()
        skeletonScreenBottom = Skeleton.bind(mViewBinding.skeletonViewBottom)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    private fun initSubmitOrderDelegate() {
        miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this))
    }

    private fun initTitleBarView() {
        mViewBinding.titleBarCardView.apply {
            setOnTitleBarViewClickListener(TitleBarClickListener())
            val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(this@RestaurantDetailChActivity)
            // The title bar is the status bar height plus 44dp, e.g. 72px + 44dp × 3.0 density =
            // 204px.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight + DisplayUtils.dp2px(this@RestaurantDetailChActivity, 44f)
            )
            // The top padding equals the status bar height, so the bar's content starts below the
            // status bar.
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            layoutParams = params
        }
    }

    private fun initShopCartView() {
        viewBinding.shopCartCard.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate = miniShopCartDelegate,
            shopCartContainerViewId = R.id.shop_cart_container_layout,
            loginCallback = { finish() },
            pursuitCallback = { merchantOscCode -> getMemberCenterData(merchantOscCode) },
            startSubmitOrderCallback = {
                val detailAttributeCacheBean =
                    supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
                sendSentryMetrics(
                    RestaurantSentryMetricsEvent.MERCHANT_CART_CHECK_OUT.event,
                    RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to selectedShippingType,
                    RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to data?.restaurantId,
                    RestaurantSentryMetricsParameter.RTRACE_ID.parameter to pageModel?.rTraceId,
                    RestaurantSentryMetricsParameter.CART_ID.parameter to detailAttributeCacheBean?.cartId,
                )
            },
            submitReportEventCallback = { resetRestaurantPage(selectedShippingType) },
            displayRestaurantStatusDialogCallBack = { displayRestaurantStatusDialog() },
            submitOrderDelegateCompat = submitOrderDelegateCompat
        )
    }

    private fun initEmptyPageView() {
        // A ViewStub leaves its parent once inflated, so a null parent means the empty page
        // already exists; inflating a second time would throw.
        if (mViewBinding.emptyPageLayout.parent != null) {
            mViewBinding.emptyPageLayout.inflate()
        }
    }

    private fun initServerErrorPageView() {
        // The same one-shot guard as the empty page, so the reload listener is only attached on
        // the first inflation.
        if (mViewBinding.serverErrorLayout.parent != null) {
            val serverErrorPage: RestaurantServerErrorPage? =
                mViewBinding.serverErrorLayout.inflate() as? RestaurantServerErrorPage
            serverErrorPage?.apply {
                setOnReloadListener {
                    zipRequestRestaurantInfo()
                }
            }
        }
    }

    private fun initViewModule() {
        // Returns early on repeat calls so each LiveData below gets only one observer; a second
        // registration would run every handler twice.
        if (::chRestaurantViewModel.isInitialized) return
        chRestaurantViewModel = ViewModelProvider(this)[ChRestaurantDetailViewModel::class.java]

        // Pushed before the observers are registered; with no page model the coupon info passed is
        // null.
        chRestaurantViewModel.productCouponObserved(pageModel?.goodsCouponInfo)

        chRestaurantViewModel.run {
            firstPageGoodsListCompleteData.observe(this@RestaurantDetailChActivity) {
                onLoadingGoodsListComplete()
            }
            appBarSetExpandedData.observe(this@RestaurantDetailChActivity) {
                mViewBinding.appBarLayout.setExpanded(it)
            }
            addGoodAnimData.observe(this@RestaurantDetailChActivity) {
                mViewBinding.shopCartCard.addGoodAnim(it)
            }
            reviewStartGoodsDetailData.observe(this@RestaurantDetailChActivity) {
                reviewStartGoodsDetailObserved(it)
            }
            groupPurchaseListCompleteData.observe(this@RestaurantDetailChActivity) {
                groupPurchaseListCompleteObserved(it)
            }
            requestAttributeData.observe(this@RestaurantDetailChActivity) {
                requestAttributeObserved(it)
            }
            updateRestaurantScoreObserver().observe(this@RestaurantDetailChActivity) {
                updateRestaurantScoreObserved(it)
            }
            showMiniShopCartDialogDataObserver().observe(this@RestaurantDetailChActivity) {
                showMiniShopCartDialogObserved(it)
            }
            productCouponData.observe(this@RestaurantDetailChActivity) {
                this@RestaurantDetailChActivity.productCouponObserved(it)
            }
        }
    }
}
