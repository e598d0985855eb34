/*
 * Holds the layout choice and the texts for CusPopupDialog. The fields are package-private, so
 * code outside this package can only build one through the static factories. Each factory sets
 * type and only the texts that its layout shows, leaving the other strings null.
 */
package com.ca.jalvabex.customer.widget.dialog;

public class PopupDialogDto {
    static final int TYPE_ONE_TITLE_ONE_DESC_ONE_BTN = 1;//一个title，一个描述的语句，一个按钮
    static final int TYPE_ONE_TITLE_ONE_DESC_TWO_BTN = 2;//一个title，一个描述的语句，两个按钮
    static final int TYPE_ONE_DESC_ONE_BTN = 3;//一个描述的语句，一个按钮
    static final int TYPE_ONE_DESC_TWO_BTN = 4;//一个描述的语句，两个按钮
    static final int TYPE_ONE_DESC_ONE_BTN_RESTAURANT = 5;//一个title，一个描述的语句，一个按钮
    static final int TYPE_ONE_DESC_ONE_BTN_RESTAURANT_BEYONG_DELIVERY = 6;//超出配送范围，一个按钮
    static final int TYPE_ONE_TITLE_ONE_DESC_ONE_BTN_PADDINGLEFT = 7;//一个title，一个描述的语句左对齐，一个按钮
    /**
     * Read by the switch in CusPopupDialog's constructor, whose cases cover the values 1 to 7.
     */
    int type;
    String title;
    String desc;
    String confirm;
    /**
     * Set only by createOneTitleOneDescTwoButton and createOneDescTwoButton.
     */
    String cancel;
    boolean cancelable = false;
    boolean canceledOnTouchOutside = false;//点击区域外是否可以取消，默认不取消

    /**
     * For example, createOneTitleOneDescOneButton(t, d, c) yields type 1 with cancel null and
     * canceledOnTouchOutside false.
     */
    public static PopupDialogDto createOneTitleOneDescOneButton(String title, String desc, String confirm) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_TITLE_ONE_DESC_ONE_BTN;
        dto.title = title;
        dto.desc = desc;
        dto.confirm = confirm;
        return dto;
    }

    public static PopupDialogDto createOneTitleOneDescOneButtonPaddingLeft(String title, String desc, String confirm) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_TITLE_ONE_DESC_ONE_BTN_PADDINGLEFT;
        dto.title = title;
        dto.desc = desc;
        dto.confirm = confirm;
        return dto;
    }


    public static PopupDialogDto createOneTitleOneDescTwoButton(String title, String desc, String confirm, String cancel) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_TITLE_ONE_DESC_TWO_BTN;
        dto.title = title;
        dto.desc = desc;
        dto.cancel = cancel;
        dto.confirm = confirm;
        return dto;
    }

    public static PopupDialogDto createOneDescOneButton(String desc, String confirm) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_DESC_ONE_BTN;
        dto.desc = desc;
        dto.confirm = confirm;
        return dto;
    }

    public static PopupDialogDto createOneDescTwoButton(String desc, String confirm, String cancel) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_DESC_TWO_BTN;
        dto.desc = desc;
        dto.cancel = cancel;
        dto.confirm = confirm;
        return dto;
    }

    public static PopupDialogDto createOneTitleOneDescOneButtonRestaurant(String title, String desc, String confirm) {
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_DESC_ONE_BTN_RESTAURANT;
        dto.title = title;
        dto.desc = desc;
        dto.confirm = confirm;
        return dto;
    }

    /**
     * Sets only the type, because the dialog for this type takes all of its text from the layout.
     */
    public static PopupDialogDto createOneDescOneButtonRestaurantBeyondDelivery(){
        PopupDialogDto dto = new PopupDialogDto();
        dto.type = TYPE_ONE_DESC_ONE_BTN_RESTAURANT_BEYONG_DELIVERY;
        return dto;
    }
}
