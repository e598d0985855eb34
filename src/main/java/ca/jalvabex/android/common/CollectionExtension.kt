package ca.jalvabex.android.common

/**
 * True when [position] is a valid index of this collection.
 */
fun Collection<*>?.checkPosition(position: Int): Boolean =
    this != null && position >= 0 && position < size

@JvmName("checkPositionOf")
fun checkPosition(list: Collection<*>?, position: Int): Boolean = list.checkPosition(position)

/**
 * The element at [position], or null when the list is null or the index is out of range.
 */
fun <T> List<T>?.getSafeValue(position: Int): T? = this?.getOrNull(position)
