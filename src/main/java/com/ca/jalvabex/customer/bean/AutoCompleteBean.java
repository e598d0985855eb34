/*
 * An address suggestion: its full text plus a center given as a list of doubles.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class AutoCompleteBean {

    public String full_address;
    public List<Double> center;
}
