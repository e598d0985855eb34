// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.BillpayLocale, the language of the cashier pages.
package com.obdefen.billpay

enum class BillpayLocale(val tag: String) {
    EN("en"),
    ZH_CN("zh-CN"),
    ZH_HK("zh-HK"),
}
