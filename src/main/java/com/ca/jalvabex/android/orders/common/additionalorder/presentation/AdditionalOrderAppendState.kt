/*
 * Lists the states of appending items to the additional-order list.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

enum class AdditionalOrderAppendState {
    IDLE,
    LOADING,
    ERROR,
    END
}
