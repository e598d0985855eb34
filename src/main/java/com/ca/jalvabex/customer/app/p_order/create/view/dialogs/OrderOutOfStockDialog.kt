/*
 * Shows a bottom sheet that lists out-of-stock handling options and reports the tapped one back to
 * the screen that opened it. The companion's show function packs a PreOrderOutOfStockEntity into
 * the arguments, and the data property reads it back. initData then passes the title, the selected
 * value and the option list through three open hooks into the private adapter. A tap on a row
 * calls onOptionSelected, which by default posts the option as a fragment result on the parent
 * fragment manager and closes the dialog. Subclasses can override these hooks to show a different
 * title, list or selection, or to handle the tap themselves.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateOutOfStockDialogItemLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderCreateOutOfStockDialogLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockEntity
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockInfo

/**
 * Bottom dialog listing out-of-stock options. The tapped item goes back as a fragment result under
 * KEY_RESULT, with the item stored under KEY_INTENT. The confirm page's
 * OrderOutOfStockSelectDialogFragment shows its own option card through the same dialog.
 */
open class OrderOutOfStockDialog : KTXSupportBottomDialogFragment<OrderCreateOutOfStockDialogLayoutBinding, OrderOutOfStockDialogPresenter>() {

    companion object {
        private const val TAG = "out_of_stock"
        const val KEY_INTENT = "key_intent"
        const val KEY_RESULT = "result_key"
        fun showOutOfStockDialog(fragmentManager: FragmentManager, data: PreOrderOutOfStockEntity) {
            val dialog = OrderOutOfStockDialog().apply {
                // The entity travels in the arguments bundle, so the data property can read it
                // back even after the fragment is recreated.
                arguments = bundleOf(KEY_INTENT to data)
            }
            dialog.showAllowingStateLoss(fragmentManager, TAG)
        }
    }

    private val data: PreOrderOutOfStockEntity? by IntentParcelableProperty(KEY_INTENT)

    /**
     * The adapter is built once per dialog instance. Row taps are routed through onOptionSelected,
     * so an override of that hook also catches them.
     */
    private val adapter: OutOfStockListAdapter = OutOfStockListAdapter().apply {
        setOnItemClickBlock {
            onOptionSelected(it)
        }
    }

    /** The dialog's title; the create page's card title. */
    protected open fun dialogTitle(): String? = data?.title

    /** The option value shown as selected. */
    protected open fun selectedOptionValue(): String? = data?.selectedValue

    /**
     * These are the rows to list. A null or empty result gives an empty list.
     */
    protected open fun options(): MutableList<PreOrderOutOfStockInfo>? = data?.outOfStockInfo

    /**
     * The result goes to the parent fragment manager, so only listeners registered there for
     * KEY_RESULT receive it. The bundle holds just the tapped option under KEY_INTENT, not the
     * whole entity.
     */
    protected open fun onOptionSelected(option: PreOrderOutOfStockInfo) {
        parentFragmentManager.setFragmentResult(KEY_RESULT, bundleOf(KEY_INTENT to option))
        dismissAllowingStateLoss()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = OrderCreateOutOfStockDialogLayoutBinding.inflate(inflater)

    override fun createFactory() = IPresenter.Factory { OrderOutOfStockDialogPresenter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            ivClose.onNoDoubleClickListener {
                dismissAllowingStateLoss()
            }

            outOfStockList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@OrderOutOfStockDialog.adapter
            }

        }
    }

    /**
     * The rows and the title come from the open hooks rather than from data directly, so overrides
     * take effect here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        adapter.updateDataList(selectedOptionValue(), options())
        viewBinding.tvTitle.text = dialogTitle()
    }

    /**
     * The no-title style is applied after the base setup, so it replaces any style set there.
     */
    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    private inner class OutOfStockListAdapter : RecyclerView.Adapter<OutOfStockListAdapter.Holder>() {
        private var onItemClickBlock: ((PreOrderOutOfStockInfo) -> Unit)? = null
        private var selectedValue: String? = null
        private val outOfStockInfo = mutableListOf<PreOrderOutOfStockInfo>()

        fun setOnItemClickBlock(block: (PreOrderOutOfStockInfo) -> Unit) {
            onItemClickBlock = block
        }

        /**
         * This replaces the rows rather than appending: the old rows are cleared first, and a null
         * or empty list leaves no rows. The whole list is rebound because items can change at any
         * position.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateDataList(selectedValue: String?, list: MutableList<PreOrderOutOfStockInfo>?) {
            this.selectedValue = selectedValue
            outOfStockInfo.clear()
            if (!list.isNullOrEmpty()) {
                outOfStockInfo.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                OrderCreateOutOfStockDialogItemLayoutBinding.inflate(parent.context.inflater, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return outOfStockInfo.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.onBindViewHolder(position)
        }

        private inner class Holder(private val viewBinding: OrderCreateOutOfStockDialogItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
            /**
             * The listener is attached once per holder and looks up the row by
             * bindingAdapterPosition at tap time, so a recycled holder reports the row it
             * currently shows.
             */
            init {
                viewBinding.root.onNoDoubleClickListener {
                    onItemClickBlock?.invoke(outOfStockInfo[bindingAdapterPosition])
                }
            }

            fun onBindViewHolder(position: Int) {
                val outOfStockInfo = outOfStockInfo[position]
                with(viewBinding) {
                    tvTitle.text = outOfStockInfo.text
                    // A row is marked only if selectedValue is non-blank and equals the row's
                    // value. For example, with selectedValue "b", rows with values "a" and "b"
                    // show unselected and then selected. A null or blank selectedValue leaves
                    // every row unselected.
                    if (selectedValue.isNotNullOrEmptyOrBlank() && outOfStockInfo.value == selectedValue) {
                        ivSelect.setImageResource(R.mipmap.ic_agreement_selected)
                    } else {
                        ivSelect.setImageResource(R.mipmap.ic_agreement_unselected)
                    }
                }
            }
        }
    }
}
