/*
 * Bottom-sheet dialog for picking a goods type and weight. showDialog puts the type list and
 * weight data in the arguments, registers a fragment-result listener under
 * REQUEST_ERRAND_SELECT_GOODS_ATTR, and shows the dialog. initView disables the confirm button and
 * wires the clicks; initData then fills both cards and enables the button if a type is already
 * selected. Confirming posts the type code and the weight card's selection as a result under the
 * same key, then dismisses. The listener passes them to the callback.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderGoodsTypesCardViewModel
import com.ca.jalvabex.customer.databinding.ErrandOrderGoodsAttrDialogLayoutBinding

class ErrandGoodsAttrDialogFragment :
    KTXSupportBottomDialogFragment<ErrandOrderGoodsAttrDialogLayoutBinding, ErrandGoodsAttrDialogPresenter>(),
    ErrandGoodsAttrDialogContact.View {

    companion object {
        private const val FRAGMENT_TAG = "errand_order_goods_attr_fragment"
        private const val REQUEST_ERRAND_SELECT_GOODS_ATTR = "request_errand_select_goods_attr"
        private const val RESULT_ERRAND_SELECT_GOODS_ATTR_TYPE = "result_errand_select_goods_attr_type"
        private const val RESULT_ERRAND_SELECT_GOODS_ATTR_WEIGHT = "result_errand_select_goods_attr_weight"
        private const val KEY_DATA_ITEM_TYPES = "key_data_item_types"
        private const val KEY_DATA_ITEM_WEIGHT = "key_data_item_weight"

        fun showDialog(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            itemTypes: List<ErrandItemTypesData>,
            itemWeight: ErrandItemWeightData,
            onSelectedGoodsAttrBlock: ((String, Int) -> Unit)?
        ): ErrandGoodsAttrDialogFragment {
            // The fragment factory builds the instance by class name, so the arguments Bundle is
            // the only way the data reaches the dialog.
            return (fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ErrandGoodsAttrDialogFragment::class.java.name
            ).apply {
                arguments = bundleOf(
                    KEY_DATA_ITEM_TYPES to itemTypes,
                    KEY_DATA_ITEM_WEIGHT to itemWeight
                )
            } as ErrandGoodsAttrDialogFragment).also { fragment ->
                fragmentManager.setFragmentResultListener(
                    REQUEST_ERRAND_SELECT_GOODS_ATTR, lifecycleOwner
                ) { requestKey, result ->
                    if (requestKey == REQUEST_ERRAND_SELECT_GOODS_ATTR
                        && result.containsKey(RESULT_ERRAND_SELECT_GOODS_ATTR_TYPE)
                        && result.containsKey(RESULT_ERRAND_SELECT_GOODS_ATTR_WEIGHT)
                    ) {
                        val goodsType = result.getString(RESULT_ERRAND_SELECT_GOODS_ATTR_TYPE, "")
                        // getInt falls back to 0 when the value is missing or not an Int.
                        val goodsWeightIndex = result.getInt(RESULT_ERRAND_SELECT_GOODS_ATTR_WEIGHT)
                        onSelectedGoodsAttrBlock?.invoke(goodsType!!, goodsWeightIndex)
                    }
                }
                fragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    /**
     * The weight data is read from the arguments through the property delegate under
     * KEY_DATA_ITEM_WEIGHT.
     */
    private val itemWeight by IntentParcelableProperty<ErrandItemWeightData>(KEY_DATA_ITEM_WEIGHT)

    /**
     * This is read lazily from the arguments. API 33 and later use the typed overload and older
     * versions the deprecated one. It is null if the key is absent, and arguments!! throws if the
     * fragment has no arguments.
     */
    private val itemTypes: ArrayList<ErrandItemTypesData>? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments!!.getParcelableArrayList(KEY_DATA_ITEM_TYPES, ErrandItemTypesData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments!!.getParcelableArrayList(KEY_DATA_ITEM_TYPES)
        }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    override fun getDialogContentHeight(): Int {
        // The sheet content has a fixed height of 650dp, whatever the list length.
        return dp2px(650)
    }

    override fun onConfigureBottomDialogWindow(window: Window) {
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ErrandOrderGoodsAttrDialogLayoutBinding {
        return ErrandOrderGoodsAttrDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<ErrandGoodsAttrDialogPresenter> {
        return IPresenter.Factory { ErrandGoodsAttrDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        with(getViewBinding()) {
            root.background = shapeDrawable {
                setColor(context!!.getCompatColor(R.color.common_color_FFFFFF))
                // The radii run in x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded at 16dp.
                setCornerRadii(
                    floatArrayOf(
                        dp2px(16f),
                        dp2px(16f),
                        dp2px(16f),
                        dp2px(16f),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                )
            }
            ivRemarkDialogClose.onNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            // Disabled until a type is chosen; initData or the type click block turns it back on.
            setConfirmBtnClickable(false)
            tvSelectGoodsAttrDialogSure.onNoDoubleClickListener {
                // If no type is selected, or its code is null or blank, nothing is posted and the
                // dialog stays open.
                errandOrderGoodsTypeCardView.getSelectedData()?.code?.takeIf {
                    it.isNotNullOrEmptyOrBlank()
                }?.let {
                    // The weight card's getSelectedData result goes into the Bundle next to the
                    // type code; the listener in showDialog reads it back with getInt.
                    parentFragmentManager.setFragmentResult(
                        REQUEST_ERRAND_SELECT_GOODS_ATTR,
                        bundleOf(
                            RESULT_ERRAND_SELECT_GOODS_ATTR_TYPE to it,
                            RESULT_ERRAND_SELECT_GOODS_ATTR_WEIGHT to errandOrderGoodsWeightCardView.getSelectedData()
                        )
                    )
                    dismissAllowingStateLoss()
                }
            }
            // Any reported type selection enables confirm; nothing here turns it off again.
            errandOrderGoodsTypeCardView.setOnItemClickBlock {
                setConfirmBtnClickable(true)
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        with(getViewBinding()) {
            errandOrderGoodsTypeCardView.updateViewWithData(
                ErrandOrderGoodsTypesCardViewModel(itemTypes)
            )
            errandOrderGoodsWeightCardView.updateViewWithData(itemWeight)
            // This covers a type that arrives preselected in the incoming data.
            if (errandOrderGoodsTypeCardView.getSelectedData() != null) {
                setConfirmBtnClickable(true)
            }
        }
    }

    private fun setConfirmBtnClickable(isClickable: Boolean) {
        // Clickability and look change together: an enabled button gets the ripple drawable, and a
        // disabled one gets a grey pill with 30dp corners.
        with(getViewBinding()) {
            tvSelectGoodsAttrDialogSure.isClickable = isClickable
            tvSelectGoodsAttrDialogSure.background = if (isClickable) {
                ResourcesCompat.getDrawable(resources, R.drawable.ripple_restaurant_buy_now, null)
            } else {
                shapeDrawable {
                    setCornerRadius(dp2px(30f))
                    setColor(context!!.getCompatColor(R.color.color_C1C1C1))
                }
            }
        }
    }
}
