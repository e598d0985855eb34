package ca.jalvabex.common.ktx

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import ca.jalvabex.android.common.asActivity as commonAsActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater as commonInflater

/** Default window, in ms, inside which a second click is ignored. */
private const val NO_DOUBLE_CLICK_INTERVAL = 500L

/**
 * Sets a click listener that ignores repeated clicks within [interval] ms.
 */
fun View.onNoDoubleClickListener(interval: Long = NO_DOUBLE_CLICK_INTERVAL, block: (View) -> Unit) {
    setOnClickListener(NoDoubleClickListenerImpl(interval, block))
}

val Context.inflater: LayoutInflater
    get() = commonInflater

@JvmName("layoutInflater")
fun Context.getInflater(): LayoutInflater = commonInflater

@JvmName("getInflaterOf")
fun getInflater(context: Context): LayoutInflater = context.commonInflater

fun Context?.asActivity(): Activity? = commonAsActivity()

@JvmName("asActivityOf")
fun asActivity(context: Context?): Activity? = context.asActivity()

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Enlarges the touch area of this view by [size] px on every side, through a [TouchDelegate] on
 * its parent. It runs after layout, when the view's bounds are known.
 */
fun View.expandTouchView(size: Int = 10.dp2px()) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= size
        rect.bottom += size
        rect.left -= size
        rect.right += size
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * True when at least half of the view's height shows on screen.
 */
fun View.isHalfVisible(): Boolean {
    if (!isShown || height <= 0) return false
    val rect = Rect()
    if (!getLocalVisibleRect(rect)) return false
    return rect.height() * 2 >= height
}

@JvmName("isHalfVisibleOf")
fun isHalfVisible(view: View): Boolean = view.isHalfVisible()

/**
 * True when any part of the view shows on screen.
 */
fun View.isPartiallyVisible(): Boolean {
    if (!isShown) return false
    val rect = Rect()
    return getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
}

@JvmName("isPartiallyVisibleOf")
fun isPartiallyVisible(view: View): Boolean = view.isPartiallyVisible()

/**
 * True when the whole view lies inside the screen.
 */
fun View.isViewVisibleOnScreen(): Boolean {
    if (!isShown) return false
    val rect = Rect()
    return getGlobalVisibleRect(rect) && rect.height() == height && rect.width() == width
}

/**
 * True when the text is cut with an ellipsis. It needs the layout, so call it after layout.
 */
fun TextView.isEllipsizedSmart(): Boolean {
    val textLayout = layout ?: return false
    val lines = textLayout.lineCount
    if (lines <= 0) return false
    for (i in 0 until lines) {
        if (textLayout.getEllipsisCount(i) > 0) return true
    }
    // A text cut by maxLines without ellipsis shows fewer characters than it has.
    return textLayout.getLineEnd(lines - 1) < (text?.length ?: 0)
}

@JvmName("isEllipsizedSmartOf")
fun isEllipsizedSmart(textView: TextView): Boolean = textView.isEllipsizedSmart()

/**
 * Sets one click listener, without double clicks, on every view the group references.
 */
fun Group.setOnGroupClickListener(block: (View) -> Unit) {
    val root = parent as? ViewGroup ?: return
    referencedIds.forEach { id ->
        root.findViewById<View>(id)?.onNoDoubleClickListener(block = block)
    }
}

/**
 * Clips the view to its bounds with rounded top corners of [cornerRadius] px; 0 removes the
 * rounding.
 */
fun View.setDynamicRoundCorner(cornerRadius: Float) {
    if (cornerRadius <= 0f) {
        clipToOutline = false
        outlineProvider = ViewOutlineProvider.BACKGROUND
        return
    }
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rect reaches below the view by the radius, so only the top corners are round.
            outline.setRoundRect(0, 0, view.width, (view.height + cornerRadius).toInt(), cornerRadius)
        }
    }
    clipToOutline = true
}

/**
 * Clips the view with all four corners rounded by [cornerRadius] px.
 */
fun View.setDynamicRoundCorner2(cornerRadius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }
    clipToOutline = cornerRadius > 0f
}

/**
 * Shrinks the top corner radius as the content scrolls by [offset] px: the full
 * [defaultCornerRadius] at 0 down to square corners once the offset reaches it.
 */
fun View.updateDynamicRoundCorner(offset: Int, defaultCornerRadius: Float) {
    val radius = (defaultCornerRadius - offset).coerceIn(0f, defaultCornerRadius)
    setDynamicRoundCorner(radius)
}

/**
 * A blank view used as a spacer; a null size is MATCH_PARENT for the width, WRAP_CONTENT for the
 * height.
 */
fun Context.getEmptyView(width: Int? = null, height: Int? = null): View =
    View(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
