package com.ca.jalvabex.customer.app.p_restaurant.checkorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dialog the server asks for when an order cannot be submitted as is: its text (may be HTML) and
 * the labels of its confirm and cancel buttons. Parcel order: content, button, cancelButton.
 */
public class GeneralExceptionPrompt implements Parcelable {
    private String content;
    private String button;
    private String cancelButton;

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    protected GeneralExceptionPrompt(Parcel in) {
        content = in.readString();
        button = in.readString();
        cancelButton = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(button);
        dest.writeString(cancelButton);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeneralExceptionPrompt> CREATOR = new Creator<GeneralExceptionPrompt>() {
        @Override
        public GeneralExceptionPrompt createFromParcel(Parcel in) {
            return new GeneralExceptionPrompt(in);
        }

        @Override
        public GeneralExceptionPrompt[] newArray(int size) {
            return new GeneralExceptionPrompt[size];
        }
    };
}
