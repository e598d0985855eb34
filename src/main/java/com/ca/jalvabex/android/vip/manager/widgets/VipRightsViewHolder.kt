/*
 * Holds one VIP right row. The background is built once per holder, and bindData fills the icon
 * and description for each entry the adapter hands it.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribePrivilegeItemLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.vip.VipRightsData

internal class VipRightsViewHolder(val viewBinding: VipManagerCloseSubscribePrivilegeItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    init {
        val context = viewBinding.root.context
        // Set in init rather than in bindData, so a recycled holder keeps the same drawable: a
        // left-to-right gradient between two colors with 8dp corners.
        viewBinding.root.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEFD5),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
            shape = GradientDrawable.RECTANGLE
            setCornerRadius(dp2px(8.0f).toFloat())
        }
    }

    fun bindData(data: VipRightsData) {
        // Both holder setters are chained before loadThumbnail, so they are already in place when
        // the load of data.icon starts.
        viewBinding.ivVipRights.setErrorHolder(0).setPlaceHolder(0).loadThumbnail(data.icon)
        // detailDesc goes through getFTHtmlFormatValue, the same formatting the status card
        // applies to its detail text.
        viewBinding.tvVipRightsDesc.text = data.detailDesc.getFTHtmlFormatValue()
    }
}
