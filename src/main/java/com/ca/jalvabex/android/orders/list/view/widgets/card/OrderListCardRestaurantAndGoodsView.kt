/*
 * Binds one order-list card model into a set of child views: restaurant header, status text, tags,
 * time slot, goods, express delivery, status buttons and a dine-in guide. It also sends every
 * click from those children to one stored listener. Click handlers are wired once in initViews and
 * read the listener field only when a click happens, so the listener can be set later. The search
 * keyword is read only while data is bound, so updateKeyword must run before initData for
 * highlighting to take effect.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListCardRestaurantAndGoodsLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.highlight
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter

import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListGoodsListener
import com.ca.jalvabex.android.restaurant.list.extension.getAllStyleTagsList
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListRestaurantAndGoodsCardModel

class OrderListCardRestaurantAndGoodsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListCardRestaurantAndGoodsLayoutBinding, OrderListRestaurantAndGoodsCardModel>(
    context, attrs, defStyleAttr
) {

    // All forwarding uses safe calls, so clicks that happen before a listener is set do nothing.
    private var listener: OrderListCardRestaurantAndGoodsListener? = null
    // Read only in initData; changing it does not redraw the card until data is bound again.
    private var keyword: String? = null

    override fun createViewBinding(): OrderListCardRestaurantAndGoodsLayoutBinding {
        // The two-argument inflate with this as parent attaches the inflated children directly to
        // this layout.
        return OrderListCardRestaurantAndGoodsLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        // Clipping is turned off so children can draw past their bounds, including into the 12dp
        // bottom padding set next.
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, 12.dp2px())
        viewBinding.clRestaurantAndGoodsTopView.onNoDoubleClickListener {
            listener?.goToRestaurantDetailActivity()
        }
        viewBinding.tvRestaurantAndGoodsStatus.onNoDoubleClickListener {
            listener?.goToOrderDetailActivity()
        }

        viewBinding.vRestaurantAndGoodsStatusButtonsView.setOrderStatusButtonsListener(object :
            OrderStatusButtonsListener {

            override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
                listener?.onOrderButtonsClick(buttonBean)
            }
        })
        viewBinding.viewDineInGuide.setBtnClickBlock { url ->
            listener?.skipToLink(url)
        }

        viewBinding.vOrderSlotView.setOnGuideClickListener { title, photos, content ->
            listener?.onDisplaySlotGuide(title, photos, content)
        }
    }

    override fun initData(data: OrderListRestaurantAndGoodsCardModel?) {
        // A null model hides the whole card and returns early, so the child views keep whatever
        // they showed from the last bind.
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // The extra labels show only when the list is non-null and non-empty; a null or empty list
        // hides the tags view.
        data.extraLabelList?.takeIf {
            it.isNotEmpty()
        }?.let {
            viewBinding.vRestaurantAndGoodsTagsView.visibility = View.VISIBLE
            viewBinding.vRestaurantAndGoodsTagsView.updateExtraLabelView(it)
        } ?: kotlin.run {
            viewBinding.vRestaurantAndGoodsTagsView.visibility = View.GONE
        }


        // A null flag counts as false, so the arrow is hidden unless the flag is exactly true.
        viewBinding.ivRestaurantAndGoodsArrow.visibility =
            if (data.isShowRestaurantArrow == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        viewBinding.ivRestaurantAndGoodsPhoto.loadThumbnail(
            data.photo, options = defaultGoodsImageRequestOptions
        )

        // A null, empty or blank keyword falls back to the plain name, so highlight is called only
        // with real text.
        if (isNotNullOrEmptyOrBlank(keyword)) {
            val spanned = data.name.highlight(
                keyword = keyword,
                color = ContextCompat.getColor(context, R.color.common_color_13C2C2)
            )
            viewBinding.tvRestaurantAndGoodsName.text = spanned
        } else {
            viewBinding.tvRestaurantAndGoodsName.text = data.name
        }

        viewBinding.tvRestaurantAndGoodsStatus.text = data.statusInfo
        // Both flags must be true for the cyan colour; for example, a processing order that is not
        // express delivery gets the grey colour.
        val textColor = if (data.isExpressDelivery && data.isProcessingOrder) {
            // 派送中快递单，字体为水蓝色
            R.color.common_color_13C2C2
        } else {
            R.color.common_color_757A7A
        }
        viewBinding.tvRestaurantAndGoodsStatus.setTextColor(
            ContextCompat.getColor(
                viewBinding.tvRestaurantAndGoodsStatus.context,
                textColor
            )
        )

        // The status module takes priority over discount tags, so at most one of the two views is
        // visible: status when present, otherwise tags if the list is non-empty, otherwise
        // neither.
        data.restaurantStatusModule?.let {
            viewBinding.vRestaurantAndGoodsStatusView.visibility = View.VISIBLE
            viewBinding.vRestaurantAndGoodsStatusView.updateViewWithData(it)
            viewBinding.vRestaurantAndGoodsTagFlowView.visibility = View.GONE
        } ?: kotlin.run {
            data.restaurantDiscountTagsList?.takeIf {
                it.isNotEmpty()
            }?.let {
                viewBinding.vRestaurantAndGoodsTagFlowView.visibility = View.VISIBLE
                viewBinding.vRestaurantAndGoodsTagFlowView.setTagFlowAdapter(
                    RestaurantTagFlowPackUpAdapter(it.toMutableList().getAllStyleTagsList()),
                    -1
                )
                viewBinding.vRestaurantAndGoodsTagFlowView.setSingleLineInvalidate(true)
                viewBinding.vRestaurantAndGoodsTagFlowView.setItemSpacing(4.dp2px())
                viewBinding.vRestaurantAndGoodsStatusView.visibility = View.GONE
            } ?: kotlin.run {
                viewBinding.vRestaurantAndGoodsStatusView.visibility = View.GONE
                viewBinding.vRestaurantAndGoodsTagFlowView.visibility = View.GONE
            }
        }

        // Slot info is passed even when null; the slot view handles its own empty case.
        viewBinding.vOrderSlotView.updateViewWithData(data.slotInfo)

        // Goods follow the same priority: a single good wins over the goods list, and the outer
        // goods container is hidden when neither is present. Each child gets the keyword before
        // its data so the highlight applies during that update.
        data.singleGoodModule?.let {
            viewBinding.vRestaurantAndGoodsGoodsView.visibility = View.VISIBLE
            viewBinding.vRestaurantAndGoodsSingleGood.visibility = View.VISIBLE
            viewBinding.vRestaurantAndGoodsSingleGood.updateKeyword(keyword)
            viewBinding.vRestaurantAndGoodsSingleGood.updateViewWithData(it)
            viewBinding.vRestaurantAndGoodsMoreGoods.visibility = View.GONE
        } ?: kotlin.run {
            data.goodsListModule?.let {
                viewBinding.vRestaurantAndGoodsGoodsView.visibility = View.VISIBLE
                viewBinding.vRestaurantAndGoodsMoreGoods.visibility = View.VISIBLE
                viewBinding.vRestaurantAndGoodsMoreGoods.updateKeyword(keyword)
                viewBinding.vRestaurantAndGoodsMoreGoods.updateViewWithData(it)
                // The goods listener is replaced on each bind: item taps open order detail and
                // long presses go to the card listener.
                viewBinding.vRestaurantAndGoodsMoreGoods.setOrderListGoodsListener(object :
                    OrderListGoodsListener {
                    override fun onItemClick() {
                        listener?.goToOrderDetailActivity()
                    }

                    override fun onLongClick() {
                        listener?.onLongClick()
                    }
                })
                viewBinding.vRestaurantAndGoodsSingleGood.visibility = View.GONE
            } ?: kotlin.run {
                viewBinding.vRestaurantAndGoodsGoodsView.visibility = View.GONE
            }
        }


        // The express delivery module may be null; the child view decides how to show that.
        viewBinding.vRestaurantAndGoodsExpressDeliveryView.updateViewWithData(data.expressDeliveryModule)

        viewBinding.vRestaurantAndGoodsStatusButtonsView.apply {

            val layoutParams = this.layoutParams
            // With a guide bubble description the top margin shrinks to 4dp, otherwise it is 12dp;
            // side margins stay at 12dp and the bottom margin at 0. Margins change only when the
            // params are ConstraintLayout params.
            if (data.buttonsModule?.isHaveGuideBubbleDesc() == true) {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(12.dp2px(), 4.dp2px(), 12.dp2px(), 0)
                }

            } else {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(12.dp2px(), 12.dp2px(), 12.dp2px(), 0)
                }
            }
            // Assigning the params again requests a new layout, so the changed margins take
            // effect.
            this.layoutParams = layoutParams

            updateViewWithData(data.buttonsModule) // 更新要放在最后
        }
        viewBinding.viewDineInGuide.updateViewWithData(data.dineInModule)
    }

    // Replaces any earlier listener; the handlers set in initViews pick up the new one on their
    // next click.
    fun setOrderListCardRestaurantAndGoods(listener: OrderListCardRestaurantAndGoodsListener) {
        this.listener = listener
    }

    // Stores the keyword only; call it before binding data so the name and goods views are
    // highlighted.
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
