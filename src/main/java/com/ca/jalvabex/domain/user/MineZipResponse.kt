package com.ca.jalvabex.domain.user

import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.model.user.UserMineInStorePayModel
import com.ca.jalvabex.model.user.WalletRechargeCardData

/**
 * The three mine-page cards MineZipUseCase loads together; a part whose query failed is null.
 */
data class MineZipResponse(
    val vipInfo: UserAccountVipBean?,
    val walletInfo: WalletRechargeCardData?,
    val inStorePayInfo: UserMineInStorePayModel?
)
