/*
 * Home header that combines the address bar and the search box. It inflates its binding in init,
 * forwards clicks to the lambdas passed to bindData, and reacts to list scrolling through
 * translationUpAndDown. As scrollY grows, the address view fades out within 20dp, and the search
 * box moves up and narrows within 40dp. Both effects are clamped, so further scrolling changes
 * nothing. Clicks reach callers only after bindData has been called.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.im.business.utils.ScreenUtils
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setOnGroupClickListener

import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeSearchRestaurantsOrGoodsView
import com.ca.jalvabex.customer.databinding.HomeAddressSearchViewBinding
import com.ca.jalvabex.model.common.HomeMarqueeBean

/**
 * 首页地址、搜索视图
 */
class HomeAddressAndSearchView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes:Int=0
) : ConstraintLayout(context, attr, defStyleAttr,defStyleRes) {

    private lateinit var viewBinding: HomeAddressSearchViewBinding

    private val screenWith by lazy { ScreenUtils.getScreenWidth(context) }
    private val maxTranslateHeight by lazy { dp2px(40f) }
    /**
     * Declared var because translateViewX recomputes it on every call: 97dp when a store pay view
     * is shown and 57dp otherwise.
     */
    private var maxTranslateWith = dp2px(57f)
    private val addressAlphaHeight by lazy { dp2px(20f) }

    init {
        initView()
    }

    private fun initView() {
        // Inflates the layout with this view as its parent, so viewBinding is set before any other
        // method can run.
        viewBinding = HomeAddressSearchViewBinding.inflate(LayoutInflater.from(context),this)
    }

    /**
     * 设置顶部间距为状态栏高度
     */
    fun setTopPadding() {
        val statusBarHeight = NotchStatusBarUtils.getStatusBarHeight(context)
        viewBinding.homeChangeAddress.setPadding(0, statusBarHeight, 0, 0)
    }

    fun bindData(
        address: String,
        clickAddressListener: () -> Unit,
        clickSearchListener: (keyword: String, keywordSource: String, directSearch: Boolean) -> Unit,
        clickScanListener: () -> Unit,
        clickMaxShopListener: () -> Unit,
        clickSkipLinkBlock: ((link: String) -> Unit)?,
        clickStorePayBlock: (link: String) -> Unit
    ) {
        viewBinding.homeChangeAddress.updateViewWithData(address)
        viewBinding.homeChangeAddress.changeAddressView.apply {
            onNoDoubleClickListener {
                //完全透明的时候，不响应点击事件
                if(alpha == 0f){
                    return@onNoDoubleClickListener
                }
                clickAddressListener()
            }
        }
        viewBinding.homeSearchView.setHomeSearchRestaurantsOrGoodsViewListener(object : HomeSearchRestaurantsOrGoodsView.HomeSearchRestaurantsOrGoodsViewListener {
            override fun onClickSearchRestaurantsOrGoodsView(
                keyword: String?,
                keywordSource: String?,
                directSearch: Boolean
            ) {
                // A null keyword or source becomes an empty string, so callers always get non-null
                // values.
                clickSearchListener.invoke(keyword.orEmpty(), keywordSource.orEmpty(), directSearch)
            }

            override fun onScanClick() {
                clickScanListener.invoke()
            }

            override fun onSkipLink(link: String) {
                // Skip-link clicks are ignored when no block was passed.
                clickSkipLinkBlock?.invoke(link)
            }
        })

        viewBinding.homeChangeAddress.shopViewGroup.setOnGroupClickListener { clickMaxShopListener.invoke() }
        viewBinding.homeChangeAddress.storePayView.setOnGroupClickListener {
            // The link is read from ApplicationMemory at click time, not at bind time, and a
            // missing link becomes an empty string.
            clickStorePayBlock.invoke(ApplicationMemory.getInstance().homeInStorePayLink ?: "")
        }
    }

    fun bindMarqueeListData(marqueeBeanList: List<HomeMarqueeBean>?) {
        viewBinding.homeSearchView.bindData(marqueeBeanList)
    }

    /**
     * 更新购物车红点
     */
    fun updateMaxShopCartRedPoint(showRed: Boolean) {
        viewBinding.homeChangeAddress.updateMaxShopCartRedPoint(showRed)
    }

    /**
     * 随滚动更新地址 alpha 渐变，并平移、缩放搜索框
     */
    fun translationUpAndDown(scrollY: Int) {
        updateAddressAlpha(scrollY)
        var scrollYTemp = scrollY
        // Only the translation is clamped to maxTranslateHeight. The alpha update above uses the
        // raw scrollY and limits itself.
        if (scrollYTemp > maxTranslateHeight) {
            scrollYTemp = maxTranslateHeight.toInt()
        }
        translateViewY(scrollYTemp)
        translateViewX(scrollYTemp)
    }

    /**
     * 搜索框 x 轴变化，按滚动距离缩短搜索框宽度
     */
    private fun translateViewX(scrollY: Int) {
        maxTranslateWith = dp2px(if (viewBinding.homeChangeAddress.hasStorePayView()) 97f else 57f)
        // 宽高
        val searchBgView = viewBinding.homeSearchView.getSearchBgView()
        val param = searchBgView.layoutParams
        // Width shrinks from the screen width minus 15dp as scrollY rises. If 1dp is 3px on a
        // 1080px screen, the width is 1035px at scrollY 0 and about 864px at full scroll with the
        // 57dp shrink.
        param.width = (screenWith - dp2px(15f) - (scrollY / maxTranslateHeight) * maxTranslateWith).toInt()
        param.height = dp2px(32)
        searchBgView.layoutParams = param
    }

    /**
     * 搜索框 y 轴变化，直接 translationY 为 -scrollY
     */
    private fun translateViewY(scrollY: Int) {
        viewBinding.homeSearchView.translationY = -scrollY.toFloat()
    }

    /**
     * 更新 地址颜色alpha 渐变
     */
    fun updateAddressAlpha(scrollY: Int) {
        val changeAddressView = viewBinding.homeChangeAddress.changeAddressView
        if (scrollY <= addressAlphaHeight) {
            // Fades linearly: scrollY 0 gives full opacity and scrollY equal to 20dp gives 0. A
            // negative scrollY would push alpha above 1, which the next line caps.
            val alpha = 1f - scrollY / addressAlphaHeight
            changeAddressView.alpha = if(alpha > 1) 1f else alpha
        } else {
            // Past 20dp, alpha is set to 0 only if it is not already 0. At 0, the address click
            // listener ignores taps.
            if(changeAddressView.alpha != 0f){
                changeAddressView.alpha = 0f
            }
        }
    }
}
