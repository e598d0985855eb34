package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import com.ca.jalvabex.android.restaurant.detail.extension.getBulkErrorStatusMessage
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.OnTitleBarViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.MerchantFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantReviewModuleBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantReviewParentFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantSwitchFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

open class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost {

    /**
     * The inner observers and the timer use this directly, so it must be set before any of them
     * fires, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    /**
     * Null until the detail loads; observers compare event ids against it.
     */
    private var data: ChRestaurantDetailBean? = null

    private var pageModel: RestaurantDetailPageModel? = null

    private var shareEntity: RestaurantShareEntity? = null


    private inner class RestaurantScoreObserverImpl : RestaurantScoreSubscription.RestaurantScoreObserver {
        override fun onUpdateIntegral() {
            chRestaurantViewModel.updateRestaurantScoreObserved()
        }

    }

    // region ShopCart

    /**
     * Mini Shop Cart Observer Impl
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {
            // Events for other restaurants are ignored. If data is not loaded yet and restaurantId
            // is null, the two nulls compare equal and the handler still runs.
            if (restaurantId == data?.restaurantId) {
                val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(
                    selectedShippingType
                )
                // Only bulk restaurants react. When no cache bean exists for the shipping type,
                // the timer is still cancelled and the cart is disabled with a null message.
                if (detailAttributeCacheBean != null && !detailAttributeCacheBean.isBulkRestaurant()) {
                    return
                }
                // Status is written before the message is built, so getBulkErrorStatusMessage
                // reads the new error code.
                detailAttributeCacheBean?.bulk?.status = error
                supportPresenter.cancelCountDownTimer()
                // The status and timer are updated even without a binding; only the view changes
                // are skipped.
                if (hasViewBinding()) {
                    mViewBinding.statusLayout.visibility = View.GONE
                    mViewBinding.shopCartCard.showDisableShopCartView(
                        detailAttributeCacheBean?.bulk?.getBulkErrorStatusMessage(this@RestaurantDetailChActivity), null
                    )
                }
            }
        }

        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == data?.restaurantId) {

                val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(
                    selectedShippingType
                )

                // Refetch only when the event's cart matches the cart cached for the current
                // shipping type; a null cartId matches a missing cache bean.
                if (cartId == detailAttributeCacheBean?.cartId) {
                    requestMiniShopCart(
                        data?.restaurantId,
                        getSnByShippingType(selectedShippingType),
                        detailAttributeCacheBean?.cartId,
                        selectedShippingType,
                        true
                    )
                }
            }
        }
    }

    // endregion
    /**
     * Login observer
     */
    private inner class RestaurantLoginObserverImpl : LoginObserver {

        /**
         * Login and logout both rebuild the page with the current shipping type, because cart and
         * collect state depend on the user.
         */
        override fun onLoginIn(loginInfo: MutableMap<String, String>?) {
            resetRestaurantPage(selectedShippingType)
        }

        override fun onLoginOut() {
            resetRestaurantPage(selectedShippingType)
        }
    }

    /**
     * Single-task page observer
     */
    private inner class RestaurantSingleTaskObserverImpl :
        RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {

        override fun onSingleTask(restaurantId: String?, shippingType: Int?, isReFresh: Boolean?) {
            if (restaurantId == data?.restaurantId) {
                // A null isReFresh is treated as false.
                RestaurantDetailChActivity.startRestaurantActivitySingleTaskMode(
                    this@RestaurantDetailChActivity,
                    pageModel,
                    shippingType,
                    isReFresh == true
                )
            }

        }

        override fun finishPage(restaurantId: String?) {
            if (restaurantId == data?.restaurantId) {
                finish()
            }
        }
    }

