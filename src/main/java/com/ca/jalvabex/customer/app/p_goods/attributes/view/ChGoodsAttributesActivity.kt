/*
 * A full-screen sheet where the user picks a goods item's attributes and quantity, then adds it to
 * the cart or updates its cart line. It slides in over a dimmed backdrop. The page model comes
 * from the launching intent and is read through a property delegate. It decides which presenter is
 * built: the modify presenter or the normal one. initView builds the title card, attribute list,
 * recommendation footer and price card. initData then fills them from the cached detail and asks
 * the presenter for fresh detail unless the cache is marked latest. The presenter calls back
 * through the GoodsAttributesContact.View methods below, and finishWithRefresh hands a result back
 * to the caller. A countdown observer is registered in initData and removed in onDestroy.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.transition.Slide
import android.transition.Transition
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.GoodsAttributesContact
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.ChGoodsDetailRecommendListCardView
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesPriceCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesPriceCardViewModule
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleCardViewModule
import com.ca.jalvabex.customer.app.restaurantdetail.getSmallCurrencyBigPrice
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.checkGoodsAttributesSelectedPosition
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsAttributesPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.ModifyGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.NormalGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodsAppointTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChGoodsAttributesActivityLayoutBinding
import java.io.Serializable

/**
 * Implements the View side of GoodsAttributesContact; the concrete presenter behind
 * GoodsAttributesPresenterImpl is picked once by createFactory.
 */
