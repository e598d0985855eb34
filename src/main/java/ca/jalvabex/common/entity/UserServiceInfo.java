/*
 * Holds per-user account state and moves it across Android Parcels. This covers identity and token
 * strings, the prime fields, unread message counts, collection counts, credits and savings. The
 * parcel constructor and writeToParcel read and write the same fields in the same order, with the
 * nested RemarkBean written as a Parcelable near the end. CREATOR rebuilds instances from a
 * parcel, and getters and setters expose the fields.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserServiceInfo implements Parcelable {
    private String id;
    private String auth_user_id;
    private String user_token;
    private String actived_at;
    private String user_code;
    private String prime_expired_at;
    private int ban_credit;
    /**
     * Nested Parcelable that is parceled near the end, not in its declaration position.
     * writeParcelable and readParcelable both accept null, so a missing remark round-trips as
     * null.
     */
    private RemarkBean remark;
    private String sync_at;
    private int collect_count;
    private int messages_global_unread;
    private String messages_global_last_access_at;
    private int messages_personal_unread;
    private int messages_coupon_unread;
    private String messages_personal_last_access_at;
    private int credits;
    private int collects_restaurants;
    private int collects_merchants;
    private int prime_orders;
    /**
     * prime_price and total_savings are the only doubles and go through writeDouble and
     * readDouble. Changing either field to an int means changing both parcel methods as well.
     */
    private double prime_price;
    private int prime_period;
    private int prime_remaining;
    private double total_savings;
    private int is_subscription;
    private int task_notifies;
    private int finished_but_without_review;
    private int coupon_count;

    /**
     * The only constructor, so instances come from CREATOR or a subclass. The parcel order here
     * differs from the declaration order: remark is declared after ban_credit but read after
     * finished_but_without_review. Any new field must take the same slot here and in
     * writeToParcel. One mismatched read shifts every later field, for example an int read where a
     * string was written.
     */
    protected UserServiceInfo(Parcel in) {
        id = in.readString();
        auth_user_id = in.readString();
        user_token = in.readString();
        actived_at = in.readString();
        user_code = in.readString();
        prime_expired_at = in.readString();
        ban_credit = in.readInt();
        sync_at = in.readString();
        collect_count = in.readInt();
        messages_global_unread = in.readInt();
        messages_global_last_access_at = in.readString();
        messages_personal_unread = in.readInt();
        messages_coupon_unread = in.readInt();
        messages_personal_last_access_at = in.readString();
        credits = in.readInt();
        collects_restaurants = in.readInt();
        collects_merchants = in.readInt();
        prime_orders = in.readInt();
        prime_price = in.readDouble();
        prime_period = in.readInt();
        prime_remaining = in.readInt();
        total_savings = in.readDouble();
        is_subscription = in.readInt();
        task_notifies = in.readInt();
        finished_but_without_review = in.readInt();
        // Passing RemarkBean's class loader lets the framework find RemarkBean.CREATOR when it
        // rebuilds the nested object.
        remark = in.readParcelable(RemarkBean.class.getClassLoader());
        coupon_count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(auth_user_id);
        dest.writeString(user_token);
        dest.writeString(actived_at);
        dest.writeString(user_code);
        dest.writeString(prime_expired_at);
        dest.writeInt(ban_credit);
        dest.writeString(sync_at);
        dest.writeInt(collect_count);
        dest.writeInt(messages_global_unread);
        dest.writeString(messages_global_last_access_at);
        dest.writeInt(messages_personal_unread);
        dest.writeInt(messages_coupon_unread);
        dest.writeString(messages_personal_last_access_at);
        dest.writeInt(credits);
        dest.writeInt(collects_restaurants);
        dest.writeInt(collects_merchants);
        dest.writeInt(prime_orders);
        dest.writeDouble(prime_price);
        dest.writeInt(prime_period);
        dest.writeInt(prime_remaining);
        dest.writeDouble(total_savings);
        dest.writeInt(is_subscription);
        dest.writeInt(task_notifies);
        dest.writeInt(finished_but_without_review);
        // Passes the caller's flags through to the nested object's writeToParcel.
        dest.writeParcelable(remark, flags);
        // coupon_count is written last, so the reading side must also read it last.
        dest.writeInt(coupon_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuth_user_id() {
        return auth_user_id;
    }

    public void setAuth_user_id(String auth_user_id) {
        this.auth_user_id = auth_user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getActived_at() {
        return actived_at;
    }

    public void setActived_at(String actived_at) {
        this.actived_at = actived_at;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getPrime_expired_at() {
        return prime_expired_at;
    }

    public void setPrime_expired_at(String prime_expired_at) {
        this.prime_expired_at = prime_expired_at;
    }

    public int getBan_credit() {
        return ban_credit;
    }

    public void setBan_credit(int ban_credit) {
        this.ban_credit = ban_credit;
    }

    public RemarkBean getRemark() {
        return remark;
    }

    public void setRemark(RemarkBean remark) {
        this.remark = remark;
    }

    public String getSync_at() {
        return sync_at;
    }

    public void setSync_at(String sync_at) {
        this.sync_at = sync_at;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getMessages_global_unread() {
        return messages_global_unread;
    }

    public void setMessages_global_unread(int messages_global_unread) {
        this.messages_global_unread = messages_global_unread;
    }

    public String getMessages_global_last_access_at() {
        return messages_global_last_access_at;
    }

    public void setMessages_global_last_access_at(String messages_global_last_access_at) {
        this.messages_global_last_access_at = messages_global_last_access_at;
    }

    public int getMessages_personal_unread() {
        return messages_personal_unread;
    }

    public void setMessages_personal_unread(int messages_personal_unread) {
        this.messages_personal_unread = messages_personal_unread;
    }

    public int getMessages_coupon_unread() {
        return messages_coupon_unread;
    }

    public void setMessages_coupon_unread(int messages_coupon_unread) {
        this.messages_coupon_unread = messages_coupon_unread;
    }

    public String getMessages_personal_last_access_at() {
        return messages_personal_last_access_at;
    }

    public void setMessages_personal_last_access_at(String messages_personal_last_access_at) {
        this.messages_personal_last_access_at = messages_personal_last_access_at;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getCollects_restaurants() {
        return collects_restaurants;
    }

    public void setCollects_restaurants(int collects_restaurants) {
        this.collects_restaurants = collects_restaurants;
    }

    public int getCollects_merchants() {
        return collects_merchants;
    }

    public void setCollects_merchants(int collects_merchants) {
        this.collects_merchants = collects_merchants;
    }

    public int getPrime_orders() {
        return prime_orders;
    }

    public void setPrime_orders(int prime_orders) {
        this.prime_orders = prime_orders;
    }

    public double getPrime_price() {
        return prime_price;
    }

    public void setPrime_price(double prime_price) {
        this.prime_price = prime_price;
    }

    public int getPrime_period() {
        return prime_period;
    }

    public void setPrime_period(int prime_period) {
        this.prime_period = prime_period;
    }

    public int getPrime_remaining() {
        return prime_remaining;
    }

    public void setPrime_remaining(int prime_remaining) {
        this.prime_remaining = prime_remaining;
    }


    public double getTotal_savings() {
        return total_savings;
    }

    public void setTotal_savings(double total_savings) {
        this.total_savings = total_savings;
    }

    /**
     * Kept as an int rather than a boolean; nothing in this class limits its values.
     */
    public int getIs_subscription() {
        return is_subscription;
    }

    public void setIs_subscription(int is_subscription) {
        this.is_subscription = is_subscription;
    }

    public int getTask_notifies() {
        return task_notifies;
    }

    public void setTask_notifies(int task_notifies) {
        this.task_notifies = task_notifies;
    }

    public int getFinished_but_without_review() {
        return finished_but_without_review;
    }

    public void setFinished_but_without_review(int finished_but_without_review) {
        this.finished_but_without_review = finished_but_without_review;
    }

    /**
     * coupon_count gets its value only from the parcel constructor.
     */
    public int getCoupon_count() {
        return coupon_count;
    }

    /**
     * The framework finds this by its exact name CREATOR, so the field must stay public, static
     * and final.
     */
    public static final Creator<UserServiceInfo> CREATOR = new Creator<UserServiceInfo>() {
        @Override
        public UserServiceInfo createFromParcel(Parcel in) {
            return new UserServiceInfo(in);
        }

        @Override
        public UserServiceInfo[] newArray(int size) {
            return new UserServiceInfo[size];
        }
    };

    /**
     * Has no fields. writeToParcel writes nothing and the constructor reads nothing, so a remark
     * carries only the class name that writeParcelable adds, and no data.
     */
    public static class RemarkBean implements Parcelable {

        /**
         * Reads nothing, to match the empty writeToParcel; if fields are added, both methods must
         * change together.
         */
        protected RemarkBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RemarkBean> CREATOR = new Creator<RemarkBean>() {
            @Override
            public RemarkBean createFromParcel(Parcel in) {
                return new RemarkBean(in);
            }

            @Override
            public RemarkBean[] newArray(int size) {
                return new RemarkBean[size];
            }
        };
    }
}
