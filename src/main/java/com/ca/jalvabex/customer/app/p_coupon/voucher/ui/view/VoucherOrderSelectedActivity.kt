/*
 * Lets the user pick one voucher for an order from two stacked lists, coupon packages and single
 * coupons, shown as one RecyclerView through a ConcatAdapter. The caller starts it with an
 * OrderRequestEntity through an ActivityResultLauncher, and the presenter reads that entity back
 * through getOrderRequestEntityRequest, loads the lists and hands them to updateVoucherCouponsView
 * or showEmptyView. Picking a package coupon inserts, swaps or removes a matching row in the
 * coupon list. Every change notification from the coupon adapter rebuilds the bottom summary.
 * Confirming either opens a points-exchange dialog first or returns the chosen coupon and package
 * id as the activity result and closes.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import com.ca.jalvabex.customer.app.couponsV2.module.getPackagesCouponBean
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getDifferentDisplayPercent
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherOrderSelectedContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter.VoucherOrderSelectedIPresenter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter.VoucherOrderCouponsAdapter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter.VoucherOrderPackagesAdapter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter.VoucherOrderPackagesClickCallback
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherOrderSelectedBottomViewClickListener
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherOrderSelectedBottomViewModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherActivityOrderSelectedLayoutBinding
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedType
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedUIModuleBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderTitleBean
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.lxj.xpopup.core.BasePopupView

class VoucherOrderSelectedActivity :
    KTXSupportBaseActivity<VoucherActivityOrderSelectedLayoutBinding, VoucherOrderSelectedIPresenter>(),
    VoucherOrderSelectedContact.View {
    /**
     * Joins packagesAdapter and couponsAdapter in that order; stays null until initRecyclerView
     * runs.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * First section of the joined list; its rows carry the isSelected flag that drives package
     * coupon syncing.
     */
    private val packagesAdapter: VoucherOrderPackagesAdapter by lazy {
        VoucherOrderPackagesAdapter()
    }

    /**
     * Second section, holding the coupon title and coupon rows; its data observer keeps the bottom
     * view current.
     */
    private val couponsAdapter: VoucherOrderCouponsAdapter by lazy {
        VoucherOrderCouponsAdapter()
    }

    /**
     * Read from the intent extra under the same key that startActivity writes, so the two key
     * strings must match.
     */
    private var orderRequestEntity: OrderRequestEntity? by IntentParcelableProperty("KEY_SELECT_COUPON")

    companion object {
        // Launching through the result launcher is what lets setResult in sendSelectedCoupons
        // reach the caller's callback.
        fun startActivity(
            context: Context,
            orderRequestEntity: OrderRequestEntity,
            launcher: ActivityResultLauncher<Intent>
        ) {
            launcher.launch(Intent(context, VoucherOrderSelectedActivity::class.java).createIntent(Pair("KEY_SELECT_COUPON", orderRequestEntity)))
            (context as Activity).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima)
        }
    }

    override fun createViewBinding(): VoucherActivityOrderSelectedLayoutBinding {
        return VoucherActivityOrderSelectedLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VoucherOrderSelectedIPresenter> {
        return IPresenter.Factory { VoucherOrderSelectedIPresenter() }
    }

    /**
     * initRecyclerView registers the coupon data observer here, before initData asks the presenter
     * for the lists.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initRecyclerView()
        initBottomView()
    }

    /**
     * The presenter answers by calling updateVoucherCouponsView or showEmptyView on this view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestVoucherCouponsList()
        VoucherTrackUtils.orderConfirmPageVoucherListViewTracker()
    }

    private fun initToolbar() {
        viewBinding.cbVoucherOrderSelectedTitle.apply {
            setBgColor(ContextCompat.getColor(this@VoucherOrderSelectedActivity, R.color.common_color_FFFFFF))
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setCenterTitle(R.string.voucher_order_selected_title)
            setTitleClickListener(object : CusToolBar.ClickListener {
                // Finishing without setResult gives the launcher a cancelled result, so the caller
                // keeps its current voucher.
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                }
            })
        }
    }

    private fun initRecyclerView() {
        // With view type isolation off, both adapters share one view-type space, so
        // VoucherItemDecoration can compare the joined adapter's types directly against
        // VoucherOrderSelectedType values.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            packagesAdapter, couponsAdapter
        )
        mViewBinding.rvVoucherOrderSelectedCoupons.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(VoucherItemDecoration())
            layoutManager =
                LinearLayoutManager(context)
            adapter = concatAdapter
        }

        packagesAdapter.setOnItemClickListener(object : VoucherOrderPackagesClickCallback {
            // Stores the new flag on the clicked package, redraws the whole packages list, then
            // syncs the coupon list to match.
            override fun onClickPackage(isSelected: Boolean, position: Int) {
                val packagesDataList: List<VoucherOrderSelectedUIModuleBean> = packagesAdapter.getData()
                // The flag is written only when checkPosition accepts the index.
                if (packagesDataList.checkPosition(position)) {
                    packagesDataList[position].isSelected = isSelected
                    packagesAdapter.notifyDataSetChanged()
                }

                // Runs even when the position is rejected, so the coupon list is always rebuilt
                // from the current package flags.
                updateCouponsDataByPackageDataChange(packagesDataList)
            }

        })

        // Each override funnels into updateBottomViewInfo; the two-argument onItemRangeChanged
        // also receives payload calls such as the one in updateCouponTitleDataByPackageDataChange,
        // so title updates refresh the bottom view too.
        couponsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateBottomViewInfo()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                updateBottomViewInfo()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                updateBottomViewInfo()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                updateBottomViewInfo()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                updateBottomViewInfo()
            }
        })
    }

    private fun initBottomView() {
        viewBinding.clVoucherOrderBottomBuy.setVoucherOrderSelectedBottomViewClickListener(
            object : VoucherOrderSelectedBottomViewClickListener {
                override fun onClickSureBtn(
                    coupon: Coupon?, couponPackageId: String?, isPackageCoupons: Boolean?
                ) {
                    // A package id together with a selection that is not a package coupon asks for
                    // confirmation first. The cancel button, labelled with voucher_dialog_btn_no,
                    // goes on with the coupon, while the confirm button only dismisses the dialog
                    // and keeps the screen open.
                    if (couponPackageId.isNotNullOrEmptyOrBlank() && isPackageCoupons != true) {
                        getString(R.string.voucher_dialog_info).showDoubleButtonDialog(this@VoucherOrderSelectedActivity,
                            cancelText = getString(R.string.voucher_dialog_btn_no), confirmText = getString(R.string.voucher_dialog_btn_yes),
                            cancelBlock = { _, popupView: BasePopupView? ->
                                popupView?.dismiss()
                                if (coupon?.isIntegralCoupon() == true) {
                                    coupon.let {
                                        displayPointExchangeCouponDialogFragment(it, couponPackageId)
                                    }
                                } else {
                                    sendSelectedCoupons(coupon, couponPackageId)
                                }
                            },
                            confirmBlock = { _, popupView: BasePopupView? ->
                                popupView?.dismiss()
                            }).showDialog()
                    } else {
                        // Integral coupons must go through the points-exchange dialog before
                        // returning; any other coupon, including null when nothing is selected,
                        // returns at once.
                        if (coupon?.isIntegralCoupon() == true) {
                            coupon.let {
                                displayPointExchangeCouponDialogFragment(it, couponPackageId)
                            }
                        } else {
                            sendSelectedCoupons(coupon, couponPackageId)
                        }
                    }
                }
            })
    }

    /**
     * Builds the dialog model from the coupon's card, restaurant and price fields, and passes the
     * percent text only for percent coupons.
     */
    private fun displayPointExchangeCouponDialogFragment(coupon: Coupon, couponPackageId: String?) {
        PointExchangeCouponDialogFragment.displayPointExchangeCouponDialog(
            supportFragmentManager,
            this,
            coupon.card?.id,
            PointExchangeCouponDialogUIModel(
                redeemPoints = coupon.card?.redeemPoints,
                restaurantLogo = coupon.restaurant?.logo,
                restaurantName = coupon.restaurant?.restaurantName,
                currency = coupon.currency,
                couponPrice = coupon.couponPrice,
                couponRules = coupon.card?.ruleString,
                couponPercent = if (coupon.isPercent()) coupon.getDifferentDisplayPercent() else null
            )
        ) { cardId: String?, typeName: String? ->
            RestaurantScoreSubscription.instance.notifyUpdate()
            // When the dialog calls back, its cardId and typeName overwrite the coupon's own
            // before the coupon is returned, after restaurant score observers are notified.
            coupon.id = cardId
            coupon.typeName = typeName
            sendSelectedCoupons(coupon, couponPackageId)
        }
    }

    /**
     * The caller must read the same two extra keys and result code 16401; finish then plays the
     * slide-down exit.
     */
    private fun sendSelectedCoupons(coupon: Coupon?, couponPackageId: String?) {
        val intent = Intent()
        intent.putExtra("KEY_SELECT_COUPONS_SELECTED", coupon)
        intent.putExtra("KEY_SELECT_COUPON_PACKAGEID", couponPackageId)
        setResult(16401, intent)
        finish()
    }

    /**
     * 将已选优惠券包内的优惠券同步到优惠券列表，并取消其他优惠券的选中状态
     */
    private fun updateCouponsDataByPackageDataChange(packagesDataList: List<VoucherOrderSelectedUIModuleBean>) {
        val selectedPackagesItemBean: VoucherOrderSelectedUIModuleBean? =
            packagesDataList.firstOrNull {
                it.isPackageType() && it.isSelectedTrue()
            }
        // The selected coupon inside the selected package, or null when no package is selected or
        // the selected one has no selected coupon.
        val selectedPackagesCouponBean: VoucherPackagesBean? = selectedPackagesItemBean?.getPackagesListBean()?.packagesCouponList?.firstOrNull { it.isSelected() }
        // Casts the adapter's own list so the edits below change the adapter's data in place
        // before each notify call.
        val couponsDataList = couponsAdapter.data as MutableList<VoucherOrderSelectedUIModuleBean>
        // The package coupon row already shown in the coupon list, if any.
        val selectedPackagesCouponsItemBean: VoucherOrderSelectedUIModuleBean? = couponsDataList.firstOrNull {
            it.isCouponType() && it.isPackageCouponsTrue()
        }
        // 优惠券列表中已有优惠券包内优惠券 移除或更换为其他优惠券包内优惠券
        val packagesCouponFirstIndex = couponsDataList.indexOfFirst { it.isCouponType() }
        // The package coupon row is expected at the first coupon-type index, since the insert
        // branch below puts it there.
        if (selectedPackagesCouponsItemBean != null) {
            if (couponsDataList.checkPosition(packagesCouponFirstIndex)) {
                selectedPackagesCouponBean?.let {
                    // Every coupon row loses its selection before the swap, so no single coupon
                    // stays selected next to the package coupon.
                    couponsDataList.forEach {
                        if (it.isCouponType()) {
                            it.isSelected = false
                        }
                    }
                    couponsDataList[packagesCouponFirstIndex] = selectedPackagesCouponBean.getPackagesCouponBean()
                    // Redraws from the swapped row onward so the cleared selections show.
                    couponsAdapter.notifyItemRangeChanged(packagesCouponFirstIndex, couponsDataList.size - 1)
                } ?: run {
                    // The package lost its selected coupon: the row is removed by identity, then
                    // the whole list is redrawn.
                    couponsDataList.remove(selectedPackagesCouponsItemBean)
                    couponsAdapter.notifyItemRemoved(packagesCouponFirstIndex)
                    couponsAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // No package coupon row yet: it goes in front of the first coupon row, or at the end
            // when there is none.
            selectedPackagesCouponBean?.let {
                if (couponsDataList.checkPosition(packagesCouponFirstIndex)) {
                    couponsDataList.forEach {
                        if (it.isCouponType()) {
                            it.isSelected = false
                        }
                    }
                    // For example [title, c1, c2] gives index 1 and becomes [title, pkg, c1, c2];
                    // rows from index 2 are then redrawn with their cleared selection.
                    couponsDataList.add(packagesCouponFirstIndex, selectedPackagesCouponBean.getPackagesCouponBean())
                    couponsAdapter.notifyItemInserted(packagesCouponFirstIndex)
                    couponsAdapter.notifyItemRangeChanged(packagesCouponFirstIndex.plus(1), couponsDataList.size - 1)

                } else {
                    // With no coupon rows, for example a list holding only the title, the package
                    // coupon is appended as the last row.
                    couponsDataList.add(selectedPackagesCouponBean.getPackagesCouponBean())
                    couponsAdapter.notifyItemInserted(couponsDataList.size - 1)
                }
            }
        }
        // The usable count can change after any insert, swap or removal above, so the title is
        // refreshed each time.
        updateCouponTitleDataByPackageDataChange(couponsDataList)
    }

    /**
     * Updates the first coupon title row only, and only when the list has one.
     */
    private fun updateCouponTitleDataByPackageDataChange(couponsDataList: MutableList<VoucherOrderSelectedUIModuleBean>) {
        // 优惠券可用标题信息更新
        couponsDataList.indexOfFirst { it.isCouponTitleType() }.let { couponTitleItemPosition ->
            if (couponsDataList.checkPosition(couponTitleItemPosition)) {
                // Counts coupon rows whose bean reports usable, package coupon row included; for
                // example three coupon rows with two usable give 2 in voucher_coupons_number.
                val availableCouponsCount =
                    couponsDataList.count { it.isCouponType() && it.getCouponBean()?.isCouponCanUse() == true }
                val couponsTitleModuleItem = couponsDataList[couponTitleItemPosition]
                // Strings come from the application context, and the row's data object is replaced
                // rather than edited.
                couponsTitleModuleItem.data = VoucherOrderTitleBean(
                    FTApplication.getApp().getString(R.string.voucher_available_title),
                    FTApplication.getApp().getString(R.string.voucher_coupons_number, availableCouponsCount)
                )
                // Passing the item as payload sends a partial change, which the coupon data
                // observer also turns into a bottom view refresh.
                couponsAdapter.notifyItemChanged(couponTitleItemPosition, couponsTitleModuleItem)
            }
        }
    }

    /**
     * 根据已选优惠券或优惠券包更新底部已选信息
     */
    private fun updateBottomViewInfo() {
        val selectedPackagesItemBean: VoucherOrderSelectedUIModuleBean? =
            packagesAdapter.getData().firstOrNull {
                it.isPackageType() && it.isSelectedTrue()
            }
        // Same lookup as in updateCouponsDataByPackageDataChange, here read from the packages
        // adapter.
        val selectedPackagesCouponBean: VoucherPackagesBean? = selectedPackagesItemBean?.getPackagesListBean()?.packagesCouponList?.firstOrNull { it.isSelected() }
        val couponsDataList = couponsAdapter.data
        // The first selected coupon row's bean, or null when no coupon row is selected.
        val selectedCoupon: Coupon? = couponsDataList.firstOrNull {
            it.isCouponType() && it.isSelectedTrue()
        }?.getCouponBean()
        // 无可用优惠券 -> 无可选信息 / 不选择
        var isHasAvailableCouponCode = false
        // Takes the package flag of the last selected coupon row. The availability flag turns true
        // as soon as any coupon-type row exists, usable or not; for example [title, pkg selected]
        // gives true and true.
        var isPackageCouponSelected = false
        couponsDataList.forEach {
            if (it.isCouponType()) {
                if (it.isSelectedTrue()) {
                    isPackageCouponSelected = it.isPackageCouponsTrue()
                }
                isHasAvailableCouponCode = true
            }
        }
        viewBinding.clVoucherOrderBottomBuy.updateViewWithData(
            VoucherOrderSelectedBottomViewModule(
                selectedPackagesCouponBean,
                selectedCoupon,
                isHasAvailableCouponCode,
                isPackageCouponSelected
            )
        )
    }

    /**
     * Sets top and bottom spacing per row type; types not listed keep the zero offsets that
     * RecyclerView passes in.
     */
    inner class VoucherItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            parent.adapter?.let { pagingAdapter ->
                val position = parent.getChildAdapterPosition(view)
                // Rows whose view type is -1 get no spacing.
                if (pagingAdapter.getItemViewType(position) != -1) {
                    when (pagingAdapter.getItemViewType(position)) {
                        VoucherOrderSelectedType.PACKAGE_TITLE_TYPE.type -> {
                            outRect.top = dp2px(12)
                        }
                        VoucherOrderSelectedType.PACKAGE_TYPE.type -> {
                            outRect.top = dp2px(10)
                        }
                        VoucherOrderSelectedType.COUPON_TITLE_TYPE.type -> {
                            outRect.top = dp2px(16)
                        }
                        VoucherOrderSelectedType.COUPON_TYPE.type -> {
                            // Coupon rows get both a top and a bottom gap, while title and package
                            // rows get only a top gap.
                            outRect.top = dp2px(10)
                            outRect.bottom = dp2px(4)
                        }
                    }
                }
            }
        }

    }

    /**
     * Packages are set before coupons, so any bottom view refresh started by the coupon adapter
     * reads the new package data.
     */
    override fun updateVoucherCouponsView(voucherOrderSelectedBean: VoucherOrderSelectedBean) {
        packagesAdapter.setNewData(voucherOrderSelectedBean.voucherOrderPackagesList)
        couponsAdapter.setNewData(voucherOrderSelectedBean.voucherOrderCouponsList)
    }

    override fun showEmptyView() {
        // Adds a new blank page to the empty container and shows it, then hides the bottom bar so
        // nothing can be confirmed.
        BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.voucher_no_voucher_available))
            .setIcon(R.mipmap.voucher_list_empty_bg)
            .build(this@VoucherOrderSelectedActivity)
            .apply {
                viewBinding.flVoucherEmptyView.addView(this)
                viewBinding.flVoucherEmptyView.visibility = View.VISIBLE
            }
        viewBinding.clVoucherOrderBottomBuy.visibility = View.GONE
    }

    /**
     * The presenter reads the order it loads vouchers for through this method.
     */
    override fun getOrderRequestEntityRequest(): OrderRequestEntity? {
        return orderRequestEntity
    }

    override fun finish() {
        // Every way out, back arrow or returned result, ends with the slide-down exit matching the
        // entry animation.
        super.finish()
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom)
    }
}
