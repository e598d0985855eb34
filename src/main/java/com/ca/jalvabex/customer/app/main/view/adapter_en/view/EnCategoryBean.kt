package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * One picture of the English home "recommended categories" row and the link a tap opens.
 */
data class EnCategoryBean(
    val photo: String?,
    val link: String?
)
