package com.jalvabex.ca.share.core.wechat

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for null or no bytes (the standard library has this for object arrays only).
 */
@OptIn(ExperimentalContracts::class)
internal fun ByteArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
