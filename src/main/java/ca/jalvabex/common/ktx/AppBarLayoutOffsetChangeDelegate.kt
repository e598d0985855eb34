/*
 * Lets many listeners share one offset listener on an AppBarLayout. The delegate stores itself as
 * a view tag so it can be fetched from the view later. Its single registered listener forwards
 * each offset change to every listener in its set.
 */
package ca.jalvabex.common.ktx

import ca.jalvabex.common.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener

class AppBarLayoutOffsetChangeDelegate(appBarLayout: AppBarLayout) {
    /**
     * A set, so a listener added twice still receives each change once.
     */
    private val offsetChangedListeners = mutableSetOf<OnOffsetChangedListener>()
    init {
        appBarLayout.setTag(R.id.appbar_layout_offset_listener_delegate_tag, this)
        appBarLayout.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            offsetChangedListeners.forEach {
                it.onOffsetChanged(appBarLayout, verticalOffset)
            }
        })
    }

    fun addOffsetChangedListener(listener: OnOffsetChangedListener) {
        offsetChangedListeners.add(listener)
    }

    fun removeOffsetChangedListener(listener: OnOffsetChangedListener) {
        offsetChangedListeners.remove(listener)
    }
}
