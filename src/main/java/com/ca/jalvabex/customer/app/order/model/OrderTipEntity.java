/*
 * Moves the tip section between Android components as a tree of Parcelables. The entity holds a
 * title, a description, the tip options and two province rule blocks. Each rule block holds a
 * help-text block, and each help-text block holds hint dialog items. Every level writes its fields
 * in writeToParcel and reads them back in the same order in its Parcel constructor, so a field
 * added to one method must be added at the same place in the other. Options have one setter, for
 * their selected flag, and that flag is written to the parcel with the rest.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip choices of the older confirm-order and online-pay pages: a title and description, the tip
 * options, and the province's tip rules (title plus a help text shown from the "?" icon).
 */
public class OrderTipEntity implements Parcelable {

    private String title;
    private String desc;
    private List<TipItemEntity> tips_list;
    private ProvinceInfoEntity province_info;
    /**
     * Has the same ProvinceInfoEntity type as province_info, so the icon's help text has the same
     * title-plus-desc shape and the same parcel layout.
     */
    private ProvinceInfoEntity tips_icon_desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Never null: no options read as an empty list.
     */
    public List<TipItemEntity> getTips_list() {
        // The new list is stored, so later calls return the same instance and items added to it
        // stay in the entity. This also covers a list that was null when parcelled, because
        // createTypedArrayList reads a null written by writeTypedList back as null.
        if (tips_list == null) {
            tips_list = new ArrayList<>();
        }
        return tips_list;
    }

    public ProvinceInfoEntity getProvince_info() {
        return province_info;
    }

    public ProvinceInfoEntity getTips_icon_desc() {
        return tips_icon_desc;
    }

    protected OrderTipEntity(Parcel in) {
        title = in.readString();
        desc = in.readString();
        // Read with the nested CREATOR from the slot that writeTypedList filled, between desc and
        // province_info.
        tips_list = in.createTypedArrayList(TipItemEntity.CREATOR);
        // Both rule blocks are read with the same class loader, in the order they were written.
        // Because they share a type, swapping these two lines would swap the blocks without any
        // error.
        province_info = in.readParcelable(ProvinceInfoEntity.class.getClassLoader());
        tips_icon_desc = in.readParcelable(ProvinceInfoEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeTypedList(tips_list);
        dest.writeParcelable(province_info, flags);
        dest.writeParcelable(tips_icon_desc, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTipEntity> CREATOR = new Creator<OrderTipEntity>() {
        @Override
        public OrderTipEntity createFromParcel(Parcel in) {
            return new OrderTipEntity(in);
        }

        @Override
        public OrderTipEntity[] newArray(int size) {
            return new OrderTipEntity[size];
        }
    };

    /**
     * One tip option: an amount (tips, a formatted string) with its rate of the order ("0.15"),
     * or, by its category, the custom amount or the tip paid to the deliverer on arrival.
     */
    public static class TipItemEntity implements Parcelable {
        private String tips;
        private String rate;
        private boolean is_selected;
        /**
         * Boxed, so a missing category stays null rather than 0. Both category checks below answer
         * false for null.
         */
        private Integer category;

        public String getTips() {
            return tips;
        }

        public String getRate() {
            return rate;
        }

        public boolean isSelected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }

        /**
         * The user types the amount.
         */
        public boolean isCustomTip() {
            return category != null && category == TipCategoryIdEnum.CUSTOM.getId();
        }

        /**
         * The tip is handed to the deliverer on arrival, so no amount is paid now.
         */
        public boolean isToPayTip() {
            return category != null && category == TipCategoryIdEnum.ARRIVED.getId();
        }

        protected TipItemEntity(Parcel in) {
            tips = in.readString();
            rate = in.readString();
            // The flag travels as a single byte, 1 for true and 0 for false, matching
            // writeToParcel.
            is_selected = in.readByte() != 0;
            // readValue pairs with writeValue, which writes a type tag first, so a null category
            // comes back as null instead of failing or turning into 0.
            category = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tips);
            dest.writeString(rate);
            dest.writeByte((byte) (is_selected ? 1 : 0));
            dest.writeValue(category);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TipItemEntity> CREATOR = new Creator<TipItemEntity>() {
            @Override
            public TipItemEntity createFromParcel(Parcel in) {
                return new TipItemEntity(in);
            }

            @Override
            public TipItemEntity[] newArray(int size) {
                return new TipItemEntity[size];
            }
        };
    }

    /**
     * The province's tip rules: a title, and the help text behind it (a title, its items as the hint
     * dialog lists them, and the button).
     */
    public static class ProvinceInfoEntity implements Parcelable {
        private String title;
        private DescBean desc;

        public String getTitle() {
            return title;
        }

        public DescBean getDesc() {
            return desc;
        }

        protected ProvinceInfoEntity(Parcel in) {
            title = in.readString();
            // desc is rebuilt through its own CREATOR, found with DescBean's class loader. A null
            // desc written by writeParcelable is read back as null.
            desc = in.readParcelable(DescBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeParcelable(desc, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProvinceInfoEntity> CREATOR = new Creator<ProvinceInfoEntity>() {
            @Override
            public ProvinceInfoEntity createFromParcel(Parcel in) {
                return new ProvinceInfoEntity(in);
            }

            @Override
            public ProvinceInfoEntity[] newArray(int size) {
                return new ProvinceInfoEntity[size];
            }
        };

        public static class DescBean implements Parcelable {
            private String title;
            private List<HintDialog.Builder.Item> content;
            private String button;

            public String getTitle() {
                return title;
            }

            public List<HintDialog.Builder.Item> getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            protected DescBean(Parcel in) {
                title = in.readString();
                // content sits between title and button in both the write and the read. The items
                // are rebuilt with the hint item CREATOR, and a null list comes back as null.
                content = in.createTypedArrayList(HintDialog.Builder.Item.CREATOR);
                button = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeTypedList(content);
                dest.writeString(button);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DescBean> CREATOR = new Creator<DescBean>() {
                @Override
                public DescBean createFromParcel(Parcel in) {
                    return new DescBean(in);
                }

                @Override
                public DescBean[] newArray(int size) {
                    return new DescBean[size];
                }
            };
        }
    }
}
