package ca.jalvabex.android.common

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import jalvabex.common.android.prompt.isNotNullOrEmptyOrBlank as promptIsNotNullOrEmptyOrBlank
import jalvabex.common.android.prompt.isNullOrEmptyOrBlank as promptIsNullOrEmptyOrBlank

/**
 * Same check as jalvabex.common.android.prompt, with a contract so callers get a smart cast.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmptyOrBlank(): Boolean {
    contract {
        returns(true) implies (this@isNotNullOrEmptyOrBlank != null)
    }
    return promptIsNotNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNullOrEmptyOrBlank(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmptyOrBlank != null)
    }
    return promptIsNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullOrEmptyOrBlankOf")
fun isNotNullOrEmptyOrBlank(text: CharSequence?): Boolean {
    contract {
        returns(true) implies (text != null)
    }
    return text.isNotNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNullOrEmptyOrBlankOf")
fun isNullOrEmptyOrBlank(text: CharSequence?): Boolean {
    contract {
        returns(false) implies (text != null)
    }
    return text.isNullOrEmptyOrBlank()
}

/**
 * Parses a color string such as "#FF6026"; a null, blank or unparsable string gives [defaultColor].
 */
fun String?.color(defaultColor: Int = Color.TRANSPARENT): Int {
    if (isNullOrEmptyOrBlank()) return defaultColor
    return try {
        Color.parseColor(this!!.trim())
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

/** [color] with the fallback given as a color resource. */
fun String?.color(context: Context, @ColorRes defaultColorRes: Int): Int =
    color(ContextCompat.getColor(context, defaultColorRes))
