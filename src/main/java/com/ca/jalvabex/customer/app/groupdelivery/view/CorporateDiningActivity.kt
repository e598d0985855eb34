/*
 * Lists the group delivery orders of one company by sending requests through
 * GroupDeliveryPresenter and taking the results back through the GroupDeliveryContact.View
 * callbacks. Those callbacks fill the calendar, the header image, the category and meal rows and
 * the list. Between callbacks the page keeps the selected day and category keys, the presenter
 * keeps the last meal chosen per category, and the RefreshHelper keeps the paging state. Each
 * change of day, category or meal first resets paging and clears the pending list request before
 * it asks again. The list adapter and refreshHelper are created in initView, so initData and
 * onNewIntent need initView to have run first.
 */
package com.ca.jalvabex.customer.app.groupdelivery.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.adapter.GroupDeliveryListAdapter
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryCalendarBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryInfoBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import com.ca.jalvabex.customer.app.groupdelivery.presenter.GroupDeliveryContact
import com.ca.jalvabex.customer.app.groupdelivery.presenter.GroupDeliveryPresenter
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.customer.databinding.ActivityCorporateDiningActivityLayoutBinding
import com.ca.jalvabex.customer.databinding.DialogCorporateDiningItemLayoutBinding
import com.ca.jalvabex.customer.databinding.DialogCorporateListLayoutBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.widget.refresh.IRefreshOption
import com.ca.jalvabex.customer.widget.refresh.RefreshHelper
import com.ca.jalvabex.customer.widget.refresh.impl.CustomRefreshLayoutDelegate
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.model.user.CorporateDiningInfoModel
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.model.user.MineFixedFunctionTypeEnum
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Corporate dining: the group delivery list of the company the user belongs to. It works like
 * [GroupDeliveryActivity] (same presenter, calendar, category and meal filters, list), with every
 * request carrying the chosen company's institutionId. The title shows the company; when the user
 * belongs to several, tapping it opens the list of companies, and the page opens that list by
 * itself when the server asks for a choice (shouldPopup).
 */
