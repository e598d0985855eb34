/*
 * Hosts a goods search screen for one restaurant. It reads a GoodsSearchPageModel from the
 * launching intent, fades in as a content transition, and places GoodsSearchV2Fragment into the
 * search container with the same model as its argument. Below the fragment it sets up a mini shop
 * cart card whose model is built from the page model, and rebuilds that model after a login
 * started from the card succeeds. The card's visibility follows a LiveData in this activity's view
 * model and a per-restaurant status from MiniShopCartShareViewModel. A countdown-complete observer
 * is registered in initData and unregistered in onDestroy; when it fires, a dialog sends the user
 * back to the restaurant screen.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.GoodsSearchViewModel2
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchV2Fragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.databinding.GoodsSearchActivityV2LayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Serves as the presenter's GoodsSearchV2ActivityView, answering cart id, restaurant id and
 * context from the intent's page model.
 */
class GoodsSearchV2Activity :
    KTXSupportBaseActivity<GoodsSearchActivityV2LayoutBinding, GoodsSearchV2ActivityPresenterImpl>(),
    GoodsSearchV2ActivityView {

    companion object {
        private const val PAGE_MODEL_KEY = "pageModel"

        /**
         * Both branches put the model in the intent under PAGE_MODEL_KEY; a non-null
         * sharedElements bundle is passed as start options so a shared-element transition can run,
         * otherwise the single-argument startActivity is used.
         */
        fun startGoodsSearchActivity(
            context: Context,
            pageModel: GoodsSearchPageModel,
            sharedElements: Bundle?
        ) {
            if (sharedElements != null) {
                context.startActivity(
                    createIntent(
                        Intent(context, GoodsSearchV2Activity::class.java),
                        PAGE_MODEL_KEY to pageModel
                    ), sharedElements
                )
            } else {
                context.startActivity(
                    createIntent(
                        Intent(context, GoodsSearchV2Activity::class.java),
                        PAGE_MODEL_KEY to pageModel
                    )
                )
            }
        }
    }

    /**
     * Read from the intent extra under PAGE_MODEL_KEY; when it is absent every id, flag and metric
     * value derived from it below comes out null.
     */
    private var pageModel: GoodsSearchPageModel? by IntentParcelableProperty(PAGE_MODEL_KEY)
    /**
     * Created on first access and scoped to this activity.
     */
    private val viewModel: GoodsSearchViewModel2 by lazy {
        ViewModelProvider(this).get(GoodsSearchViewModel2::class.java)
    }

    /**
     * Assigned in initSubmitOrderDelegate, which initView calls before initShopCartView so the
     * card receives a non-null delegate.
     */
    private var miniShopCartDelegate: MiniShopCartDelegate? = null
    private val buyMemberDelegate: BuyMemberDelegate by lazy { BuyMemberDelegate(ActivitySubmitWindowDelegate(this)) }
    /**
     * Copied from the page model in initView and reused every time initMiniCardData rebuilds the
     * card model, including after a login.
     */
    private var miniShopCartBean: MiniShopCartBean? = null
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this))
    /**
     * Kept as one instance so the exact object registered in initData can be unregistered in
     * onDestroy.
     */
    private val downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    /**
     * Full screen with a transparent status bar, so content is drawn under it.
     */
    override fun createThemeData(): ThemeData {
        val builder = ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        return builder.build()
    }

    /**
     * Android requires requestFeature before the content view is set, so the transition feature
     * and the Fade enter transition are configured before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.apply {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Fade()
        }

        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(): GoodsSearchActivityV2LayoutBinding {
        return GoodsSearchActivityV2LayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsSearchV2ActivityPresenterImpl> {
        return IPresenter.Factory { GoodsSearchV2ActivityPresenterImpl() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        // Must run before initShopCartView, whose initMiniCardData call reads this field.
        miniShopCartBean = pageModel?.miniShopCartBean
        initSubmitOrderDelegate()
        initShopCartView()
        // Only a value of true shows the card; false or null hides it with GONE, so it takes no
        // layout space.
        viewModel.mDisplayShopCartLayoutLiveData.observe(this) {
            if (it == true) {
                viewBinding.shopCartCardLayout.visibility = View.VISIBLE
            } else {
                viewBinding.shopCartCardLayout.visibility = View.GONE
            }
        }
        attachGoodsSearchFragment()
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restSearchPageView(pageModel?.restaurantId)
        )
        // Each parameter is sent as null when the page model is missing.
        sendSentryMetrics(
            RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_SEARCH_SHOW.event,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to pageModel?.shippingType,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to pageModel?.restaurantId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to pageModel?.sn
        )

        // The safe call means no observer is attached when no status data is returned for this
        // restaurant id.
        MiniShopCartShareViewModel.getInstance()
            .getFirstHideShopCartViewStatusData(getRestaurantId())?.observe(this) {
                viewBinding.shopCartCardLayout.changeFirstHideShopCartViewStatus(it)
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the unregister call in onDestroy; registering again without it would leave
        // the old observer subscribed to the shared subscription.
        registerObserver()
    }

    override fun getCartId(): String? {
        return pageModel?.cartId
    }

    override fun getRestaurantId(): String? {
        return pageModel?.restaurantId
    }

    override fun getPageContext(): Context {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    private fun initSubmitOrderDelegate() {
        miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this))
    }

    private fun initShopCartView() {
        // Passes the search container so the card layout can relate its position to the search
        // content.
        viewBinding.shopCartCardLayout.setPursuitContentView(viewBinding.goodsSearchContainer)
        // The lambdas close the screen with the reverse transition, forward a source string to
        // getMemberCenterData, and start login; a successful login rebuilds the card data so it
        // reflects the logged-in state.
        viewBinding.shopCartCardLayout.initMiniShopCartView(
            ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate,
            R.id.shop_cart_container_layout,
            { supportFinishAfterTransition() },
            { method -> getMemberCenterData(method) },
            null,
            null,
            null,
            {
                FTLoginUnifyManager.getInstance()
                    .startLogin(this, object : FTLoginResultObserver {
                        override fun onLoginSuccess() {
                            initMiniCardData()
                        }
                    })
            },
            null,
            submitOrderDelegateCompat
        )
        // Fills the card once right after setup, using the cart bean taken from the page model.
        initMiniCardData()
    }

    private fun initMiniCardData() {
        val model = createMiniCardModel(miniShopCartBean)
        viewBinding.shopCartCardLayout.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            model
        )
    }

    /**
     * Every field comes from the page model or the given cart bean, except restaurant suggestion,
     * which is always turned off on this screen.
     */
    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        return MiniShopCartPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRTraceId(pageModel?.rTraceId)
            setRestaurantId(getRestaurantId())
            setShippingType(pageModel?.shippingType)
            setCartId(getCartId())
            setCouldSubmitOrder(pageModel?.couldCommitOrder)
            setDisableMessage(pageModel?.disableCommitOrderMessage)
            setMiniShopCartData(miniShopCartData)
            setRestaurantSn(pageModel?.sn)
            setRestaurantState(pageModel?.restaurantState)
            setSupportSuggestRestaurant(false)
        }.build()
    }

    private fun getMemberCenterData(source: String) {
        // An empty string is sent when the page model has no restaurant id.
        val restaurantId = getRestaurantId() ?: ""
        // Falls back to shipping type 1 when the page model has none
        val shippingType = pageModel?.shippingType ?: 1
        // The shipping type is sent as text, for example 2 becomes "2" and a missing value becomes
        // "1".
        buyMemberDelegate
            .requestMemberCenterData(source, restaurantId, shippingType.toString())
    }

    private fun attachGoodsSearchFragment() {
        val bundle = bundleOf(PAGE_MODEL_KEY to pageModel)
        // The fragment is created through the manager's fragment factory with the system class
        // loader and then cast, so the factory must return a GoodsSearchV2Fragment.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            GoodsSearchV2Fragment::class.java.name
        )
        // The fragment receives the same page model under the same key the activity read it from.
        fragment.arguments = bundle
        val searchFragment = fragment as GoodsSearchV2Fragment
        // replace removes any fragment already in the container; commitAllowingStateLoss lets the
        // commit go ahead even after the state has been saved, at the cost of that change possibly
        // not being restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.goods_search_container, searchFragment)
            .commitAllowingStateLoss()
    }

    private fun registerObserver() {
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    private inner class DownTimerCompleteObserverImpl
        : BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {
        // Fired when the shared countdown ends; the dialog cannot be dismissed with back, and its
        // single confirm button closes it and opens the restaurant screen in single-task mode,
        // passing an empty id if none is known.
        override fun onDownTimerComplete() {
            PromptDialog.Builder()
                .setDismissOnBackPressed(false)
                .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                .setRightButton(getString(R.string.dialogBtn_confirm)) { _, dialogView ->
                    dialogView.dismiss()
                    RestaurantDetailRoute.getInstance()
                        .startRestaurantActivitySingleTaskMode(
                            this@GoodsSearchV2Activity,
                            this@GoodsSearchV2Activity.getRestaurantId() ?: ""
                        )
                }
                .singleButton()
                .build(this@GoodsSearchV2Activity)
                .showDialog()
        }
    }
}
