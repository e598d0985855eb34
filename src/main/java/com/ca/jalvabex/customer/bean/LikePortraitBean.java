/*
 * Holds one like on a review: its value, the liking author's id, name and avatar, timestamps and a
 * destroyed flag.
 */
package com.ca.jalvabex.customer.bean;

public class LikePortraitBean {
    public int id;
    public int review_id;
    public int value;
    public String author_name;
    public int author_id;
    public String author_avatar;
    public String created_at;
    public String updated_at;
    public boolean destroyed;
}
