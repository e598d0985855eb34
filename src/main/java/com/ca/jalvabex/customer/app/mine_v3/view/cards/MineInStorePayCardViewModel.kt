package com.ca.jalvabex.customer.app.mine_v3.view.cards

import com.ca.jalvabex.model.user.UserMineInStorePayModel

/**
 * Data of [MineInStorePayCardLayout]: the in-store pay entry and where the card is shown.
 */
data class MineInStorePayCardViewModel(
    val payModel: UserMineInStorePayModel?,
    val pageFrom: MineInStorePayCardTypeEnum = MineInStorePayCardTypeEnum.MINE
)
