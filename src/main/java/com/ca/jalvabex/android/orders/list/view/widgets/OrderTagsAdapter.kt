/*
 * Feeds an AdapterLinearlayout with order extra labels. Each row's text view is bound to a
 * spannable that puts a bordered title tag in front of the label content. setData replaces the
 * whole list and notifies, and onBindView rebuilds the spannable from scratch on every bind.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.widgets.TagsViewSpan

import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

internal class OrderTagsAdapter : AdapterLinearlayout.Adapter() {
    /**
     * setData copies entries into this list, so later changes to the caller's list are not seen
     * until setData runs again.
     */
    private val dataList: MutableList<ExtraLabelBean> = mutableListOf()

    fun setData(data: List<ExtraLabelBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateView(parent: AdapterLinearlayout, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.order_list_tags_view_layout, null)

    override fun onBindView(parent: AdapterLinearlayout?, v: View?, position: Int) {
        v?.let {
            // A null view is skipped, and position is used directly as the index into dataList.
            val bean = dataList[position]
            v.findViewById<AppCompatTextView>(R.id.tv_order_list_tags).text =
                getLabelInfo(it.context, bean)
        }
    }

    private fun getLabelInfo(context: Context, data: ExtraLabelBean): SpannableStringBuilder {
        // This TextView is never added to a layout; it only carries the title, border and sizing
        // that are handed to TagsViewSpan.
        val itemTv = AppCompatTextView(context)
        val drawable = GradientDrawable()
        drawable.cornerRadius = dp2px(4f)
        drawable.setStroke(dp2px(1f).toInt(), context.getCompatColor(R.color.common_color_E0E5E5))
        itemTv.background = drawable
        // Minimum width is 53dp when the cached language is Chinese, otherwise 75dp.
        itemTv.minWidth =
            dp2px(if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(BaseApplication.getApplication())) 53 else 75)
        itemTv.setTextColor(context.getCompatColor(R.color.common_color_1B1D1D))
        itemTv.setPadding(dp2px(4), 0, dp2px(4), 0)
        itemTv.textSize = 12f
        itemTv.gravity = Gravity.CENTER
        itemTv.includeFontPadding = false
        itemTv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemTv.text = data.title

        val spannable = SpannableStringBuilder()
        spannable.append("\u2003")//全角空白字符
        // The span covers only index 0, the first em space; the second em space separates it from
        // the content.
        spannable.setSpan(TagsViewSpan(itemTv, dp2px(8)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append("\u2003")
        spannable.append(data.content)
        return spannable
    }
}
