package com.ca.jalvabex.customer.bean;

public class NetFriendBean {
    /**
     * id : 255
     * review_id : 515
     * author_name : 匿名
     * author_avatar : null
     * is_anonymous : 1
     * content : haha
     * status : 1
     * is_deleted : 0
     * is_owner: 0
     */

    public int id;
    public int review_id;
    public int author_id;
    public String author_tid;
    public String author_name;
    public String author_avatar;
    public int is_anonymous;//0 实名 1 匿名
    public String content;
    public int status;
    public int is_deleted;
    public String created_at;
    public String updated_at;
    /**
     * Int flag, 0 in the sample; compare with 1 rather than treating it as a boolean.
     */
    public int is_owner;//是否是自己发布的
}
