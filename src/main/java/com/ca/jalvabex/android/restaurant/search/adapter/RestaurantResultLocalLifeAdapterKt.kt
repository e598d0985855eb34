/*
 * Supplies one listener per result row kind, and `RestaurantResultLocalLifeAdapter` registers them
 * by type. Each listener inflates a view binding in `onCreate` and fills it in `onBind`. Posts and
 * group commodities hand their bean to the root view's `updateViewWithData`. The drainage card
 * styles itself and sets its texts here. The divider and top-title rows are static layouts, so
 * their `onBind` is empty. Drainage, divider and title holders are marked full span when created,
 * so in a staggered grid they cover every column. Posts and commodities take one column each.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RecommendResultGroupCommodityWaterFallItemViewBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifeDrainageItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifePostWaterFallItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultLocalLifeRecommendDividerItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultTopTitleDividerItemLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendLocalLifeDrainageCardDataBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.util.asStaggeredGridFullSpan
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import org.jetbrains.anko.backgroundDrawable

/**
 * Binds post rows only when `data` is a `LocalLifePostDataBean`. Otherwise the holder keeps
 * whatever it showed last, which may be content from a recycled row.
 */
val localLifePostVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultLocalLifePostViewHolder> {
        override fun onBind(
            holder: ResultLocalLifePostViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?
        ) {
            (item?.data as? LocalLifePostDataBean)?.let {
                holder.viewBinding.root.updateViewWithData(it)
            }
        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ResultLocalLifePostViewHolder {
            // `attachToRoot` is `false` because `RecyclerView` adds item views to the parent
            // itself. Passing `parent` still lets the layout params be built for it.
            return ResultLocalLifePostViewHolder(
                RecommendResultLocalLifePostWaterFallItemLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }


/**
 * Same pattern as the post listener, but for `RecommendGroupCommodityDataBean`. A row whose data
 * has another class is left with its recycled content.
 */
val groupCommodityVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultGroupCommodityViewHolder> {
        override fun onBind(
            holder: ResultGroupCommodityViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?
        ) {
            (item?.data as? RecommendGroupCommodityDataBean)?.let {
                holder.viewBinding.root.updateViewWithData(it)
            }
        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ResultGroupCommodityViewHolder {
            return ResultGroupCommodityViewHolder(
                RecommendResultGroupCommodityWaterFallItemViewBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }


/**
 * Draws the drainage card's rounded, outlined background in code. It also fills the title and
 * description from the bean.
 */
internal val localLifeEntryVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultLocalLifeEntryViewHolder> {
        override fun onBind(
            holder: ResultLocalLifeEntryViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?
        ) {
            (item?.data as? RecommendLocalLifeDrainageCardDataBean)?.let {
                (holder.viewBinding.root).apply {
                    // A new drawable is built on every bind, so it replaces any background set by
                    // the XML layout.
                    backgroundDrawable =
                        shapeDrawable {
                            setColor(ContextCompat.getColor(holder.itemView.context, R.color.common_color_F4FAFE))
                            // The 8 dp radius is converted to pixels, so the corners look the same
                            // across screen densities.
                            setCornerRadius(8f.dp2px())
                            // `toInt()` truncates the pixel width. A converted value of 1.5 gives
                            // a 1 px stroke, and a value below 1 gives 0.
                            setStroke(
                                0.5f.dp2px().toInt(),
                                ContextCompat.getColor(holder.itemView.context, R.color.common_color_28A1F5)
                            )
                        }
                    // `title` and `desc` are assigned as given, so a null field leaves that text
                    // view empty.
                    holder.viewBinding.tvTitle.text =
                        it.title

                    holder.viewBinding.tvDesc.text =
                        it.desc
                }
            }
        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ResultLocalLifeEntryViewHolder {
            return ResultLocalLifeEntryViewHolder(
                RecommendResultLocalLifeDrainageItemLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            ).apply {
                // Set once at creation, so every bind of this reused holder keeps the card across
                // all columns.
                asStaggeredGridFullSpan()
            }
        }
    }


internal val recommendLineVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultRecommendLineViewHolder> {
        // Nothing to bind, because the divider's layout needs no data.
        override fun onBind(
            holder: ResultRecommendLineViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?
        ) {
        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ResultRecommendLineViewHolder {
            return ResultRecommendLineViewHolder(
                RecommendResultLocalLifeRecommendDividerItemLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            ).apply {
                // Spans all columns, so the divider runs across the full width between groups of
                // cards.
                asStaggeredGridFullSpan()
            }
        }
    }


val recommendTopTitleVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultRecommendTopTitleViewHolder> {
        // The top title row is static, so binding does nothing.
        override fun onBind(
            holder: ResultRecommendTopTitleViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?
        ) {
        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ResultRecommendTopTitleViewHolder {
            return ResultRecommendTopTitleViewHolder(
                RecommendResultTopTitleDividerItemLayoutBinding.inflate(LayoutInflater.from(context),
                    parent,
                    false)
            ).apply {
                // Full span puts the title on its own row above the cards that follow it.
                asStaggeredGridFullSpan()
            }
        }
    }
