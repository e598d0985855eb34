/*
 * Binds each restaurant row of a ranking list into item_ranking_restaurants through
 * BaseQuickAdapter. For every non-null item, convert runs four steps: photo and name, the rank
 * badge from the row position, the information view, and the foldable tag area. The rank comes
 * from the holder's layoutPosition, not from the data, so list order is the ranking. Whether the
 * tags are expanded is stored on the item in isTagsSpread, so a recycled row shows the state the
 * user last chose for that restaurant.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantTagFlowAdapter
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *
 * description 排行榜 列表
 */
class RankingRestaurantsAdapter(data: List<RestaurantListItemBean>?) :
    BaseQuickAdapter<RestaurantListItemBean, BaseViewHolder>(
        R.layout.item_ranking_restaurants,
        data
    ) {

    override fun convert(helper: BaseViewHolder, itemData: RestaurantListItemBean?) {
        // Null items are not bound.
        if (itemData == null) return
        initPhotoAndName(helper, itemData)
        // Position is 0-based. For example, layoutPosition 4 shows "5" with the generic badge.
        intRankingName(helper, helper.layoutPosition)
        initRestaurantInfoView(helper, itemData)
        initMaterialTagFlowLayout(helper, itemData)
    }

    /**
     * init photo and name
     */
    private fun initPhotoAndName(helper: BaseViewHolder, data: RestaurantListItemBean) {
        // The image request is fixed at 180dp by 180dp, whatever size the view is.
        helper.getView<GlideImageView>(R.id.ranking_restaurant_photo)
            .setOverrideWith(dp2px(180))
            .setOverrideHeight(dp2px(180))
            .loadImageByUrl(data.headBanner)
        helper.getView<TextView>(R.id.ranking_restaurant_name).text = data.restaurantName
    }

    /**
     * 排名 input 0-n 实现 1-n;
     */
    private fun intRankingName(helper: BaseViewHolder, position: Int) {
        val rankingTabImage = helper.getView<ImageView>(R.id.ranking_restaurant_ranking_tab)
        val rankingName = helper.getView<TextView>(R.id.ranking_restaurant_ranking_name)
        rankingName.text = (position + 1).toString()
        // Only the first three positions get their own badge images; every later rank shares
        // ic_ranking_list_other.
        when (position) {
            0 -> {
                rankingTabImage.setImageResource(R.mipmap.ic_ranking_list_first)
            }
            1 -> {
                rankingTabImage.setImageResource(R.mipmap.ic_ranking_list_second)
            }
            2 -> {
                rankingTabImage.setImageResource(R.mipmap.ic_ranking_list_third)
            }
            else -> {
                rankingTabImage.setImageResource(R.mipmap.ic_ranking_list_other)
            }
        }
    }

    /**
     * init RestaurantInfoView
     */
    private fun initRestaurantInfoView(helper: BaseViewHolder, data: RestaurantListItemBean) {
        val mRestaurantInfo =
            helper.getView<RestaurantInformationView>(R.id.ranking_restaurant_info)
        mRestaurantInfo.updateView(
            data.restaurantRate,
            data.isShowETALogo,
            data.restaurantStateLabel,
            data.showRestaurantPreferred()
        )
    }

    /**
     * init MaterialTagFlowLayout
     */
    private fun initMaterialTagFlowLayout(helper: BaseViewHolder, data: RestaurantListItemBean) {
        val mTagView = helper.getView<MaterialTagFlowLayout>(R.id.ranking_restaurant_tag)
        val imvArrow = helper.getView<ImageView>(R.id.ranking_restaurant_arrow)
        // Without tags, both the tag layout and the arrow are hidden, and no click handler is set.
        if (data.tagList.isNullOrEmpty()) {
            mTagView.isVisible = false
            imvArrow.isVisible = false
        } else {
            // The handler reads the arrow's current selection before flipping it. If the arrow is
            // selected (expanded), a tap stores isTagsSpread=false and sets 1 line. If it is
            // unselected, a tap stores true and sets unlimited lines. The handler is replaced on
            // every bind, so it always writes to the current item.
            imvArrow.setOnClickListener {
                data.isTagsSpread = !it.isSelected
                mTagView.setMinLines(
                    if (it.isSelected) {
                        1
                    } else {
                        Int.MAX_VALUE
                    }
                )
                imvArrow.isSelected = !it.isSelected
            }
            // Restores the arrow state from the item before the layout reports its lines, so
            // expand and collapse stay in step.
            imvArrow.isSelected = data.isTagsSpread
            // When no relayout is needed, the arrow uses isInvisible rather than isVisible. A
            // single line then hides the arrow but keeps its space.
            mTagView.setOnInvalidateFlowLayoutListener2 { foldLine, needInvalidate ->
                if (needInvalidate) {
                    imvArrow.isVisible = true
                } else {
                    // 如果有两行（以上）
                    imvArrow.isInvisible = foldLine <= 1
                }
            }

            mTagView.isVisible = true
            // Collapsed items start at one line and expanded items have no limit, matching the
            // arrow state set above.
            mTagView.setMinLines(
                if (!data.isTagsSpread) 1 else Int.MAX_VALUE,
                false
            )
            // A new tag adapter is built on each bind from this item's tagList.
            mTagView.setTagFlowAdapter(
                RestaurantTagFlowAdapter(data.tagList),
                -1
            )
        }
    }
}
