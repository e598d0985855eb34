/*
 * Shows a row of single-digit editors for a numeric verification code and keeps focus, keyboard
 * and a listener in step with what is typed. Each editor is an AppCompatEditText built in init
 * from styling read out of XML. A TextWatcher on each editor reports changes, spreads pasted
 * digits across later boxes and moves focus to the first empty box. Writes made by the code itself
 * set isSettingText so the watchers ignore them, and the caller then notifies once. Touches, the
 * delete key on an empty box, and attach or window-focus events all go through
 * focusNextInputWidget or notifyCodeChanged. A full code hides the keyboard before onCodeComplete
 * fires.
 */
package com.jalvabex.ca.common.widgets.verifycode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

import com.jalvabex.ca.common.widgets.dp2px
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import jalvabex.common.android.widgets.R

class VerifyCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Both callbacks have empty default bodies, so a listener may override only the one it needs.
     * onCodeChanged fires on every notified change, clears included; onCodeComplete fires only
     * when the joined text reaches itemCount characters.
     */
    interface OnCodeChangedListener {
        /**
         * verify code is changed
         * */
        fun onCodeChanged(code: String) {}

        /**
         * verify code is complete
         * */
        fun onCodeComplete(code: String) {}
    }

    private var onCodeChangedListener: OnCodeChangedListener? = null
    /**
     * Six is used only when the view is built without an AttributeSet; otherwise parseTypedArray
     * replaces it with the count attribute, falling back to 4. It must be set before
     * initItemViews, which creates exactly this many boxes.
     */
    private var itemCount = 6
    /**
     * True while this class writes into the editors itself, so ItemTextWatcher skips those edits
     * instead of reacting box by box and re-entering fillCodeFrom or notifyCodeChanged.
     */
    private var isSettingText = false
    /**
     * Gap in pixels between boxes, used as the width of the middle divider drawable.
     */
    private var divider = dp2px(10)
    private var itemTextSize = 0f
    private var itemTextColor: ColorStateList? = null
    private var itemFontStyle = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
    private var itemTextStyle = TextStyleCompatEnum.NORMAL
    private var focusBgDrawable: Drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF5F5F5"))
        cornerRadius = dp2px(8f).toFloat()
    }
    private var normalBgDrawable: Drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF5F5F5"))
        cornerRadius = dp2px(8f).toFloat()
    }
    /**
     * One instance is given to every box; width 0 with weight 1 makes the boxes share the row
     * width equally.
     */
    private val itemLayoutParams = LayoutParams(0, MATCH_PARENT).apply {
        weight = 1f
    }

    // region verify code

    /**
     * Returns the text from all verification code editors and splices them together.
     * @return Complete verification code the user has entered.
     * */
    fun getCode(): String {
        // A box still holding several characters during a paste would add all of them here; the
        // watcher spreads such text before notifying, so the code is read with one character per
        // box.
        return getItemViews().joinToString("") { it.text?.toString().orEmpty() }
    }

    /**
     * Set the text content of the verification code; non-digit characters are dropped.
     * */
    fun setCode(code: String?) {
        // Example with six boxes: "12-34" becomes "1234", boxes 0 to 3 get one digit each and
        // boxes 4 and 5 are emptied; any digits past the last box are ignored.
        val verifyCode = code.orEmpty().filter { it.isDigit() }
        isSettingText = true
        getItemViews().forEachIndexed { index, itemView ->
            itemView.setText(verifyCode.getOrNull(index)?.toString().orEmpty())
        }
        isSettingText = false
        // When the code is still short, focus goes to the first empty box, which also asks for the
        // keyboard.
        if (!notifyCodeChanged()) {
            focusNextInputWidget()
        }
    }

    /**
     * Clear all verification code input boxes.
     * */
    fun clearCode() {
        // Goes through setCode, so the listener receives an empty code and focus returns to the
        // first box.
        setCode("")
    }

    /**
     * Set a callback for changes in the verification code.
     * */
    fun setOnCodeChangedListener(listener: OnCodeChangedListener?) {
        this.onCodeChangedListener = listener
    }

    /**
     * Display keyboard and set focus on editor.
     * */
    fun showKeyboard() {
        focusNextInputWidget()
    }

    /**
     * Hide keyboard and lose focus for all editors.
     * */
    fun hideKeyboard() {
        clearFocus()
        getItemViews().forEach { itemView ->
            itemView.clearFocus()
            itemView.isCursorVisible = false
        }
        // windowToken is used rather than a box's token, so this works whichever box had focus.
        inputMethodManager()?.hideSoftInputFromWindow(windowToken, 0)
    }

    // endregion verify code

    // region init

    init {
        orientation = HORIZONTAL

        if (attrs != null) {
            // Must run before the three calls below, which read the divider, the item count and
            // the text styling it fills in.
            parseTypedArray(attrs)
        }
        initDividerDrawable()
        initItemViews()
        initTouchListener()
    }

    /**
     * Clicking on any position of the verification code entry switches to the next input box that has not yet been input.
     * */
    private fun initTouchListener() {
        // Children consume their own touches, so this fires only for touches on the gaps or
        // padding. Returning true consumes every event, and focus is moved on each one, not only
        // on release.
        setOnTouchListener { _, _ ->
            focusNextInputWidget()
            true
        }
    }

    /**
     * Parse attributes from XML.
     * */
    private fun parseTypedArray(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VerifyCodeInputView,
            0,
            0,
        )
        itemCount = typedArray.getInteger(R.styleable.VerifyCodeInputView_count, 4)
        divider = typedArray.getDimensionPixelSize(
            R.styleable.VerifyCodeInputView_dividerWidth,
            dp2px(10),
        )
        typedArray.getDrawable(R.styleable.VerifyCodeInputView_focusBgDrawable)?.let {
            focusBgDrawable = it
        }
        typedArray.getDrawable(R.styleable.VerifyCodeInputView_normalBgDrawable)?.let {
            normalBgDrawable = it
        }
        itemTextSize = typedArray.getDimension(R.styleable.VerifyCodeInputView_android_textSize, 0f)
        itemTextColor = typedArray.getColorStateList(R.styleable.VerifyCodeInputView_android_textColor)
        itemFontStyle = findFontStyleCompatEnum(
            typedArray.getInt(
                R.styleable.VerifyCodeInputView_fontStyleCompat,
                FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value,
            ),
        )
        itemTextStyle = findTextStyleCompatEnum(
            typedArray.getInt(
                R.styleable.VerifyCodeInputView_textStyleCompat,
                TextStyleCompatEnum.NORMAL.value,
            ),
        )
        typedArray.recycle()
    }

    private fun initDividerDrawable() {
        // With SHOW_DIVIDER_MIDDLE the drawable is placed only between boxes, never before the
        // first or after the last; its width sets the gap.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = GradientDrawable().apply {
            setSize(divider, MATCH_PARENT)
        }
    }

    private fun initItemViews() {
        repeat(itemCount) {
            val itemView = getItemView()
            itemView.addTextChangedListener(ItemTextWatcher(itemView))
            addView(itemView)
        }
    }

    private fun getItemView(): AppCompatEditText {
        return AppCompatEditText(context).apply {
            layoutParams = itemLayoutParams
            maxEms = 1
            // The limit is itemCount characters, not one, so a paste arrives whole in one box and
            // afterTextChanged can spread it over the boxes that follow.
            filters = arrayOf(InputFilter.LengthFilter(itemCount))
            inputType = InputType.TYPE_CLASS_NUMBER
            keyListener = DigitsKeyListener.getInstance("0123456789")
            gravity = Gravity.CENTER
            if (itemTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
            }
            itemTextColor?.let { setTextColor(it) }
            fontStyleCompat = itemFontStyle
            textStyleCompat = itemTextStyle
            // The focused state is listed first because StateListDrawable picks the first matching
            // state, and the empty state set matches anything.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), focusBgDrawable)
                addState(intArrayOf(), normalBgDrawable)
            }

            isFocusable = true
            isFocusableInTouchMode = true
            // Cursor visibility is managed by focusWidget, which turns it on only for the box it
            // focuses.
            isCursorVisible = false
            // Returning true for every event keeps the editor from handling the touch itself, so
            // the user cannot place the cursor or focus a box out of order.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    /**
                     * Instead of focusing this editor, jump to the most appropriate one.
                     * */
                    focusNextInputWidget()
                }
                true
            }
        }
    }

    // endregion init

    // region method

    /**
     * Search for the first empty editor.
     * */
    private fun findNextFocusWidget(): AppCompatEditText? {
        // Example: with boxes "1", "2", "", "" the box at index 2 is returned; when every box is
        // filled the result is null.
        return getItemViews().firstOrNull { it.length() == 0 }
    }

    /**
     * Search for the first empty editor and switch to it.
     * If it cannot be found, the last editor will be switched to.
     * */
    private fun focusNextInputWidget() {
        // With every box filled, the last box gets focus, so the delete key removes the final
        // digit first.
        val itemView = findNextFocusWidget() ?: getLastItemView()
        focusWidget(itemView)
    }

    /**
     * Switch focus to a specific view.
     * */
    private fun focusWidget(itemView: AppCompatEditText?) {
        if (itemView == null) {
            return
        }
        getItemViews().forEach { it.isCursorVisible = it == itemView }
        itemView.requestFocus()
        // Putting the selection at the end means a new key press is added after any digit already
        // in the box.
        itemView.setSelection(itemView.text?.length ?: 0)
        // Show the keyboard once the focus change has been applied
        post {
            inputMethodManager()?.showSoftInput(itemView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Get all character entry views.
     * */
    private fun getItemViews(): List<AppCompatEditText> {
        // Every child is cast, so adding any child that is not an AppCompatEditText to this layout
        // would throw ClassCastException.
        return children.map { it as AppCompatEditText }.toList()
    }

    /**
     * Get the last character input box.
     * */
    private fun getLastItemView(): AppCompatEditText? {
        return children.lastOrNull() as? AppCompatEditText
    }

    private fun inputMethodManager(): InputMethodManager? {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    private fun findFontStyleCompatEnum(value: Int): FontStyleCompatEnum {
        // An unknown value from XML falls back to AUTO_LANGUAGE_FONT instead of failing; the text
        // style below does the same with NORMAL.
        return FontStyleCompatEnum.entries.find { it.value == value } ?: FontStyleCompatEnum.AUTO_LANGUAGE_FONT
    }

    private fun findTextStyleCompatEnum(value: Int): TextStyleCompatEnum {
        return TextStyleCompatEnum.entries.find { it.value == value } ?: TextStyleCompatEnum.NORMAL
    }

    /**
     * Set the verification code from the specified position.
     * */
    private fun fillCodeFrom(startIndex: Int, code: String) {
        // Example with six boxes, pasting "123456" into box 1: boxes 1 to 5 receive 1 to 5, the 6
        // has no box and is dropped, and box 0 keeps its digit.
        val verifyCode = code.filter { it.isDigit() }
        isSettingText = true
        val verifyCodeViews = getItemViews()
        verifyCode.forEachIndexed { index, c ->
            verifyCodeViews.getOrNull(index + startIndex)?.setText(c.toString())
        }
        isSettingText = false
        if (!notifyCodeChanged()) {
            focusNextInputWidget()
        }
    }

    /**
     * Trigger callback for verification code changes.
     *
     * @return Whether complete the verification code.
     * */
    private fun notifyCodeChanged(): Boolean {
        val code = getCode()
        onCodeChangedListener?.onCodeChanged(code)
        // Completion is a length check on the joined text, so it stands for "all boxes filled"
        // only while each box holds at most one digit.
        val complete = code.length == itemCount
        if (complete) {
            // The keyboard is hidden and focus cleared before onCodeComplete runs.
            hideKeyboard()
            onCodeChangedListener?.onCodeComplete(code)
        }
        return complete
    }

    // endregion method

    // region override
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postShowKeyboardIfNeeded()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            postShowKeyboardIfNeeded()
        }
    }

    override fun onDetachedFromWindow() {
        // Hidden before super runs, while the window token is still available.
        hideKeyboard()
        super.onDetachedFromWindow()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Checked before the children see the event, so a delete on an empty box is consumed here
        // and never reaches that editor.
        if (handleDeleteKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun postShowKeyboardIfNeeded() {
        // Posted to run after the current attach or focus pass; by then the view may be detached,
        // and a full code needs no keyboard.
        post {
            if (!isAttachedToWindow) {
                return@post
            }
            if (getCode().length >= itemCount) {
                return@post
            }
            showKeyboard()
        }
    }

    private fun handleDeleteKeyEvent(event: KeyEvent?): Boolean {
        // Only the press of the delete key is handled here; its release and every other key go to
        // normal dispatch.
        if (event?.keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        val itemViews = getItemViews()
        val focusedView = findFocus() as? AppCompatEditText ?: return false
        // A box with a digit handles delete itself and removes that digit; its watcher then
        // notifies.
        if (focusedView.length() > 0) {
            return false
        }

        // Example: focus on empty box 2 with "1" and "2" before it; delete clears box 1, focuses
        // it and reports "1". On box 0 the index is -1, getOrNull gives null and the key is passed
        // on.
        val previousView = itemViews.getOrNull(itemViews.indexOf(focusedView) - 1) ?: return false
        isSettingText = true
        previousView.setText("")
        isSettingText = false
        focusWidget(previousView)
        notifyCodeChanged()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST height, such as wrap_content usually gives, is replaced by an exact 54dp so
        // the boxes get a fixed height.
        val finalHeightMeasureSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(dp2px(54), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    // endregion override

    // region inner class

    /**
     * A monitoring class that listens for input changes in the verification code.
     * */
    private inner class ItemTextWatcher(
        // The editor this watcher is attached to.
        private val itemView: AppCompatEditText,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Runs for user edits only; writes from setCode, fillCodeFrom and the delete handler are
         * skipped through isSettingText.
         */
        override fun afterTextChanged(s: Editable?) {
            if (isSettingText) {
                return
            }
            // The position is looked up on each change, so pasted text spreads from the box it
            // landed in.
            val indexOfItem = indexOfChild(itemView)
            val text = s?.toString().orEmpty()
            if (text.length > 1) {
                // A set of values has been set for copy-paste.
                fillCodeFrom(indexOfItem, text.take(itemCount))
                return
            }
            val isComplete = notifyCodeChanged()
            // An emptied box, for example after a delete, only notifies and leaves focus where it
            // is.
            if (text.length == 1 && !isComplete) {
                // Switch to the next empty input box if there is one.
                focusNextInputWidget()
            }
        }
    }

    // endregion inner class
}
