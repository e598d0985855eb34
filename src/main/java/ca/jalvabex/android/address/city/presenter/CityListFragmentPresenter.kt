/*
 * Turns a raw city list into rows for the view. Cities with blank names are dropped, and the rest
 * are grouped by the upper-cased first letter of the trimmed name. Each group becomes a header row
 * followed by its cities, and the same keys are sent as the letter index.
 */
package ca.jalvabex.android.address.city.presenter

import ca.jalvabex.android.address.city.CityListFragmentContact
import ca.jalvabex.android.address.city.model.CityItemTypeModel
import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.model.address.CityBean

import java.util.Locale

class CityListFragmentPresenter : BasePresenter<CityListFragmentContact.View>(),
    CityListFragmentContact.Presenter {

    /**
     * Cities whose name does not start with a letter go under "#", after the letters.
     */
    override fun formatCityListBean(cityList: List<CityBean>?) {
        val groups = cityList.orEmpty()
            .filter { !it.city.isNullOrBlank() }
            .sortedBy { it.city!!.trim().lowercase(Locale.ROOT) }
            .groupBy { letterOf(it) }
            .toSortedMap(compareBy<String> { it == OTHER_LETTER }.thenBy { it })
        val rows = ArrayList<CityItemTypeModel<*>>()
        groups.forEach { (letter, cities) ->
            rows.add(CityItemTypeModel.LetterItem(letter))
            cities.forEach { rows.add(CityItemTypeModel.CityItem(it)) }
        }
        view?.displayCityList(rows)
        view?.displayLetterView(ArrayList(groups.keys))
    }

    private fun letterOf(city: CityBean): String {
        // The filter above leaves only non-blank names, so first() always finds a character. An
        // accented letter such as É falls outside A..Z and goes under #.
        val first = city.city!!.trim().first().uppercaseChar()
        return if (first in 'A'..'Z') first.toString() else OTHER_LETTER
    }

    private companion object {
        const val OTHER_LETTER = "#"
    }
}
