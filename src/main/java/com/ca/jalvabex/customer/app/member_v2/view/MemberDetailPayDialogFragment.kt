package com.ca.jalvabex.customer.app.member_v2.view

/**
 * Keys for passing data and result codes between the pay dialog and its host. Values must stay
 * unique.
 */
const val MEMBER_DETAIL_PAY_DIALOG_DATA = "member_detail_pay_dialog_data"
const val MEMBER_DETAIL_PACKAGE_SELECT_CODE = "member_detail_pay_dialog_code"
const val MEMBER_DETAIL_RULE_CHECK_DATA = "member_detail_rule_check_data"
const val MEMBER_DETAIL_RULE_CHECK_CODE = "member_detail_rule_check_code"
const val MEMBER_DETAIL_BUY_SUCCESS_CODE = "member_detail_buy_success_code"
