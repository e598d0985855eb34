package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * Adapter contract of a sliding benefit row: the member detail page of this package uses the same
 * one as member_v2's page (get the RecyclerView adapter once, replace the whole list on each bind).
 */
typealias MemberDetailBenefitsSlidingViewAdapter<T> =
    com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewAdapter<T>
