package ca.jalvabex.android.web_frame

import android.view.View
import android.widget.ProgressBar

/**
 * Shows a hybrid page's loading progress in its progress bar: visible from the start of a load
 * until it finishes.
 */
open class WebLoadingDelegate(private val progressBar: ProgressBar?) {

    open fun onPageStarted() {
        progressBar?.progress = 0
        progressBar?.visibility = View.VISIBLE
    }

    open fun onProgressChanged(progress: Int) {
        progressBar?.progress = progress
        if (progress >= MAX_PROGRESS) {
            onPageFinished()
        }
    }

    open fun onPageFinished() {
        progressBar?.visibility = View.GONE
    }

    private companion object {
        const val MAX_PROGRESS = 100
    }
}
