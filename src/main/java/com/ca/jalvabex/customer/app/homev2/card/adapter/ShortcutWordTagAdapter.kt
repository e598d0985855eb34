package com.ca.jalvabex.customer.app.homev2.card.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout.TagFlowAdapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean
import com.ca.jalvabex.model.common.HotWordTopBean

/**
 * The hot words under the home search bar, one tag per word showing its name. Taps are handled by
 * the layout's OnTagSelectedChangeListener, which the caller sets.
 *
 * Takes either [HotWordTopBean] (home page) or [BannerAndEntranceBean.HotWordTopBean] (quick
 * access view); any other item shows no text.
 */
class ShortcutWordTagAdapter(private val data: List<Any>) : TagFlowAdapter() {

    override fun getCount(): Int = data.size

    /**
     * The home page's hot word at [position], for the tap handler; null out of range or for the
     * quick access view's items.
     */
    fun getItem(position: Int): HotWordTopBean? = data.getOrNull(position) as? HotWordTopBean

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout?, position: Int): View {
        return View.inflate(context, R.layout.home_shortcut_word_tag_item, null)
    }

    override fun onBindView(view: View, position: Int) {
        val name = when (val item = data.getOrNull(position)) {
            is HotWordTopBean -> item.name
            is BannerAndEntranceBean.HotWordTopBean -> item.name
            else -> null
        }
        view.findViewById<TextView>(R.id.tv_home_shortcut_word).text = name
    }
}
