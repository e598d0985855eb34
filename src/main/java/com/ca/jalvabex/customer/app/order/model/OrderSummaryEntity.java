/*
 * Holds the price summary of an order (total, subtotal, discount and tip texts, currency code and
 * an optional question block) and carries it between screens as a Parcelable. Amounts stay as
 * strings, and no arithmetic is done on them here. showArrowIcon and getExtra_desc derive display
 * decisions from discount_action and from the nested QuestionEntity, which the parent parcels
 * through writeParcelable.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSummaryEntity implements Parcelable{

    /**
     * This is the only discount_action value that makes showArrowIcon true. 0 or any other number
     * hides the arrow.
     */
    private static final int SHOW_DISCOUNT_ACTION = 1;//显示折扣详情

    private String order_amount;      //订单金额
    private String order_sub_amount;      //订单小计金额
    private String discount_desc;      //优惠减免金额
    private String cash_tips_desc;
    private QuestionEntity question;
    private int discount_action;//订单特殊标识
    private String moneyCode;//币种代码
    private String orderAmountPrice;//订单金额

    public String getMoneyCode() {
        return moneyCode;
    }

    public String getOrderAmountPrice() {
        return orderAmountPrice;
    }

    public boolean showArrowIcon() {
        return SHOW_DISCOUNT_ACTION == discount_action;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getDiscount_desc() {
        return discount_desc;
    }

    public String getCash_tips_desc() {
        return cash_tips_desc;
    }

    public QuestionEntity getQuestion() {
        return question;
    }

    /**
     * Falls back to an empty string when question is absent, so the caller gets text without
     * checking question itself. When question is present, its extra_desc is returned as is, which
     * may be null.
     */
    public String getExtra_desc() {
        if (question == null) {
            return "";
        }
        return question.getExtra_desc();
    }

    public String getOrder_sub_amount() {
        return order_sub_amount;
    }

    /**
     * The read order differs from the field declaration order: order_sub_amount comes after
     * discount_action, matching writeToParcel. Changing one side alone misaligns every later
     * field, including moneyCode and orderAmountPrice.
     */
    protected OrderSummaryEntity(Parcel in) {
        order_amount = in.readString();
        discount_desc = in.readString();
        cash_tips_desc = in.readString();
        question = in.readParcelable(QuestionEntity.class.getClassLoader());
        discount_action = in.readInt();
        order_sub_amount = in.readString();
        moneyCode = in.readString();
        orderAmountPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_amount);
        dest.writeString(discount_desc);
        dest.writeString(cash_tips_desc);
        dest.writeParcelable(question, flags);
        dest.writeInt(discount_action);
        dest.writeString(order_sub_amount);
        dest.writeString(moneyCode);
        dest.writeString(orderAmountPrice);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderSummaryEntity> CREATOR = new Creator<OrderSummaryEntity>() {
        @Override
        public OrderSummaryEntity createFromParcel(Parcel in) {
            return new OrderSummaryEntity(in);
        }

        @Override
        public OrderSummaryEntity[] newArray(int size) {
            return new OrderSummaryEntity[size];
        }
    };

    /**
     * Holds the question block shown with the summary: content text, a PromptDescEntity
     * description and extra_desc. Its Parcel constructor and writeToParcel both keep the order
     * content, desc, extra_desc, and desc is read back with PromptDescEntity's class loader.
     */
    public static class QuestionEntity implements Parcelable {
        private String content;
        private PromptDescEntity desc;
        private String extra_desc;

        public String getExtra_desc() {
            return extra_desc;
        }

        public String getContent() {
            return content;
        }

        public PromptDescEntity getDesc() {
            return desc;
        }

        protected QuestionEntity(Parcel in) {
            content = in.readString();
            desc = in.readParcelable(PromptDescEntity.class.getClassLoader());
            extra_desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeParcelable(desc, flags);
            dest.writeString(extra_desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuestionEntity> CREATOR = new Creator<QuestionEntity>() {
            @Override
            public QuestionEntity createFromParcel(Parcel in) {
                return new QuestionEntity(in);
            }

            @Override
            public QuestionEntity[] newArray(int size) {
                return new QuestionEntity[size];
            }
        };
    }
}
