/*
 * Pairs a note text with an int type code, exposed both as public fields and through getters.
 */
package com.ca.jalvabex.customer.bean;

public class RemarkBean {
    public String note;
    public int type;// 0:餐厅订单小心; 1:骑手配送小心

    public RemarkBean(String note, int type) {
        this.note = note;
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }
}
