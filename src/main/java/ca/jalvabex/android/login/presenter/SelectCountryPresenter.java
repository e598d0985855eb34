/*
 * Loads the grouped country calling codes off the main thread and turns them into the flat row
 * list and letter index the country picker shows. Only groups with at least one code add a letter,
 * and null entries are dropped. A failed load only prints its stack trace, and the view is then
 * left unchanged.
 */
package ca.jalvabex.android.login.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ca.jalvabex.android.login.contact.SelectCountryContact;
import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.area.model.CountryCodeGroupBean;
import ca.jalvabex.common.base.presenter.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectCountryPresenter extends BasePresenter<SelectCountryContact.View> implements SelectCountryContact.Presenter {

    @Override
    public void loadCountryCodeList(Context context) {
        // The background callable captures only the application context, not the page's context.
        Context appContext = context.getApplicationContext();
        addSubscription(Observable.fromCallable(() -> AreaInfoLoader.getInstance().loadAreaGroups(appContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    List<CountryCodeBean> countries = new ArrayList<>();
                    ArrayList<String> letters = new ArrayList<>();
                    // Every entry takes its group's letter, and the group's index as the sticky
                    // header id, so all rows of a group share one header.
                    for (int i = 0; i < groups.size(); i++) {
                        CountryCodeGroupBean group = groups.get(i);
                        if (group.getAreaCodes() == null || group.getAreaCodes().isEmpty()) {
                            continue;
                        }
                        letters.add(group.getGroup());
                        for (CountryCodeBean country : group.getAreaCodes()) {
                            if (country == null) {
                                continue;
                            }
                            country.setGroup(group.getGroup());
                            // i also counts skipped groups, so the ids can have gaps that letters
                            // does not. With groups A (empty), B and C, rows get ids 1 and 2 while
                            // letters is [B, C].
                            country.setLetterId(i);
                            countries.add(country);
                        }
                    }
                    // The view may have been detached during the load; the results are then
                    // dropped.
                    if (getView() != null) {
                        getView().updateCountryCodeList(countries);
                        getView().updateLetterList(letters);
                    }
                }, Throwable::printStackTrace));
    }
}
