package com.ca.jalvabex.customer.app.setting.model

/**
 * One contact entry of the contact page. contactType tells what a tap does: 0 dials [content],
 * 1 copies [content], 2 opens [link].
 */
data class ContactWayV2BeanItem(
    val title: String?,
    val content: String?,
    val contactType: Int?,
    val link: String?
)
