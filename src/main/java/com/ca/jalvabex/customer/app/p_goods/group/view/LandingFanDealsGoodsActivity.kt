/*
 * Builds the fan deals landing page in code: a title bar above two equal-weight frames, one for
 * the error and empty pages and one that hosts the goods list fragment. initData asks the
 * presenter for the landing data. loadFanDealsDataComplete stores the result, binds the title,
 * records the seckill section and swaps in a list fragment for the first category; with no
 * categories it shows the empty page instead. The share entity and later seckill changes arrive
 * through the view callbacks, and the reload button on the error page repeats the first query.
 */
package com.ca.jalvabex.customer.app.p_goods.group.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.SupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsAndSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.presenter.LandingGroupGoodsPresenter
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsGoodsTitleClickListener
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsGoodsTitleView
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * 团好饭落地页（路由 app/skip/fan_deals）：标题栏（副标题、分享）、拼单预售数据和秒杀场次。
 * 从首页团好饭卡片点进来时带上被点的商品 id（clickGoodsId），由商品列表页用来定位该商品。
 */
class LandingFanDealsGoodsActivity : SupportBaseActivity<LandingGroupGoodsPresenter>(),
    LandingGroupGoodsIView {

    companion object {
        /**
         * Same key as the list fragment's argument for the clicked goods.
         */
        const val KEY_CLICK_GOODS_ID = "clickGoodsId"

        /**
         * Returns at once on a null context. A null goodsId is stored as a null extra, which
         * clickGoodsId then reads back as null.
         */
        @JvmStatic
        fun startAct(context: Context?, goodsId: String?) {
            context ?: return
            val intent = Intent(context, LandingFanDealsGoodsActivity::class.java)
                .putExtra(KEY_CLICK_GOODS_ID, goodsId)
            // Started from a view's context, which need not be an activity.
            if (context !is android.app.Activity) {
                // Without this flag, startActivity from a non-activity context throws an
                // AndroidRuntimeException.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var titleView: LandingFanDealsGoodsTitleView
    private lateinit var flStatusView: FrameLayout
    private lateinit var flListView: FrameLayout

    /**
     * The landing data last loaded, and the seckill section as the presenter last pushed it
     * (initSeckillView / updateSeckillView).
     */
    var landingData: LandingFanDealsAndSeckillBean? = null
        private set
    var seckillBean: LandingFanDealsSeckillBean? = null
        private set

    /**
     * Read from the intent on each access; null when the page was opened without a goods id.
     */
    val clickGoodsId: String?
        get() = intent?.getStringExtra(KEY_CLICK_GOODS_ID)

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createFactory(): IPresenter.Factory<LandingGroupGoodsPresenter> {
        // The factory lambda builds a new presenter each time the base activity calls it.
        return IPresenter.Factory { LandingGroupGoodsPresenter() }
    }

    /**
     * The page has no layout resource: the title bar above a frame for the error and empty pages
     * and a frame for the goods list.
     */
    override fun getLayoutId() = 0

    override fun createContentView(): View {
        titleView = LandingFanDealsGoodsTitleView(this)
        // Starts hidden and becomes visible only in showErrorView or showEmptyView;
        // loadFanDealsDataComplete hides it again.
        flStatusView = FrameLayout(this).apply { visibility = View.GONE }
        // Needs a generated id because FragmentTransaction.replace finds its container by view id.
        flListView = FrameLayout(this).apply { id = View.generateViewId() }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Both frames have height 0 and weight 1. While the status frame is gone, the list
            // frame takes all the space below the title; when both are visible, they split it
            // evenly.
            addView(flStatusView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(flListView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // No scrolling header yet: the title is shown fully with the collapsed (white) icons.
        titleView.changeTitleStyle(0f)
        titleView.changeIconStatus(true)
        // Starts without a share icon; initActivityShareView brings it in once a share entity
        // arrives.
        titleView.showShareIcon(null)
        titleView.setOnIconClickListener(object : LandingFanDealsGoodsTitleClickListener {
            override fun onBackIconClicked() {
                finish()
            }

            override fun onShareIconClicked(data: RestaurantShareEntity?) {
                // A null entity makes the click do nothing, and a null supportPresenter skips
                // sharing too.
                data ?: return
                supportPresenter?.doShareActivity(supportFragmentManager, data)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter?.queryLandingFanDeals()
    }

    override fun loadFanDealsDataComplete(data: LandingFanDealsAndSeckillBean?) {
        // Stored before the empty check, so landingData holds even a null response or one without
        // categories.
        landingData = data
        val fanDeals = data?.fanDealsBean
        // Without any category there are no goods to list.
        if (fanDeals?.categories.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        // Hides any error or empty page left from an earlier attempt, such as a reload started
        // from showErrorView.
        flStatusView.visibility = View.GONE
        titleView.bindData(fanDeals)
        // Only the seckill part is recorded here; seckillBean stays null when the response had
        // none.
        initSeckillView(data?.seckillBean)
        // The goods of the first category, with its filters
        val category = fanDeals?.categories?.firstOrNull()
        // replace drops a list fragment from an earlier load, so a reload does not stack lists.
        // commitAllowingStateLoss lets the commit go through even after onSaveInstanceState,
        // though the transaction can then be lost when the state is restored.
        supportFragmentManager.beginTransaction().replace(
            flListView.id,
            LandingFanDealsGoodsListFragment.newInstance(supportFragmentManager, category?.name, category?.filters?.filterNotNull(), clickGoodsId)
        ).commitAllowingStateLoss()
    }

    override fun showErrorView() {
        flStatusView.visibility = View.VISIBLE
        // Cleared first, so repeated errors, or an error after an empty page, leave a single blank
        // page instead of a stack.
        flStatusView.removeAllViews()
        flStatusView.addView(
            BlankPageView.Builder()
                .setIconBtnMarginTop(40)
                .setIcon(R.drawable.common_server_empty_icon)
                .isShowSureBtn(true)
                .setSureButtonStyle(
                    ContextCompat.getColor(this, R.color.common_color_333333),
                    R.drawable.widget_bg_long_btn_stroke_gray
                )
                .setSureBtnContent(resources.getString(R.string.common_servers_error_reload_text), {
                    // The retry sends the same query as initData; the frame stays visible until a
                    // result with categories hides it.
                    supportPresenter?.queryLandingFanDeals()
                })
                .build(this)
        )
    }

    override fun showEmptyView() {
        flStatusView.visibility = View.VISIBLE
        // This page has no button, so an empty result offers no reload.
        flStatusView.removeAllViews()
        flStatusView.addView(
            BlankPageView.Builder()
                .setContent(resources.getString(R.string.fan_deals_sold_out))
                .setIcon(R.drawable.common_server_empty_icon)
                .build(this)
        )
    }

    override fun initActivityShareView(data: RestaurantShareEntity?) {
        // Null hides the share icon.
        titleView.showShareIcon(data)
    }

    override fun initSeckillView(seckillBean: LandingFanDealsSeckillBean?) {
        // Only stores the section, which other components can read through the public seckillBean
        // property; updateSeckillView replaces it the same way.
        this.seckillBean = seckillBean
    }

    override fun updateSeckillView(seckillBean: LandingFanDealsSeckillBean?) {
        this.seckillBean = seckillBean
    }
}
