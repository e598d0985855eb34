/*
 * Shows one restaurant as a search-result card: cover photo, corner tag, name, a status or unlike
 * reason or else a promotion, information, labels, and a horizontal goods list that can have a
 * coupon card or a ranking card at its left. initData fills every section from one module, and a
 * null module hides the card and clears the list and both cards. The listener setters keep their
 * listeners in fields, so bindListCallbacks can attach them again at init and on each attach after
 * onDetachedFromWindow has cleared them. Taps on the list container or ranking card, a tap inside
 * the list's left padding, and the load-more pull at the list's end all call onGoodMoreClick on
 * the same adapter click listener.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.SearchRestaurantGoodsV2ViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.list.enums.RestaurantCornerTagEnum
import com.ca.jalvabex.android.restaurant.list.views.RestaurantGoodsLoadMoreFooter
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.SearchGoodsListV2Adapter
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.model.restaurant.list.RestaurantRankingGuideData
import kotlin.math.abs
import org.jetbrains.anko.leftPadding

/**
 * 餐厅数据列表，结果页商品样式
 */
internal class SearchRestaurantGoodsV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SearchRestaurantGoodsV2ViewBinding, SearchRestaurantGoodsV2ItemModule>(
    context, attrs, defStyleAttr
) {

    // 标签点击事件
    private var labelsListener: RestaurantItemLabelsListener? = null

    /**
     * Kept in a field because the adapter's copy is cleared on detach and restored from here; the
     * load-more loader, touch listener and container click listener also read it.
     */
    private var listener: RestaurantGoodsAdapterClickListener? = null

    /**
     * Stored so bindListCallbacks can give it back to the ranking card after a detach has set it
     * to null.
     */
    private var rankingClickListener: OnClickListener? = null

    private val goodsAdapter = SearchGoodsListV2Adapter()
    /**
     * Adds 6dp to the right of every item, the last one included.
     */
    private val goodsItemDecoration = GoodsItemDecoration()

    /**
     * These three are created before goodsSwipeRefresh and init run, because Kotlin runs property
     * initializers and init blocks in declaration order and bindListCallbacks needs them.
     */
    private val goodsLoadMoreDataLoader = GoodsLoadMoreDataLoader()
    private val goodsTouchListener = GoodsTouchListener()
    private val goodsContainerClickListener = GoodsContainerClickListener()

    /**
     * The decoration and adapter are attached once here, not in initData. The list is wrapped in
     * SmartSwipeRefresh with refresh disabled and a load-more footer, so only the end-of-list pull
     * stays active.
     */
    private val goodsSwipeRefresh = viewBinding.run {
        searchRestaurantGoodsList.addItemDecoration(goodsItemDecoration)
        searchRestaurantGoodsList.adapter = goodsAdapter

        SmartSwipeRefresh.translateMode(searchRestaurantGoodsList, true, false)
            .disableRefresh()
            .setFooter(RestaurantGoodsLoadMoreFooter(context))
    }

    /**
     * Must stay below goodsSwipeRefresh, or that field is still null when bindListCallbacks runs.
     * At this point the three listener fields are null, so the label, ranking and adapter bindings
     * get null until the setters are called.
     */
    init {
        bindListCallbacks()
    }

    /**
     * Inflates into this view as the parent, so the layout's root views become children of this
     * ConstraintLayout.
     */
    override fun createViewBinding(): SearchRestaurantGoodsV2ViewBinding {
        return SearchRestaurantGoodsV2ViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.resources_common_ffffff_12_shape)
        setPadding(0, dp2px(8), 0, dp2px(8))

        //初始化有变化的样式
        viewBinding.searchRestaurantGoodsUnlikeReason.background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f, dp2px(7f), dp2px(7f), dp2px(7f), dp2px(7f)
            )
        }
        viewBinding.searchRestaurantGoodsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Nested scrolling is off, so horizontal drags are coordinated by GoodsTouchListener's
            // parent interception calls.
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            isFocusable = false
        }
    }

    /**
     * Restores every callback that onDetachedFromWindow removed, so a view that is detached and
     * attached again still responds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindListCallbacks()
    }

    /**
     * Removes every callback that bindListCallbacks set, before calling super. The listener fields
     * are kept so the next attach can restore them.
     */
    override fun onDetachedFromWindow() {
        goodsSwipeRefresh.setDataLoader(null)
        viewBinding.searchRestaurantGoodsList.setOnTouchListener(null)
        viewBinding.searchRestaurantGoodsListFl.setOnClickListener(null)

        viewBinding.searchRestaurantGoodsLabelsView.setRestaurantItemLabelsListener(null)
        viewBinding.rankingCardView.setOnClickListener(null)
        viewBinding.rankingCardView.setOnViewRankingClickListener(null)
        goodsAdapter.setRestaurantGoodsAdapterClickListener(null)
        super.onDetachedFromWindow()
    }

    private fun bindListCallbacks() {
        goodsSwipeRefresh.setDataLoader(goodsLoadMoreDataLoader)
        viewBinding.searchRestaurantGoodsList.setOnTouchListener(goodsTouchListener)
        // The list container and the whole ranking card share goodsContainerClickListener, so both
        // open the full goods list through onGoodMoreClick.
        viewBinding.searchRestaurantGoodsListFl.onNoDoubleClickListener {
            goodsContainerClickListener.onClick(it)
        }
        viewBinding.searchRestaurantGoodsLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.rankingCardView.onNoDoubleClickListener {
            goodsContainerClickListener.onClick(it)
        }
        // A separate callback from the whole-card click above. It receives whatever
        // setOnRankingClickListener stored, null included.
        viewBinding.rankingCardView.setOnViewRankingClickListener(rankingClickListener)
        goodsAdapter.setRestaurantGoodsAdapterClickListener(listener)
    }

    /**
     * The sections are filled in a fixed order. For a null module the view is set to GONE, the
     * list and both cards are cleared, and the other child views keep their old content while
     * hidden.
     */
    override fun initData(data: SearchRestaurantGoodsV2ItemModule?) {
        // 没有数据，隐藏整个控件
        visibility = if (data != null) View.VISIBLE else View.GONE
        if (data == null) {
            goodsAdapter.submitList(emptyList())
            viewBinding.rankingCardView.updateViewWithData(null)
            viewBinding.couponCardView.isVisible = false
            return
        }
        // 餐厅封面
        initPhotoView(data.photoModule)
        // 餐厅的标签
        showRightRestaurantLabel(data.photoModule.cornerTag)
        // 餐厅的名字
        initRestaurantName(data.nameModule)
        // 不喜欢原因
        showUnlikeReasonAndPromotion(
            data.photoModule.userUnlikeReason,
            data.photoModule.promoteType,
            data.photoModule.statusErrorMessage
        )
        // 刷新餐厅信息
        viewBinding.searchRestaurantGoodsInformation.updateViewWithData(data.informationModule)
        // 标签
        initLabelsView(data.labelsModule)
        // 初始化商品列表
        initListView(data.goodsList, listener, data.couponData, data.rankingData)
        // 显示优惠券或者榜单
        initRankingAndCouponCardView(
            data.goodsList,
            data.couponData,
            data.rankingData,
            data.rankingAlertLink
        )
    }

    /**
     * initData passes this same field to initListView, so the adapter gets the latest listener
     * again on every bind.
     */
    fun setRestaurantGoodsAdapterClickListener(listener: RestaurantGoodsAdapterClickListener?) {
        this.listener = listener // 还是保存一下实例，后面会用到
        goodsAdapter.setRestaurantGoodsAdapterClickListener(listener)
    }

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener?) {
        labelsListener = listener
        viewBinding.searchRestaurantGoodsLabelsView.setRestaurantItemLabelsListener(listener)
    }

    fun setOnRankingClickListener(listener: OnClickListener?) {
        rankingClickListener = listener
        viewBinding.rankingCardView.setOnViewRankingClickListener(listener)
    }

    /**
     * Uses the default goods image options, the same placeholder style as the goods items.
     */
    private fun initPhotoView(photoModule: RestaurantItemPhotoModule) {
        viewBinding.searchRestaurantGoodsPhoto.loadThumbnail(
            photoModule.photoUrl,
            options = getDefaultGoodsImageRequestOptions()
        )
    }

    /**
     * 显示角标
     */
    private fun showRightRestaurantLabel(cornerTagBean: RestaurantItemPhotoModule.CornerTagModule?) {
        // NEW uses the green style; ONLY, POINT_DELIVERY, GROUP_DELIVERY and BRAND use the brown
        // style. Any other type, or a null tag, hides both the label and its triangle. In both
        // styles the radii leave only the bottom-right corner square.
        viewBinding.searchRestaurantGoodsLeftLabel.run {
            when {
                //new标的样式
                cornerTagBean?.type == RestaurantCornerTagEnum.NEW.type -> {
                    visibility = View.VISIBLE

                    // cornerTagBean is smart-cast to non-null here, because `?.type ==` a non-null
                    // type can only match when the bean exists.
                    text = cornerTagBean.text
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_E6FFFB))
                    background = shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setColor(ContextCompat.getColor(context, R.color.common_color_BF013838))
                        cornerRadii = floatArrayOf(dp2px(4f),
                            dp2px(4f),
                            dp2px(4f),
                            dp2px(4f),
                            0f,
                            0f,
                            dp2px(4f),
                            dp2px(4f))
                    }


                    viewBinding.searchRestaurantGoodsLeftLabelTriangle.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.ic_inverted_triangle_green)
                    }
                }
                //only、point delivery、group delivery、brand 标签的样式
                cornerTagBean?.type == RestaurantCornerTagEnum.ONLY.type
                        || cornerTagBean?.type == RestaurantCornerTagEnum.POINT_DELIVERY.type
                        || cornerTagBean?.type == RestaurantCornerTagEnum.GROUP_DELIVERY.type
                        || cornerTagBean?.type == RestaurantCornerTagEnum.BRAND.type -> {
                    visibility = View.VISIBLE

                    text = cornerTagBean.text
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_FFEFE0))
                    background = shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setColor(ContextCompat.getColor(context, R.color.common_color_B32C1A11))
                        cornerRadii = floatArrayOf(dp2px(4f),
                            dp2px(4f),
                            dp2px(4f),
                            dp2px(4f),
                            0f,
                            0f,
                            dp2px(4f),
                            dp2px(4f))
                    }

                    viewBinding.searchRestaurantGoodsLeftLabelTriangle.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.ic_inverted_triangle_brown)
                    }
                }
                else -> {
                    visibility = View.GONE
                    viewBinding.searchRestaurantGoodsLeftLabelTriangle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 餐厅名字
     */
    private fun initRestaurantName(data: RestaurantItemNameModule) {
        // Sets showFeedbackFunction to false on the caller's module object itself before the name
        // view draws it.
        data.showFeedbackFunction = false
        viewBinding.searchRestaurantGoodsNameView.updateViewWithData(data)
    }

    /**
     * 显示不喜原因 以及 promotion
     * 1）有下架原因的时候 显示下架原因
     * 2）如果有促销信息，则显示 Promotion
     * - 有下架原因的时候，优先显示下架原因
     */
    private fun showUnlikeReasonAndPromotion(
        unlikeReason: String?, promotion: String?, statusErrorMessage: String?,
    ) {
        // statusErrorMessage 有值时优先于不喜欢原因显示
        val unlikeReasonStr =
            if (statusErrorMessage.isNotNullOrEmptyOrBlank()) statusErrorMessage else unlikeReason
        if (unlikeReasonStr.isNotNullOrEmptyOrBlank()) {
            // 如果被下架，则不显示促销原因
            viewBinding.searchRestaurantGoodsUnlikeReason.isVisible = true

            viewBinding.searchRestaurantGoodsUnlikeReason.text = unlikeReasonStr

            viewBinding.searchRestaurantGoodsPromotion.isVisible = false
        } else {
            viewBinding.searchRestaurantGoodsUnlikeReason.isVisible = false

            // The promotion text is set even when it stays hidden, so its visibility depends only
            // on isHaveValue.
            viewBinding.searchRestaurantGoodsPromotion.isVisible = promotion.isHaveValue()

            viewBinding.searchRestaurantGoodsPromotion.text = promotion
        }
    }

    /**
     * 刷新标签列表数据
     */
    private fun initLabelsView(labelsModule: RestaurantItemLabelsModule) {
        // The listener is set again before the update, so labels built by updateViewWithData use
        // the current labelsListener.
        viewBinding.searchRestaurantGoodsLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.searchRestaurantGoodsLabelsView.updateViewWithData(labelsModule)
    }

    /**
     * Sets a new list and scrolls back to the first item, so an earlier bind's scroll offset does
     * not carry over. An empty list hides the container and leaves its layout unchanged.
     */
    private fun initListView(
        goodsList: List<GoodsListBean>,
        listener: RestaurantGoodsAdapterClickListener?,
        couponData: List<RestaurantCouponGuideData>?,
        rankingData: RestaurantRankingGuideData?,
    ) {
        goodsAdapter.setRestaurantGoodsAdapterClickListener(listener)
        goodsAdapter.submitList(goodsList)
        (viewBinding.searchRestaurantGoodsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            0, 0
        )
        if (goodsList.isEmpty()) {
            viewBinding.searchRestaurantGoodsListFl.isVisible = false

            return
        }

        viewBinding.searchRestaurantGoodsListFl.isVisible = true

        // There are three layouts. With a coupon, the container starts at the name view, with no
        // padding and no margin. With only a ranking, it starts at the parent with an 80dp margin.
        // With neither, it starts at the parent and the list gets 80dp of left padding.
        // GoodsTouchListener treats taps in that padding as a show-more tap.
        val isShowCouponCardView = !couponData.isNullOrEmpty()
        // The ranking counts only when there is no coupon, the same priority
        // initRankingAndCouponCardView uses.
        val isShowRanking = !isShowCouponCardView && rankingData != null
        viewBinding.searchRestaurantGoodsList.leftPadding =
            if (!isShowCouponCardView && !isShowRanking) dp2px(80) else 0

        val layoutParams =
            viewBinding.searchRestaurantGoodsListFl.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart =
            if (isShowCouponCardView) viewBinding.searchRestaurantGoodsNameView.id else ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = if (isShowRanking) dp2px(80) else 0
        // Assigning the layout params back applies the new constraint and margin.
        viewBinding.searchRestaurantGoodsListFl.layoutParams = layoutParams
    }

    /**
     * 最左侧卡片处理
     */
    private fun initRankingAndCouponCardView(
        goodsList: List<GoodsListBean>,
        couponData: List<RestaurantCouponGuideData>?,
        rankingData: RestaurantRankingGuideData?,
        rankingAlertLink: String?,
    ) {
        // With no goods there is no list to sit beside, so both cards are cleared.
        if (goodsList.isEmpty()) { //商品列表为空
            viewBinding.rankingCardView.updateViewWithData(null)
            viewBinding.couponCardView.isVisible = false
            return
        }
        //初始化优惠券
        val coupon = couponData?.firstOrNull()
        // A coupon wins over a ranking: only the first coupon is shown, and the ranking card is
        // cleared with null.
        if (coupon != null) {
            initCouponCardView(coupon)
            viewBinding.rankingCardView.updateViewWithData(null)
            return
        }

        // 没有优惠券，显示榜单信息
        if (rankingData != null) {
            // 显示榜单
            viewBinding.rankingCardView.updateViewWithData(
                RestaurantResultItemRankCardV2ViewData(
                    rankingData.listName,
                    rankingData.ranking,
                    rankingData.desc,
                    rankingAlertLink
                )
            )
            // Only one left card is shown at a time, so the coupon card is hidden whenever the
            // ranking is shown.
            viewBinding.couponCardView.isVisible = false
        } else { // 优惠券和榜单都没有，那就全部不显示
            viewBinding.rankingCardView.updateViewWithData(null)
            viewBinding.couponCardView.isVisible = false
        }
    }

    /**
     * 卡片区，如果可以领取优惠券，则展示优惠券
     */
    private fun initCouponCardView(couponData: RestaurantCouponGuideData) {
        // When superCoupon is true, a height of 0 in ConstraintLayout means match-constraints, so
        // the card stretches down to the bottom of the goods list container. A null or false
        // superCoupon wraps its content and drops the bottom constraint.
        viewBinding.couponCardView.updateViewWithData(couponData)
        val layoutParams =
            viewBinding.couponCardView.layoutParams as ConstraintLayout.LayoutParams
        // 如果是superCoupon,则高度和商品列表高度一直
        if (couponData.superCoupon == true) {
            layoutParams.height = 0
            layoutParams.bottomToBottom = viewBinding.searchRestaurantGoodsListFl.id
        } else {
            layoutParams.height = LayoutParams.WRAP_CONTENT
            layoutParams.bottomToBottom = LayoutParams.UNSET
        }
        viewBinding.couponCardView.layoutParams = layoutParams
        // The same boolean goes to the card so its inner layout matches the chosen height mode.
        viewBinding.couponCardView.setCouponInfoLayoutParams(couponData.superCoupon == true)
    }

    private class GoodsItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
        ) {
            outRect.right = dp2px(6)
        }
    }

    private inner class GoodsLoadMoreDataLoader : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
        /**
         * Refresh is disabled on goodsSwipeRefresh, so there is nothing to do here.
         */
        override fun onRefresh(ssr: SmartSwipeRefresh?) = Unit

        /**
         * Marks loading as finished right away, which resets the footer. The pull then acts as a
         * show-more gesture, not as paging.
         */
        override fun onLoadMore(ssr: SmartSwipeRefresh?) {
            ssr?.finished(true)
            listener?.onGoodMoreClick()
        }
    }

    private inner class GoodsTouchListener : OnTouchListener {
        /**
         * The distance a finger may move and still count as a tap, in pixels for this device.
         */
        private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                // Records where the touch began and stops the parent from intercepting, so
                // horizontal drags stay with this list.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // 控制父容器不要拦截touch事件
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Direction 1 checks scrolling toward the right. Once the list cannot scroll
                    // further right, each move gives interception back to the parent.
                    val canScrollHorizontally = v.canScrollHorizontally(1)
                    if (!canScrollHorizontally) {
                        // 当滑动到最右边，把本次事件 “流” 交还父容器
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // The tap check compares only the down and up points. Example: with a 24px slop, a
                // touch down at x=50 and up at x=60 gives dx=10, which is under 24, so it is a
                // tap. It triggers only when the tap began inside the left padding, which is
                // non-zero only in the layout with no coupon and no ranking.
                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    if (dx < touchSlop && dy < touchSlop) {
                        // 当最大滑动距离小于touchSlop时 判定为 点击事件
                        if (downX < v.paddingLeft) {
                            // 点击事件只有在左边需要
                            listener?.onGoodMoreClick()
                            // Returning true consumes the event, so the RecyclerView never handles
                            // this tap.
                            return true // 点击后使返回值为true做拦截消费
                        }
                    }
                }
                else -> {
                    // nothing to do
                }
            }
            // Every other event returns false, so the RecyclerView still scrolls and handles item
            // clicks normally.
            return false
        }
    }

    /**
     * 显示全部商品列表
     */
    private inner class GoodsContainerClickListener : OnClickListener {
        /**
         * Goes to onGoodMoreClick, the same action as the load-more pull and the left-padding tap.
         */
        override fun onClick(v: View) {
            listener?.onGoodMoreClick()
        }
    }
}
