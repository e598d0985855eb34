/*
 * Defines a rejection callback that ignores tasks the executor refuses.
 */
package ca.jalvabex.android.tracker.transport

import java.util.concurrent.ThreadPoolExecutor

internal val rejectedBlock: ((Runnable, ThreadPoolExecutor) -> Unit) = { _, _ -> }
