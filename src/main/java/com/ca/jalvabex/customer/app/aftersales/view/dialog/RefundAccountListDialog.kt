/*
 * Shows a bottom-sheet list of refund accounts, lets the user pick one, and returns the chosen
 * account's refund mode through the FragmentManager fragment-result API. showDialog stores the
 * accounts, title, result key and the index of the first account flagged selected in the fragment
 * arguments. The adapter reads and writes that index directly in the arguments bundle, so the
 * selection is saved and restored with the fragment. On confirm, a non-null refund mode is posted
 * under the caller's result key, which a listener registered by setSelectionListener on the same
 * manager and key receives. dismissRestoredDialogs drops a pending result and closes recreated
 * dialogs bound to a key.
 */
package com.ca.jalvabex.customer.app.aftersales.view.dialog

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.AfterSalesRefundAccountDialogItemLayoutBinding
import com.ca.jalvabex.customer.databinding.AfterSalesRefundAccountDialogLayoutBinding
import com.ca.jalvabex.model.order.service.RefundAccountItemBean
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * Expects arguments built by showDialog; initView and the adapter call requireArguments and read
 * the result key with a non-null assertion.
 */
class RefundAccountListDialog : BaseBottomDialog<AfterSalesRefundAccountDialogLayoutBinding>() {

