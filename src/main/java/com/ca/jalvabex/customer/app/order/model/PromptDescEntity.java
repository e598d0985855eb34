/*
 * Carries a hint dialog's title, lines and button text across components as a Parcelable. An
 * instance comes from the three-argument constructor or from the CREATOR reading a parcel.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

/**
 * Explanation behind a "?" prompt (fees, authentication, compliance): the dialog's title, its
 * lines and the button text, shown through {@link HintDialog}.
 */
public class PromptDescEntity implements Parcelable {

    private String title;
    private String button;
    private List<HintDialog.Builder.Item> content;

    public PromptDescEntity() {
    }

    public PromptDescEntity(String title, List<HintDialog.Builder.Item> content, String button) {
        this.title = title;
        this.content = content;
        this.button = button;
    }

    /**
     * Reads title, button, then content, the order writeToParcel uses. This differs from the
     * constructor's parameter order, so the two parcel methods must change together.
     */
    protected PromptDescEntity(Parcel in) {
        title = in.readString();
        button = in.readString();
        // A null content list written by writeTypedList is read back as null, not as an empty
        // list.
        content = in.createTypedArrayList(HintDialog.Builder.Item.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getButton() {
        return button;
    }

    public List<HintDialog.Builder.Item> getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(button);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromptDescEntity> CREATOR = new Creator<PromptDescEntity>() {
        @Override
        public PromptDescEntity createFromParcel(Parcel in) {
            return new PromptDescEntity(in);
        }

        @Override
        public PromptDescEntity[] newArray(int size) {
            return new PromptDescEntity[size];
        }
    };
}