class CorporateDiningActivity :
    KTXSupportBaseActivity<ActivityCorporateDiningActivityLayoutBinding, GroupDeliveryPresenter>(),
    GroupDeliveryContact.View, IRefreshOption<GroupDeliveryInfoBean> {

    /**
     * Read from the launch intent. When the extra is missing this is null: the title is empty, the
     * arrow is hidden, institutionId is null and the company sheet never opens.
     */
    private val corporateDiningModel: CorporateDiningModel? by IntentParcelableProperty(KEY_CORPORATE_DINING)
    /**
     * Key of the category tab in use. It is sent with each list request and is the key under which
     * the presenter caches the meal chosen for that category.
     */
    private var currentCategoryKey: String? = null
    /**
     * dayKey of the selected calendar item. It is read again from the calendar after each day tap.
     */
    private var currentCalendarKey: String? = null
    /**
     * Created in initRecycleView. Any load that runs before initView would hit an uninitialised
     * property.
     */
    private lateinit var refreshHelper: RefreshHelper<GroupDeliveryInfoBean>
    private lateinit var groupDeliveryAdapter: GroupDeliveryListAdapter
    /**
     * Null until showSkeletonScreen runs, so hideSkeletonScreen does nothing before that.
     */
    private var skeletonScreen: SkeletonScreen? = null

    companion object {
        private const val KEY_CORPORATE_DINING: String = "key_corporate_dining"

        /**
         * Opens the page for [data]'s companies; [groupSn] may be null or empty.
         */
        fun launcherActivity(context: Context?, groupSn: String?, data: CorporateDiningModel?) {
            // A null context opens nothing. A null groupSn is stored as "" under
            // GroupDeliveryActivity's key, which is the key getGroupSn reads.
            context?.startActivity(
                Intent(context, CorporateDiningActivity::class.java).createIntent(
                    GroupDeliveryActivity.KEY_GROUP_SN to groupSn.orEmpty(),
                    KEY_CORPORATE_DINING to data
                )
            )
        }
    }

    /**
     * "" when there is no extra, so requests are sent with "" rather than null, as on the group
     * delivery page.
     */
    private fun getGroupSn(): String {
        return intent?.getStringExtra(GroupDeliveryActivity.KEY_GROUP_SN) ?: ""
    }

    /**
     * The company the list is for: the server's default one, else the first one.
     */
    private fun getCurrentInstitution(): CorporateDiningInfoModel? {
        val model = corporateDiningModel ?: return null
        // With no current company and an empty institutions list this gives null, so the title is
        // empty and requests carry a null institutionId.
        return model.current ?: model.institutions.firstOrNull()
    }

    private fun getInstitutionId(): String? = getCurrentInstitution()?.institutionId

    /**
     * A transparent status bar over a full-screen layout. It goes with the tool bar padding set in
     * initView.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true).setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent)).build()
    }

    override fun createViewBinding(): ActivityCorporateDiningActivityLayoutBinding {
        return ActivityCorporateDiningActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<GroupDeliveryPresenter> {
        // The same presenter class as the group delivery page. This page adds the institutionId to
        // its calls.
        return IPresenter.Factory { GroupDeliveryPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The page draws under the status bar, so the tool bar is padded below it.
        NotchTools.getFullScreenTools().setStatusBar(this, mViewBinding.toolBar, true)
        mViewBinding.ivBack.onNoDoubleClickListener { finish() }
        mViewBinding.llTitle.onNoDoubleClickListener {
            // A single company has nothing to choose from.
            if ((corporateDiningModel?.institutions?.size ?: 0) > 1) {
                showCorporateListDialog()
            }
        }
        // Must run here, because the first load in initData resets refreshHelper.
        initRecycleView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The page view event is tagged with the corporate dining type, so it is kept apart from
        // the plain group delivery page.
        GroupDeliveryTrackUtil.groupPageView(MineFixedFunctionTypeEnum.CORPORATE_DINING.type)
        updateTitle()
        // The first load passes needShowLoading false. Reloads after a user action pass true.
        getGroupDeliveryPageInfo()
        // The server asks for a choice when it could not pick the company itself.
        if (corporateDiningModel?.shouldPopup == true && (corporateDiningModel?.institutions?.size ?: 0) > 1) {
            // With shouldPopup true but fewer than two companies, nothing opens and shouldPopup
            // stays true, because only showCorporateListDialog clears it.
            showCorporateListDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced before reloading, because the group number and companies are read from it.
        setIntent(intent)
        updateTitle()
        // Reloads from the first page with the loading dialog.
        getGroupDeliveryPageInfo(true)
    }

    private fun updateTitle() {
        // Empty when there is no company, since institutionName is taken through
        // getCurrentInstitution.
        mViewBinding.tvTitle.text = getCurrentInstitution()?.institutionName.orEmpty()
        // Uses the same more-than-one rule as the title tap, so the arrow shows only when tapping
        // can open the sheet.
        mViewBinding.ivArrowDown.visibility =
            if ((corporateDiningModel?.institutions?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    /**
     * Paging is reset before the detail request, so the result starts from the first page.
     */
    private fun getGroupDeliveryPageInfo(needShowLoading: Boolean = false) {
        refreshHelper.resetRefreshState()
        // Sent even when getInstitutionId is null, for example when the model has no companies.
        supportPresenter.getGroupDeliveryDetail(getGroupSn(), getInstitutionId(), needShowLoading)
    }

    private fun initRecycleView() {
        // Starts empty. Rows arrive through refreshHelper once the list callbacks run.
        groupDeliveryAdapter = GroupDeliveryListAdapter(ArrayList())
        mViewBinding.rvSharedDelivery.run {
            layoutManager = LinearLayoutManagerWithScrollTop(context)
            adapter = groupDeliveryAdapter
        }
        // This activity is passed as the IRefreshOption, so refreshHelper reads
        // getRecycleViewLayout, canLoadMore and canRefresh from it.
        refreshHelper = RefreshHelper(this, supportPresenter)
        refreshHelper.bindRefreshLoadView(
            CustomRefreshLayoutDelegate(mViewBinding.groupRefresh, groupDeliveryAdapter)
        )
    }

    /**
     * Bottom sheet listing the user's companies; choosing another one reloads the page for it.
     */
    private fun showCorporateListDialog() {
        // Without company data there is nothing to list, so no sheet opens.
        val model = corporateDiningModel ?: return
        // A new sheet and adapter are built on each call. Nothing is kept between openings.
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogCorporateListLayoutBinding.inflate(layoutInflater)
        dialogBinding.tvTitle.setText(R.string.corporate_dining_choose_company)
        dialogBinding.ivClose.onNoDoubleClickListener { dialog.dismiss() }
        dialogBinding.rvList.layoutManager = LinearLayoutManager(this)
        // The sheet closes on any choice, including the company already shown.
        dialogBinding.rvList.adapter = CorporateListAdapter(model.institutions) { institution ->
            dialog.dismiss()
            // Choosing the company already shown only closes the sheet, so no reload is made.
            if (institution.institutionId != getInstitutionId()) {
                // updateTitle and the reload right after read the company again through
                // getCurrentInstitution and getInstitutionId.
                model.defaultInstitutionId = institution.institutionId
                updateTitle()
                getGroupDeliveryPageInfo(true)
            }
        }
        dialog.setContentView(dialogBinding.root)
        // The choice has been offered; it is not offered again by itself.
        model.shouldPopup = false
        dialog.show()
    }

    /**
     * Shows a fixed list taken from the model when the sheet opens. It has no way to update the
     * list afterwards.
     */
    private class CorporateListAdapter(
        private val institutions: List<CorporateDiningInfoModel>,
        private val onChosen: (CorporateDiningInfoModel) -> Unit
    ) : RecyclerView.Adapter<CorporateListAdapter.Holder>() {

        class Holder(val binding: DialogCorporateDiningItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                DialogCorporateDiningItemLayoutBinding.inflate(
                    android.view.LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val institution = institutions[position]
            holder.binding.tvName.text = institution.institutionName.orEmpty()
            // The click listener is set again on every bind, so a recycled row reports the company
            // it shows now.
            holder.binding.root.onNoDoubleClickListener { onChosen(institution) }
        }

        override fun getItemCount(): Int = institutions.size
    }

    override fun showServerErrorView() {
        // Retry reloads the whole page with the loading dialog, starting from the first page.
        showGroupDeliveryServerErrorView(this, mViewBinding.errorLayout) { getGroupDeliveryPageInfo(true) }
    }

    /**
     * Runs with the page detail. Hiding the error and city-not-open views here clears placeholders
     * left by an earlier failed load. Null data leaves the calendar and currentCalendarKey as they
     * were.
     */
    override fun initCalendarChooseDayView(datas: List<GroupDeliveryCalendarBean>?) {
        mViewBinding.errorLayout.visibility = View.GONE
        mViewBinding.cityNotOpenLayout.visibility = View.GONE
        if (datas != null) {
            mViewBinding.chooseDay.setData(datas)
            // Read after setData, so the key follows whichever day the calendar marks as selected.
            currentCalendarKey = mViewBinding.chooseDay.getSelectItem()?.dayKey
            mViewBinding.chooseDay.setHorizonCheckViewItemClickListener(object :
                HorizonCheckViewItemClickListener {
                override fun onItemClick(position: Int, isSelect: Boolean) {
                    // getTodayIndex is -1 when today is not in the row. That value is sent as it
                    // is.
                    GroupDeliveryTrackUtil.groupPageDateChangeClick(
                        mViewBinding.chooseDay.getTodayIndex(),
                        position
                    )
                    currentCalendarKey = mViewBinding.chooseDay.getSelectItem()?.dayKey
                    // Paging is reset and any pending list request dropped before the filters
                    // of the new day are requested.
                    refreshHelper.resetRefreshState()
                    supportPresenter.clearGroupListRequest()
                    // The group number and institutionId are read fresh, so a company chosen in
                    // the sheet applies to the new day.
                    supportPresenter.updateFilterData(currentCalendarKey, getGroupSn(), getInstitutionId())
                }
            })
        }
    }

    override fun initTopImage(url: String?) {
        // A null url leaves the current cover image in place.
        if (url != null) {
            mViewBinding.corporateDiningActivityCoverImage.loadThumbnail(url)
        }
    }

    override fun initFilterView(filterBean: GroupDeliveryFilterBean?) {
        if (filterBean != null) {
            // An empty category list hides the row but leaves currentCategoryKey at its previous
            // value.
            if (filterBean.categories.isNullOrEmpty()) {
                mViewBinding.categoryMagicIndicator.visibility = View.GONE
            } else {
                mViewBinding.categoryMagicIndicator.visibility = View.VISIBLE
                // The server's default tab key is taken before binding, so later requests use it
                // without a tap.
                currentCategoryKey = filterBean.categories?.get(filterBean.categorySelectedItem)?.categoryKey
                mViewBinding.categoryMagicIndicator.bindData(filterBean,
                    filterBean.categorySelectedItem
                ) { data, _ ->
                    GroupDeliveryTrackUtil.groupPageStoreCategoryClick(MineFixedFunctionTypeEnum.CORPORATE_DINING.type)
                    // A null tab gives a null key. The meal cache is then skipped and the request
                    // carries a null category.
                    currentCategoryKey = data?.categoryKey
                    refreshHelper.resetRefreshState()
                    currentCategoryKey?.let {
                        // Restores the meal last chosen under this category, if one was cached.
                        supportPresenter.cacheFilterMap[it]?.let { meal ->
                            mViewBinding.mealFilter.setSelectItem(meal)
                        }
                    }
                    supportPresenter.clearGroupListRequest()
                    // A category change sends a null meal key and true as the fifth argument. A
                    // meal tap sends the chosen meal's key and false.
                    supportPresenter.getGroupOrderList(
                        currentCalendarKey, currentCategoryKey, null, getGroupSn(), true, getInstitutionId()
                    )
                }
            }
        }

        // A null meal list leaves the meal row as it was; an empty list hides it.
        val mealTime = filterBean?.mealTime
        if (mealTime != null) {
            if (mealTime.isEmpty()) {
                mViewBinding.mealFilter.visibility = View.GONE
            } else {
                mViewBinding.mealFilter.visibility = View.VISIBLE
                // Replaces the meal items and gives them a new click listener on each filter
                // result.
                mViewBinding.mealFilter.setData(mealTime)
                mViewBinding.mealFilter.setHorizonCheckViewItemClickListener(object :
                    HorizonCheckViewItemClickListener {
                    override fun onItemClick(position: Int, isSelect: Boolean) {
                        GroupDeliveryTrackUtil.groupPageMealTabClick(MineFixedFunctionTypeEnum.CORPORATE_DINING.type)
                        // May be null. The cache is then left alone and the request carries a null
                        // meal key.
                        val item = mViewBinding.mealFilter.getSelectItem()
                        // Meal choices are remembered per category key, once both are known.
                        val categoryKey = currentCategoryKey
                        if (categoryKey != null && item != null) {
                            // For example, choosing lunch under category A stores A to lunch.
                            // Tapping tab A again re-selects lunch through cacheFilterMap.
                            supportPresenter.cacheFilterMap[categoryKey] = item
                        }
                        refreshHelper.resetRefreshState()
                        supportPresenter.clearGroupListRequest()
                        supportPresenter.getGroupOrderList(
                            currentCalendarKey, currentCategoryKey,
                            item?.mealTimeKey, getGroupSn(), false, getInstitutionId()
                        )
                    }
                })
            }
        }
    }

    override fun showGroupDeliveryOrderList(datas: List<GroupDeliveryInfoBean>?, hasNext: Boolean) {
        // Replaces the rows. An empty result shows the general empty hint through
        // showListErrorView.
        bindGroupDeliveryOrderList(
            groupDeliveryAdapter, mViewBinding.rvSharedDelivery, refreshHelper, datas, hasNext
        ) { showListErrorView() }
    }

    override fun showLoadMoreGroupDeliveryOrderList(datas: GroupDeliveryOrderListBean?) {
        // Adds a further page. A null page only stops load more.
        appendGroupDeliveryOrderList(refreshHelper, datas)
    }

    /**
     * Read by refreshHelper as the list it drives.
     */
    override fun getRecycleViewLayout(): RecyclerView {
        return mViewBinding.rvSharedDelivery
    }

    override fun canLoadMore(): Boolean {
        // Load more is always allowed. It is stopped by a false hasNext or by loadMoreStop.
        return true
    }

    override fun canRefresh(): Boolean {
        // Keeps the default defined by IRefreshOption, named with a qualified super call.
        return super<IRefreshOption>.canRefresh()
    }

    override fun hideSkeletonScreen() {
        // Does nothing when no skeleton has been shown.
        skeletonScreen?.hide()
    }

    override fun showSkeletonScreen() {
        // Each call binds a new skeleton to skeletonLayout and keeps only the newest one for
        // hideSkeletonScreen.
        skeletonScreen = Skeleton.bind(mViewBinding.skeletonLayout)
            .load(R.layout.skeleton_group_delivery_view)
            .show()
    }

    override fun showLoading() {
        // Uses the base activity's loading dialog, which the presenter shows for loads that pass
        // needShowLoading true.
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun showListErrorView() {
        // Always passes isToday false, so the general "no activity" hint shows even when the
        // selected day is today.
        setGroupDeliveryListEmptyView(this, groupDeliveryAdapter, false)
    }

    /**
     * The corporate page has no share entry, so the share data is not used.
     */
    override fun showShareIcon(shareEntity: RestaurantShareEntity?) {
    }

    /**
     * The page does not change the address itself; a new address from elsewhere reloads the list.
     */
    override fun onRequestSearchConfigSuccess(searchConfigBean: SearchConfigBeanV2) {
        // Any search config result reloads the whole page from the first page with the loading
        // dialog.
        getGroupDeliveryPageInfo(true)
    }
}
