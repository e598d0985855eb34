/*
 * Shows a centered popup with a title, a vertical list of time entries from a GoodShowTimeModel
 * and a confirm button that closes it. configXPopup caps the popup size before it is shown, and
 * initView then fills the title, wires the button and attaches the list adapter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.GoodsAppointTimeAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class GoodShowTimeDialog(
    context: Context,
    private val goodTimeModel: GoodShowTimeModel,
) : CustomCenterDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_goods_appoint_time

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder).apply {
            // The height cap is 60% of the screen height, truncated to whole pixels; a 2000 px
            // tall display gives at most 1200 px, and longer lists scroll inside that.
            maxHeight((context.resources.displayMetrics.heightPixels * 0.6).toInt())
            // The width cap is 300 dp converted to pixels, so the popup has the same physical
            // width on any screen density.
            maxWidth(300.dp2px())
        }
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_appoint_time).text = goodTimeModel.title
        findViewById<AppCompatTextView>(R.id.tv_appoint_time_sure).run {
            // The button is marked selected, so any state-list colors or drawables on it use their
            // selected variant.
            isSelected = true
            setOnClickListener { dismissDialog() }
        }

        findViewById<RecyclerView>(R.id.rv_goods_appoint_time).run {
            val layoutManager = LinearLayoutManager(context)
            val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            // The default list divider is replaced by this drawable, which is drawn between
            // consecutive rows.
            divider.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.common_divider_10dp)!!
            )
            addItemDecoration(divider)
            setLayoutManager(layoutManager)
            adapter = GoodsAppointTimeAdapter(goodTimeModel.timeInfoList)
        }
    }
}
