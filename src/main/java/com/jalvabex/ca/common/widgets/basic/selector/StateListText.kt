/*
 * Keeps two parallel lists, with the state spec and the text at the same index; addState fills
 * them and getText scans them in order.
 */
package com.jalvabex.ca.common.widgets.basic.selector

import android.util.StateSet

/**
 * 按 View 的 drawableState 选择文字，规则同 StateListDrawable：按添加顺序取第一个匹配项，
 * 空集合匹配任意状态；负值表示该状态必须不存在
 */
class StateListText {

    private val stateSets = mutableListOf<IntArray>()
    private val texts = mutableListOf<CharSequence>()

    fun addState(states: Set<Int>, text: CharSequence) {
        stateSets.add(states.toIntArray())
        texts.add(text)
    }

    /**
     * Null when no spec matches; an empty set added last works as the fallback.
     */
    fun getText(stateSet: IntArray): CharSequence? {
        stateSets.forEachIndexed { index, spec ->
            if (StateSet.stateSetMatches(spec, stateSet)) {
                return texts[index]
            }
        }
        return null
    }
}
