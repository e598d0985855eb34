/*
 * Holds the status card of an order detail: status and description text, a progress value with
 * node positions, a countdown, and action buttons. It also carries labels, a guide label, help
 * entries and a cancel-button tip. Instances are built either by the public no-arg constructor
 * plus setters, or from a Parcel. The fourteen fields use mixed encodings: booleans as bytes,
 * progressNodeList as a JSON string, buttons as a typed list, extraLabel and orderHelpEntranceDtos
 * as untyped lists, and guideInfo and cancelButtonTip as nested parcelables. writeToParcel and the
 * Parcel constructor must keep one shared order. guideInfo, extraLabel, premiumDeliveryDesc,
 * orderHelpEntranceDtos and cancelButtonTip have no setters here.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.model.order.common.ExtraLabelBean;
import com.ca.jalvabex.model.order.detail.OrderDetailStatusTips;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailStatusInfoCardBean implements Parcelable {
    private String statusString;
    private String descString;
    private boolean isShowIcon;
    private float progress;
    private long countdownTimeInterval;
    private List<Integer> progressNodeList;
    private List<StatusOptButton> buttons;
    private ExtraLabelBean guideInfo;
    private boolean showArrow;
    private int isExpress;
    private List<ExtraLabelBean> extraLabel;
    private String premiumDeliveryDesc;
    private List<AfterSalesReasonEntity> orderHelpEntranceDtos;
    private OrderDetailStatusTips cancelButtonTip;


    public OrderDetailStatusTips getCancelButtonTip() {
        return cancelButtonTip;
    }

    public List<ExtraLabelBean> getExtraLabel() {
        return extraLabel;
    }

    public List<AfterSalesReasonEntity> getOrderHelpEntranceDtos() {
        return orderHelpEntranceDtos;
    }

    /**
     * Leaves every list and object null, the numbers zero and the flags false until setters run.
     */
    public OrderDetailStatusInfoCardBean() {
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setDescString(String descString) {
        this.descString = descString;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }

    public void setProgressNodeList(List<Integer> progressNodeList) {
        this.progressNodeList = progressNodeList;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setCountdownTimeInterval(long countdownTimeInterval) {
        this.countdownTimeInterval = countdownTimeInterval;
    }

    public void setButtons(List<StatusOptButton> buttons) {
        this.buttons = buttons;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setIsExpress(int isExpress) {
        this.isExpress = isExpress;
    }

    /**
     * Reads in the order writeToParcel writes; each flag is true only for byte 1.
     */
    protected OrderDetailStatusInfoCardBean(Parcel in) {
        statusString = in.readString();
        descString = in.readString();
        isShowIcon = in.readByte() == 1;
        progress = in.readFloat();
        countdownTimeInterval = in.readLong();
        buttons = in.createTypedArrayList(StatusOptButton.CREATOR);
        // progressNodeList travels as JSON text produced by JsonParseUtils.parseObjectToJson and
        // is parsed back to Integer values here, so the same utility pair must be kept on both
        // sides.
        progressNodeList = JsonParseUtils.parseArrayJson(in.readString(), Integer.class);
        isExpress = in.readInt();
        showArrow = (in.readByte() == 1);
        // writeList records each element's type, and the ExtraLabelBean class loader lets
        // readArrayList resolve it. The same holds for orderHelpEntranceDtos with its own loader.
        extraLabel = in.readArrayList(ExtraLabelBean.class.getClassLoader());
        premiumDeliveryDesc = in.readString();
        orderHelpEntranceDtos = in.readArrayList(AfterSalesReasonEntity.class.getClassLoader());
        // The two nested parcelables come last in both methods; a null written by writeParcelable
        // reads back as null.
        guideInfo = in.readParcelable(ExtraLabelBean.class.getClassLoader());
        cancelButtonTip  = in.readParcelable(OrderDetailStatusTips.class.getClassLoader());
    }

    public static final Creator<OrderDetailStatusInfoCardBean> CREATOR = new Creator<OrderDetailStatusInfoCardBean>() {
        @Override
        public OrderDetailStatusInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailStatusInfoCardBean(in);
        }

        @Override
        public OrderDetailStatusInfoCardBean[] newArray(int size) {
            return new OrderDetailStatusInfoCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusString);
        dest.writeString(descString);
        dest.writeByte((byte) (isShowIcon ? 1 : 0));
        dest.writeFloat(progress);
        dest.writeLong(countdownTimeInterval);
        dest.writeTypedList(buttons);
        // A null list is still handed to the JSON helper here, and the matching read parses the
        // string back.
        dest.writeString(JsonParseUtils.parseObjectToJson(progressNodeList));
        dest.writeInt(isExpress);
        dest.writeByte((byte) (showArrow ? 1 : 0));
        dest.writeList(extraLabel);
        dest.writeString(premiumDeliveryDesc);
        dest.writeList(orderHelpEntranceDtos);
        dest.writeParcelable(guideInfo, flags);
        dest.writeParcelable(cancelButtonTip,flags);
    }

    public String getPremiumDeliveryDesc() {
        return premiumDeliveryDesc;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getDescString() {
        return descString;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public float getProgress() {
        return progress;
    }

    public long getCountdownTimeInterval() {
        return countdownTimeInterval;
    }

    public List<Integer> getProgressNodeList() {
        return progressNodeList;
    }

    public List<StatusOptButton> getButtons() {
        return buttons;
    }

    public ExtraLabelBean getGuideInfo() {
        return guideInfo;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public int getIsExpress() {
        return isExpress;
    }

    /**
     * An action button on the status card. Its parcel order is actionType, title, style,
     * integralDesc, iconUrl, isRedPoint, platformPoint, which differs from the declaration order;
     * reads and writes follow the parcel order.
     */
    public static class StatusOptButton implements Parcelable {
        private int actionType;
        private String title;
        private String iconUrl;
        private int style;
        private boolean isRedPoint = false;
        private String integralDesc;
        private String platformPoint;

        public StatusOptButton() {
        }

        /**
         * Mirrors writeToParcel; isRedPoint is true only for byte 1.
         */
        protected StatusOptButton(Parcel in) {
            actionType = in.readInt();
            title = in.readString();
            style = in.readInt();
            integralDesc = in.readString();
            iconUrl = in.readString();
            isRedPoint = in.readByte() == 1;
            platformPoint = in.readString();
        }

        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * Returns integralDesc under a different name.
         */
        public String getIntegralInfo() {
            return integralDesc;
        }
        public String getPlatformPoint() {
            return platformPoint;
        }
        /**
         * Joins platformPoint then integralDesc with "+", skipping any that is null or empty. "5"
         * and "10 pts" give "5+10 pts"; only integralDesc gives that text alone; both missing give
         * "".
         */
        public String getEvaluateBtnTagText() {
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(platformPoint)){
                tags.add(platformPoint);
            }
            if (!TextUtils.isEmpty(integralDesc)){
                tags.add(integralDesc);
            }
            return TextUtils.join("+",tags);
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * Only style 1 counts as high style; 0 and any other value give false.
         */
        public boolean isHighStyle() {
            return style == 1;
        }

        public int getActionType() {
            return actionType;
        }


        public String getTitle() {
            return title;
        }

        public int getStyle() {
            return style;
        }

        public boolean isRedPoint() {
            return isRedPoint;
        }

        public void setRedPoint(boolean redPoint) {
            isRedPoint = redPoint;
        }

        /**
         * actionType 6 marks the contact-delivery button.
         */
        public boolean isContactDelivery() {
            return actionType == 6;
        }

        public static final Creator<StatusOptButton> CREATOR = new Creator<StatusOptButton>() {
            @Override
            public StatusOptButton createFromParcel(Parcel in) {
                return new StatusOptButton(in);
            }

            @Override
            public StatusOptButton[] newArray(int size) {
                return new StatusOptButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(actionType);
            dest.writeString(title);
            dest.writeInt(style);
            dest.writeString(integralDesc);
            dest.writeString(iconUrl);
            dest.writeByte((byte) (isRedPoint ? 1 : 0));
            dest.writeString(platformPoint);
        }
    }
}
