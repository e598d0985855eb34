/*
 * Adapts a mixed list of tags for MaterialTagFlowLayout. RestaurantRankTagBean items of
 * IMAGE_RANKING type become fixed-size image tags, other rank tags use the rank tag layout, and
 * any remaining item is bound as a StyleTagsBean. onCreateView and onBindView branch on the same
 * type checks, so each view is bound by the binder that matches its layout. Tapping a rank tag
 * that has a non-blank alertLink opens that link and logs an analytics event.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRankTagBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRankTagType
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantRankTagView
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

/**
 * Every item that is not a RestaurantRankTagBean must be a StyleTagsBean, because onBindView casts
 * those items directly.
 */
class RestaurantRankTagFlowAdapter(private val tagsList: List<Any>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    override fun onCreateView(
        context: Context,
        flowLayout: MaterialTagFlowLayout,
        position: Int
    ): View {
        val data = tagsList[position]
        return if (data is RestaurantRankTagBean) {
            if (data.rankTagType == RestaurantRankTagType.IMAGE_RANKING) {
                View.inflate(
                    context,
                    R.layout.restaurant_list_tag_item_image_type, null
                ).apply {
                    // Image ranking tags get a fixed size of 158dp by 20dp instead of wrapping
                    // their content.
                    layoutParams = ViewGroup.LayoutParams(dp2px(158), dp2px(20))
                }
            } else {
                View.inflate(context, R.layout.restaurant_list_rank_tag_item_layout, null)
            }
        } else {
            View.inflate(context, R.layout.restaurant_list_tag_item_layout_ch, null)
        }
    }

    override fun onBindView(view: View, position: Int) {
        val data = tagsList[position]
        // The image check must come before the general rank check. Otherwise image ranking tags
        // would be sent to initRankTagView.
        if (data is RestaurantRankTagBean && data.rankTagType == RestaurantRankTagType.IMAGE_RANKING) {
            initImageTagView(view, data)
        } else if (data is RestaurantRankTagBean) {
            initRankTagView(view, data)
        } else {
            initNormalTagView(view, data as StyleTagsBean)
        }
    }


    /**
     * 图片排面
     */
    private fun initImageTagView(view: View, data: RestaurantRankTagBean) {
        (view as GlideImageViewCompat).loadThumbnail(data.leftIcon)
    }

    /**
     * 排名店铺类型样式
     */
    private fun initRankTagView(view: View, data: RestaurantRankTagBean) {
        // Binding is skipped unless the inflated root is a RestaurantRankTagView.
        if (view is RestaurantRankTagView) {
            view.updateView(data)
        }
    }

    /**
     * 普通标签显示
     */
    private fun initNormalTagView(view: View, data: StyleTagsBean) {
        val leftIcon = view.findViewById<GlideImageView>(R.id.leftIcon)
        val tagView = view.findViewById<TextView>(R.id.tag_view)
        // The icon is set to GONE rather than INVISIBLE when absent, so the text moves into its
        // space.
        if (data.isHasLeftIcon) {
            leftIcon.visibility = View.VISIBLE
            leftIcon.loadThumbnail(data.leftIcon)
        } else {
            leftIcon.visibility = View.GONE
        }
        view.background = data.getTagBackgroundDrawable(view.context)
        tagView.setTextColor(data.textColorInt)
        if (data.isPointTag) {
            val contentStr = "\u2003" + data.title
            val spannableString = SpannableString(contentStr)
            //	设置图标
            spannableString.setSpan(
                CustomImageSpan(
                    view.context, R.drawable.common_icon_integral_money,
                    dp2px(10), dp2px(10), null, dp2px(2)
                ),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tagView.text = spannableString
        } else {
            tagView.text = data.title
        }
    }

    override fun getCount(): Int {
        return tagsList.size
    }

    override fun onViewClicked(view: View, position: Int) {
        // The base click handling runs first, for every tag type.
        super.onViewClicked(view, position)
        val item = tagsList[position]
        // Only rank tags are handled here; other tags keep only the base handling.
        if (item is RestaurantRankTagBean) {
            run {
                // return@run leaves only the run block, so a blank or missing link skips both the
                // navigation and the analytics event.
                if (item.alertLink.isNullOrEmptyOrBlank()) {
                    return@run
                }
                LinkSkipActivityManager.getInstance().skipActivity(view.context, item.alertLink)
                // The click event is logged only after a link has been handed to
                // LinkSkipActivityManager.
                AnalyticsManager.getGrowingIOServer().event(
                    AnalyticsEvent.create("RestListRankingTagClick", null)
                )
            }
        }
    }
}
