/*
 * Renders the VIP renewal reminder card. initData shows or hides the card and fills the title,
 * subtitle and button text, and the click handlers route to login, to the model's button link or
 * to the listener's close callbacks. The listener lives in one field that is read at bind time and
 * at click time, so setHomeBottomActivityViewListener has to run before initData for the
 * ready-to-show callback to reach it. The title gets a VIP icon drawn in place of a leading
 * placeholder character.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.other.databinding.HomeBottomEnVipRenewLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.home.VipRenewComponentModel
import com.ca.jalvabex.other.OtherServiceHelper

/**
 * 英文版 —— Activity Vip续费提醒
 *
 */
class HomeBottomEnVipRenewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeBottomEnVipRenewLayoutBinding, VipRenewComponentModel>(
    context,
    attrs,
    defStyleAttr
) {

    private var mViewEventListener: HomeBottomActivityViewListener? = null

    override fun createViewBinding(): HomeBottomEnVipRenewLayoutBinding {
        // The third argument, true, attaches the inflated layout directly to this view.
        return HomeBottomEnVipRenewLayoutBinding.inflate(context.getInflater(), this, true)
    }

    override fun initViews() {
        // Closing fires both close callbacks in this order, and the same pair runs after a
        // successful link jump.
        viewBinding.ivClose.onNoDoubleClickListener {
            mViewEventListener?.onCloseViewClick()
            mViewEventListener?.onVipRenewClose()
        }
        onNoDoubleClickListener {
            // A logged-out tap only starts login and returns, so the card stays and no close
            // callback fires.
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return@onNoDoubleClickListener
            }
            OtherServiceHelper.startLinkSkip(context, viewData?.btnLink)
            mViewEventListener?.onCloseViewClick()
            mViewEventListener?.onVipRenewClose()
        }
        viewBinding.llGoLinkLayout.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FF8764),
                ContextCompat.getColor(context, R.color.common_color_FE4F34)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // A 24dp radius gives the button fully rounded ends whenever its height is 48dp or
            // less.
            cornerRadius = 24f.dp2px().toFloat()
            shape = GradientDrawable.RECTANGLE
            setStroke(1.dp2px(), ContextCompat.getColor(context, R.color.common_color_FD533E))
        }
    }

    override fun initData(data: VipRenewComponentModel?) {
        if (data != null) {
            // Visibility is set before the listener is notified, so the callback sees the card
            // already visible.
            visibility = View.VISIBLE
            mViewEventListener?.onViewGetReadyVisible()
            bindData(data)
        } else visibility = View.GONE
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        mViewEventListener = listener
    }

    private fun bindData(data: VipRenewComponentModel) {
        viewBinding.tvVipRenewTitle.text = getVipRenewTitle(data.title)
        viewBinding.tvVipRenewDesc.text = data.subTitle
        viewBinding.tvGoLink.text = data.btnTitle
    }

    private fun getVipRenewTitle(title: String?): SpannedString {
        return buildSpannedString {
            // The en space at index 0 is only a placeholder. The span set below covers the range
            // 0..1 and draws the icon over exactly that one character.
            append("${'\u2002'}")
            append(title.getFTHtmlFormatValue())
            val iconRes = R.drawable.common_icon_vip_label
            val width = 22.dp2px()
            val height = 14.dp2px()
            val margin = 4.dp2px()
            setSpan(
                CustomImageSpan(context, iconRes, width, height, null, margin),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
