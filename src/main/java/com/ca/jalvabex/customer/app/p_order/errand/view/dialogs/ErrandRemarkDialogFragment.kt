/*
 * A bottom dialog for editing an order remark, with a length counter, an optional hint and
 * optional quick tags. showDialog registers a fragment-result listener on the given
 * FragmentManager, puts the remark and input info into the arguments, and shows the fragment.
 * initView draws the backgrounds, wires the close and confirm buttons, and adds a TextWatcher that
 * caps the length and refreshes the counter. initData fills in the starting text, hint and tags.
 * On confirm, the text is posted as a fragment result only if it changed, and the listener passes
 * it to onRemarkBlock.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandRemarkInputInfoData
import com.ca.jalvabex.customer.app.p_order.errand.view.adapter.ErrandRemarkQuickTagAdapter
import com.ca.jalvabex.customer.databinding.ErrandOrderRemarkDialogLayoutBinding

class ErrandRemarkDialogFragment :
    KTXSupportBottomDialogFragment<ErrandOrderRemarkDialogLayoutBinding, ErrandRemarkDialogPresenter>(),
    ErrandRemarkDialogContact.View {

    companion object {

        private const val FRAGMENT_TAG = "errand_order_remark_fragment"
        /**
         * The listener in showDialog and setFragmentResult in the confirm handler must use this
         * same request key, or the result never reaches onRemarkBlock.
         */
        private const val REQUEST_ERRAND_INPUT_REMARK = "request_errand_input_remark"
        private const val RESULT_ERRAND_INPUT_REMARK = "result_errand_input_remark"
        private const val KEY_REMARK = "remark"
        private const val KEY_REMARK_INPUT_INFO = "remarkInputInfo"

        fun showDialog(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            remark: String?,
            remarkInputInfoData: ErrandRemarkInputInfoData?,
            onRemarkBlock: ((String?) -> Unit)?
        ): ErrandRemarkDialogFragment {
            // The listener is bound to lifecycleOwner and replaces any listener already set for
            // this key on the manager. containsKey separates a missing result from one whose value
            // is null.
            fragmentManager.setFragmentResultListener(REQUEST_ERRAND_INPUT_REMARK, lifecycleOwner) { requestKey, data ->
                if (requestKey == REQUEST_ERRAND_INPUT_REMARK && data.containsKey(RESULT_ERRAND_INPUT_REMARK)) {
                    val result = data.getString(RESULT_ERRAND_INPUT_REMARK, null)
                    onRemarkBlock?.invoke(result)
                }
            }
            // Arguments go in a Bundle rather than constructor parameters, so the remark and input
            // info are restored when the framework recreates the fragment.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ErrandRemarkDialogFragment::class.java.name
            ).apply {
                arguments = bundleOf(
                    KEY_REMARK to remark,
                    KEY_REMARK_INPUT_INFO to remarkInputInfoData
                )
            } as ErrandRemarkDialogFragment
            fragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            return fragment
        }

    }

    /**
     * Both values are read from the arguments under the keys set in showDialog and may be null.
     */
    private val remark by IntentStringProperty(KEY_REMARK)
    private val remarkInputInfoData by IntentParcelableProperty<ErrandRemarkInputInfoData>(KEY_REMARK_INPUT_INFO)

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    override fun getDialogContentHeight(): Int {
        return dp2px(650)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ErrandOrderRemarkDialogLayoutBinding {
        return ErrandOrderRemarkDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<ErrandRemarkDialogPresenter> {
        return IPresenter.Factory {
            ErrandRemarkDialogPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            root.background = shapeDrawable {
                color = context!!.getCompatColor(R.color.common_color_FFFFFF)
                // The eight values are x/y radius pairs going around the corners, so only the two
                // top corners get the 16dp rounding.
                cornerRadii = floatArrayOf(dp2px(16f), dp2px(16f), dp2px(16f), dp2px(16f), 0f, 0f, 0f, 0f)
            }
            llInputLayout.background = shapeDrawable {
                color = context!!.getCompatColor(R.color.color_F6F6F6)
                cornerRadius = dp2px(10f)
                setStroke(dp2px(0.5f).toInt(), context!!.getCompatColor(R.color.common_color_E0E0E0))
            }
            // Closing dismisses without posting a result, so onRemarkBlock is not called.
            ivRemarkDialogClose.onNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            tvRemarkDialogSure.onNoDoubleClickListener {
                // Compares against the original remark, so confirming unchanged text posts
                // nothing. If the remark was null and the field is empty, "" differs from null, so
                // "" is posted.
                if (etRemarkDialogInput.text?.toString() != remark) {
                    parentFragmentManager.setFragmentResult(
                        REQUEST_ERRAND_INPUT_REMARK,
                        bundleOf(RESULT_ERRAND_INPUT_REMARK to etRemarkDialogInput.text?.toString())
                    )
                }
                dismissAllowingStateLoss()
            }
            etRemarkDialogInput.addTextChangedListener(object : TextWatcher {
                // Holds the end of the latest edit between onTextChanged and afterTextChanged.
                private var editEnd = 0

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The end of the inserted text. For example, typing "ab" at offset 3 gives
                    // start 3 and count 2, so editEnd is 5.
                    editEnd = start + count
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let { sValue ->
                        val newLength = sValue.length
                        // Read on every change, so the limit always follows remarkInputInfoData,
                        // with a default of 100.
                        val maxLength = inputMaxLength()
                        // Trim the input once it exceeds the limit and warn the user
                        if (sValue.length > maxLength) {
                            // Deletes from maxLength, so with a limit of 100 the text keeps 100
                            // characters. The delete fires this watcher again with a shorter
                            // text, which takes the else branch, so the recursion stops after
                            // one extra pass.
                            sValue.delete(maxLength, newLength)
                            showToast(
                                getString(
                                    R.string.errand_order_input_remark_dialog_tips,
                                    maxLength
                                )
                            )
                            // Runs after the nested pass has set the counter to maxLength, so
                            // the counter ends up showing maxLength in red.
                            updateCounter(maxLength)
                        } else {
                            updateCounter(newLength)
                        }
                        // Places the cursor right after the edited range, clamped to the text.
                        etRemarkDialogInput.setSelection(minOf(editEnd, sValue.length))
                    }
                }

            })
        }
    }

    /**
     * The counter turns red once the length reaches the limit, not only when it goes past it. With
     * a limit of 100, a length of 100 already shows red.
     */
    private fun updateCounter(newLength: Int) {
        val max = inputMaxLength()
        viewBinding.tvRemarkDialogCounter.text =
            getCounterTxt(newLength.toString(), max.toString(), newLength >= max)
    }

    /**
     * Only the left number gets the color span. SPAN_INCLUSIVE_EXCLUSIVE keeps the later "/max"
     * text out of the span, so it stays uncolored. The result is text like "42/100".
     */
    private fun getCounterTxt(
        leftTxt: String,
        rightTxt: String,
        isRed: Boolean = false
    ): SpannedString {
        return SpannedString(SpannableStringBuilder().apply {
            val color = if (isRed) {
                ContextCompat.getColor(context!!, R.color.common_color_FF3A51)
            } else {
                ContextCompat.getColor(context!!, R.color.common_color_999999)
            }
            val colorSpan = ForegroundColorSpan(color)
            val start = length
            append(leftTxt)
            setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append("/$rightTxt")
        })
    }

    /**
     * Falls back to 100 when there is no input info or its maxLength is null.
     */
    private fun inputMaxLength(): Int {
        return remarkInputInfoData?.maxLength ?: 100
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.apply {
            // The first counter text comes from a format string filled with the limit. Later edits
            // replace it with the colored "n/max" form from updateCounter.
            tvRemarkDialogCounter.text = String.format(
                getString(R.string.errand_order_input_remark_dialog_characters_count),
                inputMaxLength()
            )
            // A null, empty or blank remark leaves the field untouched.
            if (remark.isNotNullOrEmptyOrBlank()) {
                etRemarkDialogInput.setText(remark)
            }
            if (remarkInputInfoData?.inputHint.isNotNullOrEmptyOrBlank()) {
                etRemarkDialogInput.hint = remarkInputInfoData?.inputHint
            }
            // The tag view and its label are shown only for a non-empty tag list. A null or empty
            // list hides both.
            remarkInputInfoData?.quickTags?.takeIf { it.isNotEmpty() }?.let {
                remarkDialogQuickTags.isVisible = true
                tvRemarkDialogQuick.isVisible = true
                remarkDialogQuickTags.setTagFlowAdapter(ErrandRemarkQuickTagAdapter(it).apply {
                    setItemClickBlock(itemClickBlock)
                }, 2)
            } ?: run {
                remarkDialogQuickTags.isVisible = false
                tvRemarkDialogQuick.isVisible = false
            }
        }
    }

    /**
     * A tapped tag is appended at the end of the current text, and the TextWatcher then applies
     * the length limit to the result. This property is set when the object is constructed, so it
     * is already non-null when initData passes it to the adapter.
     */
    private val itemClickBlock: (String) -> Unit = { data ->
        viewBinding.etRemarkDialogInput.append(data)
    }

    override fun isImeAvoidanceEnabled(): Boolean {
        return true
    }

}
