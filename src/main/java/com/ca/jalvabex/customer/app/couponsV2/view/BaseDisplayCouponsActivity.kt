/*
 * Hosts coupon fragments in a ViewPager2 with a tab indicator above it; subclasses supply the
 * fragments, the tab title resources and the offscreen limit through the
 * BaseDisplayCouponsContact.View methods. initView sets up the toolbar, reads the tab names, and
 * then builds the pager and the indicator, so tabNames is set before the indicator adapter counts
 * it. Pager and tabs stay in step both ways: page changes go to FragmentContainerHelper, and a tab
 * click sets the pager item. The toolbar's back, rule and enter-code actions map to finish,
 * skipToRulePage and startExchangeCouponsPage; the exchange row also calls
 * startExchangeCouponsPage.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.presenter.BaseDisplayCouponsPresenter
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponListTitleListener
import com.ca.jalvabex.customer.app.evaluate.adapter.Viewpage2TabFragmentAdapter
import com.ca.jalvabex.customer.databinding.ActivitySelectCouponsV2Binding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.UIUtil
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class BaseDisplayCouponsActivity<V : BaseDisplayCouponsContact.View, P : BaseDisplayCouponsPresenter<V>> :
    KTXSupportBaseActivity<ActivitySelectCouponsV2Binding, P>(), BaseDisplayCouponsContact.View,
    View.OnClickListener {

    private var viewPageAdapter: Viewpage2TabFragmentAdapter? = null
    /**
     * Filled by initViewPage from createFragmentList; page positions index into it.
     */
    private var fragmentList: List<Fragment> = listOf()

    /**
     * Created only when there are tab names, so with no tabs the page callback skips it.
     */
    private var fragmentContainerHelper: FragmentContainerHelper? = null
    /**
     * String resource ids, one per tab, read by position in the title adapter.
     */
    private var tabNames: List<Int> = listOf()

    override fun createViewBinding(): ActivitySelectCouponsV2Binding {
        return ActivitySelectCouponsV2Binding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clears the window background drawable, so only the layout's own backgrounds are drawn.
        window.setBackgroundDrawable(null)

        initCutToolbar()
        mViewBinding.tvNotUseCoupons.setOnClickListener(this)
        // Must be read before initIndicator, which hides the indicator when this list is empty.
        tabNames = initTabNames()
        initViewPage()
        initIndicator()
        initExchangeView()
    }

    private fun initExchangeView() {
        // When this returns false, the whole exchange layout is hidden and no click handler is
        // set.
        if (needShowExchangeView()) {
            mViewBinding.layoutExchange.couponsExchangeRl.onClick {
                startExchangeCouponsPage()
            }
        } else {
            mViewBinding.layoutExchange.root.isVisible = false
        }
    }

    private fun initCutToolbar() {
        mViewBinding.cusTitle.setCouponListTitleListener(object : CouponListTitleListener {
            override fun onClickBack() {
                finish()
            }

            override fun onClickRule() {
                skipToRulePage()
            }

            override fun onClickEnterCode() {
                startExchangeCouponsPage()
            }

        })
    }

    /**
     * Does nothing here; the toolbar enter-code action and the exchange row both call it, so one
     * subclass override serves both.
     */
    open fun startExchangeCouponsPage() {
    }

    /**
     * Opens the hybrid web route with the rules URL from resources; subclasses may replace this.
     */
    open fun skipToRulePage() {
        JustRouter.getInstance().path("app/skip/hybrid_web")
            .withString("url", resources.getString(R.string.coupons_rules_web_url))
            .navigation(this)
    }


    open fun initViewPage() {
        fragmentList = createFragmentList()
        viewPageAdapter = Viewpage2TabFragmentAdapter(this, fragmentList)
        with(mViewBinding) {
            // The limit comes from the subclass; ViewPager2 throws for values below 1 other than
            // its default constant.
            vpCoupons.offscreenPageLimit = initOffScreenPageLimit()
            vpCoupons.adapter = viewPageAdapter
            vpCoupons.registerOnPageChangeCallback(PageChangedCallBack())
        }
    }

    /**
     * item is a page index into fragmentList; smoothScroll chooses whether the move is animated.
     */
    fun setCurrentTag(item: Int, smoothScroll: Boolean) {
        mViewBinding.vpCoupons.setCurrentItem(item, smoothScroll)
    }

    inner class PageChangedCallBack : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Moves the indicator to match the swiped page.
            fragmentContainerHelper?.handlePageSelected(position)
        }
    }

    open fun initIndicator() {
        // With no tab names, the indicator area is hidden and the helper stays null.
        if (tabNames.isEmpty()) {
            mViewBinding.flIndicator.visibility = View.GONE
            return
        }
        mViewBinding.flIndicator.visibility = View.VISIBLE

        fragmentContainerHelper = FragmentContainerHelper(mViewBinding.miCoupons)
        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = CommonNaviAdapter()

        mViewBinding.miCoupons.navigator = commonNavigator
        // Dividers go only between titles; the transparent drawable's 45dp intrinsic width becomes
        // the gap between tabs.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(this@BaseDisplayCouponsActivity, 45.0)
            }
        }
    }

    inner class CommonNaviAdapter : CommonNavigatorAdapter() {
        /**
         * The tab count follows tabNames, not fragmentList.
         */
        override fun getCount(): Int = tabNames.size

        override fun getTitleView(context: Context, position: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.normalColor = ContextCompat.getColor(
                context, R.color.color_FF666666
            )
            simplePagerTitleView.selectedColor = ContextCompat.getColor(
                context, R.color.color_FF333333
            )
            simplePagerTitleView.textSize = 16f
            simplePagerTitleView.text = getString(tabNames[position])
            // A title click jumps the pager without animation; the page callback then moves the
            // indicator.
            simplePagerTitleView.setOnClickListener {
                mViewBinding.vpCoupons.setCurrentItem(position, false)
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePagerIndicator = LinePagerIndicator(context)
            // The selected tab gets a line of fixed size: 24dp wide, 4dp tall, with a 2dp corner
            // radius.
            linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePagerIndicator.lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
            linePagerIndicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            linePagerIndicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_1CB9B6))
            return linePagerIndicator
        }

    }

    override fun finish() {
        super.finish()
        // The transition is set right after finishing: no animation for the screen behind, and the
        // hide-to-bottom animation for this one.
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom)
    }

    /**
     * Subclasses return false to hide the exchange row.
     */
    open fun needShowExchangeView() = true

    override fun onClick(v: View?) {

    }

    override fun supportAutoSize(): Boolean = false
}
