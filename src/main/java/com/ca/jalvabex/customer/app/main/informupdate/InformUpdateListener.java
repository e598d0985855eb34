/*
 * Callbacks for shipping address changes, login and logout, openinstall wake-up values and
 * message-center push jumps.
 */
package com.ca.jalvabex.customer.app.main.informupdate;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;

public interface InformUpdateListener {

    void changeShippingAddress(ShippingAddress shippingAddress);

    void logIn();

    void logOut();

    void openInstallSkip(String android_value);

    void pushLinkSkip(ReceivesMessageJumpEvent event);
}
