/*
 * Supplies tag views to a MaterialTagFlowLayout from a list of TagsBean, choosing both a layout
 * and a binding routine from each tag's styleType. onCreateView and onBindView must agree on the
 * layout for each type. The arrow and super-coupon routines look up tv_coupon_name inside the
 * view. The normal and VIP routines instead cast the whole view to TextView. getCount reports the
 * list size, so every position handed to the two callbacks indexes straight into the same list.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R

import com.ca.jalvabex.model.common.TagsBean
import com.ca.jalvabex.model.common.TagsStyleType

/**
 * The list is read by position on every create and bind call, so it must not shrink while the
 * layout still holds positions from it.
 */
open class RestaurantTagFlowPackUpAdapter(private val data: List<TagsBean>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    override fun onCreateView(
        context: Context,
        tagFlow: MaterialTagFlowLayout?,
        position: Int
    ): View {
        val type = data[position].styleType
        // Both VIP types share one layout and both arrow types share another. Any styleType
        // matched by none of these checks gets the normal layout, which lines up with the else
        // branch in onBindView.
        return if (type == TagsStyleType.VIP_USER.tag || type == TagsStyleType.VIP_USER_ICON.tag) {
            LayoutInflater.from(context).inflate(R.layout.ui_restaurant_tag_flow_vip, tagFlow, false)
        } else if (type == TagsStyleType.ARROW.tag || type == TagsStyleType.ARROW_VIP.tag) {
            LayoutInflater.from(context).inflate(R.layout.ui_restaurant_tag_flow_arrow, tagFlow, false)
        } else if (type == TagsStyleType.SUPER_COUPON_ARROW.tag) {
            LayoutInflater.from(context).inflate(R.layout.ui_restaurant_tag_flow_super_coupon, tagFlow, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.ui_restaurant_tag_flow_normal, tagFlow, false)
        }
    }

    override fun onBindView(view: View?, position: Int) {
        // A null view is skipped rather than bound.
        if (view == null) {
            return
        }
        val model = data[position]
        val type = model.styleType
        // These branches must stay in step with onCreateView. If a type were routed to a layout
        // whose root is not a TextView but bound by one of the casting routines, the cast would
        // throw ClassCastException.
        when (type) {
            TagsStyleType.VIP_USER.tag -> {
                initVipUserTag(view, model)
            }
            TagsStyleType.VIP_USER_ICON.tag -> {
                initVipUserIconTag(view, model)
            }
            TagsStyleType.ARROW.tag -> {
                initArrowTag(view, model)
            }
            TagsStyleType.ARROW_VIP.tag -> {
                initArrowVipTag(view, model)
            }
            TagsStyleType.SUPER_COUPON_ARROW.tag -> {
                initSuperCouponTag(view, model)
            }
            else -> {
                initNormalTag(view, model)
            }
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    private fun initNormalTag(view: View, data: TagsBean) {
        // Relies on the normal layout's root being a TextView; the cast throws otherwise.
        val tvExcitingTagTitle = view as TextView
        tvExcitingTagTitle.text = data.title
    }

    private fun initArrowTag(view: View, data: TagsBean) {
        // Builds a rounded rectangle with 4dp corners and a 0.5dp outline. The stroke width is
        // truncated to whole pixels by toInt.
        view.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            setStroke(dp2px(0.5f).toInt(), view.context.getCompatColor(R.color.common_color_FF4B72))
            setColor(ContextCompat.getColor(view.context, R.color.common_color_FEF5F7))
            shape = GradientDrawable.RECTANGLE
        }
        val tvCouponName = view.findViewById<TextView>(R.id.tv_coupon_name)
        tvCouponName.text = data.title
        tvCouponName.setTextColor(ContextCompat.getColor(view.context, R.color.common_color_FE3333))
        view.findViewById<ImageView>(R.id.iv_coupon_icon)
            .setBackgroundResource(R.drawable.ui_arrow_pink)
    }

    /**
     * Differs from initArrowTag only in its colours and its arrow drawable. Here the stroke and
     * the title text share one colour resource.
     */
    private fun initArrowVipTag(view: View, data: TagsBean) {
        view.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            setStroke(dp2px(0.5f).toInt(), view.context.getCompatColor(R.color.common_color_D68F53))
            setColor(ContextCompat.getColor(view.context, R.color.common_color_FFFAEF))
            shape = GradientDrawable.RECTANGLE
        }
        val tvCouponName = view.findViewById<TextView>(R.id.tv_coupon_name)
        tvCouponName.text = data.title
        tvCouponName.setTextColor(ContextCompat.getColor(view.context, R.color.common_color_D68F53))
        view.findViewById<ImageView>(R.id.iv_coupon_icon)
            .setBackgroundResource(R.drawable.ui_arrow_brown)
    }

    private fun initVipUserTag(view: View, data: TagsBean) {
        // The VIP layout's root must be a TextView, since this cast and the one in
        // initVipUserIconTag both depend on it.
        val tvExcitingTagTitle = view as TextView
        tvExcitingTagTitle.text = data.title
    }

    private fun initVipUserIconTag(view: View, data: TagsBean) {
        val spannableString = SpannableStringBuilder()
        val imageSpan = CustomImageSpan(
            view.context, R.drawable.ui_vip_icon,
            dp2px(14), dp2px(8)
        )
        // Two non-breaking spaces go before the title. The image span covers only the first one
        // (range 0 to 1), which the icon replaces. The second stays as a gap that a line wrap
        // cannot split from the title.
        spannableString.append("\u00A0\u00A0" + data.title)
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The builder is copied into an immutable SpannedString before it is set as the text.
        val spannedString = SpannedString(spannableString)
        val tvExcitingTagTitle = view as TextView
        tvExcitingTagTitle.text = spannedString
    }

    private fun initSuperCouponTag(view: View, data: TagsBean) {
        // Uses the same background as initArrowTag but sets only the title, so the text colour and
        // the icon stay as the super-coupon layout defines them.
        view.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            setStroke(dp2px(0.5f).toInt(), view.context.getCompatColor(R.color.common_color_FF4B72))
            setColor(ContextCompat.getColor(view.context, R.color.common_color_FEF5F7))
            shape = GradientDrawable.RECTANGLE
        }
        val tvCouponName = view.findViewById<TextView>(R.id.tv_coupon_name)
        tvCouponName.text = data.title
    }

}
