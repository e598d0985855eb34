// Stand-in for Braintree Android v5 (com.braintreepayments.api:card), which no registry here
// serves (only the 4.x line, with another package layout): com.braintreepayments.api.card.CardClient.
package com.braintreepayments.api.card

import android.content.Context

/**
 * The card client for one client token. Braintree's gateway can't be reached from this build, and
 * the in-tree code only keeps the client, so it holds its authorization and nothing more.
 */
class CardClient(context: Context, val authorization: String)
