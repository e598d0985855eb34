@file:JvmName("AddressCardCheckResult")

package com.ca.jalvabex.address.create.view.widgets

/*
 * Result of AddressCardView.checkCardInfo: first is whether the card passed, second the reason
 * shown to the user when it did not.
 */

fun ofSuccessResult(): Pair<Boolean, String> = Pair(true, "")

fun ofFailResult(reason: String): Pair<Boolean, String> = Pair(false, reason)

@JvmName("ofFailResultOf")
fun String.ofFailResult(): Pair<Boolean, String> = ofFailResult(this)

fun isSuccess(result: Pair<Boolean, String>): Boolean = result.first

@JvmName("isSuccessOf")
fun Pair<Boolean, String>.isSuccess(): Boolean = isSuccess(this)
