/*
 * Two singleton signals, show and dismiss, for a loading indicator; a `when` over them needs no
 * else branch.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect

sealed interface LoadingEffect {
    data object ShowLoading : LoadingEffect
    data object DismissLoading : LoadingEffect
}
