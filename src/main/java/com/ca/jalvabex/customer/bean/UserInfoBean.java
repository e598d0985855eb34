/*
 * Holds a user's profile, login details and account counters as public fields. The annotated
 * fields take the JSON keys named in @SerializedName, and the other fields use their own names as
 * keys. Nested beans group the push switches, the ID card record and customer_info. customer_info
 * in turn nests counters for collections, messages, tasks and membership. hasAuthentication is the
 * only logic, and it reads userIdCard.
 */
package com.ca.jalvabex.customer.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {
    public int id;
    public String union_id;
    public String nickname;
    public int sex;
    public int orders_amount;
    /**
     * cost_amount is text while orders_amount is an int, so any arithmetic on it needs parsing
     * first.
     */
    public String cost_amount;
    public String actived_at;
    public int status;
    public String created_at;
    public String updated_at;
    /**
     * Gson reads and writes this field under the JSON key user_token, so the name token never
     * appears in the JSON.
     */
    @SerializedName("user_token") public String token;
    public String headimgurl;
    public String login_token;
    public String access_token;
    public String refresh_token;
    public String expires_in;
    public String open_id;
    public int credit;
    public int mark_status;
    public int wechat_id;
    public String mark_status_desc;
    public String password;
    public String birthday;
    public String email;
    public String ali_user_id;
    /**
     * These ali_ fields are typed Object, so Gson fills them with whatever JSON shape arrives: a
     * string, a number, a map or null. Callers must check the type before use.
     */
    public Object ali_access_token;
    public Object ali_refresh_token;
    public Object ali_id;
    public String ali_login_token;
    public Object ali_expires_in;
    public String invite_code;
    public String invite_salt;
    public int address_amount;
    public DisablePushBean disable_push;
    public int collect_count;
    @SerializedName("user_idcard")
    public UserIdCardBean userIdCard;
    /**
     * Here coupons is a list of untyped objects, while CustomerInfoBean has a separate int coupons
     * count.
     */
    public List<Object> coupons;
    public String lang;
    public String prime_expired_at;
    @SerializedName("contact_mobile")
    public String contactMobile;
    /**
     * The JSON key contact_mobile_country_name lands in countryCode, which holds whatever that key
     * carries.
     */
    @SerializedName("contact_mobile_country_name")
    public String countryCode;
    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("can_change_contact_mobile")
    public boolean canChangeContact;
    public String mobile;
    public String login_type;
    public CustomerInfoBean customer_info;

    /**
     * Stops at coupons, so token, lang, prime_expired_at, the contact fields, mobile, login_type and
     * customer_info are not printed. disable_push and userIdCard have no toString and print as
     * class name and hash.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id=" + id +
                ", union_id='" + union_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", orders_amount=" + orders_amount +
                ", cost_amount='" + cost_amount + '\'' +
                ", actived_at='" + actived_at + '\'' +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", login_token='" + login_token + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", open_id='" + open_id + '\'' +
                ", credit=" + credit +
                ", mark_status=" + mark_status +
                ", wechat_id=" + wechat_id +
                ", mark_status_desc='" + mark_status_desc + '\'' +
                ", password='" + password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", email='" + email + '\'' +
                ", ali_user_id='" + ali_user_id + '\'' +
                ", ali_access_token=" + ali_access_token +
                ", ali_refresh_token=" + ali_refresh_token +
                ", ali_id=" + ali_id +
                ", ali_login_token='" + ali_login_token + '\'' +
                ", ali_expires_in=" + ali_expires_in +
                ", invite_code='" + invite_code + '\'' +
                ", invite_salt='" + invite_salt + '\'' +
                ", address_amount=" + address_amount +
                ", disable_push=" + disable_push +
                ", collect_count=" + collect_count +
                ", userIdCard=" + userIdCard +
                ", coupons=" + coupons +
                '}';
    }

    /**
     * True only when an ID card record exists and its card text is neither null nor empty. The
     * record's other fields are not checked.
     */
    public boolean hasAuthentication() {
        return userIdCard != null && !TextUtils.isEmpty(userIdCard.card);
    }

    public static class DisablePushBean {
        public boolean app;
        public boolean wechat;
        public boolean message;
    }

    public static class UserIdCardBean {
        public int id;
        public String card;
        public int user_id;
        public String created_at;
        public String updated_at;
    }

    public static class CustomerInfoBean {
        public CollectsBean collects;
        public MessagesBean messages;
        /**
         * The JSON key contains hyphens, which a Java field name cannot, so the annotation maps it
         * to this camel-case field.
         */
        @SerializedName("finished-but-without-review")
        public int finishedButWithoutReview;
        public TaskNotifiesBean task_notifies;
        public int prime_period;
        public int prime_orders;
        public double total_savings;
        public int credits;
        public int coupons;
        public double prime_price;
        public int prime_remaining;
        public int is_subscription;

        public static class TaskNotifiesBean {
            public int done;
        }

        public static class CollectsBean {
            public int merchants;
            public int restaurants;
        }

        public static class MessagesBean {
            public CouponBean coupon;
            public GlobalBean global;
            public PersonalBean personal;

            /**
             * CouponBean, PersonalBean and GlobalBean share one shape: an unread count and a last
             * access time kept as a string.
             */
            public static class CouponBean {
                public int unread;
                public String last_access_at;
            }

            public static class PersonalBean {
                public int unread;
                public String last_access_at;
            }

            public static class GlobalBean {
                public int unread;
                public String last_access_at;
            }
        }
    }
}
