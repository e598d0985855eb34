package ca.jalvabex.android.payment.model.request.bind

/**
 * Marks the Stripe bind-card request builder (StripeBindCardRequestDsl), so a nested block cannot
 * reach an outer builder's steps by accident.
 */
@DslMarker
annotation class StripeBindCardRequestAnnotation
