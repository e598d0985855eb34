/*
 * Public-field holder for one review-like record, with snake_case fields, no logic, and defaults
 * of 0, 0.0 or null.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * FileName: RestaurantVeluateReplyBean
 */
public class RestaurantVeluateReplyBean {
    public int id;
    public int jalvabex_app_id;
    public String author_id;
    public String author_name;
    public String author_avatar;
    public int is_anonymous;
    public String owner_type;
    public int owner_id;
    public String content;
    public int has_comments;
    public int sofa;
    public int is_top;
    public double owner_rate;
    public double owner_rate2;
    public double owner_rate3;
    public double owner_rate4;
    public int rate;
    /**
     * rate2 to rate4 are Object while rate is an int, so their runtime type depends on whatever
     * fills them; check the type before casting.
     */
    public Object rate2;
    public Object rate3;
    public Object rate4;

    public int up;
    public int down;
    public String created_at;
    public String updated_at;
    public List<Object> attachments;
    public int status;
    public int author_first;
}
