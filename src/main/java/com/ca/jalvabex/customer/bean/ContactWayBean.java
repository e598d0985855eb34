/*
 * Holds a list of contacts, each a title and a phone string.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ContactWayBean {

    public List<ContactsBean> contacts;

    public static class ContactsBean {

        public String title;
        public String phone;
    }
}
