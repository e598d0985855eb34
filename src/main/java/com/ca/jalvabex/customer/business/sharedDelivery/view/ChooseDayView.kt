/*
 * Shows a horizontal list of days in which a tap checks one day and unchecks the rest. initView
 * sets the layout manager, and initData then binds the adapter and a click handler that passes the
 * chosen bean to the caller's callback. updateBackground writes the isWhiteBackground flag into
 * the same beans and redraws only when that flag changed.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.ca.jalvabex.customer.bean.ChooseDayBean
import com.ca.jalvabex.customer.business.sharedDelivery.adapter.ChooseDayAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.layout_choose_day.view.*

class ChooseDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    // This is the same list handed to initData, and isChangeBackground reads and writes its items.
    private var chooseDayList: List<ChooseDayBean> = emptyList()
    private var adapter: ChooseDayAdapter? = null

    override fun initView(view: View) {
        rv_choose_day.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Tapping the day that is already checked returns early, so e fires only when the selection
    // moves. Example: with A checked and B unchecked, tapping B clears A, checks B, redraws every
    // row and calls e(B).
    fun initData(chooseDayList: MutableList<ChooseDayBean>, e: (bean: ChooseDayBean?) -> Unit) {
        this.chooseDayList = chooseDayList
        adapter = ChooseDayAdapter(context, chooseDayList)
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if (chooseDayList[position].isChecked) {
                return@OnItemClickListener
            }
            chooseDayList.forEach {
                it.isChecked = false
            }
            chooseDayList[position].isChecked = true
            adapter.notifyDataSetChanged()
            e(chooseDayList[position])

        }
        rv_choose_day.adapter = adapter
    }

    override fun setLayoutId(): Int {
        return R.layout.layout_choose_day
    }

    /**
     *有更新通知 ，否则不更新
     */
    fun updateBackground(isWhiteBackground: Boolean) {
        if (isChangeBackground(isWhiteBackground)) {
            // 颜色不同才更新界面
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 判断是否可以更新背景颜色
     */
    private fun isChangeBackground(isWhiteBackground: Boolean): Boolean {
        // The loop stops at the first item that already holds the requested value and reports
        // false. Otherwise it writes the value into each item and reports true. An empty list
        // reports true.
        chooseDayList.forEach {
            if (it.isWhiteBackground == isWhiteBackground) {
                return false
            }

            it.isWhiteBackground = isWhiteBackground
        }
        return true
    }

    /**
     *
     * 设置背景色
     *
     */
    fun changeListBackgroundResource(color: Int) {
        // color is a resource id for setBackgroundResource, not a packed ARGB value.
        rv_choose_day.setBackgroundResource(color)
    }

    override fun onNotFastClickCallBack(v: View?) {}

}
