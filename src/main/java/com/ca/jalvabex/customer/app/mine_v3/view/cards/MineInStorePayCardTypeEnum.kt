package com.ca.jalvabex.customer.app.mine_v3.view.cards

/**
 * Where the in-store pay card is shown: on the account page (tappable) or in the home guide
 * (display only).
 */
enum class MineInStorePayCardTypeEnum {
    MINE,
    GUIDE
}
