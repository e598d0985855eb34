/*
 * Holds the home-page top block as a Parcelable: banner items with an auto-play interval and
 * banner style, entrance icons, marquee entries, top hot words, and two floating-button
 * descriptions. Each type reads its fields from a Parcel in its protected constructor and writes
 * them in writeToParcel in one fixed order, so those two methods must always change together.
 * getBanner gathers the banner list, interval and style into a new BannerModuleBean. The other
 * parts leave through plain getters. The nested beans are parceled through their own CREATOR
 * objects, so the outer layout also depends on the layout of each nested bean.
 */
package com.ca.jalvabex.customer.app.homev2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;

import java.util.List;

public class BannerAndEntranceBean implements Parcelable {
    private List<InformationModuleBean.BannerItemBean> banner;
    private List<EntranceBean> entrance;
    /**
     * Has no getter of its own and reaches callers only through getBanner.
     */
    private int autoPlayInterval;
    private List<MarqueeBean> marquee;
    /**
     * Final and assigned only by the Parcel constructor, so a bean built from a Parcel keeps
     * whatever floating value was written, including null.
     */
    private final FloatingBean floating;
    private List<HotWordTopBean> hotWordTop;
    private final FloatingBean orderFloat;
    /**
     * Like autoPlayInterval, this value reaches callers only through getBanner.
     */
    private int bannerStyle;

    public FloatingBean getOrderFloat() {
        return orderFloat;
    }

    public FloatingBean getFloating() {
        return floating;
    }

    public List<HotWordTopBean> getHotWordTop() {
        return hotWordTop;
    }

    /**
     * Reads fields in the order writeToParcel writes them: banner list, entrance list, interval,
     * marquee list, floating, hot words, order float, style. If two reads are swapped, every later
     * field is read from the wrong bytes. A list that was null when written comes back as null,
     * not as an empty list.
     */
    protected BannerAndEntranceBean(Parcel in) {
        banner = in.createTypedArrayList(InformationModuleBean.BannerItemBean.CREATOR);
        entrance = in.createTypedArrayList(EntranceBean.CREATOR);
        autoPlayInterval = in.readInt();
        marquee = in.createTypedArrayList(MarqueeBean.CREATOR);
        // Passes FloatingBean's class loader so that the nested class named in the Parcel can be
        // resolved when the object is rebuilt. A null written here is read back as null.
        floating = in.readParcelable(FloatingBean.class.getClassLoader());
        hotWordTop = in.createTypedArrayList(HotWordTopBean.CREATOR);
        orderFloat = in.readParcelable(FloatingBean.class.getClassLoader());
        bannerStyle = in.readInt();
    }

    /**
     * Android's Parcel machinery uses this to rebuild the bean. newArray only allocates an array
     * of null slots.
     */
    public static final Creator<BannerAndEntranceBean> CREATOR = new Creator<BannerAndEntranceBean>() {
        @Override
        public BannerAndEntranceBean createFromParcel(Parcel in) {
            return new BannerAndEntranceBean(in);
        }

        @Override
        public BannerAndEntranceBean[] newArray(int size) {
            return new BannerAndEntranceBean[size];
        }
    };

    /**
     * Builds a new BannerModuleBean on every call from the current banner list, autoPlayInterval
     * and bannerStyle. It sets the business to the TOP_BANNER type name. Floating, marquee,
     * entrance and hot-word data are not part of the result.
     */
    public BannerModuleBean getBanner() {
        BannerModuleBean bannerModuleBean = new BannerModuleBean();
        bannerModuleBean.setBannerList(banner);
        bannerModuleBean.setAutoPlayInterval(autoPlayInterval);
        bannerModuleBean.setBusiness(Constants.InformationModuleStyle.TOP_BANNER.getTypeName());
        bannerModuleBean.setBannerStyle(bannerStyle);
        return bannerModuleBean;
    }

    public List<EntranceBean> getEntrance() {
        return entrance;
    }

    public List<MarqueeBean> getMarquee() {
        return marquee;
    }


    @Override
    public int describeContents() {
        // Zero means none of the contents need special marshalling such as file descriptors. Every
        // nested bean here returns zero for the same reason.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the Parcel constructor reads back. For a null list,
        // writeTypedList writes a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(banner);
        dest.writeTypedList(entrance);
        dest.writeInt(autoPlayInterval);
        dest.writeTypedList(marquee);
        // The caller's flags are passed on to the nested FloatingBean. The same happens for
        // orderFloat further down.
        dest.writeParcelable(floating, flags);
        dest.writeTypedList(hotWordTop);
        dest.writeParcelable(orderFloat, flags);
        dest.writeInt(bannerStyle);
    }

