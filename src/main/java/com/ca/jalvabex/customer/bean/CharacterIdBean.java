/*
 * Bundles a list of integer ids, a default-parameter flag and a list of screening request items
 * behind plain getters and setters. The setters store the lists they receive without copying them,
 * so later changes made by the caller show through the getters.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;

import java.util.ArrayList;

public class CharacterIdBean {
    private ArrayList<Integer> characterIdList;
    private boolean defaultParameter;
    private ArrayList<ClassifyScreenRequestParams.Item> items;

    public ArrayList<Integer> getCharacterIdList() {
        return characterIdList;
    }

    public void setCharacterIdList(ArrayList<Integer> characterIdList) {
        this.characterIdList = characterIdList;
    }

    public boolean isDefaultParameter() {
        return defaultParameter;
    }

    public void setDefaultParameter(boolean defaultParameter) {
        this.defaultParameter = defaultParameter;
    }

    public ArrayList<ClassifyScreenRequestParams.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<ClassifyScreenRequestParams.Item> items) {
        this.items = items;
    }
}
