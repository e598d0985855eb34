/*
 * Holds the contact-delivery section of an order detail: a message, a mobile number and a list of
 * action buttons. The Parcel constructor and writeToParcel handle the three fields in the same
 * order. The buttons list goes through the typed-list calls using ContactDeliveryButton.CREATOR.
 * Each nested ContactDeliveryButton carries an integer action type and an integer style code, and
 * exposes them as boolean checks. updateButtonDisable lets callers switch a button to the disabled
 * style after it has been built.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailContactDeliveryBean implements Parcelable {
    private String message;
    private String mobile;
    private List<ContactDeliveryButton> buttons;

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ContactDeliveryButton> getButtons() {
        return buttons;
    }

    protected OrderDetailContactDeliveryBean(Parcel in) {
        message = in.readString();
        mobile = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel, and each element is
        // rebuilt through ContactDeliveryButton.CREATOR.
        buttons = in.createTypedArrayList(ContactDeliveryButton.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(mobile);
        dest.writeTypedList(buttons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailContactDeliveryBean> CREATOR = new Creator<OrderDetailContactDeliveryBean>() {
        @Override
        public OrderDetailContactDeliveryBean createFromParcel(Parcel in) {
            return new OrderDetailContactDeliveryBean(in);
        }

        @Override
        public OrderDetailContactDeliveryBean[] newArray(int size) {
            return new OrderDetailContactDeliveryBean[size];
        }
    };

    /**
     * One action button. type selects the urge or call action, and highlight selects the normal,
     * high or disabled style. The style and type checks compare against these constants only, so
     * an unlisted code makes every related check false.
     */
    public static class ContactDeliveryButton implements Parcelable {
        private final static int TYPE_URGE = 1;
        private final static int TYPE_CALL = 2;
        private final static int STYLE_NORMAL = 0;
        private final static int STYLE_HIGH = 1;
        private final static int STYLE_DISABLE = -1;

        private String text;
        private int highlight;
        private int type;

        /**
         * Sets highlight to STYLE_DISABLE, which makes isDisableStyle true and isNormalStyle and
         * isHighLightStyle false. The change lives only in this object and is written out by the
         * next writeToParcel.
         */
        public void updateButtonDisable() {
            highlight = STYLE_DISABLE;
        }

        public String getText() {
            return text;
        }

        public boolean isCallOptionType() {
            return type == TYPE_CALL;
        }

        public boolean isUrgeOrderOptionType() {
            return type == TYPE_URGE;
        }

        public boolean isHighLightStyle() {
            return highlight == STYLE_HIGH;
        }

        public boolean isNormalStyle() {
            return highlight == STYLE_NORMAL;
        }

        public boolean isDisableStyle() {
            return highlight == STYLE_DISABLE;
        }

        /**
         * Reads text, highlight and type in the same order writeToParcel writes them.
         */
        protected ContactDeliveryButton(Parcel in) {
            text = in.readString();
            highlight = in.readInt();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(highlight);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContactDeliveryButton> CREATOR = new Creator<ContactDeliveryButton>() {
            @Override
            public ContactDeliveryButton createFromParcel(Parcel in) {
                return new ContactDeliveryButton(in);
            }

            @Override
            public ContactDeliveryButton[] newArray(int size) {
                return new ContactDeliveryButton[size];
            }
        };
    }
}
