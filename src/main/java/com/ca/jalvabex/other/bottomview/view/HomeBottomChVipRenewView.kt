/*
 * Shows a membership-expiry reminder banner filled from a VipRenewComponentModel. initData shows
 * or hides the view, and bindData fills in the message and button text. The close icon and a tap
 * on the whole view report to an optional HomeBottomActivityViewListener. Set the listener before
 * calling initData, or the onViewGetReadyVisible notice sent during binding goes nowhere.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.other.databinding.HomeBottomChVipRenewLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.home.VipRenewComponentModel
import com.ca.jalvabex.other.OtherServiceHelper

/**
 *description:会员到期提醒
 */
class HomeBottomChVipRenewView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : KTXSupportConstraintLayout<HomeBottomChVipRenewLayoutBinding, VipRenewComponentModel>(
    context, attributeSet, defStyle
) {
    /**
     * Nullable, and every call on it is null-safe, so without a listener the clicks still navigate
     * but report no close events.
     */
    private var mViewEventListener: HomeBottomActivityViewListener? = null

    override fun createViewBinding(): HomeBottomChVipRenewLayoutBinding {
        return HomeBottomChVipRenewLayoutBinding.inflate(context.getInflater(), this, true)
    }

    override fun initViews() {
        // The close icon only reports to the listener, sending onCloseViewClick and then
        // onVipRenewClose, and does not navigate anywhere.
        viewBinding.ivVipRenewClose.onNoDoubleClickListener {
            mViewEventListener?.onCloseViewClick()
            mViewEventListener?.onVipRenewClose()
        }
        // The button gets a left-to-right gradient between two orange tones, drawn as a rectangle
        // with 4dp rounded corners.
        viewBinding.tvVipRenewSure.background = shapeDrawable {
            //渐变色
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_E69437), ContextCompat.getColor(context, R.color.common_color_B86E25))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 4f.dp2px()
        }
        // The root background uses the same left-to-right gradient style with lighter colours, but
        // sets no shape or corner radius.
        viewBinding.root.background = shapeDrawable {
            //渐变色
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_FFEAF0), ContextCompat.getColor(context, R.color.common_color_FDF4EA))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        // A logged-out user is sent to login and the banner stays up. A logged-in user follows
        // btnLink, then both close events fire. btnLink is passed as-is, even when viewData is
        // null.
        this.onNoDoubleClickListener {
            if (!UserInfoHolder.getmInstance().isLogin()) {
                FTLoginUnifyManager.getInstance().startLogin(context)
            } else {
                OtherServiceHelper.startLinkSkip(context, viewData?.btnLink)
                mViewEventListener?.onCloseViewClick()
                mViewEventListener?.onVipRenewClose()
            }
        }
    }

    /**
     * A null model hides the view with GONE. A non-null model makes it visible, tells the
     * listener, and then binds the text.
     */
    override fun initData(data: VipRenewComponentModel?) {
        val componentModel = data
        if (componentModel != null) {
            visibility = View.VISIBLE
            mViewEventListener?.onViewGetReadyVisible()
            bindData(componentModel)
        } else {
            visibility = View.GONE
        }
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        this.mViewEventListener = listener
    }

    private fun bindData(componentModel: VipRenewComponentModel) {
        viewBinding.tvVipRenewInfo.text = getVipRenewInfo(componentModel.title)
        viewBinding.tvVipRenewSure.text = componentModel.btnTitle
    }

    /**
     * The text is one placeholder character followed by the HTML-formatted title. Only that first
     * character is covered by a 22x14dp icon span with a 4dp end margin. The result is returned as
     * an immutable SpannedString.
     */
    private fun getVipRenewInfo(title: String?): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        val mCommonIcon = "\u2002"
        spannableStringBuilder.append(mCommonIcon)
        spannableStringBuilder.append(title.getFTHtmlFormatValue())
        // the leading placeholder character is replaced by the VIP icon
        spannableStringBuilder.setSpan(CustomImageSpan(
            context,
            R.drawable.common_icon_vip_label,
            22.dp2px(),
            14.dp2px(),
            marginEnd = 4.dp2px()
        ), 0, mCommonIcon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannedString(spannableStringBuilder)
    }
}
