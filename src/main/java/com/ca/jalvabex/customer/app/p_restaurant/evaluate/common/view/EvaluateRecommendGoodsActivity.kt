/*
 * Shows a sliding panel of recommended goods and paired goods for one restaurant, with a mini shop
 * cart along the bottom, all driven by the page model passed in the launching intent. initView
 * builds the panel, the language-specific goods list, the paired-goods card and the mini cart,
 * then registers a cart observer; initData asks the presenter for the goods and sets up the cart.
 * Results come back through the view-interface overrides, which fill the lists or show the empty
 * state and slide the panel in. Cart updates broadcast through ShopCartSubscription refresh both
 * lists when their restaurant id matches. Add, reduce and attribute clicks pass a login and
 * can-order check first, and every close path dismisses an open mini cart before sliding the panel
 * out.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardListener
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateRecommendAndCollocationGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter.EvaluateRecommendGoodsPresenter
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget.ChEvaluateRecommendGoodsView
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget.EvaluateRecommendGoodsViewFunction
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view.widget.EnEvaluateRecommendGoodsView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.EvaluateRecommendGoodsActivityLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * # Description
 * 评价页：推荐商品页面
 */
class EvaluateRecommendGoodsActivity : KTXSupportBaseActivity<EvaluateRecommendGoodsActivityLayoutBinding, EvaluateRecommendGoodsPresenter>(),
    EvaluateRecommendGoodsIView {

    /**
     * Registered in registerObserver and unregistered in onDestroy, so the same instance must be
     * used for both calls.
     */
    private val shopCartObserver = ShopCartObserverImpl()

    /**
     * Stays null until Factory.create runs, which sets it as a side effect; every use goes through
     * a safe call.
     */
    private var recommendGoodsViewFunction: EvaluateRecommendGoodsViewFunction? = null

    /**
     * Read through the delegate under PAGE_MODE_KEY, the same key
     * startEvaluateRecommendGoodsActivity writes. Null is tolerated everywhere, with per-field
     * fallbacks.
     */
    private val pageModel: EvaluateRecommendGoodsModule? by IntentParcelableProperty(PAGE_MODE_KEY)

    /**
     * One shared listener for every click in the recommended goods list.
     */
    private val goodClickListener = GoodsViewClickListener()

    /**
     * 会员中心及支付弹窗代理类
     */
    private val buyMemberDelegate by lazy {
        // Lazy, so it is built only on the first getMemberCenterData call from the mini cart's
        // buy-VIP block.
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this))
    }

    /**
     * 提交订单代理类
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this))

    /**
     * Full-screen with a transparent status bar, so the backdrop colour set in
     * initEvaluateRecommendView also fills the area behind the status bar.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    /**
     * The factory builds a new presenter with no arguments; the page model is handed to it per
     * call instead.
     */
    override fun createFactory(): IPresenter.Factory<EvaluateRecommendGoodsPresenter> {
        return IPresenter.Factory {
            EvaluateRecommendGoodsPresenter()
        }
    }

    override fun createViewBinding(): EvaluateRecommendGoodsActivityLayoutBinding {
        return EvaluateRecommendGoodsActivityLayoutBinding.inflate(getInflater())
    }

    /**
     * Order matters: Factory.create inside initRecommendGoodsView must set
     * recommendGoodsViewFunction before anything uses it. The observer is registered only after
     * all views exist, so onUpdate can touch them. The back callback sends the system back action
     * through finishActivity, so it closes the same way as the on-screen buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        initEvaluateRecommendView()
        initRecommendGoodsView()
        initCollocationGoodsView()
        initMiniShopCartView()
        registerObserver()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        })
    }

    /**
     * Goods and cart are requested at the same time. The panel stays hidden until one of the
     * view-interface callbacks runs updateViewsVisible.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestRecommendAndCollocationGoods(pageModel)
        updateMiniShopCartView()
    }

    /**
     * Pushes the initial cart model first. With a non-blank cartId the cart is requested at once.
     * Otherwise the presenter is asked for the restaurant's cart id before the cart can be loaded.
     */
    private fun updateMiniShopCartView() {
        viewBinding.vRecommendGoodsMiniShopCart.apply {
            updateMiniShopCartView(R.id.shop_cart_container_layout, createMiniCardModel())
            if (pageModel?.cartId.isNotNullOrEmptyOrBlank()) {
                requestMiniShopCart(false)
            } else {
                supportPresenter.requestRestaurantCartId(pageModel)
            }
        }
    }

    /**
     * Two-stage close: if the mini cart is showing, only it is dismissed and the activity stays
     * open; a second close then runs the exit animation.
     */
    private fun finishActivity() {
        if (viewBinding.vRecommendGoodsMiniShopCart.hasDisplayMiniShopCart()) {
            viewBinding.vRecommendGoodsMiniShopCart.dismissMiniShopCartDialogFragment()
        } else {
            performExitAnimation()
        }
    }

    /**
     * 初始化底部购物车视图
     */
    private fun initMiniShopCartView() {
        // Each delegate gets its own ActivitySubmitWindowDelegate wrapper. If loading the mini
        // cart fails, the activity finishes at once without the exit animation.
        // submitOrderDelegateCompat is the instance held in the field.
        viewBinding.vRecommendGoodsMiniShopCart.apply {
            initMiniShopCartView(
                windowDelegate = ActivitySubmitWindowDelegate(this@EvaluateRecommendGoodsActivity),
                miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this@EvaluateRecommendGoodsActivity))
                    .apply { onMiniShopCartFailed = { finish() } },
                layoutId = R.id.shop_cart_container_layout,
                onBuyVipBlock = { getMemberCenterData(it) },
                submitOrderDelegateCompat = submitOrderDelegateCompat
            )
        }
    }

    private fun initEvaluateRecommendView() {
        viewBinding.run {

            // Colour resource for the area around the panel; performExitAnimation clears it to
            // transparent before sliding out.
            root.setBackgroundColor(
                ContextCompat.getColor(
                    this@EvaluateRecommendGoodsActivity,
                    R.color.common_color_CC000000
                )
            )

            clRecommendGoodsView.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setColor(
                    ContextCompat.getColor(
                        this@EvaluateRecommendGoodsActivity,
                        R.color.common_color_FFFFFF
                    )
                )
                // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right
                // and bottom-left. So only the two top corners are rounded, by 12dp, and the
                // bottom edge stays square.
                setCornerRadii(
                    floatArrayOf(
                        12f.dp2px(), 12f.dp2px(), 12f.dp2px(), 12f.dp2px(),
                        0f, 0f, 0f, 0f
                    )
                )
            }

            // Tapping the area above the panel or the back icon closes it the same way as the
            // system back action.
            vRecommendGoodsTopView.onNoDoubleClickListener {
                finishActivity()
            }
            ivRecommendGoodsBack.onNoDoubleClickListener { finishActivity() }
        }
    }

    /**
     * Clears any earlier child before adding the language-specific view, so the container holds
     * exactly one goods view.
     */
    private fun initRecommendGoodsView() {
        viewBinding.flRecommendGoodsRecommend.run {
            removeAllViews()
            addView(Factory().create())
            recommendGoodsViewFunction?.apply {
                initView(pageModel)
                setOnGoodsViewClickListener(goodClickListener)
            }
        }
    }

    private fun initCollocationGoodsView() {
        viewBinding.vRecommendGoodsCollocation.setRecommendGoodsListCardListener(object :
            RecommendGoodsListCardListener {
            override fun onGoodsItemViewClick(goods: GoodsDetailsBean) {

            }

            // Blocked for logged-out users, who are sent to login, and whenever the restaurant's
            // couldCommitOrder is not true.
            override fun onGoodsAddClick(goods: GoodsDetailsBean, location: IntArray?) {
                if (!checkCouldAddToCart()) {
                    return
                }
                supportPresenter.addGoodsToShopCart(
                    this@EvaluateRecommendGoodsActivity,
                    pageModel,
                    goods,
                    location
                )
            }

            override fun onGoodsAttributesClick(goods: GoodsDetailsBean, location: IntArray?) {
                if (!checkCouldAddToCart()) {
                    return
                }
                // The lambda runs when the attribute screen returns its result, and forwards the
                // original tap location for the fly-to-cart animation.
                supportPresenter.startGoodsAttributeActivity(
                    supportFragmentManager, pageModel, goods, location
                ) {
                    attributeFinishCallBack(it, location)
                }
            }
        })
    }

    private fun getMemberCenterData(source: String) {
        // With no page model, the restaurant id falls back to "" and the shipping type to 1, sent
        // as the string "1".
        buyMemberDelegate.requestMemberCenterData(source, pageModel?.restaurantId ?: "", (pageModel?.shippingType ?: 1).toString())
    }

    /**
     * 创建Mini购物车模型
     */
    private fun createMiniCardModel(): MiniShopCartPageModel {
        // Built fresh from the page model on each call. couldSubmitOrder defaults to true when the
        // page model has no value, while checkCouldAddToCart treats the same missing value as
        // false.
        return MiniShopCartPageModel.Builder().run {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRTraceId(pageModel?.rTraceId)
            setRestaurantId(pageModel?.restaurantId)
            setShippingType(pageModel?.shippingType)
            setCartId(pageModel?.cartId)
            setCouldSubmitOrder(pageModel?.couldCommitOrder?: true)
            setRestaurantSn(pageModel?.sn)
            setDisableMessage(pageModel?.disableMessage)
            setRestaurantState(pageModel?.restaurantState)
            build()
        }
    }

    private fun attributeFinishCallBack(callBackModel: GoodAttributesCallBackModel?,
                                        location: IntArray?) {
        // Animates only when the result code is exactly 2300 and a non-empty tap location exists;
        // any other result does nothing.
        if (callBackModel?.resultCode == 2300) {
            if (location != null && location.isNotEmpty()) {
                addGoodAnim(location)
            }
        }
    }

    /**
     * Called before every add, reduce or attribute action, and it returns early at the first
     * failing check. A logged-out user triggers the login flow as well as getting false.
     * couldCommitOrder must be exactly true, so null is rejected.
     */
    private fun checkCouldAddToCart(): Boolean {
        // 1.校验登录
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(this)
            return false
        }
        // 2.校验店铺是否可以加购
        if (pageModel?.couldCommitOrder != true) {
            return false
        }
        return true
    }

    private fun registerObserver() {
        ShopCartSubscription.instance.registerShopCartObserver(shopCartObserver)
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled when the activity is destroyed. The list is
     * fetched on the main thread before switching, then handed to the IO block together with the
     * cart data; the main-thread step runs after the IO step has finished. If no goods view
     * exists, an empty list is used.
     */
    fun updateGoodsList(data: MiniShopCartBeanWrapper) {
        lifecycleScope.launch {
            val cloneGoodsList = recommendGoodsViewFunction?.getDataList() ?: ArrayList()
            withContext(Dispatchers.IO) {
                updateGoodsListInBackground(
                    cloneGoodsList,
                    data
                )
            }
            withContext(Dispatchers.Main) {
                updateGoodsListOnMain(this@EvaluateRecommendGoodsActivity)
            }
        }
    }

    override fun updateRecommendAndCollocationGoods(
        data: EvaluateRecommendAndCollocationGoodsBean,
    ) {
        // Also triggers the slide-in animation. The recommended title comes from the page model,
        // not from data.
        updateViewsVisible(true)
        updateRecommendGoodsView(data.recommendGoodsBean)
        updateCollocationGoodsView(data.collocationGoodsBean, data.collocationTitle)
    }

    /**
     * The local val shadows the pageModel property: it is a fresh copy with the new cartId, while
     * the intent's model keeps its old cartId, so later createMiniCardModel calls still use the
     * original value.
     */
    override fun updateMiniShopCartId(cartId: String?) {
        viewBinding.vRecommendGoodsMiniShopCart.run {
            val pageModel = createMiniCardModel().apply {
                this.cartId = cartId
            }
            updateMiniShopPageModel(pageModel)
            requestMiniShopCart()
        }
    }

    /**
     * Shows the empty state and still slides the panel in, but hides the mini cart entirely.
     */
    override fun showEmptyView() {
        updateViewsVisible(false)
        viewBinding.vRecommendGoodsMiniShopCart.visibility = View.GONE
    }

    /**
     * Does nothing when location is null.
     */
    override fun addGoodAnim(location: IntArray?) {
        location?.let { viewBinding.vRecommendGoodsMiniShopCart.addGoodAnim(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        ShopCartSubscription.instance.unregisterShopObserver(shopCartObserver)
    }

    private fun updateRecommendGoodsView(recommendGoodsBean: List<GoodsListViewTypeBean>) {
        // The restaurant_evaluate_picks format gets pageModel.recommendGoodsTitle; if that is
        // null, String.format inserts the text "null".
        viewBinding.tvRecommendGoodsTitle.text = String.format(getString(R.string.restaurant_evaluate_picks), pageModel?.recommendGoodsTitle)
        recommendGoodsViewFunction?.setNewData(recommendGoodsBean)
    }

    private fun updateCollocationGoodsView(collocationGoodsBean: List<GoodsDetailsBean>?, title: String?) {
        // Nulls are dropped before the check. For example, [null, a] shows the card with just [a],
        // while [null] or null only hides the divider line and leaves the card's earlier content
        // untouched.
        if (collocationGoodsBean?.filterNotNull()?.isNotEmpty() == true) {
            viewBinding.vRecommendGoodsLine.visibility = View.VISIBLE
            RecommendGoodsListCardModel(collocationGoodsBean.filterNotNull(), title, true).apply {
                viewBinding.vRecommendGoodsCollocation.updateViewWithData(this)
            }
        } else {
            viewBinding.vRecommendGoodsLine.visibility = View.GONE
        }
    }

    private fun updateViewsVisible(isRecommendGoodsVisible: Boolean) {
        viewBinding.nsRecommendGoods.visibility = if (isRecommendGoodsVisible) View.VISIBLE else View.GONE
        viewBinding.clRecommendGoodsEmpty.visibility = if(isRecommendGoodsVisible) View.GONE else View.VISIBLE
        // Posted so the panel has been laid out and height is real. For example, a panel 900 px
        // tall starts 900 px below its place and rises to 0 over 300 ms. It is made visible in the
        // same pass, so it is never drawn at its final spot first.
        viewBinding.clRecommendGoodsView.post {
            val clRecommendGoodsView = viewBinding.clRecommendGoodsView
            clRecommendGoodsView.translationY = clRecommendGoodsView.height.toFloat()
            clRecommendGoodsView.animate()
                .translationY(0f)
                .setDuration(ANIMATE_DURATION)
                .start()
            clRecommendGoodsView.visibility = View.VISIBLE
        }
    }

    private fun performExitAnimation() {
        val clRecommendGoodsView = viewBinding.clRecommendGoodsView
        // Only a visible panel slides out. finish runs in withEndAction, so the activity closes
        // after the 300 ms slide rather than cutting it off. Clearing the backdrop first stops the
        // dim area from lingering during the slide.
        if (clRecommendGoodsView.visibility == View.VISIBLE) {
            viewBinding.root.setBackgroundColor(
                ContextCompat.getColor(
                    this@EvaluateRecommendGoodsActivity,
                    android.R.color.transparent
                )
            )
            clRecommendGoodsView.animate()
                .translationY(clRecommendGoodsView.height.toFloat())
                .setDuration(ANIMATE_DURATION)
                .withEndAction {
                    finish()
                    overrideActivityTransitionCompat()
                }
                .start()
        } else {
            finish()
            overrideActivityTransitionCompat()
        }
    }

    /**
     * Android中主题跳转转场动画兼容处理
     */
    private fun overrideActivityTransitionCompat() {
        // API 34 (UPSIDE_DOWN_CAKE) added overrideActivityTransition; older versions use
        // overridePendingTransition. Passing 0, 0 in both cases removes the system close
        // animation, so only the panel slide is seen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    companion object {

        /**
         * Used both to write the extra here and to read it back through IntentParcelableProperty;
         * the two must match.
         */
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"

        /**
         * Shared by the slide-in and slide-out animations, in milliseconds.
         */
        const val ANIMATE_DURATION = 300L

        fun startEvaluateRecommendGoodsActivity(context: Context, pageModule: EvaluateRecommendGoodsModule) {
            val intent = Intent(context, EvaluateRecommendGoodsActivity::class.java)
            context.startActivity(
                intent.createIntent(
                    PAGE_MODE_KEY to pageModule
                )
            )
        }
    }

    private inner class ShopCartObserverImpl: ShopCartObserver {

        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            // Ignores updates for other restaurants. If both ids are null, the update is still
            // applied.
            if(restaurantId != pageModel?.restaurantId) {
                return
            }
            updateGoodsList(bean)
            // Both lists are refreshed: the recommended list through the background update, and
            // the paired-goods card directly with the raw cart data.
            viewBinding.vRecommendGoodsCollocation.updateGoodsListWithMiniShopCartData(bean.miniShopCartBean)
        }
    }

    inner class GoodsViewClickListener : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(
            itemView: View?,
            bean: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {

        }

        override fun onGoodsAddClick(
            itemView: View?,
            bean: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            if (!checkCouldAddToCart()) {
                return
            }
            // A null bean is ignored, but only after the login and can-order check has already
            // run, so a logged-out user is still sent to login.
            bean?.also {
                supportPresenter.addGoodsToShopCart(
                    this@EvaluateRecommendGoodsActivity,
                    pageModel,
                    it,
                    location
                )
            }
        }

        override fun onGoodsReduceClick(
            itemView: View?,
            bean: GoodsDetailsBean?,
            position: Int
        ) {
            if (!checkCouldAddToCart()) {
                return
            }
            bean?.also {
                // Removing an item passes the same check as adding one, so a restaurant that
                // cannot take orders blocks reducing too.
                supportPresenter.reduceGoodsToShopCart(
                    this@EvaluateRecommendGoodsActivity,
                    pageModel,
                    it
                )
            }
        }

        override fun onGoodsAttributesClick(
            itemView: View?,
            bean: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            if (!checkCouldAddToCart()) {
                return
            }
            bean?.also {
                supportPresenter.startGoodsAttributeActivity(
                    supportFragmentManager, pageModel, it, location
                ) {
                    attributeFinishCallBack(it, location)
                }
            }
        }

        override fun onSkipToRankingListClick(styleId: String?, bean: GoodsDetailsBean?) {
            // Inside its own initializer, pageModel still refers to the activity property, because
            // the local name only takes effect after this declaration.
            val pageModel = GoodsRankingListPageModel(
                pageModel?.restaurantId,
                pageModel?.cartId,
                styleId,
                pageModel?.shippingType,
                rTraceId = pageModel?.rTraceId,
                sn = pageModel?.sn,
                pursuitSessionId = pageModel?.pursuitSessionId
            )
            // Opens the ranking list carrying the tapped style id and the restaurant context; the
            // bean argument is not used.
            GoodsRankingListActivity.startGoodsRankingListActivity(
                this@EvaluateRecommendGoodsActivity, pageModel
            )
        }
    }

    inner class Factory {
        /**
         * 商品视图工厂方法
         * create view with difference language
         */
        fun create(): View {
            // Picks the view from the cached app language. Chinese gets
            // ChEvaluateRecommendGoodsView and any other language gets
            // EnEvaluateRecommendGoodsView. Both also become recommendGoodsViewFunction, so each
            // create call replaces the earlier reference.
            return if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
                ChEvaluateRecommendGoodsView(this@EvaluateRecommendGoodsActivity).also {
                    recommendGoodsViewFunction = it
                }
            } else {
                EnEvaluateRecommendGoodsView(this@EvaluateRecommendGoodsActivity).also {
                    recommendGoodsViewFunction = it
                }
            }
        }
    }
}
