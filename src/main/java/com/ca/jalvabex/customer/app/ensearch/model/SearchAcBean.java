/*
 * One autocomplete suggestion from the suggest endpoint. @Keep stops shrinking from renaming its
 * fields.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchAcBean implements Serializable {
    public String name;
    public String klass;
    public int id;
}
