/*
 * Wraps an inflated address bar layout. The address property reads and writes the address text
 * view directly, so its value is always the text on screen. The back arrow's click goes to
 * whichever listener is held when it is tapped.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ca.jalvabex.customer.databinding.HomeChangeAddressViewBinding

/**
 * 顶部当前地址栏：显示当前地址，可选显示返回箭头。
 * 整个 view 的点击（去修改地址）由使用方 setOnClickListener 处理；返回箭头的点击回调 [ChangeAddressViewListener]。
 */
class ChangeAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface ChangeAddressViewListener {
        /**
         * 点击返回箭头
         */
        fun onBackClick()
    }

    /**
     * Inflated with attachToRoot set to true, so the layout is part of this view as soon as it is
     * constructed.
     */
    private val viewBinding = HomeChangeAddressViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ChangeAddressViewListener? = null

    /**
     * 当前显示的地址文字；null 显示为空
     */
    var address: String?
        get() = viewBinding.changeAddressFullAddress.text?.toString()
        set(value) {
            viewBinding.changeAddressFullAddress.text = value
        }

    init {
        // The back arrow starts hidden; setIvBackVisibly shows it.
        viewBinding.changeAddressBack.visibility = View.GONE
        // The listener is read at tap time, so it can be set or replaced after construction, and a
        // null listener makes the tap do nothing.
        viewBinding.changeAddressBack.setOnClickListener {
            listener?.onBackClick()
        }
    }

    fun setIvBackVisibly(visible: Boolean) {
        // The arrow's click handler stays set while it is hidden, but a hidden arrow receives no
        // taps.
        viewBinding.changeAddressBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setChangeAddressViewListener(listener: ChangeAddressViewListener?) {
        this.listener = listener
    }
}
