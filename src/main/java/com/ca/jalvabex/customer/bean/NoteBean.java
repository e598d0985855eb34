package com.ca.jalvabex.customer.bean;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so changing fields breaks reading earlier serialized copies.
 */
public class NoteBean implements Serializable {
    /**
     * id : 1
     * name : Less spicy
     * mark : 1
     */

    public int id;
    public String name;
    public int mark;
}
