/*
 * Shows the restaurant list for one super-coupon category. It reads a shipping type, a link and a
 * parcelable info model from the launching intent, picks a title icon from the model's category
 * and hosts a list fragment in restaurantFrameLayout. The fragment receives the same link,
 * shipping type and info model through getLink, getShippingType and the stored model. The
 * RestaurantsListViewModel is scoped to this activity through ViewModelProvider(this), so anything
 * that obtains it from this activity gets the same instance.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.parseToInt
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponCategoryRestaurantListPresenter
import com.ca.jalvabex.customer.databinding.SuperCouponCategoryRestaurantListActivityBinding
import com.ca.jalvabex.model.coupon.SuperCouponCategoryEnum

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

/**
 * 超级券分类详情页
 */
class SuperCouponCategoryRestaurantListActivity :
    KTXSupportBaseActivity<SuperCouponCategoryRestaurantListActivityBinding, SuperCouponCategoryRestaurantListPresenter>(),
    SuperCouponCategoryRestaurantListIView {

    /**
     * Extra keys shared by startAct, which writes the intent, and the delegated properties below,
     * which read it back, so both sides must use the same string.
     */
    companion object {

        private const val SHIPPING_TYPE = "shippingType"
        private const val LINK = "link"
        private const val SUPER_COUPON_INFO_MODEL = "superCouponInfoModel"
        /**
         * Only infoModel is required; when shippingType or link read back as null, getShippingType
         * and getLink fall back to 1 and an empty string.
         */
        fun startAct(
            context: Context,
            shippingType: String? = null,
            link: String? = null,
            infoModel: SuperCouponRestaurantListInfoModel
        ) {
            context.startActivity(
                createIntent(
                    intent = Intent(context, SuperCouponCategoryRestaurantListActivity::class.java),
                    SHIPPING_TYPE to shippingType,
                    LINK to link,
                    SUPER_COUPON_INFO_MODEL to infoModel
                )
            )
        }

    }

    private val intentShippingType: String? by IntentStringProperty(SHIPPING_TYPE)

    private val intentLink: String? by IntentStringProperty(LINK)

    /**
     * Kept as a nullable var, so every use below must allow for a missing model.
     */
    private var superCouponInfoModel: SuperCouponRestaurantListInfoModel? by IntentParcelableProperty(
        SUPER_COUPON_INFO_MODEL
    )

    /**
     * Stays null until initViewModel assigns it, hence the safe call when it is used.
     */
    private var restaurantsListViewModule: RestaurantsListViewModel? = null

    override fun createViewBinding(): SuperCouponCategoryRestaurantListActivityBinding {
        return SuperCouponCategoryRestaurantListActivityBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<SuperCouponCategoryRestaurantListPresenter> {
        return IPresenter.Factory {
            SuperCouponCategoryRestaurantListPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewTitleIcon()
        viewBinding.ivBack.onNoDoubleClickListener {
            this.finish()
        }
        initViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initRestaurantListFragment()
    }

    private fun initViewModel() {
        restaurantsListViewModule =
            ViewModelProvider(this).get(RestaurantsListViewModel::class.java)
        // Hands this layout's filter container to the activity-scoped ViewModel.
        restaurantsListViewModule?.filterContainerViewObservable(viewBinding.restaurantsListFilterContainer)
    }

    private fun initViewTitleIcon() {
        // The icon is set as the view background. A category equal to MILE_TEA.category gets the
        // tea icon, and a null model or an unmatched category falls through to the "all" icon.
        viewBinding.ivTitle.background =
            when (superCouponInfoModel?.superCouponCategory) {
                SuperCouponCategoryEnum.MILE_TEA.category -> {
                    ContextCompat.getDrawable(
                        this@SuperCouponCategoryRestaurantListActivity,
                        R.mipmap.super_coupon_category_mile_tea_icon
                    )
                }
                SuperCouponCategoryEnum.NORMAL_MEAL.category -> {
                    ContextCompat.getDrawable(
                        this@SuperCouponCategoryRestaurantListActivity,
                        R.mipmap.super_coupon_category_normal_meal_icon
                    )
                }
                SuperCouponCategoryEnum.FRUIT_VEGETABLE.category -> {
                    ContextCompat.getDrawable(
                        this@SuperCouponCategoryRestaurantListActivity,
                        R.mipmap.super_coupon_category_fruit_vegetable_icon
                    )
                }
                else -> {
                    ContextCompat.getDrawable(
                        this@SuperCouponCategoryRestaurantListActivity,
                        R.mipmap.super_coupon_category_all_icon
                    )
                }
            }
    }

    private fun initRestaurantListFragment() {
        viewBinding.let { binding ->
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment: Fragment =
                supportFragmentManager.findFragmentById(binding.restaurantFrameLayout.id)
                    ?: getRestaurantsListFragment()
            // A fragment the fragment manager restored into the container is reused, so it may
            // already be attached. Showing it avoids adding a second list fragment.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(binding.restaurantFrameLayout.id, fragment)
            }
            // Unlike commit, this does not throw if the activity state is already saved, but the
            // change can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss()
        }
    }


    /**
     * The isJumpCnHome flag picks the mini list fragment or the regular one. Both receive the same
     * link, shipping type, model and fragment manager.
     */
    private fun getRestaurantsListFragment(): Fragment {
        if (ApplicationMemory.getInstance().isJumpCnHome) {
            return SuperCouponMiniRestaurantsListFragment.newInstance(
                manager = supportFragmentManager,
                link = getLink(),
                shippingType = getShippingType(),
                infoModel = this.superCouponInfoModel
            )
        } else {
            return SuperCouponRestaurantListFragment.newInstance(
                manager = supportFragmentManager,
                link = getLink(),
                shippingType = getShippingType(),
                infoModel = this.superCouponInfoModel
            )
        }
    }


    /**
     * The string extra is parsed to an Int, with 1 as the default: for example "2" gives 2.
     */
    override fun getShippingType(): Int {
        return intentShippingType.parseToInt(defaultValue = 1)
    }

    override fun getLink(): String {
        return intentLink ?: ""
    }

    /**
     * Full-screen dark-mode theme with a white window and a transparent status bar, so content
     * draws behind the status bar.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build()
    }

    /**
     * Opts this screen out of the base class's auto-size handling.
     */
    override fun supportAutoSize(): Boolean {
        return false
    }


}
