/*
 * Parcelable holder for the cardholder amount returned by the MCP rate request; the presenter
 * reads its single field and passes only that string to the view.
 */
package com.ca.jalvabex.customer.app.confirmcredit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMcpBean implements Parcelable {

    public String cardholderamount;


    /**
     * Must read fields in exactly the order writeToParcel writes them, or parcelled values shift
     * into the wrong field.
     */
    protected GetMcpBean(Parcel in) {
        cardholderamount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardholderamount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetMcpBean> CREATOR = new Creator<GetMcpBean>() {
        @Override
        public GetMcpBean createFromParcel(Parcel in) {
            return new GetMcpBean(in);
        }

        @Override
        public GetMcpBean[] newArray(int size) {
            return new GetMcpBean[size];
        }
    };
}
