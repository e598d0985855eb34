package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantIdentityTagsAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The identity tag row of a restaurant header (privacy packaging, stars, per-capita price and
 * category, publicize tags), wrapping onto more lines when needed. A tap on a publicize tag is
 * reported to the listener; the view is hidden while there is no tag.
 */
class RestaurantIdentityTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val tagsAdapter = RestaurantIdentityTagsAdapter()
    private var listener: RestaurantIdentityTagsListener? = null

    init {
        layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        adapter = tagsAdapter
        tagsAdapter.setOnItemClickListener { _, _, position ->
            val item = tagsAdapter.items.getOrNull(position) ?: return@setOnItemClickListener
            val tag = item.publicizeTagBean
            if (item.type == IdentityTagsType.PUBLICIZE.type && tag != null) {
                listener?.onClickPublicizeTag(tag)
            }
        }
    }

    fun updateViewWithData(data: RestaurantIdentityTagsModule?) {
        val tags = data?.tags.orEmpty()
        visibility = if (tags.isEmpty()) GONE else VISIBLE
        tagsAdapter.submitList(tags)
    }

    /**
     * Replaces the text of the per-capita and category tag in place (it changes with the shipping
     * type); the other tags keep their values. Nothing happens while the row has no such tag.
     */
    fun updatePreCapitaAndCategoryTag(preCapitaAndCategoryTag: String?) {
        val position = tagsAdapter.items.indexOfFirst {
            it.type == IdentityTagsType.PER_CAPITA_AND_CATEGORY.type
        }
        if (position == NO_POSITION) return
        tagsAdapter.items[position].preCapitaAndCategoryTag = preCapitaAndCategoryTag
        tagsAdapter.notifyItemChanged(position)
    }

    fun setRestaurantIdentityTagsListener(listener: RestaurantIdentityTagsListener?) {
        this.listener = listener
    }
}
