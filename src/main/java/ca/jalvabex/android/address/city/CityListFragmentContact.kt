package ca.jalvabex.android.address.city

import ca.jalvabex.android.address.city.model.CityItemTypeModel
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.address.CityBean

/**
 * 城市列表：按首字母分组的城市，以及右侧的字母索引
 */
interface CityListFragmentContact {

    interface View : IView {
        fun displayCityList(cityTypeModelList: List<CityItemTypeModel<*>>)

        fun displayLetterView(letters: ArrayList<String>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Sorts the cities by name and groups them under their first letter.
         */
        fun formatCityListBean(cityList: List<CityBean>?)
    }
}
