package com.ca.jalvabex.customer.bean;

import android.content.Context;

/**
 * A placeholder listener that also hears the buttons of each placeholder type; override the ones
 * the screen offers. Every button press also reaches {@link #onButtonClick(Context)}.
 */
public abstract class PlaceholderClass implements PlaceholderListener {

    @Override
    public void onButtonClick(Context context) {
    }

    /**
     * type 0: go to the home page to order.
     */
    public void goToMain() {
    }

    /**
     * type 4: log in.
     */
    public void goToLogin() {
    }

    /**
     * type 4: change the app language.
     */
    public void toChangeLanguage() {
    }

    /**
     * type 5: add a bank card.
     */
    public void addBankCard() {
    }

    /**
     * type 6: the confirm button.
     */
    public void commonBtnSure() {
    }

    /**
     * type 7: invite friends for coupons.
     */
    public void inviteFriends() {
    }

    /**
     * type 8: add a new address.
     */
    public void addNewAddress() {
    }

    /**
     * type 8: pick the order up myself.
     */
    public void byOneSelf() {
    }
}
