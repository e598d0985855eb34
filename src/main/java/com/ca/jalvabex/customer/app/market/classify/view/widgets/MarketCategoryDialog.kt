/*
 * Shows market categories in a five-column grid inside a popup attached below an anchor view, and
 * reports the tapped category to the caller. The constructor's list is handed to the grid adapter
 * in initView, so the selection update made on a tap is what convert reads when the grid redraws.
 * A tap runs a fixed sequence: mark the position selected, redraw, invoke the callback, then
 * dismiss. The bottom view and the pack-up view only dismiss. configXPopup sizes the popup to the
 * full screen width and the app's visible height.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomAttachDialog
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.updateCategorySelectedItem
import com.ca.jalvabex.customer.app.market.home.model.MarketRestCategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ca.jalvabex.customer.utils.ScreenUtil

/**
 * categoryList is the caller's own list, and a tap calls updateCategorySelectedItem on it directly
 * rather than on a copy.
 */
class MarketCategoryDialog(
    context: Context,
    private val categoryList: MutableList<MarketRestCategoryItem>,
    private val clickItemListener: (MarketRestCategoryItem) -> Unit
) : CustomAttachDialog(context) {

    /**
     * This empty adapter keeps the property non-null before initView, which replaces it with one
     * backed by categoryList.
     */
    private var categoryAdapter = DialogCategoryAdapter(arrayListOf())

    override fun getLayoutId(): Int {
        return R.layout.dialog_market_category
    }

    override fun initView() {
        val rvView = findViewById<RecyclerView>(R.id.dialog_market_category_rv)
        rvView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        categoryAdapter = DialogCategoryAdapter(categoryList)
        // getItem yields null for a position outside the data, and then run skips the whole block,
        // so the dialog stays open and no callback fires.
        categoryAdapter.setOnItemClickListener { _, _, position ->
            categoryAdapter.getItem(position)?.run {
                // The selection is updated before notifyDataSetChanged so the redraw shows the new
                // highlight. The callback then runs while the dialog is still showing, and
                // dismissal comes last.
                categoryList.updateCategorySelectedItem(position)
                categoryAdapter.notifyDataSetChanged()
                clickItemListener.invoke(this)
                dismissDialog()
            }
        }

        rvView.adapter = categoryAdapter

        // The bottom view and the pack-up view close the dialog without calling clickItemListener
        // or touching the selection.
        findViewById<View>(R.id.dialog_market_bottom_view).onNoDoubleClickListener {
            dismissDialog()
        }

        findViewById<ConstraintLayout>(R.id.market_pack_up_view).onNoDoubleClickListener {
            dismissDialog()
        }
    }


    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        // The popup is exactly screen-wide and centred, placed below its anchor and shifted by
        // dp2px(-5) on the vertical axis. It has no animation and no shadow background.
        builder.run {
            popupAnimation(PopupAnimation.NoAnimation)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .popupWidth(ScreenUtil.getScreenWidthPx(context))
                .offsetY(dp2px(-5))
                .isCenterHorizontal(true)
                .popupHeight(ScreenUtil.getAppShowHeight(context))
        }
        return builder
    }

    inner class DialogCategoryAdapter(data: MutableList<MarketRestCategoryItem>) :
        BaseQuickAdapter<MarketRestCategoryItem, BaseViewHolder>(R.layout.item_dialog_category, data) {
        /**
         * itemBean is nullable here, and a null item leaves the recycled cell showing whatever it
         * last bound.
         */
        override fun convert(helper: BaseViewHolder, itemBean: MarketRestCategoryItem?) {
            itemBean?.run {
                val imageView = helper.getView<GlideImageView>(R.id.item_category_icon)
                imageView.setPlaceHolder(R.drawable.ui_placeholder_market_category)
                    .setErrorHolder(R.drawable.ui_placeholder_market_category)
                    .loadImageByUrl(icon)

                val textView = helper.getView<TextView>(R.id.item_category_name)
                textView.text = name

                val bgView = helper.getView<View>(R.id.item_category_bg)
                // isSelected is compared with true, so both false and null render as unselected.
                // INVISIBLE rather than GONE keeps the background view's layout space in both
                // states.
                if (isSelected == true) {
                    bgView.visibility = View.VISIBLE
                    textView.setBackground(ContextCompat.getDrawable(helper.itemView.context, R.drawable.bg_13c2c2_angle_9))
                    textView.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.common_color_FFFFFF))
                } else {
                    bgView.visibility = View.INVISIBLE
                    textView.setBackground(ContextCompat.getDrawable(helper.itemView.context, R.drawable.bg_transparency))
                    textView.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.common_color_333333))
                }
            }
        }
    }

    companion object {
        /**
         * This is the number of grid columns, so 12 categories fill rows of 5, 5 and 2.
         */
        const val SPAN_COUNT = 5
    }
}
