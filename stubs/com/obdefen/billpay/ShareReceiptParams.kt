// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.ShareReceiptParams, the page's request to share a receipt.
package com.obdefen.billpay

/**
 * The stand-in never opens a cashier page, so no receipt is ever shared and it carries nothing.
 */
class ShareReceiptParams
