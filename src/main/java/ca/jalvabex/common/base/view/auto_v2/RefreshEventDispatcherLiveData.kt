package ca.jalvabex.common.base.view.auto_v2

/**
 * Decides whether an event replaces the one the dispatcher holds for its page: each event is a
 * separate object, so every new one is taken, and the page gets the latest when it becomes
 * visible.
 */
class RefreshEventDispatcherLiveData : ObservableData.ValueChanged<RefreshEventData> {
    override fun compare(oldValue: RefreshEventData, newValue: RefreshEventData): Boolean {
        return oldValue !== newValue
    }
}
