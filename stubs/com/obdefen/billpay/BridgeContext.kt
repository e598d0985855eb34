// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.BridgeContext, what the cashier page asks the app about its session.
package com.obdefen.billpay

/**
 * The stand-in never opens a cashier page, so no page ever asks for it and it carries nothing.
 */
class BridgeContext
