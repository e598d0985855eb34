/*
 * User profile parsed by Gson from the login, WeChat, reset-password and create-user responses in
 * LoginDataManager. Public fields are filled by name, with snake_case names matching the JSON
 * keys. @SerializedName covers keys that differ from the field name or are not valid Java
 * identifiers. Nested static classes model the push settings, the ID card and the customer summary
 * objects.
 */
package ca.jalvabex.information.login.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {

    /**
     * A numeric field missing from the JSON stays 0, and a missing object stays null. So 0 can
     * mean either absent or a real zero.
     */
    public int id;
    public String union_id;
    public String nickname;
    public String mobile;
    public int sex;
    public int orders_amount;
    public String cost_amount;
    public String actived_at;
    public int status;
    public String created_at;
    public String updated_at;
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
     * These are declared as Object, so Gson fills them with whatever JSON shape arrives: a String,
     * a Double for numbers, a map or a list. Callers must check the type before use.
     */
    public Object ali_access_token;
    public Object ali_refresh_token;
    public Object ali_id;
    public String ali_login_token;
    public Object ali_expires_in;
    public String invite_code;
    public String invite_salt;
    public int address_amount;
    @SerializedName("can_change_contact_mobile")
    public boolean canChangeContact;
    @SerializedName("contact_mobile")
    public String contactMobile;
    /**
     * Holds the JSON value of contact_mobile_country_name.
     */
    @SerializedName("contact_mobile_country_name")
    public String countryCode;
    public DisablePushBean disable_push;
    public int collect_count;
    @SerializedName("user_idcard")
    public UserIdCardBean userIdCard;
    public CustomerInfoBean customer_info;
    public String prime_expired_at;
    public String lang;
    public List<Object> coupons;
    /**
     * Holds user_token, kept separate from login_token and access_token above.
     */
    @SerializedName("user_token")
    public String token;
    public String login_type;

    /**
     * Includes most fields but leaves out customer_info, prime_expired_at, lang, token, login_type
     * and the three contact fields, so those never appear in this string.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id=" + id +
                ", union_id='" + union_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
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
     * Three switches read from the disable_push object.
     */
    public static class DisablePushBean {
        public boolean app;
        public boolean wechat;
        public boolean message;

    }

    /**
     * Read from the user_idcard object.
     */
    public static class UserIdCardBean {
        public int user_id;
        public String card;
        public int id;
        public String created_at;
        public String updated_at;

    }

    /**
     * Counts and totals from the customer_info object. Missing keys leave 0 or 0.0.
     */
    public static class CustomerInfoBean {
        public int coupons;
        /**
         * The JSON key contains hyphens, which a Java identifier cannot, so the annotation is
         * needed to map it.
         */
        @SerializedName("finished-but-without-review")
        public int finishedButWithoutReview;
        public int prime_remaining;
        public int credits;
        public double total_savings;
        public int is_subscription;
        public int prime_period;
        public int prime_orders;
        public double prime_price;
        public CollectsBean collects;
        public MessagesBean messages;
        public TaskNotifiesBean task_notifies;

        public static class CollectsBean {
            public int merchants;
            public int restaurants;
        }

        public static class MessagesBean {
            public GlobalBean global;
            public PersonalBean personal;

            /**
             * The global and personal message blocks have the same shape: an unread count and a
             * last-access timestamp string.
             */
            public static class GlobalBean {
                public int unread;
                public String last_access_at;
            }

            public static class PersonalBean {
                public int unread;
                public String last_access_at;
            }
        }

        public static class TaskNotifiesBean {
            public int done;
        }
    }
}
