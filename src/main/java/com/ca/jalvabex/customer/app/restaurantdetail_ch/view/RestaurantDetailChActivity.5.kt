package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.app.Activity
import android.view.View
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import com.ca.jalvabex.android.restaurant.detail.view.dialog.RestaurantCostTipDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantTitleBarDataModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantNameAndLogoCardModule
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailContentModule
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantStatusEntity
import com.ethanhua.skeleton.SkeletonScreen

open class RestaurantDetailChActivity : KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding,
        RestaurantDetailChPresenter>(), RestaurantDetailChContact.View,
        RestaurantDetailChContact.ShopCartDataLoader ,RestaurantPursuitRefreshHost{



    /**
     * Null until showContentPageView runs. Until then, status and shipping lookups on it yield
     * null.
     */
    private var data: ChRestaurantDetailBean? = null

    private var skeletonScreenTop: SkeletonScreen? = null
    private var skeletonScreenBottom: SkeletonScreen? = null
    private var restaurantStatusDialog: RestaurantStatusDialog? = null

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null

    private var pageModel: RestaurantDetailPageModel? = null

    /**
     * Starts at 1 and is replaced by the server value in showContentPageView.
     */
    private var selectedShippingType = 1

    private val preferredMerchantClickListener = PreferredMerchantClickListener()


    
    
    
    // True when this page is on top of the stack, ignoring the login page.
    private fun isRestaurantActivityIsStackTop(): Boolean {
        val stackTopActivity: Activity? = ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(BaseLoginActivity::class.java)
        // Class names are compared, so any instance of this activity on top counts, not only this
        // one.
        return stackTopActivity?.localClassName == localClassName
    }

    
    private fun showRestaurantStatusDialog() {
        val statusEntity = data?.findRestaurantStatusByShipping(getSelectedShippingType())
        restaurantStatusDialog = RestaurantStatusDialog(this, statusEntity?.title, "")
        val dialog = restaurantStatusDialog ?: return
        // Back and outside taps cannot close the dialog, so the user must confirm, which always
        // resets the page to the default shipping type.
        dialog.setDisableBackPressDismiss()
        dialog.setDisableOutsideDismiss()
        dialog.setRight(com.ca.jalvabex.customer.R.string.restaurant_dialogBtn_iGotIt)
        dialog.setOnConfirmClickListener {
            dialog.dismiss()
            resetRestaurantPage(getDefaultShippingType())
        }
        dialog.showDialog()
    }


    override fun createReportParams(): MutableMap<String, String?>? {
        val map = mutableMapOf<String,String?>()
        // Missing page-model values are stored as null entries, not left out.
        map["restaurantId"] = pageModel?.encryptedRestaurantId
        map["snId"] = pageModel?.sn
        map["shippingType"] = getSelectedShippingType().toString()
        map["rTraceId"] = pageModel?.rTraceId
        // storeType is derived only from the selected shipping type. Anything that is not bulk is
        // reported as take-out.
        if (isBulkRestaurant(getSelectedShippingType())) {
            map["storeType"] = RestaurantType.BULK.value.toString()
        } else {
            map["storeType"] = RestaurantType.TAKE_OUT.value.toString()
        }
        return map
    }

    override fun createEventKey(): String {
        return "RESTAURANT_DETAIL_DURATION"
    }


    override fun getRestaurantDetailPageModel(): RestaurantDetailPageModel? {
        return pageModel
    }



    
    override fun showContentPageView(data: ChRestaurantDetailBean) {
        // Must be assigned before anything below, because initStatusPromptView and
        // getRestaurantDetailContentModule read this field, not the parameter.
        this.data = data
        hideSkeletonScreen()
        // The server's current shipping type replaces the local choice here, before the content
        // and status views are bound with it.
        selectedShippingType = data.currentShippingType
        mViewBinding.emptyPageLayout.visibility = View.GONE
        mViewBinding.contentPage.visibility = View.VISIBLE
        mViewBinding.serverErrorLayout.visibility = View.GONE
        mViewBinding.appBarLayout.setExpanded(true)
        
        initStatusPromptView()
        
        mViewBinding.customContentView.nameAndBannerCard.setOnPreferredMerchantClickListener(preferredMerchantClickListener)
        mViewBinding.customContentView.bindData(
            contentPageModel = getRestaurantDetailContentModule(),
            currentShippingType = selectedShippingType,
            onPointsExclaimLister = {
                getMemberCenterData("MERCHANT_DETAIL")
            }, pointsTipLayoutLister = {
                FTLoginUnifyManager.getInstance().startLogin(this)
            }, lookAllDiscountsLister = { showMembershipBenefit ->
                supportPresenter.queryRestaurantStoreOffersList(
                    data.restaurantId,
                    getSnByShippingType(selectedShippingType),
                    selectedShippingType,
                    pageModel?.rTraceId,
                    showMembershipBenefit
                )
            }, tabBarListener = { position ->
                switchBarClick(position)
            }, expressDeliveryLabelListener = { promptDescEntity ->
                showPointDeliveryPromDialog(promptDescEntity)
            }, restaurantInfoClickListener = {
                getMemberCenterData("MERCHANT_DETAIL")
            }, tagListener = ContentPageTagClickListener(data, this)
        )
        mViewBinding.titleBarCardView.initData(
            RestaurantTitleBarDataModel(
                !data.isHiddenCollected,
                data.isCollected,
                data.isShowCollectRedPacket
            )
        )

        
        
        chRestaurantViewModel.updateMagicTabViewData(android.util.Pair(selectedShippingType,data.getShippingTypeDocsList(selectedShippingType)))
        registerMiniShopCartShareObserver()
        RestaurantSingleTaskSubscription.getInstance().registerRestaurantSingleTaskObserver(data.restaurantId, restaurantSingleTaskObserver)
    }

    fun showRestaurantCostTipsDialog(info: PromptTipEntity) {
        RestaurantCostTipDialog.showDialog(supportFragmentManager,info)
    }

    private fun registerMiniShopCartShareObserver(){
        MiniShopCartShareViewModel.getInstance().registerMiniShopCartShareObserver(data?.restaurantId)

    }


    private fun hideSkeletonScreen() {
        skeletonScreenTop?.hide()
        skeletonScreenBottom?.hide()
    }

    private fun getDefaultShippingType():Int {
        // Falls back to 1 when the page model or its shipping type is null. This matches the
        // initial value of selectedShippingType.
        return pageModel?.shippingType ?: 1
    }

    private fun getRestaurantDetailContentModule(attributeBen: ChRestaurantDetailDiscountBean? = null): RestaurantDetailContentModule {
        // An explicitly passed attribute bean wins. Otherwise the presenter's cache for the
        // current shipping type is used. If that is null, every attribute-driven field below is
        // set to null.
        val attribute = attributeBen?:supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        val builder = RestaurantDetailContentModule.Builder()
        
        // With no data yet, the builder is built with no fields set.
        data?.let {

            val statusEntity = it.findRestaurantStatusByShipping(getSelectedShippingType())
            
            // Null entries are dropped. A null list stays null.
            builder.setBannerList(it.detailPhotos?.filterNotNull())
            builder.setRestaurantVideoUrl(it.videoUrl)

            
            // This is the only field that uses the shipping type without group purchase. The
            // status and top description lookups use the full selected type.
            builder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase())
            builder.setRestaurantLogo(it.restaurantLogo)
            builder.setRestaurantName(it.restaurantName)
            builder.setPreferredRestaurant(it.isPreferredRestaurant)
            builder.setRestaurantDiscountText(it.restaurantDiscountText)
            builder.setBulkEntity(attribute?.bulk)
            builder.setStatusEntity(statusEntity)
            builder.setRestaurantRate(it.rate?.toDouble())
            builder.setTopDescByShipping(it.findRestaurantTopDescByShipping(getSelectedShippingType()))
            builder.setRankTagList(it.rankTagStyleList)
            
            
            
            builder.setDiscountInfo(attribute?.discountInfo)
            builder.setRemarkCardInfo(attribute?.remarkCard)
            
            builder.setRemarkPopupInfo(attribute?.noticeInfo?.remarkInfo)
            builder.setTabList(it.tabList?.filterNotNull())
            builder.setPoints(attribute?.points)
            builder.setPointsInfoDto(attribute?.pointsInfoDto)
            val additionalInfo =data?.additionalInfo
            // This writes into the object held by data, so photoRestaurantId stays set on it after
            // the module is built.
            additionalInfo?.photoRestaurantId = it.restaurantId
            builder.setRestaurantDetailAdditionInfo(additionalInfo)
            builder.setRestaurantRateType(it.restaurantRateType)
            builder.setMiliInfoDto(attribute?.miliInfoDto)
            builder.setExpressDelivery(it.isExpressDelivery) 
            builder.setPrivacyPackaging(it.privacyPackaging)
            
            builder.setStorePointsBanner(attribute?.pointsBanner)
            builder.setNotice(it.announcements)
        }
        return builder.build()
    }

    
    private fun initStatusPromptView() {
        mViewBinding.statusLayout.setOnCountDownListener(object : OnCountDownTimerListener {
            override fun onStartCountDown(millisUntilFinished: Long) {
                // The timer runs in the presenter. The status view only reports when to start and
                // stop it.
                supportPresenter.startCountDownTimer(millisUntilFinished)
            }

            override fun onStopCountDown() {
                supportPresenter.cancelCountDownTimer()
            }

        })
        // The attribute bean and the status entity are looked up with the same shipping type, so
        // the card shows one consistent mode.
        val browseType = getSelectedShippingType()
        val attribute = supportPresenter.getDetailAttributeCacheBean(browseType)
        val statusEntity: RestaurantStatusEntity? = data?.findRestaurantStatusByShipping(browseType)

        val nameAndLogoCardModule = RestaurantNameAndLogoCardModule(data?.restaurantLogo, bulkEntity = attribute?.bulk, statusEntity = statusEntity)
        mViewBinding.statusLayout.bindDataWithRestaurant(nameAndLogoCardModule)

    }
    override fun showRestaurantAllDiscountsDialog(discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean, isSelectedVoucher: Boolean) {
        // Without data this is a no-op, and any dialog already shown stays open.
        if (!discountsAndVoucherData.isHaveData) return
        // The previous dialog is closed before a new one is shown, so only one is ever referenced.
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        val dialogModule = getRestaurantDiscountsDialogModule(discountsAndVoucherData, isSelectedVoucher)
        restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment.showDialog(
            supportFragmentManager,
            dialogModule,
            getPageLifecycleOwner(),
            {
                getMemberCenterData("VOUCHERS_DETAIL")
            }, {
                FTLoginUnifyManager.getInstance().startLogin(this)
            }, {
                supportPresenter.checkVoucher(it.couponId)
            }
        )

    }


    /**
     * A single observer instance, passed on every registration for this restaurant.
     */
    private val restaurantSingleTaskObserver = RestaurantSingleTaskObserverImpl()

}
