/*
 * Adapter for AdapterLinearlayout that turns each ExtraLabelBean into one line of text. The line
 * starts with an outlined tag holding the title, drawn inline by TagsViewSpan, and is followed by
 * the label content. setData replaces the whole list and notifies the adapter; onCreateView
 * inflates layout_extra_label, and onBindView fills its extra_label_info text for that position.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.widgets.TagsViewSpan

import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/***
 * @Description: tags信息适配器
 */
class OrderTagsAdapter : AdapterLinearlayout.Adapter() {

    private val dataList = mutableListOf<ExtraLabelBean>()
    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list have
     * no effect; clearing first keeps earlier data from piling up.
     */
    fun setData(data: MutableList<ExtraLabelBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        // Inflated with no root, so the layout params of the XML root are not applied; a null
        // parent throws here.
        return LayoutInflater.from(parent!!.context)
            .inflate(R.layout.layout_extra_label, null)
    }

    override fun onBindView(parent: AdapterLinearlayout?, v: View?, position: Int) {
        v?.let { view ->
            dataList[position]?.let { extraLabelInfo ->
                view.findViewById<AppCompatTextView>(R.id.extra_label_info).run {
                    text = getLabelInfo(view.context, extraLabelInfo)
                }
            }
        }
    }


    /**
     * Builds a throwaway TextView styled as a tag: 3 dp corners, a 1 dp CC8500 outline, 53 dp
     * minimum width and 4 dp side padding. It is never added to a layout and only reaches the
     * screen through the span.
     */
    private fun getLabelInfo(context: Context, data: ExtraLabelBean): SpannableStringBuilder {
        val textView = AppCompatTextView(context)
        val tempDrawable = GradientDrawable().apply {
            cornerRadius = 3f.dp2px()
            setStroke(1f.dp2px().toInt(),
                BaseApplication.getApplication().getCompatColor(R.color.common_color_CC8500))
        }
        textView.background = tempDrawable
        textView.minWidth = 53.dp2px()
        textView.setTextColor(BaseApplication.getApplication().getCompatColor(R.color.common_color_CC8500))
        textView.setPadding(4.dp2px(), 0, 4.dp2px(), 0)
        // The plain float setter uses sp, so the tag text is 11 sp.
        textView.textSize = 11f
        textView.gravity = Gravity.CENTER
        textView.setLineSpacing(0f, 1.3f)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.text = data.title
        return SpannableStringBuilder().apply {
            // An em space is the one character at [0, 1) that the span draws the tag over. The
            // content is appended after setSpan, and EXCLUSIVE_EXCLUSIVE keeps the span from
            // spreading onto it.
            append("\u2003")
            setSpan(TagsViewSpan(textView, 6.dp2px()), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(data.content)
        }
    }
}
