/*
 * Builds its row in code, with no layout file: a 16dp search icon, then a one-line hint that fills
 * the rest of the width. One click handler on the whole row reports the hint text currently shown
 * as the title.
 */
package com.ca.jalvabex.customer.app.homev2.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R

/**
 * 搜索门店或商品的入口栏：搜索图标加提示文字，点击整栏回调 [SearchRestaurantsOrGoodsViewListener]。
 * 它只是入口，不接受输入；keyword 为空表示没有预设搜索词，title 是栏上显示的提示文字。
 */
class SearchRestaurantsOrGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface SearchRestaurantsOrGoodsViewListener {
        fun onClickSearchRestaurantsOrGoods(keyword: String?, title: String?)
    }

    private val hintView: TextView
    private var keyword: String? = null
    private var listener: SearchRestaurantsOrGoodsViewListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12dp of horizontal and 8dp of vertical padding, converted to pixels for the screen's
        // density.
        setPadding(12.dp2px(), 8.dp2px(), 12.dp2px(), 8.dp2px())
        addView(ImageView(context).apply { setImageResource(R.mipmap.ic_search_black) },
            LayoutParams(16.dp2px(), 16.dp2px()))
        hintView = TextView(context).apply {
            setText(R.string.search_restaurants_or_goods_hint)
            setSingleLine()
        }
        // Width 0 with weight 1 gives the hint all the width left after the icon and the 8dp
        // margin. A long hint stays on its line and does not widen the row.
        addView(hintView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 8.dp2px() })
        onNoDoubleClickListener {
            // With no listener set, a tap does nothing.
            listener?.onClickSearchRestaurantsOrGoods(keyword, hintView.text?.toString())
        }
    }

    fun setSearchRestaurantsOrGoodsViewListener(listener: SearchRestaurantsOrGoodsViewListener?) {
        this.listener = listener
    }
}
