/*
 * Renders a selectable premium-delivery option card on the order-creation screen and writes its
 * choice into the order request. Each initData call caches the bound entity under its shipping
 * type, then shows or hides the card and fills its title, price, dash price, experience text and
 * prompt icons. A root click asks the registered listener to change selection; title and
 * experience taps open prompt dialogs. When the card is bound as selected, a bubble popup is shown
 * once, after a delay. Later, toRequest reads the cache by shipping type, so initData must have
 * run for that type first.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.view.OrderPremiumDeliveryPromptDialog
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderPremiumDeliveryCardClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.popup.OrderCreateTimePopupWindow
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.attachPromptIcon
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.clearPromptIcon
import com.ca.jalvabex.customer.databinding.OrderCreatePremiumDeliveryCardLayoutBinding
import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * desc: 高端物流信息
 */
class OrderPremiumDeliveryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePremiumDeliveryCardLayoutBinding, OrderPremiumDeliveryCardModel>(context, attrs, defStyleAttr), IOrderRequestCreator, IRequestParamsChecker {

    /**
     * Receives selection-change requests from root clicks; when null, clicks do nothing.
     */
    private var mCardViewClickListener: OnOrderPremiumDeliveryCardClickListener? = null
    /**
     * 用来缓存每个物流类型对应的时间数据
     */
    private val mShippingTypeTimeCache:SparseArray<OrderPremiumDeliveryEntity> = SparseArray()

    /**
     * Uses the IRequestParamsChecker default priority rather than that of any other supertype.
     */
    override fun priority(): Int {
        return super<IRequestParamsChecker>.priority()
    }

    public fun setOnOrderPremiumDeliveryCardClickListener(listener: OnOrderPremiumDeliveryCardClickListener?) {
        mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreatePremiumDeliveryCardLayoutBinding {
        return OrderCreatePremiumDeliveryCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_option_card_bg_shape_selector)
        // Taps while this view is already selected are ignored, so the card cannot be deselected
        // by tapping it. Otherwise the listener gets the negated root selection plus amount and
        // time window from the current data, any of which may be null.
        viewBinding.root.onNoDoubleClickListener {
            if (isSelected) {
                // 已被选中
                return@onNoDoubleClickListener
            }
            mCardViewClickListener?.onPremiumDeliveryChanged(!viewBinding.root.isSelected, viewData?.data?.amount, viewData?.data?.startTimestamp, viewData?.data?.endTimestamp)
        }
        viewBinding.premiumDeliveryTitleTv.isSingleLine = true
        // The dialog opens only when a prompt object exists; whether the title is clickable at all
        // is set in initData from the prompt content.
        viewBinding.premiumDeliveryTitleTv.onNoDoubleClickListener {
            val prompt = viewData?.data?.prompt
            if (prompt != null) {
                OrderPremiumDeliveryPromptDialog.showDialog(findHostFragmentManager(), prompt)
            }
        }

        viewBinding.premiumDeliveryExperienceTv.onNoDoubleClickListener {
            val experienceDesPrompt = viewData?.data?.experienceDesPrompt
            if (experienceDesPrompt != null) {
                OrderPremiumDeliveryPromptDialog.showDialog(findHostFragmentManager(), experienceDesPrompt)
            }
        }
        // Set after the background so these paddings apply instead of any from the background
        // drawable.
        setPadding(8.dp2px(), 11.dp2px(), 18.dp2px(), 11.dp2px())
    }

