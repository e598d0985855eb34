/*
 * Shows a centred dialog that lists the appointment time entries it was given. It shows them in a
 * vertical RecyclerView with a drawable divider between rows. An optional title replaces the
 * default heading text, and the confirm button simply dismisses the dialog.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.GoodsAppointTimeAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 自定义预约下单时间弹窗
 */
class GoodsAppointTimeDialog(
    context: Context,
    private val appointTimeInfoList: List<GoodsDetailIdentityEntity.AppointTimeInfoListBean>
) : CustomCenterDialog(context) {

    /**
     * Stays null when the two-argument constructor is used, in which case initView leaves the
     * layout's own heading text untouched.
     */
    private var titleContent: String? = null

    /**
     * Sets the title after the primary constructor finishes. Its value is read only later, when
     * initView runs.
     */
    constructor(
        context: Context,
        appointTimeInfoList: List<GoodsDetailIdentityEntity.AppointTimeInfoListBean>,
        titleContent: String
    ) : this(context, appointTimeInfoList) {
        this.titleContent = titleContent
    }

    override fun getLayoutId(): Int  = R.layout.dialog_goods_appoint_time

    override fun initView() {
        val tvAppointTime = findViewById<AppCompatTextView>(R.id.tv_appoint_time)
        titleContent?.let {
            tvAppointTime.text = it
        }
        // The confirm button does nothing but close the dialog. No selection is read back from the
        // list.
        findViewById<AppCompatTextView>(R.id.tv_appoint_time_sure).setOnClickListener { dismissDialog() }
        val rvGoodsAppointTime = findViewById<RecyclerView>(R.id.rv_goods_appoint_time)
        val layoutManager = LinearLayoutManager(context)
        // Draws a line between vertically stacked rows. The default divider is replaced below with
        // common_divider_10dp.
        val lineDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        val divider = ContextCompat.getDrawable(
            context,
            R.drawable.common_divider_10dp
        )
        lineDecoration.setDrawable(divider!!)
        rvGoodsAppointTime.addItemDecoration(lineDecoration)
        rvGoodsAppointTime.layoutManager = layoutManager
        // The adapter receives the list exactly as it was passed to the constructor.
        val appointTimeAdapter = GoodsAppointTimeAdapter(appointTimeInfoList)
        rvGoodsAppointTime.adapter = appointTimeAdapter
    }

}
