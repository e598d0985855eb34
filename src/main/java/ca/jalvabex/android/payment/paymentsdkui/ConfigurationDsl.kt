package ca.jalvabex.android.payment.paymentsdkui

/**
 * Marks the payment SDK's configuration builders, so a nested block cannot reach an outer
 * builder's members by accident.
 */
@DslMarker
annotation class ConfigurationDsl
