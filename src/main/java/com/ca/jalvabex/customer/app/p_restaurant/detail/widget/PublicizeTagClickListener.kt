package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

/**
 * A publicize tag (ranking, recommendation) of the restaurant detail header was tapped.
 */
interface PublicizeTagClickListener {
    /**
     * @param tagStyle the tapped tag's style, which decides the page it opens
     */
    fun onTagClick(tagStyle: String?)
}
