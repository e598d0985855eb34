package ca.jalvabex.common.ktx

import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout

import ca.jalvabex.common.R

/**
 * Adds a scroll listener without replacing the others: all go through one
 * [NestScrollViewScrollChangeDelegate] kept on the view.
 */
fun NestedScrollView.addScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) {
    val delegate = getTag(R.id.nested_scroll_view_scroll_listener_delegate_tag) as? NestScrollViewScrollChangeDelegate
        ?: NestScrollViewScrollChangeDelegate(this)
    delegate.addScrollChangeListener(listener)
}

fun NestedScrollView.removeScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) {
    (getTag(R.id.nested_scroll_view_scroll_listener_delegate_tag) as? NestScrollViewScrollChangeDelegate)
        ?.removeScrollChangeListener(listener)
}

/**
 * Adds an offset listener through one [AppBarLayoutOffsetChangeDelegate] kept on the layout.
 */
fun AppBarLayout.addOffsetChangedListener(listener: AppBarLayout.OnOffsetChangedListener) {
    val delegate = getTag(R.id.appbar_layout_offset_listener_delegate_tag) as? AppBarLayoutOffsetChangeDelegate
        ?: AppBarLayoutOffsetChangeDelegate(this)
    delegate.addOffsetChangedListener(listener)
}
