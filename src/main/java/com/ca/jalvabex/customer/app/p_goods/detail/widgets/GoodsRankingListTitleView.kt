package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle

/**
 * @desc 商品榜单页头部标题：榜单名称 + 榜单说明
 *
 * Header of the goods ranking list page, shown over the header background while the app bar is
 * expanded: the ranking's name, chosen by the list's style type, and the description the ranking
 * list request returns.
 */
class GoodsRankingListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvRankingName = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        setTypeface(typeface, Typeface.BOLD)
    }

    private val tvRankingDesc = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setPadding(0, dp2px(4), 0, 0)
        // Hidden until the ranking list request returns a description.
        isVisible = false
    }

    init {
        orientation = VERTICAL
        addView(tvRankingName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvRankingDesc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The sales ranking gets the sales-volume name, every other style type the repurchase name,
     * the same choice as the page's title bar.
     */
    fun updateViewWithData(styleType: String?) {
        tvRankingName.text = context.getString(
            if (styleType == GoodTagsStyle.SALES_RANK.type) R.string.goods_ranking_list_sales_volume
            else R.string.goods_ranking_list_repurchase
        )
    }

    /**
     * A null or blank description hides the line.
     */
    fun updateDescInfo(desc: String?) {
        tvRankingDesc.text = desc
        tvRankingDesc.isVisible = desc.isNotNullOrEmptyOrBlank()
    }
}
