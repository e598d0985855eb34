package com.ca.jalvabex.customer.app.order.model;

import com.ca.jalvabex.model.order.create.PreOrderOutOfStockInfo;

import java.util.List;

/**
 * What the restaurant should do when an item is out of stock: the row's title, the chosen
 * option's text and the option value sent with the order, and the options to choose from (sent
 * under the same name as the create page's PreOrderOutOfStockEntity).
 */
public class OutOfStockEntity {
    private String title;
    private String desc;
    private String selectedValue;
    private List<PreOrderOutOfStockInfo> outOfStockInfo;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public List<PreOrderOutOfStockInfo> getOutOfStockInfo() {
        return outOfStockInfo;
    }

    /**
     * The same card with [option] chosen: its text becomes the desc and its value the selected
     * value; the title and the options stay.
     */
    public OutOfStockEntity withSelectedOption(PreOrderOutOfStockInfo option) {
        OutOfStockEntity entity = new OutOfStockEntity();
        entity.title = title;
        entity.outOfStockInfo = outOfStockInfo;
        entity.desc = option.getText();
        entity.selectedValue = option.getValue();
        return entity;
    }
}
