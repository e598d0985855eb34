/*
 * Shows a bottom-sheet dialog in which the user picks a day and then a time slot for an errand
 * order, and hands the picked slot back to the caller. The caller calls showDialog, which
 * registers a fragment-result listener and passes the time data in the arguments. On start the
 * dialog works on a JSON deep copy of that data, fills the day list and the time list for the
 * selected day, and closes itself if there are no days. Tapping a day swaps in that day's times,
 * and tapping a time posts it as a fragment result and closes the dialog.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeItemData
import com.ca.jalvabex.customer.app.p_order.errand.view.adapter.ErrandSelectDayAdapter
import com.ca.jalvabex.customer.app.p_order.errand.view.adapter.ErrandSelectTimeAdapter
import com.ca.jalvabex.customer.databinding.ErrandOrderSelectTimeDialogLayoutBinding

class ErrandSelectTimeDialogFragment :
    KTXSupportBottomDialogFragment<ErrandOrderSelectTimeDialogLayoutBinding,
            ErrandSelectTimeDialogPresenter>(),
    ErrandSelectTimeDialogContact.View {

    /**
     * Read from the fragment arguments under the same key that showDialog writes into them, so it
     * is null only if the dialog was created without showDialog's arguments.
     */
    private val errandOrderTimeData: ErrandOrderTimeData? by IntentParcelableProperty(
        KEY_TIME_DATA
    )
    private val dayAdapter: ErrandSelectDayAdapter by lazy {
        ErrandSelectDayAdapter()
    }
    private val dayTimeAdapter: ErrandSelectTimeAdapter by lazy {
        ErrandSelectTimeAdapter()
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    /**
     * Fixed content height of 380 dp, converted to pixels for the current screen density.
     */
    override fun getDialogContentHeight(): Int {
        return dp2px(380)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ErrandOrderSelectTimeDialogLayoutBinding {
        return ErrandOrderSelectTimeDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<ErrandSelectTimeDialogPresenter> {
        return IPresenter.Factory { ErrandSelectTimeDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
        initDayRecycleView()
        initDayTimeRecycleView()
    }

    private fun initDayRecycleView() {
        viewBinding.rvDayList.run {
            layoutManager = LinearLayoutManager(context)
            // A day whose timeList is null leaves the time list showing the previous day's slots.
            // Otherwise the list scrolls back to the top before the new data is set, so a short
            // list is never left scrolled past its end.
            dayAdapter.setOnDayItemClickBlock {
                it.timeList?.let { timeList ->
                    (viewBinding.rvDayTimeList.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(0, 0)
                    dayTimeAdapter.updateData(timeList)
                }
            }
            adapter = dayAdapter
        }
    }

    private fun initDayTimeRecycleView() {
        viewBinding.rvDayTimeList.run {
            layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            val drawable = AppCompatResources.getDrawable(context, R.drawable.common_divider_1dp)
            drawable?.let { dividerItemDecoration.setDrawable(it) }
            addItemDecoration(dividerItemDecoration)
            // The chosen slot goes to parentFragmentManager under the request key. That manager is
            // the one passed to showDialog, where the listener waits. The dialog is then
            // dismissed, so one tap gives exactly one result.
            dayTimeAdapter.setOnDayTimeItemClickBlock {
                val resultBundle = bundleOf(ERRAND_SELECT_TIME_RESULT to it)
                parentFragmentManager.setFragmentResult(ERRAND_SELECT_TIME_REQUEST, resultBundle)
                dismissAllowingStateLoss()
            }
            adapter = dayTimeAdapter
        }
    }

    /**
     * Uses the copy, not the argument object, so changes the adapters make to selection state do
     * not reach the caller's instance. If the data is null or has no days, the dialog dismisses
     * itself at once and shows nothing. Otherwise the time list opens scrolled to the selected
     * day's saved position, and 0 is used when none is set; for example, a position of 3 puts the
     * fourth slot at the top.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val copyData = copyData(errandOrderTimeData)
        copyData?.dayList?.takeIf {
            it.isNotEmpty()
        }?.let { dayList ->
            dayAdapter.updateData(dayList)
            dayTimeAdapter.updateData(copyData.selectedDayData?.timeList)
            (viewBinding.rvDayTimeList.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(copyData.selectedDayData?.selectedItemPosition ?: 0, 0)
        } ?: dismissAllowingStateLoss()
    }

    // Deep copy through JSON so the caller's data stays untouched
    private fun copyData(errandOrderTimeData: ErrandOrderTimeData?): ErrandOrderTimeData? {
        // Null input gives null output, with no serialization.
        return errandOrderTimeData?.let {
            JsonParseUtils.parseObjectJson(
                JsonParseUtils.parseObjectToJson(it),
                ErrandOrderTimeData::class.java
            )
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "errand_order_time_dialog_fragment"
        private const val KEY_TIME_DATA = "key_time_data"
        private const val ERRAND_SELECT_TIME_REQUEST = "errand_select_time_request"
        private const val ERRAND_SELECT_TIME_RESULT = "errand_select_time_result"

        fun showDialog(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            errandOrderTimeData: ErrandOrderTimeData,
            onSelectedTimeBlock: ((ErrandOrderTimeItemData) -> Unit)?
        ) = (fragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            ErrandSelectTimeDialogFragment::class.java.name
        ) as ErrandSelectTimeDialogFragment).apply {
            // The listener is registered before the dialog is shown, so a result posted later is
            // delivered, and it is bound to lifecycleOwner so FragmentManager drops it when that
            // owner is destroyed. A second showDialog call with the same key replaces the earlier
            // listener, so only the latest callback fires.
            fragmentManager.setFragmentResultListener(
                ERRAND_SELECT_TIME_REQUEST,
                lifecycleOwner,
                FragmentResultListener { requestKey, result ->
                    if (requestKey == ERRAND_SELECT_TIME_REQUEST) {
                        if (result.containsKey(ERRAND_SELECT_TIME_RESULT)) {
                            // From Android 13 (TIRAMISU) on, the typed getParcelable overload is
                            // used; older versions use the untyped call, which is deprecated on
                            // newer APIs.
                            val selectedTimeData =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    result.getParcelable(
                                        ERRAND_SELECT_TIME_RESULT,
                                        ErrandOrderTimeItemData::class.java
                                    )
                                } else {
                                    result.getParcelable<ErrandOrderTimeItemData>(
                                        ERRAND_SELECT_TIME_RESULT
                                    )
                                }
                            // A missing or null parcel and a null callback are both ignored
                            // without error.
                            selectedTimeData?.let { selectedTime ->
                                onSelectedTimeBlock?.invoke(selectedTime)
                            }
                        }
                    }
                }
            )
            // The original data object goes into the arguments; initData makes the working copy
            // from it.
            arguments = bundleOf(KEY_TIME_DATA to errandOrderTimeData)
            this.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
        }
    }
}
