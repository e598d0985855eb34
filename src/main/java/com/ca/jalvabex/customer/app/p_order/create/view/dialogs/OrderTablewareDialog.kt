/*
 * Presents a bottom dialog in which the customer picks one tableware option from a snapping wheel
 * list and can tick a remember box, then hands both back to the caller through a fragment result.
 * The caller goes through showOrderTablewareDialog, which registers the result listener before it
 * shows the dialog with the order data and button label in its arguments. initData builds the
 * option list, creates the adapter and scrolls to the preset option. Each time the wheel comes to
 * rest, the scroll listener moves the adapter's chosen value to the centered row and refreshes the
 * tip row. The confirm button reads the adapter's chosen item and the tick state and posts them
 * under the shared request key.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.wheel.CenterLayoutManager
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.wheel.CenterSnapHelper
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.OrderCreateTablewareDialogItemLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderCreateTablewareDialogLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderTablewareEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareListItemEntity
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class OrderTablewareDialog :
    KTXSupportBottomDialogFragment<OrderCreateTablewareDialogLayoutBinding, OrderTablewareDialogPresenter>() {

    /**
     * Order data read from the arguments under KEY_DATA. choose_value presets the wheel,
     * tableware_remember presets the tick, and tableware_info supplies the title, the subtitle and
     * the options.
     */
    private val data: PreOrderTablewareInfoEntity? by IntentParcelableProperty(KEY_DATA)
    /**
     * Confirm button label read from the arguments under KEY_BUTTON, with the confirm string
     * resource given to the property as its fallback.
     */
    private val buttonText: String? by IntentStringProperty(
        KEY_BUTTON, FTApplication.getApp().getString(
            R.string.pointsMall_dialog_confirm
        )
    )
    /**
     * Created in initData and null before then, so the scroll listener and the confirm button
     * reach it through safe calls.
     */
    private var tablewareAdapter: OrderTablewareDialog.TablewareAdapter? = null

    /**
     * Index of the chosen row after the wheel last settled. -1 means the wheel has not settled
     * yet, so the first settle applies the preset choice instead of the snapped row. Only the -1
     * check reads this value.
     */
    private var selectedPosition: Int = -1

    companion object {
        private const val REQUEST_KEY = "request_code"
        private const val RESULT_DATA = "result_data"
        private const val RESULT_REMEMBER = "result_remember"
        private const val TAG = "tableware"
        private const val KEY_DATA = "data"
        private const val KEY_BUTTON = "button_text"

        /**
         * Shows the dialog and delivers the pick to block as the chosen item plus 1 if the
         * remember tick was on, otherwise 0. The listener is registered on the same fragment
         * manager the dialog posts to and is bound to owner's lifecycle, so results arrive only
         * while owner is at least started. Registering again for REQUEST_KEY replaces the earlier
         * listener.
         */
        fun showOrderTablewareDialog(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner,
            data: PreOrderTablewareInfoEntity,
            button: String?,
            block: (PreOrderTablewareListItemEntity, Int?) -> Unit
        ) {
            fragmentManager.setFragmentResultListener(
                REQUEST_KEY,
                owner
            ) { key: String, bundle: Bundle ->
                if (key == REQUEST_KEY) {
                    // API 33 added the typed getParcelable, and older releases need the deprecated
                    // untyped form.
                    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(RESULT_DATA, PreOrderTablewareListItemEntity::class.java)
                    } else {
                        @Suppress("DEPRECATION") bundle.getParcelable<PreOrderTablewareListItemEntity>(RESULT_DATA)
                    }
                    // A result without an item is dropped and block is not called. This happens,
                    // for example, when confirm is pressed while the option list is empty.
                    if (result != null) {
                        val tablewareRemember =
                            bundle.getBoolean(RESULT_REMEMBER, false)
                        block(result, if (tablewareRemember) 1 else 0)
                    }
                }
            }

            OrderTablewareDialog().apply {
                arguments = bundleOf(KEY_DATA to data, KEY_BUTTON to button)
            }.showAllowingStateLoss(fragmentManager, TAG)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): OrderCreateTablewareDialogLayoutBinding {
        return OrderCreateTablewareDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<OrderTablewareDialogPresenter>? {
        return IPresenter.Factory { OrderTablewareDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }

        // Tapping the tip row flips the remember tick. Its state is read only when confirm is
        // pressed.
        viewBinding.selectedTablewareLayout.onNoDoubleClickListener {
            viewBinding.ivSelectedTableware.isSelected = !viewBinding.ivSelectedTableware.isSelected

        }

        viewBinding.apply {
            tvSure.onNoDoubleClickListener {
                // Posts to parentFragmentManager, the manager the dialog was shown on, so the
                // result reaches the listener set up in showOrderTablewareDialog under
                // REQUEST_KEY.
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY, bundleOf(
                        RESULT_DATA to tablewareAdapter?.getSelectedItem(),
                        RESULT_REMEMBER to viewBinding.ivSelectedTableware.isSelected
                    )
                )
                dismissAllowingStateLoss()

            }
        }
        // The snap helper centers the nearest row when scrolling ends. The scroll listener
        // captures the same helper and layout manager to find which row sits at the center.
        val pagerSnapHelper =
            CenterSnapHelper()
        pagerSnapHelper.attachToRecyclerView(viewBinding.wheelView)
        val centerLayoutManager = CenterLayoutManager(requireContext())
        viewBinding.wheelView.apply {
            layoutManager = centerLayoutManager
            addItemDecoration(LinearEdgeDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // Once scrolling stops: the first time select the preset value, afterwards the snapped item
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            tablewareAdapter?.apply {
                                this.tableList.takeIf { it.isNotEmpty() }?.let { tableList ->
                                    if (selectedPosition == -1) {
                                        // First settle, normally the end of initData's
                                        // smoothScrollToPosition. choose_value is looked up again,
                                        // and the first row is used when no non-null value
                                        // matches. Example: with values 1, 2, 3 and a tip row,
                                        // choose_value 2 picks the second row and shows its tip
                                        // with the saved tick.
                                        val selectedValue = tableList.firstOrNull {
                                            it.value != null && it.value == data?.choose_value
                                        } ?: tableList[0]
                                        tablewareAdapter!!.selectItem(selectedValue.value)
                                        setDefaultBottomTip(selectedValue)
                                    } else {
                                        // On later settles the row the snap helper finds centered
                                        // becomes the choice. If no row is found, the listener
                                        // returns and the stored index stays as it is.
                                        val selectedItem =
                                            pagerSnapHelper.findSnapView(centerLayoutManager)
                                                ?: return
                                        // This local shadows the field, which is updated only
                                        // further below.
                                        val selectedPosition =
                                            centerLayoutManager.getPosition(selectedItem)
                                        val selectValue = tablewareAdapter!!.getItem(
                                            selectedPosition
                                        ).value

                                        tablewareAdapter!!.selectItem(selectValue)
                                        // updateBottomTip, unlike setDefaultBottomTip, does not
                                        // restore the saved remember flag.
                                        updateBottomTip(tablewareAdapter!!.getItem(selectedPosition))
                                    }
                                    // Records the chosen row's index. After the first settle this
                                    // is normally no longer -1, so later settles follow the snap.
                                    selectedPosition = tablewareAdapter!!.getSelectedIndex()
                                }
                            }
                        }
                    }
                }

            })
        }

    }

    /**
     * Used on the first settle. Shows the tip row with the chosen option's tip and restores the
     * tick from tableware_remember, where 1 means ticked. Hides the row when the tip is null or
     * blank.
     */
    private fun setDefaultBottomTip(selectedTableware: PreOrderTablewareListItemEntity) {
        if (selectedTableware.bottomTips != null && selectedTableware.bottomTips!!.isNotNullOrEmptyOrBlank()) {
            viewBinding.selectedTablewareLayout.visibility = View.VISIBLE
            viewBinding.tvSelectedTableware.text = selectedTableware.bottomTips
            viewBinding.ivSelectedTableware.isSelected =
                this.data?.tableware_remember == 1

        } else {
            viewBinding.selectedTablewareLayout.visibility = View.GONE
        }

    }

    /**
     * Used on later settles. Shows or hides the tip row by the same blank test as
     * setDefaultBottomTip, but never reads tableware_remember and leaves the tick alone while the
     * tip text stays the same.
     */
    private fun updateBottomTip(selectedTableware: PreOrderTablewareListItemEntity) {
        selectedTableware.bottomTips?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ?.let { bottomTips ->
                viewBinding.selectedTablewareLayout.visibility = View.VISIBLE
                val oldBottomTip = viewBinding.tvSelectedTableware.text
                viewBinding.tvSelectedTableware.text = bottomTips
                // A different tip means a different option, so the remember flag is reset
                if (oldBottomTip != bottomTips) {
                    viewBinding.ivSelectedTableware.isSelected = false
                }
            } ?: kotlin.run {
            viewBinding.selectedTablewareLayout.visibility = View.GONE
        }
    }

    /**
     * The style is set after the base class's own setup, so this theme is the one in effect.
     */
    override fun initDialogStyle() {
        super.initDialogStyle()
        this.setStyle(STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    /**
     * Fills the texts, builds the options and asks the wheel to scroll to the preset row. The
     * wheel's first settle then applies the choice and its tip.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.tvSure.text = buttonText
        viewBinding.tvTitle.text = data?.tableware_info?.title
        viewBinding.tvSubTitle.text = data?.tableware_info?.sub_title

        // Empty when tableware_info or its list is missing or empty. Otherwise it holds the server
        // options plus one tip row.
        val options = getTablewareOptionList(data?.tableware_info)

        val selectedItem: PreOrderTablewareListItemEntity? =
            findSelectedItem(options, data?.choose_value)
        // The adapter starts with the preset value chosen, so the first binding already highlights
        // it.
        tablewareAdapter = TablewareAdapter(options, selectedItem?.value)
        viewBinding.wheelView.adapter = tablewareAdapter

        // With no options there is nothing to scroll to. Otherwise indexOf cannot return -1,
        // because selectedItem is taken from options.
        if (options.isNullOrEmpty()) return
        viewBinding.wheelView.smoothScrollToPosition(options.indexOf(selectedItem))
    }

    /**
     * Returns null for an empty list. Otherwise returns the first option whose value equals
     * selectValue, falling back to the first option when selectValue is null or unmatched.
     * Example: with values 4 and 5 and selectValue 9, the result is the option with value 4.
     */
    private fun findSelectedItem(
        options: List<PreOrderTablewareListItemEntity>, selectValue: Int?
    ): PreOrderTablewareListItemEntity? {
        val defaultSelectedItem = options.takeIf {
            it.isNotEmpty()
        }?.let {
            if (selectValue == null) {
                it[0]
            } else {
                it.firstOrNull {
                    it.value == selectValue
                } ?: it[0]
            }
        }
        return defaultSelectedItem
    }

    /**
     * Copies the list into a new mutable one so the extra tip row does not change tableware.list.
     * The return inside let leaves the whole function, because run and let are inline.
     */
    private fun getTablewareOptionList(tableware: PreOrderTablewareEntity?): List<PreOrderTablewareListItemEntity> {
        return tableware?.run {
            this.list?.takeIf {
                it.isNotEmpty()
            }?.let {
                val options = mutableListOf<PreOrderTablewareListItemEntity>()
                options.addAll(it)
                // Trailing entry that only carries the bottom tip
                val tip = PreOrderTablewareListItemEntity(null, null, this.bottom_tips, null, null, null)
                options.add(tip)
                return options
            }
        } ?: mutableListOf()
    }


    /**
     * Wheel adapter that keeps the choice as a value, not a position, so every lookup scans
     * tableList for the first row with that value.
     */
    private inner class TablewareAdapter(
        val tableList: List<PreOrderTablewareListItemEntity>, choice: Int?
    ) : RecyclerView.Adapter<TablewareAdapter.Holder>() {

        private var chooseValue: Int? = choice

        /**
         * Rebinds every row, because both the old and the new chosen rows change appearance.
         */
        fun selectItem(value: Int?) {
            chooseValue = value
            notifyDataSetChanged()
        }

        fun getSelectedItem(): PreOrderTablewareListItemEntity? {
            return tableList.firstOrNull { it.value == chooseValue }
        }

        /**
         * Returns -1 when no row carries chooseValue.
         */
        fun getSelectedIndex(): Int {
            return tableList.indexOfFirst { it.value == chooseValue }
        }

        fun getItem(position: Int): PreOrderTablewareListItemEntity {
            return tableList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                OrderCreateTablewareDialogItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return tableList.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.onBindViewHolder(position)
        }

        private inner class Holder(private val viewBinding: OrderCreateTablewareDialogItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
            /**
             * Chosen rows get the selected icon, bold text and the darker color. Other rows get
             * the unselected icon, normal text and the lighter color. The icon view appears only
             * when selected_icon is non-blank, even for rows where the unselected icon is the one
             * loaded.
             */
            fun onBindViewHolder(position: Int) {
                run {
                    val item = tableList[position]
                    val isItemSelected = item.isSelected()
                    val selectedIcon: String? = item.selected_icon.takeIf {
                        it.isNotNullOrEmptyOrBlank()
                    }

                    selectedIcon?.let {
                        viewBinding.labelIcon.apply {
                            visibility = View.VISIBLE
                            if (isItemSelected) {
                                loadThumbnail(
                                    item.selected_icon,
                                    placeHolder = R.mipmap.ic_tableware_green_selected,
                                    error = R.mipmap.ic_tableware_green_selected
                                )
                            } else {
                                loadThumbnail(
                                    item.unselected_icon,
                                    placeHolder = R.mipmap.ic_tableware_green_unselected,
                                    error = R.mipmap.ic_tableware_green_unselected
                                )
                            }
                        }
                    } ?: kotlin.run {
                        viewBinding.labelIcon.visibility = View.GONE
                    }

                    viewBinding.tvContent.apply {
                        text = item.text
                        setTextStyleCompat(if (isItemSelected) TextStyleCompatEnum.BOLD else TextStyleCompatEnum.NORMAL)
                        this.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (isItemSelected) {
                                    R.color.common_color_333333
                                } else {
                                    R.color.common_color_999999
                                }
                            )
                        )
                    }
                }


            }

            /**
             * A null value never counts as chosen. So the trailing tip row, whose value is null,
             * is never highlighted, even while chooseValue is null.
             */
            private fun PreOrderTablewareListItemEntity.isSelected(): Boolean {
                return this@isSelected.value != null &&
                        chooseValue == this@isSelected.value
            }
        }

    }
}
