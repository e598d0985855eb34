/*
 * Shows a swipe-down dialog that lists goods from its page model, shows the discount message and
 * counts how many of those goods are in the shop cart. Add, reduce, attribute and ranking-list
 * clicks in the list go to the presenter or open other screens, with the page model passed along
 * for context. A shared shop cart observer pushes cart updates for the matching restaurant, which
 * recount each listed item and refresh the discount text. A header layout listener then measures
 * that text and moves it beside or below the title row. Hosts bind their lambdas before showing,
 * and both sets are dropped again on destroy or detach.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.SwipeDownDismissOverlay

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter.TopUpGoodsAdapter
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.presenter.MiniShopCartTopUpPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.databinding.MiniShopCartTopUpDialogFragmentLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers


import org.jetbrains.anko.sdk27.coroutines.onClick

//待凑单
class MiniShopCartTopUpDialogFragment :
    KTXSupportBaseDialogFragment<MiniShopCartTopUpDialogFragmentLayoutBinding, MiniShopCartTopUpPresenterImpl>(),
    MiniShopCartTopUpView {

    /**
     * Holds the one list used both for the first display and for later count updates, and
     * updateGoodsCount edits its items in place.
     */
    private val topUpGoodsAdapter by lazy {
        TopUpGoodsAdapter()
    }
    /**
     * Registered in initView and unregistered only in onDestroy.
     */
    private val shopCartObserver = ShopCartObserverImpl()
    /**
     * One instance serves as both global-layout and pre-draw listener, so the remove-then-add
     * calls find it by identity.
     */
    private val topUpHeaderLayoutListener = TopUpHeaderLayoutListener()
    /**
     * These three fields are filled only by bindDisplayCallbacks and emptied only by
     * clearDisplayCallbacks.
     */
    private val displayLifecycleCallbacks = DisplayLifecycleCallbacks()
    private var displayCallbackManager: FragmentManager? = null
    private var displayDismissBlock: (() -> Unit)? = null
    private var displayShowBlock: (() -> Unit)? = null

    /**
     * Host lambda reached through the addGoodAnim override below; it is null until bindCallbacks
     * sets it and again after detach.
     */
    var addGoodAnim: ((location: IntArray) -> Unit)? = null
    var onBuyVipBlock: (() -> Unit)? = null
    /**
     * Read from the arguments under KEY_TOP_UP_DATA and treated as nullable, so every use goes
     * through a safe call.
     */
    private val pageModel by IntentParcelableProperty<MiniShopCartTopUpDialogFragmentModel>(
        KEY_TOP_UP_DATA
    )

    /**
     * Collects the cart-count subscriptions so onDestroyView can drop any still pending.
     */
    private val disposable = CompositeDisposable()

    /**
     * Unregistering before nulling the fields means no later fragment event can reach a stale
     * block; it does nothing harmful when no manager was bound.
     */
    private fun clearDisplayCallbacks() {
        displayCallbackManager?.unregisterFragmentLifecycleCallbacks(displayLifecycleCallbacks)
        displayCallbackManager = null
        displayDismissBlock = null
        displayShowBlock = null
    }

    /**
     * Returns false once the fragment has no activity, or when the manager or activity is
     * finishing or destroyed, so host blocks never run against a dying screen.
     */
    private fun canNotifyDisplayHost(manager: FragmentManager): Boolean {
        val host = this.activity ?: return false
        return !manager.isDestroyed &&
                !host.isFinishing &&
                !host.isDestroyed &&
                host.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Returns this so it can be chained; onDetach and onFragmentDestroyed call it with two nulls
     * to release the host lambdas.
     */
    fun bindCallbacks(
        addGoodAnimCallback: ((location: IntArray) -> Unit)?,
        onBuyVipCallback: (() -> Unit)?
    ): MiniShopCartTopUpDialogFragment {
        addGoodAnim = addGoodAnimCallback
        onBuyVipBlock = onBuyVipCallback
        return this
    }

    /**
     * Any earlier registration is removed first, so at most one manager is watched at a time.
     * Nothing is registered if the manager is already destroyed or both blocks are null. Passing
     * false keeps the callbacks to fragments held directly by this manager.
     */
    internal fun bindDisplayCallbacks(
        manager: FragmentManager,
        dismissCallback: (() -> Unit)?,
        showCallback: (() -> Unit)?
    ) {
        clearDisplayCallbacks()
        if (manager.isDestroyed || (dismissCallback == null && showCallback == null)) {
            return
        }
        displayCallbackManager = manager
        displayDismissBlock = dismissCallback
        displayShowBlock = showCallback
        manager.registerFragmentLifecycleCallbacks(displayLifecycleCallbacks, false)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MiniShopCartTopUpDialogFragmentLayoutBinding {
        return MiniShopCartTopUpDialogFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MiniShopCartTopUpPresenterImpl> {
        // Each call of the factory builds a new presenter with no arguments.
        return IPresenter.Factory {
            return@Factory MiniShopCartTopUpPresenterImpl()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Stays attached for the view's lifetime; each layout pass queues one pre-draw check of
        // the discount placement.
        mViewBinding.vTopUpHeader.viewTreeObserver.addOnGlobalLayoutListener(topUpHeaderLayoutListener)
        // A tap outside the sheet closes it even after state has been saved.
        mViewBinding.backgroundView.onClick {
            this@MiniShopCartTopUpDialogFragment.dismissAllowingStateLoss()
        }
        mViewBinding.vTopUpVip.onNoDoubleClickListener {
            onBuyVipBlock?.invoke()
        }
        mViewBinding.rvTopUpGoodsList.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        // The overlay is opened and the cart observer registered only after the list and click
        // handlers are set up.
        initPopupContainerView()
        registerObserver()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The discount views are touched only when priceFavorable is present; otherwise they keep
        // their layout defaults.
        pageModel?.topUpInfoModel?.apply {
            this.priceFavorable?.let {
                updateDiscountMessage(
                    it.topDiscountHtml,
                    it.topDiscountTag
                )
            }
        }
        pageModel?.topUpInfoModel?.list?.let {
            // Null entries are dropped; if nothing remains, no adapter is attached and the title
            // keeps its layout text.
            it.filterNotNull().takeIf { list -> list.isNotEmpty() }?.run {
                updateGoodsListView(this)
                updateTitleView(this)
            }
        }
    }

    private fun initPopupContainerView() {
        // Swipe-to-close works only when the root view is a SwipeDownDismissOverlay; any other
        // root gets no drag handling.
        val popupContainerView = viewBinding.root as? SwipeDownDismissOverlay ?: return
        popupContainerView.open()
        popupContainerView.setOnCloseListener(object : SwipeDownDismissOverlay.OnCloseListener {
            override fun onClose() {
                dismissAllowingStateLoss()
            }

            override fun onDrag(
                y: Int,
                scrollfraction: Float,
                isClosing: Boolean
            ) {
                // While dragging, the backdrop colour is blended between the two common colour
                // resources by the scroll fraction that the overlay reports.
                popupContainerView.setBackgroundColor(
                    popupContainerView.calculateBgColor(
                        scrollfraction, ContextCompat.getColor(
                            popupContainerView.context,
                            ca.jalvabex.common.R.color.common_color_00000000
                        ), ContextCompat.getColor(
                            popupContainerView.context,
                            ca.jalvabex.common.R.color.common_color_80000000
                        )
                    )
                )
            }

            override fun onOpen() {
            }
        })
    }

    /**
     * When the formatted text is blank, the view is hidden and the next placement check returns
     * early without moving anything.
     */
    private fun updateDiscountMessage(topDiscountHtml: String?, topDiscountTag: String?) {
        mViewBinding.tvTopUpDiscount.apply {
            this.text = topDiscountHtml.getFTHtmlFormatValue()
            visibility = if (this.text.toString().isNotNullOrEmptyOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        mViewBinding.vTopUpVip.updateViewWithData(topDiscountTag)
        scheduleTopUpHeaderLayout()
    }

    /**
     * Removing before adding keeps the listener registered at most once; onPreDraw removes it
     * again, so each call yields a single check.
     */
    private fun scheduleTopUpHeaderLayout() {
        val observer = mViewBinding.vTopUpHeader.viewTreeObserver
        observer.removeOnPreDrawListener(topUpHeaderLayoutListener)
        observer.addOnPreDrawListener(topUpHeaderLayoutListener)
    }

    // Places the discount text next to the title icon when it fits in one line, otherwise below it.
    // Returns true when the layout params were changed.
    private fun updateTopUpDiscountLayout(): Boolean {
        val header = mViewBinding.vTopUpHeader
        val icon = mViewBinding.tvTopUpTitleIcon
        val vip = mViewBinding.vTopUpVip
        val discount = mViewBinding.tvTopUpDiscount
        // Nothing can be measured before the header and icon have real widths, so the frame is
        // drawn unchanged.
        if (!discount.isVisible || header.width <= 0 || icon.width <= 0) {
            return false
        }

        // Example: header 360 with padding 16 and 16, icon 80, icon margin 12, a visible vip view
        // of 100 with margin 24, and no compound padding give 360-32-80-12-100-24 = 112 px for the
        // text.
        val iconEndMargin = 4.dp2px()
        val vipStartMargin = if (vip.isVisible) 8.dp2px() else 0
        val vipWidth = if (vip.isVisible) vip.width else 0
        val horizontalPadding = header.paddingStart + header.paddingEnd
        val availableWidth =
            header.width - horizontalPadding - icon.width - iconEndMargin - vipWidth - vipStartMargin -
                discount.compoundPaddingLeft - discount.compoundPaddingRight
        val canDisplayOneLine = canDisplayDiscountInOneLine(availableWidth)
        val parentId = ConstraintLayout.LayoutParams.PARENT_ID
        // On one line the text runs from the icon's end to the vip view's start, or to the parent
        // end when vip is hidden. Otherwise it spans the full parent width.
        val startToStart = if (canDisplayOneLine) ConstraintLayout.LayoutParams.UNSET else parentId
        val startToEnd = if (canDisplayOneLine) icon.id else ConstraintLayout.LayoutParams.UNSET
        val endToStart = if (canDisplayOneLine && vip.isVisible) vip.id else ConstraintLayout.LayoutParams.UNSET
        val endToEnd = if (canDisplayOneLine && vip.isVisible) ConstraintLayout.LayoutParams.UNSET else parentId
        val startMargin = if (canDisplayOneLine) iconEndMargin else 0
        val endMargin = if (canDisplayOneLine) vipStartMargin else 0
        // When wrapped, the text is pushed below the tallest of icon, visible vip and one text
        // line, plus a 4dp gap. Example: heights 60, 72 and 48 give 72 plus the gap.
        val topMargin = if (canDisplayOneLine) {
            0
        } else {
            Math.max(icon.height, Math.max(vip.takeIf { it.isVisible }?.height ?: 0, discount.lineHeight)) +
                4.dp2px()
        }

        val params = discount.layoutParams as ConstraintLayout.LayoutParams
        // Leaving unchanged params alone matters: reassigning them requests a new layout, which
        // fires onGlobalLayout and schedules this check again, looping without end.
        if (params.startToStart == startToStart &&
            params.startToEnd == startToEnd &&
            params.endToStart == endToStart &&
            params.endToEnd == endToEnd &&
            params.marginStart == startMargin &&
            params.marginEnd == endMargin &&
            params.topMargin == topMargin
        ) {
            return false
        }

        params.startToStart = startToStart
        params.startToEnd = startToEnd
        params.endToStart = endToStart
        params.endToEnd = endToEnd
        params.marginStart = startMargin
        params.marginEnd = endMargin
        params.topMargin = topMargin
        // Reassigning the params makes the view apply the new constraints on the next layout.
        discount.layoutParams = params
        return true
    }

    /**
     * Predicts wrapping by laying out the text with the view's own paint, spacing, break and
     * hyphenation settings at the given width. Two lines are enough to tell whether it wraps.
     */
    private fun canDisplayDiscountInOneLine(availableWidth: Int): Boolean {
        if (availableWidth <= 0) {
            return false
        }
        val discount = mViewBinding.tvTopUpDiscount
        val text = discount.text
        val params = TextViewCompat.getTextMetricsParams(discount)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, discount.paint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(discount.includeFontPadding)
            .setLineSpacing(discount.lineSpacingExtra, discount.lineSpacingMultiplier)
            .setBreakStrategy(discount.breakStrategy)
            .setHyphenationFrequency(discount.hyphenationFrequency)
            .setTextDirection(params.textDirection ?: TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setMaxLines(2)
            .build()
        return layout.lineCount == 1 &&
            layout.getLineEnd(0) == text.length &&
            layout.getLineWidth(0) <= availableWidth
    }

    private fun updateGoodsListView(goodsListBean: List<GoodsDetailsBean>) {
        mViewBinding.rvTopUpGoodsList.apply {
            topUpGoodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<GoodsDetailsBean> {
                override fun onClick(
                    adapter: BaseQuickAdapter<GoodsDetailsBean, *>,
                    view: View,
                    position: Int
                ) {
                    // Clicks whose position lies outside the current items are ignored.
                    if (position >= 0 && position < adapter.items.size) {
                        supportPresenter.goToGoodDetailActivity(this@apply.context, pageModel, adapter.items[position])
                    }
                }
            })
            topUpGoodsAdapter.setOnGoodsViewClickListener(
                object : OnGoodsViewClickListener {
                    override fun onGoodsAddClick(
                        view: View,
                        data: GoodsDetailsBean?,
                        position: Int,
                        animLocation: IntArray
                    ) {
                        // A click with no bound item does nothing; the animation location is
                        // handed to the presenter with the item.
                        data?.let {
                            supportPresenter.addGoodsToShopCart(
                                this@apply.context,
                                pageModel,
                                it,
                                animLocation
                            )
                        }
                    }

                    override fun onGoodsReduceClick(
                        view: View,
                        data: GoodsDetailsBean?,
                        position: Int
                    ) {
                        data?.let {
                            supportPresenter.reduceGoodsToShopCart(
                                this@apply.context,
                                pageModel,
                                it
                            )
                        }
                    }

                    override fun onGoodsAttributesClick(
                        view: View,
                        data: GoodsDetailsBean?,
                        position: Int,
                        animLocation: IntArray
                    ) {
                        data?.let {
                            supportPresenter.startGoodsAttributeActivity(
                                parentFragmentManager,
                                pageModel, it, animLocation
                            ) {
                                // The attribute screen reports back through this block, which may
                                // start the add animation.
                                attributeFinishCallBack(it, animLocation)
                            }
                        }
                    }

                    override fun onSkipToRankingListClick(
                        skipUrl: String?,
                        data: GoodsDetailsBean?
                    ) {
                        // Every value is read through the nullable page model, so any of them may
                        // be null in the ranking page model.
                        val pursuitSessionId = pageModel?.pursuitSessionId
                        val restaurantId = pageModel?.restaurantId
                        val cardId = pageModel?.cartId
                        val shippingType = pageModel?.shippingType.toInt2(1)
                        val rTraceId = pageModel?.rTraceId
                        val snId = pageModel?.snId
                        GoodsRankingListPageModel(
                            restaurantId,
                            cardId,
                            skipUrl,
                            shippingType,
                            rTraceId = rTraceId,
                            sn = snId,
                            pursuitSessionId = pursuitSessionId
                        ).let {
                            GoodsRankingListActivity.startGoodsRankingListActivity(this@MiniShopCartTopUpDialogFragment.context, it)
                        }
                    }
                }
            )
            // The list is submitted before the adapter is attached, so the first layout already
            // shows the items.
            topUpGoodsAdapter.submitList(goodsListBean)
            adapter = topUpGoodsAdapter
        }
    }

    private fun attributeFinishCallBack(
        data: GoodAttributesCallBackModel?,
        animLocation: IntArray?
    ) {
        data?.resultCode?.let {
            // Only resultCode 2300 with a non-empty location starts the animation; every other
            // result, or a null result, is ignored.
            if (it == 2300 && animLocation != null && animLocation.isNotEmpty()) {
                addGoodAnim(animLocation)
            }
        }
    }

    private fun updateTitleView(goodsListBean: List<GoodsDetailsBean>) {
        // Only positive counts are added; for example, counts 2, 0, -1 and 3 show 5.
        var topUpSelectedNumber = 0
        goodsListBean.forEach {
            if (it.shopCartCount > 0) {
                topUpSelectedNumber += it.shopCartCount
            }
        }
        mViewBinding.tvTopUpSelectedNumber.text =
            this@MiniShopCartTopUpDialogFragment.context?.getString(
                com.ca.jalvabex.customer.R.string.top_up_selected_number,
                topUpSelectedNumber
            )
    }

    private fun registerObserver() {
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    /**
     * Each update's subscription is kept so that destroying the view cancels it.
     */
    fun updateGoodsList(data: MiniShopCartBeanWrapper) {
        disposable.add(updateGoodsCount(data))
    }

    private fun updateGoodsCount(data: MiniShopCartBeanWrapper): Disposable {
        // The adapter's own list is captured and then edited item by item, so the later submit
        // passes back the same list with updated counts.
        val dataSource = topUpGoodsAdapter.items
        return Observable.just(dataSource).map {
            val miniShopCartBean = data.miniShopCartBean
            // Each item gets the sum of the counts of the cart entries whose skuId equals its
            // goodsId, with a null count taken as 0. For example, entries (A,2), (A,1), (B,null)
            // give A 3 and B 0. A null or empty cart resets every item to 0.
            dataSource.forEach { item ->
                if (miniShopCartBean.cardItems.isNullOrEmpty()) {
                    item.updateGoodsCount(0)
                } else {
                    item.updateGoodsCount(
                        miniShopCartBean.cardItems.orEmpty().filterNotNull().filter { cardItemBean ->
                            item.goodsId == cardItemBean.skuId
                        }.sumBy {
                            it.count ?: 0
                        }
                    )
                }
            }
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            }, {
                topUpGoodsAdapter.submitList(dataSource)
                updateTitleView(dataSource)
            })
    }

    /**
     * The header listeners are removed before the view goes, so no layout or pre-draw event
     * reaches the released binding. Clearing the disposable drops any recount still pending.
     */
    override fun onDestroyView() {
        mViewBinding.vTopUpHeader.viewTreeObserver.run {
            removeOnGlobalLayoutListener(topUpHeaderLayoutListener)
            removeOnPreDrawListener(topUpHeaderLayoutListener)
        }
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * The cart observer outlives the view and is removed only here, when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
    }

    /**
     * Drops every host lambda on detach, so the fragment keeps no reference to its host after
     * leaving it.
     */
    override fun onDetach() {
        clearDisplayCallbacks()
        bindCallbacks(null, null)
        super.onDetach()
    }

    companion object {
        /**
         * Argument key under which the page model is stored and read back.
         */
        const val KEY_TOP_UP_DATA = "keyTopUpData"
    }

    /**
     * Forwards the location to the host's lambda when one is bound; otherwise the call does
     * nothing.
     */
    override fun addGoodAnim(location: IntArray) {
        addGoodAnim?.invoke(location)
    }

    private inner class DisplayLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * The show block runs only when this fragment, not a sibling, is attached while the host
         * is still alive.
         */
        override fun onFragmentAttached(manager: FragmentManager, fragment: Fragment, context: Context) {
            if (fragment === this@MiniShopCartTopUpDialogFragment && canNotifyDisplayHost(manager)) {
                displayShowBlock?.invoke()
            }
        }

        /**
         * The dismiss block and the host check are captured before clearing, because clearing
         * nulls the field. The callbacks are unregistered before the block runs, so it fires at
         * most once for this fragment.
         */
        override fun onFragmentDestroyed(manager: FragmentManager, fragment: Fragment) {
            if (fragment !== this@MiniShopCartTopUpDialogFragment) {
                return
            }
            val dismissCallback = displayDismissBlock
            val shouldCallbackHost = canNotifyDisplayHost(manager)
            clearDisplayCallbacks()
            bindCallbacks(null, null)
            if (shouldCallbackHost) {
                dismissCallback?.invoke()
            }
        }
    }

    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(
            bean: MiniShopCartBeanWrapper,
            tag: String?
        ) {
            // Updates tagged with another restaurant's id are ignored.
            if (tag != pageModel?.restaurantId) {
                return
            }
            updateGoodsList(bean)
            // Unlike updateGoodsCount, this path reaches miniShopCartBean through safe calls, so a
            // missing bean leads to a hidden discount text.
            updateDiscountMessage(
                bean.miniShopCartBean?.priceFavorable?.topDiscountHtml,
                bean.miniShopCartBean?.priceFavorable?.topDiscountTag
            )
        }
    }

    private inner class TopUpHeaderLayoutListener :
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnPreDrawListener {

        /**
         * Every global layout of the header leads to one pre-draw placement check.
         */
        override fun onGlobalLayout() {
            scheduleTopUpHeaderLayout()
        }

        // Skips the current frame when the discount layout had to change.
        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so the check runs once per scheduling; returning
            // false cancels the frame so it is drawn again with the new constraints.
            mViewBinding.vTopUpHeader.viewTreeObserver.removeOnPreDrawListener(this)
            return !updateTopUpDiscountLayout()
        }
    }
}
