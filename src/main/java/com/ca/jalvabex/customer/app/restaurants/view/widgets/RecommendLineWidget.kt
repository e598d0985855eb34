/*
 * Builds the divider row from a layout whose first child is a LinearLayout, into which it adds a
 * line, the title and a second line. The base class calls initViews while the object is being
 * constructed, so the views exist before any bindData. Because that call comes from the superclass
 * constructor, a property initializer added to this class would run afterwards and overwrite what
 * initViews set; titleView is therefore lateinit with no initializer.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicRelativeModuleWidget

/**
 * The divider row between search results and recommendations: a centred title (e.g. "You may
 * also like") with a thin line on each side.
 */
class RecommendLineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BasicRelativeModuleWidget<RecommendLineModuleBean>(context, attrs, defStyleAttr) {

    private lateinit var titleView: TextView

    override fun providerLayoutId(): Int = R.layout.restaurant_list_module_recommend_line_item_layout

    override fun initViews() {
        super.initViews()
        // Assumes the inflated layout's root is a LinearLayout; any other root type fails this
        // cast.
        val container = getChildAt(0) as LinearLayout
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        val padding = 16f.dp2px().toInt()
        container.setPadding(padding, 12f.dp2px().toInt(), padding, 12f.dp2px().toInt())
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.common_color_666666))
            gravity = Gravity.CENTER
        }
        // A width of 0 with weight 1 on both lines splits the leftover width equally, so the title
        // stays centred. The coerceAtLeast(1) keeps the line visible when 1dp truncates to 0 px,
        // for example 0.75 at density 0.75.
        container.addView(createLine(), LinearLayout.LayoutParams(0, 1f.dp2px().toInt().coerceAtLeast(1), 1f))
        container.addView(titleView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 12f.dp2px().toInt()
            marginEnd = 12f.dp2px().toInt()
        })
        container.addView(createLine(), LinearLayout.LayoutParams(0, 1f.dp2px().toInt().coerceAtLeast(1), 1f))
    }

    private fun createLine(): View = View(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
    }

    /** Same as the base bindData; declared here so Kotlin callers can name the arguments. */
    override fun bindData(bean: RecommendLineModuleBean?, type: Int, position: Int) {
        super.bindData(bean, type, position)
    }

    override fun bindDataUpdateView(data: RecommendLineModuleBean) {
        super.bindDataUpdateView(data)
        // The base class calls this only with non-null data, so a null bean keeps the previous
        // title.
        titleView.text = data.title
    }
}
