/*
 * Models the delivery options of the confirm-order page on two parcelable levels: option items,
 * each with an optional list of sub options. Both levels keep their selection as a nullable
 * Boolean, so a flag that was never sent differs from false, and both parcel it as one byte.
 * DeliveryOptionItem.copy() copies down through the sub options, which gives a separate selection
 * state to edit. On both levels the parcel constructor and writeToParcel must keep the same field
 * order, or a round trip mixes up the fields.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery options of the confirm-order page (leave at door, call on arrival ...): the option
 * tags, each with its own sub options, the courier note hint and a marker.
 */
public class OrderDeliveryOptionsEntity {

    /**
     * 配送选项条目. The options dialog edits copies ({@link #copy()}) so that cancelling leaves
     * the page's options unchanged.
     */
    public static class DeliveryOptionItem implements Parcelable {
        private String id;
        private String title;
        private String deliverer_remark_prompt;
        private String marker;
        /**
         * Null when the server sent no flag; isSelected reads that as false, and parcelling keeps
         * the null.
         */
        private Boolean selected;
        private String prompt;
        private List<DeliverySubOptionItem> sub_options;

        public DeliveryOptionItem() {
        }

        protected DeliveryOptionItem(Parcel in) {
            id = in.readString();
            title = in.readString();
            deliverer_remark_prompt = in.readString();
            marker = in.readString();
            // Byte 0 becomes null, 1 becomes true and any other value false. writeToParcel writes
            // 2 for false, so false comes back as false, not as null.
            byte selectedFlag = in.readByte();
            selected = selectedFlag == 0 ? null : selectedFlag == 1;
            prompt = in.readString();
            // Read last because writeTypedList writes the list last. A list written as null comes
            // back null, and each element is rebuilt through DeliverySubOptionItem.CREATOR.
            sub_options = in.createTypedArrayList(DeliverySubOptionItem.CREATOR);
        }

        /** A copy whose selection (and its sub options' selection) can change independently. */
        public DeliveryOptionItem copy() {
            DeliveryOptionItem item = new DeliveryOptionItem();
            item.id = id;
            item.title = title;
            item.deliverer_remark_prompt = deliverer_remark_prompt;
            item.marker = marker;
            item.selected = selected;
            item.prompt = prompt;
            // A null list stays null, and a null entry stays null at the same index, so positions
            // in the copy match the original.
            if (sub_options != null) {
                item.sub_options = new ArrayList<>();
                for (DeliverySubOptionItem subOption : sub_options) {
                    item.sub_options.add(subOption == null ? null : subOption.copy());
                }
            }
            return item;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDeliverer_remark_prompt() {
            return deliverer_remark_prompt;
        }

        public String getMarker() {
            return marker;
        }

        /** A missing flag reads as not selected. */
        public boolean isSelected() {
            return selected != null && selected;
        }

        /**
         * Always stores a non-null value, so once set, the flag never goes back to the unsent
         * state.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getPrompt() {
            return prompt;
        }

        public List<DeliverySubOptionItem> getSub_options() {
            return sub_options;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(deliverer_remark_prompt);
            dest.writeString(marker);
            // Must mirror the read in the parcel constructor: null is 0, true is 1, false is 2.
            dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
            dest.writeString(prompt);
            dest.writeTypedList(sub_options);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds items from a parcel through the parcel constructor; the Parcelable contract
         * requires a static field named CREATOR.
         */
        public static final Creator<DeliveryOptionItem> CREATOR = new Creator<DeliveryOptionItem>() {
            @Override
            public DeliveryOptionItem createFromParcel(Parcel in) {
                return new DeliveryOptionItem(in);
            }

            @Override
            public DeliveryOptionItem[] newArray(int size) {
                return new DeliveryOptionItem[size];
            }
        };
    }

    /**
     * 配送选项子选项条目
     */
    public static class DeliverySubOptionItem implements Parcelable {
        private String id;
        private String title;
        private Boolean selected;

        public DeliverySubOptionItem() {
        }

        protected DeliverySubOptionItem(Parcel in) {
            id = in.readString();
            title = in.readString();
            byte selectedFlag = in.readByte();
            selected = selectedFlag == 0 ? null : selectedFlag == 1;
        }

        /**
         * Every field is a string or a boxed Boolean, so copying the references gives a sub option
         * whose setSelected leaves the original untouched.
         */
        public DeliverySubOptionItem copy() {
            DeliverySubOptionItem item = new DeliverySubOptionItem();
            item.id = id;
            item.title = title;
            item.selected = selected;
            return item;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /** A missing flag reads as not selected. */
        public boolean isSelected() {
            return selected != null && selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            // Same three-state byte as the option item; the read in the parcel constructor must
            // stay in step with it.
            dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DeliverySubOptionItem> CREATOR = new Creator<DeliverySubOptionItem>() {
            @Override
            public DeliverySubOptionItem createFromParcel(Parcel in) {
                return new DeliverySubOptionItem(in);
            }

            @Override
            public DeliverySubOptionItem[] newArray(int size) {
                return new DeliverySubOptionItem[size];
            }
        };
    }
}
