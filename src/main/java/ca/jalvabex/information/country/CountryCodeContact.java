/*
 * Pairs the country code screen with its presenter. The presenter loads the list from a Context
 * and reports back through the view's two update methods, list first and then letters.
 */
package ca.jalvabex.information.country;

import android.content.Context;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * description：国家代码的契约类
 * </p>
 */
public interface CountryCodeContact {

    interface View extends IView {

        /**
         * 更新国家码列表
         * @param data
         */
        void updateCountryCodeList(List<CountryCodeBean> data);

        /**
         * 更新字母列表
         * @param list
         */
        void updateLetterList(ArrayList<String> list);
    }

    interface Presenter extends IPresenter<CountryCodeContact.View> {
       /**
        * CountryCodePresenter passes this Context on to read the assets and the locale.
        */
       void loadCountryCodeList(Context context);
    }
}