    /**
     * 退款账户列表的适配器，负责展示退款账户的列表，并处理账户的选择逻辑。
     * @param accounts 包含所有可选退款账户的列表。
     */
    private inner class RefundAccountListAdapter(private val accounts: List<RefundAccountItemBean>) :
        RecyclerView.Adapter<RefundAccountListAdapter.Holder>() {

        /**
         * 创建 ViewHolder，用于展示单个退款账户项。
         * @param parent 父视图组，用于创建项视图。
         * @param viewType 视图类型，用于区分不同类型的项视图。
         * @return 返回创建的 ViewHolder 实例。
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(
                AfterSalesRefundAccountDialogItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            )

        /**
         * 返回账户列表的总数。
         */
        override fun getItemCount(): Int = accounts.size

        /**
         * 绑定数据到 ViewHolder，展示指定位置的退款账户信息。
         * @param holder 要绑定数据的 ViewHolder。
         * @param position 数据项在列表中的位置。
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Binding is delegated to the Holder, which reads the account and the current
            // selection itself.
            holder.onBindViewHolder(position)
        }

        /**
         * 获取当前被选中的退款账户项。
         * @return 当前选中的退款账户项，如果没有选中项则返回 null。
         */
        private fun getCurrentSelection(): RefundAccountItemBean? {
            // The selection is an index kept in the arguments bundle, not in an adapter field; -1
            // means no selection. getOrNull turns -1 or any out-of-range index into null, e.g.
            // index 5 with 3 accounts.
            val index = requireArguments().getInt(KEY_SELECTED, -1)
            return accounts.getOrNull(index)
        }

        /**
         * 返回当前选中的退款账户项，没有选中项时返回 null。
         */
        fun getSelectedItem(): RefundAccountItemBean? {
            // Used by the confirm button in initView to read the selection at the moment of the
            // click.
            return getCurrentSelection()
        }

        /**
         * ViewHolder 类，用于持有每个退款账户项的视图，并处理点击事件。
         */
        private inner class Holder(private val viewBinding: AfterSalesRefundAccountDialogItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            /**
             * 初始化 ViewHolder，并为每个退款账户项设置点击事件。
             */
            init {
                // The listener is set once per holder, so it resolves the row from
                // bindingAdapterPosition at click time; if that is NO_POSITION (-1), getOrNull
                // yields null and the click is ignored.
                viewBinding.root.onNoDoubleClickListener {
                    val account = accounts.getOrNull(bindingAdapterPosition) ?: return@onNoDoubleClickListener
                    // Selection is compared by refundMode, not by index: tapping any row whose
                    // mode equals the selected one's does nothing. If nothing is selected and the
                    // tapped account's mode is null, null equals null and the tap is ignored as
                    // well.
                    if (account.refundMode == getCurrentSelection()?.refundMode) {
                        return@onNoDoubleClickListener
                    }
                    // Writing the index into the arguments is what getCurrentSelection reads;
                    // notifyDataSetChanged then rebinds every row so the old and new check icons
                    // both update.
                    requireArguments().putInt(KEY_SELECTED, bindingAdapterPosition)
                    notifyDataSetChanged()
                }
            }

            /**
             * 绑定数据到对应的视图，展示指定位置的退款账户信息。
             * @param position 数据项在列表中的位置。
             */
            fun onBindViewHolder(position: Int) {
                // Every branch below sets visibility explicitly because recycled holders keep the
                // previous row's state.
                val account = accounts[position]
                // 加载图标
                viewBinding.accountIcon.loadThumbnail(account.iconUrl)
                // 设置账户名称
                viewBinding.accountNameTv.text = account.name
                // 设置标记显示和文本
                viewBinding.markView.apply {
                    // Blank or whitespace-only tips count as absent, so the mark view is hidden
                    // rather than shown empty.
                    val tips = account.tips?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    if (tips != null) {
                        isVisible = true
                        text = tips
                    } else {
                        isVisible = false
                    }
                }
                // 设置选中状态
                viewBinding.selectStatusIcon.isSelected = account.refundMode == getCurrentSelection()?.refundMode
                // 设置退款描述
                viewBinding.refundAccountSubTitleTv.apply {
                    // The golden description takes priority over the black one even when both are
                    // present; each uses its own colour, and the subtitle is hidden when neither
                    // has text.
                    when {
                        account.goldenRefundDesc.isNotNullOrEmptyOrBlank() -> {
                            text = account.goldenRefundDesc
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_E09200))
                            isVisible = true
                        }

                        account.blackRefundDesc.isNotNullOrEmptyOrBlank() -> {
                            text = account.blackRefundDesc
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_999999))
                            isVisible = true
                        }

                        else -> {
                            isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the binding that initView and onClearContentView access as viewBinding.
     */
    override fun createViewBinding(inflater: LayoutInflater): AfterSalesRefundAccountDialogLayoutBinding {
        return AfterSalesRefundAccountDialogLayoutBinding.inflate(inflater)
    }

    /**
     * 初始化对话框的视图和数据。
     * 设置背景、退款账户列表的适配器以及确认和取消按钮的点击事件。
     */
    override fun initView() {
        // 设置对话框的背景
        viewBinding.root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
        // 获取退款账户列表
        val accounts = getAccounts()
        // 初始化退款账户列表的适配器
        val adapter = RefundAccountListAdapter(accounts)
        // 设置确认按钮的点击事件
        viewBinding.confirmTv.onNoDoubleClickListener {
            // 获取选中的账户
            val selectedAccount = adapter.getSelectedItem()
            // 检查选中的账户及其退款模式是否为空
            if (selectedAccount?.refundMode != null) {
                // 获取退款模式
                val refundMode = selectedAccount.refundMode
                // 设置结果并返回给调用方
                parentFragmentManager.setFragmentResult(
                    requireArguments().getString(KEY_RESULT_KEY)!!,
                    bundleOf(KEY_SELECTED_MODE to refundMode))
            }
            // 隐藏对话框
            dismiss()
        }
        // 设置取消按钮的点击事件
        viewBinding.cancelTv.onNoDoubleClickListener {
            // 直接隐藏对话框
            dismiss()
        }
        // 配置退款账户列表视图
        viewBinding.refundAccountList.apply {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(context)
            // Adds a 10dp gap above every row, the first included, converted to pixels by screen
            // density and truncated; at density 2.625 this gives 26px.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = (10 * parent.context.resources.displayMetrics.density).toInt()
                }
            })
            // 设置适配器
            this.adapter = adapter
        }
        // 设置对话框标题
        viewBinding.titleTv.text = requireArguments().getString(KEY_TITLE)
    }

    /**
     * 获取传递给对话框的退款账户列表参数。
     * 如果列表不存在，则返回一个空列表。
     */
    private fun getAccounts(): List<RefundAccountItemBean> =
        BundleCompat.getParcelableArrayList(requireArguments(), KEY_ACCOUNTS, RefundAccountItemBean::class.java)
            ?: emptyList()

    /**
     * 清理退款账户列表的适配器。
     */
    override fun onClearContentView(contentView: View) {
        // 清理适配器
        viewBinding.refundAccountList.adapter = null
        // The adapter is detached before the base cleanup so the RecyclerView releases the
        // adapter, which as an inner class holds the dialog.
        super.onClearContentView(contentView)
    }

    /**
     * 用于显示、关闭对话框以及监听选择结果的方法。
     */
    companion object {
        // 定义参数的键，用于在 Bundle 中传递数据。
        private const val KEY_ACCOUNTS = "accounts"
        /**
         * Holds the selected index; the adapter overwrites it on each new selection.
         */
        private const val KEY_SELECTED = "selected"
        private const val KEY_TITLE = "title"
        /**
         * The key the caller listens on; dismissRestoredDialogs matches dialogs by this value.
         */
        private const val KEY_RESULT_KEY = "result_key"

        // 定义用于保存选择的退款模式的键。
        private const val KEY_SELECTED_MODE = "mode"

        /**
         * 显示退款账户列表的对话框。
         * @param manager 用于显示对话框的 FragmentManager。
         * @param accounts 要显示的退款账户列表。
         * @param title 对话框的标题。
         * @param resultKey 用于监听结果回调的键值。
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, accounts: List<RefundAccountItemBean>, title: String?, resultKey: String) {
            // Showing a dialog after the manager is destroyed or its state is saved would throw,
            // so the call is dropped silently instead.
            if (manager.isDestroyed || manager.isStateSaved) {
                // 如果FragmentManager已经被销毁或保存了它的状态，则不显示对话框
                return
            }
            // Each account is passed through copy() before being placed in the bundle as an
            // ArrayList.
            val params = accounts.map { it.copy() }
            // The first account flagged selected wins; with none flagged this is -1, which the
            // adapter treats as no selection. The index matches params because map keeps order.
            val selectedIndex = accounts.indexOfFirst { it.selected == true }
            val accountDialog = RefundAccountListDialog()
            accountDialog.arguments = bundleOf(
                KEY_ACCOUNTS to ArrayList(params),
                KEY_TITLE to title,
                KEY_RESULT_KEY to resultKey,
                KEY_SELECTED to selectedIndex
            )
            // The tag is fixed, so it does not tell apart dialogs shown with different result
            // keys.
            accountDialog.show(manager, "RefundAccountListDialog")
        }

        /**
         * 清除指定结果键的结果，并关闭使用该结果键的已恢复的对话框。
         */
        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager, resultKey: String) {
            // Clearing first stops a result left from an earlier dialog from reaching a listener
            // registered later.
            manager.clearFragmentResult(resultKey)
            // Only fragments held directly by this manager are searched; dialogs are matched by
            // the result key stored in their arguments.
            manager.fragments.filterIsInstance<RefundAccountListDialog>().filter {
                // 过滤出具有与传入的resultKey相同的结果键的对话框
                it.arguments?.getString(KEY_RESULT_KEY) == resultKey
            }.forEach {
                // 关闭过滤出来的对话框，允许状态丢失
                it.dismissAllowingStateLoss()
            }
        }


        /**
         * 设置一个监听器，用于监听退款模式变化的回调。
         * @param manager 用于监听回调的 FragmentManager。
         * @param owner 监听回调的 LifecycleOwner。
         * @param resultKey 用于监听回调的键值。
         * @param listener 监听回调的监听器。
         */
        @JvmStatic
        fun setSelectionListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            resultKey: String,
            listener: SelectionListener
        ) {
            // The listener is bound to the owner's lifecycle and replaces any earlier listener for
            // the same key on this manager.
            manager.setFragmentResultListener(resultKey, owner) { _, result ->
                val refundMode = result.getInt(KEY_SELECTED_MODE)
                listener.onSelected(refundMode)
            }
        }
    }

    /**
     * 定义一个接口，用于监听退款模式变化的回调。
     */
    fun interface SelectionListener {
        /**
         * Receives the refund mode of the account chosen when confirm was pressed.
         */
        fun onSelected(mode: Int)
    }
}
