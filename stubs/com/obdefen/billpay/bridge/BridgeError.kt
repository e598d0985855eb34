// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.BridgeError, the error code a bridge call answers the page with.
package com.obdefen.billpay.bridge

class BridgeError(val code: String) : Exception(code)
