/*
 * Wraps single framework calls: constructors, casts, one property read and two field writes, so
 * each newer API is reached through one call. The functions share no state and need no call order,
 * and the JVM sees them as static methods of the class named in this annotation.
 */
@file:JvmName("ComponentDialog\$\$ExternalSyntheticApiModelOutline0")

package androidx.activity

import android.app.NotificationChannel
import android.content.res.Configuration
import android.graphics.RenderNode
import android.hardware.camera2.params.OutputConfiguration
import android.media.MediaMuxer
import android.util.Size
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowManager
import android.view.inputmethod.EditorBoundsInfo
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import java.io.FileDescriptor
import java.io.IOException

fun m(id: String?, name: CharSequence?, importance: Int): NotificationChannel {
    return NotificationChannel(id, name, importance)
}

fun m(name: String?): RenderNode {
    return RenderNode(name)
}

fun m(surfaceSize: Size?, klass: Class<*>?): OutputConfiguration {
    return OutputConfiguration(surfaceSize, klass)
}

/**
 * The MediaMuxer constructor can throw IOException, and this annotation makes Java callers handle
 * it.
 */
@Throws(IOException::class)
fun m(fd: FileDescriptor?, format: Int): MediaMuxer {
    return MediaMuxer(fd, format)
}

/**
 * A null argument passes through as null, but a non-null object of another type throws
 * ClassCastException.
 */
fun m(obj: Any?): WindowInsetsAnimationControlListener? {
    return obj as WindowInsetsAnimationControlListener?
}

fun m(): EditorBoundsInfo.Builder {
    return EditorBoundsInfo.Builder()
}

fun m_3(): InspectionCompanion.UninitializedPropertyMapException {
    return InspectionCompanion.UninitializedPropertyMapException()
}

fun m_4(obj: Any?): OnBackInvokedCallback? {
    return obj as OnBackInvokedCallback?
}

fun m(receiver: ComponentDialog): OnBackInvokedDispatcher {
    return receiver.onBackInvokedDispatcher
}

fun m_5() {}

/**
 * The !! throws NullPointerException when obj is null, before colorMode is set.
 */
fun m(obj: Configuration?, colorMode: Int) {
    obj!!.colorMode = colorMode
}

/**
 * As above, a null obj throws before the cutout mode is written.
 */
fun m(obj: WindowManager.LayoutParams?, layoutInDisplayCutoutMode: Int) {
    obj!!.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
}
