package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

/**
 * Description：权益详情，滑动权益数据模型
 *
 */
open class MemberDetailBenefitsSlidingViewModel<T>(val dataList: List<T>?, val vipGrade: Int? = null)
