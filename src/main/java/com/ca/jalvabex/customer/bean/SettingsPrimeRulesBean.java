/*
 * Two limits with no checks: an integer max_times and a double threshold.
 */
package com.ca.jalvabex.customer.bean;

public class SettingsPrimeRulesBean {

    public int max_times;
    public double threshold;

}
