package com.ca.jalvabex.customer.app.p_goods.attributes.view

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel

/**
 * A view-less fragment that [GoodsAttributesRoute] adds to the caller's FragmentManager to open a
 * goods attributes page for a result. The page's result code and its "KEY_SUBMIT_ORDER" /
 * "KEY_SHIPPING_TYPE" extras are handed to [finishCallBack] as a [GoodAttributesCallBackModel];
 * a page closed without a result (RESULT_CANCELED) hands over null. The fragment then removes itself.
 */
class GoodsAttributesResultFragment : Fragment() {

    /** Not kept across re-creation: a result arriving after the host was re-created is dropped. */
    var finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)? = null

    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val model = if (result.resultCode == Activity.RESULT_CANCELED) {
                null
            } else {
                GoodAttributesCallBackModel(
                    result.resultCode,
                    result.data?.getSerializableExtra(KEY_SUBMIT_ORDER) as? Boolean,
                    result.data?.getSerializableExtra(KEY_SHIPPING_TYPE) as? Int
                )
            }
            finishCallBack?.invoke(model)
            finishCallBack = null
            if (!parentFragmentManager.isStateSaved) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }

    companion object {
        const val TAG = "GoodsAttributesResultFragment"
        private const val KEY_SUBMIT_ORDER = "KEY_SUBMIT_ORDER"
        private const val KEY_SHIPPING_TYPE = "KEY_SHIPPING_TYPE"
    }
}
