/*
 * Sets the top gap above each row of a goods list RecyclerView from the type of the adapter item
 * behind that row. getItemOffsets looks the item up through
 * ChRestaurantGoodsListAdapter.getGoodsItem and picks 0 or 8dp. Type 1 rows get a gap unless they
 * are first, types 2 to 8 sit flush only under a type 1 row, and type 12 always gets the gap. The
 * constructor sets up two paints once.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

class ChGoodsListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mItemHeaderHeight = dp2px(31)

    private lateinit var mTextPaint: Paint
    private val mItemHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mItemHeaderPaint.color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The result of dp2px is converted with toFloat because Paint.textSize takes a float.
        val textSize = dp2px(14f).toFloat()
        mTextPaint.textSize = textSize
        mTextPaint.color = ContextCompat.getColor(context, R.color.common_color_333333)
        mTextPaint.typeface = TextStyleCompatHelper.getTypeFaceBold()
        // With CENTER alignment, the x passed to drawText marks the middle of the text, not its
        // left edge.
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Only outRect.top is written. Nothing changes when the adapter is not a
     * ChRestaurantGoodsListAdapter, when the view has NO_POSITION, when getGoodsItem returns null,
     * or when the type has no case below.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val adapter = parent.adapter as? ChRestaurantGoodsListAdapter
        if (adapter != null) {
            // Declared var because the type 2 to 8 branches step it back by one to look at the row
            // above.
            var itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition != RecyclerView.NO_POSITION) {
                val goodsBean = adapter.getGoodsItem(itemPosition)
                if (goodsBean != null) {
                    when (goodsBean.type) {
                        1 -> {
                            // The first row gets no gap, so the list starts flush with the top.
                            if (itemPosition == 0) {
                                outRect.top = dp2px(0)
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        2 -> {
                            // For example, a type 2 item at position 5 checks position 4. If that
                            // row is type 1, the item sits directly under it with no gap;
                            // otherwise it gets 8dp. At position 0 the index becomes -1, the guard
                            // skips the lookup, and the gap is 8dp.
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = dp2px(0)
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        // Types 3 through 8 repeat the type 2 rule: no gap under a type 1 row, and
                        // 8dp otherwise.
                        3 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        4 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        5 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        6 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        7 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        8 -> {
                            itemPosition -= 1
                            //header index
                            if (itemPosition >= 0 && isItemHeader(adapter, itemPosition)) {
                                outRect.top = 0
                            } else {
                                outRect.top = dp2px(8)
                            }
                        }

                        // Type 12 always gets 8dp, even at position 0, whatever the row above is.
                        12 -> {
                            outRect.top = dp2px(8)
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when an item exists at position and its type is 2; a missing item gives false.
     */
    private fun isSubTitle(adapter: ChRestaurantGoodsListAdapter, position: Int): Boolean {
        val goodsBean = adapter.getGoodsItem(position) ?: return false
        return goodsBean.type == 2
    }

    /**
     * A missing item gives false, so a row whose previous item is absent gets the 8dp gap.
     */
    private fun isItemHeader(adapter: ChRestaurantGoodsListAdapter, position: Int): Boolean {
        val goodsBean = adapter.getGoodsItem(position) ?: return false
        return goodsBean.type == 1
    }


}
