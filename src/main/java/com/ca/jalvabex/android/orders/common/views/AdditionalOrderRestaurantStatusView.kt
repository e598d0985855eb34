/*
 * Renders a collapsible restaurant-status header inside a MotionLayout that switches between a
 * normal constraint set and a sticky one as the page scrolls. Header data goes through initData
 * into renderHeader, which binds the subtitle with its info icon, the prompt dialog click, the
 * sticky title and a title countdown whose remaining time is formatted into a template. Scroll
 * offsets go to updateStickyState, and MotionLayout completion events go to
 * handleTransitionCompleted. Both feed a sticky-state controller whose commands either jump or
 * animate between the two sets. The countdown starts and stops with window attachment and the
 * view-tree lifecycle, and its listeners fire only while the view is attached.
 */
package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantStatusViewLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportMotionLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderFilterUiModel
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderHeaderUiModel
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderPromptUiModel
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantFilterAdapter
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantFilterItemDecoration
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderCountdownController
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderCountdownVisibility
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderStickyCommand
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderStickyStateController
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Acts as its own lifecycle observer so the countdown can restart on resume and release its
 * listeners on destroy; it registers in onAttachedToWindow and unregisters on detach or destroy.
 */
class AdditionalOrderRestaurantStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportMotionLayout<AdditionalOrderRestaurantStatusViewLayoutBinding, AdditionalOrderHeaderUiModel>(
    context,
    attrs,
    defStyleAttr
), LifecycleEventObserver {

    /**
     * Receives the tapped filter and its adapter position; null items from the adapter are dropped
     * before this is called.
     */
    interface OnFilterSelectedListener {
        fun onFilterSelected(item: AdditionalOrderFilterUiModel, position: Int)
    }

    /**
     * Called through handleTitleCountdownFinished, only while attached and while the observed
     * lifecycle, if any, is not destroyed.
     */
    interface OnTitleCountdownFinishedListener {
        fun onTitleCountdownFinished()
    }

    /**
     * Unlike the finished listener, this one is suppressed unless the page is resumed.
     */
    interface OnTitleCountdownElapsedListener {
        fun onTitleCountdownElapsed()
    }

    /**
     * Metric-affecting rather than a plain draw span, so the typeface also applies while the text
     * is measured and the time's width matches how it is drawn; fake bold is cleared so a bold
     * paint does not embolden the swapped face.
     */
    private class CountdownTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) = applyTypeface(textPaint)

        override fun updateMeasureState(textPaint: TextPaint) = applyTypeface(textPaint)

        private fun applyTypeface(textPaint: TextPaint) {
            textPaint.typeface = typeface
            textPaint.isFakeBoldText = false
        }
    }

    /**
     * A function-type class so the countdown controller can call it as a plain callback while the
     * guards read this view's state.
     */
    private inner class TitleCountdownElapsedListener : () -> Unit {
        override fun invoke() {
            if (!isAttachedToWindow || !isShown || windowVisibility != VISIBLE) return
            // A null observedLifecycle also fails this check, so nothing is reported before attach
            // or after detach.
            if (observedLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) return
            // 仅在视图可见且页面处于 RESUMED 时通知倒计时已到点。
            onTitleCountdownElapsedListener?.onTitleCountdownElapsed()
        }
    }

    private var onTitleCountdownFinishedListener: OnTitleCountdownFinishedListener? = null
    private var onTitleCountdownElapsedListener: OnTitleCountdownElapsedListener? = null
    /**
     * Set on attach from the view-tree owner and cleared on detach; it may be null when the tree
     * has no lifecycle owner.
     */
    private var observedLifecycle: Lifecycle? = null
    /**
     * Assigned in initViews, so setOnFilterSelectedListener or bindFilters called before then
     * throws.
     */
    private lateinit var filterAdapter: AdditionalOrderRestaurantFilterAdapter
    /**
     * Raw title that may contain COUNTDOWN_FORMAT_PLACEHOLDER; an empty value means no title to
     * show, and the start and build paths read it.
     */
    private var countdownTitleTemplate = ""
    /**
     * Both distances are converted from dp once at construction, for example 16dp at density 3
     * gives 48px.
     */
    private val stickyStateController = AdditionalOrderStickyStateController(
        triggerDistance = dp2px(STICKY_TRIGGER_DISTANCE),
        hysteresisDistance = dp2px(STICKY_HYSTERESIS_DISTANCE)
    )
    private val titleCountdownElapsedListener = TitleCountdownElapsedListener()
    /**
     * Tick and finish callbacks point back into this view, so the controller drives the title text
     * and the finished notification.
     */
    private val countdownController = AdditionalOrderCountdownController(
        onTickCallback = ::updateCountdownTitle,
        onFinishedCallback = ::handleTitleCountdownFinished,
        onElapsedCallback = titleCountdownElapsedListener
    )

    override fun createViewBinding() =
        AdditionalOrderRestaurantStatusViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        // Title and subtitle get different sp fallbacks, and the font's own spacing wins if it is
        // taller.
        viewBinding.restaurantStatusTitle.applyNormalTextLineHeight(28f)
        viewBinding.restaurantStatusSubTitle.applyNormalTextLineHeight(20f)
        filterAdapter = AdditionalOrderRestaurantFilterAdapter()
        setBackgroundResource(R.drawable.additional_order_restaurant_status_background)
        clipToOutline = true
        // Start is the normal set and end is the sticky set, which is why Animate maps sticky to
        // transitionToEnd.
        setTransition(
            R.id.additional_order_restaurant_status_normal,
            R.id.additional_order_restaurant_status_sticky
        )
        setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) = Unit

            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int
            ) = Unit

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) = Unit

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                handleTransitionCompleted(currentId)
            }
        })
        viewBinding.restaurantFilterList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = filterAdapter
            // Disabled so rebinding the filter chips on each data update does not animate item
            // changes.
            itemAnimator = null
            addItemDecoration(AdditionalOrderRestaurantFilterItemDecoration(dp2px(FILTER_ITEM_SPACE)))
        }
    }

    /**
     * Takes the larger of the sp fallback in pixels and the font's recommended line spacing, so
     * large font scales are not clipped; for example 28sp at scale 3 is 84px, and a font reporting
     * 90px keeps 90px.
     */
    private fun AppCompatTextView.applyNormalTextLineHeight(fallbackLineHeightSp: Float) {
        val fallbackLineHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            fallbackLineHeightSp,
            resources.displayMetrics
        ).roundToInt()
        val fontLineHeightPx = paint.getFontMetricsInt(null)
        TextViewCompat.setLineHeight(this, max(fallbackLineHeightPx, fontLineHeightPx))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With the pivot at bottom centre, any scale on the normal container shrinks it toward its
        // bottom edge, and the sticky container below shrinks toward its top edge.
        viewBinding.restaurantNormalStatusContainer.apply {
            pivotX = width / 2f
            pivotY = height.toFloat()
        }
        viewBinding.restaurantStickyStatusContainer.apply {
            pivotX = width / 2f
            pivotY = 0f
        }
    }

    override fun updateViewWithData(data: AdditionalOrderHeaderUiModel?) {
        // If the new model differs from the current one only in filters, it is stored and only the
        // chip list is rebound, skipping the super path so the header and countdown are not bound
        // again.
        if (viewData != null && data != null && viewData!!.copy(filters = data.filters) == data) {
            setNewData(data)
            bindFilters(data.filters)
            return
        }
        super.updateViewWithData(data)
    }

    override fun initData(data: AdditionalOrderHeaderUiModel?) {
        // Null data hides the view, clears the countdown template and snaps back to the normal
        // state so a later bind starts clean.
        visibility = if (data != null) VISIBLE else GONE
        if (data == null) {
            stopTitleCountdown(clearState = true)
            setStickyState(false)
            return
        }
        bindFilters(data.filters)
        renderHeader(data)
    }

    private fun bindFilters(filters: List<AdditionalOrderFilterUiModel>) {
        filterAdapter.setData(filters)
        // An empty filter list hides the row instead of leaving an empty strip.
        viewBinding.restaurantFilterList.isVisible = filters.isNotEmpty()
    }

    /**
     * Resets the controller to the given state and applies whatever command the reset returns.
     */
    fun setStickyState(sticky: Boolean) {
        applyStickyCommand(stickyStateController.reset(sticky))
    }

    fun updateStickyState(verticalOffset: Int, totalScrollRange: Int) {
        // A hidden header or a layout with nothing to scroll is forced back to normal.
        if (visibility != VISIBLE || totalScrollRange <= 0) {
            setStickyState(false)
            return
        }
        val normalHeight = viewBinding.restaurantNormalStatusContainer.height
        val stickyHeight = viewBinding.restaurantStickyStatusContainer.height
        // Zero is used until both containers are measured; for example heights of 120 and 56 give
        // 64.
        val heightDelta = if (normalHeight <= 0 || stickyHeight <= 0) {
            0
        } else {
            abs(normalHeight - stickyHeight)
        }
        // The controller returns null when no state change is needed, so nothing is applied on
        // most scroll frames.
        stickyStateController.onOffsetChanged(
            verticalOffset = verticalOffset,
            totalScrollRange = totalScrollRange,
            headerHeightDifference = heightDelta
        )?.let(::applyStickyCommand)
    }

    private fun handleTransitionCompleted(currentId: Int) {
        // Completion on any other constraint id is ignored.
        val sticky = when (currentId) {
            R.id.additional_order_restaurant_status_normal -> false
            R.id.additional_order_restaurant_status_sticky -> true
            else -> return
        }
        // Reports the settled state so the controller can issue a follow-up command if the scroll
        // moved on during the animation.
        stickyStateController.onTransitionCompleted(sticky)?.let(::applyStickyCommand)
    }

    private fun applyStickyCommand(command: AdditionalOrderStickyCommand) {
        when (command) {
            is AdditionalOrderStickyCommand.Jump -> {
                val targetState = if (command.sticky) {
                    R.id.additional_order_restaurant_status_sticky
                } else {
                    R.id.additional_order_restaurant_status_normal
                }
                // A non-forced jump to the state already shown is skipped, and a forced one
                // re-applies the set even when currentState already matches.
                if (!command.force && currentState == targetState) return
                jumpToState(targetState)
            }
            is AdditionalOrderStickyCommand.Animate -> {
                if (command.sticky) transitionToEnd() else transitionToStart()
            }
        }
    }

    fun setOnFilterSelectedListener(listener: OnFilterSelectedListener?) {
        // A null listener clears the adapter callback, and otherwise the wrapper drops null items.
        filterAdapter.onFilterSelected = listener?.let { callback ->
            { item: AdditionalOrderFilterUiModel?, position: Int -> item?.let { callback.onFilterSelected(it, position) } }
        }
    }

    fun setOnTitleCountdownFinishedListener(listener: OnTitleCountdownFinishedListener?) {
        onTitleCountdownFinishedListener = listener
    }

    fun setOnTitleCountdownElapsedListener(listener: OnTitleCountdownElapsedListener?) {
        onTitleCountdownElapsedListener = listener
    }

    /**
     * True if the countdown is judged visible in either the main title or the sticky subtitle.
     */
    fun isCountdownVisibleForTracking(): Boolean {
        return AdditionalOrderCountdownVisibility.isVisible(viewBinding.restaurantStatusTitle) ||
            AdditionalOrderCountdownVisibility.isVisible(viewBinding.restaurantStickyStatusSubTitle)
    }

    /**
     * The main title text is not set here; only updateCountdownTitle writes it.
     */
    private fun renderHeader(data: AdditionalOrderHeaderUiModel) {
        val binding = viewBinding
        bindTitleCountdown(data)
        // The subtitle area stays visible for a prompt even with a blank subtitle, because it
        // holds the info icon and the click target.
        val hasSubTitleClickArea = data.subTitle.isNotBlank() || data.prompt != null
        binding.restaurantStatusSubTitle.text = buildSubTitle(data)
        binding.restaurantStatusSubTitle.isVisible = hasSubTitleClickArea
        binding.restaurantStatusSubTitleContainer.isVisible = hasSubTitleClickArea
        bindPromptClick(data.prompt)
        val stickyTitle = data.stickyTitle.orEmpty()
        binding.restaurantStickyStatusTitle.text = stickyTitle.getFTHtmlFormatValue()
        binding.restaurantStickyStatusTitle.isVisible = stickyTitle.isNotBlank()
        binding.restaurantNormalStatusContainer.isVisible =
            data.title.isNotBlank() || hasSubTitleClickArea
        // The sticky container also shows when only the main title exists, since the countdown is
        // mirrored into its subtitle.
        binding.restaurantStickyStatusContainer.isVisible =
            stickyTitle.isNotBlank() || data.title.isNotBlank()
    }

    private fun bindTitleCountdown(data: AdditionalOrderHeaderUiModel) {
        countdownTitleTemplate = data.title
        // A deadline is passed only when the template has the placeholder; otherwise the
        // controller is bound with null.
        val countdownDeadlineMillis = data.countdownDeadlineElapsedRealtime?.takeIf {
            countdownTitleTemplate.contains(COUNTDOWN_FORMAT_PLACEHOLDER)
        }
        countdownController.bind(countdownDeadlineMillis)
        // When detached, onAttachedToWindow starts the countdown instead.
        if (isAttachedToWindow) {
            startTitleCountdown()
        }
    }

    private fun startTitleCountdown() {
        // A null lifecycle passes this check, so an attached view without a lifecycle owner still
        // counts down.
        if (!isAttachedToWindow || observedLifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        if (!countdownTitleTemplate.isNotNullOrEmptyOrBlank() ||
            !countdownTitleTemplate.contains(COUNTDOWN_FORMAT_PLACEHOLDER)
        ) {
            return
        }
        countdownController.start()
    }

    /**
     * Detach and destroy pass false and keep the template, so a later attach or resume can restart
     * from the same deadline.
     */
    private fun stopTitleCountdown(clearState: Boolean) {
        countdownController.stop(clearState)
        if (clearState) {
            countdownTitleTemplate = ""
        }
    }

    /**
     * Internal because the controller calls it through a method reference.
     */
    internal fun handleTitleCountdownFinished() {
        if (!isAttachedToWindow || observedLifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        onTitleCountdownFinishedListener?.onTitleCountdownFinished()
    }

    /**
     * The same remaining time is rendered twice: in the main title with the default face and in
     * the sticky subtitle with the middle-weight face.
     */
    internal fun updateCountdownTitle(remainingMillis: Long) {
        val countdownTitle = buildCountdownTitle(remainingMillis)
        viewBinding.restaurantStatusTitle.apply {
            text = countdownTitle
            isVisible = countdownTitleTemplate.isNotNullOrEmptyOrBlank()
        }
        viewBinding.restaurantStickyStatusSubTitle.apply {
            text = buildCountdownTitle(
                remainingMillis = remainingMillis,
                countdownTypeface = TextStyleCompatHelper.getTypeFaceMiddle()
            )
            isVisible = countdownTitleTemplate.isNotNullOrEmptyOrBlank()
        }
    }

    private fun buildCountdownTitle(
        remainingMillis: Long,
        countdownTypeface: Typeface? = null
    ): CharSequence {
        // With a blank template, an empty string is returned and both views are hidden by the
        // visibility checks in updateCountdownTitle.
        if (!countdownTitleTemplate.isNotNullOrEmptyOrBlank()) return ""
        if (!countdownTitleTemplate.contains(COUNTDOWN_FORMAT_PLACEHOLDER)) {
            return countdownTitleTemplate.getFTHtmlFormatValue()
        }
        // Rounds up to whole seconds, so 61001 ms gives 62 s and shows 01:02, 1 ms shows 00:01 and
        // 0 shows 00:00; minutes are not capped, so 3700 s shows 61:40.
        val totalSeconds = (remainingMillis + MILLIS_PER_SECOND - 1) / MILLIS_PER_SECOND
        val minutes = totalSeconds / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        val formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        // Only the placeholder is replaced by the time. Any other text in the title, including
        // percent signs, is kept as is, and the result is HTML-formatted like the other title paths.
        val countdownTitle = countdownTitleTemplate.replace(COUNTDOWN_FORMAT_PLACEHOLDER, formattedTime)
            .getFTHtmlFormatValue()
        // Looked up after HTML formatting because markup can shift offsets; only the first match
        // is styled, and if there is no match the text is returned unstyled.
        val timeStartIndex = countdownTitle.indexOf(formattedTime)
        if (timeStartIndex < 0) return countdownTitle
        // 倒计时时间后插入一个半角空格；颜色与字体样式只作用于时间本身，不包括这个空格。
        return SpannableStringBuilder(countdownTitle).apply {
            insert(timeStartIndex + formattedTime.length, "\u2002")
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.common_color_08979C)
                ),
                timeStartIndex,
                timeStartIndex + formattedTime.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            countdownTypeface?.let { typeface ->
                setSpan(
                    CountdownTypefaceSpan(typeface),
                    timeStartIndex,
                    timeStartIndex + formattedTime.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Registers for lifecycle events before starting so a later ON_RESUME or ON_DESTROY reaches
     * this view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observedLifecycle = ViewTreeLifecycleOwner.get(this)?.lifecycle
        observedLifecycle?.addObserver(this)
        if (countdownTitleTemplate.isNotNullOrEmptyOrBlank()) {
            startTitleCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        // Stopped before unregistering so no tick lands on a detached view; clearing
        // observedLifecycle also mutes the elapsed listener.
        stopTitleCountdown(clearState = false)
        observedLifecycle?.removeObserver(this)
        observedLifecycle = null
        super.onDetachedFromWindow()
    }

    /**
     * After ON_DESTROY, observedLifecycle stays set while it is still attached, so the DESTROYED
     * checks block any restart.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startTitleCountdown()
            Lifecycle.Event.ON_DESTROY -> {
                stopTitleCountdown(clearState = false)
                onTitleCountdownFinishedListener = null
                onTitleCountdownElapsedListener = null
                // Removed through the event source's lifecycle, which matches observedLifecycle
                // when this view registered itself.
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    private fun buildSubTitle(data: AdditionalOrderHeaderUiModel): CharSequence {
        // The appended em space is the single character covered by the image span, so the info
        // icon is drawn in its place right after the subtitle text.
        return SpannableStringBuilder(data.subTitle.getFTHtmlFormatValue()).apply {
            val start = length
            append("\u2003")
            setSpan(
                CustomImageSpan(
                    context = context,
                    resourceId = R.drawable.additional_order_restaurant_status_info_icon,
                    width = dp2px(STATUS_INFO_ICON_SIZE),
                    height = dp2px(STATUS_INFO_ICON_SIZE),
                    marginStart = dp2px(STATUS_INFO_ICON_MARGIN_START),
                    marginEnd = null
                ),
                start,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindPromptClick(prompt: AdditionalOrderPromptUiModel?) {
        val clickableView = viewBinding.restaurantStatusSubTitleContainer
        // Without a prompt the container is made non-clickable and its listener is removed, so a
        // rebound model with no prompt cannot open the old dialog.
        clickableView.isClickable = prompt != null
        if (prompt == null) {
            clickableView.setOnClickListener(null)
            return
        }
        clickableView.onNoDoubleClickListener(block = {
            AdditionalOrderRestaurantInfoDialog.show(clickableView.context, prompt)
        })
    }

    private companion object {
        /**
         * Sizes in dp, converted with dp2px where they are used.
         */
        const val STATUS_INFO_ICON_SIZE = 10
        const val STATUS_INFO_ICON_MARGIN_START = 4
        const val FILTER_ITEM_SPACE = 8
        const val STICKY_TRIGGER_DISTANCE = 16
        const val STICKY_HYSTERESIS_DISTANCE = 16
        /**
         * Matched as literal text by contains and replace, not used as a format pattern; the
         * dollar sign is escaped for Kotlin.
         */
        const val COUNTDOWN_FORMAT_PLACEHOLDER = "%1\$s"
        /**
         * Used in the ceiling division and the minute and second split in buildCountdownTitle.
         */
        const val MILLIS_PER_SECOND = 1_000L
        const val SECONDS_PER_MINUTE = 60L
    }
}
