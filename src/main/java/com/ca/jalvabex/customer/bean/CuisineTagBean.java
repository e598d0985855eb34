/*
 * Public-field holder pairing a cuisine tag's name with a url string.
 */
package com.ca.jalvabex.customer.bean;

public class CuisineTagBean{

    public String name;
    public String url;
}