    inner class Factory {
        fun create(type: String?, categoryBean: RestaurantGoodsCategoryBean? = null): Fragment? {
            // An unknown or null type yields no fragment.
            return when (type) {
                "Order" -> {
                    RestaurantSwitchFragment.newInstance(
                        supportFragmentManager,
                        getRestaurantSwitchFragmentModule(categoryBean)
                    )
                }
                "Merchant" -> {
                    MerchantFragment.newInstance(
                        data?.restaurantId, getSnByShippingType(selectedShippingType),
                        pageModel?.rTraceId, data?.additionalInfo
                    )
                }
                "Review" -> {
                    RestaurantReviewParentFragment.newInstance(
                        supportFragmentManager, RestaurantReviewModuleBean(
                            data?.restaurantId,
                            getSnByShippingType(selectedShippingType),
                            pageModel?.rTraceId,
                            selectedShippingTypeExcludeGroupPurchase,
                            data?.rateType,
                            data?.couldCommitOrder(selectedShippingType) != false,
                            this@RestaurantDetailChActivity.getDisableMessage(),
                            getRestaurantState(),
                            pageModel?.pursuitSessionId
                        )
                    )
                }
                else -> null
            }
        }
    }

    /**
     * down timer complete
     */
    private inner class DownTimerCompleteObserverImpl :
        BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {

        override fun onDownTimerComplete() {

            // Only the instance on top of the stack shows the dialog, so stacked instances don't
            // each open one.
            if (isRestaurantActivityIsStackTop()) {
                PromptDialog.Builder()
                    .setDismissOnBackPressed(false)
                    .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                    .setRightButton(getString(R.string.dialogBtn_confirm)) { _: View?, basePopupView: BasePopupView ->
                        basePopupView.dismiss()
                        // The dialog is dismissed before the reset so it does not outlive the old
                        // page state.
                        resetRestaurantPage(selectedShippingType)
                    }
                    .singleButton()
                    .build(this@RestaurantDetailChActivity)
                    .showDialog()
            }
        }
    }

    /**
     * 定时刷新
     */
    inner class GoodCutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Every tick passes the remaining milliseconds, e.g. a 60000 ms timer with a 1000 ms
            // interval reports about 59000, 58000 and so on.
            chRestaurantViewModel.updateSeckillGoodsObserved(millisUntilFinished)
        }

        override fun onFinish() {

        }
    }

    private inner class PursuitRefreshHostImpl : RestaurantPursuitRefreshDelegate.Host {
        override fun pursuitSessionId(): String? {
            return pageModel?.pursuitSessionId
        }

        override fun restaurantId(): String? {
            // The pursuit host receives the encrypted id from pageModel, not data.restaurantId.
            return pageModel?.encryptedRestaurantId
        }

        override fun miniShopCart(): MiniShopCartBean? {
            // Returns null if the cart view is not in the current layout.
            return findViewById<MiniShopCartView>(R.id.shop_cart_card)?.getMiniShopCartBean()
        }

        override fun refreshRestaurant() {
            resetRestaurantPage(selectedShippingType)
        }
    }

    // region Preferred Merchant
    private inner class PreferredMerchantClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            getPreferredDialogDelegate().show(data)
        }
    }

    // endregion

    private inner class TitleBarClickListener : OnTitleBarViewClickListener {

        override fun onLogin() {
            FTLoginUnifyManager.getInstance().startLogin(this@RestaurantDetailChActivity)
        }

        override fun onBackViewClick() {
            finish()
        }

        override fun onSearchViewClick() {
            skipSearchGoodsActivity()
        }

        override fun onShareViewClick() {
            // Share is a no-op until a share entity has been set.
            shareEntity?.let {
                supportPresenter.doShareRestaurant(
                    this@RestaurantDetailChActivity.supportFragmentManager,
                    data?.restaurantId, it
                )
            }
        }

        override fun onCollectViewClick() {
            supportPresenter.doCollectRestaurantRequest(
                this@RestaurantDetailChActivity,
                data?.restaurantId,
                data?.wechatId,
                pageModel?.rTraceId
            )
            // The tracking event fires on click, whatever the request result.
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restFavoritesClick(data?.restaurantId))
        }

        override fun onCancelCollectViewClick() {
            supportPresenter.doUnCollectRestaurantRequest(
                this@RestaurantDetailChActivity,
                data?.restaurantId,
                data?.wechatId,
                pageModel?.rTraceId
            )
        }

    }
}
