/*
 * Callback that receives the link of a tapped advert image.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

/**
 * OrderDetailAdvertInfoCard calls it only with a link that is not blank.
 */
interface OnAdsImageClickListener {
    fun onClick(link: String)
}
