/*
 * Wraps the shared blank-text checks with contracts so that, after the matching result, the
 * compiler smart-casts the checked text to non-null; the extension form and the plain-function
 * form give the same answers.
 */
package com.ca.jalvabex.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import jalvabex.common.android.prompt.isNotNullOrEmptyOrBlank as commonIsNotNullOrEmptyOrBlank
import jalvabex.common.android.prompt.isNullOrEmptyOrBlank as commonIsNullOrEmptyOrBlank

/**
 * The models' own names for the blank-text checks of jalvabex.common.android.prompt, with
 * contracts so callers get a smart cast (as in ca.jalvabex.android.common).
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmptyOrBlank(): Boolean {
    contract {
        returns(true) implies (this@isNotNullOrEmptyOrBlank != null)
    }
    return commonIsNotNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNullOrEmptyOrBlank(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmptyOrBlank != null)
    }
    return commonIsNullOrEmptyOrBlank()
}

/**
 * JvmName keeps this from clashing with the extension above, which has the same JVM signature: a
 * static method taking one CharSequence.
 */
@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullOrEmptyOrBlankOf")
fun isNotNullOrEmptyOrBlank(text: CharSequence?): Boolean {
    contract {
        returns(true) implies (text != null)
    }
    return text.commonIsNotNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNullOrEmptyOrBlankOf")
fun isNullOrEmptyOrBlank(text: CharSequence?): Boolean {
    contract {
        // As in the extension form, only a false result tells the compiler that the text is
        // non-null.
        returns(false) implies (text != null)
    }
    return text.commonIsNullOrEmptyOrBlank()
}
