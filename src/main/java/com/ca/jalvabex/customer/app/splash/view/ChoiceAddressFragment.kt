/*
 * Shows the first-launch city picker, with three ways in: a three-column grid of popular cities, a
 * full city list opened through a result launcher, and a "my location" button that asks the
 * presenter to open language selection. A tapped city and a city returned from the list both go to
 * the presenter's loadAppConfig with coordinates, address format, city id and the same
 * location-state value. The presenter answers through loadConfigSuccess or
 * showLoadConfigErrorDialog. The outcome is written to an activity-scoped view model's
 * loadSearchConfigSuccessState. CacheManager's first-choice flag is set true when the view is
 * built and false only after a config loads.
 */
package com.ca.jalvabex.customer.app.splash.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import ca.jalvabex.android.address.city.view.SelectCityActivity
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.card.adapter.PopularCitiesAdapter
import com.ca.jalvabex.customer.app.p_address.common.logic.registerChangeAddressActivityResultLauncher
import com.ca.jalvabex.customer.app.splash.ChoiceAddressFragmentContact
import com.ca.jalvabex.customer.app.splash.presenter.ChoiceAddressPresenter
import com.ca.jalvabex.customer.app.splash.viewmodel.ChoiceAddressViewModel
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.customer.databinding.FragmentChoiceAddressBinding
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.lxj.xpopup.core.BasePopupView

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * 功能描述：选择地址
 *
 * 1.显示热门城市等
 */
class ChoiceAddressFragment :
    KTXSupportBaseFragment<FragmentChoiceAddressBinding, ChoiceAddressPresenter>(),
    ChoiceAddressFragmentContact.View {
    // 热门城市适配器
    private val adapter = PopularCitiesAdapter(null)

    /**
     * Built as a property initializer, so the launcher exists before any click can use it; a
     * CityBean picked in SelectCityActivity takes the same loadAppConfig path as a popular-city
     * tap.
     */
    private val choiceAddressLauncher =
        registerChangeAddressActivityResultLauncher { _: Context, cityBean: CityBean ->
            supportPresenter.loadAppConfig(
                context,
                cityBean.lat,
                cityBean.lng,
                cityBean.addressFormat,
                cityBean.cityId,
                LocationStateEnum.LOCATION_STATUS_ENUM_5.state
            )
        }

    /**
     * Taken from the hosting activity rather than this fragment, so the activity and its other
     * fragments share one loadSearchConfigSuccessState; lazy because requireActivity fails before
     * the fragment is attached.
     */
    private val mChoiceAddressViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChoiceAddressViewModel::class.java)
    }


    override fun createFactory(): IPresenter.Factory<ChoiceAddressPresenter>? {
        return IPresenter.Factory {
            ChoiceAddressPresenter()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChoiceAddressBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentChoiceAddressBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Marks the first address choice as pending; loadConfigSuccess clears it once a config
        // arrives.
        CacheManager.setFirstChoiceAddress(context, true)
        initMyLocation()
        initPopularCity()
    }

    /**
     * 初始按钮
     */
    private fun initMyLocation() {
        mViewBinding.tvMyLocation.onNoDoubleClickListener {
            // 点击我的位置时，弹出语言选择框
            supportPresenter.selectedLanguage(context, getLanguageType(), childFragmentManager)
        }
    }

    /**
     * 选择热门城市
     */
    private fun initPopularCity() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A null item for the tapped position is ignored, so no config request is made.
            item?.run {
                supportPresenter.loadAppConfig(
                    context,
                    lat,
                    lng,
                    addressFormat,
                    cityId,
                    LocationStateEnum.LOCATION_STATUS_ENUM_5.state
                )
            }
        }

        mViewBinding.rvPopularCitiesChoiceAddress.run {
            // Three cells per row, scrolling vertically.
            layoutManager = GridLayoutManager(this@ChoiceAddressFragment.context, 3, GridLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            // Declares that adapter changes do not alter the RecyclerView's own size, which lets
            // it skip relayout of itself on data updates.
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            // Qualified because inside run a bare adapter would be the RecyclerView's property,
            // not the fragment's field.
            this.adapter = this@ChoiceAddressFragment.adapter
        }

        mViewBinding.tvViewCitiesAll.onNoDoubleClickListener {
            SelectCityActivity.startSelectCityActivity(requireContext(), choiceAddressLauncher)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The result returns through onUpdatePopularCities.
        supportPresenter.requestPopularCities()
    }


    /**
     * 返回当前系统语言
     */
    private fun getLanguageType(): String {
        // get cache language
        val languageCode = InternationalLanguageManager.getInstance().getCachedLanguageType(context)
        // The cached language is used when isHaveValue accepts it; otherwise "zh-CN" is returned,
        // so the presenter always gets a non-null code.
        if (languageCode.isHaveValue()) {
            return languageCode!!
        }
        return "zh-CN"
    }

    /**
     * 刷新热门城市
     */
    override fun onUpdatePopularCities(cityList: List<CityEntity>) {
        // Replaces the grid's whole list rather than appending.
        adapter.setNewData(cityList)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * 加载失败
     */
    override fun showLoadConfigErrorDialog(queryMap: Map<String, Any?>?) {
        val builder = PromptDialog.Builder()
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setRightButton(
                resources.getString(R.string.splash_confirm)
            ) { _: View, basePopupView: BasePopupView ->
                basePopupView.dismiss()
                // Retry resends the original query map; when the map is null, the button only
                // closes the dialog.
                queryMap?.let {
                    (supportPresenter as ChoiceAddressPresenter).requestSearchConfig(it)
                }
            }
            .setLeftButton(resources.getString(R.string.splash_dismiss)) { _: View, basePopupView: BasePopupView ->
                basePopupView.dismiss()
                // Dismissing publishes false so observers of the shared view model learn the
                // config load was abandoned.
                mChoiceAddressViewModel.loadSearchConfigSuccessState.value = false
            }
            .setContent(
                resources.getString(R.string.splash_connectedFail)
            )
        // context!! throws if the fragment is no longer attached when the error arrives.
        builder.build(context!!).showDialog()
    }

    /**
     * 点击选择位置，加载数据
     */
    override fun loadConfigSuccess(configBean: SearchConfigBeanV2) {
        // The flag is cleared before the success state is published, so any observer reacting to
        // true already sees the first choice as done.
        CacheManager.setFirstChoiceAddress(context, false)
        mChoiceAddressViewModel.loadSearchConfigSuccessState.value = true
    }
}
