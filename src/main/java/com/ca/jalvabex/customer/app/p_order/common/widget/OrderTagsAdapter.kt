/*
 * An adapter that gives an AdapterLinearlayout one row per ExtraLabelBean. setData replaces the
 * list and then notifies. Each row comes from layout_extra_label, and onBindView fills its text
 * with a span built by getLabelInfo: the label title is drawn as an outlined tag, followed by the
 * content text.
 */
package com.ca.jalvabex.customer.app.p_order.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.widgets.TagsViewSpan

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.order.common.ExtraLabelBean

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class OrderTagsAdapter : AdapterLinearlayout.Adapter() {
    /**
     * setData copies the caller's items into this list, so later changes to the caller's list have
     * no effect until setData runs again.
     */
    private val dataList = mutableListOf<ExtraLabelBean>()

    fun setData(data: List<ExtraLabelBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        // The null root means the layout attributes on the XML root are ignored; the container's
        // params apply instead.
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.layout_extra_label, null)
        return view
    }

    override fun onBindView(parent: AdapterLinearlayout?, v: View?, position: Int) {
        v ?: return
        val data = dataList[position] ?: return
        val extraLabelInfo = v.findViewById<TextView>(R.id.extra_label_info)
        extraLabelInfo.text = getLabelInfo(v.context, data)
    }

    private fun getLabelInfo(context: Context, data: ExtraLabelBean): SpannableStringBuilder {
        //draw view
        val view = TextView(context)
        val drawable = GradientDrawable()
        drawable.cornerRadius = 3f.dp2px()
        // toInt truncates the pixel width; for example 1.5 becomes 1.
        drawable.setStroke(
            0.5f.dp2px().toInt(),
            FTApplication.getApp().getCompatColor(R.color.common_color_CC8500)
        )
        view.background = drawable

        view.minWidth = 53.dp2px()
        view.textColor = context.getCompatColor(R.color.common_color_CC8500)
        view.horizontalPadding = 4.dp2px()
        view.textSize = 11f
        view.gravity = Gravity.CENTER
        view.setLineSpacing(0f, 1.3f)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.text = data.title
        //draw span
        val builder = SpannableStringBuilder()
        // The em space is a single character that holds the tag span's place, so the span covers
        // index 0 to 1.
        builder.append("\u2003")
        builder.setSpan(
            TagsViewSpan(view, 6.dp2px()),
            0,
            "\u2003".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The content goes after the span, so it starts right after the tag.
        builder.append(data.content)
        return builder
    }
}
