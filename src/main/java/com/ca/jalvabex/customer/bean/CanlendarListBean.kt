/*
 * One calendar day: day number, display date, weekday label.
 */
package com.ca.jalvabex.customer.bean

data class CanlendarListBean(
    val value:Int,//1号应为1,11号应为11.根据这个计算出星期，以及筛选出相对应的时间段
    val date:String,//显示的日期
    val now:String//显示的星期
)
