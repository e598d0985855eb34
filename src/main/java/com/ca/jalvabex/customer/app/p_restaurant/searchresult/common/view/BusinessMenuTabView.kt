/*
 * Shows one business-type menu tab strip, choosing the Chinese or the English variant by the
 * cached app language. initViews clears the frame and adds only the matching child. updateMenuView
 * and setOnItemClickBlock check the language again and forward to that child. Menu items and the
 * click block must therefore be set after initViews has run.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.widgets.ChBusinessMenuTabView
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets.EnBusinessMenuTabView
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.databinding.RestaurantsSearchBusinessMenuTabViewLayoutBinding

class BusinessMenuTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportFrameLayout<RestaurantsSearchBusinessMenuTabViewLayoutBinding, Void>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Only one of these two is non-null after initViews. If the cached language later differs from
     * the one seen at init, forwarded calls find null and do nothing.
     */
    private var chBusinessMenuTabView: ChBusinessMenuTabView? = null
    private var enBusinessMenuTabView: EnBusinessMenuTabView? = null

    override fun createViewBinding(): RestaurantsSearchBusinessMenuTabViewLayoutBinding {
        return RestaurantsSearchBusinessMenuTabViewLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initViews() {
        // Clears whatever the frame already holds, so only the language variant added below
        // remains as its child.
        this.removeAllViews()
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            chBusinessMenuTabView = ChBusinessMenuTabView(context)
            this.addView(chBusinessMenuTabView)
        } else {
            enBusinessMenuTabView = EnBusinessMenuTabView(context)
            this.addView(enBusinessMenuTabView)
        }
    }

    override fun initData(data: Void?) {

    }

    fun updateMenuView(menuItems: List<BizTypeMenuData>?) {
        // A null or empty list hides the whole view, e.g. an empty list sets GONE, but the list is
        // still forwarded to the child.
        visibility = if (menuItems.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            // The Chinese variant gets a mutable copy of the list; the English one gets the list
            // as given.
            chBusinessMenuTabView?.updateMenuView(menuItems?.toMutableList())
        } else {
            enBusinessMenuTabView?.updateMenuView(menuItems)
        }

    }

    /**
     * The block returns a Boolean for each clicked item. Passing null, the default, is forwarded
     * as it is.
     */
    fun setOnItemClickBlock(block: ((BizTypeMenuData) -> Boolean)? = null) {
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            chBusinessMenuTabView?.setOnItemClickBlock(block)
        } else {
            enBusinessMenuTabView?.setOnItemClickBlock(block)
        }
    }
}
