/*
 * Shows a bottom-sheet dialog in which the user picks a photo feedback reason from tags, and types
 * free text when the reason id is "OTHER". showDialog replaces any existing instance and passes
 * the model in the arguments. Selection, typed text and a sent flag are also written into the
 * arguments bundle, so they survive fragment recreation and are re-applied in initView. On submit,
 * the dialog posts the reason id and text through the parent FragmentManager under KEY, where
 * setResultListener's listener receives them. configWindow and onClearContentView pair up to
 * install and remove keyboard-inset padding and the delayed keyboard task.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.GoodDetailPhotoFeedbackDialogLayoutBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogReasonInfo
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import kotlin.math.max

class GoodDetailPhotoFeedbackDialog : BaseBottomDialog<GoodDetailPhotoFeedbackDialogLayoutBinding>() {
    /**
     * Pending delayed runnable that focuses the text field and opens the keyboard. It is kept so
     * it can be cancelled when the reason changes or the view is cleared.
     */
    private var keyboardTask: Runnable? = null

    fun interface ResultListener {
        fun onSubmit(result: GoodDetailPhotoFeedbackResult)
    }

    /**
     * Builds one tag view per reason with a minimum width of 84dp and binds its name. Positions
     * index the same filtered list used by the selection listener.
     */
    private inner class GoodDetailPhotoFeedbackDialogReasonFlowAdapter(
        val data: List<GoodsPhotoFeedbackDialogReasonInfo>
    ) : MaterialTagFlowLayout.TagFlowAdapter() {
        override fun onCreateView(
            context: Context,
            mParent: MaterialTagFlowLayout?,
            position: Int
        ): View {
            return LayoutInflater.from(context)
                .inflate(
                    R.layout.good_detail_photo_feedback_reason_flow_adapter,
                    mParent,
                    false
                ).apply {
                    this.minimumWidth = dp2px(84)
                }
        }

        override fun onBindView(view: View?, position: Int) {
            view ?: return
            val item = this.data[position]
            (view.findViewById<AppCompatTextView>(R.id.tv_reason)).text = item.name
        }

        override fun getCount(): Int {
            return this.data.size
        }
    }

    private val bindingCompat: GoodDetailPhotoFeedbackDialogLayoutBinding get() = this.viewBinding

    override fun createViewBinding(inflater: LayoutInflater): GoodDetailPhotoFeedbackDialogLayoutBinding {
        return GoodDetailPhotoFeedbackDialogLayoutBinding.inflate(inflater)
    }

    override fun configWindow(window: Window) {
        super.configWindow(window)
        // The window is not resized for the keyboard. Instead, the insets listener pads the
        // content.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Lift the content above the keyboard, excluding the navigation bar height
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { view, insets ->
            val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // For example, with the keyboard at 900px and the navigation bar at 120px, the bottom
            // padding is 780px. With the keyboard hidden the IME inset is 0, and max clamps the
            // padding to 0.
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(
                0,
                0,
                0,
                max(0, bottom - navigation)
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces an immediate inset dispatch, so the padding is correct before the next keyboard
        // change.
        ViewCompat.requestApplyInsets(requireView())
    }

    override fun initView() {
        // Without a model, initView returns early and leaves every view unbound.
        val model = BundleCompat.getParcelable(
            requireArguments(),
            "model",
            GoodsPhotoFeedbackDialogInfoBean::class.java
        ) ?: return
        // A null list becomes empty and null entries are dropped. Every stored index refers to
        // this filtered list.
        val list = model.reasons.orEmpty().filterNotNull()
        this.bindingCompat.root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
        this.bindingCompat.tvTitle.text = model.title
        this.bindingCompat.tvSubtitle.text = model.subTitle
        this.bindingCompat.reasonTagFlow.setOnTagSelectedChangeListener(object :
            MaterialTagFlowLayout.OnTagSelectedChangeListener {
            override fun onSelectedError(
                parent: MaterialTagFlowLayout?,
                view: View?,
                position: Int
            ) {
            }

            override fun onSelectedChanged(
                parent: MaterialTagFlowLayout?,
                view: View?,
                position: Int
            ) {
                // Ignores positions outside the filtered list, so list[position] cannot throw.
                if (position < 0 || position >= list.size) {
                    return
                }
                val reason = list[position]
                // Persisted so that the block at the end of initView can restore the choice after
                // recreation.
                this@GoodDetailPhotoFeedbackDialog.requireArguments()
                    .putInt(KEY_SELECTED_REASON_INDEX, position)
                this@GoodDetailPhotoFeedbackDialog.updateSubmitBtn(reason)
            }
        })
        this.bindingCompat.reasonTagFlow.setTagFlowAdapter(
            GoodDetailPhotoFeedbackDialogReasonFlowAdapter(list),
            3
        )
        this.bindingCompat.etReason.background = shapeDrawable {
            color = ContextCompat.getColor(
                requireContext(),
                ca.jalvabex.common.ui.R.color.common_color_F5F5F5
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(10f).toFloat()
        }
        // The text is restored before the watcher is attached, so this setText does not write the
        // arguments or change the submit state.
        this.bindingCompat.etReason.setText(requireArguments().getString(KEY_MANUAL_REASON_INPUT) ?: "")
        this.bindingCompat.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is saved for restoration. Submit is enabled only when the text is not
                // blank.
                this@GoodDetailPhotoFeedbackDialog.requireArguments()
                    .putString(KEY_MANUAL_REASON_INPUT, s.toString())
                this@GoodDetailPhotoFeedbackDialog.updateSubmitButtonStatus(
                    s.toString().isNotNullOrEmptyOrBlank()
                )
            }
        })
        bindingCompat.tvSubmit.onNoDoubleClickListener {
            // After one result has been sent, further clicks neither send nor dismiss.
            if (requireArguments().getBoolean(KEY_ALREADY_SENT_ONCE)) {
                return@onNoDoubleClickListener
            }
            // With no selection the default -1 makes getOrNull return null. In that case nothing
            // is sent, but the dialog is still dismissed below.
            val reason =
                list.getOrNull(requireArguments().getInt(KEY_SELECTED_REASON_INDEX, -1))
            if (reason != null) {
                requireArguments().putBoolean(KEY_ALREADY_SENT_ONCE, true)
                // Text is sent only while the edit area is visible, which is only for the "OTHER"
                // reason; otherwise content is null.
                val reasonText = if (this.bindingCompat.llEditReason.isVisible) {
                    this.bindingCompat.etReason.text.toString()
                } else {
                    null
                }
                requireActivity().hideSoftKeyboard(this.bindingCompat.etReason)
                // The "reason" and "content" keys must match those read in setResultListener.
                this@GoodDetailPhotoFeedbackDialog.parentFragmentManager.setFragmentResult(
                    KEY,
                    bundleOf(
                        "reason" to reason.id,
                        "content" to reasonText
                    )
                )
            }
            dismiss()
        }
        // Re-applies a restored selection by clicking the tag view at that index.
        val index = requireArguments().getInt(KEY_SELECTED_REASON_INDEX, -1)
        if (index in list.indices) {
            this.bindingCompat.reasonTagFlow.getChildAt(index)?.performClick()
        }
    }

    /**
     * Cancels any pending keyboard task first, so quick switching never opens the keyboard for a
     * reason that is no longer selected. "OTHER" shows a scrollable field of up to five lines,
     * gates submit on non-blank text, and opens the keyboard 150 ms later. Any other reason hides
     * the field and keyboard and enables submit.
     */
    fun updateSubmitBtn(reason: GoodsPhotoFeedbackDialogReasonInfo) {
        this.keyboardTask?.let {
            this.bindingCompat.etReason.removeCallbacks(it)
        }
        this.keyboardTask = null
        if (reason.id == "OTHER") {
            this.bindingCompat.llEditReason.isVisible = true
            this.bindingCompat.etReason.isVisible = true
            this.bindingCompat.etReason.maxLines = 5
            this.bindingCompat.etReason.isVerticalScrollBarEnabled = true
            this.bindingCompat.etReason.setHorizontallyScrolling(false)
            updateSubmitButtonStatus(bindingCompat.etReason.text.toString().isNotNullOrEmptyOrBlank())
            val task = Runnable {
                // The task can run after the field has detached, so focus and the keyboard are
                // only requested while it is attached.
                if (this.bindingCompat.etReason.isAttachedToWindow) {
                    this.bindingCompat.etReason.requestFocus()
                    WindowCompat.getInsetsController(
                        requireDialog().window!!,
                        this.bindingCompat.etReason
                    ).show(WindowInsetsCompat.Type.ime())
                }
            }
            this.bindingCompat.etReason.postDelayed(task, 150)
            this.keyboardTask = task
        } else {
            this.bindingCompat.llEditReason.isVisible = false
            this.bindingCompat.etReason.isVisible = false
            updateSubmitButtonStatus(true)
            requireActivity().hideSoftKeyboard(this.bindingCompat.etReason)
        }
    }

    /**
     * true enables submit and hides viewMask; false disables submit and shows viewMask.
     */
    private fun updateSubmitButtonStatus(status: Boolean) {
        this.bindingCompat.tvSubmit.isEnabled = status
        this.bindingCompat.viewMask.isGone = status
    }

    /**
     * Teardown cancels the keyboard task, hides the keyboard if an activity is still attached, and
     * removes the insets listener installed in configWindow before the base class clears the view.
     */
    override fun onClearContentView(contentView: View) {
        this.keyboardTask?.let {
            this.bindingCompat.etReason.removeCallbacks(it)
        }
        this.keyboardTask = null
        this.activity?.let {
            it.hideSoftKeyboard(this.bindingCompat.etReason)
        }
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), null)
        super.onClearContentView(contentView)
    }

    companion object {
        private const val KEY = "GoodDetailPhotoFeedbackDialog"
        private const val KEY_SELECTED_REASON_INDEX = "selected"
        private const val KEY_MANUAL_REASON_INPUT = "text"
        private const val KEY_ALREADY_SENT_ONCE = "sent"

        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            manager.clearFragmentResult(KEY)
            manager.fragments.filterIsInstance<GoodDetailPhotoFeedbackDialog>().forEach {
                it.dismissAllowingStateLoss()
            }
        }

        @JvmStatic
        fun setResultListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: ResultListener
        ) {
            // The listener is bound to the owner's lifecycle. Results are delivered once the owner
            // is at least STARTED and are removed when it is destroyed.
            manager.setFragmentResultListener(KEY, owner) { _, result ->
                listener.onSubmit(
                    GoodDetailPhotoFeedbackResult(
                        reason = result.getString("reason"),
                        content = result.getString("content")
                    )
                )
            }
        }

        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            model: GoodsPhotoFeedbackDialogInfoBean
        ) {
            // showNow commits synchronously, and that would throw after the state is saved or once
            // the manager is destroyed, so both cases return without showing.
            if (manager.isStateSaved) {
                return
            }
            if (manager.isDestroyed) {
                return
            }
            (manager.findFragmentByTag(KEY) as? GoodDetailPhotoFeedbackDialog)
                ?.dismissNow()
            // A previous instance is removed synchronously, so only the new dialog holds KEY.
            // Because showNow is synchronous, findFragmentByTag sees the new dialog as soon as
            // this call returns.
            GoodDetailPhotoFeedbackDialog().apply {
                this.arguments = bundleOf(
                    "model" to model
                )
            }.showNow(manager, KEY)
        }
    }
}
