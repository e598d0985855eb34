package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.customer.R

/**
 * 商品详情页的图文详情：商品描述图片自上而下铺满宽度排列，没有图片时隐藏。
 */
class GoodsDetailImageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onContentChangedListener: (() -> Unit)? = null
    private var imageUrls: List<String> = emptyList()

    init {
        orientation = VERTICAL
        visibility = GONE
    }

    /**
     * Told after each change of the images, including when the card shows or hides, so the page
     * can rebuild what depends on it.
     */
    fun setOnContentChangedListener(listener: (() -> Unit)?) {
        onContentChangedListener = listener
    }

    fun updateViewWithData(urls: List<String>?) {
        val newUrls = urls?.filter { it.isNotBlank() }.orEmpty()
        // The same images again change nothing, so the listener is not told.
        if (newUrls == imageUrls && childCount == newUrls.size) return
        imageUrls = newUrls
        removeAllViews()
        newUrls.forEach { url ->
            val imageView = GlideImageViewCompat(context).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            addView(imageView)
            imageView.loadThumbnail(url, placeHolder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
        }
        visibility = if (newUrls.isEmpty()) GONE else VISIBLE
        onContentChangedListener?.invoke()
    }
}
