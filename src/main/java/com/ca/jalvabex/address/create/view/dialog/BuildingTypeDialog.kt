/*
 * Bottom sheet that lists the supported building types and reports the choice through the fragment
 * result API rather than a direct callback. showDialog stores three arguments: the selected type
 * (OTHER when none), the initial type (-1 when none) and a flag. A row tap overwrites the selected
 * entry and dismisses, and onDismiss publishes all three under RESULT_SELECTION.
 * setSelectionListener, registered on the same FragmentManager, decodes that bundle for the
 * caller. The arguments bundle is the only state, shared by the getter, the rows and the
 * dismissal.
 */
package com.ca.jalvabex.address.create.view.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypeDialogItemLayoutBinding
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypeDialogLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.address.create.model.BuildingTypeEnum
import com.ca.jalvabex.address.create.model.findBuildingType
import com.ca.jalvabex.address.create.model.findSupportBuildingTypes
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class BuildingTypeDialog : BaseBottomDialog<AddressDetailBuildingTypeDialogLayoutBinding>() {

    /**
     * Re-reads the arguments on every access, so a value written by a row tap is seen by the next
     * bind or by onDismiss; e.g. after showDialog(null) it yields OTHER until a row is tapped.
     */
    private val selectedBuildingType
        get() = findBuildingType(requireArguments().getInt(KEY_SELECTED))

    override fun createViewBinding(inflater: LayoutInflater): AddressDetailBuildingTypeDialogLayoutBinding {
        return AddressDetailBuildingTypeDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
        viewBinding.buildingTypeListView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BuildingTypeAdapter()
        }
    }

    /**
     * Runs on every kind of dismissal, including back press, so a result is sent even without a
     * tap, carrying the stored value (the initial type, or OTHER).
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // parentFragmentManager needs the fragment to still be attached, and a destroyed view
        // lifecycle means the dialog is being torn down, so the result is skipped in either case.
        if (isAdded && viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            parentFragmentManager.setFragmentResult(
                RESULT_SELECTION,
                bundleOf(
                    KEY_SELECTED to selectedBuildingType.type,
                    KEY_INITIAL to requireArguments().getInt(KEY_INITIAL, -1),
                    KEY_REQUEST_ON_SAME to requireArguments().getBoolean(KEY_REQUEST_ON_SAME)
                )
            )
        }
    }

    /**
     * Detaching the adapter first drops the list's reference to the inner adapter, which holds
     * this dialog, before the base class clears the content.
     */
    override fun onClearContentView(contentView: View) {
        viewBinding.buildingTypeListView.adapter = null
        super.onClearContentView(contentView)
    }

    companion object {
        const val RESULT_SELECTION = "building_type_selection"

        private const val KEY_SELECTED = "selected"
        private const val KEY_INITIAL = "initial"
        private const val KEY_REQUEST_ON_SAME = "request_on_same"

        /**
         * 显示BuildingTypeDialog
         * [selected]: 当前选中的类型，为NULL表示还未选中过BuildingType
         * [requestOnSameSelection]: 是否要在重选和原先选中值相同时仍然回调 [SelectionListener.onSelected]
         */
        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            selected: BuildingTypeEnum?,
            requestOnSameSelection: Boolean
        ) {
            // show() commits a fragment transaction, which fails once the manager has saved its
            // state, so the dialog is simply not shown then.
            if (!manager.isDestroyed && !manager.isStateSaved) {
                val bundle = BuildingTypeDialog().also {
                    // For selected = null this stores OTHER's type and initial -1; for a type X
                    // both entries hold X's type, so the listener can tell "never chosen" from
                    // "chose X".
                    it.arguments = bundleOf(
                        KEY_SELECTED to (selected ?: BuildingTypeEnum.OTHER).type,
                        KEY_INITIAL to (selected?.type ?: -1),
                        KEY_REQUEST_ON_SAME to requestOnSameSelection
                    )
                }
                bundle.show(manager, "BuildingTypeDialog")
            }
        }

        @JvmStatic
        fun setSelectionListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: SelectionListener
        ) {
            // The result is sent to the dialog's parent manager, so this must be the manager
            // passed to showDialog; a second registration for the same key replaces the first, and
            // delivery waits until owner is at least STARTED.
            manager.setFragmentResultListener(
                RESULT_SELECTION,
                owner
            ) { _, result ->
                var initial: BuildingTypeEnum? = null
                // Any negative value, including the missing-key default, means no earlier choice,
                // so initial stays null.
                if (result.getInt(KEY_INITIAL, -1) >= 0) {
                    initial = findBuildingType(result.getInt(KEY_INITIAL))
                }
                // The flag is passed through unchanged; comparing selected with initial is left to
                // the listener.
                listener.onSelected(
                    findBuildingType(result.getInt(KEY_SELECTED)),
                    initial,
                    result.getBoolean(KEY_REQUEST_ON_SAME)
                )
            }
        }
    }

    /**
     * Inner class so rows can read and write the dialog's arguments and call dismiss.
     */
    private inner class BuildingTypeAdapter : RecyclerView.Adapter<BuildingTypeAdapter.ViewHolder>() {

        /**
         * The list is fetched once when the adapter is created; positions index into it.
         */
        private val buildingTypeArrays = findSupportBuildingTypes()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                AddressDetailBuildingTypeDialogItemLayoutBinding.inflate(
                    parent.context.getInflater(), parent, false
                )
            )
        }

        override fun getItemCount(): Int = buildingTypeArrays.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.onBindViewHolder(position)
        }

        inner class ViewHolder(private val viewBinding: AddressDetailBuildingTypeDialogItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
            /**
             * The click handler is set once per holder and looks up the position at click time, so
             * recycled holders report the row they show now.
             */
            init {
                viewBinding.root.onNoDoubleClickListener {
                    // getOrNull turns NO_POSITION (-1), seen during removal or layout changes,
                    // into a no-op.
                    val item = buildingTypeArrays.getOrNull(bindingAdapterPosition) ?: return@onNoDoubleClickListener
                    // Must run before dismiss(), because onDismiss reads this entry to build the
                    // result.
                    requireArguments().putInt(KEY_SELECTED, item.type)
                    dismiss()
                }
            }

            fun onBindViewHolder(position: Int) {
                val data = buildingTypeArrays[position]
                viewBinding.buildingTypeIcon.setImageResource(data.icon)
                viewBinding.buildingTypeNameTv.text = getString(data.desc)
                // The check mark compares each row with the type currently stored in the
                // arguments.
                viewBinding.buildTypeCheckBox.isSelected = data == selectedBuildingType
            }
        }
    }

    fun interface SelectionListener {
        fun onSelected(
            selected: BuildingTypeEnum?,
            initial: BuildingTypeEnum?,
            requestOnSameSelection: Boolean
        )
    }
}
