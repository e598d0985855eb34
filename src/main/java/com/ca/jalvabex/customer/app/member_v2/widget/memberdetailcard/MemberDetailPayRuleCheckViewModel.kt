package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

/**
 * Null instead of an instance hides the check view.
 */
data class MemberDetailPayRuleCheckViewModel(
    val buyDesc : String?,

    val ruleLink : String?,

    // Whether the rule is checked, false by default
    val checkFlag : Boolean = false
)
