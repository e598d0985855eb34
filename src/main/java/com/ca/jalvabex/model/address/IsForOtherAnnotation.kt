package com.ca.jalvabex.model.address

import androidx.annotation.IntDef

/**
 * Whether an address is for the user (0) or for someone else (1), as the address service takes
 * isOther.
 */
@IntDef(IsForOtherAnnotation.SELF, IsForOtherAnnotation.OTHER)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class IsForOtherAnnotation {
    companion object {
        const val SELF = 0
        const val OTHER = 1
    }
}