    /**
     * One entrance entry. It parcels four strings, then the nested tracking bean, then bubbleIcon,
     * so bubbleIcon comes after itemTracking on both sides.
     */
    public static class EntranceBean implements Parcelable {
        private String icon;
        private String title;
        private String type;
        private String link;
        private ItemTrackingBean itemTracking;
        private String bubbleIcon;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getBubbleIcon() {
            return bubbleIcon;
        }

        public ItemTrackingBean getItemTracking() {
            return itemTracking;
        }

        /**
         * Must mirror the write order in writeToParcel below. itemTracking is read between link
         * and bubbleIcon.
         */
        protected EntranceBean(Parcel in) {
            icon = in.readString();
            title = in.readString();
            type = in.readString();
            link = in.readString();
            itemTracking = in.readParcelable(ItemTrackingBean.class.getClassLoader());
            bubbleIcon = in.readString();
        }

        public static final Creator<EntranceBean> CREATOR = new Creator<EntranceBean>() {
            @Override
            public EntranceBean createFromParcel(Parcel in) {
                return new EntranceBean(in);
            }

            @Override
            public EntranceBean[] newArray(int size) {
                return new EntranceBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(link);
            dest.writeParcelable(itemTracking, flags);
            dest.writeString(bubbleIcon);
        }

        /**
         * A key/value pair attached to an entrance. It parcels optionKey before optionValue.
         */
        public static class ItemTrackingBean implements Parcelable {
            private String optionKey;
            private String optionValue;

            public String getOptionKey() {
                return optionKey;
            }

            public String getOptionValue() {
                return optionValue;
            }


            /**
             * Reads the two strings in the same order that writeToParcel writes them.
             */
            protected ItemTrackingBean(Parcel in) {
                optionKey = in.readString();
                optionValue = in.readString();
            }

            public static final Creator<ItemTrackingBean> CREATOR = new Creator<ItemTrackingBean>() {
                @Override
                public ItemTrackingBean createFromParcel(Parcel in) {
                    return new ItemTrackingBean(in);
                }

                @Override
                public ItemTrackingBean[] newArray(int size) {
                    return new ItemTrackingBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(optionKey);
                dest.writeString(optionValue);
            }
        }
    }

    /**
     * One marquee line. It parcels name, source and appLink in that order.
     */
    public static class MarqueeBean implements Parcelable {

        private String name;
        private String source;
        private String appLink;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getAppLink() {
            return appLink;
        }

        protected MarqueeBean(Parcel in) {
            name = in.readString();
            source = in.readString();
            appLink = in.readString();
        }

        public static final Creator<MarqueeBean> CREATOR = new Creator<MarqueeBean>() {
            @Override
            public MarqueeBean createFromParcel(Parcel in) {
                return new MarqueeBean(in);
            }

            @Override
            public MarqueeBean[] newArray(int size) {
                return new MarqueeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(source);
            dest.writeString(appLink);
        }
    }

    /**
     * Describes a floating button. title is parceled along with the other three strings but has no
     * getter.
     */
    public static class FloatingBean implements Parcelable {
        private String link;
        private String icon;
        private String title;
        private String floatingType;

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public String getFloatingType() {
            return floatingType;
        }

        /**
         * Reads link, icon, title and floatingType in the order they are written below.
         */
        protected FloatingBean(Parcel in) {
            link = in.readString();
            icon = in.readString();
            title = in.readString();
            floatingType = in.readString();
        }

        public static final Creator<FloatingBean> CREATOR = new Creator<FloatingBean>() {
            @Override
            public FloatingBean createFromParcel(Parcel in) {
                return new FloatingBean(in);
            }

            @Override
            public FloatingBean[] newArray(int size) {
                return new FloatingBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(link);
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(floatingType);
        }

        /**
         * Sets only link and icon. title and floatingType stay null, and writeToParcel then writes
         * them as null strings.
         */
        public FloatingBean(String link, String icon) {
            this.link = link;
            this.icon = icon;
        }
    }

    /**
     * A top hot word. It parcels name before controlSearchSource.
     */
    public static class HotWordTopBean implements Parcelable {
        private String name;
        private String controlSearchSource;

        public String getName() {
            return name;
        }

        public String getControlSearchSource() {
            return controlSearchSource;
        }


        protected HotWordTopBean(Parcel in) {
            name = in.readString();
            controlSearchSource = in.readString();
        }

        public static final Creator<HotWordTopBean> CREATOR = new Creator<HotWordTopBean>() {
            @Override
            public HotWordTopBean createFromParcel(Parcel in) {
                return new HotWordTopBean(in);
            }

            @Override
            public HotWordTopBean[] newArray(int size) {
                return new HotWordTopBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(controlSearchSource);
        }
    }
}
