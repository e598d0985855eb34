/*
 * Shows a popup attached to an anchor that lists areas and reports the tapped one to the caller.
 * Each row shows the area's grid name, highlighted in bold and a different color when the area is
 * selected, with a divider line under every row except the last. Tapping a row passes its
 * RestaurantGridsBean to choiceAreaListener, if given, then closes the dialog.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomAttachDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.model.RestaurantGridsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition

/**
 * 地区选择弹框
 */
class AreaChoiceDialog(
    context: Context,
    private val attachArrow: Boolean,
    private val areaList: MutableList<RestaurantGridsBean>?,
    private val choiceAreaListener: ((RestaurantGridsBean) -> Unit)? = null
) : CustomAttachDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_area_choice
    }
    lateinit var areaChoiceRv: RecyclerView
    override fun initView() {
        areaChoiceRv = findViewById(R.id.area_choice_rv)
        areaChoiceRv.layoutManager = LinearLayoutManager(context)
        val areaAdapter = AreaAdapter(areaList)
        // Only a non-null item triggers the callback and the dismiss; the dialog closes even when
        // no listener was supplied.
        areaAdapter.setOnItemClickListener { _, _, position ->
            (areaAdapter.getItem(position))?.let { itemBean ->
                choiceAreaListener?.invoke(itemBean)
                dismissDialog()
            }
        }
        areaChoiceRv.adapter = areaAdapter
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 389 dp so long area lists scroll inside it.
        return dp2px(389)
    }

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
        // Horizontal centering is applied only when attachArrow is true; otherwise the popup keeps
        // its default horizontal placement.
        if (attachArrow) {
            builder.isCenterHorizontal(true)
        }
        return builder
    }

    inner class AreaAdapter(data: MutableList<RestaurantGridsBean>?) :
        BaseQuickAdapter<RestaurantGridsBean, BaseViewHolder>(R.layout.item_area_choice, data) {
        override fun convert(holder: BaseViewHolder, areaBean: RestaurantGridsBean?) {
            areaBean?.let {
                holder.getView<TextView>(R.id.area_name_tv).apply {
                    text = it.gridName
                    setTextColor(ContextCompat.getColor(holder.itemView.context, if (it.isSelected()) R.color.common_color_EECB89 else R.color.common_color_FFFFFF))
                    typeface = if (it.isSelected()) TextStyleCompatHelper.getTypeFaceBold() else TextStyleCompatHelper.getTypeFaceNormal()
                }

                holder.getView<View>(R.id.area_line_v).apply {
                    // Hides the divider on the last row: with 3 areas, positions 0 and 1 show it
                    // and position 2 does not.
                    visibility = if (holder.layoutPosition != data.size - 1) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
