/*
 * Shows the member restaurant list under a collapsing header whose filter bar, title bar and rule
 * link react to how far the app bar has scrolled. initView wires the view model, title bar, app
 * bar listener, filter clicks and rule link. initData then enables header scrolling, asks the
 * presenter for filter tags using the intent's tag id, and installs the list fragment.
 * initFilterView, the contract callback, stores the rule URL, fills the filter bar and sets the
 * header's minimum height. A checked filter goes to the view model, and the view model's observer
 * asks the presenter for filters again with an empty tag id.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.viewmodel.MemberRestaurantListViewModel
import com.ca.jalvabex.customer.app.member_v2.widget.MemberRestaurantListTitleViewClickListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MemberRestaurantListActivityV2LayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberRestaurantFilterBean
import com.ca.jalvabex.model.vip.MemberRestaurantFilterInfoBean
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class MemberRestaurantListActivity :
    KTXSupportBaseActivity<
        MemberRestaurantListActivityV2LayoutBinding,
        MemberRestaurantListPresenter
        >(), MemberRestaurantListContact.View {

    // Read through IntentStringProperty under the key that the two-argument start writes. It seeds
    // both the first filter request and the list fragment.
    private val intentFilterTagId: String? by IntentStringProperty(
        key = KEY_MEMBER_RESTAURANT_LIST_FILTER_TAG_ID
    )

    private lateinit var viewModel: MemberRestaurantListViewModel

    // Holds the same tags given to the filter bar, so click indices match. initFilterView clears
    // and refills it on each call.
    private val filterList: MutableList<MemberRestaurantFilterInfoBean> = mutableListOf()

    // Set by initFilterView. The rule link is shown and clickable only while this is non-blank.
    private var ruleUrl: String? = null

    // Used while the header is expanded. cornerRadii takes x,y pairs in the order top-left,
    // top-right, bottom-right, bottom-left, so only the top corners get the 12dp rounding. The
    // gradient runs white to light grey from top to bottom.
    private val filterExpandBg: GradientDrawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF),
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F5F5F5)
        )
        cornerRadii = floatArrayOf(
            dp2px(12F), dp2px(12F),
            dp2px(12F), dp2px(12F),
            0F, 0F,
            0F, 0F
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }
    // Same gradient without corner radii, so the bar sits flush under the opaque title bar when
    // collapsed.
    private val filterCollapseBg: GradientDrawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF),
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F5F5F5)
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }

    private var appBarListener: AppBarLayout.OnOffsetChangedListener =
        object : AppBarStateChangeListener() {
            // Fully expanded makes the title bar clear and may show the rule link. Fully collapsed
            // makes it opaque white. Any in-between state hides the link.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        viewBinding.flFilter.background = filterExpandBg
                        viewBinding.titleBarView.changeBackgroundTransparency(0f)
                        viewBinding.titleBarView.setBgColor(
                            ContextCompat.getColor(
                                this@MemberRestaurantListActivity,
                                R.color.color_00000000
                            )
                        )
                        // Shows the link again only if ruleUrl is non-blank.
                        updateRuleView(true)
                    }
                    State.COLLAPSED -> {
                        viewBinding.flFilter.background = filterCollapseBg
                        viewBinding.titleBarView.changeBackgroundTransparency(1f)
                        viewBinding.titleBarView.setBgColor(
                            ContextCompat.getColor(
                                this@MemberRestaurantListActivity,
                                R.color.color_FFFFFF
                            )
                        )
                    }
                    else -> {
                        // The check skips a redundant hide on every intermediate update once the
                        // link is already gone.
                        if (viewBinding.tvLink.isVisible) {
                            updateRuleView(false)
                        }
                    }
                }
            }

            // Fades the title bar in over the first HEIGHT_TITLE_BAR dp of scroll. Example: if
            // dip2px gives 135px, an offset of -54 gives 54 / 135 = 0.4 opacity. Past 135px
            // nothing changes here, and the COLLAPSED state sets it to 1.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                val totalHeight = Utils.dip2px(this@MemberRestaurantListActivity, HEIGHT_TITLE_BAR.toFloat())
                val alpha = abs(verticalOffset).toDouble()
                if (alpha < totalHeight) {
                    viewBinding.titleBarView.changeBackgroundTransparency(alpha.toFloat() / totalHeight)
                    viewBinding.titleBarView.setBgColor(
                        ContextCompat.getColor(
                            this@MemberRestaurantListActivity,
                            R.color.color_FFFFFF
                        )
                    )
                }
            }
        }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            ).build()
    }

    override fun createViewBinding(): MemberRestaurantListActivityV2LayoutBinding {
        return MemberRestaurantListActivityV2LayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MemberRestaurantListPresenter> {
        return IPresenter.Factory {
            MemberRestaurantListPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to this activity.
        viewModel = ViewModelProvider(this).get(MemberRestaurantListViewModel::class.java)
        // When the view model signals, filters are reloaded with an empty tag id, not the intent's
        // one.
        viewModel.requestSetFilterObserver(this) {
            supportPresenter.requestFilter("")
        }
        // Lets the title row sit under the status bar, which the full-screen theme makes
        // transparent.
        viewBinding.titleBarView.findViewById<View>(R.id.rl_title).run {
            NotchTools.getFullScreenTools().setStatusBar(this@MemberRestaurantListActivity, this, true)
        }
        viewBinding.titleBarView.setListener(object : MemberRestaurantListTitleViewClickListener() {
            override fun back() {
                finish()
            }
        })
        viewBinding.appBarMemberRestaurantLayout.addOnOffsetChangedListener(appBarListener)
        viewBinding.restaurantsListFilter.setHorizonCheckViewItemClickListener(
            object : HorizonCheckViewItemClickListener {
                // Only a newly checked item acts; unchecking does nothing. Tracking reads
                // filterList by index, while the request uses the bar's selected item id.
                override fun onItemClick(index: Int, isChecked: Boolean) {
                    if (isChecked) {
                        //添加埋点
                        MemberCenterTrackUtil.memberResListFilterClick(filterList[index].id)
                        val tagId: String? = viewBinding.restaurantsListFilter.getSelectItem()?.id
                        if (isNotNullOrEmptyOrBlank(tagId)) {
                            // The non-blank check above is what makes tagId non-null here.
                            viewModel.requestFilter(tagId!!)
                        }
                    }
                }
            })
        viewBinding.tvLink.onNoDoubleClickListener {
            // Blank or null ruleUrl makes the click do nothing.
            if (isNotNullOrEmptyOrBlank(ruleUrl)) {
                LinkSkipActivityManager.skipActivity(this@MemberRestaurantListActivity, ruleUrl)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll away until only llTopLayout's
        // minimumHeight remains; initFilterView sets that height.
        setAppBarScroll(true)
        // Both the filter request and the fragment get the same intent tag id.
        supportPresenter.requestFilter(intentFilterTagId)
        initRestaurantListFragment()
    }

    /**
     * 是否可滚动
     */
    private fun setAppBarScroll(canScroll: Boolean) {
        // The cast needs llTopLayout to be a direct child of the AppBarLayout; otherwise it throws
        // ClassCastException.
        val params = mViewBinding.llTopLayout.layoutParams as AppBarLayout.LayoutParams
        if (canScroll) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    private fun initRestaurantListFragment() {
        val transaction = viewBinding.run {
            supportFragmentManager.beginTransaction()
                .replace(restaurantFrameLayout.id, restaurantsListFragment)
        }
        // Allowing state loss means this commit still runs if it happens after the activity state
        // is saved.
        transaction.commitAllowingStateLoss()
    }

    // Each access builds a new fragment. The global isJumpCnHome flag selects the mini variant.
    private val restaurantsListFragment: Fragment
        get() = if (ApplicationMemory.getInstance().isJumpCnHome) {
            MemberMiniRestaurantListFragment.newInstance(supportFragmentManager, intentFilterTagId)
        } else {
            MemberRestaurantListFragment.newInstance(supportFragmentManager, intentFilterTagId)
        }

    private fun updateRuleView(needUpdate: Boolean) {
        // True only when the header asked for it and a rule URL exists.
        viewBinding.tvLink.isVisible = needUpdate && isNotNullOrEmptyOrBlank(ruleUrl)
    }

    // A null filterData leads to a null ruleUrl, the plain header image, a hidden link and a
    // hidden filter bar.
    override fun initFilterView(filterData: MemberRestaurantFilterBean?) {
        ruleUrl = filterData?.ruleUrl
        initTopBackageImg(filterData?.isShowCashback)
        updateRuleView(true)
        val list = filterData?.tags?.filterNotNull()
        // With no tags the bar is hidden and minimumHeight is left as it was.
        if (list.isNullOrEmpty()) {
            viewBinding.flFilter.isVisible = false
        } else {
            viewBinding.flFilter.isVisible = true
            viewBinding.restaurantsListFilter.setData(list)
            viewBinding.flFilter.background = filterExpandBg
            filterList.clear()
            filterList.addAll(list)
            //折叠时保留状态栏、标题栏和筛选栏的高度
            viewBinding.flFilter.post {
                // Runs in post so flFilter has been laid out and its height is real. Example: 72px
                // status bar + 135px title + 120px filter gives 327px.
                viewBinding.llTopLayout.minimumHeight = NotchTools.getFullScreenTools().getStatusHeight(window) +
                        Utils.dip2px(this, HEIGHT_TITLE_BAR.toFloat()) + viewBinding.flFilter.height
            }
        }
    }

    private fun initTopBackageImg(isShowCashback: Boolean?) {
        // Null and false both pick the plain background.
        if (isShowCashback == true) {
            viewBinding.ivLogoSharedDelivery.setImageResource(R.drawable.ic_member_restaurant_list_cashback_bg)
        } else {
            viewBinding.ivLogoSharedDelivery.setImageResource(R.drawable.ic_member_restaurant_list_bg)
        }
    }

    companion object {
        /**
         * KEY会员餐馆搜索的TopicsId
         */
        const val KEY_MEMBER_RESTAURANT_LIST_FILTER_TAG_ID = "key_member_restaurant_list_filter_tag_id"

        /**
         * In dp; used for both the title fade range and the collapsed minimum height.
         */
        const val HEIGHT_TITLE_BAR = 45

        /**
         * 跳转会员餐厅列表
         */
        fun start(context: Context?) {
            // A null context makes this call silently do nothing.
            if (context == null) return
            context.startActivity(
                Intent(context, MemberRestaurantListActivity::class.java).createIntent()
            )
        }

        /**
         * 跳转会员餐厅列表，并跳转目标tag
         *
         * @param filterTagId tagId
         */
        fun start(context: Context?, filterTagId: String?) {
            if (context == null) return
            // Passes the tag id as an extra, even when it is null.
            context.startActivity(
                Intent(context, MemberRestaurantListActivity::class.java).createIntent(
                    KEY_MEMBER_RESTAURANT_LIST_FILTER_TAG_ID to filterTagId
                )
            )
        }
    }
}
