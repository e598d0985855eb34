/*
 * Small helpers shared by the prompt code: checks for text that is null or blank, a reflective
 * lookup of the running Application, and a dp-to-pixel conversion that prefers the application's
 * display metrics and falls back to the system ones.
 */
package jalvabex.common.android.prompt

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import java.lang.reflect.Method

fun CharSequence?.isNullOrEmptyOrBlank(): Boolean {
    return this == null || this.isEmpty() || this.isBlank()
}

fun CharSequence?.isNotNullOrEmptyOrBlank(): Boolean = !isNullOrEmptyOrBlank()

/**
 * The JVM name keeps this plain function from clashing with the extension above, which also
 * compiles to a static method taking one CharSequence.
 */
@JvmName("isNotNullOrEmptyOrBlankOf")
fun isNotNullOrEmptyOrBlank(text: CharSequence?): Boolean = text.isNotNullOrEmptyOrBlank()

@SuppressLint("DiscouragedPrivateApi")
fun getHostApplication(): Application? {
    // Any reflection failure, or a result that is not an Application, ends in null.
    try {
        @SuppressLint("PrivateApi")
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val method: Method = activityThreadClass.getDeclaredMethod("currentApplication")
        method.isAccessible = true
        val instance = method.invoke(null)
        if (instance is Application) {
            return instance
        }
    } catch (e: Exception) {
        // ignore
    }
    return null
}

private val displayMetrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }
private val application: Application? by lazy { getHostApplication() }
private val applicationDisplayMetrics: DisplayMetrics? by lazy  { application?.resources?.displayMetrics }
/**
 * The app-metrics branch rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. The
 * system fallback truncates 27.5 to 27.
 */
fun Int.dp2px(): Int = when (val appDm = applicationDisplayMetrics) {
    null -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)
    else -> ((this * appDm.density) + 0.5f)
}.toInt()
