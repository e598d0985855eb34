package com.ca.jalvabex.customer.app.main.view.widgets.tab

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 名称：底部tab的背景图，图片按背景的圆角轮廓裁剪
 *
 * The image is clipped to the outline of its background (the view's default outline provider),
 * so a rounded background shape gives the picture the same round corners.
 */
class ClipRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        clipToOutline = true
    }
}
