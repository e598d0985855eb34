/*
 * Shows a goods attribute page: name, photo, price, purchase note, a list of attribute rows to
 * pick from, a quantity counter and an add-to-cart or place-order button, with a recommended-goods
 * card appended under the list. The GoodsAttributePageModel from the intent is drawn at once in
 * initData; the presenter then requests full detail and recommendations and calls the View methods
 * back, which replace goodsDetailBean and redraw. Attribute clicks change the adapter's data
 * through the change* extensions and recompute the price, while a scroll listener keeps a sticky
 * title card in step with the topmost attribute group. finishWithRefresh sets the activity result
 * and closes the page, and a countdown observer lives from initData to onDestroy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog
import ca.jalvabex.android.widgets.toolbar.CusToolBar
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.utils.Utils
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.GoodsAttributesContact
import com.ca.jalvabex.customer.app.restaurantdetail.adapter.GoodsDetailAttrAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.changeMultiAttributesSelected
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.changeNumberAttributesSelected
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.changeSingleAttributesSelected
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.checkAttributesSelected
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getAttributeList
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.checkCouldSubmitOrder
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsAttributesPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.ModifyGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.NormalGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider.GoodsDetailListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailRecommendListCardView
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodsAppointTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.GoodsAttributesLayoutBinding
import com.ca.jalvabex.customer.utils.ScreenUtil
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The presenter behind supportPresenter is picked in createFactory, so every presenter call here
 * goes to either the modify or the normal implementation depending on the page model.
 */
