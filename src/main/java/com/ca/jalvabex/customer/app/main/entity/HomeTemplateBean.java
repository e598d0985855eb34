/*
 * Top-level template payload: id, wechat_id, name, and blocks as an untyped List<Object>. Callers
 * map each element to a block bean themselves, using its type value such as banner, entrance,
 * separator or top_categories.
 */
package com.ca.jalvabex.customer.app.main.entity;

import java.util.List;

//模板实体类
public class HomeTemplateBean {

    /**
     * id : 53
     * wechat_id : 0
     * name : QA官方模板
     * name_style : bold
     * prefer_shipping_type : ""
     * target_app : wechat
     * blocks : []
     */

    public int id;
    public int wechat_id;
    public String name;
    public List<Object> blocks;

    public int getId() {
        return id;
    }

    public int getWechat_id() {
        return wechat_id;
    }

    public String getName() {
        return name;
    }

    public List<Object> getBlocks() {
        return blocks;
    }
}
