/*
 * Singleton with a dialog entry point taking context, content and link.
 */
package com.ca.jalvabex.customer

import android.content.Context

object AppAlertPromptManager {

    fun displayAlertPromptDialog(context: Context, content: String?, link: String?) {

    }

}
