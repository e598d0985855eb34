/*
 * Status strings that OrderTaskStatusBean compares its status field against.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.module

enum class OrderTaskStatusType(val type: String) {

    UN_RECEIVE("unReceive"),  //未领取
    RECEIVED("received"),  //已领取
    COMPLETED("completed"),  //已完成
    EXPIRED("expired") //已过期

}
