/*
 * A restaurant card row that shows either a status or a rank/tag row, plus a container holding a
 * preferred tag or a score. When none of these three is visible, it hides itself entirely.
 * initData drives the whole update: the status is bound first, because its resulting visibility
 * decides whether the rank row is filled. showPreferredAndMark then sets the score/preferred
 * container. Only after both steps are all three visibilities checked together to decide the
 * root's visibility.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.restaurant.list.extension.getMark
import com.ca.jalvabex.customer.databinding.RestaurantScoreAndStatusAndRankViewBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class RestaurantScoreAndStatusAndRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<RestaurantScoreAndStatusAndRankViewBinding, RestaurantScoreAndStatusAndRankModule>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantScoreAndStatusAndRankViewBinding {
        // Inflating with this view as the parent attaches the layout's children directly under
        // this ConstraintLayout.
        return RestaurantScoreAndStatusAndRankViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {}

    /**
     * Null data changes nothing, so every view, including the root, keeps the visibility left by
     * an earlier call.
     */
    override fun initData(data: RestaurantScoreAndStatusAndRankModule?) {
        if (data != null) {
            viewBinding.apply {
                restaurantItemStatus.updateViewWithData(data.statusModule)
                // This reads the visibility that updateViewWithData set on the line above, so the
                // status must be bound before this check.
                if (restaurantItemStatus.visibility == View.VISIBLE) {
                    //status展示时不展示rankView
                    restaurantItemRankAndPropagateView.visibility = View.GONE
                } else {
                    restaurantItemRankAndPropagateView.updateViewWithData(data.styleTagsList)
                }
                showPreferredAndMark(data)

                // This runs after showPreferredAndMark because that method is what sets
                // flScorePreferredTag's visibility.
                if (flScorePreferredTag.visibility == View.GONE
                    && restaurantItemStatus.visibility == View.GONE
                    && restaurantItemRankAndPropagateView.visibility == View.GONE) {
                    root.visibility = View.GONE
                    return
                }
                // This restores the root in case an earlier call to initData hid it.
                this.root.visibility = View.VISIBLE
            }
        }
    }

    private fun showPreferredAndMark(data: RestaurantScoreAndStatusAndRankModule) {
        // The container shows only when isShowScore is true and either isShowPreferred is true or
        // the rate is positive. For example, isShowScore=true, isShowPreferred=false and rate=0.0
        // give null, which hides it.
        val marksOBJ = if (data.isShowScore && (data.isShowPreferred || data.restaurantRate > 0.0)) {
            data
        } else null

        marksOBJ?.let {
            viewBinding.apply {
                flScorePreferredTag.visibility = View.VISIBLE
                if (it.isShowPreferred) {
                    //优选商家展示优选标签，不展示评分
                    restaurantItemPreferred.visibility = View.VISIBLE
                    restaurantItemMarkScore.visibility = View.GONE
                } else {
                    restaurantItemPreferred.visibility = View.GONE
                    restaurantItemMarkScore.visibility = View.VISIBLE

                    // The rate is passed in its string form, so 4.5 becomes "4.5".
                    restaurantItemMarkScore.text =
                        getMark(context, "${data.restaurantRate}", 12, 10)
                    restaurantItemMarkScore.setTextStyleCompat(TextStyleCompatEnum.BOLD)
                    // Rates below 4 use common_color_FF9800 and rates of 4 or more use
                    // common_color_FF6200, so 3.9 takes the first colour and 4.0 the second.
                    if (it.restaurantRate < 4) {
                        restaurantItemMarkScore.setTextColor(ContextCompat.getColor(context, R.color.common_color_FF9800))
                    } else {
                        restaurantItemMarkScore.setTextColor(ContextCompat.getColor(context, R.color.common_color_FF6200))
                    }
                }
            }
        } ?: run {
            viewBinding.apply {
                flScorePreferredTag.visibility = View.GONE
            }
        }
    }

}
