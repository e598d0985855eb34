/*
 * Queues events in an unbounded channel and exposes them as a flow. Each event reaches only one
 * collector, and sends never wait for space.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class RestaurantResultEventChannel<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)
    val events: Flow<T> = channel.receiveAsFlow()

    suspend fun send(event: T) {
        channel.send(event)
    }

    fun trySend(event: T): Boolean {
        return channel.trySend(event).isSuccess
    }
}
