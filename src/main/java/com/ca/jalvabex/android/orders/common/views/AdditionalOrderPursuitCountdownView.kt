/*
 * Shows a pill-shaped countdown: the background drawable draws a grey track and a teal progress
 * stroke along the capsule outline, and a text child shows minutes and seconds. initData turns the
 * bound expiry and server time into a deadline on the elapsed-realtime clock and hands it to the
 * countdown controller. Each controller tick goes to renderCountdown, which updates the text and
 * the progress. syncCountdownRunningState decides again whether the controller runs after every
 * attach, visibility, window-visibility and lifecycle change. Rebinding keeps the same deadline
 * unless the session id and expiry pair changes.
 */
package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderPursuitCountdownViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderCountdownController
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderCountdownVisibility
import java.util.Locale

/**
 * 追加订单追单倒计时容器。
 *
 * 该容器内部提供全圆角背景、进度条与倒计时文案，外部只负责布局和 [AdditionalOrderPursuitCountdownData] 绑定。
 */
internal class AdditionalOrderPursuitCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportFrameLayout<AdditionalOrderPursuitCountdownViewLayoutBinding, AdditionalOrderPursuitCountdownData>(
    context,
    attrs,
    defStyleAttr,
),
    LifecycleEventObserver {

    /**
     * Serves as this view's background; initData and renderCountdown push the remaining ratio into
     * it.
     */
    private val progressDrawable = CapsuleProgressDrawable(context)
    private var countdownController: AdditionalOrderCountdownController? = null
    private var observedLifecycle: Lifecycle? = null
    /**
     * Session id and expiry from the last successful bind; the deadline is recomputed only when
     * this pair changes, so rebinding the same countdown with a newer serverTimeMillis does not
     * restart it.
     */
    private var countdownIdentity: Pair<String?, Long>? = null
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, so changes to the device wall clock do
     * not shift it.
     */
    private var deadlineElapsedRealtime: Long? = null
    /**
     * Full span from startAt to expireAt, used as the divisor for progress; 0 means the progress
     * stroke stays empty.
     */
    private var durationMillis: Long = 0L
    private var onCountdownFinishedListener: (() -> Unit)? = null
    private var onCountdownElapsedListener: (() -> Unit)? = null

    init {
        background = progressDrawable
        // Ticks render text and progress, and the finished callback is forwarded without any
        // checks. The elapsed callback is filtered by visibility and lifecycle.
        countdownController = AdditionalOrderCountdownController(
            onTickCallback = ::renderCountdown,
            onFinishedCallback = {
                onCountdownFinishedListener?.invoke()
            },
            onElapsedCallback = {
                // 仅在视图可见且页面处于 RESUMED 时回调
                if (isAttachedToWindow &&
                    isShown &&
                    windowVisibility == VISIBLE &&
                    observedLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
                ) {
                    // Running only needs STARTED, but this event needs RESUMED; an elapse outside
                    // those conditions is dropped here and not stored for later.
                    onCountdownElapsedListener?.invoke()
                }
            },
        )
    }

    override fun createViewBinding(): AdditionalOrderPursuitCountdownViewLayoutBinding {
        // Inflates the layout with this view as its parent.
        return AdditionalOrderPursuitCountdownViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // 提前触发 binding 初始化
        viewBinding
    }

    /**
     * 绑定追单倒计时数据并启动或重置倒计时。
     */
    override fun initData(data: AdditionalOrderPursuitCountdownData?) {
        val controller = countdownController ?: return
        // Pauses any running countdown before the fields are replaced; full clearing happens below
        // only when the identity changes.
        controller.stop(clearState = false)

        // An expiry of zero or less counts as missing: the view is hidden, text and progress are
        // cleared, and the controller stays stopped, while the stored identity and deadline are
        // kept.
        val expireAt = data?.expireAt?.takeIf { it > 0L }
        if (data == null || expireAt == null) {
            visibility = View.GONE
            viewBinding.pursuitCountdownText.text = ""
            progressDrawable.updateProgress(progress = 0f)
            return
        }

        val startAt = data.startAt?.takeIf { it < expireAt }
        // A startAt that is missing or not before expireAt gives 0; for example startAt 1_000 and
        // expireAt 61_000 give 60_000.
        durationMillis = startAt?.let { expireAt - it }?.takeIf { it > 0L } ?: 0L

        val nextIdentity = data.pursuitSessionId to expireAt
        if (countdownIdentity != nextIdentity) {
            countdownIdentity = nextIdentity
            // Remaining time comes from server time, not device time. For example, expireAt
            // 100_000 and serverTimeMillis 40_000 put the deadline 60_000 ms after now; an expiry
            // already passed gives a deadline of now.
            val remainingMillis = (expireAt - data.serverTimeMillis).coerceAtLeast(0L)
            deadlineElapsedRealtime = SystemClock.elapsedRealtime() + remainingMillis
            // Discards the controller state of the previous countdown before binding the new
            // deadline.
            controller.stop(clearState = true)
        }

        // Binds the stored deadline even when the identity is unchanged, so a rebind resumes
        // toward the same moment.
        controller.bind(deadlineElapsedRealtime)
        // Made visible before the sync because shouldRun checks isShown.
        visibility = View.VISIBLE
        syncCountdownRunningState()
    }

    /**
     * 注册“倒计时真正结束”事件。
     *
     * @param listener 结束回调。
     */
    fun setOnCountdownFinishedListener(listener: (() -> Unit)?) {
        onCountdownFinishedListener = listener
    }

    /**
     * 注册“倒计时已到 0 秒”事件。
     *
     * @param listener 数值归零回调。
     */
    fun setOnCountdownElapsedListener(listener: (() -> Unit)?) {
        // Fires only when the conditions in the init block hold at the moment of elapse.
        onCountdownElapsedListener = listener
    }

    /**
     * 返回当前容器在页面上是否真实可见。
     *
     * @return `true` 表示可见并可用于曝光统计。
     */
    fun isCountdownVisibleForTracking(): Boolean {
        // Delegates the real on-screen check to AdditionalOrderCountdownVisibility.
        return AdditionalOrderCountdownVisibility.isVisible(this)
    }

    /**
     * 渲染倒计时文本和进度。
     */
    private fun renderCountdown(remainingMillis: Long) {
        // Rounds up to whole seconds: 59_001 ms gives 60 s and shows "1:00", 1 ms shows "0:01",
        // and 0 shows "0:00". Minutes are not capped, so 3_600_000 ms shows "60:00".
        val totalRemainingSeconds = (remainingMillis + 999L) / 1000L
        val minutes = totalRemainingSeconds / 60L
        val seconds = totalRemainingSeconds % 60L
        viewBinding.pursuitCountdownText.text = String.format(
            Locale.getDefault(),
            "%d:%02d",
            minutes,
            seconds,
        )
        // Ratio of remaining time to full duration, clamped to 0..1; for example 30_000 of 60_000
        // gives 0.5, or half the outline.
        progressDrawable.updateProgress(
            progress = if (durationMillis > 0L) {
                (remainingMillis.toDouble() / durationMillis.toDouble()).toFloat().coerceIn(0f, 1f)
            } else {
                0f
            },
        )
    }

    /**
     * 根据当前绑定数据与 Lifecycle 状态统一调度倒计时。
     */
    private fun syncCountdownRunningState() {
        val controller = countdownController ?: return
        // A missing lifecycle counts as started, so the countdown still runs when no owner is
        // found. The expiry check reads viewData rather than the fields set in initData.
        val shouldRun = isAttachedToWindow &&
                isShown &&
                windowVisibility == VISIBLE &&
                observedLifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false &&
                viewData?.expireAt?.takeIf { it > 0L } != null

        if (shouldRun) {
            controller.start()
        } else {
            // Stops without clearing, so a later start continues toward the same deadline.
            controller.stop(clearState = false)
        }
    }

    /**
     * 在容器接入窗口后开始跟踪可见性与 Lifecycle。
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner comes from the view tree and may be null.
        observedLifecycle = ViewTreeLifecycleOwner.get(this)?.lifecycle
        observedLifecycle?.addObserver(this)
        syncCountdownRunningState()
    }

    /**
     * 在容器脱离窗口后停止倒计时并移除 Lifecycle 监听。
     */
    override fun onDetachedFromWindow() {
        // Stops before dropping the observer so that no tick runs on a detached view.
        countdownController?.stop(clearState = false)
        observedLifecycle?.removeObserver(this)
        observedLifecycle = null
        super.onDetachedFromWindow()
    }

    /**
     * 跟进视图可见性切换，保证屏幕内外切换时倒计时等待能及时更新。
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        syncCountdownRunningState()
    }

    /**
     * 跟进窗口可见性切换，保证应用前后台切换时倒计时等待能及时停止或恢复。
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        syncCountdownRunningState()
    }

    /**
     * 跟进生命周期变化，保证离开可见状态后不会继续等下一次 tick。
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event triggers a fresh check; the event type itself is not used.
        syncCountdownRunningState()
    }

    /**
     * 倒计时容器的圆角泡泡背景。
     *
     * 使用 [Canvas] 绘制进度条效果。
     */
    private class CapsuleProgressDrawable(context: Context) : Drawable() {

        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }
        /**
         * Stroke style for the grey track; progressPaint copies this paint and changes only its
         * color.
         */
        private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.common_color_E5E5E5)
            style = Paint.Style.STROKE
            strokeWidth = 3f.dp2px()
        }
        private val progressPaint = Paint(trackPaint).apply {
            color = ContextCompat.getColor(context, R.color.common_color_13C2C2)
        }
        private val contentBounds = RectF()
        private val outlinePath = Path()
        private val progressPath = Path()
        private val pathMeasure = PathMeasure()
        /**
         * Same width as the paints' stroke; used to inset the bounds so the stroke is not clipped
         * at the edges.
         */
        private val strokeWidth = 3f.dp2px()
        private var progress = 0f

        /**
         * 更新剩余进度比例。
         *
         * @param progress 0-1 之间的剩余进度。
         */
        fun updateProgress(progress: Float) {
            this.progress = progress
            invalidateSelf()
        }

        /**
         * 根据当前视图大小生成固定的圆角泡泡边框路径。
         */
        override fun onBoundsChange(bounds: Rect) {
            contentBounds.set(bounds)
            contentBounds.inset(strokeWidth / 2f, strokeWidth / 2f)
            // Radius is half the inset height, so both ends are full semicircles.
            val radius = contentBounds.height() / 2f
            outlinePath.reset()
            // Path starts at top centre and runs clockwise: along the top, around the right
            // semicircle from -90° to 90°, back along the bottom, and around the left semicircle.
            // Progress is measured from this point.
            outlinePath.moveTo(contentBounds.centerX(), contentBounds.top)
            outlinePath.lineTo(contentBounds.right - radius, contentBounds.top)
            outlinePath.arcTo(
                contentBounds.right - radius * 2f,
                contentBounds.top,
                contentBounds.right,
                contentBounds.bottom,
                -90f,
                180f,
                false,
            )
            outlinePath.lineTo(contentBounds.left + radius, contentBounds.bottom)
            outlinePath.arcTo(
                contentBounds.left,
                contentBounds.top,
                contentBounds.left + radius * 2f,
                contentBounds.bottom,
                90f,
                180f,
                false,
            )
            outlinePath.close()
            // forceClosed includes the closing line back to top centre in the measured length.
            pathMeasure.setPath(outlinePath, true)
        }

        /**
         * 绘制外边框轨道与按剩余百分比显示的选中进度。
         */
        override fun draw(canvas: Canvas) {
            // Nothing is drawn until onBoundsChange has set a non-empty area.
            if (contentBounds.isEmpty) {
                return
            }
            val radius = contentBounds.height() / 2f
            canvas.drawRoundRect(contentBounds, radius, radius, fillPaint)
            canvas.drawPath(outlinePath, trackPaint)
            if (progress >= 1f) {
                // Full progress draws the whole outline directly instead of cutting a segment.
                canvas.drawPath(outlinePath, progressPaint)
                return
            }
            progressPath.reset()
            // Segment length is proportional to progress; for example 0.25 strokes the first
            // quarter of the perimeter clockwise from top centre, and 0 strokes nothing.
            pathMeasure.getSegment(
                0f,
                pathMeasure.length * progress,
                progressPath,
                true,
            )
            canvas.drawPath(progressPath, progressPaint)
        }

        /**
         * Alpha is applied to all three paints so fill, track and progress fade together.
         */
        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
            trackPaint.alpha = alpha
            progressPaint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fillPaint.colorFilter = colorFilter
            trackPaint.colorFilter = colorFilter
            progressPaint.colorFilter = colorFilter
            invalidateSelf()
        }

        override fun getOpacity(): Int {
            // Reported as translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT
        }
    }
}
