/*
 * Holds a home template record: ids, a name, timestamps kept as strings, a theme, a weight and an
 * untyped list of blocks, with a toString that prints all of them.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

public class HomeTemplateBean {

    public int id;
    public int wechat_id;
    public String name;
    public String created_at;
    public String updated_at;
    public String theme;
    public int weight;
    /**
     * Entries are typed Object, so each block must be checked or converted before it is read as a
     * specific bean.
     */
    public List<Object> blocks;

    @Override
    public String toString() {
        return "HomeTemplateBean{" +
                "id=" + id +
                ", wechat_id=" + wechat_id +
                ", name='" + name + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", theme='" + theme + '\'' +
                ", weight=" + weight +
                ", blocks=" + blocks +
                '}';
    }
}
