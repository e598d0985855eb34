/*
 * Pairs the association fragment's view and presenter. The view supplies text changes as an
 * ObservableOnSubscribe of SimpleOptional strings, takes inputTextCallback calls and shows
 * SearchAcBean lists. The presenter throttles text and requests entries.
 */
package com.ca.jalvabex.customer.app.ensearch.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.rxjava.SimpleOptional;

import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;

import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public interface SearchAssociationContact {
    interface Presenter extends IPresenter<View> {
        void throttleText();

        void requestAcs(String text);
    }

    interface View extends IView {
        void setAcs(List<SearchAcBean> acList);

        ObservableOnSubscribe<SimpleOptional<String>> getTextChangeObservable();

        void inputTextCallback(String text);
    }
}
