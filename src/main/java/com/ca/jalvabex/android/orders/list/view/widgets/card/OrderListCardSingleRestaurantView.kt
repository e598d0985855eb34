/*
 * Shows one order with a single restaurant as a card in an order list. initData fills in the logo,
 * photo, name, status text, arrow, status buttons and dine-in guide from the model, and it hides
 * the whole card when the model is null. Clicks go to a listener set from outside, and the order's
 * business type decides which callback runs. The keyword and the listener are only read later: the
 * keyword when data is bound, and the listener when a click happens.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListCardSingleRestaurantLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.highlight
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultRestaurantImageRequestOptions
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListSingleRestaurantCardModel

class OrderListCardSingleRestaurantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListCardSingleRestaurantLayoutBinding, OrderListSingleRestaurantCardModel>(context, attrs, defStyleAttr) {

    /**
     * Stays null until setOrderListCardSingleRestaurantListener is called, and every callback uses
     * a safe call, so clicks made before then are dropped.
     */
    private var listener: OrderListCardSingleRestaurantListener? = null

    /**
     * Only read inside initData, so updateKeyword changes the highlight only when data is bound
     * again.
     */
    private var keyword: String? = null

    override fun createViewBinding(): OrderListCardSingleRestaurantLayoutBinding {
        return OrderListCardSingleRestaurantLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Child clipping is turned off so children can draw outside this view's bounds, and the 12dp
     * bottom padding puts space below each card.
     */
    override fun initViews() {
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, 12.dp2px())

        // When the arrow is shown, DP orders open restaurantDetailLink, WM orders open the
        // restaurant detail screen, and any other type does nothing. Without the arrow, the click
        // opens the order detail screen.
        viewBinding.clSingleRestaurantInfo.onNoDoubleClickListener {
            if (viewData?.isShowRestaurantArrow == true) {
                if (viewData?.orderType == OrderBusinessType.DP_BUSINESS_TYPE) {
                    listener?.skipToLink(viewData?.restaurantDetailLink)
                } else if (viewData?.orderType == OrderBusinessType.WM_BUSINESS_TYPE) {
                    listener?.goToRestaurantDetailActivity()
                }
            } else {
                listener?.goToOrderDetailActivity()
            }
        }
        // DP orders go to the local-life handler; every other type goes to the take-out handler,
        // and so does the case where viewData is null.
        viewBinding.vSingleRestaurantStatusButtonsView.setOrderStatusButtonsListener(object : OrderStatusButtonsListener {
            override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
                if (viewData?.orderType == OrderBusinessType.DP_BUSINESS_TYPE) {
                    listener?.onOrderLocalLifeButtonsClick(buttonBean)
                } else {
                    listener?.onOrderTakeOutButtonsClick(buttonBean)
                }
            }
        })
        // The guide block gives a link, which is opened through the same skipToLink path.
        viewBinding.viewDineInGuide.setBtnClickBlock {
            listener?.skipToLink(it)
        }
    }

    override fun initData(data: OrderListSingleRestaurantCardModel?) {
        data?.let {
            visibility = View.VISIBLE

            // The logo comes from the remote URL when it is not blank, then from the model's local
            // drawable, and finally from the default delivery icon.
            if (data.logoUrl.isNotNullOrEmptyOrBlank()) {
                viewBinding.ivSingleRestaurantLogo.loadThumbnail(it.logoUrl, options = defaultRestaurantImageRequestOptions)
            } else {
                viewBinding.ivSingleRestaurantLogo.setImageResource(it.logo ?: R.drawable.common_icon_order_list_delivery)
            }
            viewBinding.ivSingleRestaurantPhoto.loadThumbnail(data.photo, options = defaultRestaurantImageRequestOptions)

            // With a keyword that is not blank, matches in the name are colored; otherwise the
            // plain name is shown.
            if (keyword.isNotNullOrEmptyOrBlank()) {
                val highLightName = data.name.highlight(keyword, ContextCompat.getColor(context, R.color.common_color_13C2C2))
                viewBinding.tvSingleRestaurantName.text = highLightName
            } else {
                viewBinding.tvSingleRestaurantName.text = data.name
            }
            // A null flag counts as false, so the arrow is hidden.
            viewBinding.ivSingleRestaurantArrow.isVisible = (it.isShowRestaurantArrow == true)
            viewBinding.tvSingleRestaurantStatus.text = it.statusInfo
            viewBinding.tvSingleRestaurantInfo.text = it.orderInfo

            val layoutParams = viewBinding.vSingleRestaurantStatusButtonsView.layoutParams
            // A guide bubble above the buttons shrinks the top margin from 12dp to 4dp. Side
            // margins stay at 12dp and the bottom margin stays at 0.
            if (data.buttonsModule != null && data.buttonsModule?.isHaveGuideBubbleDesc() == true) {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(12.dp2px(), 4.dp2px(), 12.dp2px(), 0) // 设置左、上、右、下边距（以像素为单位）
                }
            } else {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(12.dp2px(), 12.dp2px(), 12.dp2px(), 0) // 设置左、上、右、下边距（以像素为单位）
                }
            }
            // The params are assigned back to the view so the new margins take effect.
            viewBinding.vSingleRestaurantStatusButtonsView.layoutParams = layoutParams

            viewBinding.vSingleRestaurantStatusButtonsView.updateViewWithData(data.buttonsModule)
            viewBinding.viewDineInGuide.updateViewWithData(data.dineInModule)
        } ?: let {
            visibility = View.GONE
        }
    }

    fun setOrderListCardSingleRestaurantListener(listener: OrderListCardSingleRestaurantListener) {
        this.listener = listener
    }

    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
