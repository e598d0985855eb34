/*
 * One named setting row: a string value keyed by name, plus wechat_id and timestamp strings.
 */
package com.ca.jalvabex.customer.bean;

public class SettingsBean {
    public int id;
    public String name;
    public String value;
    public int wechat_id;
    public String created_at;
    public String updated_at;
}
