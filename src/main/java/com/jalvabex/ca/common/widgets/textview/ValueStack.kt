/*
 * With maxSize 2, putting 1, 2 and 3 keeps 2 and 3, isFull is true, and getValue(5) returns null
 * instead of throwing.
 */
package com.jalvabex.ca.common.widgets.textview

/**
 * 固定容量的值窗口：按放入顺序保存最近 maxSize 个值，满了以后放入新值会挤掉最早的值
 * getValue(0) 为最早的值
 */
class ValueStack<T>(private val maxSize: Int) {

    private val values = ArrayDeque<T>(maxSize)

    fun put(value: T) {
        if (values.size >= maxSize) {
            values.removeFirst()
        }
        values.addLast(value)
    }

    fun isFull(): Boolean = values.size >= maxSize

    fun getValue(index: Int): T? = values.getOrNull(index)
}
