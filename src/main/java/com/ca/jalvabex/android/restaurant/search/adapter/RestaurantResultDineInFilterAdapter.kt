/*
 * Feeds the dine-in result's business-type filter tags to a MaterialTagFlowLayout, one centered
 * 12sp text chip per BizTypeSubData. Bind styles each chip from the item's isSelected, while the
 * flow layout's select and unselect callbacks restyle the view directly and change only its look.
 * All three routes go through applySelectedStyle, so a chip looks the same whichever one drew it.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeSubData

/**
 * 到店搜索结果的业务类型筛选: one rounded tag per tab; the selected tab is drawn highlighted. Which
 * tab is selected is kept on the items ([BizTypeSubData.isSelected]), so callers read it from
 * [data].
 */
class RestaurantResultDineInFilterAdapter(val data: List<BizTypeSubData>) : MaterialTagFlowLayout.TagFlowAdapter() {

    override fun getCount(): Int = data.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(12.dp2px(), 6.dp2px(), 12.dp2px(), 6.dp2px())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    override fun onBindView(view: View, position: Int) {
        // A position past the end of data is ignored and the view keeps its current look.
        val item = data.getOrNull(position) ?: return
        (view as? TextView)?.text = item.tabName
        applySelectedStyle(view, item.isSelected == true)
    }

    override fun onViewSelected(view: View, position: Int) {
        super.onViewSelected(view, position)
        applySelectedStyle(view, true)
    }

    override fun onViewUnSelected(view: View, position: Int) {
        super.onViewUnSelected(view, position)
        applySelectedStyle(view, false)
    }

    /**
     * Selected means teal text on white with a 1dp teal border; unselected means dark text on
     * light grey with no border. Both get a new 14dp-radius background, so a border never lingers
     * after unselecting.
     */
    private fun applySelectedStyle(view: View, selected: Boolean) {
        val context = view.context
        (view as? TextView)?.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.common_color_13C2C2 else R.color.color_333333)
        )
        view.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, if (selected) R.color.common_color_FFFFFF else R.color.common_color_F5F5F5))
            if (selected) setStroke(1.dp2px(), ContextCompat.getColor(context, R.color.common_color_13C2C2))
            cornerRadius = 14.dp2px().toFloat()
        }
    }
}
