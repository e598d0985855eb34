/*
 * Hosts the order detail header cards from one inflated layout binding and sends their user events
 * out through a single optional callback. The overridden initViews wires the card listeners, and
 * the host then pushes order data through the update methods, each of which hands one slice of
 * OrderDetailBean to one card. Two private flags, additional-order mode and expansion, are shared
 * state. renderAdditionalOrderDetailsState redraws them after a mode change, a toggle click or an
 * update of the group or receipt card, because it reads those cards' current visibility. Events
 * raised before setCallback are dropped.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusListener
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule

import com.ca.jalvabex.android.deliverer.view.DelivererHomeActivity
import com.ca.jalvabex.android.orders.detail.views.cards.OnStatusOptButtonClickListener
import com.ca.jalvabex.android.orders.detail.views.cards.OnTopUpRedPacketClickListener
import com.ca.jalvabex.android.orders.detail.views.cards.OnTrackingStatusClickListener
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailDeliveryContactClickListener
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailGroupInfoCardData
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailProcessingStatusCardView
import com.ca.jalvabex.android.orders.detail.views.cards.OrderTipsRefundCardData
import com.ca.jalvabex.coupon.view.widgets.guideredpackage.BaseGuideRedPackageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderDetailHeaderLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean

/**
 *
 * @Description     订单详情头部视图
 */
class OrderDetailHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailHeaderLayoutBinding, OrderDetailBean>(
    context, attrs, defStyleAttr
) {

    /**
     * Nullable on purpose: every forward uses a safe call, so without a callback card events do
     * nothing instead of failing.
     */
    private var orderDetailHeaderCallback: OrderDetailHeaderCallback? = null

    override fun createViewBinding(): OrderDetailHeaderLayoutBinding {
        // Inflated with attachToParent true, so the layout's views become direct children of this
        // ConstraintLayout and not a nested root.
        return OrderDetailHeaderLayoutBinding.inflate(
            context.getInflater(), this, true
        )
    }

    override fun initViews() {
        // Turning off clipping on this layout lets child cards draw outside their own bounds and
        // into the padding area.
        this.clipChildren = false
        this.clipToPadding = false

        initOrderStatusCardViews()
        initOrderTaskStatusView()
        initPickupInfoCardView()
        initAdditionalOrderDetailsToggleView()
    }

    /**
     * Replaces any earlier callback; only the last one set receives events.
     */
    fun setCallback(callback: OrderDetailHeaderCallback) {
        orderDetailHeaderCallback = callback
    }

    /**
     * Left empty: data reaches the cards through the separate update methods, not through this
     * hook.
     */
    override fun initData(data: OrderDetailBean?) {
    }

    /**
     * 设置底部占位View显示与隐藏
     *
     * @param visibility
     */
    fun setBottomViewVisible(visibility: Boolean) {
        // GONE rather than INVISIBLE, so the placeholder also gives up its space when hidden.
        viewBinding.bottomPaddingView.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * start and colorId are applied only when enabled is true; disabling ignores them and only
     * hides the background. The styling block below runs only when the requested state differs
     * from the current visibility, so repeated calls with the same flag are cheap.
     */
    fun setMapBackgroundEnabled(enabled: Boolean, start: Int, colorId: Int) {
        if (enabled) {
            val layoutParams = viewBinding.headerMapContentBackground.layoutParams as MarginLayoutParams
            // layoutParams are reassigned only when the margin really changes, which avoids a
            // needless layout pass on every call.
            if (layoutParams.topMargin != start) {
                layoutParams.topMargin = start
                viewBinding.headerMapContentBackground.layoutParams = layoutParams
            }
            viewBinding.headerMapContentBackground.setBackgroundResource(colorId)
        }
        // Visible-versus-enabled mismatch check, for example enabled=true while the background is
        // GONE, is the only path that restyles the root and alarm card.
        if ((viewBinding.headerMapContentBackground.visibility == View.VISIBLE) != enabled) {
            viewBinding.headerMapContentBackground.visibility =
                if (enabled) View.VISIBLE else View.GONE
            // 父布局
            viewBinding.root.setBackgroundResource(if (enabled) android.R.color.transparent else R.color.common_color_F4F4F4)
            // 晚送提示卡片
            viewBinding.orderAlarmCardView.setBackgroundResource(if (enabled) R.drawable.resources_common_white_6_shape else 0)
            // With the map background on, the alarm card becomes a white rounded card inset 10dp
            // left and right with 8dp below; when it is off, all three margins return to 0 and the
            // card background is cleared.
            val layoutParams = viewBinding.orderAlarmCardView.layoutParams as MarginLayoutParams
            val margin = if (enabled) dp2px(10) else 0
            val bottomMargin = if (enabled) dp2px(8) else 0
            if (layoutParams.leftMargin != margin || layoutParams.rightMargin != margin || layoutParams.bottomMargin != bottomMargin) {
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin
                layoutParams.bottomMargin = bottomMargin
                viewBinding.orderAlarmCardView.layoutParams = layoutParams
            }
        }
    }

    /**
     * 初始化背景色
     */
    private fun initTopBackgroundView() {
        // Builds a top-to-bottom white to F4F4F4 linear gradient.
        val drawSelect = GradientDrawable()
        drawSelect.colors = intArrayOf(
            ContextCompat.getColor(context, R.color.common_color_FFFFFF),
            ContextCompat.getColor(context, R.color.common_color_F4F4F4)
        )
        drawSelect.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawSelect.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        drawSelect.useLevel = true
        val radius = dp2px(12f)
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded by 12dp.
        drawSelect.cornerRadii =
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        // With useLevel true, a linear gradient is scaled by level/10000; 6000 makes the colour
        // change finish at 60% of the height, and the rest stays F4F4F4.
        drawSelect.level = 60 * 100

    }

    private fun initOrderStatusCardViews() {
        // Each status card listener forwards its event unchanged to the header callback.
        viewBinding.orderStatusCardView.apply {
            setOnCountDownTimerListener(object :
                OrderDetailProcessingStatusCardView.OnCountDownTimerListener {
                override fun onFinish() {
                    orderDetailHeaderCallback?.onCountDownFinish()
                }
            })

            setOnStatusOptButtonClickListener(object : OnStatusOptButtonClickListener {
                override fun onBtnClick(actionType: Int, enable: Boolean, title: String) {
                    orderDetailHeaderCallback?.doOnOptBtnClick(actionType, enable, title)
                }
            })

            setOnTrackingStatusClickListener(object : OnTrackingStatusClickListener {
                override fun onShowTrackDialog(trackingStatusList: List<OrderDetailStatusTrackBean>) {
                    // Copied into a mutable list because the callback takes a mutable list, while
                    // the card hands over a read-only one.
                    orderDetailHeaderCallback?.doShowOrderStatusTrackingDialog(trackingStatusList.toMutableList())
                }
            })

            setOnTopUpRedPacketClickListener(object : OnTopUpRedPacketClickListener {
                override fun onTopUpRedPacketClick() {
                    orderDetailHeaderCallback?.onTopUpRedPacketClick()
                }

                override fun onCloseTopRedPacketClick() {
                    orderDetailHeaderCallback?.onCloseTopRedPacketClick()
                }
            })

            setOnNavigationClickListener {
                orderDetailHeaderCallback?.doCallNavigation(it)
            }
            setOnGuideClickListener { guideTitle, photos, guideContent ->
                orderDetailHeaderCallback?.onDisplaySlotGuide(guideTitle, photos, guideContent)
            }
        }
    }

    fun setAdditionalOrderMode(isAdditionalOrder: Boolean) {
        // Expansion resets to collapsed only when the mode actually changes; calling again with
        // the same mode keeps what the user chose.
        if (isAdditionalOrderMode != isAdditionalOrder) {
            isAdditionalOrderMode = isAdditionalOrder
            isAdditionalOrderDetailsExpanded = false
        }
        // The task and pursuit containers are hidden in additional-order mode no matter what data
        // they hold.
        viewBinding.orderTaskCardContainer.visibility = if (isAdditionalOrder) View.GONE else View.VISIBLE
        viewBinding.pursuitCardContainer.visibility = if (isAdditionalOrder) View.GONE else View.VISIBLE
        viewBinding.orderStatusCardView.setAdditionalOrderMode(isAdditionalOrder)
        renderAdditionalOrderDetailsState()
    }

    private fun initAdditionalOrderDetailsToggleView() {
        viewBinding.additionalOrderDetailsToggleView.setOnToggleClickListener {
            // Toggle clicks are ignored outside additional-order mode, where the toggle is GONE
            // anyway.
            if (!isAdditionalOrderMode) return@setOnToggleClickListener
            isAdditionalOrderDetailsExpanded = !isAdditionalOrderDetailsExpanded
            renderAdditionalOrderDetailsState()
        }
    }

    private fun renderAdditionalOrderDetailsState() {
        // Reads whatever visibility the group and receipt cards have right now, so callers must
        // update those cards before calling this.
        val hasLegacyDetailCards = viewBinding.groupInfoCardView.visibility == View.VISIBLE ||
            viewBinding.receiptInfoCardView.visibility == View.VISIBLE
        // Example: mode on, one detail card visible and collapsed gives a GONE container, a
        // visible toggle, a visible stack and a 16dp summary bottom margin. Expanding gives a
        // visible container, a GONE stack and a 0 margin. With mode off the container is visible
        // and both the toggle and the stack are GONE.
        if (isAdditionalOrderMode) {
            viewBinding.orderDetailsContainer.visibility =
                if (hasLegacyDetailCards && isAdditionalOrderDetailsExpanded) View.VISIBLE else View.GONE
            viewBinding.additionalOrderDetailsToggleView.visibility =
                if (hasLegacyDetailCards) View.VISIBLE else View.GONE
            viewBinding.additionalOrderDetailsToggleView.setExpanded(isAdditionalOrderDetailsExpanded)
        } else {
            viewBinding.orderDetailsContainer.visibility = View.VISIBLE
            viewBinding.additionalOrderDetailsToggleView.visibility = View.GONE
        }

        // The collapsed stack appears only when there are detail cards to hide and they are
        // currently hidden.
        val isAdditionalCollapsed =
            isAdditionalOrderMode && hasLegacyDetailCards && !isAdditionalOrderDetailsExpanded
        viewBinding.additionalOrderDetailStack.visibility =
            if (isAdditionalCollapsed) View.VISIBLE else View.GONE

        val summaryParams = viewBinding.orderSummaryContent.layoutParams as MarginLayoutParams
        val bottomMargin = if (isAdditionalCollapsed) dp2px(16) else 0
        // Layout params are rewritten only on change, matching the pattern used elsewhere in this
        // view.
        if (summaryParams.bottomMargin != bottomMargin) {
            summaryParams.bottomMargin = bottomMargin
            viewBinding.orderSummaryContent.layoutParams = summaryParams
        }
    }

    /**
     * Meaningful only while isAdditionalOrderMode is true; setAdditionalOrderMode puts it back to
     * false whenever the mode flips.
     */
    private var isAdditionalOrderDetailsExpanded = false

    private var isAdditionalOrderMode = false

    private fun initOrderTaskStatusView() {
        // Link taps open through the route manager; onSkipOrderTaskActivity and onChangeData do
        // nothing here.
        viewBinding.orderTaskCardView.setOrderTaskStatusListener(object : OrderTaskStatusListener {
            override fun onSkipLink(link: String) {
                LinkSkipActivityManager.skipActivity(context, link)
            }

            override fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?) {
            }

            override fun onReceivedFailed() {
                // When receiving fails, the card is hidden first, and the task ids are then passed
                // on only if the card still holds a status bean.
                viewBinding.orderTaskCardView.visibility = View.GONE
                viewBinding.orderTaskCardView.viewData?.orderTaskStatusBean?.let { bean ->
                    orderDetailHeaderCallback?.notifyHomePageOrderTaskAutoRefresh(bean.taskOrderId, bean.canReceiveTaskOrderId)
                }
            }

            override fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule) {}
        })
    }

    fun updateAlarmCardView(orderDetailInfo: OrderDetailBean?) {
        // The card is hidden for null data, missing map info, an empty alarm list, or an express
        // delivery. Comparing with true means a null express flag counts as not express.
        if(orderDetailInfo == null || orderDetailInfo.mapInfo == null || CollectionUtils.checkCollectionEmpty(orderDetailInfo.mapInfo?.alarmInfoList) || orderDetailInfo.isExpressDelivery() ==true){
            viewBinding.orderAlarmCardView.visibility = View.GONE
            return
        }
        viewBinding.orderAlarmCardView.updateViewWithData(orderDetailInfo.mapInfo?.alarmInfoList)
        // The listener is replaced on each update, so it always captures the latest order. Every
        // click is tracked, but navigation happens only when a link is present.
        viewBinding.orderAlarmCardView.setAlarmClickListener { link, _ ->
            OrderEventTracker.getInstance().sendOrderDetailLateOrderRulesClick(orderDetailInfo.shippingType.toString(),orderDetailInfo.sn,orderDetailInfo.status.toString())
            if (link != null) {
                LinkSkipActivityManager.skipActivity(context,link)
            }
        }
    }
    fun updateStatusCardData(orderDetailInfo: OrderDetailBean?) {

        // Null is passed straight through, so the status card decides how to show a missing order.
        viewBinding.orderStatusCardView.updateViewWithData(orderDetailInfo)
    }

    fun updateStatusOptButtonsView() {
        // Only refreshes the IM unread marker on the operation buttons; no order data is passed.
        viewBinding.orderStatusCardView.updateOptionButtonIMUnReadStatus()
    }

    fun updateOrderTaskStatusView(orderTaskStatusBean: OrderTaskStatusBean?) {
        // A null bean leaves the task card showing its previous data.
        orderTaskStatusBean?.let {
            viewBinding.orderTaskCardView.updateViewWithData(
                OrderTaskStatusModule(
                    it,
                    OrderTaskGetTaskType.ORDER_DETAIL
                )
            )
        }
    }

    fun updateGuideRedPackageView(orderDetailInfo: OrderDetailBean?) {
        orderDetailInfo?.let {
            // A null order is skipped, but a null inviteOrder is still passed to the card.
            viewBinding.orderGuideRedPackage.updateViewWithData(it.smartMarketingInfo?.inviteOrder)
        }
    }

    fun setGuideRedPackageListener(listener: BaseGuideRedPackageView.GuideRedPackageCallBack) {
        viewBinding.orderGuideRedPackage.setGuideRedPackageListener(listener)
    }

    fun showPursuitCardView(
        pursuitRestWidgetBean: PursuitRestWidgetBean?,
        orderSn: String?,
        impl: PursuitRestaurantWidget.PursuitWidgetListener
    ) {
        // Nothing is bound when the bean is null or has no shops; the listener is set before
        // bindData so it is in place once the data is bound.
        pursuitRestWidgetBean?.let {
            if (it.shops.isNullOrEmpty()) {
                return@let
            }
            viewBinding.pursuitLayout.setListener(impl)
            viewBinding.pursuitLayout.bindData(it, orderSn)
        }
    }

    fun getPursuitLayout(): View {
        return viewBinding.pursuitLayout
    }

    fun updateAfterSalesCardView(orderDetailInfo: OrderDetailBean?) {
        if (orderDetailInfo == null) return
        // No-op for a null order; otherwise the click handler is set before the card receives
        // customServiceInfo.
        viewBinding.afterSalesView.onNoDoubleClickListener {
            orderDetailHeaderCallback?.startAfterSalesDetailActivity()
        }
        viewBinding.afterSalesView.updateViewWithData(orderDetailInfo.customServiceInfo)
    }

    fun updateDeliveryPersonCardView(
        orderDetailInfo: OrderDetailBean?,
        clickListener: OrderDetailDeliveryContactClickListener?
    ) {
        viewBinding.deliveryPersonCardView.onNoDoubleClickListener {
            // A null, empty or blank order number blocks navigation, so a tap on the card does
            // nothing.
            orderDetailInfo?.sn?.let {
                if (it.isNotNullOrEmptyOrBlank()) it else null
            }?.let {
                DelivererHomeActivity.startDelivererHomeActivity(context, it)
            }
        }
        viewBinding.deliveryPersonCardView.updateViewWithData(orderDetailInfo)
        // The contact listener is assigned after the data update and may be set to null.
        viewBinding.deliveryPersonCardView.listener = clickListener
    }

    fun updateMarketingAdsBannerView(marketingAdsBannerList: MutableList<MarketingAdsBannerModel>?) {
        //列表第一次展示时
        if(viewBinding.marketingAdsBanner.visibility==View.VISIBLE&&viewBinding.marketingAdsBanner.viewData!=null){
            return
        }
        // When the banner has not been shown yet, even a null list is passed on and the banner
        // view handles it.
        viewBinding.marketingAdsBanner.updateViewWithData(
            MarketingAdsBannerViewModel(
                list = marketingAdsBannerList,
                type = MarketingAdsViewType.ORDER_DETAIL_BANNER
            )
        )
        viewBinding.marketingAdsBanner.setSkipLinkBlock { link ->
            LinkSkipActivityManager.skipActivity(context, link)
        }
    }

    fun updateRewardDelivererCardViews(orderDetailInfo: OrderDetailBean?) {
        orderDetailInfo?.let {
            // A null order leaves the reward card untouched.
            viewBinding.rewardDelivererCard.updateViewWithData(it.rewardDelivererInfo)
        }
    }

    fun updateOrderRefundTipCardView(orderTipsData: OrderTipsRefundCardData?) {
        // Unlike most updates, null data is passed on to the refund card.
        viewBinding.refundTipCardView.updateViewWithData(orderTipsData)
    }


    fun updateProductPhotoCardView(orderDetailInfo: OrderDetailBean?) {
        // Only the order photos are forwarded; a null order skips the update.
        orderDetailInfo?.let {
            viewBinding.productPhotoCardView.updateViewWithData(it.orderPhotos)
        }
    }

    fun initPickupInfoCardView() {

    }

    fun updatePickupInfoCardView(orderDetailInfo: OrderDetailBean?) {

    }

    fun updateDeliveryOptionInfoCardView(orderDetailInfo: OrderDetailBean?) {

    }

    fun updateDeliveryInfoCardView(orderDetailInfo: OrderDetailBean?) {

    }

    fun updateOrderInfoCardView(orderDetailInfo: OrderDetailBean?) {
        // Shown only for a pickup order that is not a history order and has a non-blank take
        // number; a missing orderInfo or number gives false.
        val isShowPickupInfo =
            orderDetailInfo?.isPickupOrder() == true && !orderDetailInfo.isHistoryOrder() && (orderDetailInfo.orderInfo?.getTakeNumberValue()?.isNotNullOrEmptyOrBlank()
                ?: false)
        viewBinding.groupInfoCardView.updateViewWithData(
            OrderDetailGroupInfoCardData(
                shippingType = orderDetailInfo?.shippingType ?: 1,
                orderInfo = orderDetailInfo?.orderInfo,
                deliveryInfo = orderDetailInfo?.deliveryInfo,
                deliveryInstructions = orderDetailInfo?.deliveryInstructions,
                address = orderDetailInfo?.address,
                showTopTakeNumber = isShowPickupInfo
            )
        )
        // Re-rendered because updating the group card can change its visibility, which decides
        // whether the toggle and the collapsed stack appear.
        renderAdditionalOrderDetailsState()
    }

    fun updateReceiptInfoCardView(orderDetailInfo: OrderDetailBean?) {
        // Even with no order, the additional-order state is redrawn so it matches the current card
        // visibility.
        if (orderDetailInfo == null) {
            renderAdditionalOrderDetailsState()
            return
        }
        viewBinding.receiptInfoCardView.updateViewWithData(orderDetailInfo)
        // The click block captures this call's order, so a tap opens the restaurant for the data
        // shown last.
        viewBinding.receiptInfoCardView.setOnStoreTitleClickBlock {
            orderDetailHeaderCallback?.startRestaurantActivity(orderDetailInfo)
        }
        renderAdditionalOrderDetailsState()
    }
}
