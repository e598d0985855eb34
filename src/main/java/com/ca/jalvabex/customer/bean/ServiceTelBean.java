/*
 * Carries a list of contacts, each pairing a phone string with a title.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ServiceTelBean {


    public List<ContactsBean> contacts;

    public static class ContactsBean {
        public String phone;
        public String title;
    }
}
