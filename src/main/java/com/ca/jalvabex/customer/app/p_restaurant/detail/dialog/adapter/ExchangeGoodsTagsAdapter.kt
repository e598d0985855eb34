/*
 * Feeds a list of StyleTagsBean into an AdapterLinearlayout, inflating one text row per tag.
 * Describe tags may show AI description content instead of the raw title, and can cap their lines
 * with an ending ellipsis. All other tags show the plain title with no line limit.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getAiGoodsDescContent
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

class ExchangeGoodsTagsAdapter(
    private val tagsListData: List<StyleTagsBean>,
    private var isAiGoodsDesc: Boolean = false,
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int {
        return tagsListData.size
    }

    override fun onCreateView(linearlayout: AdapterLinearlayout?, position: Int): View {
        // A null parent means the root layout params from the XML are not applied at inflate time.
        val inflate = LayoutInflater.from(linearlayout?.context)
            .inflate(R.layout.coupon_exchange_goods_tag_item_layout, null)
        return inflate
    }

    override fun onBindView(linearlayout: AdapterLinearlayout?, view: View?, position: Int) {
        // getOrNull returns null for an out-of-range position, so such a row is left unbound
        // instead of throwing.
        val tagBean: StyleTagsBean? = tagsListData.getOrNull(position)
        if (tagBean != null && view != null) {
            val tvInfo = view.findViewById<TextView>(R.id.tv_tag_info)
            tvInfo?.apply {
                if (tagBean.isDecribeTag) {
                    text = if (isAiGoodsDesc) {
                        tagBean.title.getAiGoodsDescContent(context)
                    } else {
                        tagBean.title
                    }
                    // Example: maxLines 2 shows at most two lines ending in an ellipsis. A null
                    // maxLines lifts the limit to Int.MAX_VALUE.
                    tagBean.maxLines?.let {
                        maxLines = it
                        ellipsize = TextUtils.TruncateAt.END
                    } ?: run {
                        maxLines = Int.MAX_VALUE
                    }
                } else {
                    maxLines = Int.MAX_VALUE
                    text = tagBean.title
                }
            }
        }
    }
}
