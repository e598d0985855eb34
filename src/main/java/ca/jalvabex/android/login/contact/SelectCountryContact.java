package ca.jalvabex.android.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

/**
 * MVP contract for the country / area code picker.
 */
public interface SelectCountryContact {

    interface View extends IView {
        /**
         * All countries, group after group, each tagged with its group letter and header id.
         */
        void updateCountryCodeList(List<CountryCodeBean> countryCodeBeanList);

        /**
         * The group letters, in list order, for the index bar.
         */
        void updateLetterList(ArrayList<String> letterList);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Reads the area list for the context's language off the main thread.
         */
        void loadCountryCodeList(Context context);
    }
}
