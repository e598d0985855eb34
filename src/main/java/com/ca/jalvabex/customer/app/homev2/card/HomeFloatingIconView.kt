/*
 * Floating home icon with a close button, inflated through view binding in init. Close taps call
 * whatever callback is stored when the tap happens. closeFloatingIcon saves the current time as
 * the close time in OrderFloatingAdsCacheUtil and hides the view.
 */
package com.ca.jalvabex.customer.app.homev2.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.cache.OrderFloatingAdsCacheUtil
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.LayoutHomeFloatingIconViewBinding

open class HomeFloatingIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var imageView: GlideImageViewCompat? = null
    var closeIcon: GlideImageViewCompat? = null
    var closeClickListener: (() -> Unit)? = null
    private lateinit var dataBinding: LayoutHomeFloatingIconViewBinding

    init {
        initView()
    }

    /**
     * initView runs from the base init block, so a subclass override runs before the subclass's
     * own property initializers.
     */
    open fun initView() {
        dataBinding = LayoutHomeFloatingIconViewBinding.inflate(LayoutInflater.from(context), this, true)
        imageView = dataBinding.homeFloatingIcon
        closeIcon = dataBinding.homeFloatingIconClose
        // closeClickListener is read at tap time, so a callback set later through
        // setFloatCloseClickListener still takes effect.
        closeIcon?.onNoDoubleClickListener {
            closeClickListener?.invoke()
        }
    }

    fun isVisibility(): Boolean = visibility == View.VISIBLE 

    fun setFloatCloseClickListener(block: () -> Unit) {
        closeClickListener = block
    }

    fun closeFloatingIcon() {
        OrderFloatingAdsCacheUtil.instance.setHomeFloatingAdsCloseTime(System.currentTimeMillis())
        visibility = View.GONE
    }
}
