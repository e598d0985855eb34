package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.widget.TextView
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.lxj.xpopup.core.AttachPopupView

/**
 * 商品分类标题旁的提示气泡: shows [content] (HTML allowed) next to the view it is attached to.
 */
class GoodsTipsPopup(context: Context, private val content: String?) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.restaurant_goods_tips_popup_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_goods_tips_content).text = content.getFTHtmlFormatValue()
    }
}