class ChGoodsAttributesActivity :
    KTXSupportBaseActivity<ChGoodsAttributesActivityLayoutBinding, GoodsAttributesPresenterImpl>(),
    GoodsAttributesContact.View {

    /**
     * 数据
     */
    private var pageModel: GoodsAttributePageModel? by IntentParcelableProperty(PAGE_MODE_KEY)
    /**
     * Working copy of the goods detail. It starts as pageModel.goodsDetail and is replaced
     * whenever updateGoodsDetailData runs. While it is null, the price, quantity and submit
     * handlers in initPriceView do nothing.
     */
    private var goodsDetailBean: GoodsDetailsBean? = null

    /**
     * 属性列表
     */
    private val attributesAdapter = GoodsAttributesAdapter(null)

    /**
     * 为你推荐
     */
    private lateinit var recommendGoodsList: ChGoodsDetailRecommendListCardView

    /**
     * Each recommendation block hands this activity, the page model and the tapped recommended
     * item to the presenter; it silently does nothing when the intent carried no page model.
     */
    private val recommendGoodsItemClickBlock: (GoodsDetailsBean) -> Unit = { shopItemBean ->
        pageModel?.let { pModel ->
            getSupportPresenter().startGoodsDetailPage(this, pModel, shopItemBean)
        }
    }

    /**
     * Opens the attribute sheet for a recommended item, routed through the same presenter as the
     * detail page above.
     */
    private val recommendGoodsAttributeClickBlock: (GoodsDetailsBean) -> Unit = { shopItemBean ->
        pageModel?.let { pModel ->
            getSupportPresenter().startGoodsAttributePage(this, pModel, shopItemBean)
        }
    }

    /**
     * Add and reduce for recommended items go through the presenter rather than this page's own
     * quantity card, so they do not change the count shown in the price card.
     */
    private val recommendGoodsAddToCartClickBlock: (GoodsDetailsBean) -> Unit = { shopItemBean ->
        pageModel?.let { pModel ->
            getSupportPresenter().addRecommendGoodsToShopCart(this, pModel, shopItemBean)
        }
    }

    private val recommendGoodsReduceToCartClickBlock: (GoodsDetailsBean) -> Unit = { shopItemBean ->
        pageModel?.let { pModel ->
            getSupportPresenter().reduceRecommendGoodsToShopCart(this, pModel, shopItemBean)
        }
    }

    /**
     * 订阅
     */
    private val downTimerCompleteObserver: BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver =
        DownTimerCompleteObserverImpl()

    override fun createViewBinding(): ChGoodsAttributesActivityLayoutBinding =
        ChGoodsAttributesActivityLayoutBinding.inflate(inflater)

    /**
     * Modify mode is decided from pageModel.model.isModify(); a missing page model falls to the
     * normal presenter. updateGoodsCartCountView repeats the same test, so both agree on the mode.
     */
    override fun createFactory(): IPresenter.Factory<GoodsAttributesPresenterImpl> =
        IPresenter.Factory {
            if (pageModel?.let { it.model.isModify() } == true) {
                ModifyGoodsAttributesPresenter()
            } else {
                NormalGoodsAttributesPresenter()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window transitions are 300 ms slides and are configured before super.onCreate runs.
        window.enterTransition = Slide().apply {
            duration = 300
        }.apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {
                }

                // The dim CC000000 backdrop is applied only once the slide-in has finished, so the
                // panel moves in over the default root background first. It is skipped if the
                // activity is already finishing.
                override fun onTransitionEnd(transition: Transition?) {
                    if (!isFinishing) {
                        viewBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ChGoodsAttributesActivity,
                                R.color.common_color_CC000000
                            )
                        )
                    }
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }
            })
        }
        window.returnTransition = Slide().apply {
            duration = 300
        }.apply {
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {
                    // On the way out the backdrop is cleared as the slide starts, so the dark
                    // overlay vanishes at once instead of leaving with the content.
                    if (!isFinishing) {
                        viewBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ChGoodsAttributesActivity,
                                android.R.color.transparent
                            )
                        )
                    }
                }

                override fun onTransitionEnd(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }
            })
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Full-screen theme, so the layout runs under the status bar; initTransparentView pads for
     * that.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 埋点
        GoodsAttributeEventTracker.reportRestGoodsPageView()

        NotchTools.getFullScreenTools().setStatusBar(this, null, true)

        // 返回键
        initBackPressed()

        supportPresenter.initViews()

        // 透明区域
        initTransparentView()

        // 属性底部阴影
        initBottomShadowView()

        // 属性标题区域
        initTitleView()

        // 属性列表
        initRecyclerView()

        // 为你推荐
        initRecommendGoodsView()

        // 价格
        initPriceView()

        // 更新下单按钮文案
        updatePlaceOrderMessage()

        // Reports that the sheet was shown, tagged with the request model fields. A missing page
        // model or request model sends null for each tag.
        RestaurantSentryMetricsEvent.GOODS_ATTRIBUTE_SHOW.event.sendSentryMetrics(
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to pageModel?.requestModel?.shippingType,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to pageModel?.requestModel?.restaurantId,
            RestaurantSentryMetricsParameter.GOODS_IDENTITY_CODE.parameter to pageModel?.requestModel?.goodsIdentity,
            RestaurantSentryMetricsParameter.GOODS_ID.parameter to pageModel?.requestModel?.goodsId,
            RestaurantSentryMetricsParameter.CART_ID.parameter to pageModel?.requestModel?.cartId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to pageModel?.requestModel?.sn
        )
    }

    /**
     * Order matters. The title is set even without detail, falling back to the name in uiModel.
     * The cached detail then fills the data, price, attributes and count. A network refresh
     * follows only if needed, and the countdown observer is registered last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        goodsDetailBean = pageModel?.goodsDetail
        updateGoodsName(goodsDetailBean)
        goodsDetailBean?.let {
            updateGoodsDetailData(it)
            updateGoodsPrice(it)
            updateGoodsAttributesView(it)
            updateGoodsCartCountView(it)
        }

        pageModel?.let { model ->
            if (model.isLatest != true) {
                supportPresenter.requestGoodsDetail(this@ChGoodsAttributesActivity, model, false)
            }
        }

        // 注册监听
        registerObserver()
    }

    /**
     * 更新下单按钮文案
     */
    private fun updatePlaceOrderMessage() = pageModel?.let { model ->
        if (model.isPlaceOrder == true) {
            // Replaces the join/update-cart button text only for place-order flows; otherwise the
            // card keeps whatever text it or updateBottomCartView set.
            getString(R.string.fan_deals_place_order).apply {
                viewBinding.vGoodsAttributesPriceCard.updateGoodsJoinOrUpdateCartMessage(this)
            }
        }
    }

    /**
     * 返回键拦截
     */
    private fun initBackPressed() {
        // Enabled from the start, so every back press is intercepted and ends with
        // finishAfterTransition, which plays the return slide instead of an instant finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                singleFinishActivity()
            }
        })
    }

    /**
     * 透明区域
     */
    private fun initTransparentView() = viewBinding.apply {
        vGoodsAttributesTransparentView.apply {
            layoutParams.apply {
                // Height is the status bar height plus 40dp, both in px. For example, a 72px
                // status bar at density 3 gives 72 + 120 = 192px of tappable empty space above the
                // sheet.
                height =
                    StatusBarUtils.getStatusBarHeight(this@ChGoodsAttributesActivity) + 40.dp2px()
            }.run {
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // height takes effect.
                layoutParams = this
            }
        }

        // A tap on the root, including the transparent strip, closes the sheet.
        root.onNoDoubleClickListener {
            singleFinishActivity()
        }

        // The empty listener makes the bottom area clickable, so it consumes taps that would
        // otherwise fall through to the root and close the page.
        clGoodsAttributesBottomView.onNoDoubleClickListener {}
    }

    /**
     * 属性底部阴影
     */
    private fun initBottomShadowView() = viewBinding.apply {
        // Vertical fade from transparent white to opaque white, drawn over the list just above the
        // bottom card.
        vGoodsAttributesBottomShadow.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    this@ChGoodsAttributesActivity,
                    R.color.color_00FFFFFF
                ), ContextCompat.getColor(this@ChGoodsAttributesActivity, R.color.color_FFFFFFFF)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    /**
     * 属性标题区域
     */
    private fun initTitleView() = viewBinding.vGoodsAttributesTitleCard.apply {
        this.setGoodsAttributesTitleCardListener(object : GoodsAttributesTitleCardListener {
            override fun onClickCloseIcon() {
                singleFinishActivity()
            }
        })
    }

    /**
     * 属性列表
     */
    private fun initRecyclerView() = viewBinding.attributesRv.apply {
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations were disabled just above, so the notifyItemChanged(position, data)
        // calls below redraw a single row without a crossfade.
        this.layoutManager = LinearLayoutManager(this@ChGoodsAttributesActivity)
        this.addItemDecoration(GoodsAttributesItemDecoration())
        // Both click paths redraw only the touched row and then recompute the price from
        // goodsDetailBean. This works because the adapter rows are the non-null entries of
        // goodsDetailBean.attrs, set in updateGoodsAttributesView, so both refer to the same entry
        // objects.
        attributesAdapter.setGoodsAttributesClickListener(object : GoodsAttributesClickListener {
            override fun onSingleClick(
                data: GoodsDetailAttrEntity,
                valuesBean: GoodsDetailAttrEntity.ValuesBean?,
                position: Int
            ) {
                attributesAdapter.notifyItemChanged(position, data)
                updateGoodsPrice(goodsDetailBean)
            }

            override fun onNumberClick(
                data: GoodsDetailAttrEntity,
                valuesBean: GoodsDetailAttrEntity.ValuesBean?,
                isClickAdd: Boolean,
                position: Int
            ) {
                attributesAdapter.notifyItemChanged(position, data)
                updateGoodsPrice(goodsDetailBean)
            }
        })
        attributesAdapter.finishInitialize()
        this.adapter = attributesAdapter
    }

    /**
     * 为你推荐
     */
    private fun initRecommendGoodsView() {
        // The recommendation card is built once here but is only attached as a list footer when
        // updateGoodsRecommendView receives a non-empty list.
        recommendGoodsList = ChGoodsDetailRecommendListCardView(this)
        recommendGoodsList.setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
    }

    /**
     * 价格
     */
    private fun initPriceView() = viewBinding.vGoodsAttributesPriceCard.apply {

        // The initial button state comes from uiModel.couldCommitOrder; a missing page model or
        // uiModel passes null.
        var module = GoodsAttributesPriceCardViewModule(
            pageModel?.uiModel?.couldCommitOrder
        )
        this.updateViewWithData(module)

        this.setGoodsAttributesTitleCardListener(object : GoodsAttributesPriceCardListener {
            // The presenter returns the new count; a negative result means no change is applied,
            // so the shown number stays.
            override fun onReduceCartClick(currentCount: Int) {
                goodsDetailBean?.also { goodsDataBean ->
                    val reducedCount = supportPresenter.reduceGoods(
                        goodsDataBean,
                        currentCount
                    )
                    if (reducedCount >= 0) {
                        this@apply.updateGoodsNumber(reducedCount)
                    }
                }
            }

            // The step comes from getAddToCartCountWithCurrentNumber. The checks run in order:
            // total stock, then per-order limit with no activity stock, then activity stock. For
            // example, with no activity stock, goodsLimit 3 and currentCount 3 with step 1,
            // realCount is 4. Since 3 lies in 1 until 4, the limit toast shows and the count stays
            // 3. A goodsLimit of 0 or less never blocks.
            override fun onAddCartClick(currentCount: Int) {
                goodsDetailBean?.also { goodsDataBean ->
                    val realCount =
                        currentCount + goodsDataBean.getAddToCartCountWithCurrentNumber(
                            currentCount
                        )
                    when {
                        // A negative goodsStock skips the total-stock check entirely.
                        goodsDataBean.goodsStock >= 0 && realCount > goodsDataBean.realTotalGoodsStock -> {
                            showToast(R.string.goods_eachOrderStockTip)
                        }
                        goodsDataBean.activityRealStock < 0 -> {
                            when {
                                goodsDataBean.goodsLimit in 1 until realCount -> {
                                    showToast(R.string.goods_eachOrderLimitUpperTip)
                                }
                                else -> {
                                    this@apply.updateGoodsNumber(realCount)
                                }
                            }
                        }
                        realCount <= goodsDataBean.activityRealStock -> {
                            this@apply.updateGoodsNumber(realCount)
                        }
                        else -> {
                            // The activity toast fires only on the first step past activity stock.
                            // With activityRealStock 2, realCount 3 shows it, but 4 does not.
                            if (realCount == (goodsDataBean.activityRealStock + 1)) {
                                showToast(goodsDataBean.activityToast)
                            }
                            when {
                                // Here the limit applies only to the units beyond activity stock.
                                // With activityRealStock 2 and goodsLimit 1, realCount 3 gives an
                                // excess of 1 and is allowed. realCount 4 gives an excess of 2, so
                                // 1 lies in 1 until 2 and the limit toast shows.
                                goodsDataBean.goodsLimit in 1 until (realCount - goodsDataBean.activityRealStock) -> {
                                    showToast(FTApplication.getApp().resources.getString(R.string.goods_eachOrderLimitUpperTip))
                                }
                                else -> {
                                    this@apply.updateGoodsNumber(realCount)
                                }
                            }
                        }
                    }
                }
            }

            override fun onJoinOrUpdateCartClick(currentCount: Int) {
                if (pageModel != null && goodsDetailBean != null) {
                    val selectedPosition =
                        goodsDetailBean!!.attrs.orEmpty().filterNotNull().checkGoodsAttributesSelectedPosition()
                    // A non-negative position marks an attribute row that still blocks submission.
                    // All rows are redrawn, then that row is scrolled to the top with offset 0.
                    if (selectedPosition > -1) {
                        attributesAdapter.notifyDataSetChanged()
                        showToast(R.string.goods_eachOrderSelect_limt)
                        (this@ChGoodsAttributesActivity.viewBinding.attributesRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            selectedPosition,
                            0
                        )
                    } else {
                        // Submission goes to the presenter with the card's current count; the
                        // analytics event is sent right after, whatever the outcome of the submit.
                        supportPresenter.submitUpdateShopCart(
                            this@ChGoodsAttributesActivity,
                            pageModel!!,
                            goodsDetailBean!!,
                            currentCount
                        )
                        GrowingIOUtils.initGrowingIo(
                            RestaurantGioEventTracker.goodsAddClick(
                                goodsDetailBean!!.restaurantId,
                                goodsDetailBean!!.goodsId,
                                goodsDetailBean!!.sourceType,
                                "9",
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(
                                    goodsDetailBean!!.isFanDealsGoods
                                )
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * 注册订阅
     */
    private fun registerObserver() {
        // Singleton subscription; the same observer instance is removed in onDestroy, so this
        // activity must not register it twice.
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    /**
     * 更新数据
     */
    override fun updateGoodsDetailData(goodsDetailBean: GoodsDetailsBean) {
        // Stores the fresh bean in the GoodsAttributesRoute cache under the restaurant id, then
        // swaps the working copy. It redraws nothing itself; the other update methods do that.
        GoodsAttributesRoute.instance
            .updateCacheGoodBean(goodsDetailBean, pageModel?.requestModel?.restaurantId)
        this.goodsDetailBean = goodsDetailBean
    }

    /**
     * 更新标题
     */
    override fun updateGoodsBaseView(goodsDetailBean: GoodsDetailsBean) {
        updateGoodsName(goodsDetailBean)
    }

    private fun updateGoodsName(goodsDetailBean: GoodsDetailsBean?) {
        // The name falls back to the uiModel name when there is no detail or its name is null.
        var module = GoodsAttributesTitleCardViewModule(
            goodsDetailBean?.name ?: pageModel?.uiModel?.goodsName,
            goodsDetailBean?.attrPromotionDesc
        )
        viewBinding.vGoodsAttributesTitleCard.updateViewWithData(module)
    }

    /**
     * 更新底部价格
     */
    override fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?) {
        // Despite its name, errorTip holds the formatted price. Without detail, the uiModel price
        // string is used. A positive total is split into 12/20 size currency and amount. A total
        // of zero or less gives an empty, non-null builder, so the uiModel price is not used in
        // that case.
        var errorTip: SpannableStringBuilder? = null
        goodsDetailBean?.also {
            val totalPrice = it.getTotalPriceNum(1)
            errorTip = if (totalPrice > "0".toBigDecimal()) {
                it.currency.getSmallCurrencyBigPrice(
                    totalPrice.toString(),
                    smallSize = 12,
                    bigSize = 20
                )
            } else {
                SpannableStringBuilder(
                    ""
                )
            }
        }
        val realPrice = errorTip ?: SpannableStringBuilder(pageModel?.uiModel?.goodsPrice ?: "")

        var dashPriceStr: String? = null
        // The struck-through price is shown only when positive, as the currency followed by the
        // number, for example "$" and 12.50 gives "$12.50". Otherwise the uiModel dash price is
        // passed, and it may be null.
        goodsDetailBean?.getGoodsTotalDashPriceNumCompat(1)?.run {
            if (this > "0".toBigDecimal()) {
                dashPriceStr = "${goodsDetailBean.currency}$this"
            }
        }
        if (dashPriceStr != null) {
            viewBinding.vGoodsAttributesPriceCard.updateGoodsPrice(realPrice, dashPriceStr)
        } else {
            viewBinding.vGoodsAttributesPriceCard.updateGoodsPrice(
                realPrice, pageModel?.uiModel?.goodsDashPrice
            )
        }
    }

    /**
     * 更新属性
     */
    override fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean) {
        // Null attribute entries are dropped; a null attrs list passes null to setNewData.
        attributesAdapter.setNewData(goodsDetailBean.attrs?.filterNotNull())
    }

    /**
     * 更新为你推荐
     */
    override fun updateGoodsRecommendView(recommendGoods: RecommendGoodsListBean?) {
        // Only a non-empty recommendation list attaches the footer card.
        recommendGoods?.also {
            it.takeIf { goods -> !goods.goodsUIModule.isNullOrEmpty() }?.also {
                recommendGoodsList.updateWithGoodsList(
                    true, it.title, it.goodsUIModule
                )
                attributesAdapter.addFooterView(recommendGoodsList)
            }
        }
    }

    override fun updateStickCardView(attrEntity: GoodsDetailAttrEntity?) {
    }

    override fun updateStickCardViewByItemClick(attrEntity: GoodsDetailAttrEntity?) {
    }

    /**
     * 更新为你推荐购物车
     */
    override fun updateRecommendWithShopCart(data: MiniShopCartBean?) {
        recommendGoodsList.updateGoodsListWithMiniShopCartData(data)
    }

    /**
     * 更新数量
     */
    override fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean) {
        // The modify flag uses the same test as createFactory.
        viewBinding.vGoodsAttributesPriceCard.updateGoodsCartCountView(
            pageModel?.let { it.model.isModify() } == true, goodsDetailBean
        )
    }

    /**
     * 更新底部按钮
     */
    override fun updateBottomCartView(text: String) {
        viewBinding.vGoodsAttributesPriceCard.updateGoodsJoinOrUpdateCartMessage(text)
    }

    /**
     * The goods key and id come from the working bean, so they reflect the latest fetched detail.
     */
    override fun getGoodsGeneralKey(): String? {
        return goodsDetailBean?.generalKey
    }

    override fun getGoodsId(): String? {
        return goodsDetailBean?.goodsId
    }

    override fun getRestaurantId(): String? {
        return pageModel?.requestModel?.restaurantId
    }

    /**
     * The result carries isPlaceOrder and shippingType as nullable Serializable extras with the
     * given result code. It reaches a caller only when started through the launcher overload
     * below.
     */
    override fun finishWithRefresh(code: Int, generalKey: String?, goodsId: String?) {
        val intent = Intent()
        intent.putExtra(
            "KEY_SUBMIT_ORDER", pageModel?.isPlaceOrder as Serializable?
        )
        intent.putExtra("KEY_SHIPPING_TYPE", pageModel?.requestModel?.shippingType as Serializable?)
        setResult(code, intent)
        singleFinishActivity()
    }

    override fun singleFinishActivity() {
        // finishAfterTransition plays the return slide configured in onCreate before the activity
        // finishes.
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    private inner class DownTimerCompleteObserverImpl :
        BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {
        /**
         * When the bulk-delivery countdown ends, a single-button dialog appears that back cannot
         * dismiss. Confirming reopens the restaurant page in single-task mode, with an empty id if
         * none is known.
         */
        override fun onDownTimerComplete() {
            var confirmDialog = PromptDialog.Builder().setDismissOnBackPressed(false)
                .setContent(this@ChGoodsAttributesActivity.getString(R.string.sharedDelivery_endedInfo))
                .setRightButton(
                    this@ChGoodsAttributesActivity.getString(R.string.dialogBtn_confirm)
                ) { _, baseDialog ->
                    baseDialog.dismiss()
                    RestaurantDetailRoute.getInstance()
                        .startRestaurantActivitySingleTaskMode(
                            this@ChGoodsAttributesActivity,
                            this@ChGoodsAttributesActivity.getRestaurantId() ?: ""
                        )
                }.singleButton().build(this@ChGoodsAttributesActivity)
            confirmDialog.showDialog()
        }
    }

    inner class GoodsAttributesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Branches are tried in order against adapter positions. With 3 attributes, 0 gets
            // 12dp on top, 1 gets 20dp, and 2 gets 20dp on top plus 10dp below if a footer exists
            // (40dp otherwise). Position 3, the footer, gets 40dp below. With a single attribute,
            // position 0 only takes the first branch. NO_POSITION (-1) matches nothing.
            val position = parent.getChildAdapterPosition(view)
            val isRecommend = attributesAdapter.footerLayoutCount > 0
            when (position) {
                0 -> {
                    // 第一个
                    outRect.top = 12.dp2px()
                }
                in 1 until (attributesAdapter.data.size - 1) -> {
                    // 中间
                    outRect.top = 20.dp2px()
                }
                (attributesAdapter.data.size - 1) -> {
                    // 最后一个
                    outRect.top = 20.dp2px()
                    outRect.bottom =
                        if (isRecommend) 10.dp2px() else 40.dp2px()
                }
                (attributesAdapter.data.size) -> {
                    // 为你推荐
                    outRect.bottom = 40.dp2px()
                }
            }
        }
    }

    /**
     * Forwards recommendation-card events to the click blocks above, ignoring null items.
     */
    private inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.also {
                recommendGoodsItemClickBlock.invoke(it)
            }
        }

        override fun onGoodsAddClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.also {
                recommendGoodsAddToCartClickBlock.invoke(it)
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            data?.also {
                recommendGoodsReduceToCartClickBlock.invoke(it)
            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            // The spec-click event is reported even when the item is null.
            RestaurantGioEventTracker.reportRestGoodSpecClick(8)
            data?.also {
                recommendGoodsAttributeClickBlock.invoke(it)
            }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            // The dialog opens only for appointment-time goods; a null time list becomes empty.
            data?.takeIf { it.isAppointTimeGood }?.apply {
                GoodsAppointTimeDialog(
                    this@ChGoodsAttributesActivity,
                    goodAppointTimeList.orEmpty()
                ).showDialog()
            }
        }
    }

    companion object {
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"

        /**
         * Both starters cast the context to FragmentActivity for the scene-transition options, so
         * any other context throws ClassCastException. This overload returns no result to the
         * caller.
         */
        fun startGoodsAttributesActivity(
            context: Context, pageModel: GoodsAttributePageModel
        ) {
            val intent = Intent(
                context, ChGoodsAttributesActivity::class.java
            ).createIntent(
                PAGE_MODE_KEY to pageModel
            )
            val actOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context as FragmentActivity)
            context.startActivity(intent, actOptions.toBundle())
        }

        /**
         * Launching through the ActivityResultLauncher lets the caller receive the code and extras
         * set in finishWithRefresh.
         */
        fun startGoodsAttributesActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            pageModel: GoodsAttributePageModel
        ) {
            val intent = Intent(
                context, ChGoodsAttributesActivity::class.java
            ).createIntent(
                PAGE_MODE_KEY to pageModel,
            )
            val actOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context as FragmentActivity)
            launcher.launch(intent, actOptions)
        }
    }
}
