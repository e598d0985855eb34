/*
 * Binds style tags into the rows of an AdapterLinearlayout, inflating one tag layout per item.
 * setData replaces the list and asks the container to rebuild. onBindView then sets each tag's
 * text, colour, background, text size and margins. It also gives day-limit tags a click that opens
 * a prompt dialog with the tag's alert title and content.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantGoodsTagsTextHelper
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * description: 菜品标签适配器
 */
internal class GoodsTagsAdapter : AdapterLinearlayout.Adapter() {

    /**
     * The adapter keeps its own list; setData swaps its contents rather than holding on to the
     * caller's list.
     */
    private val dataList: MutableList<StyleTagsBean> = mutableListOf()

    fun setData(data: List<StyleTagsBean>?) {
        // A null list keeps the current tags instead of clearing them.
        if (data == null) return
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        // Inflated without a parent, so the item's layout params come from the container and from
        // onBindView.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_good_tag_ch, null)
        return view
    }

    override fun onBindView(parent: AdapterLinearlayout?, v: View?, position: Int) {
        if (v == null) { return }
        val bean = dataList[position] ?: return
        // Only day-limit tags get a click; a missing alert title or content becomes an empty
        // string in the dialog.
        if (bean.isDayLimitTag) {
            v.onNoDoubleClickListener {
                showDayLimitDialog(v.context, bean.alertTitle ?: "", bean.alertContent ?: "")
            }
        }
        val tagBgLayout = v.findViewById<RelativeLayout>(R.id.rl_good_tag)
        val tv = v.findViewById<TextView>(R.id.tv_good_tag)
        tv.text = RestaurantGoodsTagsTextHelper.getTagTitle(v.context, bean)
        tv.setTextColor(bean.textColorInt)
        // New params are built on each bind, so the margins are set from scratch every time.
        val tvLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val tagLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Tags with a background get 6 dp of side margin inside it and 11 sp text; plain tags use
        // 12 sp text with no margin.
        if (bean.isHaveBgColor) {
            // 有背景的标签
            tagBgLayout.background = bean.getTagBackgroundDrawable(v.context)
            tvLp.setMargins(dp2px(6), 0, dp2px(6), 0)
            tv.textSize = 11f
        } else {
            // 无背景的标签
            tv.textSize = 12f
        }
        // 非第一个标签设置上边距
        when (position) {
            // Because tags are stacked vertically, every tag after the first is pushed 4 dp below
            // the one above it.
            0 -> tagLayoutParams.setMargins(0, dp2px(0), 0, 0)
            else -> tagLayoutParams.setMargins(0, dp2px(4), 0, 0)
        }
        tv.layoutParams = tvLp
        tagBgLayout.layoutParams = tagLayoutParams
    }

    /**
     * 日销售量限制弹窗
     */
    private fun showDayLimitDialog(context: Context, title: String, message: String) {
        // Single-button dialog with left-aligned content; the button only dismisses it.
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(message)
            .setContentGravity(Gravity.START)
            .setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt)) { _, dialog ->
                dialog.dismiss()
            }
            .build(context)
            .showDialog()
    }
}
