/*
 * Rules record: the rule text in value, timestamps as strings, and wechat_id as an untyped Object
 * because the sample shows null.
 */
package com.ca.jalvabex.customer.app.main.entity;

public  class PrimeRulesBean {
    /**
     * id : 42
     * name : prime_rules
     * wechat_id : null
     */

    public int id;
    public String name;
    public String value;
    public String created_at;
    public String updated_at;
    public Object wechat_id;
}
