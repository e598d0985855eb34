/*
 * ViewModel whose LiveData values are shared between search screens: the current search text with
 * its mode, a list of character ids, a preferred shipping type and a source. The three text
 * setters each wrap the text in a new SearchTextBean carrying a mode. Observers of getSearchText
 * can then tell recommend, suggestion and search states apart. LiveData.setValue must be called on
 * the main thread.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class SearchModel extends ViewModel {
    /**
     * Each text setter assigns a new bean rather than changing the old one, so observers are
     * notified even when the text repeats.
     */
    private final MutableLiveData<SearchTextBean> searchText = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> characterId = new MutableLiveData<>();
    private final MutableLiveData<String> preferShippingType = new MutableLiveData<>();
    //渠道
    private final MutableLiveData<String> source = new MutableLiveData<>();

    /**
     * Blank text in RECOMMEND mode stands for the empty search box.
     */
    public void setEmpty() {
        searchText.setValue(new SearchTextBean(SearchTextBean.RECOMMEND, ""));
    }

    public void setAssociation(String text) {
        searchText.setValue(new SearchTextBean(SearchTextBean.ASSOCIATION, text));
    }

    public void setSearch(String text) {
        searchText.setValue(new SearchTextBean(SearchTextBean.SEARCH, text));
    }

    public MutableLiveData<SearchTextBean> getSearchText() {
        return searchText;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller are not signalled to
     * observers.
     */
    public void setCharacterId(ArrayList<String> characterId) {
        this.characterId.setValue(characterId);
    }

    public void setPreferShippingType(String preferShippingType) {
        this.preferShippingType.setValue(preferShippingType);
    }

    public void setSource(String source) {
        this.source.setValue(source);
    }

    public MutableLiveData<ArrayList<String>> getCharacterId() {
        return characterId;
    }

    public MutableLiveData<String> getPreferShippingType() {
        return preferShippingType;
    }

    public MutableLiveData<String> getSource() {
        return source;
    }
}
