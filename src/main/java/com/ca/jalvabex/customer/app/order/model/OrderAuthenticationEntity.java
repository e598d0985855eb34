package com.ca.jalvabex.customer.app.order.model;

/**
 * Identity checks the order asks for: the ID-card prompt (desc) and, for special goods such as
 * alcohol, the age-confirmation prompt (specialProductDesc). A null prompt means no such check.
 */
public class OrderAuthenticationEntity {

    private PromptDescEntity desc;
    private PromptDescEntity specialProductDesc;

    public PromptDescEntity getDesc() {
        return desc;
    }

    public PromptDescEntity getSpecialProductDesc() {
        return specialProductDesc;
    }
}
