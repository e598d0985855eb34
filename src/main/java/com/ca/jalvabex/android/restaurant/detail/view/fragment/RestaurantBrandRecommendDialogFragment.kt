package com.ca.jalvabex.android.restaurant.detail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantBrandRecommendDialogLayoutBinding
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel

/**
 * 品牌推荐弹窗: shown once after the user switches the shipping type of a restaurant and the
 * brand recommendation query answers for the type still selected.
 */
class RestaurantBrandRecommendDialogFragment :
    KTXSupportMVVMBottomDialogFragment<RestaurantBrandRecommendDialogLayoutBinding>() {

    companion object {
        private const val KEY_RESTAURANT_ID = "restaurantId"
        private const val KEY_TRACE_ID = "rTraceId"
        private const val KEY_RECOMMEND = "brandRecommend"

        fun showDialog(
            manager: FragmentManager,
            restaurantId: String,
            rTraceId: String?,
            data: BrandRecommendModel
        ) {
            RestaurantBrandRecommendDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_RESTAURANT_ID, restaurantId)
                    it.putString(KEY_TRACE_ID, rTraceId)
                    it.putParcelable(KEY_RECOMMEND, data)
                }
            }.show(manager, "RestaurantBrandRecommendDialogFragment")
        }
    }

    val restaurantId: String? by IntentStringProperty(KEY_RESTAURANT_ID)
    val rTraceId: String? by IntentStringProperty(KEY_TRACE_ID)
    val brandRecommend: BrandRecommendModel? by IntentParcelableProperty(KEY_RECOMMEND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_bottom_dialog_style)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantBrandRecommendDialogLayoutBinding {
        return RestaurantBrandRecommendDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // BrandRecommendModel carries only the shipping type, so the dialog has no store list of
        // its own to show: it tells the user that the brand serves the chosen option elsewhere.
        viewBinding.tvTitle.setText(R.string.restaurant_brand_recommend_title)
        viewBinding.tvClose.setText(R.string.restaurant_brand_recommend_close)
    }
}
