/*
 * Shows a deliverer's picture, name and comment line from DelivererInfoUiModel. updateViewWithData
 * rewrites all three each time it is called.
 */
package com.ca.jalvabex.android.deliverer.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.OrderDelivererInfoCardLayoutBinding
import ca.jalvabex.common.ktx.inflater

/**
 * 骑手信息卡片: head picture, name and the comment line.
 */
class DelivererInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout straight into this view.
     */
    private val viewBinding = OrderDelivererInfoCardLayoutBinding.inflate(context.inflater, this)

    /**
     * Lays the picture and text side by side and centres them vertically.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateViewWithData(data: DelivererInfoUiModel) {
        viewBinding.ivDelivererHead.loadThumbnail(data.deliverHeadPic)
        viewBinding.tvDelivererName.text = data.deliverName
        viewBinding.tvDelivererComment.text = data.deliverCommentText
        // Hides the comment line when its text is null, empty or blank, so that no empty line is
        // left behind.
        viewBinding.tvDelivererComment.visibility =
            if (data.deliverCommentText.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }
}
