/*
 * Shows a bottom sheet built from a CommonBottomDialogModel: a title, a list of hint entries and
 * one button that closes it. showDialog puts the model in the fragment arguments, and initView
 * reads it back from there for each field it fills. initView creates the adapter and styles the
 * root view and the button. onClearContentView detaches the adapter again so that the list no
 * longer holds it.
 */
package ca.jalvabex.common.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.HintListAdapter
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiCommonBottomHintDialogLayoutBinding
import com.ca.jalvabex.model.common.CommonBottomDialogModel
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig
import java.util.UUID

/**
 * 底部弹出的说明列表Dialog：标题、说明条目列表、底部按钮（点击关闭）
 */
class CommonBottomListTipsDialog : BaseBottomDialog<UiCommonBottomHintDialogLayoutBinding>() {

    companion object {
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            data: CommonBottomDialogModel
        ): CommonBottomListTipsDialog? {
            // Showing after state is saved would make the fragment transaction throw, so nothing
            // is shown and callers get null instead.
            if (manager.isStateSaved || manager.isDestroyed) return null
            // The model travels in the arguments, not in a field, so it survives when the
            // framework recreates the fragment.
            val dialog = CommonBottomListTipsDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("data", data)
            }
            // A random suffix makes every tag unique, so several of these dialogs can be open at
            // once, and none of them can be found again by tag.
            dialog.show(manager, "CommonBottomListTipsDialog:${UUID.randomUUID()}")
            return dialog
        }
    }

    private var hintListAdapter: HintListAdapter? = null

    /**
     * Read from the arguments on each access; throws if "data" is absent.
     */
    private val data: CommonBottomDialogModel
        get() = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "data", CommonBottomDialogModel::class.java)
        )

    override fun createViewBinding(inflater: LayoutInflater) =
        UiCommonBottomHintDialogLayoutBinding.inflate(inflater)

    override fun configure(config: DialogConfig) {
        // Caps the sheet at 542dp, converted to px.
        config.maxHeight = 542.dp2px()
    }

    override fun onClearContentView(contentView: View) {
        // The adapter is detached from the list before the field is dropped, and then the base
        // class runs its own cleanup.
        viewBinding.hintContentList.adapter = null
        hintListAdapter = null
        super.onClearContentView(contentView)
    }

    override fun initView() {
        val binding = viewBinding
        binding.tvHintTitle.text = data.title
        binding.tvHintBtn.text = data.buttonText
        // A null contents list is shown as an empty list instead of failing.
        hintListAdapter = HintListAdapter(data.contents ?: emptyList())
        binding.hintContentList.apply {
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            // The divider is a 15dp-high shape shown only between entries, never before the first
            // or after the last.
            dividerDrawable = shapeDrawable {
                setSize(LinearLayout.LayoutParams.MATCH_PARENT, 15.dp2px())
            }
            adapter = hintListAdapter
        }

        // Only the top corners are rounded.
        binding.root.background = shapeDrawable {
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. The
            // first four values give the two top corners 10dp, and the bottom ones stay square.
            setCornerRadii(
                floatArrayOf(
                    10f.dp2px(), 10f.dp2px(), 10f.dp2px(), 10f.dp2px(),
                    0f, 0f, 0f, 0f
                )
            )
            setColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
        }

        binding.tvHintBtn.background = shapeDrawable {
            setCornerRadius(20f.dp2px())
            setColor(requireContext().getCompatColor(R.color.common_color_13C2C2))
        }

        // The button only dismisses the dialog; nothing is reported back to the caller.
        binding.tvHintBtn.onNoDoubleClickListener {
            dismiss()
        }
    }
}
