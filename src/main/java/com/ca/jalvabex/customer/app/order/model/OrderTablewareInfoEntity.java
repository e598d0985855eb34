package com.ca.jalvabex.customer.app.order.model;

import java.util.List;

/**
 * The tableware row of the order page: its title and hint, the chosen option (text and value,
 * -1 when none), whether the choice is remembered for next time, the options of the picker, and
 * whether the restaurant provides tableware at all.
 */
public class OrderTablewareInfoEntity {

    private String title;
    private String desc;
    private String choose_title;
    private int choose_value = -1;
    private int tableware_remember;
    private TablewareInfo tableware_info;
    private boolean not_provided;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getChoose_title() {
        return choose_title;
    }

    public int getChoose_value() {
        return choose_value;
    }

    /** 1 when the last choice is remembered for the next orders. */
    public int getTableware_remember() {
        return tableware_remember;
    }

    public TablewareInfo getTableware_info() {
        return tableware_info;
    }

    public boolean isNotProvided() {
        return not_provided;
    }

    /** Whether the picker opens with "remember my choice" ticked. */
    public boolean isTablewareSelected() {
        return tableware_remember == 1;
    }

    /** Content of the tableware picker. */
    public static class TablewareInfo {
        private String title;
        private String sub_title;
        private List<OrderTablewareListItemEntity> list;
        private String bottom_tips;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<OrderTablewareListItemEntity> getList() {
            return list;
        }

        public String getBottom_tips() {
            return bottom_tips;
        }
    }

    /**
     * One option of the picker; the picker appends one extra entry carrying only the list's bottom
     * tip. selected is kept on the client.
     */
    public static class OrderTablewareListItemEntity {
        private String text;
        private int value;
        private String bottomTips;
        private int type;
        private String selected_icon;
        private String unselected_icon;
        private transient boolean selected;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public String getBottomTips() {
            return bottomTips;
        }

        public int getType() {
            return type;
        }

        public String getSelected_icon() {
            return selected_icon;
        }

        public String getUnselected_icon() {
            return unselected_icon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
