package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * Items of a horizontally sliding benefit row of the member detail page (coupons, ads, benefit
 * thumbnails). It is member_v2's model, so this package's rows can also be shown by member_v2's
 * sliding views. The thumbnail row also carries the grade whose benefits it shows ([vipGrade], the
 * non-VIP level when grades are not open to the user); the other rows leave it null.
 */
class MemberDetailBenefitsSlidingViewModel<T> :
    com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewModel<T> {

    constructor(dataList: List<T>?) : super(dataList)

    /** The benefit thumbnails of [vipGrade]. */
    constructor(thumbnails: List<T>?, vipGrade: Int?) : super(thumbnails, vipGrade)

    override fun equals(other: Any?): Boolean =
        other is MemberDetailBenefitsSlidingViewModel<*> && other.dataList == dataList && other.vipGrade == vipGrade

    override fun hashCode(): Int = 31 * (dataList?.hashCode() ?: 0) + (vipGrade ?: 0)
}
