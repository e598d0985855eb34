/*
 * Runs the errand landing screen, which has a map card, an address card and two banners, all fed
 * by a presenter. Every location source leads to queryAddressByLocation: the first automatic
 * location, a map drag ending, a relocate tap, a chosen main address, an errand type change and a
 * recommended address tap. Each query switches the map and the main address to the positioning
 * style, starts a loading animation and sends an ErrandNearbyAddressRequest. The presenter answers
 * through onQueryAddressSuccess or onQueryAddressFailed, which stop the animation and fill the
 * marker window and the address card. Selecting an address and starting an order both pass through
 * the isLogin gate first.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.delegate.ErrandLocationDelegate
import com.ca.jalvabex.customer.app.p_order.errand.delegate.ErrandSelectAddressDelegate
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAdsData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandNearbyAddressRequest
import com.ca.jalvabex.customer.app.p_order.errand.presenter.ErrandLandingPresenter
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandLandingBannerViewData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map.ErrandMapExtension
import com.ca.jalvabex.customer.databinding.ErrandLandingPageActivityLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.model.LatLngCompat
import org.jetbrains.anko.topPadding

/**
 * desc   :  errand페이지 메인 Activity
 */
class ErrandLandingActivity : KTXSupportBaseActivity< ErrandLandingPageActivityLayoutBinding,
        ErrandLandingPresenter>(), ErrandLandingIView {
    /**
     * Location delegate used by startLocation; its success and failure callbacks decide which
     * coordinates the nearby query uses.
     */
    private val mLocationDelegate = ErrandLocationDelegate(this)
    private val mSelectAddressDelegate = ErrandSelectAddressDelegate(this)

    /**
     * Set up in a property initializer so the launcher is registered before the activity starts,
     * as the Activity Result API requires. Only RESULT_OK resets the address views and reruns
     * location; any other result leaves the page unchanged.
     */
    private val mErrandOrderActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // errand주문학인페지가 주문신청이 완료 후 뒤로가기
            viewBinding.errandInitCard.resetAddressViews()
            initLandingPage()
        }
    }

    /**
     * Full screen with a transparent status bar, so content is drawn under the status bar and
     * initView has to pad the title view by the status bar height.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(-1)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build()
    }


    override fun createViewBinding() =
        ErrandLandingPageActivityLayoutBinding.inflate(layoutInflater)

    /**
     * The presenter built here is the supportPresenter that receives the address and ads queries.
     */
    override fun createFactory() = IPresenter.Factory { ErrandLandingPresenter() }

    /**
     * The map touch listener below returns false without calling performClick, which is why the
     * accessibility lint is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) = viewBinding.run {
        // 根据状态栏的高度动态设置标题栏的顶部间距
        val h = StatusBarUtils.getStatusBarHeight(this@ErrandLandingActivity)
        // Background gradient behind the page, running from the theme green at the top to white at
        // the bottom.
        vGradientBg.background = shapeDrawable {
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setColors(
                intArrayOf(
                    ContextCompat.getColor(
                        this@ErrandLandingActivity,
                        R.color.app_theme_green
                    ),
                    ContextCompat.getColor(this@ErrandLandingActivity, R.color.common_color_FFFFFF)
                )
            )

            orientation = GradientDrawable.Orientation.TOP_BOTTOM // 垂直渐变
            shape = GradientDrawable.RECTANGLE
        }

        titleView.run {
            // Pushes the title content below the transparent status bar drawn over it.
            topPadding = h
            setFinishIconClickListener {
                finish()
            }

            // 标题栏布局完成后，按其高度设置滚动区域的顶部间距
            this.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes this run only once, on the first
                        // layout; later changes in the title's height do not update the scroll
                        // padding.
                        titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val scrollView = this@ErrandLandingActivity.viewBinding.scrollView
                        // The scroll content starts below the title. Its height already includes
                        // the status bar padding set above.
                        scrollView.setPadding(
                            scrollView.paddingLeft,
                            titleView.height,
                            scrollView.paddingRight,
                            scrollView.paddingBottom
                        )
                    }
                }
            )
        }


        mapCardLayout.run {
            // While a finger is on the map, the scroll view is told not to intercept, so the map
            // gets drag events. ACTION_UP gives interception back to the scroll view.
            setMapViewOnTouchListener { v, event ->
                // 手指抬起时恢复 ScrollView 的拦截
                if (event?.action == MotionEvent.ACTION_UP) {
                    viewBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 因为 ScrollView 默认会拦截 touch 事件，导致 MapView 接收不到事件
                    viewBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                }

                // Returning false lets the map view handle the touch normally.
                false
            }

            setOnMapMoveChangeListener(object : ErrandMapExtension.OnMapMoveChangeListener {
                // A drag start shows the positioning style straight away. onEnd then queries at
                // the new center with the current errand type and no address id.
                override fun onBegin() {
                    this@ErrandLandingActivity.setMapViewPositingStyle()
                }

                override fun onEnd(latLngCompat: LatLngCompat) {
                    this@ErrandLandingActivity.queryAddressByLocation(latLngCompat)
                }
            })

            // Relocate shows the positioning style and repeats automatic location, which ends in a
            // nearby query.
            setReLocateClickListener {
                this@ErrandLandingActivity.setMapViewPositingStyle()
                startLocation()
            }

            // 审核开关是否显示地图
            if (AuditSwitchManager.getInstance().isHiddenMapView) {
                mapCardLayout.isVisible = false

                // 地图隐藏时，去掉地址卡片的外边距
                val initCard = viewBinding.errandInitCard
                if (initCard.layoutParams is LinearLayout.LayoutParams) {
                    val params = initCard.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    initCard.layoutParams = params
                }
            }

        }




        errandInitCard.run {
            // Login is needed before choosing an address. If the chosen address type matches the
            // current main address view, the map moves and a query runs with that address id. Any
            // other type only updates the shipping address and sends no query.
            setOnAddressClickListener { tab ->
                this@ErrandLandingActivity.isLogin {
                    mSelectAddressDelegate.startSelectAddressActivity(tab) { address, addressTy ->
                        // 如果是选择的主地址，就进行map view的地址切换
                        val mainAddressView = this@ErrandLandingActivity.viewBinding.errandInitCard.currentMainAddressView()

                        if (mainAddressView.addressType == addressTy) {
                            val lat = LatLngCompat(address.latitude, address.longitude)
                            this@ErrandLandingActivity.viewBinding.mapCardLayout.moveMapCamera(lat)
                            this@ErrandLandingActivity.getCenterPointAndQueryNearby(lat, address.addressId)
                        } else {
                            this@ErrandLandingActivity.viewBinding.errandInitCard.updateShippingAddress(address, addressTy)
                        }
                    }
                }
            }

            setOnStartErrandOrderListener { from, to ->
                this@ErrandLandingActivity.isLogin {
                    // Starting through the registered launcher means a completed order brings the
                    // user back to a reset page.
                    ErrandOrderActivity.startActivity(this@ErrandLandingActivity, mErrandOrderActivityLauncher, from, to)
                }
            }


            setErrandTypeChangedListener {
                // A null type is ignored, and so is a type without addressData. A missing lat or
                // lng becomes 0.0, so lat null with lng 5.0 queries (0.0, 5.0).
                if (it == null) return@setErrandTypeChangedListener

                it.addressData?.run {
                    val latLng = LatLngCompat(
                        lat ?: 0.0,
                        lng ?: 0.0
                    )

                    this@ErrandLandingActivity.getCenterPointAndQueryNearby(latLng, addressId)
                }
            }

            setOnRecommendAddressClickListener {
                // The same 0.0 fallback applies here. The camera moves first, then the query runs
                // with the recommended address id.
                val latLng = LatLngCompat(it.lat ?: 0.0, it.lng ?: 0.0)
                this@ErrandLandingActivity.viewBinding.mapCardLayout.moveMapCamera(latLng)
                this@ErrandLandingActivity.getCenterPointAndQueryNearby(latLng, it.addressId)
            }
        }
    }


    /**
     * 根据当前center point坐标，查询附近的地址
     *
     * @param latLngCompat 坐标值
     * @param addressId 查询的地址的id
     */
    private fun getCenterPointAndQueryNearby(
        latLngCompat: LatLngCompat = viewBinding.mapCardLayout.getMapCenterPoint(),
        addressId: String? = null
    ) {
        // With no arguments, the default reads the map's center point at call time, which is what
        // the location failure path relies on.
        queryAddressByLocation(latLngCompat, addressId)
    }


    private fun startLocation() {
        // On success the camera moves to the located coordinates and they are queried. On failure
        // the current map center is queried instead.
        mLocationDelegate.startLocation(
            successBlock = { x, y ->
                val latLng = LatLngCompat(x, y)
                viewBinding.mapCardLayout.moveMapCamera(latLng)

                getCenterPointAndQueryNearby(latLng)
            },
            failedBlock = {
                // 定位失败时，使用map view的center point坐标值继续查询。
                getCenterPointAndQueryNearby()
            }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Location starts before the ads request. The two are independent, and ads arrive through
        // showBannerView.
        initLandingPage()

        // 获取广告须要数据。
        supportPresenter.queryErrandAds()
    }


    /**
     * addressType defaults to the errand type selected on the card at the moment of the call.
     */
    private fun queryAddressByLocation(
        latLngCompat: LatLngCompat,
        addressId: String? = null,
        addressType: String? = this.viewBinding.errandInitCard.getCurrentErrandType().type
    ) {
        // Set again here because some callers, such as the location and recommended-address paths,
        // have not set it yet.
        setMapViewPositingStyle()
        // 开始加载显示动画
        viewBinding.mapCardLayout.startQueryingAnimate()

        supportPresenter.queryAddressByLocation(
            ErrandNearbyAddressRequest(
                latitude = latLngCompat.latitude,
                longitude = latLngCompat.longitude,
                addressType = addressType,
                fromAddressId = addressId
            )
        )
    }



    private fun setMapViewPositingStyle() {
        viewBinding.mapCardLayout.setPositingStyle()
        viewBinding.errandInitCard.setMainAddressPositingStyle()
    }


    /**
     * Each part of the response is optional, and only the parts present are applied.
     */
    override fun onQueryAddressSuccess(data: ErrandNearbyAddressData) {
        viewBinding.run {
            // 停止加载显示动画
            mapCardLayout.startQueryCompleteAnimate()

            // 更新地址弹出框的文案。
            data.popupInfo?.let {
                mapCardLayout.updateMarkerWindowData(it.content)
            }

            // 更新推荐地址，需要等layout初始化完成后才能执行动画
            data.recommendedAddress?.let { address ->
                errandInitCard.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The recommended address view is shown after the next layout pass.
                            // Removing the listener first keeps it to one showing per response.
                            errandInitCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            errandInitCard.showRecommendAddressView(address)
                        }
                    }
                )
            }


            // 更新地址的位置
            data.geoAddress?.let {
                errandInitCard.updateGeoAddress(it)
            }
        }
    }

    /**
     * Stops the loading animation, then shows the error state in the marker window and on the geo
     * address.
     */
    override fun onQueryAddressFailed() {
        viewBinding.run {
            // 停止加载显示动画
            mapCardLayout.startQueryCompleteAnimate()

            // 更新地址弹出框的文案。
            mapCardLayout.updateMarkerWindowError()

            errandInitCard.setErrorGeoAddress()
        }
    }

    override fun showBannerView(data: ErrandAdsData?) {
        // Only the first banner is used. Null data or an empty list gives a null photo and link.
        // The constant is passed through as the third field of ErrandLandingBannerViewData.
        viewBinding.bannerView.updateViewWithData(ErrandLandingBannerViewData(data?.banners?.firstOrNull()?.photo, data?.banners?.firstOrNull()?.link, COEFFICIENT_BANNER))

        // The guide banner comes from serviceProcess, with its own constant.
        viewBinding.guideBannerView.updateViewWithData(ErrandLandingBannerViewData(data?.serviceProcess?.photo, data?.serviceProcess?.link, COEFFICIENT_BANNER_GUIDE))
    }


    private fun isLogin(block: () -> Unit) {
        // A logged-in user runs the block at once. Otherwise the login flow starts, and the block
        // runs only from onLoginSuccess.
        if (UserInfoHolder.getmInstance().isLogin) return block()

        FTLoginUnifyManager.getInstance().startLogin(this, object : FTLoginResultObserver {
            override fun onLoginSuccess() {
                block()
            }
        })
    }



    /**
     * Called from initData and after an order completes. Each call shows the positioning style and
     * starts automatic location.
     */
    private fun initLandingPage() {
        setMapViewPositingStyle()

        // 自动定位
        startLocation()
    }



    companion object {
        private const val COEFFICIENT_BANNER = 0.1965811966

        private const val COEFFICIENT_BANNER_GUIDE = 0.404558405


        fun startAct(context: Context?) {
            // A null context returns without starting anything.
            context ?: return

            context.startActivity(Intent(context, ErrandLandingActivity::class.java).createIntent())
        }
    }
}
