package ca.jalvabex.android.address.city.model

import com.ca.jalvabex.model.address.CityBean

/**
 * One row of the city list: a letter header or a city.
 */
sealed class CityItemTypeModel<T>(val itemType: Int, val data: T) {

    class LetterItem(letter: String) : CityItemTypeModel<String>(TYPE_LETTER, letter)

    class CityItem(city: CityBean) : CityItemTypeModel<CityBean>(TYPE_CITY, city)

    companion object {
        const val TYPE_LETTER = 1
        const val TYPE_CITY = 2
    }
}
