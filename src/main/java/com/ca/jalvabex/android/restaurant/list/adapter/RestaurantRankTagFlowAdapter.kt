/*
 * Flow-layout adapter that picks a layout and a binder for each StyleTagsBean by its rankTagType.
 * onCreateView and onBindView use the same four-way switch, so the view built for a position is
 * the type its binder expects. Three binders use safe casts and skip a mismatched view, while the
 * image binder casts directly. Clicks open the tag's alertLink through the first
 * FeatureMainProvider found and log a click event. Subclasses can change how the default branch is
 * bound by overriding initNormalTagView.
 */
package com.ca.jalvabex.android.restaurant.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankPublicizeTagView
import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankPublicizeTagViewData
import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankStoreRankView
import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankTagView
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.common.RestaurantRankTagType
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * 标签流式
 */
open class RestaurantRankTagFlowAdapter(
    private val tagsList: List<StyleTagsBean>,
) : MaterialTagFlowLayout.TagFlowAdapter() {
    /**
     * Position indexes tagsList directly, and any type not listed, including NORMAL_RANKING, falls
     * to the publicize layout.
     */
    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout?, position: Int): View {
        return when (tagsList[position].rankTagType) {
            RestaurantRankTagType.IMAGE_RANKING -> {
                // Inflating with a null root drops the root's layout attributes, so image tags get
                // a fixed 158×20 dp size here; the other types have no params set at this point.
                View.inflate(context, R.layout.restaurant_list_tag_item_image_type, null).apply {
                    layoutParams = ViewGroup.LayoutParams(dp2px(158), dp2px(20))
                }
            }
            RestaurantRankTagType.ICON_IMAGE_RANKING -> {
                View.inflate(context, R.layout.restaurant_list_rank_tag_item_layout, null)
            }
            RestaurantRankTagType.STORE_RANKING -> {
                View.inflate(context, R.layout.restaurant_list_rank_tag_store_rank_item_layout, null)
            }
            else -> {
                View.inflate(context, R.layout.restaurant_list_rank_tag_publicize_item_layout, null)
            }
        }
    }

    override fun onBindView(view: View, position: Int) {
        val data = tagsList[position]
        when (data.rankTagType) {
            RestaurantRankTagType.IMAGE_RANKING -> {
                initImageTagView(view, data)
            }
            RestaurantRankTagType.ICON_IMAGE_RANKING -> {
                initRankTagView(view, data)
            }
            RestaurantRankTagType.STORE_RANKING -> {
                initStoreRankView(view, data)
            }
            else -> {
                initNormalTagView(view, data)
            }
        }
    }

    private fun initStoreRankView(view: View, data: StyleTagsBean) {
        (view as? RestaurantRankStoreRankView)?.updateViewWithData(data)
    }

    /**
     * A direct cast: this throws ClassCastException unless the image layout's root is a
     * GlideImageViewCompat.
     */
    private fun initImageTagView(view: View, data: StyleTagsBean) {
        (view as GlideImageViewCompat).loadThumbnail(data.leftIcon)
    }

    private fun initRankTagView(view: View, data: StyleTagsBean) {
        if (view is RestaurantRankTagView) {
            view.updateViewWithData(data)
        }
    }

    protected open fun initNormalTagView(
        view: View,
        data: StyleTagsBean
    ) {
        val tagViewData = RestaurantRankPublicizeTagViewData(data)
        (view as? RestaurantRankPublicizeTagView)?.updateViewWithData(tagViewData)
    }

    /**
     * Positions passed to the other methods range from 0 to this count minus 1.
     */
    override fun getCount(): Int {
        return tagsList.size
    }

    /**
     * NORMAL_RANKING tags get no link handling. Every other tag opens alertLink when clicked.
     */
    override fun onViewClicked(view: View, position: Int) {
        super.onViewClicked(view, position)
        if (tagsList[position].rankTagType != RestaurantRankTagType.NORMAL_RANKING) {
            val data = tagsList[position]
            // return@run leaves only this block, so a null or blank alertLink skips both the
            // navigation and the analytics event.
            run {
                if (data.alertLink.isNullOrEmptyOrBlank()) {
                    return@run
                }
                // Only the first registered provider is used; if none is registered, navigation is
                // skipped but the event is still logged.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList().firstOrNull()?.also {
                        it.startLinkSkip(
                            view.context,
                            data.alertLink
                        )
                    }
                AnalyticsManager
                    .growingIOServer
                    .event(
                        AnalyticsEvent.create("RestListRankingTagClick", null)
                    )
            }
        }
    }
}
