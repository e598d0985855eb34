/*
 * Holds the card details for an add-card call and serves as the POST body. The Builder gathers raw
 * string fields, and the private constructor copies them into one nested BankCard. convertData
 * reads that BankCard to build Stripe CardParams. setStripeToken then writes the token back into
 * the same BankCard, so it only works on a request that has already been built. BankCard is also
 * Parcelable, writing and reading its six strings in one fixed order.
 */
package com.ca.jalvabex.customer.app.addcard.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.pay.stripe.bindcard.CardParams;
import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.utils.Utils;

public final class AddBankCardRequest extends BaseRequest {
    /**
     * Set only by the constructor, so every built request has a non-null BankCard that later
     * changes such as setStripeToken modify in place.
     */
    private BankCard bankcard;

    /**
     * The use case calls this after Stripe returns a token, so the same request object it then
     * posts to the server carries the token inside its BankCard.
     */
    public void setStripeToken(String token){
        bankcard.stripeToken=token;
    }

    /**
     * The stripeToken field is not copied, since these params are what Stripe turns into a token.
     * The expiry strings are parsed to ints with 0 passed as the fallback argument, so "2027"
     * gives 2027 while null or non-numeric text falls back to whatever convertToInt returns for 0.
     */
    public static CardParams convertData(AddBankCardRequest request){
        CardParams cardParams=new CardParams();
        cardParams.setNumber(request.bankcard.number);
        cardParams.setExpY(Utils.convertToInt(request.bankcard.exp_year,0));
        cardParams.setExpM(Utils.convertToInt(request.bankcard.exp_month,0));
        cardParams.setCvc(request.bankcard.cvc);
        cardParams.setZipCode(request.bankcard.zip_code);
        return cardParams;
    }

    /**
     * Copies each Builder value into a new BankCard, and the Builder itself is not kept. Setter
     * calls on the Builder after build() therefore leave this request unchanged.
     */
    private AddBankCardRequest(Builder builder) {
        BankCard bankCard=new BankCard();
        bankCard.stripeToken=builder.stripeToken;
        bankCard.number=builder.number;
        bankCard.exp_year=builder.exp_year;
        bankCard.exp_month=builder.exp_month;
        bankCard.zip_code=builder.zip_code;
        bankCard.cvc=builder.cvc;
        bankcard=bankCard;
    }

    /**
     * Each setter returns the Builder for chaining, and any field never set stays null in the
     * built card.
     */
    public static class Builder {
        public Builder() {
        }
        private String stripeToken;
        private String number;
        private String exp_year;
        private String exp_month;
        private String zip_code;
        private String cvc;

        public Builder setStripeToken(String stripeToken) {
            this.stripeToken = stripeToken;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setExpYear(String exp_year) {
            this.exp_year = exp_year;
            return this;
        }

        public Builder setExpMonth(String exp_month) {
            this.exp_month = exp_month;
            return this;
        }

        public Builder setZipCode(String zip_code) {
            this.zip_code = zip_code;
            return this;
        }

        public Builder setCvc(String cvc) {
            this.cvc = cvc;
            return this;
        }

        /**
         * Each call creates a separate request with its own BankCard, so one Builder can produce
         * several independent requests.
         */
        public AddBankCardRequest build() {
            return new AddBankCardRequest(this);
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "stripeToken='" + stripeToken + '\'' +
                    ", number='" + number + '\'' +
                    ", exp_year='" + exp_year + '\'' +
                    ", exp_month='" + exp_month + '\'' +
                    ", zip_code='" + zip_code + '\'' +
                    ", cvc='" + cvc + '\'' +
                    '}';
        }
    }

    /**
     * BankCard does not override toString, so this prints the default class-and-hash form rather
     * than the card fields; this string is what the use case logs after tokenization.
     */
    @Override
    public String toString() {
        return "AddBankCardRequest{" +
                "bankCard=" + bankcard +
                '}';
    }

    /**
     * 卡片信息
     */
    public static class BankCard implements Parcelable {

        /**
         * Mirrors the Builder fields one for one; the constructor and the parcel methods must be
         * kept in step when a field is added.
         */
        private String stripeToken;
        private String number;
        private String exp_year;
        private String exp_month;
        private String zip_code;
        private String cvc;



        public BankCard() {
        }

        /**
         * Reads the six strings in exactly the order writeToParcel writes them; reordering either
         * side alone would shift values into the wrong fields.
         */
        protected BankCard(Parcel in) {

            stripeToken = in.readString();
            number = in.readString();
            exp_year = in.readString();
            exp_month = in.readString();
            zip_code = in.readString();
            cvc = in.readString();
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         *              May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(stripeToken);
            dest.writeString(number);
            dest.writeString(exp_year);
            dest.writeString(exp_month);
            dest.writeString(zip_code);
            dest.writeString(cvc);
        }

        /**
         * Parcelable requires this static CREATOR so the platform can rebuild BankCard instances
         * and arrays from a Parcel.
         */
        public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
            @Override
            public BankCard createFromParcel(Parcel in) {
                return new BankCard(in);
            }

            @Override
            public BankCard[] newArray(int size) {
                return new BankCard[size];
            }
        };

        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
         */
        @Override
        public int describeContents() {
            // Returns 0 because the card holds only strings and no file descriptors.
            return 0;
        }
    }


}
