/*
 * Represents one review with an OwnerBean summary, rating fields, text, vote counts, timestamps as
 * strings and a list of attachments. The review and both nested types implement Parcelable by
 * hand. Each writeToParcel writes its fields in a set order, and the matching protected Parcel
 * constructor reads them back in that same order. owner and attachments are delegated to the
 * nested classes' own methods. Fields of type Object are not written to the parcel, so they are
 * null on any instance rebuilt from one.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateBean implements Parcelable {

    public OwnerBean owner;
    public int owner_id;
    public int id;
    public int jalvabex_app_id;
    public int is_anonymous;
    public int rate;
    public String author_id;
    public String author_tid;
    public String content;
    public int status;
    public int up;
    public int down;
    public int is_top;
    public String created_at;
    public String updated_at;
    public int author_first;
    public int sofa;
    public int has_comments;
    public double owner_rate;
    public int owner_rate2;
    public int owner_rate3;
    public int owner_rate4;
    public Object rate2;
    public Object rate3;
    public Object rate4;
    public String owner_type;
    public int by_me;
    public String author_name;
    public String author_avatar;
    public List<AttachmentsBean> attachments;

    /**
     * The class declares no other constructor; CREATOR calls this one.
     */
    protected EvaluateBean(Parcel in) {
        // readParcelable uses OwnerBean's class loader to resolve the class name that
        // writeParcelable stored, and returns null when owner was written as null.
        owner = in.readParcelable(OwnerBean.class.getClassLoader());
        owner_id = in.readInt();
        id = in.readInt();
        jalvabex_app_id = in.readInt();
        is_anonymous = in.readInt();
        rate = in.readInt();
        author_id = in.readString();
        author_tid = in.readString();
        content = in.readString();
        status = in.readInt();
        up = in.readInt();
        down = in.readInt();
        is_top = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        author_first = in.readInt();
        sofa = in.readInt();
        has_comments = in.readInt();
        // owner_rate is the one double in this run of fields, so it is read with readDouble to
        // match writeDouble, while owner_rate2 to owner_rate4 stay ints.
        owner_rate = in.readDouble();
        owner_rate2 = in.readInt();
        owner_rate3 = in.readInt();
        owner_rate4 = in.readInt();
        // by_me is read before owner_type, even though owner_type is declared first, because
        // writeToParcel writes them in that order. Swapping only one side would misalign every
        // read after it.
        by_me = in.readInt();
        owner_type = in.readString();
        author_name = in.readString();
        author_avatar = in.readString();
        // Paired with writeTypedList, which writes each attachment without its class name, so
        // AttachmentsBean.CREATOR must be given here.
        attachments = in.createTypedArrayList(AttachmentsBean.CREATOR);
    }

    /**
     * Must stay in step with the Parcel constructor; rate2, rate3 and rate4 are left out on both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(owner, flags);
        dest.writeInt(owner_id);
        dest.writeInt(id);
        dest.writeInt(jalvabex_app_id);
        dest.writeInt(is_anonymous);
        dest.writeInt(rate);
        dest.writeString(author_id);
        dest.writeString(author_tid);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeInt(up);
        dest.writeInt(down);
        dest.writeInt(is_top);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(author_first);
        dest.writeInt(sofa);
        dest.writeInt(has_comments);
        dest.writeDouble(owner_rate);
        dest.writeInt(owner_rate2);
        dest.writeInt(owner_rate3);
        dest.writeInt(owner_rate4);
        dest.writeInt(by_me);
        dest.writeString(owner_type);
        dest.writeString(author_name);
        dest.writeString(author_avatar);
        dest.writeTypedList(attachments);
    }

    /**
     * Returns 0 because no field holds a file descriptor; both nested types do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by readParcelable, createTypedArrayList and similar Parcel readers to rebuild reviews
     * and to allocate review arrays.
     */
    public static final Creator<EvaluateBean> CREATOR = new Creator<EvaluateBean>() {
        @Override
        public EvaluateBean createFromParcel(Parcel in) {
            return new EvaluateBean(in);
        }

        @Override
        public EvaluateBean[] newArray(int size) {
            return new EvaluateBean[size];
        }
    };

    /**
     * Holds the owner summary of a review; both sides parcel id, name, rate as a double and
     * owner_type, in that order.
     */
    public static class OwnerBean implements Parcelable {

        public int id;
        public String name;
        public double rate;
        public String owner_type;

        protected OwnerBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            rate = in.readDouble();
            owner_type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeDouble(rate);
            dest.writeString(owner_type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
            @Override
            public OwnerBean createFromParcel(Parcel in) {
                return new OwnerBean(in);
            }

            @Override
            public OwnerBean[] newArray(int size) {
                return new OwnerBean[size];
            }
        };
    }

    /**
     * Holds one file attached to a review. writeToParcel and the constructor cover the seven typed
     * fields; thumbnail is never parceled.
     */
    public static class AttachmentsBean implements Parcelable {


        public int id;
        public String content_type;
        public int content_id;
        public String url;
        public String created_at;
        public String updated_at;
        public String real_url;
        public Object thumbnail;

        /**
         * Reads the seven values in the order writeToParcel writes them; createTypedArrayList in
         * EvaluateBean calls this once per attachment.
         */
        protected AttachmentsBean(Parcel in) {
            id = in.readInt();
            content_type = in.readString();
            content_id = in.readInt();
            url = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            real_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(content_type);
            dest.writeInt(content_id);
            dest.writeString(url);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeString(real_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AttachmentsBean> CREATOR = new Creator<AttachmentsBean>() {
            @Override
            public AttachmentsBean createFromParcel(Parcel in) {
                return new AttachmentsBean(in);
            }

            @Override
            public AttachmentsBean[] newArray(int size) {
                return new AttachmentsBean[size];
            }
        };
    }
}
