/*
 * Title bar for the shared delivery screen, with a back button, an address row that opens
 * ChangeAddressActivity, and a background view sized to the status bar plus 45dp. BaseCustomView
 * inflates the layout from setLayoutId and calls initView, which wires both clicks to
 * onNotFastClickCallBack. The host switches between collapsed (dark text and icons) and expanded
 * (white) styles. It sets foreground and background alpha separately, and can swap the background
 * colour and the address text. The context must be a BaseActivity.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseActivity
import com.ca.jalvabex.customer.base.BaseCustomView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.changeAddress.ChangeAddressActivity
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.utils.Utils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 选择地址功能相关逻辑
 */
class ChooseAddressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attributeSet, defStyleAttr) {

    /**
     * The layout that BaseCustomView inflates for this view.
     */
    override fun setLayoutId(): Int = R.layout.layout_choose_address_shared_delivery


    /**
     * Receives the clicks from both listeners registered with this in initView.
     */
    override fun onNotFastClickCallBack(v: View) {
        when (v.id) {
            R.id.ll_choose_adress_shared_delivery -> {//地址选择
                // Opens address selection with the shared-delivery flag, the current shipping
                // address and the city_province from config.
                AnkoInternals.internalStartActivity(
                    context as BaseActivity,
                    ChangeAddressActivity::class.java,
                    arrayOf(
                        "KEY_CHANGE_ADDRESS_SHARED_DELIVERY" to true,
                        "KEY_HOME_SHIPPING_ADDRESS_DTO" to FTApplication.getConfig().shippingAddressBean,
                        "KEY_HOME_SHIPPING_ADDRESS_CITY_PROVINCE" to FTApplication.getConfig().city_province
                    )
                )
            }
            // Back closes the hosting activity.
            R.id.iv_left_back_white_top_search -> {
                (context as BaseActivity).finish()
            }
        }
    }

    override fun initView(view: View?) {

        findViewById<View>(R.id.v_title_bg_shared_delivery).apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            // Height is the status bar height plus 45dp. For example, a 72px status bar at density
            // 3 gives 72 + 135 = 207px.
            params.height = NotchTools.getFullScreenTools().getStatusHeight((this@ChooseAddressView.context as BaseActivity).window) + Utils.dip2px(this@ChooseAddressView.context, 45f)
            layoutParams = params
        }

        // Shows the configured address once at init. The host calls setShippingAddress again to
        // refresh it.
        setShippingAddress(FTApplication.getConfig().shippingAddressBean)

        //地址
        findViewById<LinearLayout>(R.id.ll_choose_adress_shared_delivery).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_left_back_white_top_search).setOnClickListener(this)
    }

    /**
     * 设置地址
     */
    fun setShippingAddress(shippingAddress: ShippingAddress?) {
        // A null address or a null full_address sets null text, which leaves the field empty.
        val address = shippingAddress?.full_address
        findViewById<TextView>(R.id.tv_address_shared_deliver).apply {
            text = address
        }
    }

    /**
     * 折叠状态下的样式
     */
    fun collapsed() {
        // Collapsed style uses dark grey text and the black back and arrow icons.
        findViewById<TextView>(R.id.tv_delivery_to).apply {
            setTextColor(ContextCompat.getColor(this@ChooseAddressView.context, R.color.color_777777))
        }
        findViewById<TextView>(R.id.tv_address_shared_deliver).apply {
            setTextColor(ContextCompat.getColor(this@ChooseAddressView.context, R.color.color_333333))
        }
        findViewById<ImageView>(R.id.iv_left_back_white_top_search).apply {
            setImageResource(R.mipmap.ic_left_back_black)
        }
        findViewById<View>(R.id.v_arrow_shared_delivery).apply {
            setBackgroundResource(R.mipmap.ic_arrow_shared_delivery_black)
        }
    }

    /**
     * 展开状态下的样式
     */
    fun expanded() {
        // Expanded style uses white text and the white back and arrow icons.
        findViewById<TextView>(R.id.tv_delivery_to).apply {
            setTextColor(ContextCompat.getColor(this@ChooseAddressView.context, R.color.color_FFFFFF))
        }
        findViewById<TextView>(R.id.tv_address_shared_deliver).apply {
            setTextColor(ContextCompat.getColor(this@ChooseAddressView.context, R.color.color_FFFFFF))
        }
        findViewById<ImageView>(R.id.iv_left_back_white_top_search).apply {
            setImageResource(R.mipmap.ic_left_back_white)
        }
        findViewById<View>(R.id.v_arrow_shared_delivery).apply {
            setBackgroundResource(R.mipmap.ic_arrow_shared_delivery)
        }
    }

    /**
     * 透明度修改
     */
    fun changeTransparency(transparency: Float) {
        findViewById<TextView>(R.id.tv_delivery_to).apply {
            // The same alpha goes to the label, address, back icon and arrow. The background is
            // changed on its own through changeBackgroundTransparency.
            alpha = transparency
        }
        findViewById<TextView>(R.id.tv_address_shared_deliver).apply {
            alpha = transparency
        }
        findViewById<ImageView>(R.id.iv_left_back_white_top_search).apply {
            alpha = transparency
        }
        findViewById<View>(R.id.v_arrow_shared_delivery).apply {
            alpha = transparency
        }
    }

    /**
     * 背景部分的--透明度修改
     */
    fun changeBackgroundTransparency(transparency: Float) {
        //背景 > v_title_bg_shared_delivery
        findViewById<View>(R.id.v_title_bg_shared_delivery).apply {
            // Only the title background view changes, so the foreground keeps its own alpha.
            alpha = transparency
        }
    }

    /**
     * 设置标题背景颜色
     */
    fun setBgColor(color: Int) {
        findViewById<View>(R.id.v_title_bg_shared_delivery).apply {
            // Sets the colour without touching alpha, so a faded background stays faded in the new
            // colour.
            setBackgroundColor(color)
        }
    }

}
