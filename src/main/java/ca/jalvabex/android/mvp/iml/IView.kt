package ca.jalvabex.android.mvp.iml

/**
 * The view side of an MVP screen; each screen's contract adds its own methods.
 */
interface IView
