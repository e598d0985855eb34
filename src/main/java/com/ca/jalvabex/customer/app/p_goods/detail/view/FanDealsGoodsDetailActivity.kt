/*
 * Shows a swipe-down overlay page for a list of fan deals goods, with a strip of goods and the
 * detail cards of the selected one. initData asks the presenter for the list, and the presenter
 * answers through the view callbacks: updateGoodsListView, showEmptyView or showErrorView.
 * Selecting a good fills the cards from the list bean at once, then asks for its full detail,
 * recommendations, reviews and share info. updateGoodDetailData stores the answer in goodsDetail,
 * which the add, reduce, attribute, share and checkout actions read, while pageModel2's request
 * model holds the ids, trace ids, cart id and shipping type sent with every request. Closing
 * always goes through the overlay, whose close listener finishes the activity.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDynamicRoundCorner
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.smoothScrollTopWithBehavior
import ca.jalvabex.common.widgets.SwipeDownDismissOverlay
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.android.restaurant.gooddetail.dialog.GoodDetailPhotoFeedbackDialog
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodsDetailPhotoFeedbackSuccessTipsViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.createFanDealsGoodsDetailMiniShopCartModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.updateMiniShopCartData
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardListener
import com.ca.jalvabex.customer.app.p_goods.common.widgets.RecommendGoodsListCardModel
import com.ca.jalvabex.customer.app.p_goods.detail.presenter.FanDealsGoodsDetailPresenter
import com.ca.jalvabex.customer.app.p_goods.detail.view.dialog.FanDealsChangeGoodLoadingDialog
import com.ca.jalvabex.customer.app.p_goods.detail.view.dialog.FanDealsGoodsListDialog
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailDiscountTagsModule
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailGoodsListListener
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailMiniShopCartModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodCallBack
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.createProductRequestMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryFanDealsGoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryGoodsDetailEvaluateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryMiniShopCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.createQueryRecommendGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailGioEventTracker
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsActivity
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsModule
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailEvaluateCardModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailActivityLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import kotlin.math.roundToInt

class FanDealsGoodsDetailActivity :
    KTXSupportReportTrackBaseActivity<FanDealsGoodsDetailActivityLayoutBinding, FanDealsGoodsDetailPresenter>(),
    FanDealsGoodsDetailIView {

    companion object {
        const val FAN_DEALS_TYPE = "FAN_DEALS"
        private const val PAGE_MODE_KEY2 = "PAGE_MODE_KEY2"

        /**
         * Puts pageModel in the intent extras under PAGE_MODE_KEY2, the same key pageModel2 reads
         * back from.
         */
        fun startFanDealsGoodsDetailActivity(
            context: Context,
            pageModel: FanDealsGoodsDetailPageModel
        ) {
            val intent = Intent(context, FanDealsGoodsDetailActivity::class.java).createIntent(
                PAGE_MODE_KEY2 to pageModel
            )
            context.startActivity(intent)
        }

    }

    /**
     * Set only in updatePageModelData, so between tapping a new good and the arrival of its detail
     * it still holds the previous good; actions that need it do nothing while it is null.
     */
    private var goodsDetail: GoodsDetailsBean? = null
    /**
     * Backed by the launching intent; updatePageModelData writes the cart id and shipping type
     * back into its request model, and the getters at the bottom of the class read from it.
     */
    private var pageModel2: FanDealsGoodsDetailPageModel? by IntentParcelableProperty(
        PAGE_MODE_KEY2
    )
    /**
     * Stays null until the reviews card data arrives; it is only forwarded to the reviews page.
     */
    private var isVipOpen: Boolean? = null

    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this))
    }

    /**
     * Kept as a single instance so onDestroy unregisters the same object that registerObserver
     * added.
     */
    private val fanDealsGoodResetObserver: FanDealsGoodResetObserverImpl by lazy {
        FanDealsGoodResetObserverImpl()
    }

    private val addOrReduceGoodDelegate: AddOrReduceGoodDelegate by lazy {
        AddOrReduceGoodDelegate(this)
    }

    /**
     * Kept as a single instance for the same register and unregister pairing.
     */
    private val shopCartObserver: ShopCartObserverImpl by lazy {
        ShopCartObserverImpl()
    }

    /**
     * Shown while switching goods; dismissLoadingView closes it together with the base loading
     * dialog.
     */
    private val changeGoodLoadingDialog: FanDealsChangeGoodLoadingDialog by lazy {
        FanDealsChangeGoodLoadingDialog(this)
    }

    /**
     * Full screen with a transparent status bar, which is why initTopSpacing pushes the content
     * down by the status bar height.
     */
    override fun createThemeData(): ThemeData {
        val themeData = ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
        return themeData
    }


    /**
     * Add button: logs the add-to-cart event, builds an add-type request marked with the fan deals
     * show type, and on the animation callback flies an item from the tapped location to the mini
     * cart.
     */
    private val addShopCartClickBlock: (View?, GoodsDetailsBean, IntArray) -> Unit =
        { _, goodBean, location ->
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart("0"))
            val module = getAddOrReduceGoodModule(goodBean, true)
            module.request?.setFanDealsGoodShowType()
            addOrReduceGoodDelegate.onGoodAddClick(
                this,
                module,
                { addGoodsAnimation(location) },
                FandealsGoodAddOrReduceCallBackImpl()
            )
        }
    /**
     * Plus button: the same add path as the first add, without the add-to-cart analytics event.
     */
    private val plugsShopCartClickBlock: (View?, GoodsDetailsBean, IntArray) -> Unit =
        { _, goodBean, location ->
            val module = getAddOrReduceGoodModule(goodBean, true)
            module.request?.setFanDealsGoodShowType()
            addOrReduceGoodDelegate.onGoodAddClick(
                this,
                module,
                { addGoodsAnimation(location) },
                FandealsGoodAddOrReduceCallBackImpl()
            )
        }
    /**
     * Minus button: a reduce-type request with no animation.
     */
    private val reduceShopCartClickBlock: (View?, GoodsDetailsBean) -> Unit =
        { _, goodBean ->
            val module = getAddOrReduceGoodModule(goodBean, false)
            module.request?.setFanDealsGoodShowType()
            addOrReduceGoodDelegate.onGoodReduceClick(
                this,
                module,
                FandealsGoodAddOrReduceCallBackImpl()
            )
        }
    /**
     * Tapping a good that can't be sold only explains why, and stays silent when the message is
     * blank.
     */
    private val disableSellClickBlock: (View?, GoodsDetailsBean) -> Unit =
        { _, data ->
            if (data.commitOrderMessage.isNotNullOrEmptyOrBlank()) {
                showToast(data.commitOrderMessage)
            }
        }
    /**
     * Opens the attribute picker anchored at the add layout's attribute button; the picker's
     * result goes to attributeFinishCallBack with the tapped location for the animation.
     */
    private val multiAttributeClickBlock: (View?, GoodsDetailsBean, IntArray) -> Unit =
        { _, goodBean, location ->
            RestaurantGioEventTracker.reportRestGoodSpecClick(7)
            addOrReduceGoodDelegate.onGoodAttributesClick(
                this,
                supportFragmentManager,
                getAddOrReduceGoodModule(goodBean),
                getGoodsAttributeUIModel(goodBean, getGoodAttributeLocation()),
                goodBean
            ) { model: GoodAttributesCallBackModel? ->
                attributeFinishCallBack(model, location)
            }
        }

    /**
     * Acts on the picker result: 2300 either checks out through the mini cart when the picker ran
     * in place-order mode, or animates; 2301 re-queries the current good's detail; 2302 reloads
     * the mini cart; 2303 does both. Any other code does nothing.
     */
    private fun attributeFinishCallBack(
        it: GoodAttributesCallBackModel?,
        location: IntArray?
    ) {
        // A dismissed picker with no result does nothing.
        it ?: return
        when (it.resultCode) {
            2300 -> {
                if (it.isPlaceOrder() == true) {
                    viewBinding.miniShopCartView.doCheckOrder(it.shippingType, false)
                } else {
                    // Callers from the checkout path pass null, so a plain add result from there
                    // has no animation; an empty array is skipped too.
                    if (location != null && location.isNotEmpty()) {
                        addGoodsAnimation(location)
                    }
                }
            }
            2301 -> queryGoodDetail(
                goodsDetail
            )
            2302 -> queryMiniShopCart()
            2303 -> {
                queryGoodDetail(goodsDetail)
                queryMiniShopCart()
            }
        }
    }

    override fun createViewBinding(): FanDealsGoodsDetailActivityLayoutBinding {
        return FanDealsGoodsDetailActivityLayoutBinding.inflate(inflater)
    }

    /**
     * The presenter gets this activity as its view and answers through the overridden view
     * methods.
     */
    override fun createFactory(): IPresenter.Factory<FanDealsGoodsDetailPresenter> {
        return IPresenter.Factory { FanDealsGoodsDetailPresenter(this) }
    }

    /**
     * After a recreation, dialogs restored by the fragment manager are dismissed before the result
     * listeners are set again, so only dialogs opened by this instance deliver results.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            GoodDetailPhotoFeedbackDialog.dismissRestoredDialogs(supportFragmentManager)
        }
        // The submission uses the goods id and photo of goodsDetail at that moment, which are null
        // if no detail has arrived yet.
        GoodDetailPhotoFeedbackDialog.setResultListener(supportFragmentManager, this) {
            supportPresenter.submitGoodsPhotoFeedbackReason(
                GoodsPhotoFeedbackSubmitRequest(goodsDetail?.goodsId, goodsDetail?.photo, it.reasonId, it.content)
            )
        }
        if (savedInstanceState != null) {
            FanDealsGoodsListDialog.dismissRestoredDialogs(supportFragmentManager)
        }
        // A pick in the full list dialog takes the same path as a tap in the strip.
        FanDealsGoodsListDialog.setResultListener(supportFragmentManager, this) { index, list ->
            changeSelectedGood(index, list)
        }
        GoodsDetailGioEventTracker.reportRestGoodsPageView(1)
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        // Wires the add, reduce, plus, disabled and attribute blocks to the introduce card's add
        // layout.
        attachGoodsAddLayoutClick(viewBinding.introduceCardView.getGoodsDetailAddLayout())
        initTitleView()
        initTopSpacing()
        initGoodsListView()
        initRestaurantCardView()
        initEvaluateCardView()
        initRecommendCardView()
        initMiniShopCartCardView()
        initEmptyView()
        initPopupContainerView()
        initNestedScrollView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Shows the loading dialog and asks for the goods list; the page stays blank until the
        // presenter calls back.
        queryFanDealsDetaiGoodslList()
        // Registers with the restaurantId read from pageModel2; onDestroy reads the same getter to
        // unregister.
        registerObserver()
        reportKeyDataEmptySentry()
    }

    /**
     * When the root is a SwipeDownDismissOverlay it opens at once, and closing it finishes the
     * activity. If the root is any other view, nothing here runs and finishActivity cannot close
     * the page.
     */
    private fun initPopupContainerView() {
        val rootView = viewBinding.root as? SwipeDownDismissOverlay
        rootView?.also {
            it.open()
            it.setOnCloseListener(object : SwipeDownDismissOverlay.OnCloseListener {
                override fun onClose() {
                    finish()
                }

                override fun onOpen() {
                }

                override fun onDrag(y: Int, percent: Float, isScrollUp: Boolean) {
                    // Blends the background between the two colours by drag percent, so the dim
                    // fades as the page is pulled down.
                    it.setBackgroundColor(
                        it.calculateBgColor(
                            percent,
                            ContextCompat.getColor(
                                it.context,
                                R.color.common_color_00000000
                            ),
                            ContextCompat.getColor(
                                it.context,
                                R.color.common_color_CC000000
                            )
                        )
                    )
                }
            })
        }
    }

    private fun getGoodAttributeLocation(): IntArray {
        return viewBinding.introduceCardView.getGoodsDetailAddLayout().getShopCartAttributeLocation()
    }

    /**
     * Fades the title bar in while the big image scrolls away. For an image 300 px tall, scrollY
     * 150 gives 0.5 and scrollY 450 gives 1.5, capped to 1.
     */
    private fun initNestedScrollView() {
        viewBinding.contentView.addScrollChangeListener { _, _, scrollY, _, _ ->
            val alphaFraction = scrollY.toFloat().div(viewBinding.bigImageCardView.height).let {
                return@let if (it > 1f) 1f else it
            }
            setWhiteBackgroundAlpha(viewBinding.titleCardView, alphaFraction)
            viewBinding.titleCardView.setGoodsPhotoFeedbackButtonBg(alphaFraction)
            // Once past 10 dp the share bubble is hidden and nothing here shows it again.
            if (scrollY > 10.dp2px()) {
                viewBinding.bubbleView.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the fraction to an alpha from 0 to 255. For example, 0.5 becomes 127.5 and rounds to
     * 128.
     */
    private fun setWhiteBackgroundAlpha(targetView: View, alphaFraction: Float) {
        targetView.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                Color.WHITE,
                (alphaFraction.coerceIn(0F, 1F) * 255).roundToInt()
            )
        )
    }

    /**
     * sentry上报数据缺失
     */
    private fun reportKeyDataEmptySentry() {
        // Sends the ids and trace ids to the metrics helper only when the page has a request
        // model.
        pageModel2?.requestModel?.also {
            RestaurantSentryMetrics.getInstance().reportGoodDetailRestIdOrRTraceIdEmpty(
                it.restaurantId, it.goodsId, rTraceId, gTraceId, it.goodsIdentity
            )
        }
    }

    private fun initTitleView() {
        viewBinding.titleCardView.let {
            // Back goes through the overlay close, so it animates like a swipe-down.
            it.setBackClickBlock { finishActivity() }
            // Share acts only once a detail is loaded, and passes the title card view to the
            // presenter.
            it.setShareClickBlock {
                goodsDetail?.also { data ->
                    supportPresenter.doShareGoods(this, supportFragmentManager, data, it)
                }
            }
            // Only asks for the dialog info; the dialog opens when the presenter calls
            // showPhotoFeedbackDialog.
            it.setPhotoFeedbackClickBlock {
                supportPresenter.getGoodsPhotoFeedbackInfo()
            }
        }
    }

    private fun initTopSpacing() {
        // The theme draws under the status bar, so its height becomes the content's top margin.
        val topMarginValue = NotchStatusBarUtils.getStatusBarHeight(this)
        viewBinding.contentCoordinatorLayout.also {
            val layoutParams = it.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.topMargin = topMarginValue
            it.layoutParams = layoutParams
            it.setDynamicRoundCorner(16f)
        }
    }

    private fun initGoodsListView() {
        viewBinding.goodsListCardView.setFanDealsGoodsDetailGoodsListListener(object :
            FanDealsGoodsDetailGoodsListListener {
            // A strip tap switches the good in place.
            override fun onClickGood(index: Int, list: List<GoodsDetailsBean>) {
                changeSelectedGood(index, list)
            }

            // "All" opens the full list dialog with the current index.
            override fun onClickAll(index: Int, list: List<GoodsDetailsBean>) {
                showGoodsListDialog(index, list)
            }
        })
    }

    private fun initRestaurantCardView() {
        // Does nothing until a detail has been loaded.
        viewBinding.restaurantCardView.setClickListener {
            goodsDetail?.let {
                supportPresenter.startRestaurantDetailActivity(
                    this,
                    it,
                    rTraceId,
                    gTraceId
                )
            }
        }
    }

    private fun showGoodsListDialog(
        index: Int,
        list: List<GoodsDetailsBean>
    ) {
        FanDealsGoodsListDialog.showDialog(supportFragmentManager, list, index)
    }

    /**
     * The strip selection updates first, even for an index out of range. Only a valid index
     * refreshes the cards from the list bean and then queries the full data, so the page shows
     * something at once and fills in when the answers arrive. The loading dialog shown here is
     * closed by dismissLoadingView.
     */
    private fun changeSelectedGood(index: Int, list: List<GoodsDetailsBean>) {
        showLoadingView()
        updateGoodsListViewForSelected(index, list)
        if (index >= 0 && index < list.size) {
            val data = list[index]
            updateGoodDetailViews(data)
            updateTopVipPrice(data)
            queryGoodDetailInfo(data)
            scrollGoodDetailPageToTop()
        }
    }

    private fun scrollGoodDetailPageToTop() {
        // After a switch the new good is shown from the top.
        viewBinding.contentView.smoothScrollTopWithBehavior()
    }

    private fun initEvaluateCardView() {
        viewBinding.evaluateCardView.also {
            it.setMoreEvaluateClickBlock {
                // Logs the more-reviews tap before opening the reviews page.
                GoodsDetailGioEventTracker.reportRestGoodsMoreReviewClicks()
                skipToGoodsReviewsActivity()
            }
        }
    }

    /**
     * Builds the reviews page module from the current detail and page model. With no detail yet,
     * shipping type falls back to 1 and ordering counts as allowed. The only caller passes no
     * filter, so filterId is null.
     */
    private fun skipToGoodsReviewsActivity(filterId: String? = null) {
        val fanDealsIdentity = pageModel2?.pursuitSessionId
        val module = GoodsReviewsModule(
            restaurantId = restaurantId,
            goodId = goodsDetail?.goodsId,
            filterId = filterId,
            shippingType = goodsDetail?.shippingType ?: 1,
            cartId = goodsDetail?.cartId,
            sn = pageModel2?.requestModel?.sn,
            rTraceId = pageModel2?.requestModel?.rTraceId,
            miniShopBean = viewBinding.miniShopCartView.miniShopCartBean,
            vipOpen = isVipOpen,
            couldCommitOrder = goodsDetail?.shouldCommitOrder() ?: true,
            disableMessage = goodsDetail?.commitTitle,
            restaurantState = goodsDetail?.restaurantInfo?.restaurantsStatus?.status,
            pursuitSessionId = fanDealsIdentity
        )
        startActivity(
            Intent(this, GoodsReviewsActivity::class.java).createIntent(
                "KEY_PAGE_MODULE" to module
            )
        )
    }

    private fun initMiniShopCartCardView() {
        // The callbacks in order: fetch member center data, copy goodsDetail into the mini cart
        // data, close the page, and add the current good before checkout with the chosen shipping
        // type.
        viewBinding.miniShopCartView.initMiniShopCartView(
            ActivitySubmitWindowDelegate(this),
            R.id.shop_cart_container_layout,
            { getMemberCenterData() },
            {
                goodsDetail.updateMiniShopCartData(it)
            },
            {
                finishActivity()
            },
            {
                addGoodToMiniShopCart(it)
            }
        )
    }

    /**
     * Used by checkout. Goods with attributes open the picker in place-order mode, so its 2300
     * result goes to doCheckOrder. Plain goods are added straight away and checked out on success.
     * The plain branch builds its request without the passed shipping type, so it uses the good's
     * own shipping type or 1. Nothing happens while goodsDetail is null.
     */
    private fun addGoodToMiniShopCart(shippingType: Int?) {
        goodsDetail?.also {
            if (it.isAttributeGoods()) {
                val module = getAddOrReduceGoodModule(it, shippingType = shippingType)
                module.isPlaceOrder = true
                addOrReduceGoodDelegate.onGoodAttributesClick(
                    this,
                    supportFragmentManager,
                    module,
                    getGoodsAttributeUIModel(it, getGoodAttributeLocation()),
                    it
                ) { model: GoodAttributesCallBackModel? ->
                    attributeFinishCallBack(model, null)
                }
            } else {
                val module = getAddOrReduceGoodModule(it, true)
                module.request?.setFanDealsGoodShowType()
                // The empty lambda means no add animation on the checkout path.
                addOrReduceGoodDelegate.onGoodAddClick(this, module, {

                }, object : AddOrReduceGoodCallBack() {
                    override fun onSuccess(
                        context: Context?,
                        data: MiniShopCartBeanWrapper,
                        addRequest: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?
                    ) {
                        // Keeps the base success handling, then goes on to checkout.
                        super.onSuccess(context, data, addRequest)
                        viewBinding.miniShopCartView.doCheckOrder(shippingType)
                    }
                })
            }
        }
    }

    private fun initRecommendCardView() {
        viewBinding.recommendCardView.also {
            it.setRecommendGoodsListCardListener(object : RecommendGoodsListCardListener {
                // Opens the recommended good's page through the presenter, passing the current
                // mini cart bean.
                override fun onGoodsItemViewClick(goods: GoodsDetailsBean) {
                    supportPresenter.startGoodsDetailActivityFromRecommend(
                        this@FanDealsGoodsDetailActivity,
                        rTraceId,
                        goods,
                        viewBinding.miniShopCartView.miniShopCartBean
                    )
                }

                override fun onGoodsAddClick(goods: GoodsDetailsBean, location: IntArray?) {
                    // A good that can't be ordered gets a toast instead of a request.
                    if (!isCouldSubmitOrder(goods)) {
                        showToast(goods.commitOrderMessage)
                        return
                    }
                    // Same add request as the main add button, but errors go to
                    // RecommendGoodAddOrReduceCallBackImpl, which only handles restaurant deletion
                    // specially.
                    addOrReduceGoodDelegate.onGoodAddClick(
                        this@FanDealsGoodsDetailActivity,
                        getAddOrReduceGoodModule(goods, true).also { module ->
                            module.request?.setFanDealsGoodShowType()
                        },
                        {
                            addGoodsAnimation(location)
                        },
                        RecommendGoodAddOrReduceCallBackImpl()
                    )
                }

                // Opens the picker anchored at the tapped recommended item instead of the main add
                // layout.
                override fun onGoodsAttributesClick(goods: GoodsDetailsBean, location: IntArray?) {
                    RestaurantGioEventTracker.reportRestGoodSpecClick(6)
                    addOrReduceGoodDelegate.onGoodAttributesClick(
                        this@FanDealsGoodsDetailActivity,
                        supportFragmentManager,
                        getAddOrReduceGoodModule(goods),
                        getGoodsAttributeUIModel(goods, location),
                        goods
                    ) { model: GoodAttributesCallBackModel? ->
                        attributeFinishCallBack(model, location)
                    }
                }
            })
        }
    }

    private fun getErrorView(): View {
        return BlankPageView.Builder()
            .setIconBtnMarginTop(40)
            .setIcon(R.drawable.common_server_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(this, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .setSureBtnContent(
                resources.getString(R.string.common_servers_error_reload_text),
                {
                    // Retry reloads the whole list, not just the current good.
                    queryFanDealsDetaiGoodslList()
                })
            .build(this)
    }

    /**
     * Shown for the sold-out case, with no retry button.
     */
    private fun getEmptyView(): View {
        return BlankPageView.Builder()
            .setContent(resources.getString(R.string.fan_deals_sold_out))
            .setIcon(R.drawable.common_server_empty_icon)
            .build(this)
    }

    private fun initEmptyView() {
        // The empty view has its own back button, because the title card is inside the content
        // that gets hidden.
        NotchTools.getFullScreenTools().setStatusBar(this, viewBinding.ivFanDealsLeftBack, true)
        viewBinding.ivFanDealsLeftBack.onNoDoubleClickListener {
            finishActivity()
        }
    }

    private fun getMemberCenterData() {
        // Uses the page's restaurant id and shipping type, sent as a string.
        buyMemberDelegate.requestMemberCenterData(
            source = "CARD",
            restaurantId = restaurantId,
            shippingType = shippingType.toString()
        )
    }

    private fun attachGoodsAddLayoutClick(introduceCardView: GoodsDetailAddLayout) {
        introduceCardView.also {
            it.setAddShopCartClick(addShopCartClickBlock)
            it.setButtonReduceShopCartClick(reduceShopCartClickBlock)
            it.setButtonPlusShopCartClick(plugsShopCartClickBlock)
            it.setDisableSellClick(disableSellClickBlock)
            it.setMultiAttributeClick(multiAttributeClickBlock)
        }
    }

    /**
     * 注册通用观察者方法（支持商城单页面任务观察者 + 购物车任务观察者）
     */
    private fun registerObserver() {
        // The restaurant task observer is keyed by restaurantId. The cart observer is global and
        // filters by restaurant inside its callbacks.
        RestaurantSingleTaskSubscription.getInstance()
            .registerRestaurantSingleTaskObserver(restaurantId, fanDealsGoodResetObserver)
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    /**
     * Any isAddGood other than true, including the default null used by the attribute paths, marks
     * the request as a reduce. A null goodBean gives a module with a null request, which the add
     * paths skip through request?.
     */
    private fun getAddOrReduceGoodModule(
        goodBean: GoodsDetailsBean?,
        isAddGood: Boolean? = null,
        shippingType: Int? = null
    ): AddOrReduceGoodModule {
        return AddOrReduceGoodModule.Builder()
            .setPursuitSessionId(pageModel2?.pursuitSessionId)
            .setRequest(
                goodBean?.let {
                    createShopCartRequestBuilder(
                        it,
                        shippingType = shippingType
                    ).also { request ->
                        if (isAddGood == true) {
                            request.setAddType()
                        } else {
                            request.setReduceType()
                        }
                    }.build()
                }
            )
            .setGeneralKey(goodBean?.resolvedGeneralKey)
            .setGioModule(goodBean?.getAddOrReduceGioModule())
            .build()
    }

    private fun getGoodsAttributeUIModel(
        goodBean: GoodsDetailsBean?,
        location: IntArray?
    ): GoodsAttributeUIModel {
        // Null goods give null fields, and ordering counts as allowed through isCouldSubmitOrder.
        return GoodsAttributeUIModel.build {
            setGoodsPhotoUrl(goodBean?.photo)
            setGoodsName(goodBean?.name)
            setGoodsPrice(goodBean?.price)
            setGoodsPriceColor(goodBean?.getPriceColor())
            setGoodsVipPrice(goodBean?.getVipPriceTagInfo())
            setGoodsDashPrice(goodBean?.dashPrice)
            setCouldCommitOrder(isCouldSubmitOrder(goodBean))
            setDisplayCouldCommitOrderMessage(goodBean?.commitOrderMessage)
            setLocation(location)
        }
    }

    private fun createShopCartRequestBuilder(
        goodsDetail: GoodsDetailsBean,
        shippingType: Int? = null
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        // Shipping type comes from the argument, then the good, then 1. For example, a null
        // argument with a good at 2 gives 2, and both null give 1. Trace ids come from the page,
        // not the good.
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
            .Builder()
            .setPursuitSessionId(pageModel2?.pursuitSessionId)
            .setCartId(goodsDetail.cartId)
            .setGoodsIdentityType(goodsDetail.goodsIdentityType)
            .setSkuId(goodsDetail.goodsId)
            .setRestaurantId(goodsDetail.resolvedRestaurantId)
            .setShippingType(
                shippingType ?: goodsDetail.shippingType ?: 1
            )
            .setRTraceId(rTraceId)
            .setGTraceId(gTraceId)
        return builder
    }

    /**
     * A null message shows no dialog, and onClickSure never runs. For example, a restaurant
     * deletion without a message leaves the page open.
     */
    private fun showErrorDialog(errorMsg: String?, onClickSure: () -> Unit) {
        errorMsg?.showSingleButtonDialog(this) { _, popupView ->
            popupView?.dismiss()
            onClickSure()
        }?. showDialog()
    }

    private fun updateRestaurantCardView(data: GoodsDetailsBean) {
        viewBinding.restaurantCardView.bindData(data)
    }

    private fun updateGoodImageView(data: GoodsDetailsBean) {
        viewBinding.bigImageCardView.updateGoodsPhoto(data.photo)
    }

    private fun updateGoodDiscountTags(data: GoodsDetailsBean) {
        viewBinding.discountTagsCardView.updateViewWithData(
            FanDealsGoodsDetailDiscountTagsModule(
                data.activityStyleTags,
                data.newUserTagInfo
            )
        )
    }

    /**
     * 更新价格视图
     */
    private fun updateGoodPriceView(data: GoodsDetailsBean) {
        // Reads the strip's visibility at call time to pick the price card background.
        val showGoodsList = viewBinding.goodsListCardView.visibility == View.VISIBLE
        viewBinding.goodPriceCardView.updateBgDrawable(showGoodsList)
        viewBinding.goodPriceCardView.updateViewWithData(data)
    }

    /**
     * Marks the selection, redraws the strip and centres the chosen item.
     */
    private fun updateGoodsListViewForSelected(
        selectedIndex: Int,
        goodsListBean: List<GoodsDetailsBean>
    ) {
        updateGoodsListSelectedState(selectedIndex, goodsListBean)
        viewBinding.goodsListCardView.updateGoodsListView()
        viewBinding.goodsListCardView.moveToCenterPosition(selectedIndex)
    }

    private fun updateGoodsListViewWithNewData(goodsListBean: List<GoodsDetailsBean>) {
        // A fresh list starts with index 0 selected; updateGoodsListView then selects the
        // requested good.
        updateGoodsListSelectedState(0, goodsListBean)
        viewBinding.goodsListCardView.updateViewWithData(goodsListBean)
    }

    /**
     * Exactly one good is flagged when the index is in range; an index such as -1 clears them all.
     */
    private fun updateGoodsListSelectedState(
        index: Int,
        goodsListBean: List<GoodsDetailsBean>
    ) {
        goodsListBean.forEachIndexed { i, goodsBean ->
            goodsBean.isSelected = i == index
        }
    }

    /**
     * Fills only the cards that depend on the selected good; reviews, recommendations and share
     * info come from their own queries.
     */
    private fun updateGoodDetailViews(goodBean: GoodsDetailsBean) {
        updateGoodImageView(goodBean)
        updateGoodDiscountTags(goodBean)
        updateGoodPriceView(goodBean)
        updateGoodsAddLayout(goodBean)
        updateGoodsIntroduceView(goodBean)
        updateRestaurantCardView(goodBean)
        updateGoodsDescriptionView(goodBean)
    }

    private fun updateTopVipPrice(data: GoodsDetailsBean) {
        // Shown only when there is a top price and the good allows it, joined to its currency. For
        // example, "$" and "9.90" become "$9.90"; otherwise null is passed.
        val topVipPrice = if (data.topPrice.isNotNullOrEmptyOrBlank() && data.isShowTopVipPrice()) {
            (data.currency ?: "") + (data.topPrice ?: "")
        } else {
            null
        }
        // A missing title is passed as an empty string.
        viewBinding.goodPriceCardView.updateTopVipPrice(topVipPrice, data.vipPriceTitle ?: "")
    }

    /**
     * Sends four independent requests; their answers return through the view callbacks below.
     */
    private fun queryGoodDetailInfo(goodBean: GoodsDetailsBean) {
        queryGoodDetail(goodBean)
        supportPresenter.queryRecommendGoodsData(
            goodBean.createQueryRecommendGoodsRequest(
                pageModel2?.pursuitSessionId
            )
        )
        supportPresenter.queryGoodsEvaluateCardData(goodBean.createQueryGoodsDetailEvaluateRequest())
        supportPresenter.queryProductShareInfo(
            goodBean.createProductRequestMarketingRequest(
                "1"
            )
        )
    }

    private fun showLoadingView() {
        changeGoodLoadingDialog.showDialog()
    }

    // ---------------------Start of I View---------------------------

    override fun updateGoodsListView(goodsListBean: List<GoodsDetailsBean>) {
        // A non-empty answer reveals the content and hides the empty or error view. An empty list
        // leaves the content visible with nothing selected and no mini cart query.
        viewBinding.clFanDealsEmptyView.visibility = View.GONE
        viewBinding.miniShopCartView.visibility = View.VISIBLE
        viewBinding.contentCoordinatorLayout.visibility = View.VISIBLE
        updateGoodsListViewWithNewData(goodsListBean)
        if (goodsListBean.isNotEmpty()) {
            // indexOfFirst gives -1 when the requested goodsId is absent, and coerceAtLeast turns
            // that into 0. For example, a requested good in the third slot gives 2.
            val selectGoodsIndex = goodsListBean.indexOfFirst { goodBean ->
                pageModel2?.requestModel?.goodsId == goodBean.goodsId
            }.coerceAtLeast(0)
            // The requested good is displayed and queried, or the first item when it is not in the list.
            updateGoodsListViewForSelected(selectGoodsIndex, goodsListBean)
            val goodsBean = goodsListBean[selectGoodsIndex]
            updateGoodDetailViews(goodsBean)
            updateTopVipPrice(goodsBean)
            queryGoodDetailInfo(goodsBean)
            // The mini cart is loaded only after a list has arrived.
            queryMiniShopCart()
        }
    }

    /**
     * Hides the content and the mini cart, and replaces whatever blank view was shown before.
     */
    override fun showEmptyView() {
        viewBinding.clFanDealsEmptyView.visibility = View.VISIBLE
        viewBinding.miniShopCartView.visibility = View.GONE
        viewBinding.contentCoordinatorLayout.visibility = View.GONE
        viewBinding.flFanDealsEmptyView.removeAllViews()
        viewBinding.flFanDealsEmptyView.addView(getEmptyView())
    }

    /**
     * Like the empty view, but with a retry button that reloads the list.
     */
    override fun showErrorView() {
        viewBinding.clFanDealsEmptyView.visibility = View.VISIBLE
        viewBinding.miniShopCartView.visibility = View.GONE
        viewBinding.contentCoordinatorLayout.visibility = View.GONE
        viewBinding.flFanDealsEmptyView.removeAllViews()
        viewBinding.flFanDealsEmptyView.addView(getErrorView())
    }

    override fun updateGoodDetailData(data: GoodsDetailsBean) {
        // This is the only place goodsDetail is replaced, so it must come before the view and mini
        // cart updates that read it.
        updatePageModelData(data)
        updateGoodDetailViews(data)
        updateGoodsCommitStatus(data)
        updateMiniShopCartView(data)
        // The photo feedback button follows each loaded good.
        viewBinding.titleCardView.updateGoodsPhotoFeedbackButton(data.showGoodsFeedbackPhotoButton())
    }

    private fun updateGoodsCommitStatus(data: GoodsDetailsBean) {
        // Recommended items follow whether the current good can be ordered.
        viewBinding.recommendCardView.updateGoodsCommitStatus(isCouldSubmitOrder(data))
    }

    /**
     * An empty cart id from the detail never overwrites one already known. Shipping type is always
     * overwritten, with 1 when missing.
     */
    private fun updatePageModelData(data: GoodsDetailsBean) {
        goodsDetail = data
        if (!TextUtils.isEmpty(data.cartId)) {
            pageModel2?.requestModel?.cartId = data.cartId
        }
        pageModel2?.requestModel?.shippingType = data.shippingType ?: 1
        RestaurantSentryMetrics.getInstance().sendGoodSentryMetrics(
            data.resolvedRestaurantId,
            data.goodsId,
            (data.shippingType ?: 1).toString(),
            data.cartId
        )
    }

    private fun isCouldSubmitOrder(data: GoodsDetailsBean?): Boolean {
        // Null data counts as orderable.
        return data?.shouldCommitOrder() ?: true
    }

    private fun addGoodsAnimation(location: IntArray?) {
        // No start point, no animation (as the restaurant goods list does).
        location?.let { viewBinding.miniShopCartView.addGoodAnim(it) }
    }

    /**
     * Runs only when the mini cart already holds a bean. A good that can't be ordered shows the
     * abnormal state and stops. Otherwise the model takes the current trace id, shipping type and
     * cart id, and the cart is filled from the good only while it has no items.
     */
    private fun updateMiniShopCartView(data: GoodsDetailsBean) {
        viewBinding.miniShopCartView.miniShopCartBean?.also {
            if (!data.shouldCommitOrder()) {
                viewBinding.miniShopCartView.showAbnormalView(data.commitOrderMessage)
                return
            }
            viewBinding.miniShopCartView.viewData?.also { miniShopCartModel ->
                miniShopCartModel.gTraceId = gTraceId
                miniShopCartModel.shippingType = data.shippingType
                miniShopCartModel.cartId = data.cartId
            }
            if (it.cardItems.isNullOrEmpty()) {
                data.updateMiniShopCartData(it)
                viewBinding.miniShopCartView.updateMiniShopCartView(it)
            }
        }
    }

    private fun updateGoodsAddLayout(data: GoodsDetailsBean) {
        viewBinding.introduceCardView.updateGoodsAddCartView(
            data,
            isCouldSubmitOrder(data)
        )
    }

    private fun updateGoodsIntroduceView(data: GoodsDetailsBean) {
        viewBinding.introduceCardView.bindData(data)
    }

    /**
     * A share entity shows its bubble anchored at the share icon, offset 10 dp and 24 dp; without
     * one the bubble is hidden.
     */
    override fun updateGoodsTitleBarView(data: RestaurantShareEntity?) {
        mViewBinding.titleCardView.updateShareView(data)
        if (data != null) {
            viewBinding.bubbleView.showAtView(
                mViewBinding.titleCardView.getShareIconView(),
                10.dp2px(),
                24.dp2px()
            )
            viewBinding.bubbleView.updateViewWithData(data.shareBubbleContent)
        } else {
            viewBinding.bubbleView.visibility = View.GONE
        }
    }

    private fun updateGoodsDescriptionView(data: GoodsDetailsBean) {
        viewBinding.descriptionCardView.updateView(data)
    }

    override fun updateGoodsEvaluateView(data: GoodsDetailEvaluateCardBean?) {
        // Saved for the reviews page; null data clears it.
        isVipOpen = data?.vipOpen
        // The card gets the current good's id, the page request model and whether ordering is
        // allowed, which defaults to true.
        viewBinding.evaluateCardView.updateViewWithData(
            GoodsDetailEvaluateCardModel(
                goodsDetail?.goodsId,
                data,
                pageModel2?.requestModel,
                goodsDetail?.shouldCommitOrder() ?: true
            )
        )
    }

    override fun updateRecommendGoodsView(data: RecommendGoodsListBean?) {
        // Null entries are dropped, and the items follow the current good's ordering status.
        viewBinding.recommendCardView.updateViewWithData(
            RecommendGoodsListCardModel(
                data?.goodsList?.filterNotNull(),
                data?.title,
                isCouldSubmitOrder(goodsDetail)
            )
        )
    }

    /**
     * Only the add layout is refreshed with the recounted quantity.
     */
    private fun updateGoodsDetailByShopCart(data: MiniShopCartBean) {
        updateFanDealsGoodsDetailWithShopCartData(
            goodsDetail,
            data
        )?.also {
            updateGoodsAddLayout(it)
        }
    }

    /**
     * Sums the counts of every cart item whose skuId matches this good. For example, items (g1,
     * 2), (g1, 1) and (g2, 3) give g1 a total of 3, and null counts add 0. A null cart leaves the
     * count as it was. The bean is changed in place, so goodsDetail itself changes.
     */
    private fun updateFanDealsGoodsDetailWithShopCartData(
        data: GoodsDetailsBean?,
        miniShopCartBean: MiniShopCartBean?
    ): GoodsDetailsBean? {
        data ?: return null
        if (miniShopCartBean != null) {
            val totalCount = (miniShopCartBean.cardItems ?: emptyList()).filterNotNull().filter {
                data.goodsId == it.skuId
            }.let {
                var result = 0
                it.forEach { miniShopCartCardItemBean ->
                    result += miniShopCartCardItemBean.count ?: 0
                }
                return@let result
            }
            data.updateGoodsCount(totalCount)
        }
        return data
    }

    private fun updateRecommendByShopCart(data: MiniShopCartBean) {
        // The recommendation card takes its counts straight from the cart.
        viewBinding.recommendCardView.updateGoodsListWithMiniShopCartData(data)
    }

    /**
     * Runs on resume, after a list loads, after attribute results and on cart observer events. It
     * does nothing without a request model.
     */
    private fun queryMiniShopCart() {
        pageModel2?.requestModel?.also {
            supportPresenter.queryShopCartData(it.createQueryMiniShopCartRequest(pageModel2?.pursuitSessionId)
                .apply {
                    setFanDealsGoodShowType()
                })
        }
    }

    private fun queryFanDealsDetaiGoodslList() {
        // dismissLoadingView is the only place this dialog is closed.
        showLoadingDialog()
        supportPresenter.queryFanDealsDetaiGoodslList(
            pageModel2?.requestModel
        )
    }

    /**
     * A null good sends nothing.
     */
    private fun queryGoodDetail(goodBean: GoodsDetailsBean?) {
        goodBean?.also {
            supportPresenter.queryGoodsDetail(
                this,
                it.createQueryFanDealsGoodsDetailRequest(rTraceId)
            )
        }
    }

    /**
     * With a detail, the module comes from the detail plus the session id. Before any detail
     * arrives, it is built from the page fields, so the cart can show as soon as its data arrives.
     */
    override fun updateMiniShopCartView(miniShopCartBean: MiniShopCartBean) {
        goodsDetail?.let {
            viewBinding.miniShopCartView.updateViewWithData(
                it.createFanDealsGoodsDetailMiniShopCartModule(
                    rTraceId,
                    gTraceId,
                    miniShopCartBean
                ).copy(pursuitSessionId = pageModel2?.pursuitSessionId)
            )
        } ?: kotlin.run {
            viewBinding.miniShopCartView.updateViewWithData(
                FanDealsGoodsDetailMiniShopCartModule.Builder().also {
                    it.pursuitSessionId = pageModel2?.pursuitSessionId
                    it.rTraceId = rTraceId
                    it.gTraceId = gTraceId
                    it.restaurantId = restaurantId
                    it.shippingType = pageModel2?.requestModel?.shippingType
                    it.miniShopCartData = miniShopCartBean
                    it.cartId = cartId
                }.build()
            )
        }
    }

    override fun dismissLoadingView() {
        // Both dialogs are dismissed, whichever was showing.
        changeGoodLoadingDialog.dismissDialog()
        dismissLoadingDialog()
    }

    override fun showPhotoFeedbackDialog(promptInfoBean: GoodsPhotoFeedbackDialogInfoBean?) {
        // Any open feedback dialog is closed first, so null info only closes it.
        GoodDetailPhotoFeedbackDialog.dismissRestoredDialogs(supportFragmentManager)
        promptInfoBean ?: return
        GoodDetailPhotoFeedbackDialog.showDialog(supportFragmentManager, promptInfoBean)
    }

    override fun submitPhotoFeedbackSuccess() {
        // The success tips replace the share bubble.
        viewBinding.bubbleView.visibility = View.GONE
        viewBinding.feedbackSuccessTipsView.updateViewWithData(
            GoodsDetailPhotoFeedbackSuccessTipsViewModel(
                getString(R.string.goods_detail_feedback_success_tips_title),
                getString(R.string.goods_detail_feedback_success_tips_content)
            )
        )
    }

    /**
     * Only starts the overlay's close animation; the close listener set in initPopupContainerView
     * calls finish.
     */
    override fun finishActivity() {
        val rootView = viewBinding.root as? SwipeDownDismissOverlay
        rootView?.let {
            it.close()
        }
    }

    // ---------------------Start of Tool---------------------------

    private val cartId
        get() = pageModel2?.requestModel?.cartId

    /**
     * An empty string when missing. Observer events with a null restaurant id then never match,
     * because null is not equal to "".
     */
    private val restaurantId: String
        get() = pageModel2?.requestModel?.restaurantId.orEmpty()

    private val rTraceId: String?
        get() = pageModel2?.requestModel?.rTraceId

    /**
     * Prefers the selected good's trace id in the strip and falls back to the page's. For example,
     * a selected good without one uses the request model's.
     */
    private val gTraceId: String?
        get() = viewBinding.goodsListCardView.getSelectedGoodsBean()?.gTraceId
            ?: pageModel2?.requestModel?.gTraceId

    /**
     * Falls back to 1, the same default used throughout this class.
     */
    private val shippingType: Int
        get() = pageModel2?.requestModel?.shippingType ?: 1

    /**
     * Reloads the whole list, which resets the selection to the requested good.
     */
    override fun refreshPage() {
        queryFanDealsDetaiGoodslList()
    }

    // ---------------------End of I View---------------------------

    // ---------------------Start of Override---------------------------
    override fun onResume() {
        super.onResume()
        // Every resume, including the first, reloads the cart so changes made on other pages show
        // up.
        queryMiniShopCart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same observer instances added in registerObserver, under the same
        // restaurantId getter.
        RestaurantSingleTaskSubscription.getInstance().unregisterRestaurantSingleTaskObserver(
            restaurantId,
            fanDealsGoodResetObserver
        )
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
    }

    override fun createReportParams(): Map<String, String?> {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // These use the page's launch ids, not the currently selected good's.
        params["goodsId"] = pageModel2?.requestModel?.goodsId
        params["gTraceId"] = pageModel2?.requestModel?.gTraceId
        params["restaurantId"] = pageModel2?.requestModel?.restaurantId
        return params
    }

    override fun createEventKey(): String {
        // The key under which the base class reports time spent on this page.
        return "FANDEALS_GOODS_DETAIL_DURATION"
    }

    // ---------------------End of Override---------------------------

    /**
     * 商城页面任务回调
     */
    private inner class FanDealsGoodResetObserverImpl : RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {

        /**
         * Reacts only to its own restaurant; shippingType and isRefresh are ignored.
         */
        override fun onSingleTask(restaurantId: String?, shippingType: Int?, isRefresh: Boolean?) {
            if (restaurantId == this@FanDealsGoodsDetailActivity.restaurantId) {
                this@FanDealsGoodsDetailActivity.refreshPage()
            }
        }

        /**
         * A finish event for this restaurant closes the page through the overlay.
         */
        override fun finishPage(restaurantId: String?) {
            if (restaurantId == this@FanDealsGoodsDetailActivity.restaurantId) {
                this@FanDealsGoodsDetailActivity.finishActivity()
            }
        }
    }

    /**
     * Overrides only restaurant deletion; every other outcome keeps the base callback's handling.
     */
    inner class RecommendGoodAddOrReduceCallBackImpl : AddOrReduceGoodCallBack() {

        override fun onRestaurantDelete(context: Context?, msg: String?, restaurantId: String?) {
            this@FanDealsGoodsDetailActivity.showErrorDialog(msg) {
                this@FanDealsGoodsDetailActivity.finishActivity()
            }
        }
    }

    inner class FandealsGoodAddOrReduceCallBackImpl : AddOrReduceGoodCallBack() {

        override fun onGoodsError(
            context: Context?,
            code: Int,
            msg: String?,
            cartId: String?,
            restaurantId: String?
        ) {
            // Only these two codes get a dialog that reloads the list when confirmed; other codes
            // go to the base handling.
            when (code) {
                70103,
                70106
                -> {
                    this@FanDealsGoodsDetailActivity.showErrorDialog(msg) {
                        this@FanDealsGoodsDetailActivity.refreshPage()
                    }
                }
                else -> {
                    super.onGoodsError(context, code, msg, cartId, restaurantId)
                }
            }
        }

        /**
         * Deletion shows the message and closes the page when it is confirmed.
         */
        override fun onRestaurantDelete(context: Context?, msg: String?, restaurantId: String?) {
            this@FanDealsGoodsDetailActivity.showErrorDialog(msg) {
                this@FanDealsGoodsDetailActivity.finishActivity()
            }
        }
    }

    /**
     * 购物车任务回调
     */
    inner class ShopCartObserverImpl : ShopCartObserver {

        /**
         * Events for other restaurants, or without a cart bean, are ignored. A match updates the
         * main good's count and the recommendation counts.
         */
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == this@FanDealsGoodsDetailActivity.restaurantId) {
                bean?.also {
                    it.miniShopCartBean?.also {
                        this@FanDealsGoodsDetailActivity.updateGoodsDetailByShopCart(it)
                        this@FanDealsGoodsDetailActivity.updateRecommendByShopCart(it)
                    }
                }
            }
        }

        /**
         * Both ids must match. A null cart id on the page matches an event with a null cart id.
         */
        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == this@FanDealsGoodsDetailActivity.restaurantId
                && this@FanDealsGoodsDetailActivity.cartId == cartId
            ) {
                this@FanDealsGoodsDetailActivity.queryMiniShopCart()
            }
        }
    }
}
