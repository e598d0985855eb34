/*
 * Commands that tell a view to enter or leave sticky mode, either animated or as an immediate
 * jump.
 */
package com.ca.jalvabex.android.orders.common.views.behavior

internal sealed interface AdditionalOrderStickyCommand {
    data class Animate(val sticky: Boolean) : AdditionalOrderStickyCommand

    data class Jump(
        val sticky: Boolean,
        val force: Boolean = false,
    ) : AdditionalOrderStickyCommand
}