class GoodsAttributesActivity :
    KTXSupportBaseActivity<GoodsAttributesLayoutBinding, GoodsAttributesPresenterImpl>(),
    GoodsAttributesContact.View {

    companion object {
        /**
         * Result codes passed to setResult through finishWithRefresh, read by whoever launched the
         * page with an ActivityResultLauncher.
         */
        const val REFRESH_GOODS_CODE = 2301

        const val REFRESH_SHOP_CART_CODE = 2302

        const val SHOP_CART_ADD_SUCCESS = 2300

        const val REFRESH_ALL_CODE = 2303

        /**
         * Extra holding pageModel.isPlaceOrder in the result intent; it may be absent-valued when
         * pageModel is null.
         */
        const val KEY_SUBMIT_ORDER = "KEY_SUBMIT_ORDER"

        const val KEY_SHIPPING_TYPE = "KEY_SHIPPING_TYPE"

        /**
         * Fire-and-forget start: no result is delivered back, so the REFRESH_* codes are lost; a
         * null context does nothing.
         */
        fun startGoodsAttributesActivity(
            context: Context?,
            pageModel: GoodsAttributePageModel
        ) {
            val intent = context?.let {
                Intent(context, GoodsAttributesActivity::class.java).createIntent(
                    PAGE_MODE_KEY to pageModel
                )
            }
            // The intent is non-null only when context was non-null, so startActivity is never
            // reached without a context.
            intent?.let { context?.startActivity(it) }
        }

        /**
         * Result-returning start: the launcher's callback receives the code and extras set in
         * finishWithRefresh.
         */
        fun startGoodsAttributesActivity(
            context: Context?,
            launcher: ActivityResultLauncher<Intent>,
            pageModel: GoodsAttributePageModel
        ) {
            val intent = context?.let {
                Intent(context, GoodsAttributesActivity::class.java).createIntent(
                    PAGE_MODE_KEY to pageModel
                )
            }
            intent?.let { launcher.launch(it) }
        }

        /**
         * Key under which the page model is put into the intent and read back by the pageModel
         * delegate.
         */
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
    }

    /**
     * Read from the launching intent's parcelable extra, so it is null if the page was started
     * without one; most handlers below silently do nothing in that case.
     */
    private var pageModel: GoodsAttributePageModel? by IntentParcelableProperty(
        PAGE_MODE_KEY
    )

    /**
     * Holds the attribute rows; its data list is mutated in place by the change* extensions and
     * checked by checkAttributesSelected before submit.
     */
    private val attributesAdapter = GoodsDetailAttrAdapter(null)

    /**
     * Swipe-back consumer built in initView so the page can be closed by a sliding gesture.
     */
    private var consumer: SwipeConsumer? = null

    //数据分为两部分，第一部分是保存基础的，第二部分是保存服务端获取的
    private var goodsDetailBean: GoodsDetailsBean? = null
    /**
     * Assigned in initView and read in updateGoodsRecommendView and updateRecommendWithShopCart,
     * so those callbacks must not arrive before initView has run.
     */
    private lateinit var recommendGoodsList: GoodsDetailRecommendListCardView

    /**
     * Each recommend block forwards to the presenter only while pageModel is non-null; otherwise
     * the tap is ignored.
     */
    private val recommendGoodsItemClickBlock: (GoodsDetailsBean) -> Unit = { goods ->
        pageModel?.let { supportPresenter.startGoodsDetailPage(this, it, goods) }
    }

    private val recommendGoodsAttributeClickBlock: (GoodsDetailsBean) -> Unit = { goods ->
        pageModel?.let { supportPresenter.startGoodsAttributePage(this, it, goods) }
    }

    private val recommendGoodsAddToCartClickBlock: (GoodsDetailsBean) -> Unit = { goods ->
        pageModel?.let { supportPresenter.addRecommendGoodsToShopCart(this, it, goods) }
    }

    private val recommendGoodsReduceToCartClickBlock: (GoodsDetailsBean) -> Unit = { goods ->
        pageModel?.let { supportPresenter.reduceRecommendGoodsToShopCart(this, it, goods) }
    }

    /**
     * 倒计时结束调用事件
     */
    private val downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    override fun createViewBinding(): GoodsAttributesLayoutBinding {
        return GoodsAttributesLayoutBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<GoodsAttributesPresenterImpl> {
        return IPresenter.Factory {
            // Modify mode (editing an existing cart line) gets its own presenter; a missing
            // pageModel falls back to the normal one.
            if (pageModel?.let { it.model.isModify() } == true) ModifyGoodsAttributesPresenter() else NormalGoodsAttributesPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        GoodsAttributeEventTracker.reportRestGoodsPageView()
        // Replaces any swipe consumers with a sliding-back one; the 0.5 factor moves the
        // underlying page at half the finger distance.
        consumer = SmartSwipe.wrap(this).removeAllConsumers()
            .addConsumer(ActivitySlidingBackConsumer(this) as ActivitySlidingBackConsumer)
            .setRelativeMoveFactor(0.5f)
            .enableNestedFlyTop(false)
            .enableNestedScrollTop(false)
            .enableTop()


        NotchTools.getFullScreenTools()
            .setStatusBar(
                this,
                null,
                true
            )
        // The toolbar is padded by the status bar height because the status bar is made
        // full-screen above, so content would otherwise sit under it.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        viewBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)

        supportPresenter.initViews()

        viewBinding.goodsAddToCardLayout.apply {
            // Selected state drives the button's enabled look; with no UI model the button is
            // treated as able to commit.
            isSelected = pageModel?.uiModel?.couldCommitOrder ?: true
            onNoDoubleClickListener {
                //事件上报
                goodsDetailBean?.run {
                    // Nothing is submitted unless both the goods detail and the page model are
                    // present.
                    pageModel?.also { parames ->
                        GrowingIOUtils.initGrowingIo(
                            RestaurantGioEventTracker.goodsAddClick(
                                restaurantId,
                                goodsId,
                                sourceType,
                                "9",
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(
                                    isFanDealsGoods
                                )
                            )
                        )
                        val uiModel = parames.uiModel
                        // A missing UI model is treated as allowed; otherwise
                        // checkCouldSubmitOrder decides, and a false result skips the submit
                        // without any message here.
                        if (uiModel == null || uiModel.checkCouldSubmitOrder()) {
                            val data = attributesAdapter.data
                            // Returns the adapter position of the first attribute group that still
                            // lacks a required choice, or -1 when all are satisfied.
                            val notSelectedIndex = data.checkAttributesSelected()
                            if (notSelectedIndex > -1) {
                                // The row at that index is assumed to be a
                                // GoodsDetailAttrListTypeBean; its payload is cast softly, so a
                                // non-entity payload leaves the sticky card unchanged.
                                val entity = (data[notSelectedIndex] as GoodsDetailAttrListTypeBean).data as? GoodsDetailAttrEntity
                                updateStickCardView(entity)
                                attributesAdapter.notifyDataSetChanged()
                                showToast(R.string.goods_eachOrderSelect_limt)
                                (viewBinding.attributesRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    notSelectedIndex,
                                    0
                                )
                                // Leaves only the also block, so no cart update is sent while a
                                // group is unselected.
                                return@also
                            }

                            // The quantity is read back from the counter text, so the displayed
                            // number is the source of truth for the submitted amount.
                            supportPresenter.submitUpdateShopCart(
                                this@GoodsAttributesActivity, parames, this,
                                viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text.toString().toInt2(),
                            )
                        }
                    }

                }
            }
        }

        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                singleFinishActivity()
            }

            override fun onRightClickCallback() {

            }

        })



        // Back presses go through the same finish path as the toolbar so the slide-down exit
        // animation is always used.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                singleFinishActivity()
            }

        })

        viewBinding.addCartCountLayout.fragmentGoodsDetailAddIv.onClick {
            goodsDetailBean?.let {

                val currentNum =
                    viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text.toString()
                        .toInt2()
                // The step is chosen by the bean from the current count, so one tap may add more
                // than one unit.
                val newCount: Int = currentNum + it.getAddToCartCountWithCurrentNumber(
                    currentNum
                )
                // Stock is enforced only when goodsStock is non-negative; a negative goodsStock
                // means the total-stock check is skipped.
                if (it.goodsStock >= 0 && newCount > it.realTotalGoodsStock) {
                    showToast(R.string.goods_eachOrderStockTip)
                    return@onClick
                }
                // A negative activityRealStock means no activity quota: goodsLimit then caps the
                // whole count, and 0 means no cap. E.g. goodsLimit 3 and newCount 4 gives 3 in 1
                // until 4, so the tap is refused.
                if (it.activityRealStock < 0) {
                    //不限量商品处理逻辑

                    if (it.goodsLimit in 1 until newCount) {
                        showToast(R.string.goods_eachOrderLimitUpperTip)
                        return@onClick
                    }

                } else {
                    //限量商品处理逻辑

                    if (newCount > it.activityRealStock) {
                        // Inside this branch the count exceeds the activity quota. Reaching
                        // exactly one past it shows the activity notice once, but the tap still
                        // succeeds unless the limit below refuses it.
                        if (newCount == it.activityRealStock + 1) {
                            showToast(it.activityToast)
                        }

                        // Here goodsLimit caps only the units beyond the quota. E.g. quota 2,
                        // goodsLimit 1: newCount 3 gives excess 1 and an empty range, so it is
                        // allowed; newCount 4 gives excess 2, 1 is in 1 until 2, so it is refused.
                        if (it.goodsLimit in 1 until newCount - it.activityRealStock) {
                            showToast(FTApplication.getApp().resources.getString(R.string.goods_eachOrderLimitUpperTip))
                            return@onClick
                        }
                    }

                }

                // Only reached when every check passed; refused taps leave the counter unchanged.
                viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text = newCount.toString()
            }
        }

        viewBinding.addCartCountLayout.fragmentGoodsDetailReduceIv.onClick {
            goodsDetailBean?.let {
                val num =
                    viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text.toString()
                        .toInt2()
                // The presenter computes the decremented count; a negative result means no change
                // and the counter is left as it was.
                val goodsSub = supportPresenter.reduceGoods(it, num)
                if (goodsSub >= 0) {
                    viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text =
                        goodsSub.toString()

                }
            }
        }

        viewBinding.attributesRv.apply {
            val animator = itemAnimator
            (animator as SimpleItemAnimator).supportsChangeAnimations = false

            layoutManager = LinearLayoutManager(this@GoodsAttributesActivity)
            addItemDecoration(GoodsDetailListItemDecoration(this@GoodsAttributesActivity))

        }

        // One listener serves every clickable child in the attribute rows; the row's view type
        // decides which selection rule applies.
        attributesAdapter.setOnItemChildClickListener { adapter, view, position ->

            (adapter.data[position] as? GoodsDetailAttrListTypeBean<*>)?.also { bean ->

                var entity: GoodsDetailAttrEntity? = null
                // 2: single choice, 3: multiple choice, 4: number input
                when (adapter.getItemViewType(position)) {
                    2 -> {
                        entity = attributesAdapter.data.changeSingleAttributesSelected(
                            bean.attrId,
                            bean.data as? GoodsDetailAttrEntity.ValuesBean
                        )
                    }

                    3 -> {
                        entity = attributesAdapter.data.changeMultiAttributesSelected(
                            bean.attrId,
                            bean.data as? GoodsDetailAttrEntity.ValuesBean
                        )
                    }

                    4 -> {
                        entity = attributesAdapter.data.changeNumberAttributesSelected(
                            bean.attrId,
                            bean.data as? GoodsDetailAttrEntity.ValuesBean,
                            view.tag as Int
                        )
                    }
                }

                // A null entity means nothing changed, so no redraw happens.
                entity?.also {
                    // Selections feed into getTotalPriceNum, so the price is recomputed before the
                    // list redraws.
                    goodsDetailBean?.let { updateGoodsPrice(it) }
                    adapter.notifyDataSetChanged()
                    // Refreshes the sticky card only if it currently shows the group that was
                    // clicked.
                    updateStickCardViewByItemClick(it)
                }

            }
        }

        // Must run before the adapter is attached to the RecyclerView.
        attributesAdapter.finishInitialize()
        viewBinding.attributesRv.adapter = attributesAdapter

        viewBinding.attributesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Height of the sticky title card, captured when the scroll state changes and used to
            // push the card up as the next group title arrives.
            private var mHeaderHeight = 0f

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                goodsDetailBean?.also {
                    // Goods without attributes never show or move the sticky card.
                    if (it.isHasGoodsAttribute) {
                        mHeaderHeight = viewBinding.stickTitleLayout.height.toFloat()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                goodsDetailBean?.also { goodsDetailBean ->
                    if (goodsDetailBean.isHasGoodsAttribute) {
                        val layoutManager =
                            viewBinding.attributesRv.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        // A first visible position at or beyond the data size lies past the
                        // attribute rows, such as the recommend footers, so the card is shown
                        // without further positioning.
                        if (firstVisibleItemPosition >= attributesAdapter.data.size) {
                            viewBinding.stickTitleLayout.visibility = View.VISIBLE
                            return
                        }

                        // The card is visible only while the list's top has reached or passed the
                        // top of its parent.
                        if (recyclerView.y <= 0) {
                            viewBinding.stickTitleLayout.visibility = View.VISIBLE
                            viewBinding.stickTitleLayout.y = 0f
                        } else {
                            viewBinding.stickTitleLayout.visibility = View.INVISIBLE
                        }

                        val nextTitlePosition =
                            attributesAdapter.getNextTitlePosition(firstVisibleItemPosition)
                        // view type 1 is an attribute title
                        if (nextTitlePosition != -1 && attributesAdapter.getItemViewType(
                                nextTitlePosition
                            ) == 1
                        ) {
                            val firstCompletelyVisibleItemPosition =
                                nextTitlePosition

                            val view =
                                layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
                            // The next title may not be laid out yet, in which case the card keeps
                            // its current offset.
                            if (view != null) {
                                if (view.top <= mHeaderHeight) {
                                    viewBinding.stickTitleLayout.y =
                                        -(mHeaderHeight - view.top)
                                } else {
                                    viewBinding.stickTitleLayout.y = 0f
                                }
                            }

                        }

                        // The card shows the group whose title is the last one at or before the
                        // first visible row.
                        val titlePosition =
                            attributesAdapter.getLastTitlePosition(firstVisibleItemPosition)
                        val stickAttrEntity = attributesAdapter.goodsDetailAttrEntity(titlePosition)

                        updateStickCardView(stickAttrEntity)
                    }
                }
            }

        })

        recommendGoodsList = GoodsDetailRecommendListCardView(this).apply {
            setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
        }

        // Reports a page-show metric with the request's identifiers; absent values are sent as
        // null.
        RestaurantSentryMetricsEvent.GOODS_ATTRIBUTE_SHOW.event.sendSentryMetrics(
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to pageModel?.requestModel?.shippingType,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to pageModel?.requestModel?.restaurantId,
            RestaurantSentryMetricsParameter.GOODS_IDENTITY_CODE.parameter to pageModel?.requestModel?.goodsIdentity,
            RestaurantSentryMetricsParameter.GOODS_ID.parameter to pageModel?.requestModel?.goodsId,
            RestaurantSentryMetricsParameter.CART_ID.parameter to pageModel?.requestModel?.cartId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to pageModel?.requestModel?.sn
        )

        updatePlaceOrderMessage()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Draws first from the page model so the page is filled before the server detail arrives;
        // the later View callbacks overwrite these values.
        goodsDetailBean = pageModel?.goodsDetail

        //数据更新
        updateGoodsName(goodsDetailBean)
        // The photo comes from the UI model here; updateGoodsPhoto ignores any later URL once one
        // has been loaded.
        updateGoodsPhoto(pageModel?.uiModel?.goodsPhotoUrl)
        updateGoodsPrice(goodsDetailBean)

        updateAttributes(goodsDetailBean)

        updatePurchaseExplain(goodsDetailBean)

        // The cart bar stays hidden until detail data exists, either from the page model or from
        // updateGoodsDetailData.
        viewBinding.shopCartLayout.isVisible = goodsDetailBean != null

        pageModel?.also { parames ->
            supportPresenter.requestGoodsDetail(this, parames)
            // Both requests rely on the non-null page model; without it nothing is fetched and the
            // page stays on the initial values.
            supportPresenter.requestRecommendGoodsList(parames.recommendData, parames)
        }

        initGoodsSpecialIcon(goodsDetailBean)

        // Registered last; the matching unregister is in onDestroy.
        registerObserver()
    }

    private fun updatePlaceOrderMessage() {
        val isPlaceOrder = pageModel?.isPlaceOrder ?: false
        // Only replaces the button label in place-order mode; otherwise the layout's default text,
        // or later updateBottomCartView, is shown.
        if (isPlaceOrder) {
            viewBinding.tvGoodsDetailAddCard.text = getString(R.string.fan_deals_place_order)
        }
    }

    private fun registerObserver() {
        //注册倒计时完成回调
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    /**
     * Replacing the bean here is what later click handlers and price updates read, so the server
     * detail supersedes the page model's copy.
     */
    override fun updateGoodsDetailData(goodsDetailBean: GoodsDetailsBean) {
        this.goodsDetailBean = goodsDetailBean
        viewBinding.shopCartLayout.isVisible = true
    }

    override fun updateGoodsBaseView(goodsDetailBean: GoodsDetailsBean) {
        //数据更新
        updateGoodsName(goodsDetailBean)
        updateGoodsPhoto(goodsDetailBean.photo)
    }

    private fun updateGoodsName(goodsDetailBean: GoodsDetailsBean?) {
        // Falls back to the UI model's name when no detail bean is present.
        viewBinding.goodsNameTv.text = goodsDetailBean?.name ?: pageModel?.uiModel?.goodsName
    }

    private fun updateGoodsPhoto(url: String?) {
        viewBinding.goodsPhotoIv.apply {
            // The view's tag records the loaded URL: loading happens only while the tag is empty
            // and the URL is non-empty. E.g. loading URL A first means a later call with URL B is
            // ignored.
            if (TextUtils.isEmpty(tag as? String? ?: "") == true && !url.isNullOrEmpty()) {
                // Sized to full screen width by 282 dp, with the same placeholder for loading and
                // error.
                setErrorHolder(R.mipmap.ph_goods).setPlaceHolder(R.mipmap.ph_goods)
                    .setOverrideWith(ScreenUtil.getScreenWidthPx(this@GoodsAttributesActivity))
                    .setOverrideHeight(Utils.dip2px(this@GoodsAttributesActivity, 282f))
                    .loadImageByUrl(url)
                tag = url
            }


        }
    }

    private fun updateAttributes(goodsDetailBean: GoodsDetailsBean?) {
        // A null bean passes null, which clears the list.
        attributesAdapter.setNewData(goodsDetailBean?.getAttributeList())
    }

    private fun updatePurchaseExplain(goodsDetailBean: GoodsDetailsBean?) {
        // The explanation row is shown only when the promotion text has a value; the text falls
        // back to empty.
        viewBinding.llGoodsPurchaseExplain.isVisible =
            goodsDetailBean?.attrPromotionDesc.isHaveValue()
        viewBinding.tvGoodsPurchaseExplain.text = goodsDetailBean?.attrPromotionDesc ?: ""
    }

    override fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?) {
        // Priced for one unit with current selections, prefixed by the currency; e.g. currency "$"
        // and total 12.5 give "$12.5". Without a bean the preformatted UI model price is used.
        val price = goodsDetailBean?.let { "${it.currency}${it.getTotalPriceNum(1)}" } ?: pageModel?.uiModel?.goodsPrice
        var dashPrice: CharSequence? = null
        if (goodsDetailBean != null) {
            val dashPriceNumCompat = goodsDetailBean.getGoodsTotalDashPriceNumCompat(1)
            // A dash price is shown only when above zero, so goods with no original price show
            // none.
            if (dashPriceNumCompat > 0.toBigDecimal()) {
                dashPrice = "${goodsDetailBean.currency}${dashPriceNumCompat}"
            }

        } else {
            // Without detail data the dash price also comes from the page model.
            dashPrice = pageModel?.uiModel?.goodsDashPrice
        }

        viewBinding.goodsPriceTv.text = price
        viewBinding.goodsDashPriceTv.text = dashPrice
        // Invisible rather than gone, so the price line keeps its layout space when there is no
        // dash price.
        viewBinding.goodsDashPriceTv.isInvisible = dashPrice.isNullOrEmpty()
    }

    override fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean) {
        updateAttributes(goodsDetailBean)
    }

    override fun updateGoodsRecommendView(recommendGoods: RecommendGoodsListBean?) {
        // An empty or missing recommendation list adds nothing.
        recommendGoods?.takeIf {
            !it.goodsUIModule.isNullOrEmpty()
        }?.also { bean ->
            recommendGoodsList.also {
                it.updateWithGoodsList(true, bean.title, bean.goodsUIModule)
                val view = View(this)
                view.setBackgroundColor(getCompatColor(this, R.color.common_color_F4F4F4))
                // An 8 dp full-width spacer in the common grey colour separates the attributes
                // from the recommend card.
                view.layoutParams = ViewGroup.LayoutParams(-1, (8f).dp2px().toInt())
                // Footer index 0 is the spacer and 1 the card, so the spacer always sits above the
                // card.
                attributesAdapter.addFooterView(view, 0)
                attributesAdapter.addFooterView(it, 1)
            }
        }

    }

    override fun updateRecommendWithShopCart(data: MiniShopCartBean?) {
        data?.let {
            // Syncs the recommend card's per-item counts with the cart contents.
            recommendGoodsList.updateGoodsListWithMiniShopCartData(it)
        }
    }

    override fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean) {
        // Modify mode starts the counter at the bean's minCount, the normal mode at goodsMin.
        viewBinding.addCartCountLayout.fragmentGoodsDetailNumTv.text =
            if (pageModel?.let { it.model.isModify() } == true) goodsDetailBean.minCount.toString() else goodsDetailBean.goodsMin.toString()

        // The label is replaced only when a non-blank text exists; otherwise the layout's label is
        // kept.
        if (goodsDetailBean.countLabel.isNotNullOrEmptyOrBlank()) {
            viewBinding.addCartCountLayout.label.text = goodsDetailBean.countLabel
        }
    }

    override fun updateBottomCartView(text: String) {
        viewBinding.tvGoodsDetailAddCard.text = text
    }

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
     * The sticky card's tag holds the id of the group it shows; the card is redrawn only when that
     * id equals the clicked entity's id.
     */
    override fun updateStickCardViewByItemClick(attrEntity: GoodsDetailAttrEntity?) {
        attrEntity?.also { entity ->
            viewBinding.stickTitleLayout.run {
                if (TextUtils.equals(tag as? String, entity.id)) {
                    updateView(entity)
                }
            }
        }
    }

    override fun updateStickCardView(attrEntity: GoodsDetailAttrEntity?) {
        // Unconditional redraw used by scrolling and by the submit check; a null entity leaves the
        // card as is.
        attrEntity?.also { viewBinding.stickTitleLayout.updateView(it) }
    }

    /**
     * 展示商品详情页面角标
     */
    private fun initGoodsSpecialIcon(data: GoodsDetailsBean?) {
        viewBinding.goodsSpecialIcon.bindData(data?.specialIconUrl)
    }

    /**
     * The caller receives this code with the place-order flag and shipping type, then the page
     * closes with the slide-down animation.
     */
    override fun finishWithRefresh(code: Int, generalKey: String?, goodsId: String?) {
        val intent = Intent()
        intent.putExtra(KEY_SUBMIT_ORDER, pageModel?.isPlaceOrder)
        val shippingType = pageModel?.requestModel?.shippingType
        intent.putExtra(KEY_SHIPPING_TYPE, shippingType)
        setResult(code, intent)
        singleFinishActivity()
    }


    override fun singleFinishActivity() {
        finish()
        // A no-op enter animation plus a hide-to-bottom exit makes the page slide down as it
        // closes.
        overridePendingTransition(
            R.anim.ft_login_activity_no_anima,
            R.anim.ft_login_activity_hide_to_bottom
        )
    }

    /**
     * Routes taps from the recommend card to the presenter blocks; a null item is ignored.
     */
    private inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(
            view: View,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.let { recommendGoodsItemClickBlock(it) }
        }

        override fun onGoodsAddClick(
            view: View,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            data?.let { recommendGoodsAddToCartClickBlock(it) }
        }

        override fun onGoodsReduceClick(view: View, data: GoodsDetailsBean?, position: Int) {
            data?.let { recommendGoodsReduceToCartClickBlock(it) }
        }

        override fun onGoodsAttributesClick(
            view: View,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?
        ) {
            // Reports the spec click before opening the attribute page for the recommended goods.
            RestaurantGioEventTracker.reportRestGoodSpecClick(8)
            data?.let { recommendGoodsAttributeClickBlock(it) }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            // The dialog opens only for goods flagged as appointment-time goods; a null time list
            // becomes empty.
            if (data != null && data.isAppointTimeGood) {
                GoodsAppointTimeDialog(
                    this@GoodsAttributesActivity,
                    data.goodAppointTimeList.orEmpty()
                ).showDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same observer instance registered in initData.
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    /**
     * 倒计时结束调用实现类
     */
    private inner class DownTimerCompleteObserverImpl :
        BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {

        override fun onDownTimerComplete() {
            // The dialog cannot be closed with back, so confirming is the only way out; it then
            // opens the restaurant page, using an empty id when no detail bean exists.
            PromptDialog.Builder()
                .setDismissOnBackPressed(false)
                .setContent(getString(R.string.sharedDelivery_endedInfo))
                .setRightButton(
                    getString(R.string.dialogBtn_confirm),
                    { _, basePopupView ->
                        basePopupView.dismiss()
                        RestaurantDetailRoute.getInstance()
                            .startRestaurantActivitySingleTaskMode(
                                this@GoodsAttributesActivity,
                                goodsDetailBean?.restaurantId ?: ""
                            )
                    }).singleButton().build(this@GoodsAttributesActivity).showDialog()
        }
    }


}
