package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * The rule line of the membership pay panel is the same model the member_v2 pages use.
 */
typealias MemberDetailPayRuleCheckViewModel =
    com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailPayRuleCheckViewModel
