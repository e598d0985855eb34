package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * Base of one benefit block of the member detail page: this package's page uses the same base as
 * member_v2's page.
 */
typealias BaseMemberDetailBenefitView<V, D> =
    com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.BaseMemberDetailBenefitView<V, D>
