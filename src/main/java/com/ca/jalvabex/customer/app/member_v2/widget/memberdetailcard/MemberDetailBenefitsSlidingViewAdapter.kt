/*
 * Bridge to a RecyclerView adapter: getAdapter returns the instance to attach, and setNewData
 * replaces its items, possibly with null.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import androidx.recyclerview.widget.RecyclerView

/**
 * Description：权益滑动信息适配器-接口
 *
 */
interface MemberDetailBenefitsSlidingViewAdapter<T> {

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>

    fun setNewData(dataList: List<T>?)

}