    /**
     * The cache entry is written even when the entity is null, so a later toRequest for that
     * shipping type sees no entity and sends -1.
     */
    override fun initData(data: OrderPremiumDeliveryCardModel?) {
        data?.let {
            mShippingTypeTimeCache.put(it.shippingType, it.data)
        }
        if (data?.data != null) {
            visibility = View.VISIBLE
            val premiumDeliveryTitleTv = viewBinding.premiumDeliveryTitleTv
            val premiumDeliveryData = data.data
            premiumDeliveryTitleTv.text = premiumDeliveryData?.title
            // The icon and clickability need non-blank prompt content, not just a prompt object.
            if (premiumDeliveryData?.prompt != null && premiumDeliveryData.prompt?.content.isNotNullOrEmptyOrBlank()) {
                attachPromptIcon(premiumDeliveryTitleTv)
                premiumDeliveryTitleTv.isClickable = true
            } else {
                clearPromptIcon(premiumDeliveryTitleTv)
                premiumDeliveryTitleTv.isClickable = false
            }
            premiumDeliveryTitleTv.isSelected = premiumDeliveryData?.isSelected ?: false
            viewBinding.premiumDeliveryPriceTv.text = premiumDeliveryData?.unitAmount

            val premiumDeliveryExperienceTv = viewBinding.premiumDeliveryExperienceTv
            premiumDeliveryExperienceTv.text = premiumDeliveryData?.experienceDes
            if (premiumDeliveryData?.experienceDesPrompt != null
                && premiumDeliveryData.experienceDesPrompt?.content.isNotNullOrEmptyOrBlank()) {
                // The experience icon is placed with explicit offsets, unlike the title icon.
                attachPromptIcon(premiumDeliveryExperienceTv, dx = 3.dp2px(), dy = 14.dp2px())
                premiumDeliveryExperienceTv.isClickable = true
            } else {
                clearPromptIcon(premiumDeliveryExperienceTv)
                premiumDeliveryExperienceTv.isClickable = false
            }
            premiumDeliveryExperienceTv.visibility = if (premiumDeliveryData?.experienceDes.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            viewBinding.premiumDeliveryDescTv.text = premiumDeliveryData?.descText
            viewBinding.root.isSelected = premiumDeliveryData?.isSelected ?: false
            // Both text weights follow this view's isSelected, the same flag the click guard
            // reads.
            viewBinding.premiumDeliveryTitleTv.setTextStyleCompat(if (isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
            viewBinding.premiumDeliveryDescTv.setTextStyleCompat(if (isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
            viewBinding.premiumDeliveryDashPriceTv.text = premiumDeliveryData?.unitDashPrice
            // Visibility and the highlight colour below depend on dashPrice, while the text shown
            // is unitDashPrice.
            viewBinding.premiumDeliveryDashPriceTv.visibility = if (premiumDeliveryData?.dashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

            if (premiumDeliveryData?.dashPrice.isNotNullOrEmptyOrBlank()) {
                viewBinding.premiumDeliveryPriceTv.setTextColor(ContextCompat.getColor(context, R.color.common_color_FE3810))
            } else {
                viewBinding.premiumDeliveryPriceTv.setTextColor(ContextCompat.getColor(context, R.color.order_create_option_item_text_color_selector))
            }
            // Only a selected card tries to show the bubble, and it does so on each bind, which
            // displayTimePopupWindow limits to once.
            if (isSelected) {
                displayTimePopupWindow(premiumDeliveryData?.bubbleMessage)
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Set once per view instance and never reset, so the bubble appears at most once even if the
     * card is deselected and selected again.
     */
    private var hasDisplayed = false
    private fun displayTimePopupWindow(bubbleMessage: String?) {
        if (bubbleMessage.isNullOrEmptyOrBlank() || hasDisplayed) {
            return
        }
        // Marked before the delay, so if the context is unavailable when the delay ends the bubble
        // is skipped and never retried.
        hasDisplayed = true
        // After 800 ms the host may be gone, hence the context check before building the popup.
        postDelayed({
            if (!context.isAvailable()) {
                return@postDelayed
            }
            val time = OrderCreateTimePopupWindow(context, bubbleMessage!!)
            time.show(viewBinding.premiumDeliveryDescTv, 26.dp2px())
        }, 800)
    }

    /**
     * Example: a cached selected entity sends flag 1 with its amount; an unselected one sends 0;
     * no entry or a null entity sends -1 and a null amount.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        val orderPremiumDeliveryEntity = mShippingTypeTimeCache.get(shippingType)
        request.premiumDeliveryInfo(orderPremiumDeliveryEntity?.let {
            if (it.isSelected == true) 1 else 0
        } ?: -1, orderPremiumDeliveryEntity?.amount)
        // A selected premium option also sets the delivery window from its timestamps, sets
        // isExpress to 0 and timeSlot to true, and clears bulkSn.
        if (orderPremiumDeliveryEntity != null && orderPremiumDeliveryEntity.isSelected == true) {
            request.orderDeliveryTime(orderPremiumDeliveryEntity.startTimestamp, orderPremiumDeliveryEntity.endTimestamp)
            request.isExpress(0)
            request.timeSlot(true)
            request.bulkSn(null)
        }
    }

    /**
     * 未选中高端物流时返回 true
     * @return Boolean
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        // Ignores block and blockParams and reads the current viewData, not the per-type cache;
        // absent data counts as not selected.
        return !(viewData?.data?.isSelected == true)
    }
}
