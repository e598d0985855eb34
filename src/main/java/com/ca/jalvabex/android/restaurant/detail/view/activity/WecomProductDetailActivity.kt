/*
 * Shows a full-screen, dark, swipe-down-dismissable detail sheet for one product passed in the
 * launching intent. The companion's startActivity first checks login state; a logged-out user is
 * sent to login and the launch is retried on success. initView styles the backgrounds, wires the
 * claim and close buttons and opens the overlay, then initData reads pageData and fills the image,
 * slogan, title and description sections and reports a browse metric through the presenter. Every
 * close path goes through finishActivity, which asks the overlay to close, and the overlay's
 * onClose callback finishes the activity.
 */
package com.ca.jalvabex.android.restaurant.detail.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.sp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantWecomProductDescItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.RestaurantWecomProductDetailActivityLayoutBinding
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDynamicRoundCorner2
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.widgets.SwipeDownDismissOverlay
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.model.restaurant.detail.WeComCampaignDescItem
import com.ca.jalvabex.model.restaurant.detail.WeComProductData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum

class WecomProductDetailActivity : KTXSupportBaseActivity<
    RestaurantWecomProductDetailActivityLayoutBinding,
    WecomProductDetailPresenter>() {

    companion object {
        /**
         * Intent extra key shared by startActivity, which writes the product data, and pageData,
         * which reads it back.
         */
        private const val PAGE_DATA = "page_data"

        fun startActivity(context: Context, data: WeComProductData) {
            // Logged-out callers get the login flow and no launch; on login success the same call
            // runs again with the same context and data, so the login check is repeated before the
            // activity starts.
            if (UserInfoHolder.getmInstance().isLogin.not()) {
                FTLoginUnifyManager.getInstance().startLogin(context, object : FTLoginResultObserver {
                    override fun onLoginSuccess() {
                        startActivity(context, data)
                    }
                })
                return
            }
            context.startActivity(
                Intent(context, WecomProductDetailActivity::class.java).createIntent(
                    PAGE_DATA to data,
                )
            )
        }
    }

    /**
     * Read from the intent extras under PAGE_DATA; a missing extra gives null, which makes
     * initData close the page.
     */
    private val pageData by IntentParcelableProperty<WeComProductData?>(
        PAGE_DATA
    )

    override fun createThemeData(): ThemeData  =
        ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()


    override fun createViewBinding() = RestaurantWecomProductDetailActivityLayoutBinding.inflate(layoutInflater)

    override fun createFactory() = IPresenter.Factory { WecomProductDetailPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        // The title layout and the description card each get their own copy of the same
        // rounded background.
        viewBinding.clContainer.setDynamicRoundCorner2(dp2px(8f))
        val containerDrawable = shapeDrawable {
            setColor(this@WecomProductDetailActivity.getCompatColor(R.color.common_color_FFFFFF))
            setCornerRadius(dp2px(12f))
        }
        viewBinding.clWecomProductTitleLayout.background = containerDrawable
        // If the drawable has no constant state the card gets a null background; mutate keeps
        // later changes to the card's copy off the title layout's drawable.
        viewBinding.llWecomProductDescCardLayout.background = containerDrawable.constantState?.newDrawable()?.mutate()
        viewBinding.tvWecomProductClaim.background = shapeDrawable {
            setColor(this@WecomProductDetailActivity.getCompatColor(R.color.common_color_13C2C2))
            setCornerRadius(dp2px(15f))
        }
        viewBinding.tvWecomProductClaim.onNoDoubleClickListener {
            // Navigation needs both pageData and a non-blank link, and the click metric is
            // reported only after navigation is requested, so a blank link produces neither.
            pageData?.link?.let { link ->
                if (link.isNotNullOrEmptyOrBlank()) {
                    LinkRouteManager.navigate(this@WecomProductDetailActivity, link)
                    supportPresenter.reportGrafanaMetric("HOME_WECOM_DETAIL_CLAIM_CLICK_EVENT")
                }
            }
        }
        viewBinding.ivWecomProductClose.onNoDoubleClickListener {
            // Goes through the overlay rather than calling finish, so the activity ends in the
            // overlay's onClose.
            finishActivity()
        }
        initPopupContainerView()
    }

    private fun initPopupContainerView() {
        (viewBinding.root as? SwipeDownDismissOverlay)?.apply {
            open()
            setOnCloseListener(object : SwipeDownDismissOverlay.OnCloseListener {
                override fun onOpen() {}
                override fun onClose() {
                    // The only place in this class that calls finish; the close button, backdrop
                    // tap and a swipe all arrive here.
                    this@WecomProductDetailActivity.finish()
                }

                // Dims the backdrop according to how far the overlay has been dragged
                override fun onDrag(y: Int, percent: Float, isScrollUp: Boolean) {
                    // The backdrop colour is recomputed on each drag event from the drag percent,
                    // between the transparent and the dark colour resources.
                    setBackgroundColor(
                        calculateBgColor(
                            percent,
                            ContextCompat.getColor(context, R.color.common_color_00000000),
                            ContextCompat.getColor(context, R.color.common_color_CC000000),
                        )
                    )
                }

            })
            // A tap on the overlay root closes the sheet the same way the close button does.
            onNoDoubleClickListener {
                finishActivity()
            }
        }
    }

    private fun finishActivity() {
        (viewBinding.root as? SwipeDownDismissOverlay)?.close()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (pageData == null) {
            finishActivity()
            return
        }
        // A local non-null copy is needed because a delegated property cannot be smart-cast after
        // the check above.
        val pageData = pageData ?: run {
            finishActivity()
            return
        }
        // The default icon is shown both while loading and when loading fails.
        viewBinding.ivWecomProductImage.loadThumbnail(pageData.cover, requestOptions = createRequestOption {
            placeHolder(R.drawable.common_icon_default)
            error(R.drawable.common_icon_default)
        })
        // totalAmount is emphasised inside detailBanner; a null or blank banner leaves the slogan
        // text null.
        viewBinding.tvWecomProductSlogan.text = convertSloganStr(pageData.detailBanner, pageData.totalAmount)
        viewBinding.tvWecomProductTitle.text = convertTitleStr(pageData)
        viewBinding.tvWecomProductDescTitle.text = pageData.detailDescTitle
        updateDescList(pageData.detailDescSections)
        // Reported once per initData, after the views are filled; a missing pageData returns
        // earlier and skips it.
        supportPresenter.reportGrafanaMetric("HOME_WECOM_DETAIL_BROWSE_EVENT")
    }

    private fun updateDescList(wecomCampaignDesc: List<WeComCampaignDescItem>?) {
        // A null or empty list hides the whole card; otherwise old rows are removed first so
        // repeated calls do not append duplicates.
        val wecomCampaignDesc = wecomCampaignDesc?.takeIf { it.isNotEmpty() }
        if (wecomCampaignDesc != null) {
            viewBinding.llWecomProductDescCardLayout.visibility = View.VISIBLE
            viewBinding.llWecomProductDescList.removeAllViews()
            wecomCampaignDesc.forEach {
                viewBinding.llWecomProductDescList.addView(createDescItemView(it))
            }
        } else {
            viewBinding.llWecomProductDescCardLayout.visibility = View.GONE
        }
    }

    private fun createDescItemView(
        descItemData: WeComCampaignDescItem
    ): View {
        // This local binding shadows the activity's viewBinding inside this method; it is inflated
        // without a parent, and the row is added to the list later by updateDescList.
        val viewBinding = RestaurantWecomProductDescItemLayoutBinding.inflate(layoutInflater)
        // A blank icon URL hides the icon instead of loading it.
        if (descItemData.sectionIcon.isNotNullOrEmptyOrBlank()) {
            viewBinding.ivWecomDescIcon.load(descItemData.sectionIcon)
            viewBinding.ivWecomDescIcon.visibility = View.VISIBLE
        } else {
            viewBinding.ivWecomDescIcon.visibility = View.GONE
        }
        viewBinding.tvWecomDescItemTitle.text = descItemData.sectionTitle
        // Each string in sectionItems becomes one text line under the title; a null or empty list
        // leaves only the title.
        descItemData.sectionItems?.takeIf { it.isNotEmpty() }?.forEach {
            val textView = createTextView(it)
            viewBinding.llWecomDescLayout.addView(textView)
        }
        return viewBinding.root
    }

    /**
     * Item lines are built in code with a fixed size and colour, and their font is picked by the
     * AUTO_LANGUAGE_FONT style.
     */
    private fun createTextView(desc: String): View = AppCompatTextView(this).apply {
        textSize = 12f
        setTextColor(context.getCompatColor(R.color.common_color_2F3232))
        fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
        text = desc
    }

    // Enlarges and bolds the first occurrence of boldStr inside the slogan
    private fun convertSloganStr(originalStr: String?, boldStr: String?): CharSequence? {
        if (originalStr.isNullOrEmptyOrBlank()) return null
        val spannableStringBuilder = SpannableStringBuilder(originalStr)
        if (boldStr.isNotNullOrEmptyOrBlank()) {
            // indexOf finds only the first occurrence, and -1 (not found) leaves the slogan
            // unstyled.
            val index = originalStr?.indexOf(boldStr!!) ?: -1
            if (index >= 0) {
                // Example: slogan "Save 20 now" with boldStr "20" gives index 5 and endIndex 7, so
                // characters 5 and 6 are styled.
                val endIndex = index + boldStr!!.length
                // AbsoluteSizeSpan with an int takes pixels, so the 24sp size is converted first;
                // exclusive flags keep text inserted at either edge out of the span.
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(sp2px(24)),
                    index,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // A builder is returned even when no span was applied.
        return spannableStringBuilder
    }
}
