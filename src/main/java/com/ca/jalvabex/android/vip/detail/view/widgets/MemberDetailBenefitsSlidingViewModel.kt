package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * Items of a horizontally sliding benefit row of the member detail page (coupons, ads, benefit
 * thumbnails). The thumbnail row also carries the grade whose benefits it shows ([vipGrade], the
 * non-VIP level when grades are not open to the user); the other rows leave it null.
 */
class MemberDetailBenefitsSlidingViewModel<T>(val dataList: List<T>?) {

    var vipGrade: Int? = null
        private set

    /** The benefit thumbnails of [vipGrade]. */
    constructor(thumbnails: List<T>?, vipGrade: Int?) : this(thumbnails) {
        this.vipGrade = vipGrade
    }

    override fun equals(other: Any?): Boolean =
        other is MemberDetailBenefitsSlidingViewModel<*> && other.dataList == dataList && other.vipGrade == vipGrade

    override fun hashCode(): Int = 31 * (dataList?.hashCode() ?: 0) + (vipGrade ?: 0)
}
