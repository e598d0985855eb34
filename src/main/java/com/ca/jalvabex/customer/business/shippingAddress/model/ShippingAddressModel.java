/*
 * Holds the shared state of the shipping-address screen: the full address list that the presenter
 * fills from cache and server, two further address lists, the current restaurant, an sn filter and
 * one selected address.
 */
package com.ca.jalvabex.customer.business.shippingAddress.model;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressModel {
    public List<ShippingAddress> shippingAddressListAll = new ArrayList<>();
    public List<ShippingAddress> shippingAddressList = new ArrayList<>();
    public List<ShippingAddress> shippingAddressBeyondList = new ArrayList<>();
    public RestaurantsBean restaurantsBean;
    public String sn;
    public ShippingAddress shippingAddress;
}
