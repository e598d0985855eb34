/*
 * Shows a city list received through the fragment arguments, lets the user jump through it by
 * letter and returns the chosen city to the host activity. The raw CityBean list goes to
 * CityListFragmentPresenter, which answers through displayCityList with the typed adapter rows and
 * displayLetterView with the index letters. The quick index bar asks the adapter for the position
 * of a letter and scrolls the RecyclerView there. Tapping a row goes from the adapter callback to
 * selectCity, which sets the activity result and finishes the activity.
 */
package ca.jalvabex.android.address.city.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.address.city.CityListFragmentContact
import ca.jalvabex.android.address.city.model.CityItemTypeModel
import ca.jalvabex.android.address.city.presenter.CityListFragmentPresenter
import ca.jalvabex.android.address.city.view.adapter.CityListAdapter
import ca.jalvabex.android.address.city.view.adapter.CityListItemDecoration
import ca.jalvabex.android.address.databinding.CityListFragmentLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableArrayListProperty

import com.ca.jalvabex.model.address.CityBean

class CityListFragment :
    KTXSupportBaseFragment<CityListFragmentLayoutBinding, CityListFragmentPresenter>(),
    CityListFragmentContact.View {

    companion object {
        /**
         * Arguments key for the city list; createCityListFragment writes it and the cityList
         * delegate reads it, so both must keep using this constant.
         */
        private const val KET_CITY_LIST = "key_city_list"
        /**
         * Public key under which selectCity puts the chosen CityBean in the result intent, so the
         * caller reads the result with this same constant.
         */
        const val KEY_SELECT_ADDRESS = "key_select_address"

        fun createCityListFragment(cityList: ArrayList<CityBean>): CityListFragment {
            val fragment = CityListFragment()
            // Storing the list in arguments rather than a field means the framework restores it
            // when it recreates the fragment.
            fragment.arguments = bundleOf(KET_CITY_LIST to cityList)
            return fragment;
        }
    }

    /**
     * Read through the property delegate using the same KET_CITY_LIST key that
     * createCityListFragment writes.
     */
    private val cityList: ArrayList<CityBean> by IntentParcelableArrayListProperty(KET_CITY_LIST)

    /**
     * One adapter per fragment instance; its selection callback is wired here so each tapped city
     * reaches selectCity.
     */
    private val cityListAdapter = CityListAdapter().apply {
        setOnCitySelectedBlock { city -> selectCity(city) }
    }

    private fun selectCity(cityBean: CityBean) {
        // If the fragment is no longer attached, activity is null and the tap is ignored;
        // otherwise the activity gets RESULT_OK with the city and closes.
        activity?.let {
            val intent = Intent()
            intent.putExtra(KEY_SELECT_ADDRESS, cityBean)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CityListFragmentLayoutBinding {
        return CityListFragmentLayoutBinding.inflate(inflater, container, false)
    }


    override fun createFactory(): IPresenter.Factory<CityListFragmentPresenter> {
        return IPresenter.Factory {
            return@Factory CityListFragmentPresenter()
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.rvCities.apply {
            layoutManager = LinearLayoutManager(this@CityListFragment.context)
            addItemDecoration(
                CityListItemDecoration(requireContext())
            )
            adapter = cityListAdapter
        }

        // The listener maps a letter to an adapter position; an offset of 0 puts that row at the
        // top instead of only scrolling it into view.
        viewBinding.quickIndexBar.setLetterChangeListener { letter ->
            //控制 RecyclerView 的位置到指定位置
            val position = cityListAdapter.findLetterPosition(letter)
            val layoutManager = viewBinding.rvCities.layoutManager
            // The type check skips the scroll if the list uses another layout manager.
            if (layoutManager is LinearLayoutManager) {
                (layoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only starts formatting; the rows and letters come back later through displayCityList and
        // displayLetterView.
        supportPresenter.formatCityListBean(cityList)
    }


    override fun displayCityList(cityTypeModelList: List<CityItemTypeModel<*>>) {
        cityListAdapter.setCityListData(cityTypeModelList)
    }

    override fun displayLetterView(letters: ArrayList<String>) {
        viewBinding.quickIndexBar.setLetters(letters)
    }


}
