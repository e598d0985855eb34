package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

/**
 * What the check-order flow does after a handler dealt with an error response.
 */
sealed class ErrorHandlerState {
    /** The flow ends here. */
    object Complete : ErrorHandlerState()

    /** The handler changed the request; it is submitted again. */
    object Continuation : ErrorHandlerState()
}
