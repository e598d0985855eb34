/*
 * Draws a header card that shows the user's delivery address, or a prompt to choose one when there
 * is none. Once bound to the order page's scroll view, the card is visible only while the address
 * section inside that scroll view is scrolled out of sight. The host sets a click listener and
 * calls bindStatusToScrollView. initData restyles the card whenever new data arrives. A single
 * scroll listener instance is shared by the bind and unbind calls.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.removeScrollChangeListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTopGroupCardView
import com.ca.jalvabex.customer.databinding.OrderCreateAddressFloatingLayoutBinding

class AddressFloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateAddressFloatingLayoutBinding, AddressFloatingCardModel>(context, attrs, defStyleAttr) {


    /**
     * When no listener is set, taps on the card are ignored.
     */
    private var mClickListener: OnAddressFloatingCardClickListener? = null

    fun setOnAddressFloatingCardClickListener(listener: OnAddressFloatingCardClickListener) {
        this.mClickListener = listener
    }

    interface OnAddressFloatingCardClickListener {
        fun onClick()
    }

    override fun createViewBinding(): OrderCreateAddressFloatingLayoutBinding {
        return OrderCreateAddressFloatingLayoutBinding.inflate(getInflater(context), this);
    }

    override fun initViews() {
        viewBinding.root.onNoDoubleClickListener {
            mClickListener?.onClick()
        }
    }

    /**
     * A null model and a blank address both take the prompt branch. Only the filled branch writes
     * the user name and mobile. The card's shape and height come from viewData rather than from
     * data.
     */
    override fun initData(data: AddressFloatingCardModel?) {

        if (data == null || !data.address.isNotNullOrEmptyOrBlank()) {
            //需要补充地址
            viewBinding.ivAddressLabel.drawable.setTint(ContextCompat.getColor(context,R.color.common_color_12BABA))
            viewBinding.tvAddressDetail.setTextColor(ContextCompat.getColor(context,R.color.common_color_12BABA))
            viewBinding.tvAddressDetail.text = context.getString(R.string.confirm_order_select_user_address)
        }else{
            //已存在地址补充

            viewBinding.ivAddressLabel.drawable.setTint(ContextCompat.getColor(context,R.color.common_color_5C6060))
            viewBinding.tvAddressDetail.setTextColor(ContextCompat.getColor(context,R.color.common_color_5C6060))
            viewBinding.tvAddressDetail.text = data.address

            viewBinding.tvAddressUserName.text = data.userName
            viewBinding.tvAddressUserMobile.text = data.userMobile
        }

        viewBinding.root.background = shapeDrawable {
            // With a shipping-type tab the top corners are square; otherwise they are rounded by
            // 30dp. The bottom corners are always square.
            val raduis = if(viewData?.hasShippingTypeTab == true) 0f else 30f.dp2px().toFloat()
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setCornerRadii(
                floatArrayOf(
                    raduis, raduis, //top-left
                    raduis, raduis, //top-right
                    0f, 0f, //btm-right
                    0f, 0f//btm-left
                ))
        }

        //有shipping_type tab时高度会变小
        layoutParams.height = (if(viewData?.hasShippingTypeTab == true) 36 else 48).dp2px()
    }


    /**
     * 绑定placeOrder的scrollView，检查显隐
     */
    fun bindStatusToScrollView(scrollView: NestedScrollView,isBind: Boolean = true) {
        // Adding and removing both use the same mScrollChangeListener, so calling again with
        // isBind false detaches exactly what was attached.
        if (isBind) {
            scrollView.addScrollChangeListener(mScrollChangeListener)
        } else {
            scrollView.removeScrollChangeListener(mScrollChangeListener)
        }
    }

    private val mScrollChangeListener = AddressFloatingScrollChangeListener()

    inner class AddressFloatingScrollChangeListener : NestedScrollView.OnScrollChangeListener {

        // The screen-sized rect is built from the display metrics on the first scroll event and
        // then reused.
        private val mScreenRect: Rect by lazy {
            val displayMetrics = resources.displayMetrics
            Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The anchor is looked up again on every scroll. The scroll view must therefore
            // contain an OrderTopGroupCardView with this id.
            val addressView = v.findViewById<OrderTopGroupCardView>(R.id.order_top_group_card_view).takeOutAddressCardView.getAddressFloatingAnchorView()
            val isInScreen = checkViewInScreen(addressView)

            // The floating card and the in-page address section are never shown together: the card
            // appears only while the anchor is fully out of view.
            viewBinding.root.visibility = if (!isInScreen)  View.VISIBLE else View.GONE
        }


        private fun checkViewInScreen(view: View): Boolean {
            val viewLocationInWindow = IntArray(2)
            view.getLocationInWindow(viewLocationInWindow)
            // getLocalVisibleRect returns true when any part of the view is visible, and writes
            // the visible area into the passed rect.
            return view.getLocalVisibleRect(mScreenRect)
        }

    }
}
