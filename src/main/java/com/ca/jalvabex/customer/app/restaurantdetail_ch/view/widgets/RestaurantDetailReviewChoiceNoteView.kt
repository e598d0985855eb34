/*
 * Shows a card of dine-in choice notes: a row of image-and-title items and an optional more
 * control, on a gradient background. createViewBinding supplies the binding that initViews and
 * initData reach through viewBinding; initViews wires the row's adapter, divider and click
 * handlers, and initData shows or hides the card and pushes the note list into that adapter. Taps
 * on a note or on the more control open the stored link through LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailReviewChoiceNoteViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNoteInfoBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.topPadding

class RestaurantDetailReviewChoiceNoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailReviewChoiceNoteViewBinding, DineInChoiceNote>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Created in initViews; while it is null, initData's setData call is skipped by the safe call.
     */
    private var choiceNoteListAdapter: ChoiceNoteListAdapter? = null

    override fun createViewBinding(): RestaurantDetailReviewChoiceNoteViewBinding {
        return RestaurantDetailReviewChoiceNoteViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Vertical gradient from top to bottom between two light colors.
        background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFF3EB),
                ContextCompat.getColor(context, R.color.common_color_FFFCFA)
            )
        }
        horizontalPadding = dp2px(12)
        topPadding = dp2px(12)
        viewBinding.let {
            // Dividers appear only between items, and the transparent 8dp-wide divider below acts
            // as spacing, so three notes get two 8dp gaps.
            it.llNote.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            choiceNoteListAdapter = ChoiceNoteListAdapter().apply {
                // A note tap opens that note's own detail link.
                setItemClickBlock { data ->
                    LinkSkipActivityManager.skipActivity(
                        it.llNote.context, data.detailUrl
                    )
                }
            }
            it.llNote.adapter = choiceNoteListAdapter
            it.llNote.dividerDrawable = shapeDrawable {
                setSize(dp2px(8), 0)
                color = it.llNote.context.getCompatColor(android.R.color.transparent)
            }
            it.llMore.onNoDoubleClickListener {
                // Reads viewData at click time, so the link from the most recently bound data is
                // used.
                LinkSkipActivityManager.skipActivity(context, viewData?.moreLink)
            }
        }
    }

    inner class ChoiceNoteListAdapter : AdapterLinearlayout.Adapter() {
        private var itemClickBlock: ((DineInChoiceNoteInfoBean) -> Unit)? = null
        /**
         * setData keeps the given list object itself, and getItemCount and both view callbacks
         * read it directly.
         */
        var dataList: List<DineInChoiceNoteInfoBean> = mutableListOf()

        fun setItemClickBlock(block: (DineInChoiceNoteInfoBean) -> Unit) {
            itemClickBlock = block
        }

        fun setData(data: List<DineInChoiceNoteInfoBean>) {
            dataList = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Width 0 with weight 1 makes all notes split the row equally; two notes take half each.
         */
        override fun onCreateView(p: AdapterLinearlayout?, position: Int): View {
            return LayoutInflater.from(p?.context)
                .inflate(R.layout.restaurant_detail_review_choice_note_item_view, null).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { weight = 1f }
                    // The position is fixed when the view is created, and dataList is read at
                    // click time.
                    onNoDoubleClickListener {
                        itemClickBlock?.invoke(dataList[position])
                    }
                }
        }

        /**
         * The default goods icon is shown both while the image loads and when it fails.
         */
        override fun onBindView(parent: AdapterLinearlayout?, itemView: View, position: Int) {
            dataList[position].let {
                itemView.findViewById<GlideImageViewCompat>(R.id.iv_note_img).loadThumbnail(
                    it.noteImg,
                    placeHolder = R.mipmap.icon_default_goods,
                    error = R.mipmap.icon_default_goods
                )
                itemView.findViewById<AppCompatTextView>(R.id.tv_note).text = it.noteTitle
            }
        }
    }


    override fun initData(data: DineInChoiceNote?) {
        // Null data or a false isShowChoiceNote hides the card and returns before the more control
        // or the list is updated, so the previous notes stay in the adapter.
        if (data != null && data.isShowChoiceNote) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            return
        }
        viewBinding.let {
            // The more control is shown only when moreLink has visible text.
            it.llMore.visibility =
                if (data.moreLink.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        choiceNoteListAdapter?.setData(data.noteList)
    }
}
