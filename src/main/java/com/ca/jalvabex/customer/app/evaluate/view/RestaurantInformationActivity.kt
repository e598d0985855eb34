package com.ca.jalvabex.customer.app.evaluate.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.customer.databinding.RestaurantInformationActivityLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * The reviews page of one restaurant (route app/skip/restaurant_reviews, the merchant card of the
 * market home). It hosts the language-specific reviews fragment of
 * [RestaurantReviewBaseFragment], which does the loading, filtering and "go order" itself.
 */
class RestaurantInformationActivity :
    KTXSupportBaseActivity<RestaurantInformationActivityLayoutBinding, BasePresenter<IView>>(), IView {

    companion object {
        private const val KEY_RESTAURANT_ID = "restaurantId"
        private const val KEY_SN = "sn"
        private const val KEY_R_TRACE_ID = "rTraceId"
        private const val KEY_FROM_RESTAURANT_DETAIL = "isFromRestaurantDetail"
        private const val KEY_SHIPPING_TYPE = "shippingType"
        private const val KEY_CART_ID = "cartId"
        private const val KEY_COULD_COMMIT_ORDER = "couldCommitOrder"

        /**
         * @param isFromRestaurantDetail true when the caller is the restaurant's own detail page;
         * kept in the intent for the page's callers (the reviews fragment does not read it)
         * @param couldCommitOrder false when the restaurant takes no order now (the fragment then
         * blocks "go order")
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            restaurantId: String?,
            sn: String?,
            rTraceId: String?,
            isFromRestaurantDetail: Boolean,
            shippingType: Int,
            cartId: String?,
            couldCommitOrder: Boolean,
        ) {
            val intent = Intent(context, RestaurantInformationActivity::class.java).apply {
                putExtra(KEY_RESTAURANT_ID, restaurantId)
                putExtra(KEY_SN, sn)
                putExtra(KEY_R_TRACE_ID, rTraceId)
                putExtra(KEY_FROM_RESTAURANT_DETAIL, isFromRestaurantDetail)
                putExtra(KEY_SHIPPING_TYPE, shippingType)
                putExtra(KEY_CART_ID, cartId)
                putExtra(KEY_COULD_COMMIT_ORDER, couldCommitOrder)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createViewBinding(): RestaurantInformationActivityLayoutBinding =
        RestaurantInformationActivityLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<BasePresenter<IView>>? {
        return IPresenter.Factory<BasePresenter<IView>> { null }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBar.setCenterTitle(R.string.restaurant_userEvaluation)
        viewBinding.titleBar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val fragment = RestaurantReviewBaseFragment.newInstance(
            intent.getStringExtra(KEY_RESTAURANT_ID),
            intent.getStringExtra(KEY_SN),
            intent.getStringExtra(KEY_R_TRACE_ID),
            intent.getIntExtra(KEY_SHIPPING_TYPE, 1),
            intent.getStringExtra(KEY_CART_ID),
            intent.getBooleanExtra(KEY_COULD_COMMIT_ORDER, true),
            null,
            0,
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_reviews_container, fragment)
            .commitAllowingStateLoss()
    }
}
