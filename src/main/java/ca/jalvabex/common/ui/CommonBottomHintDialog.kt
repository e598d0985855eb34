/*
 * Shows a bottom sheet with a title, a vertical list of hint items and one button that only closes
 * it, all filled from a CommonBottomHintDialogModel. showDialog stores the model in the fragment
 * arguments under "data", and the data getter reads it back from there, so the model lives as long
 * as the arguments do. initView binds the texts, hands the item list to HintListAdapter and styles
 * the backgrounds, and onClearContentView detaches that adapter again.
 */
package ca.jalvabex.common.ui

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
import ca.jalvabex.common.ui.databinding.UiCommonBottomHintDialogLayoutBinding
import com.ca.jalvabex.model.common.CommonBottomHintDialogModel
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig
import java.util.UUID

class CommonBottomHintDialog : BaseBottomDialog<UiCommonBottomHintDialogLayoutBinding>() {

    companion object {
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            data: CommonBottomHintDialogModel
        ): CommonBottomHintDialog? {
            // Returns null and shows nothing once state is saved or the manager is destroyed,
            // because show commits a transaction and a commit after state is saved throws.
            if (manager.isStateSaved || manager.isDestroyed) return null
            val dialog = CommonBottomHintDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("data", data)
            }
            // The random UUID suffix gives each shown instance its own tag, so two dialogs never
            // share one.
            dialog.show(manager, "CommonBottomHintDialog:${UUID.randomUUID()}")
            return dialog
        }
    }

    /**
     * Set in initView and cleared in onClearContentView, together with the list's own reference.
     */
    private var hintListAdapter: HintListAdapter? = null

    /**
     * Nothing is cached: each access unparcels the arguments again, and it throws if there are no
     * arguments or no "data" entry.
     */
    private val data: CommonBottomHintDialogModel
        get() = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "data", CommonBottomHintDialogModel::class.java)
        )

    override fun createViewBinding(inflater: LayoutInflater) =
        UiCommonBottomHintDialogLayoutBinding.inflate(inflater)

    override fun configure(config: DialogConfig) {
        config.maxHeight = 542.dp2px()
    }

    override fun onClearContentView(contentView: View) {
        // The list's adapter is dropped first, so the list no longer points at the adapter once
        // this field is cleared.
        viewBinding.hintContentList.adapter = null
        hintListAdapter = null
        super.onClearContentView(contentView)
    }

    override fun initView() {
        val binding = viewBinding
        binding.tvHintTitle.setText(data.title)
        binding.tvHintBtn.setText(data.button)
        // A null itemList becomes an empty list, so the adapter reports zero items.
        hintListAdapter = HintListAdapter(data.itemList ?: emptyList())
        binding.hintContentList.apply {
            // With SHOW_DIVIDER_MIDDLE, a 15.dp2px() gap is drawn only between items and never
            // before the first or after the last.
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            dividerDrawable = shapeDrawable {
                setSize(LinearLayout.LayoutParams.MATCH_PARENT, 15.dp2px())
            }
            adapter = hintListAdapter
        }

        // Only the top corners are rounded.
        binding.root.background = shapeDrawable {
            // The eight values are x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners.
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

        // Tapping the button only dismisses the dialog. Nothing is reported back to the caller.
        binding.tvHintBtn.onNoDoubleClickListener {
            dismiss()
        }
    }
}
