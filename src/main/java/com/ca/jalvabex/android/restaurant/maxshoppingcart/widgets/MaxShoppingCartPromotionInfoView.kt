/*
 * Shows the cart's promotion entries in a vertical list that does not scroll on its own. The view
 * hides itself when there is nothing to display.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter.MaxShoppingCartPromotionInfoAdapter
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean

class MaxShoppingCartPromotionInfoView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
): RecyclerView(context,attrs,defStyleAttr) {

    private val promotionInfoAdapter by lazy {
        MaxShoppingCartPromotionInfoAdapter()
    }

    init {
        initView()
    }

    private fun initView() {
        addItemDecoration(object : RecyclerView.ItemDecoration() {})
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling by itself.
        isNestedScrollingEnabled = false
        this.adapter = promotionInfoAdapter
    }

    fun bindData(
        data : List<MaxShoppingCartItemBean.PromotionItem>?,
    ) {
        // A null or empty list hides the view early.
        if (data.isNullOrEmpty()) {
            isGone = true
            return
        }
        // A list made only of nulls filters down to empty and hides through the run branch below.
        data.filterNotNull().takeIf { it.isEmpty().not() }?.let { items ->
            isVisible = true
            promotionInfoAdapter.submitList(items)
        } ?: kotlin.run {
            isGone = true
        }
    }
}
