package jalvabex.common.android.prompt.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.annotation.StringRes

import jalvabex.common.android.prompt.isNullOrEmptyOrBlank

/**
 * App-wide short toast. A null context or a null, empty or blank message shows nothing; calls off
 * the main thread are posted to it.
 */
object FTToast {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showToast(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmptyOrBlank()) return
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showToast(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        showToast(context, context.getString(resId))
    }
}
