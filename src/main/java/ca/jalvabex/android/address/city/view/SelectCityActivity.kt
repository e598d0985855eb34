/*
 * Hosts one city list per country and returns the chosen city to the screen that launched it.
 * createContentView builds a hidden TabLayout above a container that fills the remaining height.
 * initData queries the cities, and displayCountries stores them in countryCities, whose index
 * matches the tab position. With more than one country, a tab is shown for each and selecting one
 * swaps in a CityListFragment for that country. Otherwise the first list is shown directly and the
 * tabs stay hidden.
 */
package ca.jalvabex.android.address.city.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.city.view.fragment.CityListFragment
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.base.view.SupportBaseActivity

import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.QueryCityListRequest
import com.ca.jalvabex.domain.adress.QueryCityListUseCase
import com.ca.jalvabex.model.address.CityBean
import com.google.android.material.tabs.TabLayout

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 选择城市：按国家分页（多于一个国家时显示国家Tab）的城市列表。选中的城市由 CityListFragment 以
 * RESULT_OK 返回（key: CityListFragment.KEY_SELECT_ADDRESS）
 */
class SelectCityActivity : SupportBaseActivity<EmptyPresenter>() {

    companion object {
        @JvmStatic
        fun startSelectCityActivity(context: Context, launcher: ActivityResultLauncher<Intent>) {
            // Launching through the caller's launcher is what lets the result come back to that
            // caller.
            launcher.launch(Intent(context, SelectCityActivity::class.java))
        }
    }

    private lateinit var countryTabLayout: TabLayout

    private val queryCityListUseCase by lazy {
        QueryCityListUseCase(this, AddressApiRepositoryImpl())
    }

    private var countryCities: List<Pair<String, ArrayList<CityBean>>> = emptyList()

    override fun createFactory(): IPresenter.Factory<EmptyPresenter>? = null

    override fun getLayoutId() = 0

    override fun createContentView(): View {
        countryTabLayout = TabLayout(this).apply { visibility = View.GONE }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(countryTabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // A height of 0 with weight 1 makes the container take all the space left under the
            // tab row.
            addView(
                FrameLayout(this@SelectCityActivity).apply { id = R.id.container },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        countryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showCountry(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Tapping the tab already shown does nothing, so its list is not rebuilt.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every served city; the current country comes first.
        queryCityListUseCase.execute(QueryCityListRequest(isMatchCurrentWechat = false),
            object : Observer<Map<String, ArrayList<CityBean>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(result: Map<String, ArrayList<CityBean>>) {
                    displayCountries(result)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun displayCountries(result: Map<String, ArrayList<CityBean>>) {
        // Keeps the map's iteration order, so tab n and showCountry(n) refer to the same country.
        countryCities = result.entries.map { it.key to it.value }
        countryTabLayout.removeAllTabs()
        if (countryCities.size > 1) {
            // Tabs are added unselected, so adding them fires no selection. The select() call on
            // the first tab below then triggers onTabSelected and shows its list once.
            countryCities.forEach { (country, _) ->
                countryTabLayout.addTab(countryTabLayout.newTab().setText(country), false)
            }
            countryTabLayout.visibility = View.VISIBLE
            countryTabLayout.getTabAt(0)?.select()
        } else {
            countryTabLayout.visibility = View.GONE
            // With one country this shows its list. With an empty result, getOrNull gives null and
            // an empty list is shown.
            showCountry(0)
        }
    }

    private fun showCountry(index: Int) {
        val cities = countryCities.getOrNull(index)?.second ?: ArrayList()
        // replace leaves a single list in the container. commitAllowingStateLoss still commits if
        // the result arrives after the state was saved, though the change may then be lost on
        // restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CityListFragment.createCityListFragment(cities))
            .commitAllowingStateLoss()
    }
}
