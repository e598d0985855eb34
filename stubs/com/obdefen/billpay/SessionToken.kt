// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.SessionToken, the handle of one cashier session.
package com.obdefen.billpay

/** Identifies the session a close or init-failure report belongs to. */
data class SessionToken(val id: String)
