package ca.jalvabex.common.manager

/**
 * Observer registered with [PrimaryClipChangedManager]; told the text of the first clip item each
 * time the clipboard gets non-empty text (duplicate system events already dropped).
 */
interface PrimaryClipChangedObservable {
    fun onClipChangedObserver(clipData: String)
}
