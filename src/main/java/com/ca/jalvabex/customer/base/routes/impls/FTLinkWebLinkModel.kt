/*
 * The decoded page url and display flags of an ft_link web link.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class FTLinkWebLinkModel(
    val url: String,
    val isFullScreen: Boolean,
    val lucency: Boolean,
    val title: String,
    val isLogin: Boolean
)
