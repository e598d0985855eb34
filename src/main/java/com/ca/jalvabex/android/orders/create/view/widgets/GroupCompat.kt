/*
 * Extends the ConstraintLayout Group so that setting enabled, selected or a click listener on the
 * group also pushes the same value onto every view it references. Each override calls the
 * superclass first. Only when the group's parent is a ConstraintLayout does it then resolve the
 * referenced ids through that parent. Ids with no matching view are skipped. Propagation happens
 * only at call time, so views referenced afterwards keep their old state.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * Group that also forwards enabled, selected and click listener to its referenced views.
 */
class GroupCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Group(context, attrs, defStyleAttr) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The parent is copied to a local so the is-check can smart cast it. Without a
        // ConstraintLayout parent, only the group itself changes.
        val parent = parent
        if (parent is ConstraintLayout) {
            applyEnabledState(enabled, parent)
        }
    }

    private fun applyEnabledState(enabled: Boolean, constraintLayout: ConstraintLayout) {
        // map is used only for its side effect. A missing view yields null through the safe call
        // and is ignored.
        referencedIds.map { id ->
            constraintLayout.getViewById(id)?.isEnabled = enabled
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val parent = parent
        if (parent is ConstraintLayout) {
            applySelectedState(selected, parent)
        }
    }

    private fun applySelectedState(selected: Boolean, constraintLayout: ConstraintLayout) {
        referencedIds.map { constraintLayout.getViewById(it) }.filterNotNull().forEach {
            it.isSelected = selected
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // A null listener clears the click listener on every resolved referenced view as well as
        // on the group.
        super.setOnClickListener(l)
        val parent = parent
        if (parent is ConstraintLayout) {
            applyReferencedClickListener(l, parent)
        }
    }

    private fun applyReferencedClickListener(
        listener: OnClickListener?,
        constraintLayout: ConstraintLayout
    ) {
        referencedIds.map { constraintLayout.getViewById(it) }.filterNotNull().forEach {
            it.setOnClickListener(listener)
        }
    }

}
